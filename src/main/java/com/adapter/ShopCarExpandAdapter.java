/*
 * Binds a shopping cart to a two-level expandable list: each group is a company
 * (ShoppingCarParentEntity), and its products (ShoppingCarChildEntity) are looked up in a map
 * keyed by that company's id. The constructor builds one delete-confirmation dialog and one
 * quantity-edit dialog, and every row reuses them by rebinding their button listeners each time
 * one is opened. Each group's type flag switches its child rows between a normal layout and an
 * edit layout, and the group's edit label flips that flag and refreshes the list. The adapter
 * never changes a product's count, check state or existence itself: it forwards every such action
 * to one of four callback interfaces, which must be registered through the setters before the user
 * touches a row.
 */
package com.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.activity.ActivityCompanyNew;
import com.activity.ActivityProductDetail;
import com.common.CommonUntil;
import com.common.ImageLoad;
import com.entity.ShoppingCarChildEntity;
import com.entity.ShoppingCarParentEntity;

import java.util.List;
import java.util.Map;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.DialogChangeNumBinding;
import org.obvaren.zgzye.databinding.DialogLongclickDeleteBinding;
import org.obvaren.zgzye.databinding.FragmentShoppingCartBinding;

/**
 * 购物车的二级列表适配器
 */
public class ShopCarExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Group order defines groupPosition, and every group's company id must be a key in children,
     * because the lookups below call size() and get() on the map result directly.
     */
    private List<ShoppingCarParentEntity> groups;
    /**
     * Product lists keyed by company id; a group with no entry, or with a null list, cannot be
     * counted or bound.
     */
    private Map<String, List<ShoppingCarChildEntity>> children;
    private Context context;
    /**
     * Binding of the hosting cart screen, kept only so child binding can switch load-more on its
     * refresh view.
     */
    private FragmentShoppingCartBinding fragmentShoppingCartBinding = null;
    //dialog的布局，更改数量使用
    private DialogChangeNumBinding binding = null;
    /**
     * Quantity-dialog root view, inflated once in the constructor and shown again for every row.
     */
    private View dialogview;
    //更改数量的确认，取消按钮dialog
    private Dialog dialog = null;
    /**
     * Long-press delete dialog shared by all child rows; its delete button acts on whichever row
     * opened it most recently.
     */
    private Dialog dialogdelete =null;
    private View dialogviewdelete = null;
    private DialogLongclickDeleteBinding deleteBinding = null;
    /**
     * When true, getGroupView hides the edit label on every group; it is only read during binding,
     * so a change shows after the list is refreshed.
     */
    public Boolean edit = false;

    /**
     * Both dialogs are created here, once, so the context must be one that can host dialogs.
     */
    public ShopCarExpandAdapter(List<ShoppingCarParentEntity> groups, Map<String, List<ShoppingCarChildEntity>> children, Context context, FragmentShoppingCartBinding fragmentShoppingCartBinding) {
        this.groups = groups;
        this.children = children;
        this.context = context;
        this.fragmentShoppingCartBinding = fragmentShoppingCartBinding;
        // Inflated with no parent because AlertDialog.Builder.setView attaches the view itself.
        dialogviewdelete = (LayoutInflater.from(context).inflate(R.layout.dialog_longclick_delete,
                null));
        deleteBinding = DataBindingUtil.bind(dialogviewdelete);
        dialogdelete = new AlertDialog.Builder(context).setView(dialogviewdelete)
                .create();
        dialogdelete.getWindow().setGravity(Gravity.CENTER);
        dialogview = (LayoutInflater.from(context).inflate(R.layout.dialog_change_num,
                null));
        binding = DataBindingUtil.bind(dialogview);
        dialog = new AlertDialog.Builder(context).setView(dialogview)
                .create();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Dialog width is the screen width minus 150 pixels, e.g. 1080 becomes 930; height wraps
        // the content.
        params.width = CommonUntil.getScreenWidth(context) - 150;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Shifts the window 10 pixels from its gravity position.
        params.y = 10;
        dialog.getWindow().setAttributes(params);
        // Outside taps do not close the quantity dialog, so it closes only through its buttons or
        // the back key.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The four callbacks are called from click handlers with no null check, so each must be set
     * before the related control can be clicked.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setDeleteSingleInterface(DeleteSingleInterface deleteSingleInterface) {
        this.deleteSingleInterface = deleteSingleInterface;
    }

    public void setModifyTypeInterface(ModifyTypeInterface modifyTypeInterface) {
        this.modifyTypeInterface = modifyTypeInterface;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are found through the group's company id, not by position, so the map and
        // groups must agree on ids.
        String groupId = groups.get(groupPosition).getCompany_id();
        return children.get(groupId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same id lookup as getChildrenCount; childPosition must be below that list's
        // size.
        List<ShoppingCarChildEntity> childs = children.get(groups.get(groupPosition).getCompany_id());
        return childs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder gholder;
        if (convertView == null) {
            gholder = new GroupHolder();
            // Inflated once per recycled view; later calls reuse the holder stored in the tag.
            convertView = View.inflate(context, R.layout.item_shopcar_group, null);
            gholder.cb_check = (CheckBox) convertView.findViewById(R.id.checkbox_group);
            gholder.tv_group_name = (TextView) convertView.findViewById(R.id.group_name);
            gholder.tv_group_edit = (TextView) convertView.findViewById(R.id.edit_group);
            gholder.group_view = convertView.findViewById(R.id.group_view);
            gholder.group_line = convertView.findViewById(R.id.group_line);
            gholder.img = (ImageView) convertView.findViewById(R.id.group_img);

            convertView.setTag(gholder);
        } else {
            gholder = (GroupHolder) convertView.getTag();
        }

        // The first group hides its spacer and divider so there is no gap above the list.
        if (groupPosition == 0) {
            gholder.group_view.setVisibility(View.GONE);
            gholder.group_line.setVisibility(View.GONE);
        } else {
            gholder.group_view.setVisibility(View.VISIBLE);
            gholder.group_line.setVisibility(View.VISIBLE);
        }

        final ShoppingCarParentEntity group = groups.get(groupPosition);
        // Only non-empty logos are loaded; equals is called on the logo, so it must not be null.
        if (!group.getCompany_logo().equals("")) {
            LoadImage(gholder.img, group.getCompany_logo());
        }
        gholder.cb_check.setChecked(group.getCheck());
        gholder.tv_group_name.setText(group.getCompany_name());
        final GroupHolder holder = gholder;
        gholder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.cb_check.setChecked(((CheckBox) view).isChecked());
                // Reports the new group check state; updating the children's flags and refreshing
                // the list is left to the callback.
                checkInterface.checkGroup(groupPosition, ((CheckBox) view).isChecked());//暴露组选接口
            }
        });
        // A tap elsewhere on the group row opens the company screen, passing the company id under
        // the extra "id".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityCompanyNew.class);
                intent.putExtra("id", group.getCompany_id());
                context.startActivity(intent);
            }
        });
        gholder.tv_group_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current label text decides the direction: it flips the group's type flag,
                // and notifyDataSetChanged rebinds every child of the group into the matching
                // layout.
                if (holder.tv_group_edit.getText().equals("编辑")) {
                    holder.tv_group_edit.setText("完成");
                    groups.get(groupPosition).setType(true);
                } else {
                    holder.tv_group_edit.setText("编辑");
                    groups.get(groupPosition).setType(false);
                }
                notifyDataSetChanged();
            }
        });
        // The global edit flag overrides per-group editing by hiding the label.
        if(edit) {
            gholder.tv_group_edit.setVisibility(View.GONE);
        }else {
            gholder.tv_group_edit.setVisibility(View.VISIBLE);
        }
        // The label is always set from the model because a recycled row may still show another
        // group's text.
        if(groups.get(groupPosition).getType()){
            gholder.tv_group_edit.setText("完成");
        }else {
            gholder.tv_group_edit.setText("编辑");
        }
        return convertView;
    }

    //一级列表处使用的缓存类
    private class GroupHolder {
        CheckBox cb_check;
        TextView tv_group_name, tv_group_edit;
        View group_line, group_view;
        ImageView img;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder cholder;
        if (convertView == null) {
            cholder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_shopcar_child, null);
            cholder.cb_check = (CheckBox) convertView.findViewById(R.id.checkbox_child);
            cholder.iv_pic = (ImageView) convertView.findViewById(R.id.img_child);
            cholder.tv_product_name = (TextView) convertView.findViewById(R.id.child_name);
            cholder.tv_product_type = (TextView) convertView.findViewById(R.id.child_type);
            cholder.tv_price = (TextView) convertView.findViewById(R.id.child_price);
            cholder.tv_count = (TextView) convertView.findViewById(R.id.child_count);
            cholder.lin_sub = (LinearLayout) convertView.findViewById(R.id.lin_sub);
            cholder.tv_count_edit = (TextView) convertView.findViewById(R.id.tv_count_edit);
            cholder.lin_add = (RelativeLayout) convertView.findViewById(R.id.lin_add);
            cholder.getTv_product_type_edit = (TextView) convertView.findViewById(R.id.child_edit_type);
            cholder.rel_nomal = (RelativeLayout) convertView.findViewById(R.id.rel_child_nomal);
            cholder.rel_edit = (RelativeLayout) convertView.findViewById(R.id.rel_child_edit);
            cholder.delete = (TextView) convertView.findViewById(R.id.delete);
            cholder.lin_choosetype = (RelativeLayout) convertView.findViewById(R.id.lin_choosetype);
            cholder.lin_child = (LinearLayout) convertView.findViewById(R.id.lin_child);
            convertView.setTag(cholder);
        } else {
            cholder = (ChildHolder) convertView.getTag();
        }

        //此处假设组元素一直都有孩子元素
        final ShoppingCarChildEntity product = (ShoppingCarChildEntity) getChild(groupPosition, childPosition);
        // A long press anywhere on the product row opens the shared delete dialog; returning
        // false, unlike the handler on rel_nomal, does not report the long press as consumed.
        cholder.lin_child.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                dialogdelete.show();
                // The listener is replaced on each long press so the dialog deletes this row's
                // position and subid, not those of an earlier row.
                deleteBinding.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteSingleInterface.deleteSingle(groupPosition, childPosition, product.getSubid());
                        dialogdelete.dismiss();
                    }
                });
                return false;
            }
        });
        LoadImage(cholder.iv_pic, product.getGpic());
        cholder.tv_product_name.setText(product.getGoodname());
        cholder.cb_check.setChecked(product.getCheck());
        // With an empty spec, the spec text stays invisible but keeps its space, while the spec
        // chooser used in edit mode is removed.
        if(product.getSpec_info().equals("")) {
            cholder.tv_product_type.setVisibility(View.INVISIBLE);
            cholder.lin_choosetype.setVisibility(View.GONE);
        }else {
            cholder.lin_choosetype.setVisibility(View.VISIBLE);
            cholder.tv_product_type.setVisibility(View.VISIBLE);
            cholder.tv_product_type.setText(product.getSpec_info());
            cholder.getTv_product_type_edit.setText(product.getSpec_info());
        }
        cholder.tv_price.setText("¥ " + product.getUnitprice());
        cholder.tv_count.setText("×" + product.getNums());
        // getNums returns a String, so it is shown as text rather than taken as a resource id.
        cholder.tv_count_edit.setText(product.getNums());
        // The group's type flag picks which of the two alternate layouts is shown; load-more on
        // the refresh view is also switched on every child bind, so the last bound child decides
        // its state.
        if (groups.get(groupPosition).getType()){
            cholder.rel_nomal.setVisibility(View.GONE);
            cholder.rel_edit.setVisibility(View.VISIBLE);
            fragmentShoppingCartBinding.refresh.setLoadMore(false);
        }else {
            cholder.rel_nomal.setVisibility(View.VISIBLE);
            cholder.rel_edit.setVisibility(View.GONE);
            fragmentShoppingCartBinding.refresh.setLoadMore(true);
        }
        final ChildHolder holder = cholder;
        cholder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.cb_check.setChecked(((CheckBox) view).isChecked());
                // Reports the child check state; recalculating the group checkbox and totals is
                // the callback's job.
                checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) view).isChecked());//暴露子选接口
            }
        });
        cholder.lin_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count cannot go below 1: with nums "1" a toast appears, and with "3"
                // numChange receives 2; the callback must store the new count and refresh the
                // view.
                if (Integer.parseInt(product.getNums()) == 1) {
                    Toast.makeText(context,"不能再少了",Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    int nums = Integer.parseInt(product.getNums()) - 1;
                    modifyCountInterface.numChange(groupPosition, childPosition, holder.tv_count_edit, nums);//暴露增減接口
                }
            }
        });
        cholder.lin_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increase is blocked at stock: nums "5" with stock "5" shows a toast, while nums
                // "4" sends 5; both strings must parse as integers.
                if(Integer.parseInt(product.getNums()) >= Integer.parseInt(product.getStock())) {
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    int nums = Integer.parseInt(product.getNums()) + 1;
                    modifyCountInterface.numChange(groupPosition, childPosition, holder.tv_count_edit, nums);
                }
            }
        });
        // Tapping the count opens the shared dialog preset to this product's count, and its four
        // buttons are rebound to this row on every opening.
        cholder.tv_count_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvCountEdit.setText(product.getNums());
                // Select-all on focus lets typed digits replace the old count.
                binding.tvCountEdit.setSelectAllOnFocus(true);
                dialog.show();
                // Forces the soft keyboard open while the dialog is showing.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                binding.cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                binding.confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty and zero input keep the dialog open with a toast; any other number
                        // goes through result, which clamps it before reporting.
                        if(binding.tvCountEdit.getText().toString().equals("")) {
                            Toast.makeText(context,"数量不能为空",Toast.LENGTH_SHORT).show();
                        }else if(Integer.parseInt(binding.tvCountEdit.getText().toString()) == 0) {
                            Toast.makeText(context,"数量不能0",Toast.LENGTH_SHORT).show();
                        }else{
                            result(groupPosition, childPosition, holder.tv_count_edit, product.getStock(), binding.tvCountEdit.getText().toString());
                            dialog.dismiss();
                        }
                    }
                });
                // The dialog's minus and plus change only the text field; nothing is reported
                // until confirm.
                binding.linSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (binding.tvCountEdit.getText().toString().equals("")) {
                            Toast.makeText(context,"数量不能为空",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Same floor as the row's minus button: "1" stays 1, "4" becomes "3".
                        if (Integer.parseInt(binding.tvCountEdit.getText().toString()) == 1) {
                            Toast.makeText(context,"不能再少了",Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            int nums = Integer.parseInt(binding.tvCountEdit.getText().toString()) - 1;
                            binding.tvCountEdit.setText(""+nums);
                        }
                    }
                });
                binding.linAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (binding.tvCountEdit.getText().toString().equals("")) {
                            Toast.makeText(context,"数量不能为空",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Same ceiling as the row's plus button, checked against the typed value:
                        // with stock 10, "10" shows a toast and "9" becomes "10".
                        if(Integer.parseInt(binding.tvCountEdit.getText().toString()) >= Integer.parseInt(product.getStock())) {
                            Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                            return;
                        }else {
                            int nums = Integer.parseInt(binding.tvCountEdit.getText().toString()) + 1;
                            binding.tvCountEdit.setText(""+nums);
                        }
                    }
                });
            }
        });
        // In the normal layout a tap opens the product detail screen, passing the product's goodid
        // under the extra "id".
        cholder.rel_nomal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ActivityProductDetail.class);
                intent.putExtra("id",product.getGoodid());
                context.startActivity(intent);
            }
        });
        // Same delete flow as the row long press, but returning true marks the long press as
        // consumed.
        cholder.rel_nomal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                dialogdelete.show();
                deleteBinding.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteSingleInterface.deleteSingle(groupPosition, childPosition, product.getSubid());
                        dialogdelete.dismiss();
                    }
                });

                return true;
            }
        });
        // The edit layout's delete button removes the item at once, without the confirmation
        // dialog.
        cholder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSingleInterface.deleteSingle(groupPosition, childPosition, product.getSubid());
            }
        });
        // The spec chooser hands the whole product to the callback, which chooses and applies the
        // new spec.
        cholder.lin_choosetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyTypeInterface.typeChange(groupPosition, childPosition, product);
            }
        });

        return convertView;
    }

    //二级列表中CheckBox的回调接口
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked     子元素选中与否
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    //二级列表中增加减少按钮的回调接口
    public interface ModifyCountInterface {
        /**
         * 增加或减少按钮的点击事件
         *
         * @param groupPosition    组元素位置
         * @param childPosition    子元素位置
         * @param countView    用于展示商品数量的TextView
         * @param nums    修改后的商品数量
         */
        void numChange(int groupPosition, int childPosition, View countView, int nums);
    }

    //二级列表中单条删除的回调接口

    public interface DeleteSingleInterface {
        void deleteSingle(int groupPosition, int childPosition, String subId);
    }

    //修改商品属性的回调接口

    public interface ModifyTypeInterface {
        void typeChange(int groupPosition, int childPosition, ShoppingCarChildEntity product);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves as not selectable; row taps are handled by the listeners set
        // in getChildView.
        return false;
    }

    //第二级列表处使用的缓存类
    private class ChildHolder {
        CheckBox cb_check;
        ImageView iv_pic;
        TextView tv_product_name, tv_product_type, tv_price, tv_count, tv_count_edit,getTv_product_type_edit,delete;
        LinearLayout lin_sub, lin_child;
        /**
         * rel_nomal and rel_edit are the two alternate child layouts, and exactly one is visible
         * after each bind.
         */
        RelativeLayout lin_add,rel_nomal,rel_edit,lin_choosetype;
    }

    //自定义接口，用于回调按钮点击事件
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private DeleteSingleInterface deleteSingleInterface;
    private ModifyTypeInterface modifyTypeInterface;

    /**
     * Creates a new ImageLoad for every image bound, then has it display the url in the view.
     */
    protected void LoadImage(ImageView imageView, String url) {

        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url);

    }

    /**
     * Clamps a typed count to the range 1 to stock before reporting it: with stock 8, "12" shows a
     * toast and sends 8, "5" sends 5, and "-3" shows a toast and sends 1. Both strings must parse
     * as integers.
     */
    private void result(int groupPosition, int childPosition, TextView editText, String total, String num) {
        int nums = Integer.parseInt(num);
        int totals = Integer.parseInt(total);
        Log.e("123", nums + "---" + totals);
        if (nums <= 0) {
            Toast.makeText(context,"不能再少了",Toast.LENGTH_SHORT).show();
            modifyCountInterface.numChange(groupPosition, childPosition, editText, 1);
        } else {
            if (nums > totals) {
                Toast.makeText(context,"库存不足",Toast.LENGTH_SHORT).show();
                modifyCountInterface.numChange(groupPosition, childPosition, editText, totals);
            } else {
                modifyCountInterface.numChange(groupPosition, childPosition, editText, nums);
            }
        }

    }
}
