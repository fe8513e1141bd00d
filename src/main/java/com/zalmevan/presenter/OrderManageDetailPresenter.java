/*
 * Presents order-management dialogs for an order detail screen and forwards the user's choices to
 * OrderManageDetailModel, which receives the view at construction. The constructor inflates five
 * layouts, binds each with data binding and wraps it in an AlertDialog, so every show method
 * reuses the same dialog and binding objects. Each show method fills its binding with the call's
 * arguments, shows the dialog and attaches confirm and cancel click listeners that capture those
 * arguments. Confirm calls a private helper that hands TYPE, position, id and any entered value to
 * the model. The price dialog keeps its running values in the price_product and price_freight
 * fields, which its text watchers update.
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
import com.zalmevan.model.OrderManageDetailModel;
import com.zalmevan.view.OrderManageDetailView;

import java.text.DecimalFormat;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.DialogOrderManageAgreerefundBinding;
import org.obvaren.zgzye.databinding.DialogOrderManageChangepriceBinding;
import org.obvaren.zgzye.databinding.DialogOrderManageClosereasonBinding;
import org.obvaren.zgzye.databinding.DialogOrderManageEditBinding;
import org.obvaren.zgzye.databinding.DialogProductManageShowBinding;

public class OrderManageDetailPresenter {

    /**
     * Formats doubles with at least one integer digit and exactly two decimals, so 3 becomes
     * "3.00" and 0.5 becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    private OrderManageDetailModel mModel;
    private Context context;
    private View dialog_tips_view;
    private Dialog dialog_tips;
    private DialogProductManageShowBinding dialogProductManageShowBinding = null;
    private View dialog_edit_view;
    private Dialog dialog_edit;
    private DialogOrderManageEditBinding dialogOrderManageEditBinding = null;
    private View dialog_changeprice_view;
    private Dialog dialog_changeprice;
    private DialogOrderManageChangepriceBinding dialogOrderManageChangepriceBinding = null;
    private View dialog_agreerefund_view;
    private Dialog dialog_agreerefund;
    private DialogOrderManageAgreerefundBinding dialogOrderManageAgreerefundBinding = null;
    private View dialog_close_view;
    private Dialog dialog_close;
    private DialogOrderManageClosereasonBinding dialogOrderManageClosereasonBinding = null;
    private OrderManageCloseReasonSelectAdapter adapter;
    /**
     * Current product price and freight of the price dialog. showDialogChangePrice seeds them,
     * calculatePrice overwrites them on each edit, and the confirm listener reads them.
     */
    double price_freight = 0;
    double price_product = 0;
    String total_price = "";

    /**
     * Builds every dialog up front, so the context must be able to inflate layouts and host
     * AlertDialogs. setCanceledOnTouchOutside(false) stops a tap outside from closing them,
     * leaving the bound buttons to do it.
     */
    public OrderManageDetailPresenter(OrderManageDetailView mView, Context context) {
        this.mModel = new OrderManageDetailModel(context, mView);
        this.context = context;

        dialog_tips_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show, null);
        dialogProductManageShowBinding = DataBindingUtil.bind(dialog_tips_view);
        dialog_tips = new AlertDialog.Builder(context).setView(dialog_tips_view).create();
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
     * TYPE selects the title and content. 4 and 5 use fixed texts, and 2 shows the given reason.
     * Any other value only rebinds the listeners and does not show the dialog.
     */
    public void showDialogTips(int TYPE, int position, String id, String reason) {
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

        // setOnClickListener replaces the previous listener, so the buttons act on the arguments
        // of the latest call.
        dialogProductManageShowBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_tips.dismiss();
            }
        });
        dialogProductManageShowBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the TYPE captured from this call: 4 goes to delivery and 5 to agree.
                // The dialog is dismissed whatever the TYPE.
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

    public void showDialogClose(int TYPE, int position, String id, List<String> list) {
        // A new adapter is built from the supplied reason list on each call. The field keeps it so
        // the confirm listener reads the current one.
        adapter = new OrderManageCloseReasonSelectAdapter(context, list);
        dialogOrderManageClosereasonBinding.recyclerviewClosereason.setLayoutManager(new LinearLayoutManager(context));
        dialogOrderManageClosereasonBinding.recyclerviewClosereason.setAdapter(adapter);

        dialog_close.show();
        dialogOrderManageClosereasonBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_close.dismiss();
            }
        });
        dialogOrderManageClosereasonBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's list field. When it is empty, a toast asks for a reason and
                // close is not called; otherwise its first entry goes to close. The dialog is
                // dismissed in both cases.
                if (adapter.list.size() == 0) {
                    CommonUntil.Toast(context, "请选择关闭原因");
                } else {
                    close(TYPE, position, id, adapter.list.get(0));
                }
                dialog_close.dismiss();
            }
        });
    }

    public void showDialogEdit(int TYPE, int position, String id, String remark) {
        dialogOrderManageEditBinding.edit.setText(remark);
        dialog_edit.show();

        dialogOrderManageEditBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_edit.dismiss();
            }
        });
        dialogOrderManageEditBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast and leaves the dialog open. Any non-empty text,
                // including spaces, is passed to edit, and then the dialog closes.
                if (dialogOrderManageEditBinding.edit.getText().toString().equals("")) {
                    CommonUntil.Toast(context, "请输入订单备注");
                } else {
                    edit(TYPE, position, id, dialogOrderManageEditBinding.edit.getText().toString());
                    dialog_edit.dismiss();
                }
            }
        });
    }

    /**
     * priceorder and pricefreight must parse as doubles, because Double.valueOf throws on other
     * input. They seed the fields and fill the inputs, while price_total is shown as given rather
     * than computed.
     */
    public void showDialogChangePrice(int TYPE, int position, String id, String priceorder, String pricefreight, String price_total) {
        price_product = Double.valueOf(priceorder);
        price_freight = Double.valueOf(pricefreight);
        dialogOrderManageChangepriceBinding.oldPrice.setText("原订单价格：" + " ¥" + df.format(price_product));
        dialogOrderManageChangepriceBinding.oldFreight.setText("原运费：" + " ¥" + df.format(price_freight));
        // The inputs are filled before the watchers below are added, so on the first call this
        // setText does not trigger calculatePrice.
        dialogOrderManageChangepriceBinding.etPrice.setText(priceorder);
        dialogOrderManageChangepriceBinding.etFreight.setText(pricefreight);
        dialogOrderManageChangepriceBinding.totalprice.setText("现总价：" + " ¥" + price_total);
        dialog_changeprice.show();
        dialogOrderManageChangepriceBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_changeprice.dismiss();
            }
        });
        dialogOrderManageChangepriceBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the field values, not the input text, turned into strings by
                // concatenation, so 12.5 is sent as "12.5" rather than the formatted "12.50".
                Log.e("123", "上传的修改价格是:现订单价格" + price_product + "-----运费:" + price_freight);
                changePrice(TYPE, position, id, price_product + "", price_freight + "");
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
                // A lone "." would make Double.valueOf throw inside calculatePrice, so it is
                // cleared. Clearing fires this watcher again with empty text, which calculatePrice
                // treats as 0.
                if (s.toString().equals(".")) {
                    dialogOrderManageChangepriceBinding.etPrice.setText("");
                } else {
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
                // Same guard as for the price input: "." is cleared, and any other text recomputes
                // the total.
                if (s.toString().equals(".")) {
                    dialogOrderManageChangepriceBinding.etFreight.setText("");
                } else {
                    calculatePrice();
                }
            }
        });
    }

    /**
     * Treats an empty input as 0 and otherwise parses it, then shows the sum through df. For
     * example, price "12.5" and empty freight give 12.5 + 0, shown as "12.50". Text that is not a
     * number, such as "1..2", makes Double.valueOf throw.
     */
    private void calculatePrice() {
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
        double totalprice = price_product + price_freight;
        total_price = df.format(totalprice);
        dialogOrderManageChangepriceBinding.totalprice.setText("现总价：" + " ¥" + total_price);
    }

    /**
     * The refund limit is printed the way Java prints a double, so 50 appears as "50.0".
     */
    public void showDialogEditRefund(int TYPE, int position, String id, double  price) {
        dialogOrderManageAgreerefundBinding.maxMoney.setText("最多可退款" + price + "元");
        dialog_agreerefund.show();

        dialogOrderManageAgreerefundBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_agreerefund.dismiss();
            }
        });

        dialogOrderManageAgreerefundBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered amount is shown in a toast and passed unparsed, as a string, to
                // agreeEdit.
                CommonUntil.Toast(context, dialogOrderManageAgreerefundBinding.etNum.getText().toString());
                agreeEdit(TYPE, position, id, dialogOrderManageAgreerefundBinding.etNum.getText().toString());
                dialog_agreerefund.dismiss();
            }
        });

        // Copies the limit into a local variable that the anonymous watcher can capture.
        double MAX_MARK=price;
        dialogOrderManageAgreerefundBinding.etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !s.equals("")) {
                    double markVal = 0;
                    // Empty or partial text such as "." makes Double.valueOf throw. The catch
                    // leaves markVal at 0, so no cap is applied.
                    try {
                        markVal = Double.valueOf(s.toString());
                    } catch (NumberFormatException e) { //非正常情况下捕获异常
                    }
                    // A value over the limit is replaced by the limit. With price 50, typing 60
                    // sets the text to "50.0". That setText fires the watcher again, and since
                    // 50.0 is not above 50, it stops there.
                    if (markVal > MAX_MARK) {
                        dialogOrderManageAgreerefundBinding.etNum.setText(String.valueOf(MAX_MARK));
                    }
                }
            }
        });
    }

    /**
     * Public pass-through to the model's tips with the same arguments; no dialog is involved.
     */
    public void tips(int TYPE, int position, String id) {
        mModel.tips(TYPE, position, id);
    }

    private void delivery(int TYPE, int position, String id) {
    }

    /**
     * The private helpers from here on are reached only from the dialogs' confirm listeners and
     * forward their arguments to the model unchanged.
     */
    private void agree(int TYPE, int position, String id) {
        mModel.agree(TYPE, position, id);
    }

    /**
     * money is the raw refund text. After the watcher's cap it is at most the limit when it
     * parses, but it can also be empty.
     */
    private void agreeEdit(int TYPE, int position, String id, String money) {
        mModel.agreeEdit(TYPE, position, id, money);
    }

    /**
     * reason here is the remark text from the edit dialog, which the confirm listener has already
     * checked is not empty.
     */
    private void edit(int TYPE, int position, String id, String reason) {
        mModel.edit(TYPE, position, id, reason);
    }

    /**
     * pay_price and freight_price arrive as strings built from the price fields, not from the
     * formatted total.
     */
    private void changePrice(int TYPE, int position, String id, String pay_price, String freight_price) {
        mModel.changePrice(TYPE, position, id, pay_price, freight_price);
    }

    /**
     * reason is the first entry of the close adapter's list.
     */
    private void close(int TYPE, int position, String id, String reason) {
        mModel.close(TYPE, position, id, reason);
    }
}
