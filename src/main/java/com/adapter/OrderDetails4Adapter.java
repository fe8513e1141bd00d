/*
 * Renders each order-action label on the order details screen as a clickable text button. A click
 * runs the matching action: it opens a chat, starts another screen with a Bundle, shows a confirm
 * dialog or posts a form to an order endpoint. Order data is read from static fields of
 * ActivityOrderDetails, so that screen must fill them before any button is tapped. Every post goes
 * through the shared HttpRequestPresenter with request type 0. Its reply comes back to
 * responseSucceed, which toasts the server hint and closes the hosting activity.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityApplySubmit;
import com.activity.ActivityComment;
import com.activity.ActivityLogistics;
import com.activity.ActivityOrderDetails;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.common.PayUtils;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.squareup.okhttp.FormEncodingBuilder;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

public class OrderDetails4Adapter extends BaseQuickAdapter<String> implements
        IHttpRequest {

    private Context mContext;
    /**
     * Created with this adapter as its callback, so replies to every request fired below arrive in
     * responseSucceed.
     */
    private HttpRequestPresenter mHttpRequest;
    private Activity mActivity;

    private PayUtils mPayUtils;

    public OrderDetails4Adapter(Context mContext, List<String> mList) {
        super(R.layout.recycleview_orderdetails4_item, mList);
        this.mContext = mContext;
        // The context is cast to Activity, so the adapter must be built with an Activity context
        // or this cast throws ClassCastException; the Activity is kept so a successful request can
        // finish it.
        mActivity = (Activity) mContext;
        mHttpRequest = new HttpRequestPresenter(this);

        // One PayUtils per adapter, reused by every pay-now click.
        mPayUtils = new PayUtils(mContext);
    }

    /**
     * Called for each bound row: sets the label text and installs a new click listener that
     * captures this row's label, so the action chosen depends only on the string, not on the
     * position.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final String item) {
        TextView mTextView = baseViewHolder.getView(R.id.tv_other_left);
        mTextView.setText(item);

        // Only these six action labels get the app button colour; other labels are not recoloured
        // here.
        if (item.equals("提醒打款") || item.equals("提醒发货") || item.equals("确认收款")
                || item.equals("立即评价") || item.equals("立即付款") || item.equals("确认收货")) {
            mTextView.setTextColor(ContextCompat.getColor(mContext,
                    R.color.app_btn));
        }

        mTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Shared by the branches that start a screen with id and type extras; the comment
                // branch builds its own Bundle instead.
                Bundle mBundle = new Bundle();
                if (item.equals("联系商家")) {
                    // Nothing happens when the user is not logged in. If the user's rid equals
                    // "c_" plus the order's company id, the chat target would be the user's own
                    // id, so the conversation list opens instead of a private chat.
                    if (UserUntil.isLogin(mContext)) {
                        if (UserUntil.getRid(mContext).equals(
                                "c_" + ActivityOrderDetails.mCompanyId)) {
                            RongIM.getInstance().startConversationList(mContext);
                        } else {
                            RongIM.getInstance().startPrivateChat(mContext,
                                    "c_" + ActivityOrderDetails.mCompanyId,
                                    ActivityOrderDetails.mCompanyName);
                        }
                    }
                } else if (item.equals("删除订单")) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);

                    builder.setMessage("确定删除订单吗？");
                    // The confirm label sits on the negative button, and only that button sends
                    // the delete request with the token and order id; the dialog is dismissed as
                    // soon as the request call returns, before any reply arrives.
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    FormEncodingBuilder params = new FormEncodingBuilder();
                                    params.add("token",
                                            UserUntil.getToken(mContext));
                                    params.add("id",
                                            ActivityOrderDetails.mId);

                                    mHttpRequest.httpPostRequset(
                                            "apps/order/del", params,
                                            null, null, 0);
                                    dialog.dismiss();
                                }
                            });

                    builder.setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create();
                    builder.create().show();
                } else if (item.equals("立即付款")) {
                    // Passes 4 as the first argument, with the order's payment id and order id, to
                    // start payment through PayUtils; the toast only echoes the label.
                    mPayUtils.initD(4, ActivityOrderDetails.payment_id,
                            ActivityOrderDetails.mId);
                    CommonUntil.Toast(mContext, "立即付款");
                } else if (item.equals("申请退款")) {
                    // Opens the refund application screen with the order id and the literal text
                    // "type" as the type extra.
                    mBundle.putString("id", ActivityOrderDetails.mId);
                    mBundle.putString("type", "type");
                    MyApplication.okHttpManage.StartActivity(mContext,
                            ActivityApplySubmit.class, mBundle);
                } else if (item.equals("提醒发货")) {// 提醒发货
                    // Posts token, order id and company id; a reply handled by responseSucceed
                    // closes this screen.
                    FormEncodingBuilder params = new FormEncodingBuilder();
                    params.add("token", UserUntil.getToken(mContext));
                    params.add("id", ActivityOrderDetails.mId);
                    params.add("company_id",
                            ActivityOrderDetails.mCompanyId);
                    mHttpRequest.httpPostRequset(
                            "apps/order/remind",
                            params, null, null, 0);
                } else if (item.equals("查看物流")) {// 查看物流
                    mBundle.putString("id", ActivityOrderDetails.mId);
                    MyApplication.okHttpManage.StartActivity(mContext,
                            ActivityLogistics.class, mBundle);
                } else if (item.equals("确认收货")) {// （收货）
                    FormEncodingBuilder params = new FormEncodingBuilder();
                    params.add("token", UserUntil.getToken(mContext));
                    params.add("id", ActivityOrderDetails.mId);
                    mHttpRequest.httpPostRequset(
                            "apps/order/receive", params, null, null, 0);
                } else if (item.equals("立即评价")) {// 立即评价
                    // Collects the goodid of each product in the order, in list order, so the
                    // comment screen gets one id per product; an order with no products yields an
                    // empty list.
                    List<String> mList = new ArrayList<String>();
                    for (int i = 0; i < ActivityOrderDetails.mEntity
                            .getList().getOrder_detail().getProduct_list()
                            .size(); i++) {
                        mList.add(ActivityOrderDetails.mEntity.getList()
                                .getOrder_detail().getProduct_list().get(i)
                                .getGoodid());
                    }

                    Bundle mBundle2 = new Bundle();
                    mBundle2.putString("id", ActivityOrderDetails.mId);
                    mBundle2.putString("type", "type");
                    mBundle2.putString("companyid",
                            ActivityOrderDetails.mCompanyId);
                    // The cast holds because mList was created as an ArrayList.
                    mBundle2.putStringArrayList("productid", (ArrayList<String>) mList);

                    MyApplication.okHttpManage.StartActivity(mContext,
                            ActivityComment.class, mBundle2);
                } else if (item.equals("取消退款")) {// 取消退款
                    // Posts the same token and order id form as receipt confirmation, to the
                    // refund-cancel endpoint.
                    FormEncodingBuilder params = new FormEncodingBuilder();
                    params.add("token", UserUntil.getToken(mContext));
                    params.add("id", ActivityOrderDetails.mId);
                    mHttpRequest.httpPostRequset(
                            "apps/order/refundCancle", params, null, null, 0);
                } else if (item.equals("确认收款")) {
                    // Uses the same dialog pattern as order deletion, but the confirm button posts
                    // to refundConfirm.
                    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);

                    builder.setMessage("确定收款吗？");
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    FormEncodingBuilder params = new FormEncodingBuilder();
                                    params.add("token",
                                            UserUntil.getToken(mContext));
                                    params.add("id",
                                            ActivityOrderDetails.mId);
                                    mHttpRequest.httpPostRequset(
                                            "apps/order/refundConfirm",
                                            params, null, null, 0);
                                    dialog.dismiss();
                                }
                            });

                    builder.setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create();
                    builder.create().show();
                } else if (item.equals("提醒打款")) {
                    // Unlike the other posts, this remittance reminder sends the company id and
                    // order id without the user token.
                    FormEncodingBuilder params = new FormEncodingBuilder();
                    params.add("company_id", ActivityOrderDetails.mCompanyId);
                    params.add("id", ActivityOrderDetails.mId);
                    mHttpRequest.httpPostRequset(
                            "apps/order/remindRemittance", params,
                            null, null, 0);
                }
            }
        });
    }

    /**
     * Type 0 is the only request type used in this adapter, so every reply delivered here is
     * handled alike: the hint field is toasted and the hosting activity is finished. A reply that
     * is not valid JSON only prints the stack trace and leaves the screen open.
     */
    @Override
    public void responseSucceed(int Type, String responseInfo,
            Object proxyInstance) {
        if (Type == 0) {
            try {
                JSONObject obj = new JSONObject(responseInfo);
                CommonUntil.Toast(mContext, obj.optString("hint").toString());
                mActivity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
