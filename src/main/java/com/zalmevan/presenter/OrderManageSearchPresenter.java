/*
 * Builds reusable confirmation and input dialogs for order actions and forwards confirmed choices
 * to an OrderManageSearchModel, which also receives the view. The constructor inflates each
 * dialog's layout once, binds it and wraps it in an AlertDialog. Each show method then refills the
 * shared bindings and re-registers its button listeners. Because a button holds one click
 * listener, every show call replaces the previous one, so confirm always acts on the most recent
 * call's order id and position. The private action methods pass TYPE, position and id through to
 * the model unchanged.
 */
package com.zalmevan.presenter;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.adapter.OrderManageCloseReasonSelectAdapter;
import com.common.CommonUntil;
import com.zalmevan.model.OrderManageSearchModel;
import com.zalmevan.view.OrderManageSearchView;

import java.text.DecimalFormat;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.DialogOrderManageAgreerefundBinding;
import org.obvaren.zgzye.databinding.DialogOrderManageChangepriceBinding;
import org.obvaren.zgzye.databinding.DialogOrderManageClosereasonBinding;
import org.obvaren.zgzye.databinding.DialogOrderManageEditBinding;
import org.obvaren.zgzye.databinding.DialogProductManageShowBinding;

/**
 * Holds one dialog, root view and binding per action, all created in the constructor and reused
 * across show calls, so text set by an earlier call stays until overwritten.
 */
