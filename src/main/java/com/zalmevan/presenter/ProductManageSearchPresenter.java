/*
 * Drives the product-management search screen's dialogs: confirmation prompts for four product
 * actions, a paged group picker and a stock-entry box, each confirmed choice being forwarded to
 * ProductManageSearchModel. The group list is fetched page by page through HttpRequestPresenter,
 * which calls back into responseSucceed. That callback stores the parsed page in entity and posts
 * message 1 (first page) or 2 (next page) depending on flag. The handler then fills list and
 * adapter_select and opens the group dialog. Call getGroupTitle before the group dialog's confirm
 * button is used, because adapter_select exists only after the handler has built it.
 */
package com.zalmevan.presenter;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.adapter.ProductManageGroupSelectAdapter;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.entity.ProductManageGroupSettingEntity;
import com.zalmevan.model.ProductManageSearchModel;
import com.zalmevan.view.ProductManageSearchView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.DialogProductManageAddGroupBinding;
import org.obvaren.zgzye.databinding.DialogProductManageAddProductNumBinding;
import org.obvaren.zgzye.databinding.DialogProductManageShowBinding;

/**
 * Implements IHttpRequest so that the HttpRequestPresenter made in the constructor can deliver its
 * responses to responseSucceed.
 */
public class ProductManageSearchPresenter implements IHttpRequest {

    private Context context;
    private Dialog dialog_tips;
    private Dialog dialog_addgroup;
    private Dialog dialog_addstock;
    private View dialog_tips_view;
    private View dialog_addgroup_view;
    private View dialog_addstock_view;
    private DialogProductManageShowBinding dialogProductManageShowBinding = null;
    private DialogProductManageAddGroupBinding dialogProductManageAddGroupBinding = null;
    private DialogProductManageAddProductNumBinding dialogProductManageAddProductNumBinding = null;
    private HttpRequestPresenter httpRequestPresenter;
    private ProductManageSearchModel mModel;

