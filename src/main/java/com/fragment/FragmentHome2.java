/*
 * Builds the home screen from one paged reply of apps/index/index. onActivityCreated starts a
 * location request, sets up the toolbar and cache, fetches page 1, and wires the click and pull
 * listeners. The OkHttp callback parses each reply into mEntitly on a network thread and posts to
 * mHandler. Message 1 rebuilds the carousel, category grid, marquee, company, news, need and
 * product lists, message 2 appends a later page of products, and message 3 only ends the loading
 * indicators. Pull-down resets page to 1 and pull-up raises it, with flag telling the callback
 * which one it serves. A location fix stores latitude and longitude in shared preferences, shows
 * the city and stops updates.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityAskToBuyClassify;
import com.activity.ActivityCategoryProduct;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityInformationDetails;
import com.activity.ActivityInformations;
import com.activity.ActivityInformationsDetails;
import com.activity.ActivityMainHome;
import com.activity.ActivityOverlayMap;
import com.activity.ActivityProductDetail;
import com.activity.ActivitySearch;
import com.activity.ActivityShopClassify;
import com.activity.ActivityWeb;
import com.adapter.homeadapter.HomeOneCategoryAdapter;
import com.adapter.homeadapter.HomeOneInformationAdapter;
import com.adapter.homeadapter.HomeOneNeddAdapter;
import com.adapter.homeadapter.HomeOnePrandAdapter;
import com.adapter.homeadapter.HomeOneProductAdapter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.custom.ACache;
import com.custom.FullyGridLayoutManager;
import com.custom.FullyLinearLayoutManager;
import com.custom.ImageCycleViewHome2;
import com.custom.MarqueeView2;
import com.entity.HomeOneEntitly;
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
import org.obvaren.zgzye.databinding.FragmentHome2Binding;

/**
 * The fragment is its own location listener, so onLocationChanged receives the updates started in
 * initLoc.
 */
