/*
 * Binds each order in a merchant's order list to a row. The row shows one action panel, chosen by
 * the order's state string, and a list of the order's products. Each click handler does one of
 * three things: it hands the action to the presenter with a numeric code, the row position and the
 * order id; it opens a private chat keyed by the company id; or it starts another screen through
 * StartActivity with a Bundle. The reason list given at construction is shared with the close
 * dialog and the order detail screen. Because rows are recycled, each bind first hides all panels
 * and clears the product container before filling the row again.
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
import com.zalmevan.presenter.OrderManagePresenter;

import io.rong.imkit.RongIM;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 订单管理列表项适配器
 */
public class OrderManagerAdapter extends BaseQuickAdapter<OrderManagerEntity.ListBean.OrderListBean> {

    /**
     * Replaced by the constructor argument. It goes as is to the close dialog and, under the key
     * reasonlist, to the detail screen.
     */
    private List<String> list = new ArrayList<>();

    private Context context;
    private OrderManagePresenter mPresenter;

    /**
     * The list argument must be an ArrayList. The product area's click handler casts it to one for
     * Bundle.putStringArrayList, and any other List type throws ClassCastException on that tap.
     */
    public OrderManagerAdapter(Context context, OrderManagePresenter presenter, List<OrderManagerEntity.ListBean.OrderListBean> data, List<String> list) {
        super(R.layout.recyclerview_ordermanager_item, data);
        this.context = context;
        mPresenter = presenter;
        this.list = list;
    }

