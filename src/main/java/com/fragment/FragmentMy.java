/*
 * Member-center screen. It loads the member profile through MemberPresenter, which answers via
 * getRefreshView or getError. On success the parsed MemberEntity is stored and a handler message
 * makes LoadData fill the header and three lists from sections 0, 1 and 2. Separately, the RongIM
 * unread count is fetched first, and only on success is the server message count requested; the
 * handler then combines both to show or hide the badge on this fragment and on the home activity.
 * Child screens opened for a result make onActivityResult reload the profile when a matching
 * request/result code pair returns.
 */
package com.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.MyApplication;
import com.activity.ActivityAboutApp;
import com.activity.ActivityAdvertisement;
import com.activity.ActivityCompanyAdd;
import com.activity.ActivityLogin;
import com.activity.ActivityMainHome;
import com.activity.ActivityMyConnection;
import com.activity.ActivityMyMessage;
import com.activity.ActivityOrder;
import com.activity.ActivityPcBackstage;
import com.activity.ActivityPersonData;
import com.activity.ActivityShoppingCar;
import com.adapter.MemberCommonAdapter;
import com.adapter.MemberMoreAdapter;
import com.adapter.MemberWaitPayAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.entity.MemberEntity;
import com.zalmevan.presenter.MemberPresenter;
import com.zalmevan.view.MemberView;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentFragmentMyBinding;

public class FragmentMy extends BaseFragment implements MemberView {

    /**
     * Set to this instance in onActivityCreated so other classes can reach the fragment
     * statically.
     */
    public static FragmentMy mFragmentMy = null;
    public FragmentFragmentMyBinding mBinding = null;
    /**
     * Like balance, this is refreshed from member_info on each successful profile response and
     * stays empty until the first one.
     */
    public static String invite_code = "";
    private MemberCommonAdapter commonAdapter;
    private MemberMoreAdapter memberMoreAdapter;
    /**
     * Holds the "list" object of the latest message-count reply; it is written on the OkHttp
     * callback thread and read later by mHander.
     */
    private JSONObject jsonObject;
    public static String balance = "";//账户余额
    /**
     * RongIM unread count, assigned before requestNum is called so the handler compares against
     * the current value.
     */
    private int rongcount = 0;
    private MemberWaitPayAdapter memberWaitPayAdapter;
    /**
     * Starts as an empty entity and is replaced on each successful parse; LoadData and the header
     * click listener read whatever it holds at that moment.
     */
    private MemberEntity memberEntity=new MemberEntity();
    /**
     * 会员中心请求码_REQUEST
     */
    public static final int REQUEST_FRAGMENTMY = 0;
    /**
     * 会员中心结果码_RESULT
     */
    public static final int RESULT_FRAGMENTMY = 1;
    /**
     * 消息数量请求码_REQUEST
     */
    public static final int REQUEST_MSG_NUM = 2;
    /**
     * 消息数量结果码_RESULT
     */
    public static final int RESULT_MSG_NUM = 3;
    /**
     * 提交申请请求码_REQUEST
     */
    public static final int REQUEST_APPLY = 4;
    /**
     * 提交申请结果码_RESULT
     */
    public static final int RESULT_APPLY = 5;

