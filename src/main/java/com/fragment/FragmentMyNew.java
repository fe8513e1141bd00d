/*
 * Shows the "my" page: when the user is logged in, MyNewModel fetches the section data and calls
 * back getUrlData with type 7 and the JSON. That reply rebuilds the list adapter and then asks the
 * model for an unread count, which arrives in getRongYunNum. initNum combines that count with
 * message_count to show or hide the badge on the main activity. Data reloads on swipe, on every
 * onResume and after matching activity results.
 */
package com.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityMainHome;
import com.adapter.MyNewAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.DialogCode;
import com.entity.MyNewEntity;
import com.zalmevan.model.MyNewModel;
import com.zalmevan.presenter.MyNewPresenter;
import com.zalmevan.view.IGetRNum;
import com.zalmevan.view.IMyUrlData;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentMyNewBinding;

public class FragmentMyNew extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IMyUrlData, IGetRNum {
    /**
     * Request and result codes are used in pairs: a reload happens only when both match, for
     * example REQUEST_MSG_NUM 2 with RESULT_MSG_NUM 3.
     */
    public final static int REQUEST_FRAGMENTMY = 0;
    public final static int RESULT_FRAGMENTMY = 1;
    public final static int REQUEST_MSG_NUM = 2;
    public final static int RESULT_MSG_NUM = 3;
    public final static int REQUEST_APPLY = 4;
    public final static int RESULT_APPLY = 5;

    private FragmentMyNewBinding mBinding = null;
    /**
     * Set to this instance in onActivityCreated, only when the user is logged in.
     */
    public static FragmentMyNew sFragmentMyNew;
    private MyNewModel mMyNewModel = null;
    private MyNewAdapter mAdapter = null;
    /**
     * Static, replaced by each type 7 reply.
     */
    public static MyNewEntity mEntity = null;
    private MyNewPresenter mPresenter = null;
    private DialogCode mDialogCode = null;
    /**
     * Last count passed to getRongYunNum; it stays 0 until the first callback.
     */
    private int rongcount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_new, container, false);
        return mBinding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When not logged in, the model, entity and listeners are not set up.
        if (UserUntil.isLogin(context)) {
            sFragmentMyNew = this;
            startLoad(1);
            if (LSharePreference.getInstance(context).getString("index_template").equals("1")) {
                // Shows the guide image once: when index_template is "1" and no guide flag is
                // stored, it is shown and "guidemy" is saved, so later visits skip it.
                if (UserUntil.getGuideMy(context).equals("")) {
                    stopLoad();
                    mBinding.ivImage.setVisibility(View.VISIBLE);
                    UserUntil.setGuideMy(context, "guidemy");
                }
            }
            initView();
            initData();
            initClick();
        }
    }

    private void initClick() {
        mBinding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.ivImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 适配器数据
     */
    public void initData() {
        // The reply arrives asynchronously in getUrlData.
        mMyNewModel.getMyUrl(UserUntil.getToken(context));
    }

    private void initView() {
        mMyNewModel = new MyNewModel(context, this, this);
        mEntity = new MyNewEntity();
        mPresenter = new MyNewPresenter(context);

        mBinding.swipe.setOnRefreshListener(this);
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));

        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void getUrlData(int type, String data) {
        stopLoad();
        mBinding.swipe.setRefreshing(false);
        // Only type 7 is handled. Other types just stop the loading and refresh indicators.
        if (type == 7) {
            mEntity = JSON.parseObject(data, MyNewEntity.class);
            // A new adapter is built from the sections on every reply.
            mAdapter = new MyNewAdapter(context, mEntity.getList().getSection());
            mBinding.rvView.setAdapter(mAdapter);
            // Asked only after mEntity is filled, so initNum can read member_info when the count
            // returns.
            mMyNewModel.getRNum();
        }
    }

    /**
     * 融云未读消息和私信
     */
    private void initNum() {
        // The badge is hidden only when message_count is "0" and rongcount is 0. For example, "0"
        // with rongcount 2 still shows it.
        if (!mEntity.getList().getMember_info().getMessage_count().equals("0")&&rongcount!=0){
            ActivityMainHome.mMainHomeActivity.mBinding.TvNum.setVisibility(View.VISIBLE);
        }else if(mEntity.getList().getMember_info().getMessage_count().equals("0")&&rongcount!=0){
            ActivityMainHome.mMainHomeActivity.mBinding.TvNum.setVisibility(View.VISIBLE);
        }else if(!mEntity.getList().getMember_info().getMessage_count().equals("0")&&rongcount==0){
            ActivityMainHome.mMainHomeActivity.mBinding.TvNum.setVisibility(View.VISIBLE);
        }else {
            ActivityMainHome.mMainHomeActivity.mBinding.TvNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @param requestCode 请求
     * @param resultCode  返回
     * @param data        内容
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FRAGMENTMY && resultCode == RESULT_FRAGMENTMY) {
            initData();
            Log("xx刷新方法initData");
        } else if (requestCode == REQUEST_MSG_NUM && resultCode == RESULT_MSG_NUM) {
            initData();
            Log("xx刷新消息数目  ");
        } else if (requestCode == REQUEST_APPLY && resultCode == RESULT_APPLY) {
            initData();
            Log("xx提交申请刷新  ");
        }
        // Called on every result, whether or not a pair matched.
        stopLoad();
    }

    @Override
    public void getRongYunNum(int num) {
        rongcount = num;
        initNum();
    }

}
