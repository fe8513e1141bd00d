/*
 * Shows a paged, pull-to-refresh list of one merchant's product groups. When the caller passes
 * type "true", it also lets the user add a group through a dialog, or switch to an edit mode to
 * tick groups and delete them. onRefresh and onLoadMoreRequested both call initData with the
 * current page. responseSucceed then branches on the request type (1 list, 2 add, 3 delete), and
 * after an add or a delete it reloads from page one. The shared flag fag tells a list reply
 * whether to replace the adapter's data or append to it.
 */
package com.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.MyApplication;
import com.adapter.ProductManageGroupSettingAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.ProductManageGroupSettingEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityProductManageGroupSettingBinding;
import org.obvaren.zgzye.databinding.DialogProductManageAddNewGroupBinding;

public class ActivityProductManageGroupSetting extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ActivityProductManageGroupSettingBinding binding = null;
    private ProductManageGroupSettingAdapter adapter = null;
    private ProductManageGroupSettingEntity entity = new ProductManageGroupSettingEntity();
    private List<ProductManageGroupSettingEntity.ListBean.GroupListBean> list =new ArrayList<>();
    private DialogProductManageAddNewGroupBinding dialogProductManageAddGroupBinding = null;

    private int page = 1;
    /**
     * False means the next list reply replaces the adapter's data (refresh). True means it is
     * appended (load more). It is set just before each initData call so responseSucceed knows
     * which to do.
     */
    private boolean fag = false;
    /**
     * Comma-joined group ids of the ticked rows, built by getId just before deleteGroup sends
     * them.
     */
    private String httpid = "";

    private Dialog dialog_addgroup;
    private View dialog_addgroup_view;


    private String title="";
    private String type ="";
    private String  company_id ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_manage_group_setting);
        // Must follow setContentView because it changes views on binding, and must precede
        // initToolBar, which reads the title set here.
        initBundle();
        initToolBar(binding.toolbar,title);
        // initView must run before initClick, since initClick adds listeners to
        // dialogProductManageAddGroupBinding, which exists only after initView binds the dialog
        // layout.
        initView();
        initClick();
    }

    private void initBundle(){
        title = getIntent().getStringExtra("title");
        company_id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        // The "type" extra must be present. Only the exact string "true" shows the add and edit
        // controls, and any other value hides both.
        if(type.equals("true")){//自己的商家
            binding.linAddgroup.setVisibility(View.VISIBLE);
            binding.tvEdit.setVisibility(View.VISIBLE);
        }else {
            binding.linAddgroup.setVisibility(View.GONE);
            binding.tvEdit.setVisibility(View.GONE);

        }
    }

    /**
     * 功能描述：点击事件
     */
    private void initClick() {
        binding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own text holds the mode. "完成" means edit mode is on, so a tap
                // leaves it; any other text enters it. Either way every row is redrawn so the
                // adapter sees the new isEdit value.
                if(binding.tvEdit.getText().equals("完成")){
                    adapter.isEdit = false;
                    binding.tvEdit.setText("编辑");
                    binding.linAddgroup.setVisibility(View.VISIBLE);
                    binding.linDelete.setVisibility(View.INVISIBLE);
                    adapter.notifyDataSetChanged();
                }else {
                    adapter.isEdit = true;
                    binding.tvEdit.setText("完成");
                    binding.linAddgroup.setVisibility(View.INVISIBLE);
                    binding.linDelete.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        binding.linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                httpid =getId();
                // An empty result from getId means no row is ticked, so no delete request is sent.
                if(httpid.equals("")){
                    Toast("请选择" + "要删除的分组");
                }else {
                    deleteGroup();
                }
            }
        });
        binding.linAddgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_addgroup.show();
                // Forces the keyboard open each time the dialog shows, so the group name can be
                // typed at once.
                dialog_addgroup.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        dialogProductManageAddGroupBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_addgroup.dismiss();
                // Clearing the field on cancel makes the next opening of the reused dialog start
                // empty.
                dialogProductManageAddGroupBinding.etGroupName.setText("");
            }
        });
        dialogProductManageAddGroupBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty name is rejected; a name made of spaces is still sent.
                if(dialogProductManageAddGroupBinding.etGroupName.getText().toString().equals("")){
                    Toast("请输入分组名称");
                }else {
                    dialog_addgroup.dismiss();
                    // The name is read here before the next line clears the field, so these two
                    // steps must stay in this order.
                    addNewGroup(dialogProductManageAddGroupBinding.etGroupName.getText().toString());
                    dialogProductManageAddGroupBinding.etGroupName.setText("");
                }
            }
        });
    }

    /**
     * 功能描述：初始化控件
     */
    private void initView() {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));

        dialog_addgroup_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_new_group, null);
        // The dialog is built once and reused for every add. Touches outside it do not close it.
        dialog_addgroup = new AlertDialog.Builder(context).setView(dialog_addgroup_view).create();
        dialogProductManageAddGroupBinding = DataBindingUtil.bind(dialog_addgroup_view);
        dialog_addgroup.setCanceledOnTouchOutside(false);

        binding.swipe.setOnRefreshListener(this);
        // The adapter starts with no data. It is attached to the RecyclerView only in getUrlData,
        // and the first load is triggered from onResume through onRefresh.
        adapter = new ProductManageGroupSettingAdapter(context,null,type);
        adapter.setOnLoadMoreListener(this);
        binding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        MyApplication.okHttpManage.setRefreshing(binding.swipe, true);
    }

    /**
     * 功能描述：列表数据
     */
    private void initData(int page) {
        // Page and company id go in the query string. Request type 1 routes the reply to the list
        // branch of responseSucceed.
        String url = "apps/merchantsProduct/groupList?token=" + UserUntil.getToken(context) +"&id="+company_id+ "&page=" + page;
        httpGetRequset(this, url, ProductManageGroupSettingEntity.class, binding.swipe, 1);
    }

    /**
     * 功能描述：数据处理
     */
    private void getUrlData(){
        // A refresh replaces all rows with page one and re-attaches the adapter. It also drops the
        // end-of-list footer that getUrlAddData may have added earlier.
        adapter.setNewData(entity.getList().getGroup_list());
        binding.recyclerview.setAdapter(adapter);
        adapter.removeAllFooterView();

    }

    private void getUrlAddData(){
        adapter.addData(entity.getList().getGroup_list());
        // An empty page marks the end of the list. For example, with pages 1 and 2 full and page 3
        // empty, the footer appears after page 2's rows and load-more is ended.
        if (entity.getList().getGroup_list().size() == 0) {
            adapter.loadComplete();
            View view = View.inflate(context, R.layout.item_head, null);
            adapter.addFooterView(view);
        }
    }

    /**
     * 功能描述：下拉刷新
     */
    @Override
    public void onRefresh() {
        page = 1;
        fag = false;
        initData(page);
    }

    /**
     * 功能描述：上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        fag = true;
        page++;
        initData(page);
    }

    /**
     * 功能描述：请求结果处理
     */
    @Override
    public void responseSucceed(int type, String body, Object mClass) {
        // stopLoad runs first on every reply, so the loading indicator from startLoad ends
        // whichever request this was.
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Only code "40000" counts as success; any other code shows the server's hint text.
            if (jsonObject.getString("code").equals("40000")) {
                if (type == 1) {
                    entity = JSON.parseObject(body, ProductManageGroupSettingEntity.class);
                    // Every group is unticked on arrival, so a new page never starts with rows
                    // already marked for deletion.
                    for(int i =0 ;i<entity.getList().getGroup_list().size() ;i++){
                        entity.getList().getGroup_list().get(i).setCheck(false);
                    }
                    if (!fag) {
                        getUrlData();
                    } else {
                        getUrlAddData();
                    }
                } else if (type == 2) {
                    Toast(jsonObject.getString("hint"));
                    // After an add, onRefresh resets page to 1 and fag to false, so the reload
                    // replaces the list instead of appending.
                    onRefresh();
                } else if (type ==3){
                    Toast(jsonObject.getString("hint"));
                    onRefresh();
                }
            } else {
                Toast(jsonObject.getString("hint"));
            }

        } catch (JSONException e) {
            // A body that is not valid JSON is only logged; the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * The title parameter is the new group's name and hides the toolbar title field inside this
     * method.
     */
    private void addNewGroup(String title){
        startLoad(1);
        String url = "apps/merchantsProduct/groupAdd";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("title",title);
        builder.add("token", UserUntil.getToken(context));
        // Type 2 makes responseSucceed show the hint and reload the list.
        httpPostRequset(this, url, builder, null, null, 2);
    }

    private void deleteGroup(){
        startLoad(1);
        String url = "apps/merchantsProduct/groupDel";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // httpid must already hold the ids joined by getId; type 3 marks this as the delete reply.
        builder.add("id",httpid);
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, 3);
    }

    /**
     * Walks the adapter's rows in order, collects group_id for each ticked row, and joins them
     * with commas. Example: rows 5, 8 and 9 with 5 and 9 ticked give "5,9". No ticked row gives
     * "".
     */
    private String getId(){
        String id = "";
        List<String> idlist = new ArrayList<>();
        for(int i= 0;i < adapter.getData().size();i++){
            if(adapter.getData().get(i).isCheck()){
                idlist.add(adapter.getData().get(i).getGroup_id());
            }
        }
        if(idlist.size() > 0) {
            for (int i = 0; i < idlist.size(); i++) {
                if (i == 0) {
                    id = idlist.get(i);
                } else {
                    id = id + "," + idlist.get(i);
                }
            }
        }
        return id;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume performs the first load and refreshes the list whenever the
        // user comes back to this screen.
        onRefresh();
    }
}