    /**
     * Moves work from network callbacks onto the handler's thread for view updates; RESULT_MSG_NUM
     * and RESULT_FRAGMENTMY are reused here as message codes.
     */
    private Handler mHander = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == RESULT_MSG_NUM) {
                // The badge shows when the server count is not the string "0" or the RongIM count
                // is non-zero. For example, count "0" with rongcount 2 takes the second branch and
                // shows it, while count "0" with rongcount 0 reaches the else and hides it.
                if (!jsonObject.optString("count").equals("0") && rongcount != 0) {
                    //消息数量大于0;融云未读消息数量大于0
                    ActivityMainHome.mMainHomeActivity.mBinding.TvNum.setVisibility(View.VISIBLE);
                    mBinding.TvNum.setVisibility(View.VISIBLE);
                } else if (jsonObject.optString("count").equals("0") && rongcount != 0) {
                    //融云未读消息数量大于0 
                    ActivityMainHome.mMainHomeActivity.mBinding.TvNum.setVisibility(View.VISIBLE);
                    mBinding.TvNum.setVisibility(View.VISIBLE);
                } else if (!jsonObject.optString("count").equals("0") && rongcount == 0) {
                    //消息数量大于0  
                    ActivityMainHome.mMainHomeActivity.mBinding.TvNum.setVisibility(View.VISIBLE);
                    mBinding.TvNum.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE, so the badge keeps its layout space.
                    ActivityMainHome.mMainHomeActivity.mBinding.TvNum.setVisibility(View.INVISIBLE);
                    mBinding.TvNum.setVisibility(View.INVISIBLE);
                }
            } else if (msg.what == RESULT_FRAGMENTMY) {
                LoadData();
            }
        }

        ;
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_my, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFragmentMy = this;
        if (UserUntil.isLogin(context)) {
        }
        // The loading indicator started here is stopped in getRefreshView or getError when the
        // presenter answers.
        startLoad(4);
        initRongYunNum();
        initData();
        initView();
        initClick();
    }
    //下拉刷新
    private void initView() {
        // Only pull-down refresh is enabled; load-more is switched off.
        mBinding.refresh.setLoadMore(false);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                startLoad(4);
                initData();
                // The refresh spinner is finished immediately rather than when data arrives; the
                // startLoad indicator covers the wait instead.
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();

            }

            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);

            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes data after returning from any screen; initClick sets
        // the same listeners again, replacing the previous ones.
        initData();
        initClick();
        initRongYunNum();

    }

    private void LoadData() {
        Log("aaa");
        // LoadData expects list, member_info and at least three sections in memberEntity.
        if (!TextUtils.isEmpty(memberEntity.getList().getMember_info().getHead_pic())) {
            LoadImage(mBinding.ivHead, memberEntity.getList().getMember_info().getHead_pic());
        } else {
            mBinding.ivHead.setBackgroundResource(R.mipmap.ic_head_bg);
        }
        mBinding.tvUsername.setText(memberEntity.getList().getMember_info().getUsername());
        // Section 0 feeds a 5-column grid, section 1 a 4-column vertical staggered grid whose
        // adapter also gets the company id, and section 2 a vertical list.
        memberWaitPayAdapter = new MemberWaitPayAdapter(R.layout.recyclerview_member_wait_item, memberEntity.getList().getSection().get(0).getSection_items(), context);
        mBinding.rvAllorder.setAdapter(memberWaitPayAdapter);
        mBinding.rvAllorder.setLayoutManager(new GridLayoutManager(context, 5));
        commonAdapter = new MemberCommonAdapter(R.layout.recyclerview_member_commom_item, memberEntity.getList().getSection().get(1).getSection_items(), context,memberEntity.getList().getMember_info().getCompany_id());
        mBinding.rvCommon.setAdapter(commonAdapter);
        mBinding.rvCommon.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        memberMoreAdapter = new MemberMoreAdapter(context, memberEntity.getList().getSection().get(2).getSection_items());
        mBinding.rvMore.setAdapter(memberMoreAdapter);
        mBinding.rvMore.setLayoutManager(new LinearLayoutManager(context));
        memberMoreAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int i) {
                // Looks up the tapped item by position in section 2 of the current memberEntity.
                MemberEntity.ListBean.SectionBean.SectionItemsBean sectionItemsBean = memberEntity.getList().getSection().get(2).getSection_items().get(i);
                // Proceeds only when CommonUntil.onClick() returns false.
                if (!CommonUntil.onClick()) {
                    // Each href is compared separately, so an unmatched value opens nothing;
                    // company_status and company_apply open the same activity with a different
                    // "company_apply" extra.
                    if (sectionItemsBean.getHref().equals("about")) {
                        context.startActivity(new Intent(context, ActivityAboutApp.class));
                    }
                    if (sectionItemsBean.getHref().equals("welcome")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("stringurl", "guide");
                        MyApplication.okHttpManage.StartActivity(context, ActivityAdvertisement.class, bundle);
                    }
                    if (sectionItemsBean.getHref().equals("company_status")) {
                        Bundle bund = new Bundle();
                        bund.putString("company_apply", "company_status");
                        StartActivity(ActivityCompanyAdd.class, bund);
                    }
                    if (sectionItemsBean.getHref().equals("backstage")) {
                        StartActivity(ActivityPcBackstage.class);
                    }
                    if (sectionItemsBean.getHref().equals("company_apply")) {
                        Bundle bund = new Bundle();
                        bund.putString("company_apply", "company_apply");
                        StartActivity(ActivityCompanyAdd.class, bund);
                    }
                }
            }
        });
    }

    private void initRongYunNum() {
        // requestNum runs only in onSuccess, so a RongIM error leaves the badge as it was.
        RongIM.getInstance().getRongIMClient().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                rongcount = integer;
                requestNum();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    private void initClick() {
        mBinding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityMyConnection.class);
            }
        });
        mBinding.ivG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityShoppingCar.class);
            }
        });
        mBinding.rlAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityOrder.class);
            }
        });
        mBinding.rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // Passes the whole current entity; REQUEST_FRAGMENTMY lets onActivityResult reload
                // when the screen returns RESULT_FRAGMENTMY.
                bundle.putSerializable("myInfo",memberEntity);
                StartActivityForResult(ActivityPersonData.class,bundle,REQUEST_FRAGMENTMY);
            }
        });
        mBinding.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // A RESULT_MSG_NUM reply from the message screen triggers a reload in
               // onActivityResult.
               StartActivityForResult(ActivityMyMessage.class,REQUEST_MSG_NUM);
            }
        });
    }

    private void initData() {
        // A new presenter is made per call; its reply arrives through getRefreshView or getError.
        new MemberPresenter(this,context).load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three matched pairs perform the same reload; any other pair skips straight to
        // stopLoad.
        if (requestCode == REQUEST_FRAGMENTMY && resultCode == RESULT_FRAGMENTMY) {//用于更新个人资料数据
            initData();
            Log("xx刷新方法initData");
        } else if (requestCode == REQUEST_MSG_NUM && resultCode == RESULT_MSG_NUM) {//用于更新消息数目
            initData();
            Log("xx刷新消息数目  ");
        } else if (requestCode == REQUEST_APPLY && resultCode == RESULT_APPLY) {//用于提交申请后刷新
            initData();
            Log("xx提交申请刷新  ");
        }
        // Runs on every result, whatever the codes.
        stopLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //消息数量
    private void requestNum() {
        // The token is sent as a query parameter.
        Call call = getHttpCall("apps/member/message?token=" + UserUntil.getToken(context));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // This runs on the OkHttp callback thread, so the badge update is handed to
                // mHander instead of touching views here.
                String s = response.body().string();
                Log(s + "-----9999");
                try {
                    JSONObject jo = new JSONObject(s);
                    // "40000" is the success code checked in every response in this screen.
                    if (jo.optString("code").equals("40000")) {
                        jsonObject = jo.optJSONObject("list");
                        mHander.sendEmptyMessage(RESULT_MSG_NUM);
                    } else {
                        Toast(jo.optString("hint").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment becomes visible again only the badge is refreshed, not the profile.
        if (!hidden) {
            initRongYunNum();
        }


    }


    @Override
    public void getRefreshView(String response) {
        stopLoad();
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.optString("code").equals("40000")) {
                // The body is parsed twice: with org.json to read the code, then with fastjson
                // into MemberEntity.
                memberEntity=JSON.parseObject(response,MemberEntity.class);
                balance=memberEntity.getList().getMember_info().getBalance();
                invite_code=memberEntity.getList().getMember_info().getInvite_code();
                mHander.sendEmptyMessage(RESULT_FRAGMENTMY);
            } else if(obj.optString("code").equals("40004")) {
                UserUntil.OutLogin(context);
                StartActivity(ActivityLogin.class);
            }else{
                // getString throws JSONException when "hint" is absent; the catch below handles
                // it.
                Toast(obj.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getError(int code) {
        stopLoad();
        // Only code 400 shows a message; other codes just stop the loader.
        if(code==400){
            Toast("访问网络失败！");
        }
    }
}
