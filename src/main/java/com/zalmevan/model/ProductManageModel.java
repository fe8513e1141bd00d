package com.zalmevan.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.zalmevan.OnLoadCompleteListener;
import com.zalmevan.view.ProductManageView;

/**
 * The seller's product actions. id is one product id or several joined by commas (batch
 * actions). Each call sends the token and the ids with the action's own fields; the server's hint
 * is shown, and when the code is "40000" the list reloads. TYPE and position are the presenter's
 * action number and list row; the server does not need them.
 */
public class ProductManageModel {
    protected Context context;
    /**
     * Null after the protected constructor, where the subclass overrides refreshView.
     */
    private ProductManageView mView;

    /**
     * request is the presenter that owns this model; its own calls (the group list) do not go
     * through here.
     */
    public ProductManageModel(Context context, IHttpRequest request, ProductManageView mView) {
        // request is not kept.
        this.context = context;
        this.mView = mView;
    }

    /**
     * For the search screen, which reloads through its own view.
     */
    protected ProductManageModel(Context context) {
        this.context = context;
    }

    /**
     * Puts products from the warehouse on sale.
     */
    public void upSale(int TYPE, int position, String id) {
        send("apps/merchantsProduct/upSale", form(id));
    }

    /**
     * Takes products off sale into the warehouse.
     */
    public void downSale(int TYPE, int position, String id) {
        send("apps/merchantsProduct/downSale", form(id));
    }

    public void delete(int TYPE, int position, String id) {
        // This path is under apps/company, unlike the other product actions.
        send("apps/company/productDel", form(id));
    }

    /**
     * Moves products into the group groupid.
     */
    public void addGroup(int TYPE, int position, String id, String groupid) {
        FormEncodingBuilder builder = form(id);
        builder.add("group_id", groupid);
        send("apps/merchantsProduct/moveGroup", builder);
    }

    /**
     * Moves sold-out products into the warehouse, which takes them off sale.
     */
    public void moveStoreHouse(int TYPE, int position, String id) {
        // The same server call as downSale.
        send("apps/merchantsProduct/downSale", form(id));
    }

    /**
     * Adds num pieces to the product's stock.
     */
    public void addStock(int TYPE, int position, String id, String num) {
        FormEncodingBuilder builder = form(id);
        // num is sent as text; it is not checked here.
        builder.add("num", num);
        send("apps/merchantsProduct/addStock", builder);
    }

    /**
     * Switches the list into (true) or out of (false) batch-select mode.
     */
    public void refreshAdapter(boolean flag) {
        // No server call. Needs this class's own view, which the protected constructor leaves
        // null.
        mView.refreshAdapter(flag);
    }

    /**
     * Reloads the list after a successful action.
     */
    protected void refreshView() {
        mView.refreshData();
    }

    /**
     * Every action sends the token and the ids first, then its own fields.
     */
    private FormEncodingBuilder form(String id) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", id);
        return builder;
    }

    private void send(String url, FormEncodingBuilder builder) {
        BaseModel.post(url, builder, new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Object entity) {
            }

            @Override
            public void onLoadRequest(String requestBean) {
                try {
                    JSONObject object = JSON.parseObject(requestBean);
                    // The hint is shown on success too, before the reload.
                    CommonUntil.Toast(context, object.getString("hint"));
                    // Only "40000" reloads; any other code leaves the list as it was.
                    if ("40000".equals(object.getString("code"))) {
                        refreshView();
                    }
                } catch (JSONException e) {
                    // An answer that is not JSON is only logged: no message and no reload.
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadError(String requestBean) {
                CommonUntil.Toast(context, requestBean);
            }
        });
    }
}
