/*
 * Lists a company's products in a two-column grid with pull-to-refresh and load-more, and lets the
 * user pick products to delete. When the screen is started with "merchantsProduct", the same pick
 * instead enters the products in a platform activity. initData fetches one page through OkHttp,
 * and its callbacks pass results to mHandler. Messages 1 and 4 rebuild the adapter, 3 appends a
 * page, and 2 clears the list and reloads after a delete. The chosen ids come from every loaded
 * row when select-all is checked, and otherwise from the adapter's static mDataId. They are joined
 * into one string for the post. onResume reloads page 1 each time the screen comes back.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.CompoundButton;

import com.adapter.CompanyProductManageAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.custom.FullyGridLayoutManager;
import com.custom.Loger;
import com.entity.CompanyPrductEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityProductManageBinding;

/**
 * 标题 : 产品信息管理
 */

public class ActivityProductManage extends BaseActivity implements IHttpRequest {
    public ActivityProductManageBinding mBinding = null;

    private String mCompanyId = "";
    /**
     * Holds the most recently parsed page.
     */
    private CompanyPrductEntity mEntity = new CompanyPrductEntity();
    private CompanyProductManageAdapter mAdapter;   //产品信息列表适配器
    /**
     * Replaced by each first page and extended by later ones. It also supplies the ids for
     * select-all and the product id when a row is tapped.
     */
    private List<CompanyPrductEntity.ListBean.ProductListBean> listbeen = new ArrayList<>();
    private int page = 1;
    /**
     * Comma-separated product ids, rebuilt by getCheckBoxId right before each delete or
     * participation post.
     */
    private String mDataId = "";
    private boolean flag = false;
    /**
     * Holds the "merchantsProduct" extra, which switches the action button from delete to
     * participation. When it is null or any other value, the button deletes.
     */
    private String mMerchantsProduct = "";
    /**
     * Exposes the current instance through a static field, assigned in onCreate before the layout
     * is set.
     */
    public static ActivityProductManage mManage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManage = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_manage);
        // Runs before initBundle so that, in participation mode, initBundle's title replaces this
        // one.
        initToolBar(mBinding.toolbar, "产品信息管理");
        initBundle();
        initData();
        initClick();
    }

    private void initClick() {
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                flag = false;
                page = 1;
                // If select-all was on, unchecking it fires its listener, which clears the
                // adapter's stored ids before the list changes.
                mBinding.cbCheckBox.setChecked(false);
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                flag = true;
                page++;
                mBinding.cbCheckBox.setChecked(false);
                initData();
            }
        });

        mBinding.tvAddProdut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivity(ActivityAddProduct.class);
            }
        });

        mBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must run before either post, because both send mDataId as it stands after this
                // call.
                getCheckBoxId();
                // The constant is compared first, so a null mode safely takes the delete path.
                if ("merchantsProduct".equals(mMerchantsProduct)) {
                    merchantsProduct();
                } else {
                    deleteCheckBox();
                }

            }
        });

        //全选按钮点击事件
        mBinding.cbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The static id store is emptied even when no adapter exists yet.
                CompanyProductManageAdapter.mDataId.clear();
                // Before the first page has come there are no rows to mark.
                if (mAdapter == null) {
                    return;
                }
                mAdapter.configCheckMap(false);
                mAdapter.notifyDataSetChanged();
                if (isChecked) {
                    mAdapter.configCheckMap(true);
                } else {
                    mAdapter.configCheckMap(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    //删除
    private void deleteCheckBox() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", mDataId);
        // Posts the token and the id string. A successful reply triggers a reload through message
        // 2.
        Call call = getHttpCall("apps/company/productDel", builder);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                String string = response.body().string();
                Log(string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.optString("code").equals("40000")) {
                        Toast(jsonObject.optString("hint").toString());
                        // Message 2 empties the grid and fetches page 1 again, so deleted products
                        // disappear.
                        mHandler.sendEmptyMessage(2);
                    } else {
                        Toast(jsonObject.optString("hint").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //产品参与平台活动
    private void merchantsProduct() {
        Loger.e(mDataId);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", mDataId);
        // The reply arrives in responseSucceed, which only shows the hint.
        httpPostRequset(this, "apps/merchantsProduct/participationActivity", builder, null, null, 0);
    }

    private void getCheckBoxId() {
        mDataId = "";
        if (mBinding.cbCheckBox.isChecked()) {
            // With select-all on, the ids come from every listed row, over all loaded pages; for
            // example ids 5, 7 and 9 become "5,7,9".
            for (int i = 0; i < listbeen.size(); i++) {
                if (i == listbeen.size() - 1) {
                    mDataId = mDataId + listbeen.get(i).getProduct_id();
                } else {
                    mDataId = mDataId + listbeen.get(i).getProduct_id() + ",";
                }
            }
        } else {
            // Drops the first and last characters of the store's string form. For example, "[3,
            // 8]" becomes "3, 8", with the space kept, and "[]" becomes "".
            mDataId = CompanyProductManageAdapter.mDataId.toString().substring(1, CompanyProductManageAdapter.mDataId.toString().length() - 1);
            Log(mDataId + "---11");
        }
    }

    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The company whose products are listed; it is sent as id with every page request.
            mCompanyId = bundle.getString("id");
            // A missing key leaves a null value, which is the plain product list.
            mMerchantsProduct = bundle.getString("merchantsProduct");
            if ("merchantsProduct".equals(mMerchantsProduct)) {
                initToolBar(mBinding.toolbar, "参与平台活动");
                mBinding.tvDelete.setText("确定参与");
            }
        }
    }

    private void initData() {
        startLoad(2);
        // For example, company 4 on page 1 gives "apps/company/productList?id=4&token=…&page=1".
        String url = "apps/company/productList?id=" + mCompanyId + "&token=" + UserUntil.getToken(context) + "&page=" + page;
        Log(url);
        Call call = getHttpCall(url);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络错误");
                loadFailed();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String string = response.body().string();
                Log(string + "ggg");
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.optString("code").equals("40000")) {
                        mEntity = com.alibaba.fastjson.JSON.parseObject(string, CompanyPrductEntity.class);
                        // On an empty load-more page, page stays at the empty page's number, and
                        // message 4 rebuilds the adapter over the rows already loaded.
                        if (mEntity.getList().getProduct_list().size() == 0) {
                            mBinding.refresh.setLoadMore(false);
                            mHandler.sendEmptyMessage(4);
                        } else {
                            mBinding.refresh.setLoadMore(true);
                            if (flag) {
                                // A later page travels in msg.obj to be appended on the main
                                // thread.
                                mHandler.obtainMessage(3, mEntity.getList().getProduct_list()).sendToTarget();
                            } else {
                                // A first page replaces the list before message 1 builds an
                                // adapter over it.
                                listbeen = mEntity.getList().getProduct_list();
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    } else {
                        Toast(jsonObject.optString("hint").toString());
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
        // Posted to mHandler so the loading view and spinners are touched on the main thread,
        // since the OkHttp callbacks that call this run elsewhere.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stopLoad();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Created on the main thread with the activity. Messages 1 and 4 rebuild the grid, 3 appends,
     * and 2 reloads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                setRecyclerView();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
            if (msg.what == 3) {
                listbeen.addAll((List<CompanyPrductEntity.ListBean.ProductListBean>) msg.obj);
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
                mAdapter.notifyDataSetChanged();
            }
            if (msg.what == 2) {
                // The list is cleared before the reload so that rows removed on the server are not
                // shown while page 1 loads.
                if (listbeen.size() > 0) {
                    listbeen.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // The reload after a delete always starts again at page 1 in replace mode.
                flag = false;
                page = 1;
                initData();
            }
            if (msg.what == 4) {
                setRecyclerView();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }

        }
    };

    //产品信息列表适配器
    private void setRecyclerView() {
        // Each full load creates a new adapter over listbeen and sets the layout manager, animator
        // and row-tap listener again.
        mAdapter = new CompanyProductManageAdapter(context, listbeen);
        mBinding.rvProduct.setAdapter(mAdapter);
        mBinding.rvProduct.setLayoutManager(new FullyGridLayoutManager(context, 2));
        mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());

        mAdapter.setOnItemClickLitener(new CompanyProductManageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped row's product id is passed to ActivityAddProductMessage under
                // "productid".
                bundle.putString("productid", listbeen.get(position).getProduct_id());
                StartActivity(ActivityAddProductMessage.class, bundle);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which includes right after onCreate, so the first page is
        // requested twice on launch. page and flag are reset, so a resume after paging reloads
        // page 1 in replace mode.
        flag = false;
        page = 1;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the mode and the id string when the screen is destroyed.
        mMerchantsProduct = "";
        mDataId = "";
    }

    /**
     * Handles the participation reply. Whatever the code, it only shows the hint and leaves the
     * list as it is.
     */
    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optString("code").equals("40000")) {
                Toast(jsonObject.optString("hint").toString());
            } else {
                Toast(jsonObject.optString("hint").toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
