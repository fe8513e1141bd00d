/*
 * Presents a shopping cart grouped by company in an ExpandableListView. Each group is a
 * ShoppingCarParentEntity, and its products are looked up in the children map by the group's
 * company id. A group's type flag acts as its edit mode: it switches that group's product rows
 * between a normal layout and an edit layout, and it toggles load-more on the host screen's
 * refresh view. Checking, count changes, spec changes and deletes are passed to four callback
 * interfaces that the host sets; the row listeners call these directly, so the host must set them
 * before the user taps a row. Two dialogs are built once and shared by every row, one to confirm a
 * delete and one to enter a count, and each time one opens its buttons are rebound to the row that
 * opened it.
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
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
import org.obvaren.zgzye.databinding.ActivityShoppingCarBinding;
import org.obvaren.zgzye.databinding.DialogChangeNumBinding;
import org.obvaren.zgzye.databinding.DialogLongclickDeleteBinding;

public class ShopCarExpandsAdapter extends BaseExpandableListAdapter {

	/**
	 * Binding for the shared count-entry dialog; the dialog's text field and buttons are reached
	 * through it and rebound on every open.
	 */
	private DialogChangeNumBinding binding=null;
	private Dialog dialog = null;
	private List<ShoppingCarParentEntity> groups;
	/**
	 * Product lists keyed by company id; every group's company id needs an entry here, because
	 * getChildrenCount and getChild use the looked-up list directly.
	 */
	private Map<String, List<ShoppingCarChildEntity>> children;
	private CheckInterface checkInterface;
	private Dialog dialogdelete=null;
	private ModifyTypeInterface modifyTypeInterface;
	private ModifyCountInterface modifyCountInterface;
	private DeleteSingleInterface deleteSingleInterface;
	private Context context;
	private View dialogviewdelete = null;
	private View dialogview = null;
	private ActivityShoppingCarBinding fragmentShoppingCartBinding=null;
	/**
	 * When true, every group row hides its edit/done toggle; it is read on each group bind, so the
	 * host must refresh the list after changing it.
	 */
	public Boolean edit = false;
	private DialogLongclickDeleteBinding deleteBinding= null;
	/**
	 * Inflates and binds both dialog layouts once so each row reuses them. The count dialog is
	 * sized to the screen width minus 150 px (for example, 1080 becomes 930), wraps its height,
	 * sits 10 px from its gravity position, and stays open on outside touches.
	 */
	public ShopCarExpandsAdapter(List<ShoppingCarParentEntity> groups,Map<String, List<ShoppingCarChildEntity>> children,
                                 Context context,ActivityShoppingCarBinding shoppingCartBinding) {
		super();
		this.groups = groups;
		this.children = children;
		this.context = context;
		fragmentShoppingCartBinding=shoppingCartBinding;
		dialogviewdelete = LayoutInflater.from(context).inflate(R.layout.dialog_longclick_delete, null);
		deleteBinding=DataBindingUtil.bind(dialogviewdelete);
		dialogdelete = new AlertDialog.Builder(context).setView(dialogviewdelete).create();
		Window dialogWindow = dialogdelete.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_change_num, null);
		binding=DataBindingUtil.bind(dialogview);
		dialog = new AlertDialog.Builder(context).setView(dialogview).create();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = CommonUntil.getScreenWidth(context) - 150;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		p.y = 10;
		dialog.getWindow().setAttributes(p);
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Called after the tapped checkbox has already been set in the view; the host is expected to
	 * update the entities and refresh the list.
	 */
	public interface CheckInterface {
		void checkGroup(int groupPosition, boolean isChecked);

		void checkChild(int groupPosition, int childPosition, boolean isChecked);

	}

	public interface ModifyTypeInterface {
		void typeChange(int groupPosition, int childPosition, ShoppingCarChildEntity product);
	}

	public interface ModifyCountInterface {
		/**
		 * Receives the row's count view and a new count that the adapter has already
		 * range-checked; the adapter does not change the product itself.
		 */
		void numChange(int groupPosition, int childPosition, View showCountView, int n);
	}

	public interface DeleteSingleInterface {
		/**
		 * subid identifies the cart entry to remove, alongside its positions.
		 */
		void deleteSingle(int groupPosition, int childPosition,String subid);
	}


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
		// The group's company id selects its product list in the children map.
		String groupId = groups.get(groupPosition).getCompany_id();
		return children.get(groupId).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<ShoppingCarChildEntity> childs = children.get(groups.get(groupPosition).getCompany_id());
		return childs.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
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
		final GroupHolder holder;
		// Holder pattern: views are found once per inflated row and cached in its tag for recycled
		// rows.
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = View.inflate(context, R.layout.item_shopcar_group, null);
			holder.cb_check = (CheckBox) convertView.findViewById(R.id.checkbox_group);
			holder.tv_group_name = (TextView) convertView.findViewById(R.id.group_name);
			holder.tv_group_edit =(TextView) convertView.findViewById(R.id.edit_group);
			holder.group_view=convertView.findViewById(R.id.group_view);
			holder.group_line=convertView.findViewById(R.id.group_line);
			holder.img=(ImageView) convertView.findViewById(R.id.group_img);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		// The first group hides its spacer and divider, so the list starts with no gap above it.
		if(groupPosition==0){
			holder.group_view.setVisibility(View.GONE);
			holder.group_line.setVisibility(View.GONE);
		}else{
			holder.group_view.setVisibility(View.VISIBLE);
			holder.group_line.setVisibility(View.VISIBLE);
		}
		final ShoppingCarParentEntity group = groups.get(groupPosition);
		// The logo is requested only when the entity has a non-empty URL.
		if(!group.getCompany_logo().equals("")){
			LoadImage(holder.img,group.getCompany_logo());
		}
		holder.cb_check.setChecked(group.getCheck());
		holder.tv_group_name.setText(group.getCompany_name());
		final GroupHolder holder1 = holder;
		// Listeners are reattached on each bind because recycled rows must capture the current
		// groupPosition and group.
		holder.cb_check.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				holder1.cb_check.setChecked(((CheckBox) v).isChecked());
				checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());
			}
		});
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ActivityCompanyNew.class);
				intent.putExtra("id",group.getCompany_id());
				context.startActivity(intent);
			}
		});
		holder.tv_group_edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The direction of the toggle is read from the label's current text. It stores the
				// result in the group's type flag and calls notifyDataSetChanged, so child rows
				// re-render in the matching layout.
				if(holder1.tv_group_edit.getText().equals("编辑")){
					holder1.tv_group_edit.setText("完成");
					groups.get(groupPosition).setType(true);
				}else{
					holder1.tv_group_edit.setText("编辑");
					groups.get(groupPosition).setType(false);
				}
				notifyDataSetChanged();
			}
		});
		if(edit){
			holder.tv_group_edit.setVisibility(View.GONE);
		}else{
			holder.tv_group_edit.setVisibility(View.VISIBLE);
		}
		// The label is reset from the model rather than kept in the view, because a recycled row
		// may still show another group's text.
		if(groups.get(groupPosition).getType()){
			holder.tv_group_edit.setText("完成");
		}else{
			holder.tv_group_edit.setText("编辑");
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = View.inflate(context, R.layout.item_shopcar_child, null);
			holder.cb_check = (CheckBox) convertView.findViewById(R.id.checkbox_child);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.img_child);
			holder.tv_product_name = (TextView) convertView.findViewById(R.id.child_name);
			holder.tv_product_type = (TextView) convertView.findViewById(R.id.child_type);
			holder.tv_price = (TextView) convertView.findViewById(R.id.child_price);
			holder.tv_count = (TextView) convertView.findViewById(R.id.child_count);
			holder.lin_sub = (LinearLayout) convertView.findViewById(R.id.lin_sub);
			holder.tv_count_edit = (TextView) convertView.findViewById(R.id.tv_count_edit);
			holder.lin_add = (RelativeLayout) convertView.findViewById(R.id.lin_add);
			holder.getTv_product_type_edit = (TextView) convertView.findViewById(R.id.child_edit_type);
			holder.rel_nomal=(RelativeLayout) convertView.findViewById(R.id.rel_child_nomal);
			holder.rel_edit=(RelativeLayout) convertView.findViewById(R.id.rel_child_edit);
			holder.delete=(TextView) convertView.findViewById(R.id.delete);
			holder.lin_choosetype=(RelativeLayout) convertView.findViewById(R.id.lin_choosetype);
			holder.lin_child=(LinearLayout) convertView.findViewById(R.id.lin_child);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		final ShoppingCarChildEntity product = (ShoppingCarChildEntity) getChild(groupPosition, childPosition);
		// A long press on the whole row opens the shared delete dialog and points its delete
		// button at this row; unlike the normal-layout handler below, this one returns false.
		holder.lin_child.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				dialogdelete.show();
				deleteBinding.delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteSingleInterface.deleteSingle(groupPosition, childPosition,product.getSubid());
						dialogdelete.dismiss();
					}
				});
				return false;
			}
		});
		LoadImage(holder.iv_pic,product.getGpic());
		holder.tv_product_name.setText(product.getGoodname());
		holder.cb_check.setChecked(product.getCheck());
		// With an empty spec, the type text becomes INVISIBLE (it keeps its space) and the spec
		// chooser is removed with GONE.
		if(product.getSpec_info().equals("")){
			holder.tv_product_type.setVisibility(View.INVISIBLE);
			holder.lin_choosetype.setVisibility(View.GONE);
		}else{
			holder.lin_choosetype.setVisibility(View.VISIBLE);
			holder.tv_product_type.setVisibility(View.VISIBLE);
			holder.tv_product_type.setText(product.getSpec_info());
			holder.getTv_product_type_edit.setText(product.getSpec_info());
		}
		holder.tv_price.setText("¥ "+  product.getUnitprice());
		holder.tv_count.setText("×"+product.getNums());
		holder.tv_count_edit.setText(product.getNums());
		// Edit mode shows the edit layout and turns load-more off on the host's refresh view.
		// Every child bind sets this, so the value comes from whichever child row was bound last.
		if(groups.get(groupPosition).getType()){
			holder.rel_nomal.setVisibility(View.GONE);
			holder.rel_edit.setVisibility(View.VISIBLE);
			fragmentShoppingCartBinding.refresh.setLoadMore(false);
		}else{
			holder.rel_nomal.setVisibility(View.VISIBLE);
			holder.rel_edit.setVisibility(View.GONE);
			fragmentShoppingCartBinding.refresh.setLoadMore(true);
		}
		final ChildHolder holder1 = holder;
		holder.cb_check.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				holder1.cb_check.setChecked(((CheckBox) v).isChecked());
				checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
			}
		});
		holder.lin_sub.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Decrement stops at 1. For example, nums "3" calls numChange with 2, and the row
				// shows the new count only once the host updates it.
				if (Integer.parseInt(product.getNums()) == 1) {
					Toast.makeText(context, "不能再少了", Toast.LENGTH_SHORT).show();
				} else {
					int n=Integer.parseInt(product.getNums()) - 1;
					modifyCountInterface.numChange(groupPosition, childPosition, holder1.tv_count_edit, n);
				}
			}
		});
		holder.lin_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Increment is capped by stock. For example, nums 5 with stock 5 shows the stock
				// toast, while nums 4 sends 5.
				if (Integer.parseInt(product.getNums()) >=Integer.parseInt(product.getStock())) {
					Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
				} else {
					int n = Integer.parseInt(product.getNums()) + 1;
					modifyCountInterface.numChange(groupPosition, childPosition, holder1.tv_count_edit, n);
				}
			}
		});
		holder.tv_count_edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Seeds the dialog with the current count and selects all of it for overwriting.
				// The soft keyboard is forced visible, and each button is rebound so it acts on
				// this row's product and positions.
				binding.tvCountEdit.setText(product.getNums());
				binding.tvCountEdit.setSelectAllOnFocus(true);
				dialog.show();
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				binding.cancle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				binding.confirm.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Empty and zero entries are rejected here; any other number goes to
						// result, which clamps it into range before notifying the host.
						if(binding.tvCountEdit.getText().toString().equals("")){
							Toast.makeText(context, "数量不能为空", Toast.LENGTH_SHORT).show();
						}else if(Integer.parseInt(binding.tvCountEdit.getText().toString())==0){
							Toast.makeText(context, "数量不能0", Toast.LENGTH_SHORT).show();
						}else{
							result(groupPosition,childPosition,holder1.tv_count_edit,product.getStock(),binding.tvCountEdit.getText().toString());
							dialog.dismiss();
						}
					}
				});
				// The dialog's minus and plus only change the dialog's text, with the same lower
				// bound of 1 and stock cap as the row buttons; nothing reaches the host until
				// confirm.
				binding.linSub.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (binding.tvCountEdit.getText().toString().equals("")) {
							Toast.makeText(context, "数量不能为空", Toast.LENGTH_SHORT).show();
						} else if (Integer.parseInt(binding.tvCountEdit.getText().toString()) == 1) {
							Toast.makeText(context, "不能再少了", Toast.LENGTH_SHORT).show();
						} else {
							int n=Integer.parseInt(binding.tvCountEdit.getText().toString()) - 1;
							binding.tvCountEdit.setText(n+"");
						}
					}
				});
				binding.linAdd.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (binding.tvCountEdit.getText().toString().equals("")) {
							Toast.makeText(context, "数量不能为空", Toast.LENGTH_SHORT).show();
						} else if (Integer.parseInt(binding.tvCountEdit.getText().toString()) >=Integer.parseInt(product.getStock())) {
							Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
						} else {
							int n = Integer.parseInt(binding.tvCountEdit.getText().toString()) + 1;
							binding.tvCountEdit.setText(n+"");
						}
					}
				});
			}
		});
		holder.rel_nomal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the normal layout opens the product detail screen, keyed by goodid.
				Intent intent = new Intent(context, ActivityProductDetail.class);
				intent.putExtra("id",product.getGoodid());
				context.startActivity(intent);
			}
		});
		holder.rel_nomal.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				dialogdelete.show();
				deleteBinding.delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteSingleInterface.deleteSingle(groupPosition, childPosition,product.getSubid());
						dialogdelete.dismiss();
					}
				});
				// Returning true consumes the long press, so the detail-screen click does not also
				// fire.
				return true;
			}
		});
		holder.delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The edit layout's delete button calls the host directly, without the
				// confirmation dialog.
				deleteSingleInterface.deleteSingle(groupPosition, childPosition,product.getSubid());
			}
		});
		holder.lin_choosetype.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				modifyTypeInterface.typeChange(groupPosition, childPosition, product);
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable; rows react only through their own listeners.
		return false;
	}

	private class GroupHolder {
		CheckBox cb_check;
		ImageView img;
		TextView tv_group_name;
		TextView tv_group_edit;
		View group_view;
		View group_line;
	}

	private class ChildHolder {
		CheckBox cb_check;
		ImageView iv_pic;
		TextView tv_product_name;
		TextView tv_product_type;
		TextView tv_price;
		TextView tv_count;
		LinearLayout lin_sub;
		TextView tv_count_edit;
		RelativeLayout lin_add;
		TextView getTv_product_type_edit;
		RelativeLayout rel_nomal;
		RelativeLayout rel_edit;
		TextView delete;
		RelativeLayout lin_choosetype;
		LinearLayout lin_child;
	}
	
	protected void LoadImage(ImageView imageView,String url) {
		// A new ImageLoad is created for each image request.
		ImageLoad imageLoad=new ImageLoad(context);
		imageLoad.displayImage(imageView,url);
	}
	/**
	 * Clamps a typed count into the range 1 to stock before passing it to numChange. For example,
	 * with stock 8, typing 12 shows the stock toast and sends 8, typing 3 sends 3, and anything at
	 * or below 0 sends 1.
	 */
	private void result(final int groupPosition, final int childPosition, final TextView editText,String total,String num){
		int nums=Integer.parseInt(num);
		int totals=Integer.parseInt(total);
		Log.e("123",nums+"---"+totals);
		if(nums<=0){
			Toast.makeText(context, "不能再少了", Toast.LENGTH_SHORT).show();
			modifyCountInterface.numChange(groupPosition, childPosition,editText, 1);
		}else if(nums>totals){
			Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
			modifyCountInterface.numChange(groupPosition, childPosition,editText,totals);
		}else{
			modifyCountInterface.numChange(groupPosition, childPosition,editText, nums);
		}
	}
}
