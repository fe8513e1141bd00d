/*
 * Shows one category's products, fetched page by page from the server, with an optional banner
 * carousel above and a sort bar for default, price, click and news order. onCreate reads the
 * category id from the intent. initData then builds the request from url and page and enqueues an
 * OkHttp call, whose callback parses the reply and hands it to handler for the adapter and view
 * work. The paths share url, page, flag (set during a load-more), listBean (the rows both adapters
 * show) and productEntity (the latest successful reply). Pull-to-refresh and sort clicks restart
 * from page 1 and replace the rows; load-more advances page and appends.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adapter.ProductAdapter;
import com.adapter.SecondaryClassifyListAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.custom.FullyGridLayoutManager;
import com.custom.FullyLinearLayoutManager;
import com.custom.ImageCycleViewHome1;
import com.custom.RecycerScrollView;
import com.entity.ProductEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityCategoryProductBinding;

/*
* 产品分类*/

public class ActivityCategoryProduct extends BaseActivity {
    /**
     * Set in onCreate before any other method runs; every later step reaches views through it.
     */
    private ActivityCategoryProductBinding mBinding = null;
    /**
     * Starts as an empty entity and is replaced by each reply with code "40000". The handler, item
     * clicks and banner clicks all read it, so they see the newest reply's carousel and product
     * list.
     */
    private ProductEntity productEntity = new ProductEntity();
    private ProductAdapter productAdapter;
    private SecondaryClassifyListAdapter linerAdapter;
    private FullyGridLayoutManager fullyGridLayoutManager;
    private FullyLinearLayoutManager fullyLinearLayoutManager;
    /**
     * The one list both adapters are built over. A fresh load swaps the reference and message 1
     * builds new adapters around it; a load-more appends into it in message 2, so the attached
     * adapters see the new rows after notify.
     */
    private List<ProductEntity.ListBean.ProductListBean> listBean = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1. Load-more increments it before the request,
     * and loadFailed takes it back when that load-more fails.
     */
    private int page = 1;
    /**
     * True only while the current request is a load-more. The callback uses it to choose between
     * append (message 2) and replace (message 1).
     */
    private Boolean flag = false;
    /**
     * True shows the two-column grid with productAdapter; false shows the one-column list with
     * linerAdapter.
     */
    private Boolean fullgrid = true;
    private String title = "";
    private String cid = "";
    /**
     * Built while cid is still empty, and getBundler rebuilds it with the intent's cid. Every form
     * of it ends in "&page=", so initData can append the page number.
     */
    private String url = "apps/product/index?cid=" + cid + "&title=" + title + "&page=";
    private String identification = "";
    /**
     * Each holds "0" or "1" and decides what the next click on its tab sends. "0" sends the first
     * nav_id of the tab's pair and sets "1"; "1" sends the second and sets "0".
     */
    private String tprice = "0";
    private String tclick = "0";
    private String tnews = "0";
    /**
     * Scroll offset past which the sort bar is pinned to the top; recomputed on every scroll
     * event.
     */
    private  int layoutTop = 0;
    private boolean isMeasured = false;
    /**
     * This runs on the thread that created the activity, so all view and adapter changes from the
     * network callback go through here. Message 1 rebuilds both adapters after a fresh load,
     * message 2 appends a page and refreshes them, and message 3 reapplies the current grid or
     * list layout.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden on every message, so only message 3 can leave it showing.
            mBinding.loadend.setVisibility(View.GONE);
            if (msg.what == 1) {
                // A reply without carousel entries hides the banner instead of filling it.
                if (productEntity.getList().getCarousel().size() != 0) {
                    initCycle();
                } else {
                    mBinding.ivCarousel.setVisibility(View.GONE);

                }
                // Both adapters are rebuilt over the new listBean so grid and list can be swapped
                // later without a reload. The grid manager gets 2 columns, while the linear
                // manager is the one made in initView.
                productAdapter = new ProductAdapter(context, listBean);
                linerAdapter = new SecondaryClassifyListAdapter(context, listBean);
                fullyGridLayoutManager = new FullyGridLayoutManager(context, 2);
                if (fullgrid == true) {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_grids));
                    mBinding.rvProduct.setAdapter(productAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyGridLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                } else {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_lines));
                    mBinding.rvProduct.setAdapter(linerAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyLinearLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                }
            } else if (msg.what == 2) {
                // The cast matches the callback, which puts the new page's product list in
                // msg.obj.
                listBean.addAll((List<ProductEntity.ListBean.ProductListBean>) msg.obj);
                // Both adapters are notified because either may be attached, and the other must be
                // current when the layout is swapped.
                productAdapter.notifyDataSetChanged();
                linerAdapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                // Reapplies the adapter and manager that fullgrid selects. Used by the grid toggle
                // and by a reply with no products.
                if (fullgrid == true) {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_grids));
                    mBinding.rvProduct.setAdapter(productAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyGridLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                } else {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_lines));
                    mBinding.rvProduct.setAdapter(linerAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyLinearLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                }
                // Only a first load, refresh or sort change that leaves no rows at all shows the
                // empty view; an empty load-more page just ends loading.
                if (!flag && listBean.size() == 0) {
                    mBinding.loadend.setVisibility(View.VISIBLE);
                }
            }
            // Attaches item click listeners whenever the latest reply had products, so adapters
            // newly built in message 1 get them too.
            if (productEntity.getList().getProduct_list().size() > 0) {
                ProductItemOnclick();
            }
            // Every message ends with the loading view and both spinners stopped, whichever path
            // started the load.
            stopLoad();
            mBinding.refresh.finishRefresh();
            mBinding.refresh.finishRefreshLoadMore();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView returns the binding, which must exist before the calls below because each
        // reaches views through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_category_product);
        initToolBar();
        // getBundler runs before initData so the first request already carries the intent's cid.
        // startLoad(4) shows the loading view, which the handler or loadFailed later stops.
        getBundler();
        initView();
        startLoad(4);
        initData();
        initOnClick();

    }

    private void getBundler() {
        // Without extras, cid stays empty and the default url is kept.
        if (getIntent().getExtras() != null) {
            cid = getIntent().getExtras().getString("cid");
            String titlename = getIntent().getExtras().getString("title");
            // The url is rebuilt from the new cid and the title field. The received title is only
            // shown in the header.
            url = "apps/product/index?cid=" + cid + "&title=" + title + "&page=";
            mBinding.title.setText(titlename);
        }

    }

    private void initView() {
        // Made once here and reused by every switch to list mode in the handler.
        fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
        mBinding.scrollView.setOnScrollListener(new RecycerScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Pin the sort bar to the top once scrolled past the banner, put it back otherwise.
                // The banner is measured here, once it has been laid out.
                layoutTop = mBinding.limg.getHeight() + mBinding.limg.getBottom();
                // Has 5 pixels of slack. If layoutTop is 600, the bar is pinned from scrollY 606
                // on and put back at 605 or less.
                if (scrollY - 5 > layoutTop) {
                    // The parent checks limit moves to one per crossing. Android's addView throws
                    // if the view still has a parent, so it is removed from the other container
                    // first.
                    if (mBinding.lliner.getParent() != mBinding.lineTop1) {
                        mBinding.lineTop2.removeView(mBinding.lliner);
                        mBinding.lineTop1.addView(mBinding.lliner);
                    }
                } else {
                    if (mBinding.lliner.getParent() != mBinding.lineTop2) {
                        mBinding.lineTop1.removeView(mBinding.lliner);
                        mBinding.lineTop2.addView(mBinding.lliner);
                    }
                }
            }
        });
    }



    private void initToolBar() {
        mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner is half as tall as the screen is wide, a 2:1 box; a 1080-pixel-wide screen
        // gives it 540 pixels.
        layoutParams.height = CommonUntil.getScreenWidth(context) / 2;
        mBinding.ivCarousel.setLayoutParams(layoutParams);
    }

    private void initOnClick() {
        mBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "产品搜索");
                StartActivity(ActivitySearch.class, bundle);
            }
       });
        // Load-more starts enabled. The callback turns it off when a page comes back empty and
        // back on when a page has products.
        mBinding.refresh.setLoadMore(true);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // flag is set and page advanced before the request. If the load fails, loadFailed
                // steps page back, so the same page is asked for next time.
                flag = true;
                page++;
                initData();
            }

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Before reloading page 1, the sort bar goes back under the banner, where onScroll
                // keeps it near the top.
                if (mBinding.lliner.getParent() != mBinding.lineTop2) {
                    mBinding.lineTop1.removeView(mBinding.lliner);
                    mBinding.lineTop2.addView(mBinding.lliner);
                }
                flag = false;
                page = 1;
                initData();

            }
        });
        mBinding.tvcommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default order clears all three toggles and arrows, so the next price, click or
                // news click starts from the first nav_id of its pair.
                tprice = "0";
                tclick = "0";
                tnews = "0";
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                // Sends nav_id 0. Like every sort url it ends in "&page=", so initData appends
                // page 1.
                url = "apps/product/index?cid=" + cid + "&title=" + title + "&nav_id=" + "0" + "&page=";
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });
        mBinding.llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tclick = "0";
                tnews = "0";
                // The first click sends nav_id 1 with the up arrow, the next sends nav_id 2 with
                // the down arrow, and they alternate from then on. A click on another tab resets
                // tprice to "0".
                switch (tprice) {
                    case "0":
                        url = "apps/product/index?cid=" + cid + "&title=" + title + "&nav_id=" + "1" + "&page=";
                        mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tprice = "1";
                        break;
                    case "1":
                        url = "apps/product/index?cid=" + cid + "&title=" + title + "&nav_id=" + "2" + "&page=";
                        mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tprice = "0";
                        break;
                }
                // A sort change shows the loading view and restarts from page 1 as a fresh load,
                // so the rows are replaced rather than appended.
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });
        mBinding.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tprice = "0";
                tnews = "0";
                // Same alternation as price, with nav_id 3 and 4.
                switch (tclick) {
                    case "0":
                        url = "apps/product/index?cid=" + cid + "&title=" + title + "&nav_id=" + "3" + "&page=";
                        mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tclick = "1";
                        break;
                    case "1":
                        url = "apps/product/index?cid=" + cid + "&title=" + title + "&nav_id=" + "4" + "&page=";
                        mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tclick = "0";
                        break;
                }
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });
        mBinding.llNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tprice = "0";
                tclick = "0";
                // Same alternation, with nav_id 5 and 6.
                switch (tnews) {
                    case "0":
                        url = "apps/product/index?cid=" + cid + "&title=" + title + "&nav_id=" + "5" + "&page=";
                        mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tnews = "1";
                        break;
                    case "1":
                        url = "apps/product/index?cid=" + cid + "&title=" + title + "&nav_id=" + "6" + "&page=";
                        mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tnews = "0";
                        break;
                }
                startLoad(4);
                flag = false;
                page = 1;
                initData();

            }
        });
        mBinding.llgrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the layout changes. Message 3 swaps adapter and manager over the rows
                // already loaded, and no request is made.
                if (fullgrid == true) {
                    fullgrid = false;
                    handler.sendEmptyMessage(3);
                } else {
                    fullgrid = true;
                    handler.sendEmptyMessage(3);
                }
            }
        });

    }

    private void initData() {
        // Puts the current page at the end of url. A url ending in "=" just gets the number, so
        // "...&page=" with page 1 gives "...&page=1". Otherwise the text after the last "=" is
        // replaced, so "...&page=1" with page 2 becomes "...&page=2".
        if (url.substring(url.length() - 1).equals("=")) {
            url += page;
        } else {
            String oldUrl = url.substring(0, url.lastIndexOf("=") + 1);
            url = oldUrl + page;
        }
        Log("url--------"+url);
        Call call = getHttpCall(url);
        // OkHttp 2 runs this callback on its own thread, not the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络错误");
                loadFailed();
            }
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read once. This local shadows the url field and holds the JSON text.
                String url = response.body().string();
                Log(url);
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    // Only code "40000" counts as success; any other code shows the server's hint.
                    if (jsonObject.optString("code").equals("40000")) {
                        productEntity = JSON.parseObject(url, ProductEntity.class);
                        // An empty page turns off further load-more and sends message 3. That
                        // message keeps the current rows and shows the empty view only when a
                        // fresh load finds none. page is not stepped back here.
                        if (productEntity.getList().getProduct_list().size() == 0) {
                            mBinding.refresh.setLoadMore(false);
                            handler.sendEmptyMessage(3);
                            return;
                        }
                        mBinding.refresh.setLoadMore(true);
                        if (flag) {
                            // A load-more hands the page to message 2, which appends it to the
                            // same list the current adapters hold and notifies them.
                            handler.obtainMessage(2, productEntity.getList().getProduct_list()).sendToTarget();
                        } else {
                            // A fresh load swaps the reference, and message 1 builds new adapters
                            // over it.
                            listBean = productEntity.getList().getProduct_list();
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        Toast(jsonObject.getString("hint"));
                        // An error reply ends the spinners and gives a load-more's page back, as a
                        // failed call does.
                        loadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be read ends them and gives the page back too.
                    loadFailed();
                }
            }
        });
    }

    /**
     * Ends a load that brought no page: a load-more gives its page back, and the loading view and
     * spinners stop on the main thread.
     */
    private void loadFailed() {
        // Only a load-more advanced page, so only a load-more is undone; after a failed load-more,
        // page 3 goes back to 2.
        if (flag) {
            page = page - 1;
        }
        // Posted because the callers run on OkHttp's thread while these calls touch views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopLoad();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Listeners look up listBean when clicked, so a position maps to that row in the current list.
     * The row's product id goes to the detail screen under "id".
     */
    private void ProductItemOnclick() {
        productAdapter.setOnItemClickLitener(new ProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBean.get(position).getProduct_id());
                StartActivity(ActivityProductDetail.class, bundle);
            }
        });
        if (linerAdapter != null) {
            linerAdapter.setOnItemClickLitener(new SecondaryClassifyListAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", listBean.get(position).getProduct_id());
                    StartActivity(ActivityProductDetail.class, bundle);
                }
            });
        }
    }

    private void initCycle() {
        // Builds one map per carousel entry, in order, with its link under "id" and its thumbnail
        // under "image", and hands them to the banner view.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < productEntity.getList().getCarousel().size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("id", productEntity.getList().getCarousel().get(i).getUrl());
            map.put("image", productEntity.getList().getCarousel().get(i).getThumbnail());
            list.add(map);
        }
        mBinding.ivCarousel.setImageResources(list, mAdCycleViewListener);
    }

    private ImageCycleViewHome1.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewHome1.ImageCycleViewListener() {

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Each banner image is loaded through LoadImage with the URL the banner view passes
            // in.
            LoadImage(imageView, imageURL);
        }

        @Override
        public void onImageClick(Map<String, String> info, int postion, View imageView) {
            Bundle bundle = new Bundle();
            // The link is matched against these page kinds in this order, and the first match
            // wins. On a match the id is the text after "&id=", so a link ending
            // "news_detail&id=42" opens ActivityInformationDetails with id "42". Any other link
            // opens whole in ActivityWeb. The entry is read from productEntity at click time, so
            // it comes from the latest successful reply.
            if (productEntity.getList().getCarousel().get(postion).getUrl().contains("news_detail")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(postion).getUrl().toString().split("&id=")[1]);
                StartActivity(ActivityInformationDetails.class, bundle);
            } else if (productEntity.getList().getCarousel().get(postion).getUrl().contains("need_detail")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(postion).getUrl().toString().split("&id=")[1]);
                StartActivity(ActivityAsToBuyDetail.class, bundle);
            } else if (productEntity.getList().getCarousel().get(postion).getUrl().contains("company_home")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(postion).getUrl().toString().split("&id=")[1]);
                StartActivity(ActivityCompanyNew.class, bundle);
            } else if (productEntity.getList().getCarousel().get(postion).getUrl().contains("product_detail")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(postion).getUrl().toString().split("&id=")[1]);
                StartActivity(ActivityProductDetail.class, bundle);
            } else {
                bundle.putString("url", productEntity.getList().getCarousel().get(postion).getUrl());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
    };


}
