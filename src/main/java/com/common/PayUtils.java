/*
 * Drives three payment flows through one bottom dialog and one pay method. ind handles a new
 * order: once the user picks a method, submitOrder posts the order built from saved preferences
 * and the confirmation entity's coupons, and on a success code pays for the returned order id.
 * initTopUp pays a top-up amount directly, and initD pays an existing order without a dialog. pay
 * forwards to PayClient, shows a toast from the result, then opens the order list for a new order
 * or broadcasts a refresh for other paid orders.
 */
package com.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityConfirmOrder;
import com.activity.ActivityOrder;
import com.adapter.PayUtilsAdapter;
import com.adapter.PayWayAdapter;
import com.base.http.OkHttpManage;
import com.common.broadcast.BroadcastManager;
import com.entity.ConfirmOrderEntity;
import com.entity.PayWayEntity;
import com.paysdk.PayClient;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 支付: 选择支付方式, 提交订单, 向支付服务付款, 把结果告诉用户
 * 是否付款成功只看支付服务的回答, 这里不会自己把订单当成已付款
 */
public class PayUtils {

    /**
     * 付款类型: 1 新订单, 2 充值; 订单列表和详情里付款传 4
     */
    private static final int TYPE_ORDER = 1;
    /**
     * Only these two values are defined here; pay treats any other type passed to initD as an
     * existing-order payment.
     */
    private static final int TYPE_TOP_UP = 2;

    private Context context;
    /**
     * Bound to the main looper, so work started from OkHttp's background callback can be moved
     * onto the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public PayUtils(Context context) {
        this.context = context;
    }

    /**
     * 确认订单: 选择支付方式后提交订单(收货地址, 商品, 快递, 留言取自确认订单页保存的值), 再付款
     */
    public void ind(List<ConfirmOrderEntity.ListBean.PaymentListBean> list) {
        // The selected method lives in a static field of the adapter; clearing it first keeps a
        // choice from an earlier dialog from counting as a selection.
        PayUtilsAdapter.mPayId = "";
        PayUtilsAdapter adapter = new PayUtilsAdapter(context, list);
        showPayDialog(adapter, "合计：¥ " + ActivityConfirmOrder.mEntity.getList().getOrder_total_price(), new Runnable() {
            @Override
            public void run() {
                // Read when the button is tapped, not when the dialog was built, so it reflects
                // the row chosen last.
                submitOrder(PayUtilsAdapter.mPayId);
            }
        }, TYPE_ORDER);
    }

    /**
     * 钱包充值
     */
    public void initTopUp(List<PayWayEntity.ListBean.PaymentListBean> list, final String money) {
        PayWayAdapter.mPayId = "";
        PayWayAdapter adapter = new PayWayAdapter(context, list);
        showPayDialog(adapter, "充值金额：¥ " + money, new Runnable() {
            @Override
            public void run() {
                // A top-up has no order number, so an empty one is sent together with the entered
                // amount.
                pay(TYPE_TOP_UP, PayWayAdapter.mPayId, "", money, "充值");
            }
        }, TYPE_TOP_UP);
    }

    /**
     * 已有订单付款
     *
     * @param type       付款类型
     * @param payment_id 订单的支付方式
     * @param id         订单id
     */
    public void initD(int type, String payment_id, String id) {
        pay(type, payment_id, id, "", "支付");
    }

