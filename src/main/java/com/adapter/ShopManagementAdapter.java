/*
 * Binds shop management section entries to rv_shop_management rows in a RecyclerView through
 * BaseQuickAdapter. Each row shows the entry's title and loads its icon into an image view.
 */
package com.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.common.ImageLoad;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.ShopManagement;

import java.util.List;

import org.obvaren.zgzye.R;

public class ShopManagementAdapter extends BaseQuickAdapter<ShopManagement.ListBean.SectionBean> {
    private Context mContext;

    public ShopManagementAdapter(Context context, List<ShopManagement.ListBean.SectionBean> data) {
        super(context, R.layout.rv_shop_management,data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopManagement.ListBean.SectionBean item, int position) {
        helper.setText(R.id.tv_name,item.getTitle());
        // The icon is loaded through the shared ImageLoad instance, using the context kept by the
        // constructor.
        ImageLoad.getInstance().displayImage(mContext,(ImageView)helper.getView(R.id.iv_image),item.getIcon());
    }

}
