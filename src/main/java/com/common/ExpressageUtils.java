/*
 * Lets the user pick a delivery option for one shop on the order-confirmation page and keeps that
 * page's shared entity consistent. The chosen option moves to the front of the shop's freight
 * list, and the shop's totals shift by the price difference. refreshOrder then recomputes the
 * grand total from every shop and redraws. The package-visible static helpers work on
 * ActivityConfirmOrder's static entity and views and can be called from elsewhere in the package.
 */
package com.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.activity.ActivityConfirmOrder;
import com.entity.ConfirmOrderEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.obvaren.zgzye.R;

/**
 * 确认订单: 选择一个店铺的快递方式
 * 选中的方式放到快递列表的第一个(提交订单时取每个店铺的第一个快递), 价格差加到店铺合计和订单总价上
 */
public class ExpressageUtils {

    private Context context;

    public interface OnChooseListener {
        void onChoose(int index);
    }

    public ExpressageUtils(Context context) {
        this.context = context;
    }

    /**
     * @param list     店铺的快递列表
     * @param position 店铺在列表里的位置(没有用到, 店铺按快递列表查找)
     */
    public void isShowDialog(final List<ConfirmOrderEntity.ListBean.OrderListBean.FreightListBean> list, int position) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // A label is the title, then " ¥", then the raw price string.
            labels.add(list.get(i).getFreight_title() + " ¥" + list.get(i).getFreight_price());
        }
        // The first entry counts as the current choice, so row 0 is shown checked.
        showList(context, "配送方式", labels, 0, new OnChooseListener() {
            @Override
            public void onChoose(int index) {
                choose(list, index);
            }
        });
    }

    private void choose(List<ConfirmOrderEntity.ListBean.OrderListBean.FreightListBean> list, int index) {
        ConfirmOrderEntity.ListBean.OrderListBean order = findOrder(list);
        ConfirmOrderEntity.ListBean.OrderListBean.FreightListBean chosen = list.get(index);
        // The difference must be taken before the move, while position 0 still holds the previous
        // choice. Moving from a "10.00" option to a "15.00" one gives +5.00, and moving back gives
        // -5.00. Picking the current first item gives 0.
        double delta = toDouble(chosen.getFreight_price()) - toDouble(list.get(0).getFreight_price());
        list.remove(index);
        list.add(0, chosen);
        if (order != null) {
            order.setCompany_price_kd(chosen.getFreight_title() + " ¥" + chosen.getFreight_price());
            order.setCompany_total_price(format(toDouble(order.getCompany_total_price()) + delta));
            // The item subtotal is adjusted only when present, so a shop without one stays blank
            // instead of becoming the difference alone.
            if (order.getCompany_total_price_item() != null && !order.getCompany_total_price_item().equals("")) {
                order.setCompany_total_price_item(format(toDouble(order.getCompany_total_price_item()) + delta));
            }
        }
        refreshOrder();
    }

    /**
     * 按快递列表或优惠券列表找到它所属的店铺订单
     */
    static ConfirmOrderEntity.ListBean.OrderListBean findOrder(List<?> freightList) {
        // Matches with ==, not equals, so the caller must pass the very list object held by the
        // entity; a copied list matches nothing and null is returned. Either a shop's freight list
        // or its coupon list can be passed.
        List<ConfirmOrderEntity.ListBean.OrderListBean> orders = ActivityConfirmOrder.mEntity.getList().getOrder_list();
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getFreight_list() == freightList || orders.get(i).getCoupon_list() == freightList) {
                return orders.get(i);
            }
        }
        return null;
    }

    /**
     * 重画确认订单的店铺列表, 订单总价改为各店铺合计之和(算法同店铺合计的显示)
     */
    static void refreshOrder() {
        // Without a live confirmation activity nothing is recomputed, not even the stored grand
        // total.
        if (ActivityConfirmOrder.activityConfirmOrder == null) {
            return;
        }
        List<ConfirmOrderEntity.ListBean.OrderListBean> orders = ActivityConfirmOrder.mEntity.getList().getOrder_list();
        double total = 0;
        for (int i = 0; i < orders.size(); i++) {
            ConfirmOrderEntity.ListBean.OrderListBean order = orders.get(i);
            String item = order.getCompany_total_price_item();
            double price = toDouble(order.getCompany_total_price());
            String preferential = order.getPreferential();
            // A shop's amount is its stored total unless three things are present: an item
            // subtotal, a coupon other than "0", and a discount other than "0.00" or "-1". In that
            // case the amount is subtotal minus discount, floored at zero. Subtotal "100.00" with
            // discount "20.00" gives 80; with discount "120.00" it gives 0.
            if (item != null && !item.equals("") && order.getCouponId() != null && !order.getCouponId().equals("0")
                    && preferential != null && !preferential.equals("0.00") && !preferential.equals("-1")) {
                price = Math.max(0, toDouble(item) - toDouble(preferential));
            }
            total += price;
        }
        ActivityConfirmOrder.mEntity.getList().setOrder_total_price(format(total));
        if (ActivityConfirmOrder.mTvPay != null) {
            ActivityConfirmOrder.mTvPay.setText(format(total));
        }
        if (ActivityConfirmOrder.activityConfirmOrder.mAdapter != null) {
            ActivityConfirmOrder.activityConfirmOrder.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null, blank or non-numeric text all become 0, because the exception from trim or from
     * parsing is caught.
     */
    static double toDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * 底部弹出的单选列表, 点一行即选中并关闭
     */
    static void showList(Context context, String title, final List<String> labels, final int checked,
                         final OnChooseListener listener) {
        // Each call builds a fresh dialog. checked marks one row by position, so a value outside
        // the label range marks no row.
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        View view = View.inflate(context, R.layout.dialog_select_list, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_select_title)).setText(title);
        ListView listView = (ListView) view.findViewById(R.id.lv_select);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return labels.size();
            }

            @Override
            public Object getItem(int position) {
                return labels.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused while scrolling, so every field, including the checkbox state,
                // is set again below on each call.
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.recycleview_expressage_item, null);
                }
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(labels.get(position));
                convertView.findViewById(R.id.iv_image).setVisibility(View.GONE);
                CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cbx_item);
                // The checkbox is display-only; making it unclickable and unfocusable lets taps
                // reach the list's item click handler.
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                checkBox.setChecked(position == checked);
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position equals the index into labels, and the callback runs after
                // the dialog is dismissed.
                dialog.dismiss();
                listener.onChoose(position);
            }
        });
        view.findViewById(R.id.btn_select_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Dialog_animstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
