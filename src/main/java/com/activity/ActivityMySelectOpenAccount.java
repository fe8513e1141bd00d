/*
 * Lets the user pick a bank name and hands it back to the calling screen. onCreate only requests
 * the bank list, as type 3. The adapter and its click handler are created only after the response
 * arrives, so responseSucceed builds the adapter first and then attaches the listener to it.
 * Tapping a row puts that bank name under the key "backname", sets result code 0 and closes the
 * screen.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.WithdrawalsAccountEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivitySelectOpenAccountBinding;

//个人中心-选择开户行
public class ActivityMySelectOpenAccount extends BaseActivity implements IHttpRequest {
    private static final String MURL_ADD = "apps/member/withdrawalsAccountAdd";
    private ActivitySelectOpenAccountBinding mBinding = null;
    private WithdrawalsAccountEntity mEntity = new WithdrawalsAccountEntity();
    private BaseQuickAdapter<String> mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_open_account);
        initToolBar(mBinding.toolbar, "选择开户行");
        initView();
        //开户行接口
        httpGetRequset(this, MURL_ADD + "?token=" + UserUntil.getToken(context), null, null, 3);
    }

    private void initData() {
        // Each row shows one bank name taken from the parsed entity's bank list.
        mAdapter = new BaseQuickAdapter<String>(context, R.layout.recyclerview_my_select_open_account_item, mEntity.getList().getDetail().getBank_list()) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_back_name, item.toString());
            }
        };
    mBinding.rvView.setAdapter(mAdapter);
}

    private void initClick() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the same list the adapter was built from, so the returned
                // name matches the tapped row.
                bundle.putString("backname", mEntity.getList().getDetail().getBank_list().get(position));
                SetResult(0, bundle);
                finish();
            }
        });
    }

    private void initView() {
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        mEntity = JSON.parseObject(s, WithdrawalsAccountEntity.class);

        initData();
        // Must run after initData, because mAdapter is null until initData creates it.
        initClick();
    }

}
