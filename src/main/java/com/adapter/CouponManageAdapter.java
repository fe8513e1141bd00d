/*
 * Binds the seller's coupons through BaseQuickAdapter's single row layout, showing money, title,
 * condition and effective time. The checked state is stored on each bean rather than in the
 * adapter, so the host can find the ticked coupons by walking the list it passed in. The tab id is
 * only forwarded, as the detail screen's "type" extra.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.ActivityCouponManageDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.CouponManageEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * The seller's coupons of one tab (id "1" not started, "2" running, "3" expired). In manage mode
 * (isEdit "true") each row has a checkbox whose state is kept in the bean; otherwise a tap opens
 * the coupon's detail.
 */
public class CouponManageAdapter extends BaseQuickAdapter<CouponManageEntity.ListBean.CouponListBean> {
    private Context context;
    /**
     * Compared to "true" with equals on the literal, so any other value, including null, means
     * normal mode.
     */
    private String isEdit = "false";
    private String id = "";

    public CouponManageAdapter(Context context, List<CouponManageEntity.ListBean.CouponListBean> data, String isEdit, String id) {
        super(R.layout.item_coupon_manage, data);
        this.context = context;
        this.isEdit = isEdit;
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CouponManageEntity.ListBean.CouponListBean bean) {
        final CheckBox checkBox = baseViewHolder.getView(R.id.checkbox);
        TextView money = baseViewHolder.getView(R.id.tv_money);
        TextView title = baseViewHolder.getView(R.id.tv_title);
        TextView condition = baseViewHolder.getView(R.id.tv_condition);
        TextView effect_time = baseViewHolder.getView(R.id.tv_effect_time);
        LinearLayout lin = baseViewHolder.getView(R.id.lin_coupon);

        // The amount string is prefixed as is, e.g. "20" is shown as "¥20".
        money.setText("¥" + bean.getMoney());
        title.setText(bean.getTitle());
        condition.setText(bean.getCondition());
        effect_time.setText(bean.getEffect_time());

        // The listener is cleared before setChecked so a recycled row does not write onto the
        // bean it showed before.
        checkBox.setOnClickListener(null);
        checkBox.setChecked(bean.getCheck());
        // Only the visibility depends on the mode; the box state still comes from the bean in both
        // modes.
        if ("true".equals(isEdit)) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A direct tap has already toggled the box, so its new state is copied to the
                // bean.
                bean.setCheck(checkBox.isChecked());
            }
        });

        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("true".equals(isEdit)) {
                    // In manage mode the whole coupon area acts as the checkbox: it flips the box
                    // and stores the result on the bean.
                    checkBox.setChecked(!checkBox.isChecked());
                    bean.setCheck(checkBox.isChecked());
                } else {
                    // In normal mode it opens the detail screen with the coupon's id, a fixed
                    // title and this tab's id.
                    Intent intent = new Intent(context, ActivityCouponManageDetail.class);
                    intent.putExtra("id", bean.getCoupon_id());
                    intent.putExtra("title", "优惠券详情");
                    intent.putExtra("type", id);
                    context.startActivity(intent);
                }
            }
        });
    }
}
