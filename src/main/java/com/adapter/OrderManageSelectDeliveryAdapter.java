/*
 * Shows courier choices as checkbox rows and keeps at most one selected. A click on an unchecked
 * box clears the check flag on every entity, marks the clicked one, stores its express id in
 * hashmap and redraws all rows, so convert then disables the chosen box so it cannot be unchecked.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.OrderDeliveryEntity;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;

public class OrderManageSelectDeliveryAdapter extends BaseQuickAdapter<OrderDeliveryEntity.ListBean.ExpressListBean> {
    private Context context;
    /**
     * Holds the same list reference given to the base adapter, so clearing flags here changes the
     * rows it draws.
     */
    List<OrderDeliveryEntity.ListBean.ExpressListBean> data = new ArrayList<>();
    /**
     * Despite the name, a list; after any click it holds exactly one express id, the current
     * choice.
     */
    public ArrayList<String> hashmap = new ArrayList<>();

    public OrderManageSelectDeliveryAdapter(Context context, List<OrderDeliveryEntity.ListBean.ExpressListBean> data) {
        super(R.layout.item_productmanage_groupselect, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final OrderDeliveryEntity.ListBean.ExpressListBean entity) {

        final CheckBox checkbox = baseViewHolder.getView(R.id.checkbox);
        final TextView textView = baseViewHolder.getView(R.id.title);

        textView.setText(entity.getTitle());

        // A chosen item is drawn disabled, so the only way to change the choice is to click
        // another row.
        if (entity.isCheck()) {
            checkbox.setChecked(true);
            checkbox.setEnabled(false);
        } else {
            checkbox.setChecked(false);
            checkbox.setEnabled(true);
        }

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box has already toggled when onClick runs, so isChecked() true means the
                // user just selected this row.
                if (checkbox.isChecked()) {
                    hashmap.clear();
                    for (int i=0;i<data.size();i++){
                        data.get(i).setCheck(false);
                    }
                    entity.setCheck(true);
                    hashmap.add(entity.getExpress_id());
                    // Redraws every row so the previously chosen box is unchecked and re-enabled.
                    notifyDataSetChanged();
                }
            }
        });

    }


}
