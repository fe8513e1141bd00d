/*
 * Renders the seller's order actions as icon-and-label buttons and dispatches each click by its
 * label text. Most actions go to OrderManageDetailPresenter with a numeric code, the row position
 * and the order id. Contacting the buyer opens a chat, while shipping, logistics and refusal start
 * another screen with the order id in a Bundle. The order entity, refusal reason list and both
 * price strings come from the constructor and stay fixed for the adapter's life.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.ActivityLogistics;
import com.activity.ActivityOrderDelivery;
import com.activity.ActivityRefuseRefund;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.OrderDetailsEntity;
import com.zalmevan.presenter.OrderManageDetailPresenter;

import io.rong.imkit.RongIM;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;

public class OrderManageDetailsAdapter extends BaseQuickAdapter<String> {

    private Context mContext;
    private OrderManageDetailPresenter mPresenter;
    private OrderDetailsEntity.ListBean.OrderDetailBean mEntity = new OrderDetailsEntity.ListBean.OrderDetailBean();
    private String id = "";
    /**
     * Holds refuseFlowList, not the row labels, and is only passed on to the close dialog.
     */
    private List<String> list = new ArrayList<>();
    private String freight_price = "";
    private String pay_price = "";

    public OrderManageDetailsAdapter(Context context, List<String> list, OrderManageDetailPresenter presenter, OrderDetailsEntity.ListBean.OrderDetailBean entity, String id, List<String> refuseFlowList, String freight_price, String pay_price) {
        super(R.layout.item_bottom, list);

        this.mContext = context;
        this.mPresenter = presenter;
        this.mEntity = entity;
        this.id = id;
        this.list = refuseFlowList;
        this.freight_price = freight_price;
        this.pay_price = pay_price;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final String s) {

        final int position = baseViewHolder.getLayoutPosition();
        ImageView img = baseViewHolder.getView(R.id.img);
        TextView tv = baseViewHolder.getView(R.id.tv);
        LinearLayout lin = baseViewHolder.getView(R.id.lin);
        tv.setText(s);
        // Picks an icon for each known label; both approval labels share one icon. A label with no
        // case here, such as the view-reason one, keeps whatever image the view already shows.
        if (s.equals("改价")) {
            img.setImageResource(R.mipmap.gaijia);
        } else if (s.equals("关闭")) {
            img.setImageResource(R.mipmap.guanbi);
        } else if (s.equals("备注")) {
            img.setImageResource(R.mipmap.bianji);
        } else if (s.equals("联系买家")) {
            img.setImageResource(R.mipmap.lianximaijia);
        } else if (s.equals("发货")) {
            img.setImageResource(R.mipmap.fahuo);
        } else if (s.equals("查看物流")) {
            img.setImageResource(R.mipmap.chakanwuliu);
        } else if (s.equals("提醒买家")) {
            img.setImageResource(R.mipmap.tixingmaijia);
        } else if (s.equals("同意打款")) {
            img.setImageResource(R.mipmap.tongyituikuan);
        } else if (s.equals("同意退款")) {
            img.setImageResource(R.mipmap.tongyituikuan);
        } else if (s.equals("拒绝退款")) {
            img.setImageResource(R.mipmap.jujuetuikuan);
        }

        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (s.equals("改价")) {
                    DecimalFormat df = new DecimalFormat(
                            "######0.00");

                    // The goods price is the paid total minus freight. For example, pay_price
                    // "105.5" and freight_price "10" give 95.5, shown as "95.50" by the
                    // two-decimal pattern. Both strings must be numeric, or Double.valueOf throws
                    // NumberFormatException.
                    Double price = Double.valueOf(pay_price) - Double.valueOf(freight_price);


                    mPresenter.showDialogChangePrice(1, position, id, df.format(price), freight_price, pay_price);
                } else if (s.equals("关闭")) {
                    mPresenter.showDialogClose(2, position, id, list);
                } else if (s.equals("备注")) {
                    mPresenter.showDialogEdit(3, position, id, mEntity.getRemark());
                } else if (s.equals("联系买家")) {
                    // The chat target is "m_" plus the company id from the order entity, titled
                    // with its company name.
                    RongIM.getInstance().startPrivateChat(mContext,
                            "m_" + mEntity.getCompany_id(),
                            mEntity.getCompany_name());
                } else if (s.equals("发货")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("type", "type");
                    StartActivity(ActivityOrderDelivery.class, bundle);
                } else if (s.equals("查看物流")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    StartActivity(ActivityLogistics.class, bundle);
                } else if (s.equals("提醒买家")) {
                    mPresenter.tips(7, position, id);
                } else if (s.equals("同意打款")) {
                    // The full paid amount, without subtracting freight, is handed to the refund
                    // dialog.
                    Double price = Double.valueOf(pay_price);
                    mPresenter.showDialogEditRefund(8, position, id, price);
                } else if (s.equals("同意退款")) {
                    mPresenter.showDialogTips(5, position, id, "");
                } else if (s.equals("拒绝退款")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("type", "type");
                    StartActivity(ActivityRefuseRefund.class, bundle);
                } else if (s.equals("查看原因")) {
                    // Shows the reason stored on the order entity in a tips dialog with code 2.
                    mPresenter.showDialogTips(2, position, id, mEntity.getReason());
                }
            }
        });

    }

    /**
     * Starts cls from the adapter's context with the given bundle copied into the intent extras.
     */
    protected void StartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
