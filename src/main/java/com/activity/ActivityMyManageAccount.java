/*
 * Lists the user's withdrawal accounts page by page and lets the user delete the ticked ones. Both
 * requests go through the base class with a type code, 0 for a list page and 1 for deletion, and
 * responseSucceed branches on that code. The flag field links a request to its response: false
 * means the page replaces the list and a fresh adapter is built, true means the page is appended.
 * Both a successful delete and every resume call onRefresh, which resets paging and clears the
 * adapter's selected ids before reloading page one.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MyApplication;
import com.adapter.MyManageAccountAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.MySelectAccountEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMyManageAccountBinding;

//个人中心-管理账户
public class ActivityMyManageAccount extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The token value is appended straight after this path, and initData then adds the page
     * parameter.
     */
    private static final String MURL = "apps/member/withdrawalsAccount?token=";
    private static final String MURLDEL = "apps/member/withdrawalsAccountDel?=token";
    private ActivityMyManageAccountBinding mBinding = null;
    private MySelectAccountEntity mEntity = new MySelectAccountEntity();
    /**
     * Page last requested: onRefresh resets it to 1 and onLoadMoreRequested increments it before
     * each fetch.
     */
    private int page = 1;
    /**
     * False while a first page is pending, true while a later page is pending; responseSucceed
     * reads it to choose between replacing and appending.
     */
    private boolean flag = false;
    private MyManageAccountAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_manage_account);
        initToolBar(mBinding.toolbar, "管理账户");
        initView();
        onRefresh();
        initClick();
    }
    //点击事件
    private void initClick() {
        //跳转添加账户界面
        mBinding.ivImageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityMyAddAcount.class);
            }
        });
        //判断提现账户是否被选中，取出要删除的账户id，调删除方法，完成删除操作
        mBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDataDel();
            }
        });
    }

    private void initDataDel() {
        // Deletion needs at least one account id collected by the adapter from the ticked rows.
        if (mAdapter.mDataId.size()==0){
            Toast("请选择");
            return;
        }else {
            String id = "";
            // Joins the ids with commas, e.g. ids 3 and 7 give "3,7,".
            for (int i = 0; i < mAdapter.mDataId.size(); i++) {
                id = id + mAdapter.mDataId.get(i)+",";
            }
            // Drops the trailing comma, turning "3,7," into "3,7"; the list is non-empty here, so
            // the string has at least one character to remove.
            id = id.substring(0,id.length()-1);
            Log(id+"--0-0-0");
            FormEncodingBuilder builder = new FormEncodingBuilder();
            builder.add("token", UserUntil.getToken(context));
            builder.add("id",id);
            // Sent as request type 1 so that the reply is handled by the delete branch of
            // responseSucceed.
            httpPostRequset(this, MURLDEL, builder, null, mBinding.swipe,1);
        }
    }

    private void initView() {
        mBinding.swipe.setOnRefreshListener(this);
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
        MyApplication.okHttpManage.setRefreshing(mBinding.swipe, true);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        if (type==0) {
            mEntity = JSON.parseObject(s, MySelectAccountEntity.class);
            // A first page rebuilds the delete button's visibility and the adapter from this
            // response.
            if (!flag) {
                //只有一个账户时隐藏删除按钮，否则显示
                if (mEntity.getList().getAccount_list().size()==1) {
                    mBinding.btnSave.setVisibility(View.GONE);
                }else{
                    mBinding.btnSave.setVisibility(View.VISIBLE);
                }
                //创建适配器
                mAdapter = new MyManageAccountAdapter(context, mEntity.getList().getAccount_list());
                mAdapter.setOnLoadMoreListener(this);
                // getUrlData attaches the newly built adapter to the RecyclerView and removes any
                // end-of-list footer.
                getUrlData();
            } else {
                getUrlAddData();
            }

        }if (type==1){
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optString("code").equals("40000")){
                    Toast(jsonObject.optString("hint").toString());
                    onRefresh();
                }else {
                    Toast(jsonObject.optString("hint").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    private void getUrlAddData() {
        // Appends the new page; an empty page stops load-more and adds a footer view to mark the
        // end of the list.
        mAdapter.addData(mEntity.getList().getAccount_list());
        if (mEntity.getList().getAccount_list().size() == 0) {
            mAdapter.loadComplete();
            View view = View.inflate(context, R.layout.item_head, null);
            mAdapter.addFooterView(view);
        }
    }

    private void getUrlData() {
        mAdapter.setNewData(mEntity.getList().getAccount_list());
        mBinding.rvView.setAdapter(mAdapter);
        // Footers added during an earlier paging run are removed, so a refreshed list starts
        // without the end marker.
        mAdapter.removeAllFooterView();
    }

    @Override
    public void onRefresh() {
        flag = false;
        page = 1;
        // Clearing the selected ids keeps selections from the previous list out of the next delete
        // request.
        mAdapter.mDataId.clear();
        initData(page);
    }

    private void initData(int page) {
        httpGetRequset(this, MURL + UserUntil.getToken(context) + "&page=" + page, null, mBinding.swipe, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Set before the request so that the response is appended instead of replacing the list.
        flag = true;
        page++;
        initData(page);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on return, so an account added on the screen opened by the add button appears in
        // the list.
        onRefresh();
    }
}
