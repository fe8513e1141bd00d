/*
 * Each row carries a type string. convert first detaches any text watcher and click listener left
 * on the view by the bean it showed before, then configures the row for its type. Text rows write
 * back through a TextWatcher kept in the EditText's tag. For date rows, a tap remembers the row in
 * changeBean and opens the shared DateTimeDialog. onDateSet then stores the picked time in seconds
 * and redraws every row.
 */
package com.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.DateTimeDialog;
import com.entity.CouponManageDetailEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.obvaren.zgzye.R;

/**
 * Rows of an existing coupon's form, like AddNewCouponAdapter: "hidden", "edit_text" or
 * "date_time" (Unix seconds). The rows are the beans of the detail entity's section 0, so edits
 * land in the entity that ActivityCouponManageDetail sends back. Type "3" (expired) only shows the
 * values.
 */
public class CouponManageDetailAdapter extends BaseQuickAdapter<CouponManageDetailEntity.ListBean.SectionBean> implements DateTimeDialog.MyOnDateSetListener {
    /**
     * A single dialog, built in the constructor, is shared by all date rows; the adapter is
     * registered as its date listener.
     */
    private DateTimeDialog dateTimeDialog;
    /**
     * False only for type "3": text is disabled, the date arrow is hidden and no click opens the
     * dialog.
     */
    private boolean editable;
    /**
     * Row whose date the open dialog sets.
     */
    private CouponManageDetailEntity.ListBean.SectionBean changeBean;

    public CouponManageDetailAdapter(Context context, List<CouponManageDetailEntity.ListBean.SectionBean> list, String type) {
        super(R.layout.recyclerview_addnewcoupon_item, list);
        dateTimeDialog = new DateTimeDialog(context, null, this);
        editable = !"3".equals(type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CouponManageDetailEntity.ListBean.SectionBean sectionBean) {
        EditText et = baseViewHolder.getView(R.id.et);
        TextView tv = baseViewHolder.getView(R.id.tv_name);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        ImageView img = baseViewHolder.getView(R.id.iv_arrows);
        LinearLayout lin = baseViewHolder.getView(R.id.ll_items);
        LinearLayout lin_all = baseViewHolder.getView(R.id.lin);
        tv.setText(sectionBean.getTitle());

        // The watcher of the bean this row showed before is taken off first.
        TextWatcher old = (TextWatcher) et.getTag();
        if (old != null) {
            et.removeTextChangedListener(old);
            et.setTag(null);
        }
        // Cleared so that a view reused from a date row does not open the dialog once it is
        // showing another row type.
        lin_all.setOnClickListener(null);

        // Type is compared by calling equals on the bean's value, so every row needs a non-null
        // type.
        if (sectionBean.getType().equals("hidden")) {
            lin.setVisibility(View.GONE);
            // The text is cleared after the old watcher is gone, so the clearing writes into no
            // bean.
            et.setText("");
        } else if (sectionBean.getType().equals("edit_text")) {
            lin.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            et.setVisibility(View.VISIBLE);
            et.setEnabled(editable);
            et.setHint(sectionBean.getPlaceholder());
            // The value is set before the new watcher is attached, so filling the field does not
            // write back; value needs at least one element.
            et.setText(sectionBean.getValue().get(0));
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every change replaces element 0 with the field's full current text.
                    sectionBean.getValue().set(0, s.toString());
                }
            };
            et.addTextChangedListener(watcher);
            // The tag holds the watcher so that the next bind of this view can find it and remove
            // it.
            et.setTag(watcher);
        } else if (sectionBean.getType().equals("date_time")) {
            lin.setVisibility(View.VISIBLE);
            img.setVisibility(editable ? View.VISIBLE : View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            et.setText("");
            et.setVisibility(View.GONE);
            et.setEnabled(false);
            // An empty value means no date has been set yet, so the placeholder is shown instead.
            if (!sectionBean.getValue().get(0).equals("")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Long.valueOf throws NumberFormatException if the stored value is not a whole
                // number.
                Long time = Long.valueOf(sectionBean.getValue().get(0));
                // The value is in seconds, so it is multiplied by 1000 for Date, e.g. "60" becomes
                // 60000 ms; the format uses the device's default time zone.
                tv_time.setText(format.format(new Date(time * 1000)));
            } else {
                tv_time.setText("");
                tv_time.setHint(sectionBean.getPlaceholder());
            }
            if (editable) {
                lin_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog callback carries only the date, so the tapped row is
                        // remembered here.
                        changeBean = sectionBean;
                        dateTimeDialog.hideOrShow();
                    }
                });
            }
        }
    }

    @Override
    public void onDateSet(Date date) {
        if (changeBean != null) {
            // Integer division turns milliseconds into seconds and drops the remainder, e.g.
            // 1234567 ms is stored as "1234". notifyDataSetChanged then shows the new time. While
            // no date row has been tapped, changeBean is null and nothing happens.
            changeBean.getValue().set(0, "" + date.getTime() / 1000);
            notifyDataSetChanged();
        }
    }
}
