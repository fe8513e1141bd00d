/*
 * Binds product rows of a product-management search result, with no selection mode. The id string
 * picks which of three action bars is shown and wired. The type string can override that choice:
 * when it equals "comment", all three bars are hidden and a comment entry opens
 * ActivityProductManageCommentList instead. The other action buttons call the
 * ProductManageSearchPresenter given to the constructor with a numeric code, the bound row
 * position and the product id. The row body opens ActivityProductDetail on every tap.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityProductDetail;
import com.activity.ActivityProductManageCommentList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.ImageLoad;
import com.entity.ProductManageSearchEntity;
import com.zalmevan.presenter.ProductManageSearchPresenter;

import java.util.List;

import org.obvaren.zgzye.R;

public class ProductManageSearchAdapter extends BaseQuickAdapter<ProductManageSearchEntity.ListBean.ProductListBean> {
    private Context context;
    private ProductManageSearchPresenter mPresenter;
    /**
     * id picks the action bar ("1", "2" or "3"), and type matters only when it equals "comment".
     * Both are compared with equals, so a null value for either would throw during binding.
     */
    private String id = "", type = "";

    /**
     * The presenter arrives here, not through a setter, so every action button can call it from
     * the first bind onward.
     */
    public ProductManageSearchAdapter(Context mContext, ProductManageSearchPresenter mPresenter, List<ProductManageSearchEntity.ListBean.ProductListBean> mData, String id, String type) {
        super(R.layout.item_product_manage_search, mData);
        context = mContext;
        this.mPresenter = mPresenter;
        this.id = id;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ProductManageSearchEntity.ListBean.ProductListBean productListBean) {
        // Captured once per bind and passed with each presenter call, so the position is the row's
        // layout position at the moment it was bound.
        final int position = baseViewHolder.getLayoutPosition();
        ImageView img = baseViewHolder.getView(R.id.img);
        TextView name = baseViewHolder.getView(R.id.tv_name);
        TextView price = baseViewHolder.getView(R.id.tv_price);
        TextView count_stock = baseViewHolder.getView(R.id.count_stock);
        TextView count_sale = baseViewHolder.getView(R.id.count_sale);
        RelativeLayout view = baseViewHolder.getView(R.id.rel_bottom);
        LinearLayout lin_upsale = baseViewHolder.getView(R.id.lin_upsale);
        LinearLayout lin_upsale_edit = baseViewHolder.getView(R.id.lin_upsale_edit);
        LinearLayout lin_upsale_downsale = baseViewHolder.getView(R.id.lin_upsale_downsale);
        LinearLayout lin_upsale_delete = baseViewHolder.getView(R.id.lin_upsale_delete);
        LinearLayout lin_upsale_selectgroup = baseViewHolder.getView(R.id.lin_upsale_selectgroup);
        LinearLayout lin_emptystock = baseViewHolder.getView(R.id.lin_emptystock);
        LinearLayout lin_emptystock_edit = baseViewHolder.getView(R.id.lin_emptystock_edit);
        LinearLayout lin_emptystock_addstock = baseViewHolder.getView(R.id.lin_emptystock_addstock);
        LinearLayout lin_emptystock_delete = baseViewHolder.getView(R.id.lin_emptystock_delete);
        LinearLayout lin_emptystock_movetostorehouse = baseViewHolder.getView(R.id.lin_emptystock_movetostorehouse);
        LinearLayout lin_storehouse = baseViewHolder.getView(R.id.lin_storehouse);
        LinearLayout lin_storehouse_edit = baseViewHolder.getView(R.id.lin_storehouse_edit);
        LinearLayout lin_storehouse_upsale = baseViewHolder.getView(R.id.lin_storehouse_upsale);
        LinearLayout lin_storehouse_delete = baseViewHolder.getView(R.id.lin_storehouse_delete);
        LinearLayout lin_comment = baseViewHolder.getView(R.id.lin_comment);
        LinearLayout lin_child = baseViewHolder.getView(R.id.lin_child);
        // Each id branch shows one action bar and hides the other two along with lin_comment. For
        // an id outside "1" to "3", none of the four is touched here, and they keep the layout's
        // or a recycled row's visibility.
        if (id.equals("1")) {//出售中
            lin_upsale.setVisibility(View.VISIBLE);
            lin_emptystock.setVisibility(View.GONE);
            lin_storehouse.setVisibility(View.GONE);
            lin_comment.setVisibility(View.GONE);
            //编辑
            lin_upsale_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            //下架
            lin_upsale_downsale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Codes used with showDialogTips: 2 here, 1 from every delete button, 3 from
                    // the storehouse up-sale button and 4 from move-to-storehouse.
                    mPresenter.showDialogTips(2, position, productListBean.getProduct_id());
                }
            });
            //删除
            lin_upsale_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.showDialogTips(1, position, productListBean.getProduct_id());
                }
            });
            //选择分组
            lin_upsale_selectgroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Group selection calls getGroupTitle instead of a tip dialog, with the same
                    // position and product id.
                    mPresenter.getGroupTitle(position, productListBean.getProduct_id());
                }
            });
        } else if (id.equals("2")) {//空库存
            lin_upsale.setVisibility(View.GONE);
            lin_emptystock.setVisibility(View.VISIBLE);
            lin_storehouse.setVisibility(View.GONE);
            lin_comment.setVisibility(View.GONE);
            //编辑
            lin_emptystock_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            //入库
            lin_emptystock_addstock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The only action routed to showDialogAddStock, with code 6.
                    mPresenter.showDialogAddStock(6, position, productListBean.getProduct_id());
                }
            });
            //删除
            lin_emptystock_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.showDialogTips(1, position, productListBean.getProduct_id());
                }
            });
            //移仓库
            lin_emptystock_movetostorehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.showDialogTips(4, position, productListBean.getProduct_id());
                }
            });
        } else if (id.equals("3")) {//仓库中
            lin_upsale.setVisibility(View.GONE);
            lin_emptystock.setVisibility(View.GONE);
            lin_storehouse.setVisibility(View.VISIBLE);
            lin_comment.setVisibility(View.GONE);
            //编辑
            lin_storehouse_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            //上架
            lin_storehouse_upsale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.showDialogTips(3, position, productListBean.getProduct_id());
                }
            });
            //删除
            lin_storehouse_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.showDialogTips(1, position, productListBean.getProduct_id());
                }
            });
        }
        // Runs after the id branch so its visibility settings win. With type "comment", only
        // lin_comment is visible, while the listeners attached above stay on the now hidden
        // buttons.
        if (type.equals("comment")) {
            lin_upsale.setVisibility(View.GONE);
            lin_emptystock.setVisibility(View.GONE);
            lin_storehouse.setVisibility(View.GONE);
            lin_comment.setVisibility(View.VISIBLE);
            lin_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the product id under the key "id", the same key the detail page
                    // receives from lin_child.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productListBean.getProduct_id());
                    MyApplication.okHttpManage.StartActivity(context, ActivityProductManageCommentList.class, bundle);
                }
            });
        }
        // The text fields are filled the same way in every mode, and the price gets a "¥ " prefix.
        name.setText(productListBean.getTitle());
        LoadImage(img, productListBean.getImg());
        price.setText("¥ " + productListBean.getPrice());
        count_stock.setText(productListBean.getNum());
        count_sale.setText(productListBean.getSale_num());
        // With no checkbox mode in this adapter, the row body opens the detail page on every tap.
        lin_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", productListBean.getProduct_id());
                MyApplication.okHttpManage.StartActivity(context, ActivityProductDetail.class, bundle);
            }
        });
    }


    /**
     * A new ImageLoad is built with the adapter's context for every row bound, then displayImage
     * shows the image.
     */
    protected void LoadImage(ImageView imageView, String url) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url);
    }
}
