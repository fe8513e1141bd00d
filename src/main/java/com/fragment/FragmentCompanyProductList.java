/*
 * Shows one company's products in a pull-to-refresh list, fetched a page at a time with okhttp and
 * parsed with fastjson. onActivityCreated reads the company id from the host activity's intent,
 * builds the base url and starts the first load. The refresh listener and the sort headers then
 * rewrite the shared url, page and flag fields and call initData again. The network callback
 * passes results to the handler, which builds or updates two adapters over the shared listBean and
 * stops the spinners. A toggle switches between a two-column grid and a single-column list without
 * refetching, and carousel taps open a screen chosen from the link's text.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityInformationDetails;
import com.activity.ActivityProductDetail;
import com.activity.ActivityWeb;
import com.adapter.ProductAdapter;
import com.adapter.SecondaryClassifyListAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseCompanyFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.custom.FullyGridLayoutManager;
import com.custom.FullyLinearLayoutManager;
import com.custom.ImageCycleViewHome1;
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
import org.obvaren.zgzye.databinding.FragmentCompanyProductlistBinding;

/**
 * context, getHttpCall, Log, Toast, startLoad, stopLoad, StartActivity and LoadImage are used
 * unqualified and are not declared here, so they come from BaseCompanyFragment or its ancestors;
 * canScrollVertically and onFlingOver override hooks declared there.
 */
public class FragmentCompanyProductList extends BaseCompanyFragment {

