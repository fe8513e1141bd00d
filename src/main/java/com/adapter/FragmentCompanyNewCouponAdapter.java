/*
 * Binds the store's coupons, showing condition, validity and an integer-only price. Tapping a
 * coupon's background while UserUntil reports a login posts a claim request through OkHttp. The
 * user then sees the server's "hint" as a toast, or a fixed network-error toast if the call fails.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.http.OkHttpManage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.entity.CompanyNewEntity;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 店铺首页的优惠券(横向); 点击领取这张券, 结果用服务器的提示显示
 */
public class FragmentCompanyNewCouponAdapter extends BaseQuickAdapter<CompanyNewEntity.ListBean.CompanyCouponBean> {
    private Context mContext;

    public FragmentCompanyNewCouponAdapter(Context context, List<CompanyNewEntity.ListBean.CompanyCouponBean> data) {
        super(R.layout.recycleview_company_coupon_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyNewEntity.ListBean.CompanyCouponBean item) {
        helper.setText(R.id.tv_title1, item.getCondition())
                .setText(R.id.tv_title2, item.getEffect_time());
        TextView price = helper.getView(R.id.tv_price);
        String money = item.getMoney();
        // Only the integer part is shown, so "20.50" shows "20".
        if (money != null && money.contains(".")) {
            // split takes a regex, so the dot is escaped; "0.5" is shown as "0".
            price.setText(money.split("\\.")[0]);
        } else {
            price.setText(money);
        }
        helper.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When UserUntil.isLogin returns false, no request is sent from here.
                if (UserUntil.isLogin(mContext)) {
                    receive(item.getCoupon_id());
                }
            }
        });
    }

    /**
     * 领取优惠券 (apps/activity/couponReceive: token, id)
     */
    private void receive(String couponId) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // The claim is sent as a form with the user's token and the coupon id.
        builder.add("token", UserUntil.getToken(mContext));
        builder.add("id", couponId);
        Request request = new Request.Builder().url(OkHttpManage.BASE_URL + "apps/activity/couponReceive")
                .post(builder.build()).build();
        // A new client is built for each claim; enqueue sends the request asynchronously and calls
        // back when it completes or fails.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                CommonUntil.Toast(mContext, "网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read as a string; any HTTP status that produces a response
                // reaches here and is parsed the same way.
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    // optString returns an empty string when "hint" is missing; a body that is not
                    // JSON is only printed and nothing is shown.
                    CommonUntil.Toast(mContext, object.optString("hint"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
