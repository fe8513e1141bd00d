/*
 * Binds product search results into rows showing an image, a title, a short title and a price that
 * is either a single value or a range. The price object's string form is split on "," for a range,
 * and each part on ".", so integer and decimal digits land in separate text views. llPrice is
 * visible only for a range. refresh replaces the rendered list and redraws all rows.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseCommonAdapter;
import com.entity.ProductListEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class ProductSearchAdapter extends BaseCommonAdapter<ProductListEntity.ListBean.ProductListBean> {
    private   List<ProductListEntity.ListBean.ProductListBean> mList;
    private Context context;
    private int mLayoutId;

    public ProductSearchAdapter(Context mContext, List<ProductListEntity.ListBean.ProductListBean> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
        context=mContext;
        this.mLayoutId=layoutId;
        // Keeps the same list reference as the base adapter; refresh swaps both.
        this.mList=mDatas;
    }

    @Override
    public void convert(CommonViewolder holder, ProductListEntity.ListBean.ProductListBean bean, int position) {
        LinearLayout mLinearLayout=(LinearLayout) holder.getView(R.id.llPrice);
        TextView mTvPrice=(TextView) holder.getView(R.id.tvPrice);
        TextView mTvPrice1=(TextView) holder.getView(R.id.tvPrice1);
        TextView mTvPrice2=(TextView) holder.getView(R.id.tvPrice2);
        TextView mTvPrice3=(TextView) holder.getView(R.id.tvPrice3);
        TextView mTvPrice4=(TextView) holder.getView(R.id.tvPrice4);
        ImageView ivImage=(ImageView) holder.getView(R.id.ivImage);
        TextView tvTitle=(TextView) holder.getView(R.id.tvTitle);
        TextView tvTitleaSsistant=(TextView) holder.getView(R.id.tvTitleaSsistant);
        LoadImage(ivImage,bean.getImg());
        tvTitle.setText(bean.getTitle());
        tvTitleaSsistant.setText(bean.getShort_title());
        // Traced examples: "12.50,30" shows llPrice, tvPrice1 "12", tvPrice2 ".50", tvPrice3 "30"
        // and hides tvPrice4. "9.9" hides llPrice and shows "9" and ".9". "15" hides llPrice and
        // tvPrice2 and shows "15".
        String mPrice=bean.getPrice().toString();
        // llPrice and the decimal views get their visibility set in each branch, so a recycled
        // row does not keep an earlier row's visibility.
        if (mPrice.contains(",")){
            mLinearLayout.setVisibility(View.VISIBLE);
            // Only the first two comma parts are read. The first fills tvPrice1/tvPrice2 and the
            // second fills tvPrice3/tvPrice4.
            String[] strings=mPrice.split(",");
            String price1=strings[0];
            String price2=strings[1];
            if (price1.contains(".")){
                // split takes a regular expression, so the dot is escaped. An unescaped "." would
                // match every character and yield an empty array.
                String[] split = price1.split("\\.");
                mTvPrice2.setVisibility(View.VISIBLE);
                mTvPrice1.setText(split[0]);
                mTvPrice2.setText("."+split[1]);
            }else {
                mTvPrice2.setVisibility(View.GONE);
                mTvPrice1.setText(price1);
            }
            if (price2.contains(".")){
                String[] split = price2.split("\\.");
                mTvPrice4.setVisibility(View.VISIBLE);
                mTvPrice3.setText(split[0]);
                mTvPrice4.setText("."+split[1]);
            }else {
                mTvPrice4.setVisibility(View.GONE);
                mTvPrice3.setText(price2);
            }
        }else if (mPrice.contains(".")){
            mLinearLayout.setVisibility(View.GONE);
            mTvPrice2.setVisibility(View.VISIBLE);
            // The decimal part keeps its leading dot when displayed, so "9.9" becomes "9" and ".9"
            // in two views.
            String[] split = mPrice.split("\\.");
            mTvPrice1.setText(split[0]);
            mTvPrice2.setText("."+split[1]);
        }else {
            mLinearLayout.setVisibility(View.GONE);
            mTvPrice2.setVisibility(View.GONE);
            mTvPrice1.setText(mPrice);
        }
    }


    /**
     * Shows a new list of results.
     */
    public void refresh(List<ProductListEntity.ListBean.ProductListBean> mDatas) {
        // The new list is stored by reference, not copied. notifyDataSetChanged makes every
        // visible row run convert again against it, so later changes by the caller show on the
        // next redraw.
        this.mList=mDatas;
        this.mDatas=mDatas;
        notifyDataSetChanged();
    }
}
