/*
 * Shows products as rows with an image, title, short title, a split price display and a check box,
 * and records which products the user has checked. Check state is kept twice: isCheckMap, keyed by
 * adapter position, decides how each bound box is shown, while the static mDataId list of product
 * ids is changed only by the check listener. Binding installs the row's check listener before
 * restoring the box from isCheckMap. A row click goes to the listener given to
 * setOnItemClickLitener, with the holder's current layout position.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.CommonUntil;
import com.common.ImageLoad;
import com.entity.CompanyPrductEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obvaren.zgzye.R;

public class CompanyProductManageAdapter extends RecyclerView.Adapter<CompanyProductManageAdapter.MyViewHolder> {

    /**
     * Must be non-null: the constructor, configCheckMap and getItemCount all call size() on it.
     */
    private List<CompanyPrductEntity.ListBean.ProductListBean> mDatas;                            //需要显示的数据
    protected Context context;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;                     //按钮点击监听
    /**
     * Keyed by adapter position, not by product, so an entry describes whichever product sits at
     * that position.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();          //用来控制CheckBox的选中状况
    /**
     * Static, so it is shared by every instance of this adapter and keeps its ids after an adapter
     * is discarded.
     */
    public static List<String> mDataId = new ArrayList<>();               //用来依次保存选中的CheckBox
    private String mPrice = "";

    /**
     * 数据初始化
     *
     * @param context  上下文
     * @param datas    显示数据
     */
    public CompanyProductManageAdapter(Context context, List<CompanyPrductEntity.ListBean.ProductListBean> datas) {
        this.mDatas = datas;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        Log.e("s", "" + mDatas);
        // Fills positions 0 to size minus one with false; positions added later start with no
        // entry.
        configCheckMap(false);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 配置CheckBox的选中状态
     */
    public void configCheckMap(boolean bool) {
        // Sets every position that exists now to the same value but leaves mDataId untouched; ids
        // change only when a bound box's checked state actually changes.
        for (int i = 0; i < mDatas.size(); i++) {
            isCheckMap.put(i, bool);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(
                R.layout.recyclerview_product_manage_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder( final MyViewHolder holder,  final int position) {

        final CompanyPrductEntity.ListBean.ProductListBean productListBean = mDatas.get(position);
        holder.mTvTitle.setText(productListBean.getTitle());
        holder.mTvContent.setText(productListBean.getShort_title());
        //赋值价格
        setPrices(holder,productListBean);
        // Requests the image at a size whose width and height are both half the screen width less
        // dip2px(context, 6).
        LoadImage(holder.mImageView, productListBean.getImg() , CommonUntil.getScreenWidth(context)/2-CommonUntil.dip2px(context,6), CommonUntil.getScreenWidth(context)/2-CommonUntil.dip2px(context,6));
        holder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Set before setChecked below, so the change that restores this row's state reaches a
        // listener holding this row's position and product, not the one left on a recycled holder.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果选中，显示状态
                boolean wasChecked = Boolean.TRUE.equals(isCheckMap.get(position));
                // The map, not the box, decides whether this is a new selection.
                if (isChecked) {
                    isCheckMap.put(position, true);
                    if (!wasChecked) {
                        mDataId.add(productListBean.getProduct_id());
                    }
                    Log.e("s",mDataId.toString());
                } else {    //取消选中，复原状态
                    isCheckMap.put(position, false);
                    // List.remove(Object) drops only the first matching id and does nothing if the
                    // id is absent.
                    mDataId.remove(productListBean.getProduct_id());
                    Log.e("s",mDataId.toString());
                }
            }
        });
        // Positions beyond the size seen by configCheckMap have no entry; without this, unboxing
        // the null in setChecked would throw.
        if (isCheckMap.get(position) == null) {
            isCheckMap.put(position, false);
        }
        // Fires the listener just set whenever the state actually changes; a row restored to
        // checked here is already recorded, so its id is not added to mDataId again.
        holder.mCheckBox.setChecked(isCheckMap.get(position));
        //设置监听器
        if (mOnItemClickLitener != null) {
            // A new click listener is installed on every bind while one is set, replacing the
            // listener from the row this holder showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, so the value follows the row after items
                    // move without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    /**
     * 设置价格
     *
     * @param holder
     * @param productListBean
     */
    private void setPrices(MyViewHolder holder, CompanyPrductEntity.ListBean.ProductListBean productListBean) {

        // The price is handled as a string: a comma splits it into two amounts shown in two view
        // pairs, otherwise one amount uses only the first pair.
        mPrice = productListBean.getPrice().toString();
        // Example: "12.50,20" shows "12" and ".50" in the first pair and "20" in the third view
        // with the fourth hidden; "9.9" shows "9" and ".9" and hides llPrice.
        if (mPrice.contains(",")){
            // llPrice and the fraction views are set on every bind, so a recycled holder does not
            // keep the visibility left by an earlier row.
            holder.mLinearLayout.setVisibility(View.VISIBLE);
            String[] strings = mPrice.split(",");
            String price1 = strings[0];
            String price2 = strings[1];
            if (price1.contains(".")){
                // split takes a regular expression, so the dot is escaped; only the text before
                // the first dot and the text between the first and second dot are shown.
                String[] number1 = price1.split("\\.");
                holder.mTvPrice2.setVisibility(View.VISIBLE);
                holder.mTvPrice1.setText(number1[0]);
                holder.mTvPrice2.setText("."+number1[1]);
            } else {
                holder.mTvPrice2.setVisibility(View.GONE);
                holder.mTvPrice1.setText(price1);
            }
            if (price2.contains(".")){
                String[] number2 = price2.split("\\.");
                holder.mTvPrice4.setVisibility(View.VISIBLE);
                holder.mTvPrice3.setText(number2[0]);
                holder.mTvPrice4.setText("."+number2[1]);
            }else {
                holder.mTvPrice4.setVisibility(View.GONE);
                holder.mTvPrice3.setText(price2);
            }
        }else {
            holder.mLinearLayout.setVisibility(View.GONE);
            if (mPrice.contains(".")){
                String[] number1 = mPrice.split("\\.");
                holder.mTvPrice2.setVisibility(View.VISIBLE);
                holder.mTvPrice1.setText(number1[0]);
                holder.mTvPrice2.setText("."+number1[1]);
            } else {
                holder.mTvPrice2.setVisibility(View.GONE);
                holder.mTvPrice1.setText(mPrice);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTvTitle;
        TextView mTvPrice;
        TextView mTvContent;
        TextView mTvPrice1;
        TextView mTvPrice2;
        TextView mTvPrice3;
        TextView mTvPrice4;
        LinearLayout mLinearLayout;
        /**
         * Field initializers run after super(view) returns, so itemView is already set when this
         * lookup runs.
         */
        CheckBox mCheckBox = itemView.findViewById(R.id.cbCheckBox);

        public MyViewHolder(View view) {
            super(view);
            mImageView =  view.findViewById(R.id.ivImage);
            mTvTitle =  view.findViewById(R.id.tvTitle);
            mTvPrice =  view.findViewById(R.id.tvPrice);
            mTvContent =  view.findViewById(R.id.tvContent);
            mTvPrice1 = (TextView) itemView.findViewById(R.id.tvPrice1);
            mTvPrice2 = (TextView) itemView.findViewById(R.id.tvPrice2);
            mTvPrice3 = (TextView) itemView.findViewById(R.id.tvPrice3);
            mTvPrice4 = (TextView) itemView.findViewById(R.id.tvPrice4);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.llPrice);
        }
    }

    //点击回调接口
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public Map<Integer, Boolean> getCheckMap() {
        // Returns the adapter's own map, not a copy, so a caller's changes affect how rows are
        // bound next.
        return isCheckMap;
    }
    protected void LoadImage(ImageView imageView, String path) {
        ImageLoad mImageLoad = new ImageLoad(context);
        mImageLoad.displayImage(imageView, path);
    }

    protected void LoadImage(ImageView imageView, String url, int x, int y) {
        ImageLoad mImageLoad = new ImageLoad(context);
        mImageLoad.displayImage(imageView, url, x, y);
    }
    protected void StartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

        }
