/*
 * Runs a product management list screen: it wires the screen's buttons, switches the list in and
 * out of a multi-select edit mode, and turns checked rows into a comma-joined id string for bulk
 * actions. Delete, down-sale, up-sale and move-to-warehouse go through a shared confirmation
 * dialog that forwards to ProductManageModel by a numeric TYPE code (1 to 4). Group assignment
 * (TYPE 5) first pages a group list over HTTP. responseSucceed stores the parsed entity and posts
 * what 1 for a first page or what 2 for a further page, choosing by the shared flag and page
 * fields. The Handler then fills the selection adapter and opens the group dialog. Adding stock
 * (TYPE 6) uses its own dialog with a numeric text field.
 */
package com.zalmevan.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.MyApplication;
import com.activity.ActivityAddProduct;
import com.activity.ActivityProductManageComment;
import com.adapter.ProductManageGroupSelectAdapter;
import com.adapter.ProductManageNewAdapter;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.common.broadcast.BroadcastManager;
import com.entity.ProductManageGroupSettingEntity;
import com.zalmevan.model.ProductManageModel;
import com.zalmevan.view.ProductManageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.DialogProductManageAddGroupBinding;
import org.obvaren.zgzye.databinding.DialogProductManageAddProductNumBinding;
import org.obvaren.zgzye.databinding.DialogProductManageShowBinding;
import org.obvaren.zgzye.databinding.FragmentProductManageNewBinding;

/**
 * Receives group-list HTTP results through IHttpRequest; every request it sends goes through its
 * own httpRequestPresenter, so each successful response is treated as group data.
 */
public class ProductManagePresenter implements IHttpRequest {

    private Context context;
    private ProductManageModel mModel = null;
    private FragmentProductManageNewBinding binding;
    private String title;
    private ProductManageNewAdapter adapter;

    private View dialog_tips_view;
    private Dialog dialog_tips;
    private DialogProductManageShowBinding dialogProductManageShowBinding = null;

    private View dialog_addgroup_view;
    private Dialog dialog_addgroup;
    private DialogProductManageAddGroupBinding dialogProductManageAddGroupBinding = null;
    private HttpRequestPresenter httpRequestPresenter;
    /**
     * True while the pending group request is a later page, false for the first page or a refresh;
     * responseSucceed reads it to pick the Handler message.
     */
    private boolean flag = false;
    /**
     * 1-based page number sent with the group request; reset to 1 whenever the group dialog is
     * opened, cancelled, confirmed or pulled to refresh.
     */
    private int page = 1;
    /**
     * Rows shown by adapter_select; after a first page it is the entity's own group list, so later
     * pages are appended into that same object.
     */
    private List<ProductManageGroupSettingEntity.ListBean.GroupListBean> list = new ArrayList<>();
    /**
     * Latest parsed group response, replaced on each success and read by the Handler.
     */
    private ProductManageGroupSettingEntity entity = new ProductManageGroupSettingEntity();
    private ProductManageGroupSelectAdapter adapter_select;

    private View dialog_addstock_view;
    private Dialog dialog_addstock;
    private DialogProductManageAddProductNumBinding dialogProductManageAddProductNumBinding = null;

    /**
     * The tips and stock dialogs are built once here and reused; the group dialog is rebuilt on
     * every getGroupTitle call instead.
     */
    public ProductManagePresenter(final Context context, ProductManageView mView, FragmentProductManageNewBinding binding, String title, ProductManageNewAdapter adapter) {
        this.context=context;
        this.httpRequestPresenter=new HttpRequestPresenter(this);
        this.mModel = new ProductManageModel(context, this, mView);
        this.binding = binding;
        this.title = title;
        this.adapter = adapter;
        initClick();
        dialog_tips_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show, null);
        dialogProductManageShowBinding = DataBindingUtil.bind(dialog_tips_view);
        // Touching outside does not dismiss it, so the dialog's buttons are the way it closes.
        dialog_tips = new AlertDialog.Builder(context).setView(dialog_tips_view).create();
        dialog_tips.setCanceledOnTouchOutside(false);


