package com.zalmevan.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.zalmevan.OnLoadCompleteListener;
import com.zalmevan.view.OrderManageView;

/**
 * The seller's order actions (merchantsOrder calls). Each sends the token and the order id with
 * the action's own fields; the server's hint is shown, and when the code is "40000" the screen
 * reloads its orders. TYPE and position are the presenter's action number and list row; the
 * server does not need them.
 */
public class OrderManageModel {
    protected Context context;
    /**
     * Null after the protected constructor; subclasses built that way override refreshView.
     */
    private OrderManageView mView;

    public OrderManageModel(Context context, OrderManageView mView) {
        this.context = context;
        this.mView = mView;
    }

    /**
     * For the detail and search screens, which reload through their own view.
     */
    protected OrderManageModel(Context context) {
        this.context = context;
    }

    /**
     * Reminds the buyer to comment on a received order (TYPE 7).
     */
    public void tips(int TYPE, int position, String id) {
        // TYPE and position are not sent; none of these calls uses them.
        send("apps/merchantsOrder/remindComment", form(id));
    }

    /**
     * Agrees to the buyer's refund request in full (TYPE 5).
     */
    public void agree(int TYPE, int position, String id) {
        // The same path as agreeEdit, without a money field.
        send("apps/merchantsOrder/agreeRefund", form(id));
    }

    /**
     * Agrees to refund the amount money of an after-sale order (TYPE 8).
     */
    public void agreeEdit(int TYPE, int position, String id, String money) {
        FormEncodingBuilder builder = form(id);
        builder.add("money", money);
        // The money field is the only thing that sets this apart from agree.
        send("apps/merchantsOrder/agreeRefund", builder);
    }

    /**
     * Saves the seller's remark on the order (TYPE 3).
     */
    public void edit(int TYPE, int position, String id, String remark) {
        FormEncodingBuilder builder = form(id);
        builder.add("remark", remark);
        send("apps/merchantsOrder/remark", builder);
    }

    /**
     * Changes an unpaid order's goods price and freight (TYPE 1).
     */
    public void changePrice(int TYPE, int position, String id, String pay_price, String freight_price) {
        FormEncodingBuilder builder = form(id);
        builder.add("pay_price", pay_price);
        builder.add("freight_price", freight_price);
        send("apps/merchantsOrder/changePrice", builder);
    }

    /**
     * Closes an unpaid order for the chosen reason (TYPE 2).
     */
    public void close(int TYPE, int position, String id, String reason) {
        FormEncodingBuilder builder = form(id);
        builder.add("reason", reason);
        send("apps/merchantsOrder/close", builder);
    }

    /**
     * Reloads the screen after a successful action.
     */
    protected void refreshView() {
        mView.refreshData();
    }

    /**
     * Every action sends the token and the order id first, then its own fields.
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
                    // Only "40000" reloads; any other code leaves the screen as it was.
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
                // The screen is not reloaded when the server could not be reached.
                CommonUntil.Toast(context, requestBean);
            }
        });
    }
}
