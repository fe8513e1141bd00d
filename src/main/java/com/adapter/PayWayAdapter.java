/*
 * Shows payment methods as rows with an icon, a title and a checkbox, and allows a single choice.
 * The per-index boolean map starts all false. A tap that checks a box resets every entry, marks
 * the tapped index, saves that method's id in the static mPayId and redraws the list, which
 * unchecks the other rows. The selected box is disabled so it stays selected.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.MyApplication;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.PayWayEntity;

import java.util.HashMap;
import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 支付方式列表 Adapter
 */

public class PayWayAdapter extends BaseQuickAdapter<PayWayEntity.ListBean.PaymentListBean> {
    /**
     * A separate static from PayUtilsAdapter's mPayId, shared by every PayWayAdapter instance and
     * kept after the adapter is gone.
     */
    public static String mPayId = "";
    /**
     * Reassigned on each bind, so it ends up pointing at the last bound row's checkbox.
     */
    public CheckBox checkBox;
    private Context mContext;
    List<PayWayEntity.ListBean.PaymentListBean> data;
    private HashMap<Integer, Boolean> positionMap;

    public PayWayAdapter(Context context, List<PayWayEntity.ListBean.PaymentListBean> data) {
        super(context, R.layout.recycleview_expressage_item, data);
        mContext = context;
        this.data = data;
        positionMap = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            positionMap.put(i, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final PayWayEntity.ListBean.PaymentListBean item, final int position) {
        helper.setText(R.id.tv_name, item.getPayment_title());
        ImageView imageView = helper.getView(R.id.iv_image);
        imageView.setVisibility(View.VISIBLE);
        MyApplication.okHttpManage.LoadImage(imageView, item.getPayment_icon());
        checkBox = helper.getView(R.id.cbx_item);
        checkBox.setEnabled(true);
        // Only indexes below the data size at construction have entries. Any other position yields
        // null, and unboxing it throws NullPointerException.
        if (positionMap.get(position)) {
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
        } else {
            checkBox.setChecked(false);
            checkBox.setEnabled(true);
        }
        final CheckBox checkBox = helper.getView(R.id.cbx_item);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    for (int i = 0; i < data.size(); i++) {
                        positionMap.put(i, false);
                    }
                    positionMap.put(position, true);
                    mPayId = item.getPayment_id();
                    notifyDataSetChanged();
                }
            }
        });
    }
}