        dialog_addstock_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_product_num, null);
        dialogProductManageAddProductNumBinding = DataBindingUtil.bind(dialog_addstock_view);
        dialog_addstock = new AlertDialog.Builder(context).setView(dialog_addstock_view).create();
        dialog_addstock.setCanceledOnTouchOutside(false);


    }


    /**
     * TYPE 1 deletes, 2 takes down, 3 puts on sale, 4 moves to the warehouse; any other value
     * rebinds the buttons without showing the dialog.
     */
    public void showDialogTips(final int TYPE, final int position, final String id) {
        if (TYPE == 1) {
            dialogProductManageShowBinding.title.setText("确认删除");
            dialogProductManageShowBinding.content.setText("删除后商品将不再保留");
            dialog_tips.show();
        } else if (TYPE == 2) {
            dialogProductManageShowBinding.title.setText("确认下架");
            dialogProductManageShowBinding.content.setText("下架后商品将进入仓库中");
            dialog_tips.show();
        }else if (TYPE == 3) {
            dialogProductManageShowBinding.title.setText("确认上架");
            dialogProductManageShowBinding.content.setText("上架后商品将进行销售");
            dialog_tips.show();
        }else if (TYPE == 4) {
            dialogProductManageShowBinding.title.setText("移至仓库");
            dialogProductManageShowBinding.content.setText("确认移至仓库么");
            dialog_tips.show();
        }

        // Listeners are replaced on every call, so the single shared dialog always acts on the
        // TYPE, position and id of the latest request.
        dialogProductManageShowBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_tips.dismiss();
            }
        });

        dialogProductManageShowBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TYPE == 1) {

                    delete(TYPE, position, id);

                } else if (TYPE == 2) {

                    downSale(TYPE, position, id);

                }else if (TYPE == 3) {

                     upSale(TYPE,position,id);

                }else if (TYPE == 4) {

                    moveStoreHouse(TYPE,position,id);

                }
                // Dismisses after dispatching to the model, so the dialog closes whether or not
                // the request later succeeds.
                dialog_tips.dismiss();
            }
        });

    }

    /**
     * Called from the Handler once the first page of groups has loaded, so the dialog only appears
     * when there is at least one group to choose.
     */
    public void showDialogAddGroupFirst(final int position, final String id){
        showDialogAddGrop(5,position,id);
    }

    private int ADDPOSITION=0;
    private String ADDID="";

    /**
     * Needs getGroupTitle to have built dialog_addgroup and its binding, and the Handler to have
     * created adapter_select, before the confirm button can be pressed.
     */
    public void showDialogAddGrop(final int TYPE, final int position, final String id) {

        if (TYPE == 5) {
            dialog_addgroup.show();
        }


        dialogProductManageAddGroupBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets paging so the next opening starts again from page 1 as a first-page load.
                flag=false;
                page=1;
                dialog_addgroup.dismiss();
            }
        });

        dialogProductManageAddGroupBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // adapter_select records selections in its hashmap; an empty map means no group
                // was picked.
                if (adapter_select.hashmap.size()==0){
                    CommonUntil.Toast(context,"请选择分组");
                }else {
                    flag=false;
                    page=1;
                    // Passes the value stored under key 0 of that map to the model as the group
                    // id, together with TYPE 5 and the remembered position and ids.
                    addGroup(TYPE, position, id,adapter_select.hashmap.get(0));
                    dialog_addgroup.dismiss();
                }

            }

        });


    }


    public void showDialogAddStock(final int TYPE, final int position, final String id){
        if (TYPE == 6) {
            dialog_addstock.show();
            // Forces the soft keyboard open so the number field can be typed into at once.
            dialog_addstock.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        dialogProductManageAddProductNumBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_addstock.dismiss();
                dialogProductManageAddProductNumBinding.etNum.setText("");
            }
        });

        dialogProductManageAddProductNumBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Only the exact texts "" and "0" are rejected; any other text, such as "00",
                 // goes to the model unparsed as a string.
                 if (dialogProductManageAddProductNumBinding.etNum.getText().toString().equals("")){
                     CommonUntil.Toast(context,"请输入添加的库存");
                 }else if (dialogProductManageAddProductNumBinding.etNum.getText().toString().equals("0")){
                     CommonUntil.Toast(context,"输入的库存不能为0");
                 }else {
                     addStock(TYPE, position, id,dialogProductManageAddProductNumBinding.etNum.getText().toString());
                     dialog_addstock.dismiss();
                     // Clears the field after a submit, as cancel does, so the reused dialog opens
                     // empty next time.
                     dialogProductManageAddProductNumBinding.etNum.setText("");
                 }
            }
        });


    }

    /**
     * The action methods below forward unchanged to the model, which does the request and updates
     * the list.
     */
    public void upSale(final int TYPE, final int position, final String id) {
        mModel.upSale(TYPE, position, id);
    }

    public void downSale(final int TYPE, final int position, final String id) {
        mModel.downSale(TYPE, position, id);
    }

    public void delete(final int TYPE, final int position, final String id) {
        mModel.delete(TYPE, position, id);
    }

    public void addGroup(final int TYPE, final int position, final String id,String groupid) {
        mModel.addGroup(TYPE, position, id,groupid);
    }

    public void moveStoreHouse(final int TYPE, final int position, final String id){
        mModel.moveStoreHouse(TYPE,position,id);
    }

    public void addStock(final int TYPE, final int position, final String id,String num){
        mModel.addStock(TYPE,position,id,num);
    }

    /**
     * Binds the fragment's buttons once, from the constructor; the bulk buttons read the checked
     * rows at click time through getId.
     */
    private void initClick() {

        binding.addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.okHttpManage.StartActivity(context, ActivityAddProduct.class);
            }
        });

        binding.manageComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.okHttpManage.StartActivity(context, ActivityProductManageComment.class);
            }
        });

        binding.manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switches the adapter into check-box mode before the bottom bars are swapped.
                mModel.refreshAdapter(true);
                // Each of the three known tab titles chooses which edit bar to show; the first two
                // show the four-button bar and the third shows the three-button bar, while any
                // other title only refreshes the adapter and sends the broadcast.
                if (title.equals("已上架")){

                    binding.linBottom.setVisibility(View.GONE);
                    binding.relEdit.setVisibility(View.VISIBLE);
                    binding.relThreeButton.setVisibility(View.GONE);
                    binding.relFourButton.setVisibility(View.VISIBLE);

                }else if (title.equals("已售罄")){

                    binding.linBottom.setVisibility(View.GONE);
                    binding.relEdit.setVisibility(View.VISIBLE);
                    binding.relThreeButton.setVisibility(View.GONE);
                    binding.relFourButton.setVisibility(View.VISIBLE);

                }else if (title.equals("仓库中")){

                    binding.linBottom.setVisibility(View.GONE);
                    binding.relEdit.setVisibility(View.VISIBLE);
                    binding.relThreeButton.setVisibility(View.VISIBLE);
                    binding.relFourButton.setVisibility(View.GONE);

                }
                // Sends flag "false" under VIEW_PAGER on entering edit mode; the two confirm
                // buttons send "true" on leaving it.
                Intent intent = new Intent();
                intent.putExtra("flag", "false");
                BroadcastManager.getInstance(context).sendBroadcast("VIEW_PAGER", intent);

            }
        });

        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // confirm and confirm2 do the same thing: leave check-box mode and restore the
                // normal bottom bar.
                mModel.refreshAdapter(false);
                binding.linBottom.setVisibility(View.VISIBLE);
                binding.relEdit.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.putExtra("flag", "true");
                BroadcastManager.getInstance(context).sendBroadcast("VIEW_PAGER", intent);
            }
        });

        binding.confirm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mModel.refreshAdapter(false);
                binding.linBottom.setVisibility(View.VISIBLE);
                binding.relEdit.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.putExtra("flag", "true");
                BroadcastManager.getInstance(context).sendBroadcast("VIEW_PAGER", intent);
            }
        });

        // The bulk actions pass -1 as position together with the comma list of checked ids, e.g.
        // "12,30".
        binding.downSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = getId();
                if (id.equals("")) {
                    CommonUntil.Toast(context, "请选择需要下架的商品");
                } else {
                    showDialogTips(2, -1, id);
                }
            }
        });

        binding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getId is run twice here, once to test and once for the value; both reflect the
                // same checked rows.
                if (getId().equals("")) {
                    CommonUntil.Toast(context, "请选择需要删除的商品");
                } else {
                    showDialogTips(1, -1, getId());
                }
            }
        });

        binding.addGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = getId();
                if (id.equals("")) {
                    CommonUntil.Toast(context, "请选择需要分组的商品");
                } else {
                    // Clears the old rows before a fresh group load so a reopened dialog does not
                    // show stale groups.
                    list.clear();
                    getGroupTitle(-1, id);
                }
            }
        });

        binding.upSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getId().equals("")) {
                    CommonUntil.Toast(context, "请选择需要上架的商品");
                } else {
                    showDialogTips(3, -1, getId());
                }

            }
        });

        binding.delete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String id=getId();

                if (id .equals("")) {
                    CommonUntil.Toast(context, "请选择需要删除的商品");
                } else {
                    showDialogTips(1, -1, id);
                }

            }
        });

    }

    // Comma-separated product ids of all checked items, or "" when none is checked
    private String getId() {
        // Example: rows A (id 12, checked), B (unchecked), C (id 30, checked) give list [12, 30],
        // then "12" and finally "12,30".
        String id = "";
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.data.size(); i++) {
            if (adapter.data.get(i).isCheck()) {
                list.add(adapter.data.get(i).getProduct_id());
            }
        }
        // With nothing checked, id stays "", which every caller tests for before showing a dialog.
        if (list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                if (j == 0) {
                    id = list.get(j);
                } else {
                    id = id + "," + list.get(j);
                }
            }
        }

        return id;
    }


    /**
     * Prepares a fresh group dialog, remembers the target position and ids for the later confirm,
     * and starts a first-page request; the dialog is only shown once data arrives.
     */
    public void getGroupTitle(final int position, final String id) {
        // A new view and binding are made each time, so the listeners set afterwards attach to
        // this instance and not an earlier one.
        dialog_addgroup_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_group, null);
        dialogProductManageAddGroupBinding = DataBindingUtil.bind(dialog_addgroup_view);
        dialog_addgroup = new AlertDialog.Builder(context).setView(dialog_addgroup_view).create();
        dialog_addgroup.setCanceledOnTouchOutside(false);

        // Held in fields because the dialog is opened later from the Handler, which has no access
        // to these arguments.
        ADDPOSITION=position;
        ADDID=id;
        flag=false;
        page=1;

        // Must follow the binding creation above, since the refresh listener is set on that
        // binding.
        initAddGroupRefresh();
        requestGroupData();

    }

    private void initAddGroupRefresh() {
        dialogProductManageAddGroupBinding.refresh.setLoadMore(true);
        dialogProductManageAddGroupBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                dialogProductManageAddGroupBinding.refresh.setLoadMore(true);
                // Pull-to-refresh empties the current rows and reloads page 1 as a first page,
                // re-enabling load-more in case an empty page had turned it off.
                if (list.size()>0){
                    list.clear();
                    adapter_select.notifyDataSetChanged();
                }
                flag=false;
                page=1;
                requestGroupData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more asks for the next page, e.g. 1 to 2, with flag true so the result is
                // appended rather than replacing the list.
                flag=true;
                page=page+1;
                requestGroupData();
            }
        });
    }

    /**
     * Builds a relative GET URL with the user's token and the current page, then sends it; the
     * answer comes back through responseSucceed.
     */
    private void requestGroupData() {
        StringBuilder url = new StringBuilder();
        url.append("apps/merchantsProduct/groupList");
        url.append("?token=" + UserUntil.getToken(context));
        url.append("&page="+page);
        // The model class is passed for parsing, but responseSucceed parses the raw result text
        // itself.
        httpRequestPresenter.httpGetRequset(url.toString(), ProductManageGroupSettingEntity.class, null, 0);
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the Looper of the thread
     * that built the presenter; the dialog and adapter are updated there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                dialogProductManageAddGroupBinding.refresh.finishRefresh();

                // An empty first page shows a toast and leaves the dialog closed; an existing
                // adapter from an earlier load is only refreshed.
                if (entity.getList().getGroup_list().size()==0){
                    CommonUntil.Toast(context,"暂无分组数据");
                    if (adapter_select!=null){
                        adapter_select.notifyDataSetChanged();
                    }
                }else {

                    // Clears the check flag on every group so no group appears preselected.
                    for (int i=0;i<entity.getList().getGroup_list().size();i++){
                        entity.getList().getGroup_list().get(i).setCheck(false);
                    }

                    // A new adapter is made for each first page, which also resets its selection
                    // map.
                    list = entity.getList().getGroup_list();
                    adapter_select=new ProductManageGroupSelectAdapter(context,list);
                    dialogProductManageAddGroupBinding.recyclerviewGroupName.setLayoutManager(new LinearLayoutManager(context));
                    dialogProductManageAddGroupBinding.recyclerviewGroupName.setAdapter(adapter_select);
                    // Opens the dialog with the position and ids stored by getGroupTitle.
                    showDialogAddGroupFirst(ADDPOSITION,ADDID);
                }
            } else if (msg.what==2){
                // Both spinners are stopped, since either a refresh or a load-more may have
                // triggered the request.
                dialogProductManageAddGroupBinding.refresh.finishRefresh();
                dialogProductManageAddGroupBinding.refresh.finishRefreshLoadMore();
                if (entity.getList().getGroup_list().size()==0){
                    CommonUntil.Toast(context,"没有数据了");
                    // An empty later page turns off load-more until the next pull-to-refresh turns
                    // it back on.
                    dialogProductManageAddGroupBinding.refresh.setLoadMore(false);
                }else {
                    for (int i=0;i<entity.getList().getGroup_list().size();i++){
                        entity.getList().getGroup_list().get(i).setCheck(false);
                    }
                    // Appends into the list the adapter already holds, so notifying it is enough
                    // to show the new rows.
                    list.addAll(entity.getList().getGroup_list());
                    adapter_select.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void responseSucceed(int type, String result, Object mClass) {
        try {
            JSONObject jsonObject=new JSONObject(result);
            // Only a response whose code field equals "40000" updates entity and reaches the
            // Handler; a missing field throws JSONException, which is caught below without posting
            // a message.
            if (jsonObject.getString("code").equals("40000")){

                // Replaces entity before the message is sent, so the Handler always reads this
                // newest response.
                entity= com.alibaba.fastjson.JSONObject.parseObject(result,ProductManageGroupSettingEntity.class);

                // flag is set while loading a further page
                if (flag){

                    handler.sendEmptyMessage(2);

                }else {

                    handler.sendEmptyMessage(1);

                }

            }else {
                jsonObject.getString("hint");
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
