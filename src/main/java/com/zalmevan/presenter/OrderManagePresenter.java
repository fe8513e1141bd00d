/*
 * Builds five reusable order-management dialogs once, for tips, close reason, remark edit, price
 * change and refund amount, and sends each confirmed action to OrderManageModel. Each show method
 * fills its bound views with one item's data, shows the dialog and sets new cancel and confirm
 * listeners, so a confirm click uses the TYPE, position and id of the latest call. The price
 * dialog shares the price_product and price_freight fields between its text watchers and its
 * confirm button. The refund dialog keeps its current watcher in a field so that the next call can
 * replace it. The constructor must run before any show method, because it creates every dialog and
 * binding.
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
import com.zalmevan.model.OrderManageModel;
import com.zalmevan.view.OrderManageView;

import java.text.DecimalFormat;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.DialogOrderManageAgreerefundBinding;
import org.obvaren.zgzye.databinding.DialogOrderManageChangepriceBinding;
import org.obvaren.zgzye.databinding.DialogOrderManageClosereasonBinding;
import org.obvaren.zgzye.databinding.DialogOrderManageEditBinding;
import org.obvaren.zgzye.databinding.DialogProductManageShowBinding;

public class OrderManagePresenter {
    /**
     * Built with the same context and view given to the presenter; every confirmed action reaches
     * one of its methods through the private helpers below.
     */
    private OrderManageModel mModel;
    private Context context;
    /**
     * Binding fields start as null and are set by the constructor, so show methods depend on
     * construction having finished.
     */
    private DialogProductManageShowBinding dialogProductManageShowBinding=null;
    private DialogOrderManageEditBinding dialogOrderManageEditBinding=null;
    private DialogOrderManageChangepriceBinding dialogOrderManageChangepriceBinding=null;
    private DialogOrderManageAgreerefundBinding dialogOrderManageAgreerefundBinding=null;
    private DialogOrderManageClosereasonBinding dialogOrderManageClosereasonBinding=null;
    /**
     * Replaced on each showDialogClose call; the confirm listener reads its list to find the
     * chosen reason.
     */
    private OrderManageCloseReasonSelectAdapter adapter;
    /**
     * Kept so the next showDialogEditRefund call can remove it; otherwise a watcher holding an
     * earlier maximum would still clamp the field.
     */
    private TextWatcher refundWatcher;

    /**
     * Each view and dialog pair is created once and reused; show calls only change its content and
     * listeners.
     */
    private View dialog_tips_view;
    private Dialog dialog_tips;
    private View dialog_edit_view;
    private Dialog dialog_edit;
    private View dialog_changeprice_view;
    private Dialog dialog_changeprice;
    private View dialog_agreerefund_view;
    private Dialog dialog_agreerefund;
    private View dialog_close_view;
    private Dialog dialog_close;


    public OrderManagePresenter(OrderManageView mView, Context context){
        mModel=new OrderManageModel(context,mView);
          this.context=context;

        //初始化各种dialog
        dialog_tips_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show, null);
        // Binding the inflated root gives typed access to the layout's views, such as title,
        // content, cancle and confirm.
        dialogProductManageShowBinding = DataBindingUtil.bind(dialog_tips_view);
        dialog_tips = new AlertDialog.Builder(context).setView(dialog_tips_view).create();
        // Tapping outside does not dismiss the dialog; it closes only through its own buttons or
        // other dismiss paths.
        dialog_tips.setCanceledOnTouchOutside(false);

        dialog_edit_view = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_edit, null);
        dialogOrderManageEditBinding = DataBindingUtil.bind(dialog_edit_view);
        dialog_edit = new AlertDialog.Builder(context).setView(dialog_edit_view).create();
        dialog_edit.setCanceledOnTouchOutside(false);

        dialog_changeprice_view = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_changeprice, null);
        dialogOrderManageChangepriceBinding = DataBindingUtil.bind(dialog_changeprice_view);
        dialog_changeprice = new AlertDialog.Builder(context).setView(dialog_changeprice_view).create();
        dialog_changeprice.setCanceledOnTouchOutside(false);

        dialog_agreerefund_view = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_agreerefund, null);
        dialogOrderManageAgreerefundBinding = DataBindingUtil.bind(dialog_agreerefund_view);
        dialog_agreerefund = new AlertDialog.Builder(context).setView(dialog_agreerefund_view).create();
        dialog_agreerefund.setCanceledOnTouchOutside(false);

        dialog_close_view = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_closereason, null);
        dialogOrderManageClosereasonBinding = DataBindingUtil.bind(dialog_close_view);
        dialog_close = new AlertDialog.Builder(context).setView(dialog_close_view).create();
        dialog_close.setCanceledOnTouchOutside(false);
    }

    /**
     * 展示确认询问框提示操作
     * @param TYPE 操作类型：4发货  5退款 2关闭订单
     * @param position   Item位置
     * @param id    Item ID
     * @param reason  Item 商品关闭原因（TYPE=2才有效，用于展示）
     */
    public void showDialogTips(final int TYPE, final int position, final String id, final String reason) {
        // TYPE 4 means delivery, 5 means refund and 2 shows a stored close reason; any other TYPE
        // shows nothing, but the listeners below are still replaced.
        if (TYPE == 4) {
            dialogProductManageShowBinding.title.setText("确认发货");
            dialogProductManageShowBinding.content.setText("确认要无需物流直接发货么？");
            dialog_tips.show();
        } else if (TYPE == 5) {
            dialogProductManageShowBinding.title.setText("同意退款");
            dialogProductManageShowBinding.content.setText("确认同意退款么？同意退款后钱款将退还给买家。");
            dialog_tips.show();
        } else if (TYPE == 2) {
            dialogProductManageShowBinding.title.setText("关闭原因");
            dialogProductManageShowBinding.content.setText(reason);
            dialog_tips.show();
        }

        //取消
        dialogProductManageShowBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_tips.dismiss();
            }
        });

        //确定
        dialogProductManageShowBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分类逻辑 参数： 类型 操作Item位置 数据ID
                if (TYPE == 4) {
                    delivery(TYPE, position, id);
                } else if (TYPE == 5) {
                    agree(TYPE, position, id);
                } else if (TYPE == 2) {
                }
                dialog_tips.dismiss();
            }
        });
    }
    /**
     * 显示订单关闭原因弹框 单选
     */
    public void showDialogClose(final int TYPE, final int position, final String id, final List<String> list) {
        // A new adapter is built from the list passed in, so each showing starts from that list.
        adapter=new OrderManageCloseReasonSelectAdapter(context,list);
        dialogOrderManageClosereasonBinding.recyclerviewClosereason.setLayoutManager(new LinearLayoutManager(context));
        dialogOrderManageClosereasonBinding.recyclerviewClosereason.setAdapter(adapter);

        dialog_close.show();
        //取消
        dialogOrderManageClosereasonBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_close.dismiss();
            }
        });
        //确定
        dialogOrderManageClosereasonBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If adapter.list is empty, a toast asks for a reason; otherwise its first entry
                // is sent as the reason. The dialog closes in both cases.
                if (adapter.list.size() == 0) {
                    CommonUntil.Toast(context,"请选择关闭原因");
                }else {
                    close(TYPE, position, id, adapter.list.get(0));
                }
                dialog_close.dismiss();

            }
        });
    }


    /**
     * 展示订单备注编辑框
     * @param position  Item位置
     * @param id    Item  订单ID
     * @param remark   传入的Item原有的订单备注信息
     */
    public void showDialogEdit(final int TYPE, final int position, final String id, String remark) {
        // The field is prefilled with the item's current remark so the user edits it rather than
        // retyping it.
        dialogOrderManageEditBinding.edit.setText(remark);
        dialog_edit.show();
        //取消
        dialogOrderManageEditBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_edit.dismiss();
            }
        });
        //确定
        dialogOrderManageEditBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast and leaves the dialog open; only non-empty text is sent
                // and closes the dialog.
                if (dialogOrderManageEditBinding.edit.getText().toString().equals("")) {
                    CommonUntil.Toast(context,"请输入订单备注");
                }else {
                    edit(TYPE, position, id, dialogOrderManageEditBinding.edit.getText().toString());
                    dialog_edit.dismiss();
                }
            }
        });
    }


    /**
     * Shared between the price watchers, calculatePrice and the confirm listener; they hold the
     * last values parsed from the two fields.
     */
    double price_freight = 0;
    double price_product = 0;
    String total_price="";
    /**
     * Always prints two decimals and at least one integer digit, for example 7.5 becomes "7.50"
     * and 0.3 becomes "0.30".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * 展示修改价格的弹框
     * @param position  Item位置
     * @param id    Item  订单ID
     * @param priceorder   传入的Item中的订单价格
     * @param pricefreight   传入的Item中的订单运费
     * @param price_total   传入的Item中的订单当前总价
     */
    public void showDialogChangePrice(final int TYPE, final int position, final String id, String priceorder, String pricefreight, String price_total) {
        // Parsed into the shared fields so that confirming without any edit still sends the
        // original values, for example "12.5" becomes 12.5.
        price_product = Double.valueOf(priceorder);
        price_freight = Double.valueOf(pricefreight);

        dialogOrderManageChangepriceBinding.oldPrice.setText("原订单价格： ¥" + df.format(price_product));
        dialogOrderManageChangepriceBinding.oldFreight.setText("原运费： ¥" + df.format(price_freight));

        // The input fields get the raw strings, while the labels above show the df-formatted
        // values.
        dialogOrderManageChangepriceBinding.etPrice.setText(priceorder);
        dialogOrderManageChangepriceBinding.etFreight.setText(pricefreight);
        // The total is shown as passed in; calculatePrice replaces it only after one of the fields
        // changes.
        dialogOrderManageChangepriceBinding.totalprice.setText("现总价： ¥" + price_total);

        //弹框展示
        dialog_changeprice.show();
        //取消
        dialogOrderManageChangepriceBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_changeprice.dismiss();
            }
        });

        //确定
        dialogOrderManageChangepriceBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定上传价格
                Log.e("123","上传的修改价格是:现订单价格"+price_product+"-----运费:"+price_freight);
                // The values are sent through string concatenation and not df, so 12.5 is sent as
                // "12.5" and 10 is sent as "10.0".
                changePrice(TYPE, position, id, "" + price_product, "" + price_freight);
                dialog_changeprice.dismiss();
            }
        });

        //监听修改原商品价格的输入框，重新计算价格
        dialogOrderManageChangepriceBinding.etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is cleared because Double.valueOf cannot parse it; clearing fires the
                // watcher again with "", which calculatePrice treats as 0.
                if (s.toString().equals(".")) {
                    dialogOrderManageChangepriceBinding.etPrice.setText("");
                } else {
                    calculatePrice();
                }
            }
        });
        //监听修改运费的输入框，重新计算价格
        dialogOrderManageChangepriceBinding.etFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals(".")) {
                    dialogOrderManageChangepriceBinding.etFreight.setText("");
                } else {
                    calculatePrice();
                }
            }
        });

    }

    //重新计算商品订单总价
    private void calculatePrice() {
        // An empty field counts as 0, so price 20 with an empty freight field shows "20.00".
        if (dialogOrderManageChangepriceBinding.etFreight.getText().toString().equals("")) {
            price_freight = Double.valueOf("0");
        } else {
            price_freight = Double.valueOf(dialogOrderManageChangepriceBinding.etFreight.getText().toString());
        }
        if (dialogOrderManageChangepriceBinding.etPrice.getText().toString().equals("")) {
            price_product = Double.valueOf("0");
        } else {
            price_product = Double.valueOf(dialogOrderManageChangepriceBinding.etPrice.getText().toString());
        }
        // For example, 19.9 + 6 gives 25.9, which is shown as "25.90".
        double totalprice = price_product + price_freight;
        total_price = df.format(totalprice);
        dialogOrderManageChangepriceBinding.totalprice.setText("现总价： ¥" + total_price);
    }


    /**
     * 展示同意退款的提示信息
     * @param TYPE 退款类型
     * @param position  Item位置
     * @param id    Item  订单ID
     * @param price    所传入的可退款额度
     */
    public void showDialogEditRefund(final int TYPE, final int position, final String id, double price) {
        // The maximum uses the default double text, so 50 shows as "最多可退款50.0元".
        dialogOrderManageAgreerefundBinding.maxMoney.setText("最多可退款" + price + "元");
        //展示
        dialog_agreerefund.show();
        //取消
        dialogOrderManageAgreerefundBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_agreerefund.dismiss();
            }
        });
        //确定
        dialogOrderManageAgreerefundBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUntil.Toast(context,dialogOrderManageAgreerefundBinding.etNum.getText().toString());
                //确定上传
                agreeEdit(TYPE, position, id, dialogOrderManageAgreerefundBinding.etNum.getText().toString());
                dialog_agreerefund.dismiss();
            }
        });

        // Copied into a final local so the watcher created below can read this call's maximum.
        final double MAX_MARK = price;//自定义最大值
        // Removes the watcher added by the previous call, so only the current maximum applies.
        if (refundWatcher != null) {
            dialogOrderManageAgreerefundBinding.etNum.removeTextChangedListener(refundWatcher);
        }
        refundWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override//控制输入数字在设定数之内
            public void afterTextChanged(Editable s) {
                if (s != null && !s.equals("")) {
                    double markVal = 0.00;
                    // Text that cannot be parsed leaves markVal at 0, so it is never clamped.
                    try {
                        markVal = Double.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                    }
                    // With a maximum of 50, typing 80 replaces the text with "50.0"; setText fires
                    // the watcher again with 50.0, which is not above the maximum, so the loop
                    // ends.
                    if (markVal > MAX_MARK) {
                        dialogOrderManageAgreerefundBinding.etNum.setText(String.valueOf(MAX_MARK));
                    }
                }
            }
        };
        dialogOrderManageAgreerefundBinding.etNum.addTextChangedListener(refundWatcher);
    }



    /**
     * These helpers pass the dialog's captured TYPE, position and id, plus any entered value,
     * straight to the model.
     */
    private void agree(final int TYPE, final int position, final String id) {
        mModel.agree(TYPE,position,id);
    }

    private void agreeEdit(final int TYPE, final int position, final String id, final String money) {
        mModel.agreeEdit(TYPE,position,id,money);
    }

    private void delivery(final int TYPE, final int position, final String id) {

    }

    private void edit(final int TYPE, final int position, final String id, final String reason) {
        mModel.edit(TYPE,position,id,reason);
    }

    private void changePrice(final int TYPE, final int position, final String id, final String pay_price, final String freight_price) {
        mModel.changePrice(TYPE,position,id,pay_price,freight_price);
    }

    private void close(final int TYPE, final int position, final String id, final String reason) {
        mModel.close(TYPE,position,id,reason);
    }

    /**
     * Calls the model directly and shows no dialog first.
     */
    public void tips(final int TYPE, final int position, final String id) {
        mModel.tips(TYPE,position,id);
    }
}
