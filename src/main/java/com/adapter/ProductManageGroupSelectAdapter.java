/*
 * Lists product groups with a checkbox each and keeps at most one of them checked. The beans'
 * check flags drive what each row shows. hashmap mirrors the single choice for whoever moves the
 * products. A tap on any box clears every bean and the map, then sets only the tapped group if its
 * box ended up checked.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.ProductManageGroupSettingEntity;

import java.util.HashMap;
import java.util.List;

import org.obvaren.zgzye.R;

/**
 * Single choice of the group that products are moved into. hashmap holds the chosen group id under
 * key 0, and is empty while nothing is chosen.
 */
public class ProductManageGroupSelectAdapter extends BaseQuickAdapter<ProductManageGroupSettingEntity.ListBean.GroupListBean> {
    /**
     * Kept so the click handler can clear the check flag of every group, not just the tapped one.
     */
    private List<ProductManageGroupSettingEntity.ListBean.GroupListBean> data;
    /**
     * Readers can take hashmap.get(0), which is null while nothing is chosen.
     */
    public HashMap<Integer, String> hashmap = new HashMap<>();

    public ProductManageGroupSelectAdapter(Context context, List<ProductManageGroupSettingEntity.ListBean.GroupListBean> data) {
        super(R.layout.item_productmanage_groupselect, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ProductManageGroupSettingEntity.ListBean.GroupListBean bean) {
        final CheckBox checkbox = baseViewHolder.getView(R.id.checkbox);
        TextView title = baseViewHolder.getView(R.id.title);
        title.setText(bean.getTitle());
        checkbox.setChecked(bean.isCheck());
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking one group unchecks the others; unchecking it leaves nothing chosen.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setCheck(false);
                }
                hashmap.clear();
                // isChecked already reflects the toggle from this tap. Tapping the chosen group
                // therefore clears everything and leaves the map empty, while tapping another
                // group moves the choice to it.
                if (checkbox.isChecked()) {
                    bean.setCheck(true);
                    hashmap.put(0, bean.getGroup_id());
                }
                // A full refresh is needed so every other row redraws its box as unchecked.
                notifyDataSetChanged();
            }
        });
    }
}
