/*
 * Shows the products of one group, whose group id comes from the intent, as a paged list with
 * pull-to-refresh and load-more. In edit mode the user ticks products and either removes them from
 * the group or moves them into another group picked from a paged dialog. Every request carries a
 * numeric type tag that responseSucceed dispatches on: 1 is a product page, 2 is a removal, 3 is a
 * move and 4 is a group page. The flags fag and flag, paired with the counters page and pagegroup,
 * decide whether a page replaces its list or is appended to it. Group pages are passed through a
 * Handler, which fills the dialog. Both write actions reload the product list from page 1 once
 * they succeed.
 */
package com.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.MyApplication;
import com.adapter.ProductManageGroupProductListAdapter;
import com.adapter.ProductManageGroupSelectAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.entity.ProductManageGroupProductListEntity;
import com.entity.ProductManageGroupSettingEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityProductManageGroupProductListBinding;
import org.obvaren.zgzye.databinding.DialogProductManageAddGroupBinding;
import org.obvaren.zgzye.databinding.DialogProductManageShowBinding;

public class ActivityProductManageGroupProductList extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, ProductManageGroupProductListAdapter.CheckBoxChangeListener, BaseQuickAdapter.RequestLoadMoreListener {
    private ActivityProductManageGroupProductListBinding binding = null;

    /**
     * Holds only the most recently fetched page; the adapter is what accumulates the rows across
     * pages.
     */
    private ProductManageGroupProductListEntity entity = new ProductManageGroupProductListEntity();

    private ProductManageGroupProductListAdapter adapter = null;
    private ProductManageGroupSelectAdapter adapter_select = null;

    private Dialog dialog_tips;
    private View dialog_tips_view;

    private DialogProductManageShowBinding dialogProductManageShowBinding = null;
    private DialogProductManageAddGroupBinding dialogProductManageAddGroupBinding = null;

    private Dialog dialog_addgroup;
    private View dialog_addgroup_view;

    /**
     * Group id from the intent, sent as group_id in every product-list query.
     */
    private String id = "";
    /**
     * Comma-joined ids of the ticked products, captured when delete or regroup is tapped. The
     * confirm buttons later send this snapshot, not the current ticks.
     */
    private String httpid = "";
    private int page = 1;
    // true while loading a further page of products
    private boolean fag = false;
    // true while loading a further page of groups in the group dialog
    private boolean flag = false;
    private int pagegroup = 1;
    /**
     * Only the exact string "true" shows the edit toggle, and that toggle is the only place that
     * sets adapter.isEdit.
     */
    private String type = "";