public class OrderManageSearchPresenter{
    private Context context;
    private OrderManageSearchModel mModel;
    private OrderManageCloseReasonSelectAdapter adapter;
    private Dialog dialog_tips;
    private View dialog_tips_view;
    private Dialog dialog_edit;
    private View dialog_edit_view;
    private Dialog dialog_changeprice;
    private View dialog_changeprice_view;
    private Dialog dialog_agreerefund;
    private View dialog_agreerefund_view;
    private Dialog dialog_close;
    private View dialog_close_view;
    private DialogProductManageShowBinding dialogProductManageShowBinding=null;
    private DialogOrderManageEditBinding dialogOrderManageEditBinding=null;
    private DialogOrderManageChangepriceBinding dialogOrderManageChangepriceBinding=null;
    private DialogOrderManageAgreerefundBinding dialogOrderManageAgreerefundBinding=null;
    private DialogOrderManageClosereasonBinding dialogOrderManageClosereasonBinding =null;
    /**
     * Kept so showDialogEditRefund can detach the previous watcher before adding one bound to the
     * new refund limit.
     */
    private TextWatcher agreerefundWatcher=null;
    /**
     * Each dialog is configured so that touching outside it does not dismiss it, leaving the
     * cancel and confirm buttons to close it. The model is built before any dialog, and the
     * context is kept for later toasts and the reason list's layout manager.
     */
    public OrderManageSearchPresenter(OrderManageSearchView mView, Context context) {
        mModel = new OrderManageSearchModel(context,mView);
        this.context=context;
        dialog_tips_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show, null);
        dialogProductManageShowBinding= DataBindingUtil.bind(dialog_tips_view);
        dialog_tips = (new AlertDialog.Builder(context)).setView(dialog_tips_view).create();
        dialog_tips.setCanceledOnTouchOutside(false);
        dialog_edit_view = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_edit, null);
        dialogOrderManageEditBinding= DataBindingUtil.bind(dialog_edit_view);
        dialog_edit = (new AlertDialog.Builder(context)).setView(dialog_edit_view).create();
        dialog_edit.setCanceledOnTouchOutside(false);
        dialog_changeprice_view = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_changeprice, null);
        dialogOrderManageChangepriceBinding= DataBindingUtil.bind(dialog_changeprice_view);
        dialog_changeprice = (new AlertDialog.Builder(context)).setView(dialog_changeprice_view).create();
        dialog_changeprice.setCanceledOnTouchOutside(false);
        dialog_agreerefund_view = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_agreerefund, null);
        dialogOrderManageAgreerefundBinding= DataBindingUtil.bind(dialog_agreerefund_view);
        dialog_agreerefund = (new AlertDialog.Builder(context)).setView(dialog_agreerefund_view).create();
        dialog_agreerefund.setCanceledOnTouchOutside(false);
        dialog_close_view = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_closereason, null);
        dialogOrderManageClosereasonBinding= DataBindingUtil.bind(dialog_close_view);
        dialog_close = (new AlertDialog.Builder(context)).setView(dialog_close_view).create();
        dialog_close.setCanceledOnTouchOutside(false);
    }
    /**
     * TYPE picks the prompt: 4 asks to ship without logistics, 5 asks to agree to a refund, and 2
     * shows the given close reason. Any other TYPE shows nothing, though the listeners are still
     * rebound. The reason parameter is read only for TYPE 2.
     */
    public void showDialogTips(final int TYPE, final int position, final String id, String reason){
        if(TYPE==4){
            dialogProductManageShowBinding.title.setText("确认发货");
            dialogProductManageShowBinding.content.setText("确认要无需物流直接发货么？");
            dialog_tips.show();
        }else if(TYPE==5){
            dialogProductManageShowBinding.title.setText("同意退款");
            dialogProductManageShowBinding.content.setText("确认同意退款么？同意退款后钱款将退还给买家。");
            dialog_tips.show();
        }else if(TYPE==2){
            dialogProductManageShowBinding.title.setText("关闭原因");
            dialogProductManageShowBinding.content.setText(reason);
            dialog_tips.show();
        }
        dialogProductManageShowBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_tips.dismiss();
            }
        });
        // Confirm routes by the same captured TYPE: 4 calls delivery and 5 calls agree. The dialog
        // is dismissed afterwards in every case.
        dialogProductManageShowBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TYPE==4){
                    delivery(TYPE,position,id);
                }else if(TYPE==5){
                    agree(TYPE,position,id);
                }else if(TYPE==2){

                }
                dialog_tips.dismiss();
            }
        });
    }
    /**
     * A new adapter is built from the given list on every call and replaces the previous one on
     * the recycler view.
     */
    public void showDialogClose(final int TYPE, final int position, final String id, List<String> list){
        adapter = new OrderManageCloseReasonSelectAdapter(context,list);
        dialogOrderManageClosereasonBinding.recyclerviewClosereason.setLayoutManager(new LinearLayoutManager(context));
        dialogOrderManageClosereasonBinding.recyclerviewClosereason.setAdapter(adapter);
        dialog_close.show();
        dialogOrderManageClosereasonBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_close.dismiss();
            }
        });
        dialogOrderManageClosereasonBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first element of the adapter's list field is sent as the reason. When
                // that list is empty, a prompt asks for a close reason, and the dialog is
                // dismissed in both branches.
                if(adapter.list.size()==0){
                    CommonUntil.Toast(context,"请选择关闭原因");
                }else{
                    close(TYPE,position,id,adapter.list.get(0));
                }
                dialog_close.dismiss();
            }
        });
    }
    /**
     * Prefills the remark field with the current remark, so confirming without edits resends it.
     */
    public void showDialogEdit(final int TYPE, final int position, final String id, String remark){
        dialogOrderManageEditBinding.edit.setText(remark);
        dialog_edit.show();
        dialogOrderManageEditBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_edit.dismiss();
            }
        });
        dialogOrderManageEditBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty remark shows a prompt and leaves the dialog open. Otherwise the text
                // goes to edit and the dialog closes.
                if(dialogOrderManageEditBinding.edit.getText().toString().equals("")){
                    CommonUntil.Toast(context,"请输入订单备注");
                }else{
                    edit(TYPE,position,id,dialogOrderManageEditBinding.edit.getText().toString());
                    dialog_edit.dismiss();
                }
            }
        });
    }
    /**
     * Working values for the change-price dialog. They are seeded from the call's arguments and
     * then overwritten by calculatePrice on every edit of either field, so confirm sends whatever
     * was last computed.
     */
    double price_freight=0,price_product=0;
    String total_price="";//新总价格
    /**
     * Pattern formats with exactly two decimals and at least one integer digit, e.g. 5 becomes
     * "5.00" and 12.5 becomes "12.50".
     */
    DecimalFormat df   = new DecimalFormat("######0.00");
    /**
     * priceorder and pricefreight must parse as doubles, because Double.valueOf runs before the
     * dialog opens. price_total is shown as passed, without reformatting.
     */
    public void showDialogChangePrice(final int TYPE, final int position, final String id, final String priceorder, String pricefreight, String price_total){
        price_product=Double.valueOf(priceorder);
        price_freight=Double.valueOf(pricefreight);
        dialogOrderManageChangepriceBinding.oldPrice.setText("原订单价格： ¥"+df.format(price_product));
        dialogOrderManageChangepriceBinding.oldFreight.setText("原运费： ¥"+df.format(price_freight));
        dialogOrderManageChangepriceBinding.etPrice.setText(priceorder);
        dialogOrderManageChangepriceBinding.etFreight.setText(pricefreight);
        dialogOrderManageChangepriceBinding.totalprice.setText("现总价： ¥"+price_total);

        dialog_changeprice.show();
        dialogOrderManageChangepriceBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_changeprice.dismiss();
            }
        });
        dialogOrderManageChangepriceBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("123","上传的修改价格是:现订单价格"+price_product+"-----运费:"+price_freight);
                // Sends the doubles through string concatenation, not through df, so 12.5 goes as
                // "12.5" and 10 as "10.0".
                changePrice(TYPE,position,id,""+price_product,""+price_freight);
                dialog_changeprice.dismiss();
            }
        });

        dialogOrderManageChangepriceBinding.etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is cleared rather than parsed. Clearing fires this watcher again with
                // "", which calculatePrice treats as 0.
                if(s.toString().equals(".")){
                    dialogOrderManageChangepriceBinding.etPrice.setText("");
                }else{
                    calculatePrice();
                }
            }
        });
        dialogOrderManageChangepriceBinding.etFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same handling as the price field: a lone "." is cleared, and anything else
                // recomputes the total.
                if(s.toString().equals(".")){
                    dialogOrderManageChangepriceBinding.etFreight.setText("");
                }else{
                    calculatePrice();
                }
            }
        });
    }
    //计算价格
    private void calculatePrice(){
        if(dialogOrderManageChangepriceBinding.etFreight.getText().toString().equals("")){
            price_freight=Double.valueOf("0");
        }else{
            price_freight=Double.valueOf(dialogOrderManageChangepriceBinding.etFreight.getText().toString());
        }
        if(dialogOrderManageChangepriceBinding.etPrice.getText().toString().equals("")){
            price_product=Double.valueOf("0");
        }else{
            price_product=Double.valueOf(dialogOrderManageChangepriceBinding.etPrice.getText().toString());
        }
        double totalprice =price_product+price_freight;
        total_price = df.format(totalprice);
        dialogOrderManageChangepriceBinding.totalprice.setText("现总价： ¥"+total_price);
    }
    /**
     * 显示编辑退款
     */
    public void showDialogEditRefund(final int TYPE, final int position, final String id, double price){
        // The limit is concatenated as a raw double, so 50 is displayed as "50.0".
        dialogOrderManageAgreerefundBinding.maxMoney.setText("最多可退款"+price+"元");
        dialog_agreerefund.show();
        dialogOrderManageAgreerefundBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_agreerefund.dismiss();
            }
        });
        dialogOrderManageAgreerefundBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUntil.Toast(context,dialogOrderManageAgreerefundBinding.etNum.getText().toString());
                // Passes the entered text unchanged as the refund amount; the only check on it is
                // the watcher's upper clamp.
                agreeEdit(TYPE,position,id,dialogOrderManageAgreerefundBinding.etNum.getText().toString());
                dialog_agreerefund.dismiss();
            }
        });
        // Copied into a final local so the anonymous watcher can capture this call's limit.
        final double MAX_MARK=price;
        // Each call replaces the previous watcher on the field, so only this call's MAX_MARK
        // applies.
        if(agreerefundWatcher!=null){
            dialogOrderManageAgreerefundBinding.etNum.removeTextChangedListener(agreerefundWatcher);
        }
        agreerefundWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For text that cannot be parsed, such as ".", markVal stays 0, so no clamp occurs
                // and the user can keep typing.
                if (s != null && !s.equals("")) {
                    double markVal = 0;
                    try {
                        markVal = Double.valueOf(s.toString());
                    } catch (NumberFormatException ignored) {
                        // not a number yet; treat as 0
                    }
                    // Values above the limit are replaced by the limit itself. Example: with a
                    // limit of 50 and input "60", the field becomes "50.0". The replacement fires
                    // the watcher again, but 50.0 is not above 50, so it stops.
                    if (markVal > MAX_MARK) {
                        dialogOrderManageAgreerefundBinding.etNum.setText(String.valueOf(MAX_MARK));
                    }
                }
            }
        };
        dialogOrderManageAgreerefundBinding.etNum.addTextChangedListener(agreerefundWatcher);

    }
    /**
     * The only public action that goes straight to the model without opening a dialog.
     */
    public void tips(final int TYPE, final int position, final String id) {
        mModel.tips(TYPE, position, id);
    }
    /**
     * 直接发货
     */
    private void delivery(final int TYPE, final int position, final String id) {

    }
    /**
     * 同意退款
     */
    private void agree(final int TYPE, final int position, final String id) {
        // Reached from the TYPE 5 confirmation in showDialogTips.
        mModel.agree(TYPE,position,id);
    }
    /**
     * 同意部分退款
     */
    private void agreeEdit(final int TYPE, final int position, final String id, String money) {
        // Reached from the refund dialog's confirm button, with money as raw field text.
        mModel.agreeEdit(TYPE,position,id,money);
    }
    /**
     * 编辑 备注
     */
    private void edit(final int TYPE, final int position, final String id, String reason) {
        // Reached only after showDialogEdit has rejected an empty remark.
        mModel.edit(TYPE,position,id,reason);
    }
    /**
     * 修改价格
     */
    private void changePrice(final int TYPE, final int position, final String id, String pay_price,String freight_price) {
        // Both prices arrive as strings built from doubles, not in df's two-decimal format.
        mModel.changePrice(TYPE,position,id,pay_price,freight_price);
    }
    /**
     * 关闭
     */
    private void close(final int TYPE, final int position, final String id, String reason) {
        // reason is the first element of the close-reason adapter's list.
        mModel.close(TYPE,position,id,reason);
    }
}