    /**
     * Inflates and binds the three dialog layouts once. getGroupTitle later replaces the group
     * dialog, its view and its binding with fresh ones.
     */
    public ProductManageSearchPresenter(Context context, ProductManageSearchView mView) {
        this.context = context;
        httpRequestPresenter = new HttpRequestPresenter(this);
        mModel = new ProductManageSearchModel(context, this, mView);
        dialog_tips_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show, null);
        dialogProductManageShowBinding = DataBindingUtil.bind(dialog_tips_view);
        dialog_tips = new AlertDialog.Builder(context).setView(dialog_tips_view).create();
        dialog_addgroup_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_group, null);
        dialogProductManageAddGroupBinding = DataBindingUtil.bind(dialog_addgroup_view);
        dialog_addgroup = new AlertDialog.Builder(context).setView(dialog_addgroup_view).create();
        dialog_addstock_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_product_num, null);
        dialogProductManageAddProductNumBinding = DataBindingUtil.bind(dialog_addstock_view);
        dialog_addstock = new AlertDialog.Builder(context).setView(dialog_addstock_view).create();

    }

    //处理弹窗
    public void showDialogTips(final int TYPE, final int position, final String id) {

        // Only TYPE 1 to 4 set the texts and show the shared tips dialog. Any other value shows
        // nothing, but the listeners below are still attached.
        if (TYPE == 1) {
            dialogProductManageShowBinding.title.setText("确认删除");
            dialogProductManageShowBinding.content.setText("删除后商品将不再保留");
            dialog_tips.show();
        } else if (TYPE == 2) {
            dialogProductManageShowBinding.title.setText("确认下架");
            dialogProductManageShowBinding.content.setText("下架后商品将进入仓库中");
            dialog_tips.show();
        } else if (TYPE == 3) {
            dialogProductManageShowBinding.title.setText("确认上架");
            dialogProductManageShowBinding.content.setText("上架后商品将进行销售");
            dialog_tips.show();
        } else if (TYPE == 4) {
            dialogProductManageShowBinding.title.setText("移至仓库");
            dialogProductManageShowBinding.content.setText("确认移至仓库么");
            dialog_tips.show();
        }


        // Listeners are reattached on every call and replace the previous ones, so confirm acts on
        // the TYPE, position and id of the latest call.
        dialogProductManageShowBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_tips.dismiss();
            }
        });

        dialogProductManageShowBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm runs the model action matching TYPE, then dismisses the dialog. For
                // example, TYPE 2 calls downSale.
                if (TYPE == 1) {
                    delete(TYPE, position, id);
                } else if (TYPE == 2) {
                    downSale(TYPE, position, id);
                } else if (TYPE == 3) {
                    upSale(TYPE, position, id);
                } else if (TYPE == 4) {
                    moveStoreHouse(TYPE, position, id);
                }

                dialog_tips.dismiss();
            }
        });
    }

    /**
     * The dialog is shown only for TYPE 5, which is the value the handler passes after loading the
     * first page of groups.
     */
    public void showDialogAddGrop(final int TYPE, final int position, final String id) {
        if (TYPE == 5) {
            dialog_addgroup.show();
        }

        dialogProductManageAddGroupBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting flag and page makes the next group request count as a fresh first
                // page.
                flag = false;
                page = 1;
                dialog_addgroup.dismiss();
            }
        });

        dialogProductManageAddGroupBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's hashmap holds the chosen group, and its entry under key 0 is sent
                // as the group id. An empty map means nothing is selected, so the dialog stays
                // open.
                if (adapter_select.hashmap.size() == 0) {
                    CommonUntil.Toast(context, "请选择分组");
                } else {
                    flag = false;
                    page = 1;
                    addGroup(TYPE, position, id, adapter_select.hashmap.get(0));
                    dialog_addgroup.dismiss();
                }
            }
        });
    }

    public void showDialogAddStock(final int TYPE, final int position, final String id) {
        if (TYPE == 6) {
            dialog_addstock.show();
            // Keeps the soft keyboard visible so the number can be typed as soon as the dialog
            // opens.
            dialog_addstock.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        dialogProductManageAddProductNumBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_addstock.dismiss();
                // Clears the field so the next opening starts blank, and the confirm path does the
                // same.
                dialogProductManageAddProductNumBinding.etNum.setText("");
            }
        });

        dialogProductManageAddProductNumBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact texts "" and "0" are rejected. Any other text goes to addStock
                // exactly as typed.
                if (dialogProductManageAddProductNumBinding.etNum.getText().toString().equals("")) {
                    CommonUntil.Toast(context, "请输入添加的库存");
                } else if (dialogProductManageAddProductNumBinding.etNum.getText().toString().equals("0")) {
                    CommonUntil.Toast(context, "输入的库存不能为0");
                } else {
                    addStock(TYPE, position, id, dialogProductManageAddProductNumBinding.etNum.getText().toString());
                    dialog_addstock.dismiss();
                    dialogProductManageAddProductNumBinding.etNum.setText("");
                }
            }
        });
    }


    /*上下架移至仓库和删除操作的处理*/
    public void upSale(int TYPE, int position, String id) {
        // Each of these six methods passes its arguments unchanged to the model method of the same
        // name.
        mModel.upSale(TYPE, position, id);
    }

    public void downSale(int TYPE, int position, String id) {
        mModel.downSale(TYPE, position, id);
    }

    public void delete(int TYPE, int position, String id) {
        mModel.delete(TYPE, position, id);
    }

    public void addGroup(int TYPE, int position, String id, String groupid) {
        mModel.addGroup(TYPE, position, id, groupid);
    }

    public void moveStoreHouse(int TYPE, int position, String id) {
        mModel.moveStoreHouse(TYPE, position, id);
    }

    public void addStock(int TYPE, int position, String id, String num) {
        mModel.addStock(TYPE, position, id, num);
    }

    /**
     * flag true marks the pending group request as a load-more page. page is the 1-based page
     * number sent in the URL.
     */
    private boolean flag = false;
    private int page = 1;
    /**
     * After a first page arrives, list is the same object as that page's group list, and load-more
     * pages are appended to it.
     */
    private List<ProductManageGroupSettingEntity.ListBean.GroupListBean> list = new ArrayList<>();
    private ProductManageGroupSettingEntity entity = new ProductManageGroupSettingEntity();

    /*添加分组*/
    private int ADDPOSITION = 0;
    /**
     * ADDPOSITION and ADDID keep the product from getGroupTitle until the asynchronous response
     * lets the handler open the dialog for it.
     */
    private String ADDID = "";


    /**
     * Builds a fresh group dialog so each product starts with an empty picker. Touches outside the
     * dialog do not dismiss it.
     */
    public void getGroupTitle(final int position, final String id) {
        dialog_addgroup_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_group, null);
        dialogProductManageAddGroupBinding = DataBindingUtil.bind(dialog_addgroup_view);
        dialog_addgroup = new AlertDialog.Builder(context).setView(dialog_addgroup_view).create();
        dialog_addgroup.setCanceledOnTouchOutside(false);


        // The product is saved and the paging reset before the request, because the response
        // handler reads these fields.
        ADDPOSITION = position;
        ADDID = id;
        flag = false;
        page = 1;
        initAddGroupRefresh();
        requestGroupData();
    }

    /*刷新操作*/
    private void initAddGroupRefresh() {

        // Load more is re-enabled here because an earlier empty page may have switched it off.
        dialogProductManageAddGroupBinding.refresh.setLoadMore(true);
        dialogProductManageAddGroupBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                dialogProductManageAddGroupBinding.refresh.setLoadMore(true);
                // The old rows are cleared and the adapter notified before the first page is
                // fetched again.
                if (list.size() > 0) {
                    list.clear();
                    adapter_select.notifyDataSetChanged();
                }

                flag = false;
                page = 1;
                requestGroupData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // For example, page 1 becomes 2 and flag is set, so the response is routed to
                // message 2 and appended.
                flag = true;
                page = page + 1;
                requestGroupData();
            }
        });
    }

    /*网络请求*/
    private void requestGroupData() {
        // The user token and the current page travel in the query string. The response type 0 is
        // not checked in responseSucceed.
        String url = "apps/merchantsProduct/groupList?token=" + UserUntil.getToken(context) + "&page=" + page;
        httpRequestPresenter.httpGetRequset(url, ProductManageGroupSettingEntity.class, null, 0);
    }

    private ProductManageGroupSelectAdapter adapter_select = null;

    @Override
    public void responseSucceed(int type, String data, Object mClass) {
        // The data is parsed twice: with org.json to check that code is "40000", then with
        // fastjson into entity. Any other code leaves entity unchanged and posts no message.
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getString("code").equals("40000")) {
                entity = com.alibaba.fastjson.JSONObject.parseObject(data, ProductManageGroupSettingEntity.class);
                // The choice is handed to the handler so the dialog and adapter work runs on the
                // handler's thread.
                if (flag) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } else {
                jsonObject.getString("hint");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A Handler made without a Looper binds to the thread that creates the presenter, so the UI
     * updates below run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // An empty first page shows a toast and turns off load more. The dialog is not
                // opened in this case.
                if (entity.getList().getGroup_list().size() == 0) {
                    CommonUntil.Toast(context, "暂无分组数据");
                    dialogProductManageAddGroupBinding.refresh.setLoadMore(false);
                    if (adapter_select != null) {
                        adapter_select.notifyDataSetChanged();
                    }
                } else {
                    // Every row's check state is cleared so no group appears preselected.
                    for (int j = 0; j < entity.getList().getGroup_list().size(); j++) {
                        entity.getList().getGroup_list().get(j).setCheck(false);
                    }
                    // A new adapter is built over the fresh list, and the dialog is opened for the
                    // saved product.
                    list = entity.getList().getGroup_list();
                    adapter_select = new ProductManageGroupSelectAdapter(context, list);
                    dialogProductManageAddGroupBinding.recyclerviewGroupName.setLayoutManager(new LinearLayoutManager(context));
                    dialogProductManageAddGroupBinding.recyclerviewGroupName.setAdapter(adapter_select);
                    showDialogAddGrop(5, ADDPOSITION, ADDID);
                }
            } else if (msg.what == 2) {
                // An empty load-more page means there are no further pages, so load more is
                // switched off.
                if (entity.getList().getGroup_list().size() == 0) {
                    CommonUntil.Toast(context, "没有数据了");
                    dialogProductManageAddGroupBinding.refresh.setLoadMore(false);
                } else {
                    for (int j = 0; j < entity.getList().getGroup_list().size(); j++) {
                        entity.getList().getGroup_list().get(j).setCheck(false);
                    }
                    // Appends to the list the adapter already holds, so a notify is enough to show
                    // the new rows.
                    list.addAll(entity.getList().getGroup_list());
                    adapter_select.notifyDataSetChanged();
                }
            }

            // Both spinners are stopped whichever message arrived, whether it came from a refresh
            // or a load-more.
            dialogProductManageAddGroupBinding.refresh.finishRefresh();
            dialogProductManageAddGroupBinding.refresh.finishRefreshLoadMore();
        }
    };
}