    private FragmentCompanyProductlistBinding mBinding = null;
    private ProductEntity productEntity = new ProductEntity();
    /**
     * Both adapters are built on this list and item clicks index into it by position; a first-page
     * load replaces the reference, while a load-more appends to it.
     */
    private List<ProductEntity.ListBean.ProductListBean> listBean = new ArrayList<>();
    private ProductAdapter productAdapter;
    private SecondaryClassifyListAdapter linerAdapter;
    private FullyLinearLayoutManager fullyLinearLayoutManager;
    private FullyGridLayoutManager fullyGridLayoutManager;
    /**
     * One-based page number that initData writes at the end of url; a load-more increments it
     * before the request and loadFailed takes it back.
     */
    private int page = 1;
    /**
     * True only while the pending request is a load-more; it decides whether results append or
     * replace, and whether a failure rolls page back.
     */
    private Boolean flag = false;
    /**
     * True shows productAdapter in a two-column grid, false shows linerAdapter in a single column;
     * the llgrid toggle flips it and messages 1 and 3 read it.
     */
    private Boolean fullgrid = true;
    private String title = "";
    private String companyID = "";
    private String url = "";
    private String identification = "";
    /**
     * Each of these holds "0" or "1". On "0" the next tap on its header sends the odd nav_id (1, 3
     * or 5) with the ic_tops icon and stores "1". On "1" it sends the even nav_id (2, 4 or 6) with
     * ic_downs and stores "0". Tapping any other header sets it back to "0".
     */
    private String tprice = "0";
    private String tclick = "0";
    private String tnews = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_company_productlist, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolBar();
        // If the intent has no "id" extra, getStringExtra returns null and string concatenation
        // puts the text "null" into the url.
        companyID = context.getIntent().getStringExtra("id");
        // The url ends with "page=", so initData's first branch appends the page number. This
        // first url carries no title or nav_id parameters, unlike the ones the sort headers build.
        url = "apps/product/index?company_id=" + companyID + "&page=";
        initView();
        // The loading view starts before the request; stopLoad in the handler or in loadFailed
        // ends it.
        startLoad(4);
        // initData reads url, so it has to run after url is assigned above.
        initData();
        initOnClick();
    }

    private void initView() {
        // This linear manager is created once and reused on every switch to list mode, while
        // message 1 creates a new grid manager on each full load.
        fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
    }

    private void initToolBar() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Makes the carousel's height half the screen width, a 2:1 banner.
        layoutParams.height = CommonUntil.getScreenWidth(context) / 2;
        mBinding.ivCarousel.setLayoutParams(layoutParams);
    }

    private void initOnClick() {

        // onResponse turns load-more off when a page comes back empty and on again when a page has
        // items.
        mBinding.refresh.setLoadMore(true);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // flag is set before page is incremented, so if this request fails loadFailed can
                // undo the increment.
                flag = true;
                page = page + 1;
                initData();
            }

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down refresh restarts at page 1 in replace mode.
                flag = false;
                page = 1;
                initData();
            }
        });


        mBinding.tvcommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // The default tab uses nav_id=0 and resets all three sort states, so the next
                // price, click or news tap starts from its odd nav_id.
                url = "apps/product/index?company_id=" + companyID + "&title=" + title + "&nav_id=0&page=";
                startLoad(4);
                // page and flag are reset before initData so the result replaces the list.
                // initData then sees the url ending in "=" and appends 1.
                page = 1;
                flag = false;
                initData();
            }
        });

        mBinding.llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tclick = "0";
                tnews = "0";
                // Example: the first tap with tprice "0" builds nav_id=1, shows ic_tops and stores
                // "1"; a second tap builds nav_id=2, shows ic_downs and stores "0".
                switch (tprice) {
                    case "0":
                        url = "apps/product/index?company_id=" + companyID + "&title=" + title + "&nav_id=1&page=";
                        mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tprice = "1";
                        break;
                    case "1":
                        url = "apps/product/index?company_id=" + companyID + "&title=" + title + "&nav_id=2&page=";
                        mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tprice = "0";
                        break;
                }
                startLoad(4);
                page = 1;
                flag = false;
                initData();
            }
        });
        // Same two-state cycle as the price header, using nav_id 3 and 4.
        mBinding.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tprice = "0";
                tnews = "0";
                switch (tclick) {
                    case "0":
                        url = "apps/product/index?company_id=" + companyID + "&title=" + title + "&nav_id=3&page=";
                        mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tclick = "1";
                        break;
                    case "1":
                        url = "apps/product/index?company_id=" + companyID + "&title=" + title + "&nav_id=4&page=";
                        mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tclick = "0";
                        break;
                }
                startLoad(4);
                page = 1;
                flag = false;
                initData();
            }
        });

        // Same cycle again, using nav_id 5 and 6.
        mBinding.llNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tprice = "0";
                tclick = "0";
                switch (tnews) {
                    case "0":
                        url = "apps/product/index?company_id=" + companyID + "&title=" + title + "&nav_id=5&page=";
                        mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tnews = "1";
                        break;
                    case "1":
                        url = "apps/product/index?company_id=" + companyID + "&title=" + title + "&nav_id=6&page=";
                        mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tnews = "0";
                        break;
                }
                startLoad(4);
                page = 1;
                flag = false;
                initData();
            }
        });

        mBinding.llgrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches only flip fullgrid and send message 3. No request is made, so the
                // switch reuses the adapters and grid manager made by the latest message 1.
                if (fullgrid) {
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
        // If url ends in "=", the page is appended. Otherwise everything after the last "=" is
        // replaced. Example: "...&page=3" with page 4 is cut to "...&page=" and becomes
        // "...&page=4". This works only while the page parameter is the last one in url.
        if (url.substring(url.length() - 1).equals("="))
            url += page;
        else {
            String oldUrl = url.substring(0, url.lastIndexOf("=") + 1);
            url = oldUrl + page;
        }
        Log("url--------" + url);
        // enqueue returns at once, and the response arrives later on okhttp's background thread.
        Call call = getHttpCall(url);
        // The callback runs off the main thread, so it hands all the view work to the handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Shows a network-error toast before ending the spinners.
                Toast("网络错误");
                loadFailed();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // This local url shadows the field and holds the response body text, which is read
                // only once here.
                String url = response.body().string();
                Log(url);

                try {
                    JSONObject jsonObject = new JSONObject(url);
                    // Only the code "40000" counts as success. Any other code shows the server's
                    // "hint" text and goes through loadFailed.
                    if (jsonObject.optString("code").equals("40000")) {
                        // productEntity is replaced on every successful reply, including a
                        // load-more, so the carousel click handler and the handler's size check
                        // read the latest page.
                        productEntity = JSON.parseObject(url, ProductEntity.class);
                        // An empty page turns off load-more and sends message 3, which only
                        // reapplies the layout and stops the spinners. The list on screen stays as
                        // it was, and page is not rolled back.
                        if (productEntity.getList().getProduct_list().size() == 0) {
                            mBinding.refresh.setLoadMore(false);
                            handler.sendEmptyMessage(3);
                        } else {
                            mBinding.refresh.setLoadMore(true);
                            // flag is true for a load-more request. Message 2 appends the new
                            // items to the same list the adapters already hold and notifies them.
                            if (flag) {
                                handler.obtainMessage(2, productEntity.getList().getProduct_list()).sendToTarget();
                            } else {
                                // A first page replaces the reference, and message 1 then builds
                                // new adapters around this list.
                                listBean = productEntity.getList().getProduct_list();
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } else {
                        // getString throws JSONException if "hint" is missing, and the catch below
                        // then calls loadFailed.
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
        // Example: a load-more raises page from 3 to 4; if it fails, page goes back to 3 so the
        // next load-more asks for page 4 again.
        if (flag) {
            page = page - 1;
        }
        // The view calls are posted to the handler so they run on its thread and not on okhttp's
        // callback thread.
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
     * Both listeners look up the product id in listBean by the clicked position and open the
     * product detail screen with it in the "id" extra. The handler calls this again after each
     * message while the latest reply has products, so the listeners follow the adapters it just
     * created.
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

    /**
     * Runs on the main thread. Message 1 rebuilds both adapters and the carousel. Message 2
     * appends a page and refreshes both adapters. Message 3 switches between grid and list layout
     * with the existing adapters. Every message ends the loading indicator and both refresh
     * animations.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The carousel is filled only when the latest reply has carousel entries;
                // otherwise it is hidden.
                if (productEntity.getList().getCarousel().size() != 0)
                    initCycle();
                else
                    mBinding.ivCarousel.setVisibility(View.GONE);
                productAdapter = new ProductAdapter(context, listBean);
                linerAdapter = new SecondaryClassifyListAdapter(context, listBean);
                // A two-column grid manager is made on every full load, and message 3 reuses it
                // when switching back to grid mode.
                fullyGridLayoutManager = new FullyGridLayoutManager(context, 2);
                if (fullgrid) {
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
                // msg.obj is the product list passed by obtainMessage(2, ...) in onResponse, so
                // this cast matches what was sent.
                listBean.addAll((List<ProductEntity.ListBean.ProductListBean>) msg.obj);
                productAdapter.notifyDataSetChanged();
                linerAdapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                if (fullgrid) {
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
            }
            // This checks the latest reply, so message 3 sent after an empty page does not attach
            // the listeners again; a grid toggle uses the last reply received.
            if (productEntity.getList().getProduct_list().size() > 0)
                ProductItemOnclick();
            stopLoad();
            mBinding.refresh.finishRefresh();
            mBinding.refresh.finishRefreshLoadMore();
        }
    };

    //轮播图
    private void initCycle() {
        // Each carousel entry becomes a map with "id" set to its link and "image" set to its
        // thumbnail, in carousel order, so a click's position indexes the same carousel entry.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < productEntity.getList().getCarousel().size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", productEntity.getList().getCarousel().get(i).getUrl());
            map.put("image", productEntity.getList().getCarousel().get(i).getThumbnail());
            list.add(map);
        }
        mBinding.ivCarousel.setImageResources(list, mAdCycleViewListener);
    }

    private ImageCycleViewHome1.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewHome1.ImageCycleViewListener() {

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Image loading is handed to the inherited LoadImage helper.
            LoadImage(imageView, imageURL);
        }


        @Override
        public void onImageClick(Map<String, String> info, int postion, View imageView) {
            Bundle bundle = new Bundle();
            // The link text picks the screen. The id is the part after the first "&id=": a link
            // like "...news_detail&id=12" gives "12". A link that has the marker but no "&id="
            // throws ArrayIndexOutOfBoundsException at index 1.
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
                // A link with none of the four markers opens the web screen with the whole link in
                // the "url" extra.
                bundle.putString("url", productEntity.getList().getCarousel().get(postion).getUrl());
                StartActivity(ActivityWeb.class, bundle);
            }

        }
    };


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public boolean canScrollVertically(int direction) {
        // Reports whether the inner scroll view can still scroll in the given direction, and false
        // when the binding has no scroll view.
        return mBinding.scrollView != null && mBinding.scrollView.canScrollVertically(direction);
    }


    @Override
    public void onFlingOver(int y, long duration) {
        if (mBinding.scrollView != null) {
            // Passes the fling's remaining distance y to the scroll view as a smooth scroll.
            mBinding.scrollView.smoothScrollBy(0, y);
        }
    }
}
