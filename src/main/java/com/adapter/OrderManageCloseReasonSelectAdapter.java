/*
 * Shows close reasons with one checkbox each and keeps at most one selected. hashMap records the
 * checked state per position, and list holds the text of the selected reason for the caller to
 * read.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvaren.zgzye.R;

public class OrderManageCloseReasonSelectAdapter extends BaseQuickAdapter<String> {

    private Context context;

    List<String> data = new ArrayList<>();

    public ArrayList<String> list = new ArrayList<>();
    /**
     * Seeded with false for each index of data in the constructor, so every position present at
     * construction has an entry.
     */
    public HashMap<Integer, Boolean> hashMap = new HashMap<>();

    public OrderManageCloseReasonSelectAdapter(Context context, List<String> data) {
        super(R.layout.item_ordermanage_closereasonselect, data);
        this.context = context;
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            hashMap.put(i, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final String entity) {
        final int position = baseViewHolder.getLayoutPosition();
        final CheckBox checkbox = baseViewHolder.getView(com.cjj.R.id.checkbox);
        TextView title = baseViewHolder.getView(com.cjj.R.id.title);
        title.setText(entity);
        // A checked row is also disabled, so the selection changes only by checking another row,
        // never by unchecking.
        if (hashMap.get(position)) {
            checkbox.setChecked(true);
            checkbox.setEnabled(false);
        } else {
            checkbox.setChecked(false);
            checkbox.setEnabled(true);
        }
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears list and every flag, marks only this position and adds its text, then
                // rebinds all rows so the previously checked box is unchecked and enabled again.
                if (checkbox.isChecked()) {
                    list.clear();
                    for (int i = 0; i < data.size(); i++) {
                        hashMap.put(i, false);
                    }
                    hashMap.put(position, true);
                    list.add(entity);
                    notifyDataSetChanged();
                }
            }
        });
    }

}
