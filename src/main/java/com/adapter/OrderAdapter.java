/*
 * Shows each order of a purchase list as a card with a company header, the order's products
 * inflated into a nested container, a total line and action buttons whose labels depend on the
 * order state. Each button's click handler picks its action by reading its own current label, so
 * the state switch in convert is what ties a label to an action such as paying, deleting,
 * reminding, confirming receipt or viewing logistics. Actions that change an order ask for
 * confirmation in a CustomDialog, then post a form through the shared HttpRequestPresenter. Its
 * callback responseSucceed toasts the server's hint and, for request type 0 with code 40000, asks
 * the host through RefreshData to reload; reminder requests use type 1 and never trigger a reload.
 */
package com.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityComment;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityLogistics;
import com.activity.ActivityOrderDetails;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.common.ImageLoad;
import com.common.PayUtils;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.OrderEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 待付款列表Adapter
 */
public class OrderAdapter extends BaseQuickAdapter<OrderEntity.ListBean.OrderListBean> implements IHttpRequest {

    /**
     * Created once in the constructor and reused by every pay tap; initD is always called here
     * with 4 as its first argument.
     */
    private PayUtils payUtils = null;
    private Context context;
    /**
     * Registers this adapter as the callback, so every request sent from any row reports back to
     * responseSucceed; the last argument of each request (0 or 1) is the type that method uses to
     * decide whether to reload.
     */
    private HttpRequestPresenter httpRequestPresenter = new HttpRequestPresenter(this);
    /**
     * rel_three and rel_two hold the button rows of the card most recently bound in convert, not
     * of one fixed card; dismissBtn reads these fields, so it only affects the card being bound
     * when it runs after they are assigned in convert.
     */
    private RelativeLayout rel_three;
    private RelativeLayout rel_two;
    /**
     * Must be set through setRefreshData before any type 0 request succeeds, because
     * responseSucceed calls it with no null check.
     */
    private RefreshData refreshData;