    /**
     * After the first group page this is the very list object given to adapter_select. Later pages
     * are added into it in place, so the adapter sees them without being rebuilt.
     */
    private List<ProductManageGroupSettingEntity.ListBean.GroupListBean> listgroup = new ArrayList<>();
    private ProductManageGroupSettingEntity entitygroup = new ProductManageGroupSettingEntity();
    // 1: first page of groups loaded, 2: further page of groups loaded
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // First group page: every group is unticked, a new select adapter is bound, and the
            // dialog is shown only if the page is non-empty.
            if (msg.what == 1) {
                if (entitygroup.getList().getGroup_list().size() == 0) {
                    CommonUntil.Toast(context, "暂无分组数据");
                } else {
                    for (int i = 0; i < entitygroup.getList().getGroup_list().size(); i++) {
                        entitygroup.getList().getGroup_list().get(i).setCheck(false);
                    }
                    listgroup = entitygroup.getList().getGroup_list();
                    adapter_select = new ProductManageGroupSelectAdapter(context, listgroup);
                    dialogProductManageAddGroupBinding.recyclerviewGroupName.setLayoutManager(new LinearLayoutManager(context));
                    dialogProductManageAddGroupBinding.recyclerviewGroupName.setAdapter(adapter_select);
                    dialog_addgroup.show();
                }
            } else if (msg.what == 2) {
                // An empty further page turns off load-more so no more pages are requested;
                // pagegroup keeps its incremented value until the next reset.
                if (entitygroup.getList().getGroup_list().size() == 0) {
                    CommonUntil.Toast(context, "没有数据了");
                    dialogProductManageAddGroupBinding.refresh.setLoadMore(false);
                } else {
                    for (int i = 0; i < entitygroup.getList().getGroup_list().size(); i++) {
                        entitygroup.getList().getGroup_list().get(i).setCheck(false);
                    }
                    listgroup.addAll(entitygroup.getList().getGroup_list());
                    adapter_select.notifyDataSetChanged();

                }
            }
            // Runs after both branches. It pairs with the startLoad(1) made before the group
            // request, and it ends any pull or load-more animation in the dialog.
            stopLoad();
            dialogProductManageAddGroupBinding.refresh.finishRefresh();
            dialogProductManageAddGroupBinding.refresh.finishRefreshLoadMore();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_manage_group_product_list);
        initToolBar(binding.toolbar, getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        Toast(type);
        if (type.equals("true")) {
            binding.tvEdit.setVisibility(View.VISIBLE);
        } else {
            binding.tvEdit.setVisibility(View.GONE);
        }
        initView();
        initClick();
    }

    private void initClick() {
        binding.checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking select-all ticks every loaded row. Unchecking clears the rows only when
                // all of them were ticked, which is what the loop detects. For example, with 3
                // rows all ticked, i reaches 2 without a break, so type becomes true and all three
                // are cleared. If row 1 is unticked, the loop breaks at i=1 and nothing changes.
                // An empty list also leaves type false.
                if (binding.checkboxAll.isChecked()) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setCheck(true);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // This local Boolean shadows the type field; it only records whether every row
                    // was ticked.
                    Boolean type = false;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isCheck()) {
                            if (i == adapter.getData().size() - 1) {
                                type = true;
                            }
                        } else {
                            break;
                        }
                    }
                    if (type) {
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            adapter.getData().get(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        binding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label doubles as the mode state. While it reads "完成", edit mode is
                // on, so a tap leaves edit mode, hides the bottom bar and redraws the rows.
                if (binding.tvEdit.getText().equals("完成")) {
                    adapter.isEdit = false;
                    binding.tvEdit.setText("编辑");
                    binding.relBottom.setVisibility(View.INVISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.isEdit = true;
                    binding.tvEdit.setText("完成");
                    binding.relBottom.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        binding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is snapshotted here; an empty string means nothing is ticked, so the
                // confirm dialog is not shown.
                httpid = getId();
                if (httpid.equals("")) {
                    Toast("请选择要删除的分组");
                } else {
                    dialog_tips.show();
                }
            }
        });
        dialogProductManageShowBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_tips.dismiss();
            }
        });
        dialogProductManageShowBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteProduct sends the ids captured when delete was tapped, so ticks changed
                // while the dialog is open do not affect the request.
                deleteProduct();
                dialog_tips.dismiss();
            }
        });
        binding.resetAddgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpid = getId();
                if (httpid.equals("")) {
                    Toast("请选择重新分组的商品");
                } else {
                    // Loading starts before the dialog is built. The dialog appears only from the
                    // handler, once the first group page arrives non-empty. Each tap inflates a
                    // new dialog view and binding, replacing the previous ones.
                    startLoad(1);
                    initAddDialog();
                }
            }
        });
    }

    private void initView() {
        dialog_tips_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show, null);
        dialogProductManageShowBinding = DataBindingUtil.bind(dialog_tips_view);
        dialog_tips = new AlertDialog.Builder(context).setView(dialog_tips_view).create();
        dialog_tips.setCanceledOnTouchOutside(false);
        dialogProductManageShowBinding.title.setText("确认删除");
        dialogProductManageShowBinding.content.setText("删除后商品将从改组删除");
        binding.swipe.setOnRefreshListener(this);
        // The adapter starts with no data and is attached to the RecyclerView only in getUrlData,
        // once the first page arrives.
        adapter = new ProductManageGroupProductListAdapter(context, null);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter.setCheckBoxChangeListener(this);
        adapter.setOnLoadMoreListener(this);
        binding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        // Shows the refresh spinner on entry; the first list request itself comes from onResume
        // calling onRefresh.
        MyApplication.okHttpManage.setRefreshing(binding.swipe, true);
    }

    private void initAddDialog() {
        dialog_addgroup_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_group, null);
        dialog_addgroup = new AlertDialog.Builder(context).setView(dialog_addgroup_view).create();
        dialog_addgroup.setCanceledOnTouchOutside(false);
        dialogProductManageAddGroupBinding = DataBindingUtil.bind(dialog_addgroup_view);
        dialogProductManageAddGroupBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_addgroup.dismiss();
                // Cancel and a successful confirm both reset the group paging, so the next time
                // the dialog opens it starts again from page 1.
                flag = false;
                pagegroup = 1;
            }
        });
        dialogProductManageAddGroupBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection map blocks confirm. resetAddGroup then reads the map's entry
                // under key 0 as the target group id.
                if (adapter_select.hashmap.size() == 0) {
                    Toast("请选择分组");
                } else {
                    resetAddGroup();
                    dialog_addgroup.dismiss();
                    flag = false;
                    pagegroup = 1;
                }
            }
        });
        dialogProductManageAddGroupBinding.refresh.setLoadMore(true);
        dialogProductManageAddGroupBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more is re-enabled in case an empty page turned it off. The list is cleared
                // in place so the same object stays bound to the adapter, and page 1 is requested
                // again.
                dialogProductManageAddGroupBinding.refresh.setLoadMore(true);
                if (listgroup.size() > 0) {
                    listgroup.clear();
                    adapter_select.notifyDataSetChanged();
                }
                flag = false;
                pagegroup = 1;
                requestGroupData();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Setting flag true makes the response go to message 2, which appends instead of
                // rebuilding.
                flag = true;
                pagegroup++;
                requestGroupData();

            }
        });
        flag = false;
        pagegroup = 1;
        requestGroupData();
    }

    private void initData() {
        // The token, current page and group id all travel in the query string; tag 1 routes the
        // reply to the product-list branch.
        String url = "apps/merchantsProduct/index?token=" + UserUntil.getToken(context) + "&page=" + page + "&group_id=" + id;
        httpGetRequset(this, url, ProductManageGroupProductListEntity.class, binding.swipe, 1);
    }

    private void getUrlData() {
        // A first page replaces all rows and re-attaches the adapter. removeAllFooterView drops
        // the end marker that getUrlAddData may have added.
        adapter.setNewData(entity.getList().getProduct_list());
        binding.recyclerview.setAdapter(adapter);
        adapter.removeAllFooterView();
    }

    private void getUrlAddData() {
        adapter.addData(entity.getList().getProduct_list());
        // An empty further page ends load-more and adds item_head as a footer marking the end;
        // page keeps its incremented value until the next refresh.
        if (entity.getList().getProduct_list().size() == 0) {
            adapter.loadComplete();
            View view = View.inflate(context, R.layout.item_head, null);
            adapter.addFooterView(view);
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging to a fresh first page. This runs on pull, on every onResume and after each
        // successful delete or move.
        page = 1;
        fag = false;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        fag = true;
        page++;
        initData();
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("code").equals("40000")) {
                if (type == 1) {
                    // Each fetched product copies the select-all state, so rows loaded while
                    // select-all is checked arrive ticked.
                    entity = JSON.parseObject(s, ProductManageGroupProductListEntity.class);
                    for (int i = 0; i < entity.getList().getProduct_list().size(); i++) {
                        if (binding.checkboxAll.isChecked()) {
                            entity.getList().getProduct_list().get(i).setCheck(true);
                        } else {
                            entity.getList().getProduct_list().get(i).setCheck(false);
                        }
                    }
                    if (!fag) {
                        getUrlData();
                    } else {
                        getUrlAddData();
                    }
                } else if (type == 2) {
                    Toast(jsonObject.getString("hint"));
                    onRefresh();
                } else if (type == 3) {
                    Toast(jsonObject.getString("hint"));
                    onRefresh();
                } else if (type == 4) {
                    // Parsing happens here, but the dialog work is posted to handler. Because
                    // handler was created as a field on the thread that builds the activity, its
                    // messages run on that thread's looper.
                    entitygroup = com.alibaba.fastjson.JSONObject.parseObject(s, ProductManageGroupSettingEntity.class);
                    if (flag) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
            } else {
                // For any other code only the hint is shown, and the lists are left as they were.
                Toast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads the list from page 1, which also makes the initial
        // load.
        onRefresh();
    }

    private void deleteProduct() {
        String url = "apps/merchantsProduct/moveGroup";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", httpid);
        // Uses the same moveGroup endpoint as regrouping, with group_id "0" and the snapshot of
        // selected ids; tag 2 triggers a toast and a refresh.
        builder.add("group_id", "0");
        builder.add("token", UserUntil.getToken(context));
        httpPostRequset(this, url, builder, null, null, 2);
    }

    private void resetAddGroup() {
        String url = "apps/merchantsProduct/moveGroup";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", httpid);
        // Tag 3 is handled like tag 2: the hint is shown and the list is reloaded from page 1.
        builder.add("group_id", adapter_select.hashmap.get(0));
        httpPostRequset(this, url, builder, null, null, 3);
    }

    private void requestGroupData() {
        // Group pages use their own counter pagegroup; tag 4 sends the parsed result through
        // handler.
        String url = "apps/merchantsProduct/groupList?token=" + UserUntil.getToken(context) + "&page=" + pagegroup;
        httpGetRequset(this, url, ProductManageGroupSettingEntity.class, null, 4);
    }

    @Override
    public void checkBoxChange() {
        // Keeps select-all in step with the row ticks. When it is checked, any unticked row clears
        // it. When it is unchecked, it becomes checked only if the scan reaches the last row
        // without a break. For example, with 2 rows both ticked, i reaches 1 and select-all turns
        // on.
        if (binding.checkboxAll.isChecked()) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (!adapter.getData().get(i).isCheck()) {
                    binding.checkboxAll.setChecked(false);
                }
            }
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isCheck()) {
                    if (i == adapter.getData().size() - 1) {
                        binding.checkboxAll.setChecked(true);
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Joins the product ids of the ticked rows in list order with commas. For example, ticked ids
     * "5" and "9" give "5,9". With nothing ticked it returns "", which both callers treat as no
     * selection.
     */
    private String getId() {
        String id = "";
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isCheck()) {
                list.add(adapter.getData().get(i).getProduct_id());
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
