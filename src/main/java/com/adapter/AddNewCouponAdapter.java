/*
 * Renders coupon form sections as rows whose layout depends on the section type: hidden, a free
 * text field, or a date-time picker row. Edits are written straight into
 * ActivityAddNewCoupon.activity.entity at the row's position in the first section list. A
 * TextWatcher writes them as the user types, and onDateSet writes them once the shared
 * DateTimeDialog returns a date. Date values are kept as strings of Unix seconds and shown
 * formatted.
 */
package com.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.ActivityAddNewCoupon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.DateTimeDialog;
import com.entity.AddNewCouponEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.obvaren.zgzye.R;

public class AddNewCouponAdapter extends BaseQuickAdapter<AddNewCouponEntity.ListBean.SectionBean> implements DateTimeDialog.MyOnDateSetListener {
    private DateTimeDialog dateTimeDialog;
    private Context context;
    /**
     * Position of the date row whose click last opened the dialog; onDateSet writes to this index.
     */
    private int changeposition;
    private List<AddNewCouponEntity.ListBean.SectionBean> list = new ArrayList<>();

    public AddNewCouponAdapter(Context context, List<AddNewCouponEntity.ListBean.SectionBean> list) {
        super(R.layout.recyclerview_addnewcoupon_item, list);
        this.context = context;
        // One dialog serves all rows, and this adapter receives its result through onDateSet.
        dateTimeDialog = new DateTimeDialog(context, null, this);
        this.list = list;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final AddNewCouponEntity.ListBean.SectionBean sectionBean) {
        // Captured at bind time; the watcher and click listener write to this index until the row
        // is rebound.
        final int position = baseViewHolder.getLayoutPosition();
        final EditText et = baseViewHolder.getView(R.id.et);
        // The watcher from the last bind is kept as a tag under R.id.et so it can be detached
        // before the view is reused for another row. Otherwise typing would also write into the
        // old row's position.
        TextWatcher oldWatcher = (TextWatcher) et.getTag(R.id.et);
        if (oldWatcher != null) {
            et.removeTextChangedListener(oldWatcher);
        }
        TextView tv = baseViewHolder.getView(R.id.tv_name);
        final TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        ImageView img = baseViewHolder.getView(R.id.iv_arrows);
        LinearLayout lin = baseViewHolder.getView(R.id.ll_items);
        LinearLayout lin_all = baseViewHolder.getView(R.id.lin);
        tv.setText(sectionBean.getTitle());

        if (sectionBean.getType().equals("hidden")) {
            lin.setVisibility(View.GONE);
            // Clearing the text after the old watcher is detached means no value is written back.
            et.setText("");
        } else if (sectionBean.getType().equals("edit_text")) {
            lin.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            et.setVisibility(View.VISIBLE);
            et.setEnabled(true);
            // The value list must hold at least one element; an empty first entry shows the
            // placeholder as a hint instead.
            if (sectionBean.getValue().get(0).equals("")) {
                et.setText("");
                et.setHint(sectionBean.getPlaceholder());
            } else {
                // Set before the new watcher is attached, so filling the field from the bean does
                // not fire a write.
                et.setText(sectionBean.getValue().get(0));
            }


            // A new watcher is added on each bind; the one from the previous bind is removed above.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes the whole text into the first value of this row in the activity's
                    // entity, rather than into sectionBean directly.
                    ActivityAddNewCoupon.activity.entity.getList().getSection().get(0).get(position).getValue().set(0, s.toString());

                    Log.e("123", "position" + position + "------" + list.get(position).getValue().get(0));
                    Log.e("123", "position3" + "------" + list.get(3).getValue().get(0));
                    Log.e("123", "position4" + "------" + list.get(4).getValue().get(0));
                    Log.e("123", "position5" + "------" + list.get(5).getValue().get(0));
                    Log.e("123", "position6" + "------" + list.get(6).getValue().get(0));
                    Log.e("123", "position7" + "------" + list.get(7).getValue().get(0));
                    Log.e("123", "position8" + "------" + list.get(8).getValue().get(0));
                    Log.e("123", "position9" + "------" + list.get(9).getValue().get(0));
                    Log.e("123", "position10" + "------" + list.get(10).getValue().get(0));

                }
            };
            et.setTag(R.id.et, watcher);
            et.addTextChangedListener(watcher);
        } else if (sectionBean.getType().equals("date_time")) {
            lin.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            et.setText("");
            et.setVisibility(View.GONE);
            et.setEnabled(false);

            // The stored value is seconds since the epoch, so "90" becomes 90000 ms before being
            // formatted in the device time zone.
            if (!sectionBean.getValue().get(0).equals("")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Long time = Long.valueOf(sectionBean.getValue().get(0).toString());
                Date date = new Date(time * 1000);
                String d = format.format(date);
                tv_time.setText(d);
            } else {
                tv_time.setText("");
            }
        }
        // Every row gets this click listener, but only date rows act on it.
        lin_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionBean.getType().equals("date_time")) {
                    dateTimeDialog.hideOrShow();
                    // Recorded after the dialog is shown; the value is read only when onDateSet
                    // fires.
                    changeposition = position;
                    Log.e("123position", "" + changeposition);
                }
            }
        });
    }

    @Override
    public void onDateSet(Date date) {
        // Milliseconds are cut to whole seconds by integer division, so 90500 ms is stored as
        // "90".
        ActivityAddNewCoupon.activity.entity.getList().getSection().get(0).get(changeposition).getValue().set(0, "" + date.getTime() / 1000);

        Log.e("123onDateSet", "position3" + "------" + list.get(3).getValue().get(0));
        Log.e("123onDateSet", "position4" + "------" + list.get(4).getValue().get(0));
        Log.e("123onDateSet", "position5" + "------" + list.get(5).getValue().get(0));
        Log.e("123onDateSet", "position6" + "------" + list.get(6).getValue().get(0));
        Log.e("123onDateSet", "position7" + "------" + list.get(7).getValue().get(0));
        Log.e("123onDateSet", "position8" + "------" + list.get(8).getValue().get(0));
        Log.e("123onDateSet", "position9" + "------" + list.get(9).getValue().get(0));
        Log.e("123onDateSet", "position10" + "------" + list.get(10).getValue().get(0));
        // Rebinds every row from the adapter's data so the date rows re-read their value.
        notifyDataSetChanged();
    }
}
