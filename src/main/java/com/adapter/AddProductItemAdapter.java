/*
 * Binds the individual fields of one form section group. Each field row shows a title, a required
 * marker, an optional text input and a tap target. Typed text is written straight into the static
 * ActivityAddProduct.mEntity at the group index mPosition - 1 and the row's own position. Category
 * fields also feed the saved selection into the static lists of AddProduCtselectCategorymip, which
 * the category picker adapters read for highlighting. Tapping a row opens either the category
 * picker or the attribute picker, passing the data as JSON and both indexes in a Bundle.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityAddProduCtselectCategory;
import com.activity.ActivityAddProduct;
import com.activity.ActivityProductAttributeSet;
import com.custom.AddProduCtselectCategorymip;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.AddProductEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 三级 填写信息
 */
public class AddProductItemAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.SectionBean> {

    List<String> mListEdit = new ArrayList<>();
    List<AddProductEntity.ListBean.CategoryBean> catefory;
    private ArrayList<String> listClassId = new ArrayList<>();
    private ArrayList<String> listClassName = new ArrayList<>();
    private String mClassId = "";
    private String mClassName = "";
    /**
     * Row position in the outer adapter; subtracting one gives the index into the entity's section
     * list used for both writes and navigation extras.
     */
    private int mPosition;

    public AddProductItemAdapter(Context context, List<AddProductEntity.ListBean.SectionBean> data, List<AddProductEntity.ListBean.CategoryBean> catefory, int position) {
        super(context,R.layout.recycleview_add_product_item_item, data);
        this.catefory = catefory;
        this.mPosition=position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddProductEntity.ListBean.SectionBean item, final int position) {
        EditText editText = helper.getView(R.id.etFTitle);
        TextView tv_xing = helper.getView(R.id.tv_xing);
        ImageView iv_arrows = helper.getView(R.id.iv_arrows);
        TextView tv_lin = helper.getView(R.id.tv_lin);
        LinearLayout linearLayout = helper.getView(R.id.ll_item);//文本
        LinearLayout linearLayouts = helper.getView(R.id.ll_items);//下拉

        setLin(item, tv_lin, linearLayouts);
        setInitInfo(item, editText, iv_arrows, tv_xing);
        helper.setText(R.id.tv_name, item.getTitle());
        // The previous watcher is stored as a tag on the EditText and removed before setText.
        // Without this, refilling a recycled view would write the new row's text into the old
        // row's entity value.
        Object oldWatcher = editText.getTag(R.id.etFTitle);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The first value is shown as the field text; an empty value list leaves whatever text the
        // view already had.
        if (item.getValue().size() > 0) {
            editText.setText(item.getValue().get(0).toString());
        }

        if (item.getType().equals("select_category")) {
            if(item.getValue().size() == 2) {
                // A stored category value of two entries is read as comma-joined cids plus a
                // display name. For example, "3,17" adds "3" and "17" to mListName; a first value
                // without a comma adds nothing.
                if (item.getValue().get(0).contains(",")) {
                    String[] split = item.getValue().get(0).split(",");
                    for (int i = 0; i < split.length; i++) {
                        AddProduCtselectCategorymip.mListName.add(split[i]);
                    }
                }
                // The second value becomes the shared display name of the chosen categories.
                AddProduCtselectCategorymip.mNames = item.getValue().get(1);
            }
        }

        //文本编辑
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Writes to this adapter's section group (mPosition - 1) of the shared entity;
                // value 0 must already exist, or set throws.
                ActivityAddProduct.mEntity.getList().getSection().get(mPosition - 1).get(position).getValue().set(0, s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        // Keeps the watcher just attached so the next bind of this view can remove it.
        editText.setTag(R.id.etFTitle, watcher);

        setClick(linearLayout, item, position);
    }

    private void setLin(AddProductEntity.ListBean.SectionBean item, TextView tv_lin, LinearLayout linearLayouts) {
        // A top value that is empty or "0" leaves the separator height unchanged. Any other value
        // is parsed as an integer height in pixels, and a non-numeric value throws
        // NumberFormatException.
        if (!item.getTop().equals("") && !item.getTop().equals("0")) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_lin.getLayoutParams();
            layoutParams.height = Integer.parseInt(item.getTop());
            tv_lin.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both branches send the row position and the group index mPosition - 1, so the opened screen
     * can write its result back into the same entity field.
     */
    private void setClick(LinearLayout linearLayout, final AddProductEntity.ListBean.SectionBean item, final int position) {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category fields open the category picker with the whole category tree. Every
                // other type opens the attribute screen with this field's children and title.
                if (item.getType().equals("select_category")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("select_category", new Gson().toJson(catefory));
                    bundle.putInt("product_position", position);
                    bundle.putInt("product_position0",mPosition-1);
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityAddProduCtselectCategory.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("productlist", new Gson().toJson(item.getChild()));
                    bundle.putString("productname", item.getTitle().toString());
                    bundle.putInt("product_position", position);
                    bundle.putInt("product_position0",mPosition-1);
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityProductAttributeSet.class, bundle);
                }
            }
        });
    }

    private void setInitInfo(AddProductEntity.ListBean.SectionBean item, EditText editText, ImageView iv_arrows, TextView tv_xing) {
        // A required value of "0" hides the star with INVISIBLE, which keeps its space so titles
        // stay aligned.
        if (item.getRequired().equals("0")) {//是否是必填
            tv_xing.setVisibility(View.INVISIBLE);
        } else {
            tv_xing.setVisibility(View.VISIBLE);
        }
        // The input only becomes visible when a placeholder exists; this method never hides it
        // again.
        if (!item.getPlaceholder().equals("")) {
            editText.setVisibility(View.VISIBLE);
            editText.setHint(item.getPlaceholder().toString());
        }
        //按输入框来判断显示编辑还是可点击
        if (!item.getType().equals("href")
                && !item.getType().equals("select_category")
                && !item.getType().equals("select_group")
                && !item.getType().equals("set_spec")) {
            // Only href, select_category, select_group and set_spec rows keep the arrow, which
            // marks them as tap-to-choose rather than typed fields.
            iv_arrows.setVisibility(View.GONE);
        }
    }

}