    /**
     * Runs for each row that comes into view. All listeners are created again on every bind and
     * capture this row's order, id and position.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final OrderManagerEntity.ListBean.OrderListBean orderManagerEntity) {
        // Position as of this bind. The click handlers report this value to the presenter, so it
        // can differ from the current adapter position if items move before the row is bound
        // again.
        final int position = baseViewHolder.getLayoutPosition();
        final String id = orderManagerEntity.getOrder_id();
        TextView name = baseViewHolder.getView(R.id.name);
        TextView time = baseViewHolder.getView(R.id.time);
        TextView status = baseViewHolder.getView(R.id.status);
        TextView order = baseViewHolder.getView(R.id.order);
        LinearLayout lin_product = baseViewHolder.getView(R.id.lin_product);
        final TextView tv_price = baseViewHolder.getView(R.id.tv_money);

        //待付款商家改价
        final LinearLayout lin_waitpay = baseViewHolder.getView(R.id.lin_waitpay);
        LinearLayout lin_waitpay_changeprice = baseViewHolder.getView(R.id.lin_waitpay_changeprice);
        LinearLayout lin_waitpay_close = baseViewHolder.getView(R.id.lin_waitpay_close);
        LinearLayout lin_waitpay_edit = baseViewHolder.getView(R.id.lin_waitpay_edit);
        LinearLayout lin_waitpay_contact = baseViewHolder.getView(R.id.lin_waitpay_contact);

        //待发货
        final LinearLayout lin_waitdelivery = baseViewHolder.getView(R.id.lin_waitdelivery);
        LinearLayout lin_waitdelivery_delivery = baseViewHolder.getView(R.id.lin_waitdelivery_delivery);
        LinearLayout lin_waitdelivery_edit = baseViewHolder.getView(R.id.lin_waitdelivery_edit);
        LinearLayout lin_waitdelivery_contact = baseViewHolder.getView(R.id.lin_waitdelivery_contact);

        //已发货
        final LinearLayout lin_delivered = baseViewHolder.getView(R.id.lin_delivered);
        LinearLayout lin_delivered_edit = baseViewHolder.getView(R.id.lin_delivered_edit);
        LinearLayout lin_delivered_logistics = baseViewHolder.getView(R.id.lin_delivered_logistics);

        //待评价
        final LinearLayout lin_waitcomment = baseViewHolder.getView(R.id.lin_waitcomment);
        LinearLayout lin_waitcomment_edit = baseViewHolder.getView(R.id.lin_waitcomment_edit);
        LinearLayout lin_waitcomment_tips = baseViewHolder.getView(R.id.lin_waitcomment_tips);

        //待售后
        final LinearLayout lin_waitservice = baseViewHolder.getView(R.id.lin_waitservice);
        TextView lin_waitservice_agree_tv = baseViewHolder.getView(R.id.lin_waitservice_agree_tv);
        LinearLayout lin_waitservice_agree = baseViewHolder.getView(R.id.lin_waitservice_agree);
        LinearLayout lin_waitservice_refuse = baseViewHolder.getView(R.id.lin_waitservice_refuse);
        LinearLayout lin_waitservicecontact = baseViewHolder.getView(R.id.lin_waitservicecontact);

        //已关闭
        final LinearLayout lin_closed = baseViewHolder.getView(R.id.lin_closed);
        LinearLayout lin_closed_edit = baseViewHolder.getView(R.id.lin_closed_edit);

        // Hide every state panel first, because a recycled row may still show the panel of the
        // order it held before. A state that matches no branch below leaves the row with no action
        // panel at all.
        lin_waitpay.setVisibility(View.GONE);
        lin_waitdelivery.setVisibility(View.GONE);
        lin_delivered.setVisibility(View.GONE);
        lin_waitcomment.setVisibility(View.GONE);
        lin_waitservice.setVisibility(View.GONE);
        lin_delivered.setVisibility(View.GONE);
        lin_closed.setVisibility(View.GONE);

        //待付款
        if (orderManagerEntity.getState().equals("0")) {
            // States are compared as strings, and a null state throws NullPointerException. 0 uses
            // the wait-pay panel, 1 and 7 the wait-delivery panel, 2 and 8 the delivered panel, 3
            // the wait-comment panel, 4 and 6 the wait-service panel, and 5 and 9 the closed
            // panel.
            lin_waitpay.setVisibility(View.VISIBLE);

            lin_waitpay_changeprice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DecimalFormat df = new DecimalFormat("######0.00");
                    // Item price without shipping: pay price minus freight, formatted with at
                    // least one integer digit and exactly two decimals. For pay 105.5 and freight
                    // 10 this gives 95.5, shown as 95.50. A price string that is not a number
                    // throws NumberFormatException inside this click.
                    Double price = Double.valueOf(orderManagerEntity.getPay_price()) - Double.valueOf(orderManagerEntity.getFreight_price());

                    // Code 1. The presenter gets the computed item price together with the raw
                    // freight and pay strings, so it has both the split and the total.
                    mPresenter.showDialogChangePrice(1, position, id, df.format(price), orderManagerEntity.getFreight_price(), orderManagerEntity.getPay_price());
                }
            });

            lin_waitpay_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2. The shared reason list goes along with the request.
                    mPresenter.showDialogClose(2, position, id, list);
                }
            });

            lin_waitpay_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 3 with the order's current remark. Every panel that has a remark button
                    // makes this same call.
                    mPresenter.showDialogEdit(3, position, id, orderManagerEntity.getRemark());

                }
            });

            lin_waitpay_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat partner id is the company id with an m_ prefix, so company 42 opens
                    // chat m_42, titled with the company name.
                    RongIM.getInstance().startPrivateChat(context, "m_" + orderManagerEntity.getCompany_id(), orderManagerEntity.getCompany_name());
                }
            });
        } else if (orderManagerEntity.getState().equals("1")) {//待发货
            lin_waitdelivery.setVisibility(View.VISIBLE);
            lin_waitdelivery_delivery.setVisibility(View.VISIBLE);
            lin_waitdelivery_edit.setVisibility(View.VISIBLE);

            lin_waitdelivery_delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到发货界面
                    Bundle bundle = new Bundle();
                    // The delivery screen receives only the order id, under the key id.
                    bundle.putString("id", orderManagerEntity.getOrder_id());

                    StartActivity(ActivityOrderDelivery.class, bundle);
                }
            });

            lin_waitdelivery_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.showDialogEdit(3, position, id, orderManagerEntity.getRemark());
                }
            });

            lin_waitdelivery_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startPrivateChat(context, "m_" + orderManagerEntity.getCompany_id(), orderManagerEntity.getCompany_name());
                }
            });
        } else if (orderManagerEntity.getState().equals("2") || orderManagerEntity.getState().equals("8")) {//已发货
            // States 2 and 8 share this panel, so both offer the remark and logistics actions.
            lin_delivered.setVisibility(View.VISIBLE);

            lin_delivered_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.showDialogEdit(3, position, id, orderManagerEntity.getRemark());
                }
            });

            lin_delivered_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The logistics screen is keyed by the order id, under the same key id that
                    // the other launched screens use.
                    bundle.putString("id", id);

                    StartActivity(ActivityLogistics.class, bundle);
                }
            });
        } else if (orderManagerEntity.getState().equals("3")) {//待评价
            lin_waitcomment.setVisibility(View.VISIBLE);

            lin_waitcomment_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.showDialogEdit(3, position, id, orderManagerEntity.getRemark());
                }
            });

            lin_waitcomment_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 7, with nothing besides the position and the order id.
                    mPresenter.tips(7, position, id);
                }
            });

        } else if (orderManagerEntity.getState().equals("4")) {//待售后
            // States 4 and 6 share this panel. The agree label and the visibility of the refuse
            // button are what tell them apart.
            lin_waitservice.setVisibility(View.VISIBLE);

            // The label is set on every bind because states 4 and 6 share this TextView and each
            // writes its own text.
            lin_waitservice_agree_tv.setText("同意打款");
            lin_waitservice_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 8. Unlike the change-price action, this sends the whole pay price,
                    // freight included, parsed to a Double; a non-numeric string throws
                    // NumberFormatException.
                    final Double price = Double.valueOf(orderManagerEntity.getPay_price());
                    mPresenter.showDialogEditRefund(8, position, id, price);
                }
            });

            // State 4 has no refuse action. State 6 makes the button visible again when it binds a
            // row reused from state 4.
            lin_waitservice_refuse.setVisibility(View.GONE);

            lin_waitservicecontact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startPrivateChat(context, "m_" + orderManagerEntity.getCompany_id(), orderManagerEntity.getCompany_name());
                }
            });
        } else if (orderManagerEntity.getState().equals("6")) {//待售后
            lin_waitservice.setVisibility(View.VISIBLE);
            lin_waitservice.setVisibility(View.VISIBLE);

            lin_waitservice_agree_tv.setText("同意退款");
            lin_waitservice_refuse.setVisibility(View.VISIBLE);
            // In this state, agreeing goes through the presenter with code 5 instead of the refund
            // dialog used by state 4. Refusing opens a separate screen.
            lin_waitservice_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.showDialogTips(5, position, id, "");
                }
            });

            lin_waitservice_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    // The refusal screen receives only the order id.
                    StartActivity(ActivityRefuseRefund.class, bundle);
                }
            });

            lin_waitservicecontact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startPrivateChat(context, "m_" + orderManagerEntity.getCompany_id(), orderManagerEntity.getCompany_name());
                }
            });

        } else if (orderManagerEntity.getState().equals("5") || orderManagerEntity.getState().equals("9")) {//已关闭
            // States 5 and 9 share the closed panel, which offers only the remark action.
            lin_closed.setVisibility(View.VISIBLE);

            lin_closed_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.showDialogEdit(3, position, id, orderManagerEntity.getRemark());
                }
            });
        } else if (orderManagerEntity.getState().equals("7")) {//只保留联系按钮
            // State 7 reuses the awaiting-shipment panel and hides its ship and remark buttons so
            // only contact remains. State 1 makes those buttons visible again when it binds a
            // row reused from state 7.
            lin_waitdelivery.setVisibility(View.VISIBLE);

            lin_waitdelivery_delivery.setVisibility(View.GONE);
            lin_waitdelivery_edit.setVisibility(View.GONE);

            lin_waitdelivery_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startPrivateChat(context, "m_" + orderManagerEntity.getCompany_id(), orderManagerEntity.getCompany_name());
                }
            });
        }


        // Drop the product views left by the previous bind. Without this, a recycled row would
        // keep the previous order's products ahead of this order's.
        lin_product.removeAllViews();
        name.setText(orderManagerEntity.getCompany_name());
        status.setText(orderManagerEntity.getStatus());
        time.setText(orderManagerEntity.getEtime());
        order.setText(orderManagerEntity.getOrder_id());
        // The footer text is shown exactly as getOrder_bottom returns it, not computed from the
        // price fields.
        tv_price.setText(orderManagerEntity.getOrder_bottom());

        // One view per product, inflated fresh on each bind. An empty product list leaves the
        // container empty; a null list throws NullPointerException.
        for (int i = 0; i < orderManagerEntity.getProduct_list().size(); i++) {
            // Inflated without a parent, so the layout params on the item's XML root are dropped
            // and addView applies the container's defaults.
            View view_product = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_order_product, null);
            ImageView product_img = view_product.findViewById(R.id.img_child);
            TextView product_name = view_product.findViewById(R.id.child_name);
            TextView product_type = view_product.findViewById(R.id.child_type);
            TextView product_price = view_product.findViewById(R.id.child_price);
            TextView product_count = view_product.findViewById(R.id.child_count);

            final OrderManagerEntity.ListBean.OrderListBean.ProductListBean bean = orderManagerEntity.getProduct_list().get(i);

            LoadImage(product_img, bean.getGpic());
            product_name.setText(bean.getGoodname());
            product_type.setText(bean.getSpec_info());
            // Unit price and quantity are shown as given, with prefixes: unit price 12.00 and 3
            // items read as "¥ 12.00" and "×3".
            product_price.setText("¥ " + bean.getUnitprice());
            product_count.setText("×" + bean.getNums());

            lin_product.addView(view_product);
        }

        // Tapping the product area opens the detail screen with the order id, the shared reason
        // list and both price strings.
        lin_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到订单详情页
                Bundle bundle = new Bundle();
                bundle.putString("id", orderManagerEntity.getOrder_id());
                bundle.putStringArrayList("reasonlist", (ArrayList<String>) list);
                bundle.putString("pay_price", orderManagerEntity.getPay_price());
                bundle.putString("freight_price", orderManagerEntity.getFreight_price());

                StartActivity(ActivityOrderManageDetail.class, bundle);
            }
        });
    }

    /**
     * A new ImageLoad is built on the adapter's context for every image.
     */
    protected void LoadImage(ImageView imageView, String url) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url);
    }

    /**
     * Starts the given screen with an explicit intent from the adapter's context, with the bundle
     * copied in as extras.
     */
    protected void StartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
