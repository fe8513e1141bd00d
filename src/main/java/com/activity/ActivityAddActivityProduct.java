/*
 * Shows the merchant's products as a two-column grid with pull-to-refresh and paged loading, and
 * lets the user tick products and send the ticked ids to the activity-participation endpoint.
 * Every request goes through httpGetRequset or httpPostRequset with this screen as the callback,
 * and responseSucceed tells the replies apart by the type number passed in, 1 for the list and 2
 * for the submit. The flag field records whether the pending list reply should replace the grid or
 * be appended to it. The select-all checkbox and the per-item checkboxes keep each other in step
 * through onCheckedChanged and checkBoxChange.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.MyApplication;
import com.adapter.AddActivityProductAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.ProductManageNewEntity;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityAddActivityProductBinding;
import org.obvaren.zgzye.databinding.HadeAddActivityProductBinding;

public class ActivityAddActivityProduct extends BaseActivity   implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener ,AddActivityProductAdapter.CheckBoxChangeListener  {
    private ActivityAddActivityProductBinding mBinding = null;
    private AddActivityProductAdapter mAdapter = null;
    private ProductManageNewEntity mEntity=null;
    /**
     * False after a refresh and true after a load-more, so responseSucceed knows whether to
     * replace the list or append to it.
     */
    private boolean flag =false;
    /**
     * Page number of the next list request; it is reset to 1 on refresh and incremented before
     * each load-more.
     */
    private int page=1;
    private HadeAddActivityProductBinding mHadeBinding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_activity_product);
        initToolBar(mBinding.toolbar,"参与平台活动");
        initView();
        onRefresh();
        initClick();
    }

    /**
     * Sets mHadeBinding as a side effect; initClick reads that binding, so initView (which calls
     * this) must run before initClick, as it does in onCreate.
     */
    private View getHadeView(){
        View view = View.inflate(context,R.layout.hade_add_activity_product,null);
        mHadeBinding=DataBindingUtil.bind(view);
        return view;
    }

    private void initClick() {
        mHadeBinding.tvAddProdut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityAddProduct.class);
            }
        });
        mBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delData();
            }
        });
        mBinding.cbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mBinding.cbCheckBox.isChecked()){
                    for (int i=0;i<mAdapter.getData().size();i++){
                        mAdapter.getData().get(i).setCheck(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    // The unchecked state is reached either by the user or by checkBoxChange after
                    // one item was unticked; items are cleared only when every item is still
                    // ticked. For [true, false, true] the loop breaks at index 1, type stays false
                    // and the items keep their state; an empty list also leaves type false.
                    Boolean type=false;
                    for (int i=0;i<mAdapter.getData().size();i++){
                        if (mAdapter.getData().get(i).isCheck()){
                            if (i==mAdapter.getData().size()-1){
                                type=true;
                            }
                        }else{
                            break;
                        }

                    }
                    if (type){
                        for (int i=0;i<mAdapter.getData().size();i++){
                            mAdapter.getData().get(i).setCheck(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }


        });
    }

    /**
     * Posts the ticked ids as one comma-separated "id" field; with nothing ticked the field is an
     * empty string. The reply arrives in responseSucceed as type 2.
     */
    private void delData(){
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id",getId());
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, "apps/merchantsProduct/participationActivity", builder,null,null,2);
    }


    private void initView() {
        mBinding.swipe.setOnRefreshListener(this);
        mAdapter=new AddActivityProductAdapter(context,null);
        mAdapter.addHeaderView(getHadeView());
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setCheckBoxChangeListener(this);
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        // Shows the spinner straight away so the first load started from onCreate is visible.
        MyApplication.okHttpManage.setRefreshing(mBinding.swipe,true);

    }

    @Override
    public void onLoadMoreRequested() {
        flag = true;
        page++;
        initData(page);
    }

    @Override
    public void onRefresh() {
        page=1;
        flag = false;
        initData(page);
    }

    private void initData(int page){
        // The reply arrives in responseSucceed as type 1, and the swipe layout is passed so its
        // refreshing indicator can be driven by the request.
        httpGetRequset(this,"apps/merchantsProduct/index?token="+UserUntil.getToken(context)+"&type=4&page="+page,null,mBinding.swipe,1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        if (type==1){
            mEntity = new Gson().fromJson(s,ProductManageNewEntity.class);
            if (!flag) {
                getUrlData();
            } else {
                getUrlAddData();
            }
        }else if (type==2){
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Code "40000" marks success; the list is then reloaded from page 1 so the
                // submitted products drop out. Any other code only shows the server's hint.
                if (jsonObject.optString("code").equals("40000")) {
                    Toast(jsonObject.optString("hint").toString());
                    onRefresh();
                } else {
                    Toast(jsonObject.optString("hint").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void getUrlAddData() {
        mAdapter.addData(mEntity.getList().getProduct_list());
        // An empty page means the end of the data: paging stops and an end-of-list footer is
        // added. getUrlData removes that footer again on the next refresh.
        if (mEntity.getList().getProduct_list().size() == 0) {
            mAdapter.loadComplete();
            View view = View.inflate(context, R.layout.item_head, null);
            mAdapter.addFooterView(view);
        }
    }

    private void getUrlData() {
        // Replaces the whole list, and also reattaches the two-column layout manager and the
        // adapter on every refresh.
        mAdapter.setNewData(mEntity.getList().getProduct_list());
        mBinding.rvView.setLayoutManager(new GridLayoutManager(context, 2));
        mBinding.rvView.setAdapter(mAdapter);
        mAdapter.removeAllFooterView();
    }

    private String getId() {
        String id = "";
        ArrayList<String> list = new ArrayList<>();
        for (int i =0; i < mAdapter.getData().size(); i ++) {
            if (mAdapter.getData().get(i).isCheck()) {
                list.add(mAdapter.getData().get(i).getProduct_id());
            }
        }
        // Joins the product ids in list order, so ids "12" and "15" give "12,15".
        if (list.size() > 0) {
            for (int i =0; i < list.size(); i ++) {
                if (i == 0) {
                    id = list.get(i);
                } else {
                    id += "," + list.get(i);
                }
            }
        }
        return id;
    }

    /**
     * Called by the adapter when one item's box changes. An unticked item clears select-all, and
     * that clear leaves the items alone because not all are ticked. When every item is ticked,
     * select-all is set, and its listener then re-ticks items that are already ticked.
     */
    @Override
    public void checkBoxChange() {
        if (mBinding.cbCheckBox.isChecked()){
            for (int i=0;i<mAdapter.getData().size();i++){
                if (!mAdapter.getData().get(i).isCheck()){
                    mBinding.cbCheckBox.setChecked(false);
                }
            }
        }else{
            for (int i=0;i<mAdapter.getData().size();i++){
                if (mAdapter.getData().get(i).isCheck()){
                    if (i==mAdapter.getData().size()-1){
                        mBinding.cbCheckBox.setChecked(true);
                    }
                }else{
                    break;
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns, for example after adding a product from the
        // header link.
        onRefresh();
    }
}