public class FragmentHome2 extends BaseFragment implements AMapLocationListener {
    private FragmentHome2Binding mBinding = null;
    /**
     * Holds the last parsed reply and starts empty. Each successful request replaces it whole, and
     * the handler and every item click read from it, so click positions index into the latest
     * reply.
     */
    private HomeOneEntitly mEntitly = new HomeOneEntitly();
    private HomeOneCategoryAdapter mHomeOneCategoryAdapter;
    /**
     * Column count of the category grid, set in initHomeOneCategory from the number of categories.
     */
    private int mNumber;
    private HomeOnePrandAdapter mHomeOnePrandAdapter;
    private HomeOneInformationAdapter mHomeOneInformationAdapter;
    private HomeOneProductAdapter mHomeOneProductAdapter;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;
    /**
     * The 1-based page sent with each request. Load-more raises it before the call, and a failure
     * or error reply lowers it again: if page 3 fails, page returns to 2 and the next pull asks
     * for 3 again.
     */
    private int page = 1;
    private ACache mAcache = null;
    private String home1json;
    /**
     * True while the pending request is a load-more, and false for the first load and for
     * pull-down refresh. The callback reads it to choose between appending and replacing products.
     */
    private Boolean flag = false;
    /**
     * Product rows shown by the grid. The adapter is built on this same object, so appending here
     * and notifying is enough for a new page. A refresh instead assigns a new list, which only the
     * next initProduct picks up.
     */
    private List<HomeOneEntitly.ListBean.ProductBean> list = new ArrayList<>();
    /**
     * Shared by the company, product and news item clicks, each of which assigns a fresh Bundle
     * before filling it.
     */
    private Bundle bundle;
    private HomeOneNeddAdapter mHomeNeddAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mBinding is set here and must exist before the setup in onActivityCreated reads its
        // views.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home2, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLoc();
        // initToolBar must run before initData because it creates mAcache, which initData uses
        // before sending its request. initClick then attaches pull listeners that call initData
        // again.
        initToolBar();
        initData();
        initClick();
    }

    /**
     * Updates keep arriving every two seconds until onLocationChanged stops the client. It does so
     * after a null result or the first result with error code 0; a result with any other error
     * code leaves it polling.
     */
    private void initLoc() {
        //初始化定位
        mLocationClient = new AMapLocationClient(context);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //定位，成功后在回调中停止
        mLocationClient.startLocation();
    }

    private void initJson() {
        home1json = mAcache.getAsString("home1json");
        if (home1json == null) {
            startLoad(4);
            initData();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(home1json);
                if (jsonObject.optString("code").equals("40000")) {
                    mEntitly = JSON.parseObject(home1json, HomeOneEntitly.class);
                    mHandler.sendEmptyMessage(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Besides styling the toolbar, this obtains mAcache, so it has to run before any network
     * request.
     */
    private void initToolBar() {
        mAcache = ACache.get(context);
        mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_home_color));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The carousel height is half the screen width, so a 1080-pixel-wide screen gets a
        // 540-pixel-high carousel.
        layoutParams.height = CommonUntil.getScreenWidth(context) / 2;
        mBinding.ivCarousel.setLayoutParams(layoutParams);
    }

    private void initClick() {
        mBinding.llLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityOverlayMap.class);
            }
        });
        mBinding.llNedd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityAskToBuyClassify.class);
            }
        });
        mBinding.IvSeeks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索页
                Bundle bun = new Bundle();
                // The search screen gets a fixed label under the key "id" rather than a record id.
                bun.putString("id", "商家搜索");
                StartActivity(ActivitySearch.class, bun);
            }
        });
        // Load-more starts enabled. The network callback turns it off when a page has no products
        // and back on when a page has some.
        mBinding.refresh.setLoadMore(true);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新
                flag = false;
                // With page back at 1 and flag false, the callback replaces the product list
                // instead of appending to it.
                page = 1;
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //上拉加载更多
                flag = true;
                //页面累加
                page += 1;
                initData();
            }
        });
        mBinding.llnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityInformations.class);
            }
        });
        mBinding.llCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityShopClassify.class);
            }
        });
        mBinding.llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到产品界面
                ActivityMainHome.mMainHomeActivity.switchFragment(1);
            }
        });
    }

    //网络访问
    private void initData() {
        // The cached reply is dropped before every request and written back only in onResponse, so
        // after a failed request no cached copy remains.
        mAcache.remove("home1json");
        // Only the page query parameter changes between requests.
        Call call = getHttpCall("apps/index/index?page=" + page);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Undoes the increment made by onRefreshLoadMore so the same page is asked for
                // next time; a refresh leaves page at 1.
                if (flag) {
                    page -= 1;
                }
                mHandler.sendEmptyMessage(3);
            }

            // This callback runs on a network thread. The raw body is cached before parsing, so a
            // response without code "40000" is still cached but only stops the spinners. The
            // lists are filled here, while the views are updated only through mHandler.
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read once into this string, which then serves the cache, the log and
                // both parsers.
                String url = response.body().string();
                mAcache.put("home1json", url);
                Log(url + "fragment1");
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    if (jsonObject.optString("code").equals("40000")) {
                        // fastjson maps the whole body onto HomeOneEntitly, replacing the object
                        // that the handler and the listeners read.
                        mEntitly = JSON.parseObject(url, HomeOneEntitly.class);
                        // An empty product array marks the last page. Load-more is turned off and
                        // message 1 rebuilds every section while list is left as it was, so the
                        // grid is rebuilt from the products already held.
                        if (mEntitly.getList().getProduct().size() == 0) {  //判断是否加载 到最底部
                            mBinding.refresh.setLoadMore(false);
                            mHandler.sendEmptyMessage(1);
                        } else {
                            mBinding.refresh.setLoadMore(true);
                            // flag is true only for a load-more request. New products are then
                            // handed to message 2, which appends them to the shared list and
                            // redraws the existing grid adapter, which holds this same list object.
                            if (flag) {
                                mHandler.obtainMessage(2, mEntitly.getList().getProduct()).sendToTarget();
                            } else {
                                // A first load or a refresh replaces the shared list with this
                                // page, and message 1 then builds a new product adapter around it.
                                list = mEntitly.getList().getProduct();
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    } else {
                        // An error reply ends the spinners and gives a load-more's page back, as a
                        // failed call does.
                        if (flag) {
                            page -= 1;
                        }
                        mHandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be read ends them and gives the page back too.
                    if (flag) {
                        page -= 1;
                    }
                    mHandler.sendEmptyMessage(3);
                }
                Log(url);
            }
        });
    }

    private void initNedd() {
        // The need list is taken from mEntitly at build time. Message 1 calls this again for each
        // new reply, creating a fresh adapter each time.
        mHomeNeddAdapter = new HomeOneNeddAdapter(context, mEntitly.getList().getNeed());
        mBinding.rvNedd.setAdapter(mHomeNeddAdapter);
        mBinding.rvNedd.setLayoutManager(new FullyLinearLayoutManager(context));
        mBinding.rvNedd.setItemAnimator(new DefaultItemAnimator());
        initClickNedd();
    }

    private void initClickNedd() {
        mHomeNeddAdapter.setOnItemClickLitener(new HomeOneNeddAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Position indexes the need list of the current mEntitly, which is the same list
                // the adapter was given.
                bundle.putString("id", mEntitly.getList().getNeed().get(position).getNeed_id());
                StartActivity(ActivityAsToBuyDetail.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initFu() {
        // Top items feed the scrolling marquee, and a click on any item opens the news list.
        mBinding.viewfli.startWithList(mEntitly.getList().getTop());
        mBinding.viewfli.setOnItemClickLitener(new MarqueeView2.OnItemClickLitener() {
            @Override
            public void OnItemClick(String string) {
                //跳转到资讯列表页面
                StartActivity(ActivityInformations.class);
            }
        });
    }

    private void initCompany() {
        //公司信息
        mHomeOnePrandAdapter = new HomeOnePrandAdapter(context, mEntitly.getList().getCompany());
        mBinding.rvBrand.setAdapter(mHomeOnePrandAdapter);
        LinearLayoutManager ll = new LinearLayoutManager(context);
        // Companies scroll sideways in a single row.
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvBrand.setLayoutManager(ll);
        mBinding.rvBrand.setItemAnimator(new DefaultItemAnimator());
        initClickBrand();
    }

    private void initClickBrand() {
        mHomeOnePrandAdapter.setOnItemClickLitener(new HomeOnePrandAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                bundle = new Bundle();
                bundle.putString("id", mEntitly.getList().getCompany().get(position).getCompany_id());
                StartActivity(ActivityCompanyNew.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initProduct() {
        //产品信息
        mHomeOneProductAdapter = new HomeOneProductAdapter(context, list);
        mBinding.rvProduct.setAdapter(mHomeOneProductAdapter);
        mBinding.rvProduct.setLayoutManager(new FullyGridLayoutManager(context, 2));
        mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
        initClickProduct();
    }

    private void initClickProduct() {
        mHomeOneProductAdapter.setOnItemClickLitener(new HomeOneProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                bundle = new Bundle();
                // Reads from list, the same object the adapter shows, so positions stay valid
                // after message 2 appends a page.
                bundle.putString("id", list.get(position).getProduct_id());
                StartActivity(ActivityProductDetail.class, bundle);
            }
        });
    }

    private void initInformation() {
        //资讯
        mHomeOneInformationAdapter = new HomeOneInformationAdapter(context, mEntitly.getList().getNews());
        mBinding.rvInformation.setAdapter(mHomeOneInformationAdapter);
        mBinding.rvInformation.setLayoutManager(new FullyLinearLayoutManager(context));
        mBinding.rvInformation.setItemAnimator(new DefaultItemAnimator());
        initClickInformation();
    }

    private void initClickInformation() {
        mHomeOneInformationAdapter.setOnItemClickLitener(new HomeOneInformationAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                bundle = new Bundle();
                // The news detail screen receives only the news id under "id".
                bundle.putString("id", mEntitly.getList().getNews().get(position).getNews_id());
                StartActivity(ActivityInformationsDetails.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initHomeOneCategory() {
        //分类
        mHomeOneCategoryAdapter = new HomeOneCategoryAdapter(context, mEntitly.getList().getCategory());
        mBinding.rvCategory.setAdapter(mHomeOneCategoryAdapter);
        //按分类数量决定每行列数

        if (mEntitly.getList().getCategory().size() <= 3) {
            mNumber = 3;
        } else if (mEntitly.getList().getCategory().size() == 4) {
            mNumber = 4;
        } else if (mEntitly.getList().getCategory().size() == 5) {
            mNumber = 3;

        } else if (mEntitly.getList().getCategory().size() == 6) {
            mNumber = 3;
        } else if (mEntitly.getList().getCategory().size() == 7) {
            mNumber = 4;
        } else if (mEntitly.getList().getCategory().size() == 8) {
            mNumber = 4;
        } else if (mEntitly.getList().getCategory().size() == 9) {
            mNumber = 5;
        } else if (mEntitly.getList().getCategory().size() == 10) {
            mNumber = 5;
        } else if (mEntitly.getList().getCategory().size() == 12) {
            mNumber = 4;
        } else {
            mNumber = 4;
        }

        mBinding.rvCategory.setLayoutManager(new FullyGridLayoutManager(context, mNumber));
        mBinding.rvCategory.setItemAnimator(new DefaultItemAnimator());
        initClickCategory();
    }

    private void initClickCategory() {
        mHomeOneCategoryAdapter.setOnItemClickLitener(new HomeOneCategoryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Both the category id and its name are passed, under "cid" and "title".
                bundle.putString("cid", mEntitly.getList().getCategory().get(position).getCategory_id());
                bundle.putString("title", mEntitly.getList().getCategory().get(position).getName());
                StartActivity(ActivityCategoryProduct.class, bundle);
            }
        });
    }

    private void initCycle() {
        //轮播图
        ArrayList<Map<String, String>> list = new ArrayList<>();
        // Each carousel entry becomes a map with its url under "id" and its thumbnail under
        // "image", and the list goes to the cycle view together with mAdCycleViewListener.
        for (int i = 0; i < mEntitly.getList().getCarousel().size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("id", mEntitly.getList().getCarousel().get(i).getUrl());
            map.put("image", mEntitly.getList().getCarousel().get(i).getThumbnail());
            list.add(map);
        }
        mBinding.ivCarousel.setImageResources(list, mAdCycleViewListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log("xx  mLocationClient.stop();  ");
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
        } else {
            onResume();
            Log("xxonResume ");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //轮播图监听事件
    private ImageCycleViewHome2.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewHome2.ImageCycleViewListener() {
        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Each carousel image is loaded from its URL by the base class's LoadImage.
            LoadImage(imageView, imageURL);//网络图片加载
        }

        @Override
        public void onImageClick(Map<String, String> info, int postion, View imageView) {
            Bundle bundle = new Bundle();
            // The target is chosen by the first of four markers found in the entry's url, using
            // postion against mEntitly's carousel rather than the info map. The id is the text
            // after the first "id=", so a url containing news_detail and ending in id=12 opens the
            // news detail with "12". Any other non-empty url opens whole in the web view.
            if (mEntitly.getList().getCarousel().get(postion).getUrl().contains("news_detail")) {
                String id = mEntitly.getList().getCarousel().get(postion).getUrl().toString().split("id=")[1];
                bundle.putString("id", id);
                StartActivity(ActivityInformationDetails.class, bundle);  //跳转到详情
            } else if (mEntitly.getList().getCarousel().get(postion).getUrl().contains("need_detail")) {
                String id = mEntitly.getList().getCarousel().get(postion).getUrl().toString().split("id=")[1];
                bundle.putString("id", id);
                StartActivity(ActivityAsToBuyDetail.class, bundle);
            } else if (mEntitly.getList().getCarousel().get(postion).getUrl().contains("company_home")) {
                String id = mEntitly.getList().getCarousel().get(postion).getUrl().toString().split("id=")[1];
                bundle.putString("id", id);
                StartActivity(ActivityCompanyNew.class, bundle);  //跳转到详情
            } else if (mEntitly.getList().getCarousel().get(postion).getUrl().contains("product_detail")) {
                String id = mEntitly.getList().getCarousel().get(postion).getUrl().toString().split("id=")[1];
                bundle.putString("id", id);
                StartActivity(ActivityProductDetail.class, bundle);
            } else {
                // An empty url matches none of the markers and does nothing on click.
                if (!mEntitly.getList().getCarousel().get(postion).getUrl().equals("")) {
                    String id = mEntitly.getList().getCarousel().get(postion).getUrl().toString();
                    bundle.putString("url", id);
                    StartActivity(ActivityWeb.class, bundle);
                }
            }
        }
    };
    /**
     * The handler runs on the thread that created the fragment, so views are touched only here.
     * Message 1 rebuilds every section from mEntitly, message 2 appends a loaded page to the
     * product grid, and message 3 only ends the loading view and the refresh and load-more spinners.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Message 1 is posted only after a reply whose code field equals "40000" has been
                // parsed, so mEntitly holds that reply's sections here.
                mBinding.tvToolBar.setText(mEntitly.getList().getWebname().toString());
                if (mEntitly.getList().getCarousel().size() == 0) {
                    mBinding.ivCarousel.setVisibility(View.GONE);
                } else {
                    initCycle();
                }
                if (mEntitly.getList().getNeed().size() > 0) {
                    mBinding.llNedd.setVisibility(View.VISIBLE);
                }
                if (mEntitly.getList().getTop().size() > 0) {
                    mBinding.llTop.setVisibility(View.VISIBLE);
                }
                if (mEntitly.getList().getProduct().size() > 0) {
                    mBinding.llProduct.setVisibility(View.VISIBLE);
                }
                if (mEntitly.getList().getNews().size() > 0) {
                    mBinding.llnews.setVisibility(View.VISIBLE);
                }
                if (mEntitly.getList().getCompany().size() > 0) {
                    mBinding.llCompany.setVisibility(View.VISIBLE);
                }

                // Every section gets a new adapter from the current mEntitly, so a refresh
                // replaces all earlier lists. initProduct uses list, which the callback set before
                // posting.
                initHomeOneCategory();
                initFu();
                initCompany();
                initInformation();
                initNedd();
                initProduct();
                // The scroll view is revealed only by message 1; messages 2 and 3 leave its
                // visibility unchanged.
                mBinding.scrollView.setVisibility(View.VISIBLE);
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
                stopLoad();
            }
            if (msg.what == 2) {
                // The cast matches what onResponse posts, which is the product page from the
                // parsed reply.
                list.addAll((List<HomeOneEntitly.ListBean.ProductBean>) msg.obj);
                mHomeOneProductAdapter.notifyDataSetChanged();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
            if (msg.what == 3) {
                stopLoad();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
        }
    };

    //定位监听
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 counts as a fix. Any other code leaves updates running every 2000
            // ms without logging.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                Log("xx 定位成功  ");
                String locLat = String.valueOf(aMapLocation.getLatitude());
                String locLng = String.valueOf(aMapLocation.getLongitude());
                Log("xx   locLat:  " + locLat + "  loclng: " + locLng);
                // Coordinates are stored as decimal strings under the keys "locLat" and "loclng",
                // spelled exactly as they are here.
                LSharePreference.getInstance(context).setString("locLat", locLat);
                LSharePreference.getInstance(context).setString("loclng", locLng);
                mBinding.tvLoc.setText(aMapLocation.getCity());
                // One good fix is enough, so updates stop here until the client is started again.
                mLocationClient.stopLocation();
            }
        } else {
            Log("xx 定位失败 ");
            // A null result also stops updates, so no retry follows it.
            mLocationClient.stopLocation();
        }
    }
}
