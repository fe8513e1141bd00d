/*
 * Binds each order of a search-result list into one card row: a header (shop name, status, time,
 * order number, total), a rebuilt stack of product rows, and exactly one action panel chosen by
 * the order's state code. The action buttons either hand the order id and the row's position to
 * the presenter, which shows the dialogs, or open another screen with the id in a Bundle, or start
 * a RongIM private chat. The adapter keeps no per-row state; each bind overwrites visibility, text
 * and listeners on the recycled views.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.ActivityLogistics;
import com.activity.ActivityOrderDelivery;
import com.activity.ActivityOrderManageDetail;
import com.activity.ActivityRefuseRefund;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.ImageLoad;
import com.entity.OrderManagerEntity;
import com.zalmevan.presenter.OrderManageSearchPresenter;

import io.rong.imkit.RongIM;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;

public class OrderManageSearchAdapter extends BaseQuickAdapter<OrderManagerEntity.ListBean.OrderListBean> {
    private Context context;
    private OrderManageSearchPresenter mPresenter;
    /**
     * Reason strings handed to the close-order dialog and to the detail screen; the constructor
     * replaces this empty default with the caller's own list reference.
     */
    private List<String> list=new ArrayList<>();

    /**
     * Every row uses the same item layout; data is the list the base adapter renders, so each bind
     * draws one OrderListBean from it.
     */
    public OrderManageSearchAdapter(Context context, OrderManageSearchPresenter mPresenter, List<OrderManagerEntity.ListBean.OrderListBean> data, List<String> list) {
        super(R.layout.recyclerview_ordermanager_item, data);
        this.context = context;
        this.mPresenter = mPresenter;
        this.list=list;
    }


    /**
     * Runs once per bind, so it must leave the recycled row fully reset for this order: panels are
     * hidden first, one is reopened, and products are cleared before being re-added.
     */
    @Override
     protected void convert(BaseViewHolder baseViewHolder, final OrderManagerEntity.ListBean.OrderListBean orderManagerEntity) {
        // Captured when the row is bound and not re-read at click time; the presenter gets this
        // value to locate the row it should update.
        final int position = baseViewHolder.getLayoutPosition();
        final String id = orderManagerEntity.getOrder_id();

        TextView name = baseViewHolder.getView(R.id.name);
        TextView time = baseViewHolder.getView(R.id.time);
        TextView status = baseViewHolder.getView(R.id.status);
        TextView order = baseViewHolder.getView(R.id.order);
        LinearLayout lin_product = baseViewHolder.getView(R.id.lin_product);
        TextView tv_price = baseViewHolder.getView(R.id.tv_money);

        LinearLayout lin_waitpay = baseViewHolder.getView(R.id.lin_waitpay);
        LinearLayout lin_waitpay_changeprice = baseViewHolder.getView(R.id.lin_waitpay_changeprice);
        LinearLayout lin_waitpay_close = baseViewHolder.getView(R.id.lin_waitpay_close);
        LinearLayout lin_waitpay_edit = baseViewHolder.getView(R.id.lin_waitpay_edit);
        LinearLayout lin_waitpay_contact = baseViewHolder.getView(R.id.lin_waitpay_contact);

        LinearLayout lin_waitdelivery = baseViewHolder.getView(R.id.lin_waitdelivery);
        LinearLayout lin_waitdelivery_delivery = baseViewHolder.getView(R.id.lin_waitdelivery_delivery);
        LinearLayout lin_waitdelivery_edit = baseViewHolder.getView(R.id.lin_waitdelivery_edit);
        LinearLayout lin_waitdelivery_contact = baseViewHolder.getView(R.id.lin_waitdelivery_contact);

        LinearLayout lin_delivered = baseViewHolder.getView(R.id.lin_delivered);
        LinearLayout lin_delivered_edit = baseViewHolder.getView(R.id.lin_delivered_edit);
        LinearLayout lin_delivered_logistics = baseViewHolder.getView(R.id.lin_delivered_logistics);

        LinearLayout lin_waitcomment = baseViewHolder.getView(R.id.lin_waitcomment);
        LinearLayout lin_waitcomment_edit = baseViewHolder.getView(R.id.lin_waitcomment_edit);
        LinearLayout lin_waitcomment_tips = baseViewHolder.getView(R.id.lin_waitcomment_tips);

        LinearLayout lin_waitservice = baseViewHolder.getView(R.id.lin_waitservice);
        TextView lin_waitservice_agree_tv = baseViewHolder.getView(R.id.lin_waitservice_agree_tv);
        LinearLayout lin_waitservice_agree = baseViewHolder.getView(R.id.lin_waitservice_agree);
        LinearLayout lin_waitservice_refuse = baseViewHolder.getView(R.id.lin_waitservice_refuse);
        LinearLayout lin_waitservicecontact = baseViewHolder.getView(R.id.lin_waitservicecontact);

        LinearLayout lin_closed = baseViewHolder.getView(R.id.lin_closed);
        LinearLayout lin_closed_edit = baseViewHolder.getView(R.id.lin_closed_edit);

        // All panels start hidden so a recycled row never keeps the panel of the order it showed
        // before; only the branch matching the current state turns one back on.
        lin_waitpay.setVisibility(View.GONE);
        lin_waitdelivery.setVisibility(View.GONE);
        lin_delivered.setVisibility(View.GONE);
        lin_waitcomment.setVisibility(View.GONE);
        lin_waitservice.setVisibility(View.GONE);
        lin_delivered.setVisibility(View.GONE);
        lin_closed.setVisibility(View.GONE);

        // getState() must not be null or equals throws NullPointerException; a state string not
        // matched below (for example "7" or "8") leaves every action panel hidden and only the
        // header and products show.
        if (orderManagerEntity.getState().equals("0")) {   //待支付
            lin_waitpay.setVisibility(View.VISIBLE);
            lin_waitpay_changeprice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //修改价格
                    DecimalFormat df = new DecimalFormat("######0.00");
                    // Goods price without freight: pay_price "58.00" minus freight_price "8.00"
                    // gives 50.0, formatted by the pattern as "50.00"; a non-numeric string makes
                    // Double.valueOf throw NumberFormatException inside the click.
                    Double price = Double.valueOf(orderManagerEntity.getPay_price()) - Double.valueOf(orderManagerEntity.getFreight_price());
                    // The leading integers 1, 2, 3, 5, 7 and 8 passed to the presenter in this
                    // method differ per action, so the presenter can tell which button raised the
                    // dialog.
                    mPresenter.showDialogChangePrice(1, position, id, df.format(price), orderManagerEntity.getFreight_price(), orderManagerEntity.getPay_price());
                }
            });
            lin_waitpay_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close dialog receives the same reason list that the detail screen gets.
                    mPresenter.showDialogClose(2, position, id, list);


                }
            });
            lin_waitpay_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //  编辑  点击编辑弹出dialog 供商家编辑订单备注
                    mPresenter.showDialogEdit(3, position, id, orderManagerEntity.getRemark());
                }
            });
            // The chat target id is the company id with "m_" in front, and the company name is
            // shown as the chat title; states 1, 4 and 6 open the same chat.
            lin_waitpay_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //  联系客户   点击跳转聊天页面跟客户交流聊天
                    RongIM.getInstance().startPrivateChat(context, "m_" + orderManagerEntity.getCompany_id(), orderManagerEntity.getCompany_name());

                }
            });
        } else if (orderManagerEntity.getState().equals("1")) {   //待发货
            lin_waitdelivery.setVisibility(View.VISIBLE);
            // The delivery screen receives only the order id under the key "id", the same key the
            // logistics, refund-refusal and detail screens read here.
            lin_waitdelivery_delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                   点击 发货  跳转发货页面
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orderManagerEntity.getOrder_id());
                    StartActivity(ActivityOrderDelivery.class, bundle);
                }
            });

            lin_waitdelivery_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                  点击编辑 弹出编辑dialog
                    mPresenter.showDialogEdit(3, position, id, orderManagerEntity.getRemark());
                }
            });

            lin_waitdelivery_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {          //  联系客户   点击跳转聊天页面跟客户交流聊天
                    RongIM.getInstance().startPrivateChat(context, "m_" + orderManagerEntity.getCompany_id(), orderManagerEntity.getCompany_name());
                }
            });

        } else if (orderManagerEntity.getState().equals("2")) {  //待收货
            lin_delivered.setVisibility(View.VISIBLE);

            lin_delivered_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                  点击编辑 弹出编辑dialog
                    mPresenter.showDialogEdit(3, position, id, orderManagerEntity.getRemark());
                }
            });
            // Opens the logistics screen for this order; it is the only state whose panel has this
            // button.
            lin_delivered_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    StartActivity(ActivityLogistics.class, bundle);
                }
            });
        } else if (orderManagerEntity.getState().equals("3")) {  //待评价
            lin_waitcomment.setVisibility(View.VISIBLE);

            lin_waitcomment_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                  点击编辑 弹出编辑dialog
                    mPresenter.showDialogEdit(3, position, id, orderManagerEntity.getRemark());
                }
            });
            // The presenter receives only the row position and order id here; no remark or price
            // is sent.
            lin_waitcomment_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //  好评通知
                    mPresenter.tips(7, position, id);
                }
            });
        } else if (orderManagerEntity.getState().equals("4")) {  //待售后
            lin_waitservice.setVisibility(View.VISIBLE);
            // States 4 and 6 share the lin_waitservice panel, so the agree label is rewritten on
            // every bind rather than left from the previous order.
            lin_waitservice_agree_tv.setText("同意打款");
            lin_waitservice_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                    同意打款
                    Double price = Double.valueOf(orderManagerEntity.getPay_price());
                    // Unlike the change-price dialog, the full pay_price is passed with freight
                    // included: "58.00" becomes 58.0.
                    mPresenter.showDialogEditRefund(8, position, id, price);

                }
            });
            // Hidden only in state 4; state 6 sets it back to VISIBLE, so a recycled row that
            // last showed state 4 shows the refuse button again.
            lin_waitservice_refuse.setVisibility(View.GONE);
            lin_waitservicecontact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {          //  联系客户   点击跳转聊天页面跟客户交流聊天
                    RongIM.getInstance().startPrivateChat(context, "m_" + orderManagerEntity.getCompany_id(), orderManagerEntity.getCompany_name());
                }
            });
        } else if (orderManagerEntity.getState().equals("6")) {   //退款中
            // Same panel as state 4, but here the agree button goes through showDialogTips with an
            // empty string as its last argument.
            lin_waitservice.setVisibility(View.VISIBLE);

            lin_waitservice.setVisibility(View.VISIBLE);
            lin_waitservice_agree_tv.setText("同意退款");
            lin_waitservice_refuse.setVisibility(View.VISIBLE);
            lin_waitservice_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                    同意退款
                    mPresenter.showDialogTips(5, position, id, "");
                }
            });
            // Refusal is handled on a separate screen that gets the order id, not by a dialog from
            // the presenter.
            lin_waitservice_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                  拒绝售后
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    StartActivity(ActivityRefuseRefund.class, bundle);
                }
            });
            lin_waitservicecontact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {          //  联系客户   点击跳转聊天页面跟客户交流聊天
                    RongIM.getInstance().startPrivateChat(context, "m_" + orderManagerEntity.getCompany_id(), orderManagerEntity.getCompany_name());
                }
            });
        } else if (orderManagerEntity.getState().equals("5") || orderManagerEntity.getState().equals("9")) {  //已关闭   退款成功
            // States 5 and 9 share one panel whose only action is editing the remark.
            lin_closed.setVisibility(View.VISIBLE);

            lin_closed_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                  点击编辑 弹出编辑dialog
                    mPresenter.showDialogEdit(3, position, id, orderManagerEntity.getRemark());
                }
            });

        }
        // Header text is set after the state branch for every order, including states with no
        // matching panel.
        name.setText(orderManagerEntity.getCompany_name());
        status.setText(orderManagerEntity.getStatus());
        time.setText(orderManagerEntity.getEtime());
        order.setText(orderManagerEntity.getOrder_id());
        // tv_price shows the order_bottom string exactly as the entity provides it, with no
        // formatting here.
        tv_price.setText(orderManagerEntity.getOrder_bottom());

        // Clears product rows from the previous bind; without this a recycled row would pile up
        // products from earlier orders.
        lin_product.removeAllViews();
        // getProduct_list() is read on every pass, so it must not be null; an empty list leaves
        // lin_product with no children.
        for (int i = 0; i < orderManagerEntity.getProduct_list().size(); i++) {
            // Inflating with a null parent means the product layout's root layout params are
            // ignored when it is added to lin_product.
            View view_product = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_order_product, null);

            ImageView product_img = view_product.findViewById(R.id.img_child);
            TextView product_name = view_product.findViewById(R.id.child_name);
            TextView product_type = view_product.findViewById(R.id.child_type);
            TextView product_price = view_product.findViewById(R.id.child_price);
            TextView product_count = view_product.findViewById(R.id.child_count);

            OrderManagerEntity.ListBean.OrderListBean.ProductListBean bean = orderManagerEntity.getProduct_list().get(i);
            LoadImage(product_img, bean.getGpic());
            product_name.setText(bean.getGoodname());
            product_type.setText(bean.getSpec_info());
            // Unit price and count are shown as raw strings with a "¥ " or "×" prefix, e.g.
            // unitprice "12.50" and nums "2" show as "¥ 12.50" and "×2".
            product_price.setText("¥ " + bean.getUnitprice());
            product_count.setText("×" + bean.getNums());

            lin_product.addView(view_product);

        }


        // Tapping anywhere in the product stack opens the order detail screen for this order.
        lin_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", orderManagerEntity.getOrder_id());
                // The constructor's list must really be an ArrayList, or this cast throws
                // ClassCastException when the stack is tapped.
                bundle.putStringArrayList("reasonlist",(ArrayList<String>) list);
                StartActivity(ActivityOrderManageDetail.class, bundle);
            }
        });

    }

    /**
     * Builds a new ImageLoad with the adapter's context for each product image.
     */
    protected void LoadImage(ImageView image, String url) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(image, url);
    }

    /**
     * Every screen this adapter opens is started from the adapter's context, with the Bundle's
     * entries copied into the Intent as extras.
     */
    protected void StartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
