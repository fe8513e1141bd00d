/*
 * Shows one tab of a merchant's coupon list, loaded page by page from the server, and lets the
 * user add a coupon or invalidate the checked ones. The "id" argument sets the list type sent with
 * each request and hides the bottom button when it is "3". Tab visibility, pull-to-refresh and
 * refresh() all restart at page 1, while load-more moves to the next page. Replies come back
 * through responseSucceed, where tag 0 is a list page and tag 1 is an invalidation. The fields
 * page, flag and list carry the paging state from each request to its reply.
 */
package com.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityAddNewCoupon;
import com.adapter.CouponManageAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.common.broadcast.BroadcastManager;
import com.entity.CouponManageEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.DialogProductManageShowBinding;
import org.obvaren.zgzye.databinding.FragmentCouponManageBinding;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentCouponManage extends BaseFragment implements IHttpRequest {

    private FragmentCouponManageBinding binding = null;
    /**
     * List type taken from the fragment arguments and sent as the "type" query parameter; it stays
     * "" when no arguments are given.
     */
    private String id = "";
    /**
     * One-based page number for the next list request.
     */
    private int page = 1;
    private CouponManageEntity couponManageEntity = new CouponManageEntity();
    /**
     * Rows shown by the adapter: replaced by a first page, appended to by later pages.
     */
    private List<CouponManageEntity.ListBean.CouponListBean> list = new ArrayList<CouponManageEntity.ListBean.CouponListBean>();
    /**
     * True while the pending list request is a load-more, false for a first page; responseSucceed
     * uses it to choose between appending and replacing.
     */
    private boolean flag = false;
    /**
     * Built only when a first page arrives, so it is null until then; getCouponId reads it
     * directly.
     */
    public CouponManageAdapter adapter = null;
    private View view;
    /**
     * Read from preferences on every fetch; "true" puts the list and the bottom button into
     * invalidate mode, any other value into add mode.
     */
    private String isEdit = "false";
    private Dialog dialog_tips;
    private View dialog_tips_view;
    /**
     * Comma-joined ids of the checked coupons, set by getCouponId before submit posts them.
     */
    private String coupon_id = "";

    private DialogProductManageShowBinding dialogProductManageShowBinding = null;

    public FragmentCouponManage() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_manage, container, false);

        if (id.equals("3")) {
            binding.relBottom.setVisibility(View.GONE);
        } else {
            binding.relBottom.setVisibility(View.VISIBLE);
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initDialog();
        initClick();
    }

    /**
     * @return void
     * @Description 为控件加载数据
     */
    private void initData() {
        // Reading the mode here means a mode change shows up on the next reload without rebuilding
        // the fragment.
        isEdit = LSharePreference.getInstance(context).getString("coupon_manage_flag");
        // For example, the second page of type 1 requests "...&page=2&type=1"; tag 0 routes the
        // reply to the list branch of responseSucceed.
        String url = "apps/merchants/couponList?token=" + UserUntil.getToken(context) + "&page=" + page + "&type=" + id;
        httpGetRequset(this, url, CouponManageEntity.class, null, 0);
    }

    private void initDialog() {
        dialog_tips_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show, null);
        dialogProductManageShowBinding = DataBindingUtil.bind(dialog_tips_view);
        dialog_tips = new AlertDialog.Builder(context).setView(dialog_tips_view).create();
        dialog_tips.setCanceledOnTouchOutside(false);
        dialogProductManageShowBinding.title.setText("确定失效");
        dialogProductManageShowBinding.content.setText("失效后优惠券将不能被领取,但已被领取的优惠券仍有效");
        dialogProductManageShowBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_tips.dismiss();
            }
        });
        dialogProductManageShowBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts whatever coupon_id holds at that moment.
                submit();
            }
        });
    }

    /**
     * @return void
     * @Description 控件点击监听
     */
    private void initClick() {

        // Load-more starts on and is switched off in responseSucceed once a page comes back short
        // or empty.
        binding.refresh.setLoadMore(true);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                binding.refresh.setLoadMore(true);
                // Stale rows are cleared at once so they are not shown while page 1 reloads; the
                // adapter exists whenever the list is non-empty.
                if (list.size() > 0) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                flag = false;
                page = 1;
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                startLoad(1);
                flag = true;
                // For example, page 1 becomes 2, and flag makes the reply append rather than
                // replace.
                page = page + 1;
                initData();
            }
        });

        binding.relBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action follows the label that responseSucceed set from isEdit: the add label
                // opens the add screen, and the invalidate label posts the checked coupons.
                if (binding.relBottomTv.getText().toString().equals("添加优惠券")) {
                    StartActivity(ActivityAddNewCoupon.class);
                } else if (binding.relBottomTv.getText().toString().equals("使失效")) {
                    coupon_id = getCouponId();
                    // An empty result means no row is checked, so nothing is posted.
                    if (coupon_id.equals("")) {
                        Toast("请选择优惠券");
                    } else {
                        submit();
                    }
                }
            }
        });
    }

    @Override
    public void responseSucceed(int type, String result, Object mClass) {

        // Runs for every reply, including failed ones, so the loading indicator always stops.
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only code "40000" counts as success; any other code shows the server's "hint" text.
            if (jsonObject.getString("code").equals("40000")) {
                if (type == 0) {
                    couponManageEntity = JSON.parseObject(result, CouponManageEntity.class);
                    if (flag) {
                        // An empty later page means there are no more rows, so load-more is
                        // switched off and nothing is appended.
                        if (couponManageEntity.getList().getCoupon_list().size() == 0) {
                            binding.refresh.setLoadMore(false);
                        } else {
                            list.addAll(couponManageEntity.getList().getCoupon_list());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A first page of 10 or more rows enables load-more. A few lines below,
                        // the same rule is applied again to the stored list.
                        if (couponManageEntity.getList().getCoupon_list().size() >= 10) {
                            binding.refresh.setLoadMore(true);
                        } else {
                            binding.refresh.setLoadMore(false);
                        }
                        // The list field takes the parsed list by reference, so the adapter built
                        // below shares the same list that later load-more pages append to.
                        list = couponManageEntity.getList().getCoupon_list();
                        if (list.size() < 10) {
                            binding.refresh.setLoadMore(false);
                        } else {
                            binding.refresh.setLoadMore(true);
                        }
                        for (int i = 0; i < list.size(); i++) {
                            // Clears all selections, so no coupon stays checked after a reload.
                            list.get(i).setCheck(false);
                        }
                        if (isEdit.equals("true")) {
                            binding.relBottomTv.setText("使失效");
                            binding.relBottomTv.setTextColor(getResources().getColor(R.color.app_text_white));
                            binding.relBottom.setBackgroundResource(R.drawable.btn_selector);
                        } else {
                            binding.relBottomTv.setText("添加优惠券");
                            binding.relBottomTv.setTextColor(getResources().getColor(R.color.app_text_price));
                            binding.relBottom.setBackgroundResource(R.drawable.bg_dark);
                        }
                        // A new adapter and header view are created for every first page;
                        // removeAllHeaderView keeps the header count at exactly one.
                        adapter = new CouponManageAdapter(context, list, isEdit, id);
                        view = View.inflate(context, R.layout.recyclerview_couponmanage_headview, null);
                        adapter.removeAllHeaderView();
                        adapter.addHeaderView(view);
                        binding.rvorder.setLayoutManager(new LinearLayoutManager(context));
                        binding.rvorder.setAdapter(adapter);
                    }
                    // Both indicators are finished, whichever gesture started the request.
                    binding.refresh.finishRefresh();
                    binding.refresh.finishRefreshLoadMore();
                } else if (type == 1) {
                    // A tag 1 reply confirms an invalidation; the broadcast below passes the
                    // result on instead of reloading here.
                    Toast(jsonObject.getString("hint"));
                    Intent intent = new Intent();
                    // After an invalidation, "true" makes ActivityCouponManage leave manage mode
                    // and reload the tab.
                    intent.putExtra("flag", "true");
                    BroadcastManager.getInstance(context).sendBroadcast("FRAGMENTCOUPONMANAGE_REFRESH", intent);
                }
            } else {
                Toast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, it reloads from page 1 as a first page.
        if (isVisibleToUser) {
            flag = false;
            page = 1;
            startLoad(1);
            initData();
        }
    }

    /**
     * Public entry point that does the same first-page reload as becoming visible.
     */
    public void refresh() {
        startLoad(1);
        flag = false;
        page = 1;
        initData();
    }

    public void submit() {
        // Sends the token and the comma-joined ids; tag 1 routes the reply to the invalidation
        // branch of responseSucceed.
        String url = "apps/merchants/couponDel";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", coupon_id);
        httpPostRequset(this, url, builder, null, null, 1);
    }

    /**
     * Collects the ids of the checked adapter rows in order and joins them with commas, so checked
     * ids "5" and "9" give "5,9" and no checked row gives "". The local id and list hide the
     * fields of the same names.
     */
    private String getCouponId() {
        String id = "";
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getCheck()) {
                list.add(adapter.getData().get(i).getCoupon_id());
            }
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    id = list.get(i);
                } else {
                    id = id + "," + list.get(i);
                }
            }
        }
        return id;
    }
}
