/*
 * Binds one row per company in the order confirmation list: company name and logo, a nested list
 * of that company's products, a chat button, the delivery option, a buyer message box, the coupon
 * choice and the company total. The order bean is the shared state: the message watcher and the
 * coupon code write back into it. setHeJiPrice reads coupon fields that setSelectCoupon may have
 * just set, so that call must stay after it. The static fields mTv, mTvPayItem, mEditText and
 * footerLayoutCount are overwritten on each bind and so refer to the most recently bound row.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.ExpressageUtils;
import com.common.SelectCouponDialog;
import com.common.UserUntil;
import com.entity.ConfirmOrderEntity;

import io.rong.imkit.RongIM;

import java.text.DecimalFormat;
import java.util.List;

import org.obvaren.zgzye.R;

public class ConfirmOrderAdapter extends BaseQuickAdapter<ConfirmOrderEntity.ListBean.OrderListBean> {
    private Context mContext;
    /**
     * Holds only the nested adapter created by the latest bind.
     */
    private ConfirmOrderListAdapter confirmOrderListAdapter;
    public static TextView mTv,mTvPayItem;
    public static EditText mEditText;
    private ExpressageUtils expressageUtils;
    public static int footerLayoutCount;

    public ConfirmOrderAdapter(Context context, List<ConfirmOrderEntity.ListBean.OrderListBean> data) {
        super(R.layout.recycleview_confirm_order_item, data);
        mContext = context;
        expressageUtils=new ExpressageUtils(mContext);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ConfirmOrderEntity.ListBean.OrderListBean orderListBean) {
        footerLayoutCount=baseViewHolder.getLayoutPosition();
        TextView tv_heji_price=baseViewHolder.getView(R.id.tv_heji_price);
        Log.e("xx",""+footerLayoutCount+baseViewHolder.getLayoutPosition());
        baseViewHolder.setText(R.id.group_name, orderListBean.getCompany_name());

        //logo
        MyApplication.okHttpManage.LoadImage((ImageView) baseViewHolder.getView(R.id.group_img), orderListBean.getCompany_logo());
        //购买商品
        setShops(baseViewHolder, orderListBean);

        //与商家聊天
        setRongYun(baseViewHolder, orderListBean);

        //快递
        setKuaiDi(baseViewHolder, orderListBean);

        //买家留言
        setLiu(baseViewHolder, orderListBean);

        //选择优惠券
        setSelectCoupon(baseViewHolder, orderListBean);

        //总价格
        setHeJiPrice(tv_heji_price,baseViewHolder, orderListBean);
    }

    /**
     * 商品列表
     *
     * @param baseViewHolder
     * @param orderListBean
     */
    private void setShops(final BaseViewHolder baseViewHolder, ConfirmOrderEntity.ListBean.OrderListBean orderListBean) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_view);
        // A new layout manager and product adapter are created on every bind, so the nested list
        // always shows this order's products.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        confirmOrderListAdapter = new ConfirmOrderListAdapter(mContext, orderListBean.getProduct_list());
        recyclerView.setAdapter(confirmOrderListAdapter);
    }

    /**
     * 买家留言
     *
     * @param baseViewHolder
     * @param orderListBean
     */
    private void setLiu(final BaseViewHolder baseViewHolder, final ConfirmOrderEntity.ListBean.OrderListBean orderListBean) {
        mEditText = baseViewHolder.getView(R.id.edit_liu);
        // The watcher of the previous bind is removed from a recycled holder, so typing writes the
        // message only into the order currently bound.
        if (mEditText.getTag(R.id.edit_liu) instanceof TextWatcher) {
            mEditText.removeTextChangedListener((TextWatcher) mEditText.getTag(R.id.edit_liu));
        }
        // Runs while no watcher is attached, so restoring the stored message does not write it
        // back into the bean.
        mEditText.setText(orderListBean.getBuyer_message());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is stored in the bean, so the message survives the row being recycled
                // and rebound.
                orderListBean.setBuyer_message(s.toString());
            }
        };
        mEditText.addTextChangedListener(watcher);
        // The watcher is kept in the view's tag under the edit_liu id, so the next bind of this
        // holder can find it.
        mEditText.setTag(R.id.edit_liu, watcher);

    }

    /**
     * 总合计的价格
     * @param tv_heji_price
     * @param baseViewHolder
     * @param orderListBean
     */
    private void setHeJiPrice(TextView tv_heji_price,BaseViewHolder baseViewHolder,final ConfirmOrderEntity.ListBean.OrderListBean orderListBean) {
        // When an item total is present, the company total is shown first and replaced below only
        // when a coupon applies.
        if (orderListBean.getCompany_total_price_item() != null && !orderListBean.getCompany_total_price_item().equals("")) {
            tv_heji_price.setText("¥ " + orderListBean.getCompany_total_price());

                // A coupon applies when its id is not "0" and preferential is neither "0.00" nor
                // "-1"; setSelectCoupon sets the id to "0" when the order has no coupons.
                if(!orderListBean.getCouponId().equals("0") &&!orderListBean.getPreferential().equals("0.00") && !orderListBean.getPreferential().equals("-1")){
                    // Example: item total "100" and preferential "20" give "¥ 80.00"; if
                    // preferential is equal to or above the item total, "¥ 0.0" is shown instead.
                    if (Double.valueOf(orderListBean.getCompany_total_price_item())>Double.valueOf(orderListBean.getPreferential())){
                        double price=Double.valueOf(orderListBean.getCompany_total_price_item())-Double.valueOf(orderListBean.getPreferential());
                        tv_heji_price.setText("¥ " + new DecimalFormat("0.00").format(price));
                        Log.e("qqq","进来了");
                    } else {
                        Log.e("qqq","没有进来");
                        tv_heji_price.setText("¥ " + "0.0");
                    }
                }

        } else {
            Log.e("xxx","进来了初始化");
            tv_heji_price.setText("¥ " + orderListBean.getCompany_total_price());
        }
        mTvPayItem = (TextView) tv_heji_price;

    }

    /**
     * 选择优惠券
     *
     * @param baseViewHolder
     * @param orderListBean
     */
    private void setSelectCoupon(final BaseViewHolder baseViewHolder, final ConfirmOrderEntity.ListBean.OrderListBean orderListBean) {
        final TextView tvCouponName = baseViewHolder.getView(R.id.tv_youhui_price);
        final TextView tv_instructions=baseViewHolder.getView(R.id.tv_instructions);
        final LinearLayout llcoupon = baseViewHolder.getView(R.id.ll_coupon);
        final ImageView iv_instructions=baseViewHolder.getView(R.id.iv_instructions);

        // With no coupons the section is hidden and the id is forced to "0", which setHeJiPrice
        // reads as no coupon.
        if (orderListBean.getCoupon_list().size() == 0) {
            llcoupon.setVisibility(View.GONE);
            orderListBean.setCouponId("0");
            if (orderListBean.getPreferential().equals("-1")){
                llcoupon.setEnabled(false);
            }
        } else {
            llcoupon.setVisibility(View.VISIBLE);
            llcoupon.setEnabled(true);
            iv_instructions.setVisibility(View.VISIBLE);
            // A non-empty coupon id means a coupon was chosen before, so its stored name is shown
            // instead of picking a default.
            if (!(orderListBean.getCouponId() == null || orderListBean.getCouponId().equals(""))) {
                tvCouponName.setText(orderListBean.getCouponName());

                // "-1" disables the coupon row, so its click listener does not run, and hides its
                // icon.
                if (orderListBean.getPreferential().equals("-1")){
                    llcoupon.setEnabled(false);
                    iv_instructions.setVisibility(View.GONE);
                } else {
                    if (orderListBean.getPreferential().equals("") || orderListBean.getPreferential().equals("0.00")){
                        tv_instructions.setVisibility(View.GONE);
                    } else {
                        String money="";
                        // Example: a name stored as "¥ 50" yields money " 50", which
                        // Double.valueOf accepts because it trims surrounding whitespace; with
                        // preferential "30" the note "(优惠券最多抵押¥30)" is shown, while preferential
                        // "50" or more hides it.
                        if (orderListBean.getCouponName().contains("¥")){
                           money= orderListBean.CouponName.replace("¥","");
                        }
                        // A name without "¥" leaves money empty, and the note is then hidden.
                        if (!(money.equals(""))){
                        if (Double.valueOf(orderListBean.getPreferential().toString())>=Double.valueOf(money.toString())){
                            tv_instructions.setVisibility(View.GONE);
                        } else {
                            tv_instructions.setVisibility(View.VISIBLE);
                            tv_instructions.setText("(优惠券最多抵押¥" + orderListBean.getPreferential().toString()+")");
                        }
                        } else {
                            tv_instructions.setVisibility(View.GONE);
                        }

                    }

                }
            } else {
                // With no coupon chosen yet, the first coupon becomes the default and its name, id
                // and amount are written into the bean, so later binds take the branch above.
                tvCouponName.setText("¥ " + orderListBean.getCoupon_list().get(0).getMoney());
                orderListBean.setCouponName("¥ " + orderListBean.getCoupon_list().get(0).getMoney());
                orderListBean.setCouponId(orderListBean.getCoupon_list().get(0).getCoupon_id());
                orderListBean.setCouponprice(orderListBean.getCoupon_list().get(0).getMoney());

                if (orderListBean.getPreferential().equals("-1")){
                    llcoupon.setEnabled(false);
                    iv_instructions.setVisibility(View.GONE);
                } else {
                    if (orderListBean.getPreferential().equals("") || orderListBean.getPreferential().equals("0.00")){
                        tv_instructions.setVisibility(View.GONE);
                    } else {
                        // Same comparison as above, but against the first coupon's amount
                        // directly.
                        if (Double.valueOf(orderListBean.getPreferential().toString())>=Double.valueOf(orderListBean.getCoupon_list().get(0).getMoney())){
                            tv_instructions.setVisibility(View.GONE);
                        } else {
                            tv_instructions.setVisibility(View.VISIBLE);
                            tv_instructions.setText("(优惠券最多抵押¥" + orderListBean.getPreferential().toString()+")");
                        }
                    }

                }
            }
        }
        // The dialog gets the coupon list, this row's layout position at click time and the
        // selected coupon id.
        llcoupon.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                SelectCouponDialog selectCouponDialog = new SelectCouponDialog();
                selectCouponDialog.initShow(mContext, orderListBean.getCoupon_list(), baseViewHolder.getLayoutPosition(),orderListBean.getCouponId());
            }
        });
    }

    /**
     * 快递
     *
     * @param baseViewHolder
     * @param orderListBean
     */
    private void setKuaiDi(final BaseViewHolder baseViewHolder, final ConfirmOrderEntity.ListBean.OrderListBean orderListBean) {

        mTv = baseViewHolder.getView(R.id.tv_kd_price);
        // A stored delivery text wins; otherwise the first freight option's title and price are
        // shown, so freight_list must then be non-empty.
        if (orderListBean.getCompany_price_kd() != null && !orderListBean.getCompany_price_kd().equals("")) {
            mTv.setText(orderListBean.getCompany_price_kd());
        }else {
            mTv.setText(orderListBean.getFreight_list().get(0).getFreight_title() + " ¥" + orderListBean.getFreight_list().get(0).getFreight_price());
        }
        LinearLayout ll_expressage=baseViewHolder.getView(R.id.ll_expressage);
        ll_expressage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when the first freight option has a non-empty id; it
                // receives the whole list and the row's position at click time.
                if (! orderListBean.getFreight_list().get(0).getFreight_id().equals("")){
                    expressageUtils.isShowDialog(orderListBean.getFreight_list(),baseViewHolder.getLayoutPosition());
                }

            }
        });
    }
    /**
     * 与卖家联系
     *
     * @param baseViewHolder
     * @param orderListBean
     */
    private void setRongYun(BaseViewHolder baseViewHolder, final ConfirmOrderEntity.ListBean.OrderListBean orderListBean) {
        baseViewHolder.getView(R.id.btn_relation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the user is logged in.
                if (UserUntil.isLogin(mContext)) {
                    // Company chat ids are "c_" plus the company id; when that equals the current
                    // user's Rid, the conversation list opens instead of a private chat.
                    if (UserUntil.getRid(mContext).equals("c_"+orderListBean.getCompany_id())){
                        RongIM.getInstance().startConversationList(mContext);
                    } else {
                        // The company name is passed as the chat title.
                        RongIM.getInstance().startPrivateChat(mContext,"c_"+orderListBean.getCompany_id(), orderListBean.getCompany_name());
                    }
                }
            }
        });
    }
}
