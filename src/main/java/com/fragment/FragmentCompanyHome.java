/*
 * Shows a company's home page: a header with coupons, an ad image, a product-center grid and a
 * three-tab top-three ranking, placed above a paged two-column product grid. Every request goes
 * through httpGetRequset with a request code: 0 for page loads (refresh or load more) and 1 for
 * ranking tab switches. responseSucceed uses that code and the fag flag to choose between
 * rebuilding the header, appending a page or redrawing only the ranking. The latest parsed
 * response sits in entity, and the product paging state sits in page and fag. onActivityCreated
 * reads the "id" argument, wires the views, then triggers the first refresh.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityProductDetail;
import com.adapter.FragmentCompanyNewCouponAdapter;
import com.adapter.FragmentCompanyNewProductAdapter;
import com.adapter.FragmentCompanyNewProductCenterAdapter;
import com.base.BaseCompanyFragment;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.custom.FullyGridLayoutManager;
import com.entity.CompanyNewEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.CompanyHomeHeadBinding;
import org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeBinding;

/**
 * 企业详情页首页
 */
public class FragmentCompanyHome extends BaseCompanyFragment implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public FragmentFragmentCompanyHomeBinding binding = null;
    /**
     * Bound to the separately inflated head view, not to binding's root; that view reaches the
     * screen only as the product adapter's header.
     */
    public CompanyHomeHeadBinding viewbinding = null;
    private CompanyNewEntity entity = new CompanyNewEntity();//实体类
    private FragmentCompanyNewProductAdapter adapter_product;
    private FragmentCompanyNewProductCenterAdapter adapter_product_center;
    private FragmentCompanyNewCouponAdapter adapter_coupon;
    /**
     * Holds the most recently created instance; it is assigned in onActivityCreated.
     */
    public static FragmentCompanyHome fragment;
    /**
     * Company id from the fragment arguments, placed in every request URL.
     */
    private String id = "";

    /**
     * 默认传1        代表销量榜     2代表收藏榜   3代表增长榜
     */
    private int type = 1;

    /**
     * 默认1页
     */
    private int page = 1;

    /**
     * true  表示加载更多
     */
    private boolean fag = false;

    /**
     * Working copy of the response's top list; the ranking click listeners read it when clicked,
     * so they open whatever initMark last stored.
     */
    private List<CompanyNewEntity.ListBean.TopListBean> list = new ArrayList<>();
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_company_home, container, false);
        // Inflated with no parent because it is attached later through
        // adapter_product.addHeaderView; it must exist before initView runs.
        view = View.inflate(context, R.layout.company_home_head, null);
        viewbinding = DataBindingUtil.bind(view);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment = this;
        // The arguments must carry "id"; initView and onRefresh depend on it being set first.
        id = getArguments().getString("id");
        initView();
        onRefresh();
    }

    private void initView() {
        // Starts with no data; getUrlData fills it through setNewData after the first page-1
        // response.
        adapter_product = new FragmentCompanyNewProductAdapter(context, null);
        adapter_product.addHeaderView(view);
        binding.swipe.setOnRefreshListener(this);
        adapter_product.setOnLoadMoreListener(this);
        adapter_product.isFirstOnly(false);
        binding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        // Each tab clears all highlights, marks itself and requests that ranking with request code
        // 1; the field type is not changed, so paged product requests keep using its value.
        viewbinding.rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                viewbinding.rel1Tv.setTextColor(getResources().getColor(R.color.app_indicator));
                viewbinding.rel1View.setBackgroundColor(getResources().getColor(R.color.app_indicator));
                initMarkData(1);
            }
        });

        viewbinding.rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                viewbinding.rel2Tv.setTextColor(getResources().getColor(R.color.app_indicator));
                viewbinding.rel2View.setBackgroundColor(getResources().getColor(R.color.app_indicator));
                initMarkData(2);
            }
        });

        viewbinding.rel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                viewbinding.rel3Tv.setTextColor(getResources().getColor(R.color.app_indicator));
                viewbinding.rel3View.setBackgroundColor(getResources().getColor(R.color.app_indicator));
                initMarkData(3);
            }
        });
    }

    /**
     * 请求数据
     */
    private void initData() {
        startLoad(3);
        // Example: id "5", type 1, page 2 gives "apps/company/detail?id=5&token=…&type=1&page=2".
        String url = "apps/company/detail?id=" + id + "&token=" + UserUntil.getToken(context) + "&type=" + type + "&page=" + page;
        // Request code 0 marks this as a product page load; the swipe layout is passed along with
        // it.
        httpGetRequset(this, url, CompanyNewEntity.class, binding.swipe, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            // Only responses whose code is "40000" are parsed; other codes are ignored, and a body
            // that is not JSON or lacks code is caught and printed.
            if (new JSONObject(s).getString("code").equals("40000")) {
                entity = com.alibaba.fastjson.JSONObject.parseObject(s, CompanyNewEntity.class);
                // Code 0 with fag false rebuilds the header and first page, code 0 with fag true
                // appends a page, and code 1 only redraws the ranking.
                if (type == 0) {
                    if (!fag) {
                        getUrlData();
                    } else {
                        getUrlAddData();
                    }
                } else if (type == 1) {
                    initMark();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one loaded page; an empty page ends paging. page keeps its incremented value either
     * way.
     */
    private void getUrlAddData() {
        adapter_product.addData(entity.getList().getProduct_list());
        if (entity.getList().getProduct_list().size() == 0) {
            // loadComplete stops further load-more requests, and the item_head footer marks the
            // end of the list.
            adapter_product.loadComplete();
            View view = View.inflate(context, R.layout.item_head, null);
            adapter_product.addFooterView(view);
        }
    }

    /**
     * Rebuilds the whole header and resets the grid from a page-1 response.
     */
    private void getUrlData() {
        // The horizontal coupon list is shown only when the response has coupons; otherwise it is
        // hidden.
        if (entity.getList().getCompany_coupon().size() > 0) {
            viewbinding.recyclerviewCoupon.setVisibility(View.VISIBLE);
            LinearLayoutManager ll = new LinearLayoutManager(context);
            ll.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewbinding.recyclerviewCoupon.setLayoutManager(ll);
            adapter_coupon = new FragmentCompanyNewCouponAdapter(context, entity.getList().getCompany_coupon());
            viewbinding.recyclerviewCoupon.setAdapter(adapter_coupon);
        }else{
            viewbinding.recyclerviewCoupon.setVisibility(View.GONE);
        }
        // The ad image is hidden when ad_img is empty. Otherwise it is loaded, and a click opens
        // the product detail for the ad's product_id.
        if (entity.getList().getCompany_ad().getAd_img().equals("")) {
            viewbinding.imgHead.setVisibility(View.GONE);
        } else {
            LoadImage(viewbinding.imgHead, entity.getList().getCompany_ad().getAd_img());
            viewbinding.imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // entity is read at click time, so the click uses the newest response,
                    // including one from a ranking tab switch.
                    bundle.putString("id", entity.getList().getCompany_ad().getProduct_id());
                    StartActivity(ActivityProductDetail.class, bundle);
                }
            });
        }

        if (entity.getList().getAd_list().size() > 0) {
            viewbinding.recyclerviewProductCenter.setVisibility(View.VISIBLE);
            // The product center is a two-column grid, hidden when ad_list is empty.
            viewbinding.recyclerviewProductCenter.setLayoutManager(new FullyGridLayoutManager(context, 2));
            adapter_product_center = new FragmentCompanyNewProductCenterAdapter(context, entity.getList().getAd_list());
            viewbinding.recyclerviewProductCenter.setAdapter(adapter_product_center);
        } else {
            viewbinding.recyclerviewProductCenter.setVisibility(View.GONE);
        }

        viewbinding.rel1Tv.setText("销量榜");
        viewbinding.rel2Tv.setText("收藏榜");
        viewbinding.rel3Tv.setText("增长榜");
        // Each refresh returns the tabs to the first one highlighted and draws the ranking from
        // this response.
        reset();
        viewbinding.rel1Tv.setTextColor(getResources().getColor(R.color.app_indicator));
        viewbinding.rel1View.setBackgroundColor(getResources().getColor(R.color.app_indicator));
        initMark();
        viewbinding.relTuijian.setVisibility(View.VISIBLE);
        // Layout manager and adapter are set again on every refresh, and setNewData replaces any
        // pages appended earlier.
        adapter_product.setNewData(entity.getList().getProduct_list());
        binding.recyclerviewProduct.setLayoutManager(new FullyGridLayoutManager(context, 2));
        binding.recyclerviewProduct.setAdapter(adapter_product);
        // Removes the end-of-list footer that getUrlAddData may have added, so paging can resume
        // after a refresh.
        adapter_product.removeAllFooterView();
        // Example: an empty product_list hides relTuijian, even though it was made visible a few
        // lines earlier.
        if (entity.getList().getProduct_list().size() > 0) {
            viewbinding.relTuijian.setVisibility(View.VISIBLE);
        } else {
            viewbinding.relTuijian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Returns paging to page 1 and clears fag so the response goes to getUrlData.
        page = 1;
        fag = false;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after a refresh page is 1, so the first load-more requests page 2, and the
        // response goes to getUrlAddData.
        fag = true;
        page = page + 1;
        initData();
    }

    /**
     * 显示榜单前三名
     */
    private void initMark() {
        // Shows the top list: none hides both ranking rows; one fills only the first slot; two add
        // linProductTwo; three or more fill lin2 and lin3 inside linProductThree. Items after the
        // third are not shown.
        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(entity.getList().getTop_list());
        if (list.size() == 0) {
            viewbinding.lin.setVisibility(View.GONE);
            viewbinding.linCategory.setVisibility(View.GONE);
        } else if (list.size() > 0) {
            viewbinding.lin.setVisibility(View.VISIBLE);
            viewbinding.linCategory.setVisibility(View.VISIBLE);
            viewbinding.linProductThree.setVisibility(View.GONE);
            // INVISIBLE keeps the second slot's space when there is only one item; the size 2
            // branch makes it visible.
            viewbinding.linProductTwo.setVisibility(View.INVISIBLE);
            viewbinding.lin1Tv1.setText(list.get(0).getTitle());
            viewbinding.lin1Tv2.setText("¥ " + list.get(0).getPrice());
            viewbinding.lin1Tv3.setText(list.get(0).getSale_num());
            LoadImage(viewbinding.lin1Img, list.get(0).getImg());
            viewbinding.lin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", list.get(0).getProduct_id());
                    StartActivity(ActivityProductDetail.class, bundle);
                }
            });
            if (list.size() == 2) {
                viewbinding.linProductTwo.setVisibility(View.VISIBLE);
                viewbinding.linProductTwoTv1.setText(list.get(1).getTitle());
                viewbinding.linProductTwoTv2.setText("¥ " + list.get(1).getPrice());
                viewbinding.linProductTwoTv3.setText(list.get(1).getSale_num());
                LoadImage(viewbinding.linProductTwoImg, list.get(1).getImg());
                viewbinding.linProductTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", list.get(1).getProduct_id());
                        StartActivity(ActivityProductDetail.class, bundle);
                    }
                });
            } else if (list.size() >= 3) {
                viewbinding.linProductTwo.setVisibility(View.GONE);
                viewbinding.linProductThree.setVisibility(View.VISIBLE);
                viewbinding.lin2Tv1.setText(list.get(1).getTitle());
                viewbinding.lin2Tv2.setText("¥ " + list.get(1).getPrice());
                viewbinding.lin2Tv3.setText(list.get(1).getSale_num());
                LoadImage(viewbinding.lin2Img, list.get(1).getImg());
                viewbinding.lin2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", list.get(1).getProduct_id());
                        StartActivity(ActivityProductDetail.class, bundle);
                    }
                });

                viewbinding.lin3Tv1.setText(list.get(2).getTitle());
                viewbinding.lin3Tv2.setText("¥ " + list.get(2).getPrice());
                viewbinding.lin3Tv3.setText(list.get(2).getSale_num());
                LoadImage(viewbinding.lin3Img, list.get(2).getImg());
                viewbinding.lin3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", list.get(2).getProduct_id());
                        StartActivity(ActivityProductDetail.class, bundle);
                    }
                });
            }
        }
    }

    /**
     * Uses its own type and a fixed page 1 with request code 1 and no swipe layout. The response
     * replaces entity but only redraws the ranking, so the product grid and page stay as they
     * were.
     */
    private void initMarkData(int type) {
        startLoad(3);
        String url = "apps/company/detail?id=" + id + "&token=" + UserUntil.getToken(context) + "&type=" + type + "&page=1";
        httpGetRequset(this, url, CompanyNewEntity.class, null, 1);
    }

    /**
     * Sets all three tabs to black text and a white underline before one is highlighted.
     */
    private void reset() {
        viewbinding.rel1Tv.setTextColor(getResources().getColor(R.color.black));
        viewbinding.rel2Tv.setTextColor(getResources().getColor(R.color.black));
        viewbinding.rel3Tv.setTextColor(getResources().getColor(R.color.black));
        viewbinding.rel1View.setBackgroundColor(getResources().getColor(R.color.app_backgroud_white));
        viewbinding.rel2View.setBackgroundColor(getResources().getColor(R.color.app_backgroud_white));
        viewbinding.rel3View.setBackgroundColor(getResources().getColor(R.color.app_backgroud_white));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports whether the product grid can scroll in the given direction; returns false when
        // there is no grid.
        return binding.recyclerviewProduct != null && binding.recyclerviewProduct.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        // Passes the fling distance y to the product grid as a smooth scroll; duration is not
        // used.
        if (binding.recyclerviewProduct != null) {
            binding.recyclerviewProduct.smoothScrollBy(0, y);
        }
    }

}