    private void showPayDialog(RecyclerView.Adapter adapter, String money, final Runnable onConfirm, final int type) {
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        View view = View.inflate(context, R.layout.dialog_select_pay, null);
        dialog.setContentView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_pay_way);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        ((TextView) view.findViewById(R.id.tv_pay_money)).setText(money);
        view.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type decides which adapter's static field holds the choice, so it must match
                // the adapter passed in.
                String payId = type == TYPE_TOP_UP ? PayWayAdapter.mPayId : PayUtilsAdapter.mPayId;
                // With no choice the dialog stays open and only a toast is shown.
                if (payId == null || payId.equals("")) {
                    CommonUntil.Toast(context, "请选择支付方式");
                    return;
                }
                dialog.dismiss();
                onConfirm.run();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Dialog_animstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 提交订单, 成功后为新订单付款
     */
    private void submitOrder(final String payId) {
        LSharePreference sp = LSharePreference.getInstance(context);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // The address, freight, subid and message come from preference keys written elsewhere; a
        // missing key is sent as an empty string, which is the LSharePreference default.
        builder.add("token", UserUntil.getToken(context));
        builder.add("subid", sp.getString("subid"));
        builder.add("address_id", sp.getString("addressid"));
        builder.add("kd_id", sp.getString("kdid"));
        builder.add("buyer_message", sp.getString("buyermessade"));
        builder.add("coupon_id", getCouponIds());
        builder.add("payment_id", payId);
        Request request = new Request.Builder().url(OkHttpManage.BASE_URL + "apps/order/submit")
                .post(builder.build()).build();
        // The call is asynchronous, so ind returns before the order exists; both callbacks run on
        // an OkHttp background thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                CommonUntil.Toast(context, "网络异常，订单未提交");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result = response.body().string();
                if (MyApplication.isLog) {
                    android.util.Log.e("PayUtils", result);
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code "40000" counts as accepted, and the order id and amount fall back
                    // to empty strings when "list" is absent. Any other code shows the server's
                    // hint text.
                    if (jsonObject.optString("code").equals("40000")) {
                        JSONObject list = jsonObject.optJSONObject("list");
                        final String orderId = list == null ? "" : list.optString("order_id");
                        final String amount = list == null ? "" : list.optString("order_total_price");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The payment starts on the main thread, after the server has
                                // accepted the order.
                                pay(TYPE_ORDER, payId, orderId, amount, "支付");
                            }
                        });
                    } else {
                        CommonUntil.Toast(context, jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed; the user sees no message and
                    // no payment starts.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 每个店铺选中的优惠券id, 逗号分隔, 没有用优惠券为"0"
     */
    private String getCouponIds() {
        // Builds one id per shop in list order, with "0" for none. Coupons "12", null and ""
        // across three shops give "12,0,0", and a null order list gives an empty string.
        List<ConfirmOrderEntity.ListBean.OrderListBean> orders = ActivityConfirmOrder.mEntity.getList().getOrder_list();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; orders != null && i < orders.size(); i++) {
            if (i > 0) {
                ids.append(",");
            }
            String couponId = orders.get(i).getCouponId();
            ids.append(couponId == null || couponId.equals("") ? "0" : couponId);
        }
        return ids.toString();
    }

    /**
     * 向支付服务付款, 按它的回答提示用户
     *
     * @param name 提示里的名称: "支付" 或 "充值"
     */
    private void pay(final int type, String payId, String orderNo, String amount, final String name) {
        PayClient.pay(type, payId, orderNo, amount, new PayClient.PayCallback() {
            @Override
            public void onResult(PayClient.PayResult result) {
                // A paid result takes precedence; otherwise the cancelled status gets its own
                // message, and every other status is reported as not completed.
                if (result.isPaid()) {
                    CommonUntil.Toast(context, name + "成功");
                } else if (result.getStatus() == PayClient.RESULT_CANCELLED) {
                    CommonUntil.Toast(context, name + "已取消");
                } else {
                    CommonUntil.Toast(context, name + "未完成");
                }
                if (type == TYPE_ORDER) {
                    // 订单已经提交: 打开我的订单(付款成功看待发货, 否则看待付款), 关闭确认订单页
                    Intent intent = new Intent(context, ActivityOrder.class);
                    intent.putExtra("index", result.isPaid() ? 2 : 1);
                    // Starting an activity from a non-activity context needs
                    // FLAG_ACTIVITY_NEW_TASK; when the context is an activity, it is finished
                    // instead, closing the page that paid.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } else if (type != TYPE_TOP_UP && result.isPaid()) {
                    // 订单列表刷新当前页
                    Intent intent = new Intent();
                    // Other types land here, such as 4 from the order list, and only a paid result
                    // sends the refresh; a failed or cancelled payment sends nothing.
                    intent.putExtra("flag", "true");
                    BroadcastManager.getInstance(context).sendBroadcast(ActivityOrder.ORDER, intent);
                }
            }
        });
    }
}
