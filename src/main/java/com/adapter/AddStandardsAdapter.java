/*
 * Draggable list of spec entries built on BaseItemDraggableAdapter. Each row has a ToggleButton
 * that collapses or expands its ll_switch section. The Integer items are not read during binding;
 * they only set how many rows there are.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.obvaren.zgzye.R;

public class AddStandardsAdapter extends BaseItemDraggableAdapter<Integer> {

    private Context mContext;

    public AddStandardsAdapter(Context context, List<Integer> data) {
        super(R.layout.recyclerview_add_standards_view_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer integer) {
        final ToggleButton toggleButton = baseViewHolder.getView(R.id.tb_btn);
        final LinearLayout ll_switch = baseViewHolder.getView(R.id.ll_switch);

        // Setting the listener again on each bind replaces the one from the view's previous item.
        // The button's checked state itself is not set here, so the listener only reacts to later
        // taps.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means collapsed, with the section hidden and the down arrow shown.
                // Unchecked shows the section with the upward arrow.
                if(isChecked){
                    toggleButton.setBackgroundResource(R.mipmap.down);
                    ll_switch.setVisibility(View.GONE);
                }else{
                    toggleButton.setBackgroundResource(R.mipmap.upward);
                    ll_switch.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
