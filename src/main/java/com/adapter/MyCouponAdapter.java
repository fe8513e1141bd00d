/*
 * Lists the user's coupons in the recycleview_get_coupon_item row layout, which is shared with the
 * coupon-getting list. Each row shows title, condition, effective time and a formatted amount. The
 * layout's get button is hidden because these coupons are already owned.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.MyCouponEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponEntity.ListBean.CouponListBean> {
	
	private Context mContext;

    public MyCouponAdapter(Context context, List<MyCouponEntity.ListBean.CouponListBean> data) {
        super(R.layout.recycleview_get_coupon_item, data);
        mContext = context;
    }

	@Override
    protected void convert(BaseViewHolder baseViewHolder, final MyCouponEntity.ListBean.CouponListBean item) {
        baseViewHolder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_condition, item.getCondition())
                .setText(R.id.tv_effect_time, item.getEffect_time());
	    TextViewPrice tv_money = baseViewHolder.getView(R.id.tv_money);

        // The amount is drawn by the custom TextViewPrice with the sizes and flags passed exactly
        // as here.
        tv_money.setmPrice(item.getMoney(),25, 13,true, true );

        Button btn_get = baseViewHolder.getView(R.id.btn_get);
        // Hidden on each bind; the row has no action of its own in this list.
        btn_get.setVisibility(View.GONE);
      
    }

}
