/*
 * Fills each company search row with the company's name, business and logo; refresh swaps in a new
 * list and redraws all rows.
 */
package com.adapter;

import android.content.Context;

import com.base.BaseCommonAdapter;
import com.common.CommonUntil;
import com.entity.CompanyListEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class CompanySearchAdapter extends BaseCommonAdapter<CompanyListEntity.ListBean.CompanyListBean> {
    private List<CompanyListEntity.ListBean.CompanyListBean> mList;
    private Context context;
    private int mLayoutId;

    public CompanySearchAdapter(Context mContext, List<CompanyListEntity.ListBean.CompanyListBean> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
        context = mContext;
        mLayoutId = layoutId;
        mList = mDatas;
    }

    @Override
    public void convert(CommonViewolder holder, CompanyListEntity.ListBean.CompanyListBean integralMallBean, int position) {
        //标题
        holder.setText(R.id.tv_name, integralMallBean.getName());

        //所属行业
        holder.setText(R.id.tv_business, integralMallBean.getBusiness());

        //logo
        String imaUrl=integralMallBean.getLogo();
        // With an empty logo URL the row gets the bundled default image, so a recycled row does
        // not keep an earlier company's logo.
        if (!CommonUntil.isEmpty(imaUrl)) {
            holder.setLoadImage(R.id.iv_logo, integralMallBean.getLogo());
        } else {
            holder.setImageResource(R.id.iv_logo, R.mipmap.ic_acquiescent);
        }

    }

    public void refresh(List<CompanyListEntity.ListBean.CompanyListBean> mDatas) {
        // Assigns the inherited mDatas field; mList still references the list passed to the
        // constructor.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
}