    public void setRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
    }

    /**
     * Implemented by the host so the order list can be reloaded after a delete, a receipt
     * confirmation or a refund change succeeds.
     */
    public interface RefreshData {
        public void refreshData();
    }

    /**
     * Every order card uses recyclerview_waitpay_item; the context is kept for dialogs, resources,
     * image loading and starting activities.
     */
    public OrderAdapter(Context context, List<OrderEntity.ListBean.OrderListBean> data) {
        super(R.layout.recyclerview_waitpay_item, data);
        this.context = context;
        payUtils = new PayUtils(context);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final OrderEntity.ListBean.OrderListBean orderEntity) {
        //适配子类
        View view = baseViewHolder.getView(R.id.group_view); //分组线
        ImageView company_img = baseViewHolder.getView(R.id.company_img); //公司头像
        TextView company_name = baseViewHolder.getView(R.id.company_name); //公司名称
        TextView order_status = baseViewHolder.getView(R.id.order_status); //订单状态
        LinearLayout lin_company = baseViewHolder.getView(R.id.lin_company); //公司信息展示框
        LinearLayout lin_product = baseViewHolder.getView(R.id.lin_product); //商家商品列表容器
        TextView tv_price = baseViewHolder.getView(R.id.tv_money);
        Button btn_pay = baseViewHolder.getView(R.id.btn_pay);
        Button btn_cancel_order = baseViewHolder.getView(R.id.btn_cancel_order);
        Button btn_contact = baseViewHolder.getView(R.id.btn_contact);
        Button btn_confirm_receipt = baseViewHolder.getView(R.id.btn_confirm_receipt);
        Button btn_logistics = baseViewHolder.getView(R.id.btn_logistics);
        Button view1 = baseViewHolder.getView(R.id.btn_delete);
        rel_three = baseViewHolder.getView(R.id.rel_btn_three);
        rel_two = baseViewHolder.getView(R.id.rel_btn_two);
        //给子类赋值
        if (baseViewHolder.getLayoutPosition() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        order_status.setText(orderEntity.getStatus());
        LoadImage(company_img, orderEntity.getCompany_logo());
        company_name.setText(orderEntity.getCompany_name());
        //点击公司头像、昵称，进入公司详情
        lin_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityCompanyNew.class);
                intent.putExtra("id", orderEntity.getCompany_id());
                context.startActivity(intent);
            }
        });
        //根据订单状态赋值
        String state = orderEntity.getState();
        if (state != null) {
            // States 5 to 9 give the right-hand button of the two-button row the dark style and
            // all others the highlighted style, decided before the label switch; for example state
            // 2 (确认收货) shows highlighted while state 8 (查看物流) shows dark.
            if (state.equals("5") || state.equals("6") || state.equals("7") || state.equals("8") || state
                    .equals("9")) {
                btn_confirm_receipt.setBackgroundResource(R.drawable.bg_btndark);
                btn_confirm_receipt.setTextColor(context.getResources().getColor(R.color.app_text_dark));
            } else {
                btn_confirm_receipt.setBackgroundResource(R.drawable.bg_btnlogin);
                btn_confirm_receipt.setTextColor(context.getResources().getColor(R.color.app_text_white));
            }
            // Logistics is made visible again on each bind because state 5 hides it and the same
            // view can later show an order in another state.
            btn_logistics.setVisibility(View.VISIBLE);
            // Each branch hides both rows through dismissBtn and then shows one: the three-button
            // row for states 0 and 3, the two-button row for states 1, 2 and 4 to 9. The labels
            // set here are the exact strings the click handlers below compare against.
            if (state.equals("0")) {
                dismissBtn();
                rel_three.setVisibility(View.VISIBLE);
                btn_contact.setText("联系商家");
                btn_cancel_order.setText("删除订单");
                btn_pay.setText("立即付款");
            } else if (state.equals("1")) {
                dismissBtn();
                rel_two.setVisibility(View.VISIBLE);
                btn_logistics.setText("联系商家");
                btn_confirm_receipt.setText("提醒发货");
            } else if (state.equals("2")) {
                dismissBtn();
                rel_two.setVisibility(View.VISIBLE);
                btn_logistics.setText("查看物流");
                btn_confirm_receipt.setText("确认收货");
            } else if (state.equals("3")) {
                dismissBtn();
                rel_three.setVisibility(View.VISIBLE);
                btn_contact.setText("删除订单");
                btn_cancel_order.setText("查看物流");
                btn_pay.setText("立即评价");
            } else if (state.equals("4")) {
                dismissBtn();
                rel_two.setVisibility(View.VISIBLE);
                btn_logistics.setText("联系商家");
                btn_confirm_receipt.setText("打款提醒");
            } else if (state.equals("5")) {
                dismissBtn();
                rel_two.setVisibility(View.VISIBLE);
                btn_logistics.setText("联系商家");
                btn_logistics.setVisibility(View.GONE);
                btn_confirm_receipt.setText("删除订单");
            } else if (state.equals("6")) {
                dismissBtn();
                rel_two.setVisibility(View.VISIBLE);
                btn_logistics.setText("联系商家");
                btn_confirm_receipt.setText("取消退款");
            } else if (state.equals("7")) {
                dismissBtn();
                rel_two.setVisibility(View.VISIBLE);
                btn_logistics.setText("联系商家");
                btn_confirm_receipt.setText("取消退款");
            } else if (state.equals("8")) {
                dismissBtn();
                rel_two.setVisibility(View.VISIBLE);
                btn_logistics.setText("删除订单");
                btn_confirm_receipt.setText("查看物流");
            } else if (state.equals("9")) {
                dismissBtn();
                rel_two.setVisibility(View.VISIBLE);
                btn_logistics.setText("联系商家");
                btn_confirm_receipt.setText("删除订单");
            }
        }
        //子级商品赋值
        lin_product.removeAllViews();
        // One row is inflated per product, in list order; an empty product list leaves the
        // container empty, and getProduct_list must not return null.
        for (int i = 0; i < orderEntity.getProduct_list().size(); i++) {
            // Inflating with a null parent means the layout_ attributes on the XML root are not
            // applied; the row takes the container's default layout params when added.
            View view_product = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_order_product, null);
            ImageView product_img = (ImageView) view_product.findViewById(R.id.img_child);
            TextView product_name = (TextView) view_product.findViewById(R.id.child_name);
            TextView product_type = (TextView) view_product.findViewById(R.id.child_type);
            TextView product_price = (TextView) view_product.findViewById(R.id.child_price);
            TextView product_count = (TextView) view_product.findViewById(R.id.child_count);
            OrderEntity.ListBean.OrderListBean.ProductListBean bean = orderEntity.getProduct_list().get(i);
            LoadImage(product_img, bean.getGpic()); //商品IMG
            product_name.setText(bean.getGoodname()); //商品名称
            product_type.setText(bean.getSpec_info()); //商品型号
            product_price.setText("¥ " + bean.getUnitprice()); //商品价格
            product_count.setText("×" + bean.getNums()); //商品数量
            lin_product.addView(view_product);
        }
        tv_price.setText(orderEntity.getOrder_bottom());
        //点击商品列表，跳转订单详情
        lin_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", orderEntity.getOrder_id());
                MyApplication.okHttpManage.StartActivity(context, ActivityOrderDetails.class, bundle);
            }
        });
        //联系商家或删除订单
        btn_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button means different actions per state: in state 0 it reads 联系商家 and
                // starts a chat, in state 3 it reads 删除订单 and deletes.
                if (btn_contact.getText().equals("联系商家")) {
                    // A company's chat id is "c_" plus its company id; when the logged-in user's
                    // id equals it, the user is that company, so the conversation list opens
                    // instead of a chat with itself.
                    if (UserUntil.getRid(mContext).equals("c_" + orderEntity.getCompany_id())) {
                        RongIM.getInstance().startConversationList(mContext);
                    } else {
                        RongIM.getInstance().startPrivateChat(mContext, "c_" + orderEntity.getCompany_id(),
                                orderEntity.getCompany_name());
                    }
                } else if (btn_contact.getText().equals("删除订单")) {
                    doDelete(orderEntity.getOrder_id());
                }
            }
        });
        //删除订单或查看物流
        btn_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_cancel_order.getText().equals("删除订单")) {
                    doDelete(orderEntity.getOrder_id());
                } else if (btn_cancel_order.getText().equals("查看物流")) {
                    lookOrder(orderEntity.getOrder_id());
                }
            }
        });
        //付款或评价
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 立即付款 appears only in state 0 and 立即评价 only in state 3, so this button pays or
                // opens the review screen depending on which state last bound the card.
                if (btn_pay.getText().equals("立即付款")) {
                    pay(orderEntity.getPayment_id(), orderEntity.getOrder_id());
                } else if (btn_pay.getText().equals("立即评价")) {
                    // Collects each product's goodid in list order so the review screen receives
                    // every product of the order.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < orderEntity.getProduct_list().size(); i++) {
                        list.add(orderEntity.getProduct_list().get(i).getGoodid());
                    }
                    comment(orderEntity.getOrder_id(), orderEntity.getCompany_id(), list);
                }
            }
        });
        //查看物流、删除订单或联系商家
        btn_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 2 shows 查看物流 here, state 8 shows 删除订单, and states 1, 4, 6, 7 and 9 show
                // 联系商家, which follows the same self-chat rule as btn_contact.
                if (btn_logistics.getText().equals("查看物流")) {
                    lookOrder(orderEntity.getOrder_id());
                } else if (btn_logistics.getText().equals("删除订单")) {
                    doDelete(orderEntity.getOrder_id());
                } else if (btn_logistics.getText().equals("联系商家")) {
                    if (UserUntil.getRid(mContext).equals("c_" + orderEntity.getCompany_id())) {
                        RongIM.getInstance().startConversationList(mContext);
                    } else {
                        RongIM.getInstance().startPrivateChat(mContext, "c_" + orderEntity.getCompany_id(),
                                orderEntity.getCompany_name());
                    }
                }
            }
        });
        //按按钮文字执行对应的订单操作
        btn_confirm_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels set by convert are 提醒发货 in state 1, 确认收货 in 2, 打款提醒 in 4, 删除订单 in 5 and
                // 9, 取消退款 in 6 and 7, and 查看物流 in 8.
                if (btn_confirm_receipt.getText().equals("提醒发货")) {
                    tips(orderEntity.getCompany_id(), orderEntity.getOrder_id());
                } else if (btn_confirm_receipt.getText().equals("确认收货")) {
                    confirmOrder(orderEntity.getOrder_id());
                } else if (btn_confirm_receipt.getText().equals("取消退款")) {
                    cancleRebund(orderEntity.getOrder_id());
                } else if (btn_confirm_receipt.getText().equals("删除订单")) {
                    doDelete(orderEntity.getOrder_id());
                } else if (btn_confirm_receipt.getText().equals("查看物流")) {
                    lookOrder(orderEntity.getOrder_id());
                } else if (btn_confirm_receipt.getText().equals("确认收款")) {
                    confirmRebund(orderEntity.getOrder_id());
                } else if (btn_confirm_receipt.getText().equals("打款提醒")) {
                    rebundTips(orderEntity.getCompany_id(), orderEntity.getOrder_id());
                }
            }
        });
    }

    /**
     * Hides both button rows of the card being bound, so each state branch starts from nothing
     * shown and then reveals only its own row.
     */
    private void dismissBtn() {
        rel_two.setVisibility(View.GONE);
        rel_three.setVisibility(View.GONE);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    protected void LoadImage(ImageView imageView, String url) {
        // A new ImageLoad is created for every image, including one per product row on every bind.
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url);
    }

    /**
     * 提醒发货
     *
     * @param cid
     * @param id
     */
    private void tips(String cid, String id) {
        // Posts the user token, order id and company id to the remind endpoint with type 1, so
        // responseSucceed shows the hint but does not reload the list.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(mContext));
        builder.add("id", id);
        builder.add("company_id", cid);
        httpRequestPresenter.httpPostRequset("apps/order/remind", builder, null, null, 1);
    }

    /**
     * 打款提醒
     *
     * @param cid
     * @param id
     */
    private void rebundTips(String cid, String id) {
        // Same form as tips but sent to the remittance reminder endpoint, also as type 1, so
        // success only shows the hint.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(mContext));
        builder.add("id", id);
        builder.add("company_id", cid);
        httpRequestPresenter.httpPostRequset("apps/order/remindRemittance", builder, null, null, 1);
    }

    /**
     * 订单支付
     *
     * @param payment_id
     * @param id
     */
    private void pay(final String payment_id, final String id) {
        // payment_id must not be null. Payment id 3 first asks whether to pay from the balance; in
        // that dialog the button labelled 确定 is registered as the negative button and starts
        // payment, while 取消 is the positive one and only closes. Other ids start payment at once.
        if (payment_id.equals("3")) {
            CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("是否使用余额支付？").setNegativeButton
                    ("确定", new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The dialog is closed before payment starts, so the payment flow is not shown
                    // under the open dialog.
                    payUtils.initD(4, payment_id, id);
                }
            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            customDialog.show();
        } else {
            payUtils.initD(4, payment_id, id);
        }
    }

    /**
     * 查看物流
     *
     * @param id
     */
    private void lookOrder(String id) {
        // Only opens the logistics screen with the order id under the key id; no request is sent
        // from here.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        MyApplication.okHttpManage.StartActivity(context, ActivityLogistics.class, bundle);
    }

    /**
     * 确认收货
     *
     * @param id
     */
    private void confirmOrder(final String id) {
        // Runs only after the user confirms; the receive request is sent with type 0, so a 40000
        // response reloads the list to show the new state.
        CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("是否确认收货？").setNegativeButton("确定", new
                DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String url = "apps/order/receive";
                FormEncodingBuilder builder = new FormEncodingBuilder();
                builder.add("id", id);
                builder.add("token", UserUntil.getToken(context));
                httpRequestPresenter.httpPostRequset(url, builder, null, null, 0);
            }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        customDialog.show();
    }

    /**
     * 跳转评论页
     *
     * @param id
     * @param companyid
     * @param productid
     */
    private void comment(String id, String companyid, ArrayList<String> productid) {
        // The review screen receives the order id as id, the company id as companyid and the
        // product goodids as productid.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("companyid", companyid);
        bundle.putStringArrayList("productid", productid);
        MyApplication.okHttpManage.StartActivity(context, ActivityComment.class, bundle);
    }

    /**
     * 取消退款
     *
     * @param id
     */
    private void cancleRebund(final String id) {
        // On confirmation posts the token and order id to the refund-cancel endpoint as type 0, so
        // success reloads the list.
        CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("是否取消退款？").setNegativeButton("确定", new
                DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FormEncodingBuilder builder = new FormEncodingBuilder();
                builder.add("token", UserUntil.getToken(mContext));
                builder.add("id", id);
                httpRequestPresenter.httpPostRequset("apps/order/refundCancle", builder, null, null, 0);
            }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        customDialog.show();
    }

    /**
     * 确认收款
     *
     * @param id
     */
    private void confirmRebund(final String id) {
        // On confirmation posts the token and order id to the refund-confirm endpoint as type 0,
        // so success reloads the list.
        CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("是否确认收款？").setNegativeButton
                ("确定", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FormEncodingBuilder builder = new FormEncodingBuilder();
                builder.add("token", UserUntil.getToken(mContext));
                builder.add("id", id);
                httpRequestPresenter.httpPostRequset("apps/order/refundConfirm", builder, null, null, 0);
            }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        customDialog.show();
    }

    /**
     * 删除订单
     *
     * @param id
     */
    private void doDelete(final String id) {
        // Every delete path ends here, from btn_contact, btn_cancel_order, btn_logistics or
        // btn_confirm_receipt, so all of them share this confirmation and the reload after
        // success.
        CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("是否刪除该订单？").setNegativeButton("确定",
                new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String url = "apps/order/del";
                        FormEncodingBuilder builder = new FormEncodingBuilder();
                        builder.add("id", id);
                        builder.add("token", UserUntil.getToken(context));
                        httpRequestPresenter.httpPostRequset(url, builder, null, null, 0);
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        customDialog.show();
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject object = new JSONObject(s);
            CommonUntil.Toast(context, object.getString("hint"));
            if (object.getString("code").equals("40000")) {
                if (type != 1)
                    refreshData.refreshData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
