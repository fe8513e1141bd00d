/*
 * Binds category rows to a text view, showing each name blue when its check flag is set and dark
 * otherwise; refresh(true) clears every flag in the list the adapter was built with and redraws,
 * so all rows turn dark.
 */
package com.entity;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.CommonViewolder;
import com.base.BaseCommonAdapter;

import java.util.List;

import org.obvaren.zgzye.R;

public class CategoryAdapter extends BaseCommonAdapter<CompanyEditDetailEntity.ListBean.CategoryBean> {
    private List<CompanyEditDetailEntity.ListBean.CategoryBean> mDatas;
    private boolean bool;
    private Context context;

    public CategoryAdapter(Context mContext, List<CompanyEditDetailEntity.ListBean.CategoryBean> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
        this.mDatas = mDatas;
        this.context = mContext;
    }

    /**
     * Only a true argument changes data: it walks the constructor's list, unchecks each item and
     * notifies the adapter. False just stores the flag that convert reads.
     */
    public void refresh(boolean bool){
        this.bool = bool;
        if (bool){
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setCheck(false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(CommonViewolder holder, CompanyEditDetailEntity.ListBean.CategoryBean categoryBean, int position) {
        RelativeLayout view = (RelativeLayout) holder.getView(R.id.layItem);
        TextView textView = (TextView) holder.getView(R.id.tvName);
        textView.setText(categoryBean.getName());
        if (bool){
            textView.setTextColor(context.getResources().getColor(R.color.app_text_dark));
        }
        // The check flag decides the final color on every bind, so a reused row view is recolored
        // from its new item.
        if (categoryBean.isCheck()){
            textView.setTextColor(context.getResources().getColor(R.color.app_btn_blue));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.app_text_dark));
        }
    }

}
