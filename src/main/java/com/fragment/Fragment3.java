/*
 * Shows a searchable, sortable product list with a banner carousel, loaded page by page from the
 * apps/product/index endpoint. Search, the sort tabs, pull-to-refresh and pull-up load-more each
 * set the shared url, page and flag fields and then call initData. initData appends the page
 * number, sends the request asynchronously and passes the parsed result to the handler. The
 * handler either rebuilds both adapters around a new list, appends to the existing list, or
 * reapplies the grid or list layout, and then stops every loading indicator. A scroll listener
 * moves the filter bar between a pinned container and the content, and carousel taps open a screen
 * chosen from the link text.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityClassifyProduct;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityInformationDetails;
import com.activity.ActivityProductDetail;
import com.activity.ActivityWeb;
import com.adapter.ProductAdapter;
import com.adapter.SecondaryClassifyListAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.custom.FullyGridLayoutManager;
import com.custom.FullyLinearLayoutManager;
import com.custom.ImageCycleViewHome1;
import com.custom.RecycerScrollView;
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
import org.obvaren.zgzye.databinding.Fragment3Binding;

public class Fragment3 extends BaseFragment {
    private Fragment3Binding mBinding = null;
    /**
     * Both adapters wrap the same listBean, and fullgrid decides which one the RecyclerView shows;
     * both are null until the first successful message 1.
     */
    private ProductAdapter productAdapter;
    private SecondaryClassifyListAdapter linerAdapter;
    /**
     * The grid manager is recreated with two columns on each message 1, while the linear manager
     * is built once in initView and reused.
     */
    private FullyGridLayoutManager fullyGridLayoutManager;
    private FullyLinearLayoutManager fullyLinearLayoutManager;
    /**
     * Holds the most recently parsed response, load-more pages included; the handler and the
     * carousel click listener both read product and carousel data from it.
     */
    private ProductEntity productEntity = new ProductEntity();
    /**
     * Shared list behind both adapters and both item click listeners. Message 1 replaces the
     * reference and rebuilds the adapters; message 2 and the search handlers change it in place.
     */
    private List<ProductEntity.ListBean.ProductListBean> listBean = new ArrayList<>();
    /**
     * Number appended to url by initData. It is reset to 1 by search, sort and pull-down, raised
     * by load-more, and lowered again by loadFailed when a load-more fails.
     */
    private int page = 1;
    /**
     * True only while a load-more request is in flight. The response uses it to choose append or
     * replace, and loadFailed uses it to decide whether to roll the page back.
     */
    private Boolean flag = false;
    /**
     * True shows a two-column grid with productAdapter; false shows a single column with
     * linerAdapter.
     */
    private Boolean fullgrid = true;
    /**
     * Last submitted search text; the sort handlers splice it into their URLs, so changing the
     * sort keeps the current search.
     */
    private String title = "";
    /**
     * Built once with the empty initial title and no nav_id. Search and sort handlers rebuild it
     * so that it ends in "page="; initData then fills in the number.
     */
    private String url = "apps/product/index?title=" + title + "&page=";
    private String identification = "";
    /**
     * Direction toggles for the three sort tabs, always "0" or "1". A tap on one tab resets the
     * other two to "0", so switching tabs starts at that tab's first direction.
     */
    private String tprice = "0";
    private String tclick = "0";
    private String tnews = "0";
    /**
     * Recomputed on every scroll event, not cached.
     */
    private int layoutTop = 0;//顶部布局的高度
    private boolean isMeasured = false;

    /**
     * Inflates through data binding without attaching to the container; the fragment returns the
     * root itself, and every later view access goes through mBinding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment3,
                container,
                false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolBar();
        initFocusChangeView();
        initView();
        // The first page is requested before any click listener exists. url still holds its
        // initial value, page is 1 and flag is false, so the response goes through message 1 and
        // builds the adapters.
        startLoad(4);
        initData();
        initOnClick();
    }

    /***
     * 初始化空间
     */
    private void initView() {
        fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
        mBinding.scrollView.setOnScrollListener(new RecycerScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                // Once the scroll passes the top image (with a 5px margin), the filter bar lliner
                // is moved into the pinned container lineTop1 so it sticks; scrolling back returns
                // it to lineTop2 inside the content. The parent check stops it being removed and
                // added on every scroll event. The top image is measured here, once it has been
                // laid out.
                layoutTop = mBinding.limg.getHeight() + mBinding.limg.getBottom();
                // Example: limg height 300 and bottom 400 give layoutTop 700, so scrollY 706 pins
                // the bar and scrollY 705 leaves it in the content.
                if (scrollY - 5 > layoutTop) {
                    // 已经划过隐藏的部分
                    if (mBinding.lliner.getParent() != mBinding.lineTop1) {
                        mBinding.lineTop2.removeView(mBinding.lliner);
                        mBinding.lineTop1.addView(mBinding.lliner);
                    }
                } else {
                    // 还没有划过顶部的图片

                    if (mBinding.lliner.getParent() != mBinding.lineTop2) {
                        mBinding.lineTop1.removeView(mBinding.lliner);
                        mBinding.lineTop2.addView(mBinding.lliner);
                    }
                }
            }
        });
    }

    /**
     * 软键盘的变化监听
     */
    private void initFocusChangeView() {
        mBinding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search box's own translationLeft is told whether the box now has focus, on
                // each focus change.
                if (hasFocus) {
                    mBinding.edittext.translationLeft(true);
                } else {
                    mBinding.edittext.translationLeft(false);
                }
            }
        });
    }

    /***
     * 初始化titlebar
     */
    private void initToolBar() {
        mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The carousel height is half the screen width, e.g. a 1080px-wide screen gives a 540px
        // banner at a 2:1 ratio.
        layoutParams.height = CommonUntil.getScreenWidth(context) / 2;
        mBinding.ivCarousel.setLayoutParams(layoutParams);
    }

    /***
     * 点击事件监听
     */
    private void initOnClick() {
        mBinding.btnFenlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the category screen with no extras.
                StartActivity(ActivityClassifyProduct.class);
            }
        });
        //点击搜索按钮监听
        mBinding.btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search resets flag and page so the response replaces the list through
                // message 1. The rebuilt URL carries the title only, with no nav_id.
                title = mBinding.edittext.getText().toString();
                flag = false;
                page = 1;
                url = "apps/product/index?title=" + title + "&page=";
                // Clearing the list and sending message 2 with no payload empties the visible list
                // at once, before the new page arrives.
                listBean.clear();
                handler.sendEmptyMessage(2);
                startLoad(4);
                initData();
            }
        });
        //点击键盘搜索按钮监听
        mBinding.edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any event with the Enter key code runs the same reset and reload as the search
                // button.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    page = 1;
                    flag = false;
                    title = mBinding.edittext.getText().toString();
                    url = "apps/product/index?title=" + title + "&page=";
                    listBean.clear();
                    handler.sendEmptyMessage(2);
                    startLoad(4);
                    initData();
                }
                // Returning false leaves the key event to the edit text's normal handling.
                return false;
            }
        });
        //上拉刷新和下拉刷新监听
        mBinding.refresh.setLoadMore(true);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is raised before the request. If the load fails, loadFailed lowers it
                // again because flag is true.
                flag = true;
                page = page + 1;
                initData();
            }

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down reloads from page 1, so the filter bar goes back into the content
                // container, where the scroll listener puts it near the top.
                if (mBinding.lliner.getParent() != mBinding.lineTop2) {
                    mBinding.lineTop1.removeView(mBinding.lliner);
                    mBinding.lineTop2.addView(mBinding.lliner);
                }
                flag = false;
                page = 1;
                initData();
            }
        });

        /**
         * 综合
         */
        mBinding.tvcommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three direction toggles are cleared, so the next tap on any sort tab starts
                // with its ascending code.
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
                // nav_id selects the sort: 0 default, 1/2 price, 3/4 popularity, 5/6 newest, with
                // the direction flipping on each tap. The page goes back to 1; initData rewrites
                // only the number after the last "=".
                url = "apps/product/index?&title=" + title + "&nav_id=0" + "&page=";
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });

        /**
         * 价格
         */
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
                // First tap: tprice "0" sends nav_id=1, shows the up arrow and stores "1". Second
                // tap: sends nav_id=2, shows the down arrow and stores "0" again, so taps
                // alternate 1, 2, 1, and so on.
                switch (tprice) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=1" + "&page=";
                        mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tprice = "1";
                        break;
                    case "1":
                        url = "apps/product/index?title=" + title + "&nav_id=2" + "&page=";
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

        /**
         * 人气
         */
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
                // Same alternation as the price tab, using nav_id 3 and then 4.
                switch (tclick) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=3" + "&page=";
                        mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tclick = "1";
                        break;
                    case "1":
                        url = "apps/product/index?title=" + title + "&nav_id=4" + "&page=";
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
        /**
         * 最新
         */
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
                // Same alternation again, using nav_id 5 and then 6.
                switch (tnews) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=5" + "&page=";
                        mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tnews = "1";
                        break;
                    case "1":
                        url = "apps/product/index?&title=" + title + "&nav_id=6" + "&page=";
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
        /**
         * 展示形式改变样式监听
         */
        mBinding.llgrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches only flip fullgrid; message 3 then swaps the adapter, the layout
                // manager and the toggle icon.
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

    /***
     * 获取数据
     */
    private void initData() {
        // Example: "apps/product/index?title=shoe&page=" ends in "=", so page 1 gives
        // "...&page=1". On the next load-more, that URL ends in "1", so it is cut after the last
        // "=" and becomes "...&page=2". Multi-digit pages are cut the same way.
        if (url.substring(url.length() - 1).equals("=")) {
            url += page;
        } else {
            String oldUrl = url.substring(0, url.lastIndexOf("=") + 1);
            url = oldUrl + page;
        }
        // getHttpCall comes from BaseFragment. enqueue returns at once and calls back later off
        // the main thread.
        Call call = getHttpCall(url);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                loadFailed();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // This local url holds the response body text, not the request path, and it
                // shadows the field for the rest of the callback.
                String url = response.body().string();
                Log(url);
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    // Only code "40000" counts as success; any other code shows the reply's hint
                    // and is handled like a failed load.
                    if (jsonObject.optString("code").equals("40000")) {
                        productEntity = JSON.parseObject(url, ProductEntity.class);
                        // An empty page turns off pull-up and sends message 3. On a first page
                        // with an empty list, message 3 shows the loadend view.
                        if (productEntity.getList().getProduct_list().size() == 0) {
                            mBinding.refresh.setLoadMore(false);
                            handler.sendEmptyMessage(3);
                        } else {
                            mBinding.refresh.setLoadMore(true);
                            // flag true means load-more: message 2 appends the new items to the
                            // shared list and notifies the existing adapters. flag false replaces
                            // the list reference, so message 1 must rebuild both adapters around
                            // the new list.
                            if (flag) {
                                handler.obtainMessage(2, productEntity.getList().getProduct_list()).sendToTarget();
                            } else {
                                // The list reference is swapped here on the network thread;
                                // message 1 then builds new adapters around it on the handler's
                                // thread.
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
        // Example: a load-more for page 3 fails, so page goes back to 2, and the next pull-up asks
        // for page 3 again.
        if (flag) {
            page = page - 1;
        }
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
     * Network callbacks run off the main thread, so all view updates go through this handler.
     * Message 1 rebuilds adapters, 2 refreshes them, 3 reapplies the grid or list layout. A search
     * sends message 2 even before message 1 has created the adapters.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 follows a first-page load. It hides the empty-state view and rebuilds both
            // adapters, so the old item click listeners are dropped.
            if (msg.what == 1) {
                mBinding.loadend.setVisibility(View.GONE);
                // The banner is filled only when the reply has carousel items; otherwise it is
                // hidden.
                if (productEntity.getList().getCarousel().size() != 0) {
                    initCycle();
                } else {
                    mBinding.ivCarousel.setVisibility(View.GONE);
                }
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
                // A load-more passes its page in msg.obj; a new search sends none.
                if (msg.obj != null) {
                    // The unchecked cast relies on initData sending only the product_list of a
                    // parsed entity as msg.obj.
                    listBean.addAll((List<ProductEntity.ListBean.ProductListBean>) msg.obj);
                }
                // Both adapters are created together in message 1, so checking one covers both;
                // before the first successful load there is nothing to notify.
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                    linerAdapter.notifyDataSetChanged();
                }
            } else if (msg.what == 3) {
                // The empty-state view is shown only for a non-load-more reload whose list is
                // empty.
                if (!flag) {
                    if (listBean.size() == 0) {
                        mBinding.loadend.setVisibility(View.VISIBLE);
                    }
                }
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
            // Click listeners are set again after every message because message 1 replaces the
            // adapters. This is skipped when the latest reply had no products.
            if (productAdapter != null && productEntity.getList().getProduct_list().size() > 0) {
                ProductItemOnclick();
            }
            // Every message ends all three indicators, whichever branch ran.
            stopLoad();
            mBinding.refresh.finishRefresh();
            mBinding.refresh.finishRefreshLoadMore();
        }
    };

    /**
     * 产品详细信息
     */
    private void ProductItemOnclick() {
        // The listener reads listBean at click time, so it follows the list even after it is
        // replaced or appended to. The position is used as an index into it.
        productAdapter.setOnItemClickLitener(new ProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBean.get(position).getProduct_id());
                StartActivity(ActivityProductDetail.class, bundle);
            }
        });
        // linerAdapter is created alongside productAdapter in message 1, so after message 1 both
        // get a listener.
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

    /***
     * 轮播图
     */
    private void initCycle() {
        // Converts the carousel entries of the latest response into the maps the cycle view takes,
        // one map per entry in order.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < productEntity.getList().getCarousel().size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            // The "id" key holds the entry's link URL, not a numeric id; click routing reads links
            // from productEntity by position instead.
            map.put("id", productEntity.getList().getCarousel().get(i).getUrl());
            map.put("image", productEntity.getList().getCarousel().get(i).getThumbnail());
            list.add(map);
        }
        // The cycle view gets the image list together with the listener that loads and routes each
        // image.
        mBinding.ivCarousel.setImageResources(list, mAdCycleViewListener);
    }

    private ImageCycleViewHome1.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewHome1.ImageCycleViewListener() {

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Image loading is delegated to BaseFragment's LoadImage.
            LoadImage(imageView, imageURL);
        }

        @Override
        public void onImageClick(Map<String, String> info, int postion, View imageView) {
            Bundle bundle = new Bundle();
            // The link text chooses the screen, checked in order: news_detail, need_detail,
            // company_home, product_detail, and otherwise a web page. The first match wins, and
            // the link is read from the latest parsed response at that position.
            if (productEntity.getList().getCarousel().get(postion).getUrl().contains("news_detail")) {
                // The id is the text after "&id=", e.g. a link ending in "&id=25" gives "25".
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
                // Links matching none of the keywords open in the web screen with the full URL.
                bundle.putString("url", productEntity.getList().getCarousel().get(postion).getUrl());
                StartActivity(ActivityWeb.class, bundle);
            }

        }
    };

    /**
     * Only defers to the superclass; nothing is reloaded on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
