/*
 * Binds each product row of a product-management list whose tab is fixed by the id string given at
 * construction: "1", "2" and "3" each show one of three action bars and wire only that bar's
 * buttons. Edit buttons and the row body start activities with the product id in a Bundle under
 * "id". The other buttons hand a numeric code, the row position and the product id to the
 * ProductManagePresenter set through setPresenter. The public flag switches rows between action
 * mode and a select mode, where the checkbox writes its state into the bean and notifies the
 * CheckBoxChangeListener. The owner has to set both the presenter and the listener early, because
 * both are called without a null check.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityAddProduct;
import com.activity.ActivityProductDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.ImageLoad;
import com.entity.ProductManageNewEntity;
import com.zalmevan.presenter.ProductManagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;

public class ProductManageNewAdapter extends BaseQuickAdapter<ProductManageNewEntity.ListBean.ProductListBean> {
    private Context context;
    /**
     * Replaced by the constructor with the caller's list reference, so the initial empty ArrayList
     * is never the one in use after construction.
     */
    public List<ProductManageNewEntity.ListBean.ProductListBean> data = new ArrayList<ProductManageNewEntity.ListBean.ProductListBean>();
    /**
     * When true, a bound row hides rel_bottom and shows its checkbox. It is read only inside
     * convert, so flipping it affects only rows bound afterwards, and the caller has to trigger a
     * rebind (for example with a notify call) for visible rows to switch.
     */
    public boolean flag = false;
    private CheckBoxChangeListener checkBoxChangeListener;
    private ProductManagePresenter mPresenter;
    /**
     * Tab selector compared in convert against "1", "2" and "3". For any other value none of the
     * three bars has its visibility set, so they keep what the layout or a recycled row left, and
     * no action listeners are attached.
     */
    private String id = "";

    /**
     * Must run before any non-edit action button is clicked, since those click handlers call
     * mPresenter directly.
     */
    public void setPresenter(ProductManagePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Every row uses item_product_manage. id is later compared with id.equals(...), so a null id
     * would throw a NullPointerException on the first bind.
     */
    public ProductManageNewAdapter(Context mContext, List<ProductManageNewEntity.ListBean.ProductListBean> mData, String id) {
        super(R.layout.item_product_manage, mData);
        context = mContext;
        data = mData;
        this.id = id;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ProductManageNewEntity.ListBean.ProductListBean productListBean) {
        // Read once at bind time and captured by every click listener below, so each presenter
        // call receives the row's layout position as it was when this row was bound.
        final int position = baseViewHolder.getLayoutPosition();
        final CheckBox checkBox = baseViewHolder.getView(com.cjj.R.id.checkbox);
        ImageView img = baseViewHolder.getView(R.id.img);
        TextView name = baseViewHolder.getView(R.id.tv_name);
        TextView price = baseViewHolder.getView(R.id.tv_price);
        TextView count_stock = baseViewHolder.getView(R.id.count_stock);
        TextView count_sale = baseViewHolder.getView(R.id.count_sale);
        LinearLayout lin_child = baseViewHolder.getView(R.id.lin_child);
        RelativeLayout rel_bottom = baseViewHolder.getView(R.id.rel_bottom);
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
        // Each branch makes one bar visible and sets the other two to GONE, then attaches
        // listeners only to the buttons of the visible bar.
        if (id.equals("1")) {//出售中
            lin_upsale.setVisibility(View.VISIBLE);
            lin_emptystock.setVisibility(View.GONE);
            lin_storehouse.setVisibility(View.GONE);
            //编辑
            lin_upsale_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit opens ActivityAddProduct with the product id under "id", the same
                    // Bundle key the row body uses for ActivityProductDetail.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productListBean.getProduct_id());
                    MyApplication.okHttpManage.StartActivity(context, ActivityAddProduct.class, bundle);
                }
            });
            //下架
            lin_upsale_downsale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Codes passed to showDialogTips in this adapter: 2 here, 1 from every delete
                    // button, 3 from the storehouse up-sale button and 4 from move-to-storehouse.
                    mPresenter.showDialogTips(2,position,productListBean.getProduct_id());
                }
            });
            //删除
            lin_upsale_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.showDialogTips(1,position,productListBean.getProduct_id());
                }
            });
            //选择分组
            lin_upsale_selectgroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Group selection goes through getGroupTitle instead of a tip dialog, with the
                    // same position and product id.
                    mPresenter.getGroupTitle(position,productListBean.getProduct_id());
                }
            });
        } else if (id.equals("2")) {//空库存
            lin_upsale.setVisibility(View.GONE);
            lin_emptystock.setVisibility(View.VISIBLE);
            lin_storehouse.setVisibility(View.GONE);
            //编辑
            lin_emptystock_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productListBean.getProduct_id());
                    MyApplication.okHttpManage.StartActivity(context, ActivityAddProduct.class, bundle);
                }
            });
            //入库
            lin_emptystock_addstock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Add-stock is the only action routed to showDialogAddStock, and it passes
                    // code 6.
                    mPresenter.showDialogAddStock(6, position, productListBean.getProduct_id());
                }
            });
            //删除
            lin_emptystock_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.showDialogTips(1,position,productListBean.getProduct_id());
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
            //编辑
            lin_storehouse_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productListBean.getProduct_id());
                    MyApplication.okHttpManage.StartActivity(context, ActivityAddProduct.class, bundle);
                }
            });
            //上架
            lin_storehouse_upsale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.showDialogTips(3,position,productListBean.getProduct_id());
                }
            });
            //删除
            lin_storehouse_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.showDialogTips(1,position,productListBean.getProduct_id());
                }
            });
        }
        // In select mode the action area is hidden and the checkbox shown. The lin_child handler
        // below tests the checkbox's visibility, so a tap on the row body stops opening the detail
        // page in this mode.
        if (flag) {
            rel_bottom.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            rel_bottom.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        }
        name.setText(productListBean.getTitle());
        LoadImage(img, productListBean.getImg());
        price.setText("¥ " + productListBean.getPrice());
        count_stock.setText(productListBean.getNum());
        count_sale.setText(productListBean.getSale_num());
        // The listener is replaced before setChecked runs. A recycled view still holds the
        // previous row's listener, which would otherwise write the new state into that other row's
        // bean. When setChecked does change the state during binding, this new listener fires too:
        // it writes the same value back and calls checkBoxChange.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    productListBean.setCheck(true);
                } else {
                    productListBean.setCheck(false);
                }
                // Called on every toggle, including one caused by setChecked while binding.
                // setCheckBoxChangeListener therefore has to run before the first bind in which a
                // bean's check value differs from the view's state.
                checkBoxChangeListener.checkBoxChange();
            }
        });
        // The bean's check field decides the state. The view is set from it on every bind, so a
        // recycled row shows its own bean's selection and not the previous row's.
        if (productListBean.isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        lin_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tests the checkbox's visibility rather than flag, so the click follows the mode
                // the row was last bound in, even if flag has since changed.
                if (checkBox.getVisibility() != View.VISIBLE) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", productListBean.getProduct_id());
                    MyApplication.okHttpManage.StartActivity(context, ActivityProductDetail.class, bundle);
                }
            }
        });
    }

    public void setCheckBoxChangeListener(CheckBoxChangeListener checkBoxChangeListener) {
        this.checkBoxChangeListener = checkBoxChangeListener;
    }

    /**
     * Implemented by the owner and called after any row's check state changes. The callback has no
     * arguments, so the implementer has to read isCheck on the beans itself.
     */
    public interface CheckBoxChangeListener {
        void checkBoxChange();
    }

    /**
     * A new ImageLoad is built with the adapter's context for every call, and the image is shown
     * through its displayImage.
     */
    protected void LoadImage(ImageView imageView, String url) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url);
    }
}
