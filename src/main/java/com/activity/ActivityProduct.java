/*
 * Shows a searchable, sortable product list with an image carousel, fetched one page at a time
 * from the product index endpoint. initData builds the request from the shared url and page fields
 * and sends it with OkHttp. The response callback parses the reply off the main thread and hands
 * results to the handler, which builds or refreshes the two adapters. The flag field decides
 * whether a page replaces the list or is appended to it. The search, sort, refresh and load-more
 * listeners each reset url, page and flag before calling initData.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.KeyEvent;
import android.view.View;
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
import com.entity.ProductEntity;
import com.squareup.okhttp.Call;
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
import org.obvaren.zgzye.databinding.ActivityProductBinding;

/**
 * The shared state (url, page, flag, listBean, productEntity, fullgrid) is written by click
 * listeners, the network callback and the handler, so any new request path must set all of it the
 * way the existing listeners do.
 */
public class ActivityProduct extends BaseActivity {

    private ActivityProductBinding mBinding = null;
    private ProductAdapter productAdapter;
    private SecondaryClassifyListAdapter linerAdapter;
    /**
     * Holds the most recently parsed reply, a load-more page included, and the carousel click
     * handler and ProductItemOnclick read it.
     */
    private ProductEntity productEntity = new ProductEntity();
    /**
     * The adapters hold this list instance. A first page replaces the reference and message 1
     * builds new adapters around it, while a load-more appends to the same instance.
     */
    private List<ProductEntity.ListBean.ProductListBean> listBean = new ArrayList<>();
    /**
     * One-based page number, appended to url by initData.
     */
    private int page = 1;
    /**
     * True only during a load-more: a successful reply is appended through message 2 and a failed
     * one rolls page back.
     */
    private Boolean flag = false;
    //列表形式
    private FullyLinearLayoutManager fullyLinearLayoutManager;
    //格子形式
    private FullyGridLayoutManager fullyGridLayoutManager;
    //列表是否是格子
    private Boolean fullgrid = true;
    private String title = "";//搜索的标题
    //搜索地址
    private String url = "apps/product/index?title=" + title + "&page=";
    private String identification = "";
    /**
     * Each of these is "0" or "1" and records which of two nav_id values the next click on its
     * sort button will request.
     */
    private String tprice = "0";
    private String tclick = "0";
    private String tnews = "0";
    /**
     * Messages from the network callback: 1 rebuilds both adapters and the carousel after a fresh
     * first page, 2 appends a page, if given, and refreshes the adapters, 3 reapplies the grid or
     * list mode to the existing adapters. Every message ends the loading indicator and the refresh and
     * load-more animations.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // An empty carousel hides the banner view instead of building the cycle view.
                if (productEntity.getList().getCarousel().size() != 0) {
                    initCycle();
                } else {
                    mBinding.ivCarousel.setVisibility(View.GONE);
                }
                // Both adapters wrap the same listBean, so switching between grid and list mode
                // keeps positions and data in step.
                productAdapter = new ProductAdapter(context, listBean);
                linerAdapter = new SecondaryClassifyListAdapter(context, listBean);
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
                // A load-more passes its page in msg.obj; a new search sends it without one, and
                // may come before message 1 has created the adapters.
                if (msg.obj != null) {
                    listBean.addAll((List<ProductEntity.ListBean.ProductListBean>) msg.obj);
                }
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                    linerAdapter.notifyDataSetChanged();
                }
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
            // Listeners are attached again after every message because message 1 replaces the
            // adapters and the old listeners go with them.
            if (productAdapter != null && productEntity.getList().getProduct_list().size() > 0) {
                ProductItemOnclick();
            }
            stopLoad();
            mBinding.refresh.finishRefresh();
            mBinding.refresh.finishRefreshLoadMore();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before any handler message, because list mode hands the linear manager
        // created there to the RecyclerView.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_product);
        initToolBar();//初始化标题栏
        initFocusChangeView();
        initView();
        // Shows the loading view for the first request; each handler message and loadFailed stop
        // it.
        startLoad(4);
        initData();
        initOnClick();

    }

    private void initView() {
        //列表形式
        fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
    }

    /**
     * 更改edittext状态时的,获取输入软键盘的焦点
     */
    private void initFocusChangeView() {
        mBinding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.edittext.translationLeft(true);
                } else {
                    mBinding.edittext.translationLeft(false);
                }
            }
        });
    }

    private void initToolBar() {
        mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Makes the carousel half as tall as the screen is wide, e.g. 1080 px wide gives 540 px
        // tall.
        layoutParams.height = CommonUntil.getScreenWidth(context) / 2;
        mBinding.ivCarousel.setLayoutParams(layoutParams);
    }

    private void initOnClick() {
        mBinding.btnFenlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search drops any sort: url is rebuilt without nav_id, while the sort
                // labels keep their current colours.
                title = mBinding.edittext.getText().toString();
                flag = false;
                page = 1;
                url = "apps/product/index?title=" + title + "&page=";
                listBean.clear();
                // Empties the shown list at once; the fresh page then arrives through message 1.
                handler.sendEmptyMessage(2);
                initData();
            }
        });
        mBinding.edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 66 is the Enter key code. Returning false lets the EditText handle the key as
                // well.
                if (keyCode == 66) {
                    page = 1;
                    flag = false;
                    title = mBinding.edittext.getText().toString();
                    url = "apps/product/index?title=" + title + "&page=";
                    listBean.clear();
                    handler.sendEmptyMessage(2);
                    startLoad(4);
                    initData();
                }
                return false;
            }
        });
        // Enabled here and then switched off or on by each reply, depending on whether the page it
        // brings is empty.
        mBinding.refresh.setLoadMore(true);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                flag = true;
                // page is incremented before the request; a failed request rolls it back, an
                // error code does not.
                page++;
                initData();
            }

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh reloads page 1 under the current url, so the search text and
                // sort stay as they are.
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
                // nav_id=0 is the default order. The other sort buttons send their other two
                // states to 1 through 6.
                url = "apps/product/index?&title=" + title + "&nav_id=0&page=";
                startLoad(4);
                flag = false;
                page = 1;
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
                // The first click sends nav_id=1 with the ic_tops icon and the next sends nav_id=2
                // with ic_downs. A click on another sort resets this one to "0", so returning here
                // starts again at nav_id=1.
                switch (tprice) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=1&page=";
                        mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tprice = "1";
                        break;
                    case "1":
                        url = "apps/product/index?title=" + title + "&nav_id=2&page=";
                        mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tprice = "0";
                        break;
                }
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });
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
                // Same two-state toggle as price, using nav_id 3 and 4.
                switch (tclick) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=3&page=";
                        mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tclick = "1";
                        break;
                    case "1":
                        url = "apps/product/index?title=" + title + "&nav_id=4&page=";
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
            public void onClick(View v) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tprice = "0";
                tclick = "0";
                // Same two-state toggle, using nav_id 5 and 6.
                switch (tnews) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=5&page=";
                        mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tnews = "1";
                        break;
                    case "1":
                        url = "apps/product/index?&title=" + title + "&nav_id=6&page=";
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
            public void onClick(View v) {
                // Only flips the mode; message 3 swaps adapter, layout manager and icon without a
                // new request.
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
        // Appends page when url still ends in "=", otherwise cuts back to the last "=" and appends
        // the new page. E.g. "apps/product/index?title=shoe&page=1" with page 2 becomes
        // "apps/product/index?title=shoe&page=2".
        if (url.substring(url.length() - 1).equals("=")) {
            url = url + page;
        } else {
            String oldUrl = url.substring(0, url.lastIndexOf("=") + 1);
            url = oldUrl + page;
        }
        // The call runs asynchronously, and its callbacks reach the UI only through the handler or
        // handler.post.
        Call call = getHttpCall(url);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络错误");
                loadFailed();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The reply body can be read only once, so the text is kept in this local, which
                // hides the url field.
                String url = response.body().string();
                Log(url);
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    // Only code "40000" counts as success. Any other code shows the reply's hint
                    // text.
                    if (jsonObject.optString("code").equals("40000")) {
                        productEntity = JSON.parseObject(url, ProductEntity.class);
                        // An empty page turns load-more off. Message 3 then re-attaches the
                        // current adapters without touching listBean, so a sort or refresh that
                        // returns nothing leaves the earlier rows showing.
                        if (productEntity.getList().getProduct_list().size() == 0) {
                            mBinding.refresh.setLoadMore(false);
                            handler.sendEmptyMessage(3);
                        } else {
                            mBinding.refresh.setLoadMore(true);
                            if (flag) {
                                // The page list travels in msg.obj, so message 2 appends it on the
                                // main thread.
                                handler.obtainMessage(2, productEntity.getList().getProduct_list()).sendToTarget();
                            } else {
                                // The field is reassigned here, off the main thread, before
                                // message 1 builds the adapters around the new list.
                                listBean = productEntity.getList().getProduct_list();
                                handler.sendEmptyMessage(1);
                            }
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
        if (flag) {
            page = page - 1;
        }
        // Posted because the OkHttp callbacks that call this run off the main thread.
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
     * 产品列表item里面的点击事件
     */
    private void ProductItemOnclick() {
        productAdapter.setOnItemClickLitener(new ProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Positions index listBean, the list both adapters display, so either layout opens
                // the same product.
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
     * 初始化广告
     */
    private void initCycle() {
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < productEntity.getList().getCarousel().size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            // The cycle view gets the target URL under "id" and the thumbnail under "image". A
            // click is resolved again by position below.
            map.put("id", productEntity.getList().getCarousel().get(i).getUrl());
            map.put("image", productEntity.getList().getCarousel().get(i).getThumbnail());
            list.add(map);
        }
        mBinding.ivCarousel.setImageResources(list, mAdCycleViewListener);
    }

    /**
     * displayImage loads each carousel thumbnail through LoadImage, and onImageClick opens a
     * screen chosen by the slide's URL.
     */
    private ImageCycleViewHome1.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewHome1.ImageCycleViewListener() {

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            LoadImage(imageView, imageURL);
        }

        @Override
        public void onImageClick(Map<String, String> info, int postion, View imageView) {
            Bundle bundle = new Bundle();
            // The click reads the slide at postion from the current productEntity, not from the
            // info map. The first URL fragment that matches picks the screen.
            if (productEntity.getList().getCarousel().get(postion).getUrl().contains("news_detail")) {
                // The id is the text after "&id=", e.g. "...news_detail&id=42" gives "42".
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
            }  else {
                // A URL that matches no known screen is opened whole in the web activity.
                bundle.putString("url", productEntity.getList().getCarousel().get(postion).getUrl());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
    };
}
