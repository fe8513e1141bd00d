/*
 * Drives a shopping-cart screen whose rows are grouped by company_id: groups holds one parent
 * entry per company, and children maps each company_id to that company's product rows. Both
 * structures are handed to ShopCarExpandAdapter, which calls back into the check, count, delete
 * and spec-change methods here. Each user action sends an HTTP request tagged with a number, and
 * responseSucceed branches on that tag to update the lists and redraw. Selection totals are
 * recomputed by calculate from the checked child rows, and checkAll keeps the select-all box in
 * step with the group flags. Spec changes go through one reusable bottom dialog: the product's
 * spec list is loaded, ShoppingCarPresenter fills it, and the chosen spec is written back into the
 * row once the server accepts it.
 */
package com.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.ActivityConfirmOrder;
import com.activity.ActivityProduct;
import com.adapter.ShopCarExpandAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.ShoppingCarChildEntity;
import com.entity.ShoppingCarParentEntity;
import com.entity.ShoppingCarTypeEntity;
import com.entity.ShoppingCartEntity;
import com.zalmevan.presenter.ShoppingCarPresenter;
import com.squareup.okhttp.FormEncodingBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.DialogShoppingChangetypeBinding;
import org.obvaren.zgzye.databinding.FragmentShoppingCartBinding;

public class FragmentShoppingCart extends BaseFragment implements IHttpRequest, ShopCarExpandAdapter.CheckInterface, ShopCarExpandAdapter.ModifyCountInterface, ShopCarExpandAdapter.DeleteSingleInterface, ShopCarExpandAdapter.ModifyTypeInterface, ShoppingCarPresenter.CartScreen {
    private FragmentShoppingCartBinding binding = null;
    /**
     * Page number sent to the cart list request. It is reset to 1 on refresh and incremented on
     * each load-more.
     */
    private int page = 1;
    /**
     * True while the current list fetch is a load-more page, so setData and responseSucceed append
     * to the existing lists instead of rebuilding them.
     */
    private boolean flag = false;
    /**
     * Set to the live instance in onActivityCreated, so code reading it before that point sees
     * null or an older instance.
     */
    public static FragmentShoppingCart fragmentshoppingcar;
    private List<ShoppingCarParentEntity> groups = new ArrayList<>();// 组元素数据列表
    private Map<String, List<ShoppingCarChildEntity>> children = new HashMap<>();// 子元素数据列表
    private ShopCarExpandAdapter adapter;
    private ShoppingCartEntity entity = new ShoppingCartEntity();
    /**
     * Sum of unitprice times nums over the checked rows, recomputed from scratch by each calculate
     * call.
     */
    private double totalPrice = 0.00;// 购买的商品总价
    /**
     * Counts checked product rows, not units. Checkout and bulk delete refuse to act while it is
     * zero.
     */
    private int totalCount = 0;// 购买的商品总数量
    /**
     * Row position and requested count saved by numChange, so the type 1 reply updates the same
     * row with the same value.
     */
    private int groupindex = 0, childindex = 0, num = 0;
    /**
     * Comma-joined subids of the checked rows, rebuilt by doDelete and getSubid before each use.
     */
    private String subid = "";
    /**
     * Reused on each getMap call and cleared first, so it only ever holds the current groups.
     */
    private HashMap<String, Boolean> map=new HashMap<>();
    /**
     * The cart entry currently being copied by setData. getChildList reads its products from here.
     */
    private ShoppingCartEntity.ListBean.CartListBean listBean = new ShoppingCartEntity.ListBean.CartListBean();
    private ViewGroup dialogView = null;
    private Dialog dialog = null;
    private DialogShoppingChangetypeBinding dialogBinding = null;
    private ShoppingCarTypeEntity typeentity;
    /**
     * Count view passed in by the adapter in numChange. Its text is only changed after the server
     * accepts the new count.
     */
    private TextView et;
    private ShoppingCarPresenter shoppingCarPresenter;
    /**
     * Row whose spec is being changed, saved in typeChange for changeTypeData after the type 5
     * reply.
     */
    private int spec_groupPosition, spec_childPosition;
    /**
     * Row chosen for single delete. It is set only after the user confirms, then read by the type
     * 3 reply.
     */
    private int delGroupPosition, delChildPosition;
    private List<String> specList = new ArrayList<>();
    private List<Map<String, String>> TagList = new ArrayList<>();
    private List<String> specListName = new ArrayList<>();
    private int TagListIndex = 0;
    /**
     * Details of the spec picked in the dialog. setTagCheckText fills them from the matching
     * spec_list entry, and btnOk and changeTypeData read them.
     */
    private String specid = "", spectitle ="", specimg = "", spec_num = "", specnum = "", specprice ="";
    private ShoppingCarChildEntity shoppingCarChildEntity = null;
    /**
     * Indexes into spec2 (top tags) and spec1 (group tags). Both start at -1 until the user picks
     * a tag.
     */
    public int  tagTopCheckIndex = -1, tagGroupCheckIndex =  -1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopping_cart, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shoppingCarPresenter = new ShoppingCarPresenter(context);
        // Publishes this instance through the static field before the views and the dialog are set
        // up.
        fragmentshoppingcar = this;
        initView();
        initClick();
    }

    private void initView() {
        binding.refresh.setLoadMore(false);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-to-refresh while in edit mode first drops back to normal mode, because
                // the reload rebuilds the adapter and rows from scratch.
                if (binding.editAll.getText().equals("完成")) {
                    binding.editAll.setText("编辑");
                    binding.relNomal.setVisibility(View.VISIBLE);
                    binding.relEdit.setVisibility(View.GONE);
                }
                onRefreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                onLoadMoreRequested();
            }
        });
        // The spec dialog is inflated and bound once here, then reused by every typeChange call.
        // Only its listeners and contents change per row.
        dialogView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_shopping_changetype, null);
        dialogBinding = DataBindingUtil.bind(dialogView);
        // The quantity row stays hidden because a spec change keeps the row's own count, capped by
        // the new stock in the btnOk handler.
        dialogBinding.linCount.setVisibility(View.GONE);//隐藏购物车选择数量布局
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
    }

    private void initClick() {
        binding.btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityProduct.class);
            }
        });
        binding.editAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters edit mode only when the label reads the normal caption and the normal bar
                // is visible. Any other state falls through to restoring normal mode.
                if (binding.editAll.getText().equals("编辑") && binding.relNomal.getVisibility() == View.VISIBLE) {
                    binding.editAll.setText("完成");
                    binding.relNomal.setVisibility(View.GONE);
                    binding.relEdit.setVisibility(View.VISIBLE);
                    // Group type flags and adapter.edit are switched together, so both the group
                    // headers and the child rows redraw in edit form.
                    setParentType(true);
                    adapter.edit = true;
                    adapter.notifyDataSetChanged();
                } else {
                    binding.editAll.setText("编辑");
                    binding.relNomal.setVisibility(View.VISIBLE);
                    binding.relEdit.setVisibility(View.GONE);
                    setParentType(false);
                    adapter.edit = false;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        binding.checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCheckAll();
            }
        });
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // totalCount comes from the last calculate call, so zero means no row is checked.
                if (totalCount == 0) {
                    Toast("请选择要删除的商品");
                } else {
                    //添加一个删除Dialog
                    CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("是否刪除该商品？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            doDelete();
                        }
                    }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                    customDialog.show();
                }
            }
        });
        binding.btnTotalNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalCount == 0) {
                    Toast("请选择要结算的商品");
                } else {
                    Bundle bundle = new Bundle();
                    // The confirm-order screen receives the comma-joined subids of the checked
                    // rows, plus an operate value of "1".
                    bundle.putString("subid",getSubid());
                    bundle.putString("operate","1");
                    StartActivity(ActivityConfirmOrder.class,bundle);
                    //跳转到下订单的页面...
                }


            }
        });
    }
    /**
     * Marks the fetch as a page append before advancing the page, because responseSucceed reads
     * flag to choose between appending and rebuilding.
     */
    public void onLoadMoreRequested() {
        flag = true;
        page++;
        initData(page);

    }

    /**
     * Replaces the lists with new instances instead of clearing them. The old adapter keeps the
     * old lists until responseSucceed builds a new adapter over these.
     */
    public void onRefreshData() {
        if (groups.size() > 0) {
            groups = new ArrayList<>();
        }
        if (children.size() > 0) {
            children = new HashMap<>();
        }
        if (binding.relEdit.getVisibility() == View.VISIBLE) {
            binding.editAll.setText("编辑");
            binding.relNomal.setVisibility(View.VISIBLE);
            binding.relEdit.setVisibility(View.GONE);
        }

        // Resets only the shown totals. The totalCount field itself is not touched here; onResume
        // zeroes it before calling this.
        binding.tvTotalPrice.setText("合计 0");
        binding.btnTotalNumber.setText("结算  (0)");
        if (binding.checkboxAll.isChecked()) {
            binding.checkboxAll.setChecked(false);
        }
        // Load-more is turned back on because a page that returned no cart_list turns it off.
        binding.refresh.setLoadMore(true);
        page = 1;
        flag = false;
        initData(page);
    }

    /**
     * GET request tagged 0. Its reply is parsed into ShoppingCartEntity in the type 0 branch of
     * responseSucceed.
     */
    private void initData(int page) {
        String url = "apps/cart/index?token=" + UserUntil.getToken(context)+"&page=" + page;
        httpGetRequset(this, url, ShoppingCartEntity.class, null, 0);
    }

    /**
     * Sets the group flag, then runs checkChild on each of its rows. Each of those calls
     * recalculates and runs checkAll, so a group of three rows recalculates four times in all.
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        Log(isChecked);
        ShoppingCarParentEntity group = groups.get(groupPosition);
        group.setCheck(isChecked);
        List<ShoppingCarChildEntity> childs = children.get(group.getCompany_id());
        for (int i = 0; i < childs.size(); i++) {
            checkChild(groupPosition, i, isChecked);
        }
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * After setting one row, the group is checked only when every row shares the new state. For
     * example, with two of three rows already checked, checking the third checks the group, and
     * unchecking any one unchecks it.
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        boolean allChildSameState = true;// 判断改组下面的所有子元素是否是同一种状态
        ShoppingCarParentEntity group = groups.get(groupPosition);
        List<ShoppingCarChildEntity> childs = children.get(group.getCompany_id());
        childs.get(childPosition).setCheck(isChecked);
        // 判断改组下面的所有子元素是否是同一种状态
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).getCheck() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setCheck(isChecked);// 如果所有子元素状态相同，那么对应的组元素被设为这种统一状态
        } else {
            group.setCheck(false);// 否则，组元素一律设置为未选中状态
        }

        adapter.notifyDataSetChanged();
        calculate();
        checkAll();// 每次点击子元素时，都要判断当前是否是全选和全不选
    }

    /**
     * The server is asked first. The row's nums and the count view change only in the type 1
     * reply, using the position and count saved here.
     */
    @Override
    public void numChange(int groupPosition, int childPosition, View showCountView, int nums) {
        // An empty group list means the adapter's positions cannot be resolved, so the request is
        // skipped.
        if (groups.size() > 0) {
            ShoppingCarParentEntity group = groups.get(groupPosition);
            List<ShoppingCarChildEntity> childs = children.get(group.getCompany_id());
            ShoppingCarChildEntity child = childs.get(childPosition);
            String url = "apps/cart/updateNum";
            FormEncodingBuilder builder = new FormEncodingBuilder();
            builder.add("token", UserUntil.getToken(context));
            builder.add("id", child.getSubid());
            groupindex = groupPosition;
            childindex = childPosition;
            num = nums;
            builder.add("nums", "" + nums);
            et = (TextView) showCountView;
            Log(child.getSubid() + "-----" + nums);
            httpPostRequset(this, url, builder, null, null, 1);
        }
    }

    /**
     * The checkbox has already toggled when its click listener runs, so isChecked gives the new
     * state. That state is then pushed down through checkGroup to every row.
     */
    private void doCheckAll() {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setCheck(binding.checkboxAll.isChecked());
        }
        for (int i = 0; i < groups.size(); i++) {
            checkGroup(i, binding.checkboxAll.isChecked());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks every group's rows, adding price times quantity for each checked one. For example,
     * checked rows priced "12.5" with nums "2" and "3" with nums "1" give totalCount 2 and
     * totalPrice 28.0, shown as 28.00 with a count of 2.
     */
    private void calculate() {
        totalCount = 0;
        totalPrice = 0.00;

        for (int i = 0; i < groups.size(); i++) {
            ShoppingCarParentEntity group = groups.get(i);
            List<ShoppingCarChildEntity> childs = children.get(group.getCompany_id());
            for (int j = 0; j < childs.size(); j++) {
                ShoppingCarChildEntity product = childs.get(j);
                if (product.getCheck()) {
                    totalCount++;
                    // Both strings must parse as numbers, or parseDouble throws
                    // NumberFormatException.
                    totalPrice += Double.parseDouble(product.getUnitprice()) * Double.parseDouble(product.getNums());
                }
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String decimalBalanceString = decimalFormat.format(totalPrice);
        binding.tvTotalPrice.setText("合计 " + decimalBalanceString);
        binding.btnTotalNumber.setText("结算  (" + totalCount + ")");
    }

    /***
     * 删除操作<br>
     * 1.不要边遍历边删除，容易出现数组越界的情况<br>
     * 2.现将要删除的对象放进相应的列表容器中，待遍历完后，以removeAll的方式进行删除
     */
    protected void doDelete() {
        // The local lists are pruned before the request is sent. The type 2 reply only redraws and
        // resets the select-all box.
        subid = "";
        List<ShoppingCarParentEntity> toBeDeleteGroups = new ArrayList<>();// 待删除的组元素列表
        for (int i = 0; i < groups.size(); i++) {
            ShoppingCarParentEntity group = groups.get(i);
            // A group whose rows are all checked was already flagged by checkChild, so it is
            // queued for removal along with its rows.
            if (group.getCheck()) {
                toBeDeleteGroups.add(group);
            }
            List<ShoppingCarChildEntity> toBeDeleteProducts = new ArrayList<>();// 待删除的子元素列表
            List<ShoppingCarChildEntity> childs = children.get(group.getCompany_id());
            for (int j = 0; j < childs.size(); j++) {
                if (childs.get(j).getCheck()) {
                    toBeDeleteProducts.add(childs.get(j));
                    if (subid.equals("")) {
                        subid = childs.get(j).getSubid();
                    } else {
                        subid = subid + "," + childs.get(j).getSubid();
                    }
                }
            }
            childs.removeAll(toBeDeleteProducts);
        }
        groups.removeAll(toBeDeleteGroups);
        Log(groups.size() + "公司数量");
        Log(children.size() + "产品数量");
        String url = "apps/cart/del";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", subid);
        httpPostRequset(this, url, builder, null, null, 2);
    }

    /***
     * 收集每个组（商家）的选中状态
     */
    private HashMap<String, Boolean> getMap() {
        // Keyed by company_id, so two groups sharing an id collapse into one entry.
        map.clear();
        for(int i=0;i<groups.size();i++){
            map.put(groups.get(i).getCompany_id(),groups.get(i).getCheck());
        }
        return map;
    }

    /***
     * 判断是否都全选<br>
     * 判断条件是所有组元素是否都被选中
     */
    private void checkAll() {
        // Any unchecked group clears select-all. Otherwise the box is checked, which also happens
        // when there are no groups and the map is empty.
        if (getMap().containsValue(false)) {// 有一个条目没被选中
            if (binding.checkboxAll.isChecked()) {
                binding.checkboxAll.setChecked(false);
            }
        } else if (!binding.checkboxAll.isChecked()) {
            binding.checkboxAll.setChecked(true);

        }
    }

    private void setData() {
        // Page append: a company already present gets the new products added to its existing row
        // list, so one company is never shown twice across pages.
        if (flag) {
            for (int i = 0; i < entity.getList().getCart_list().size(); i++) {
                ShoppingCarParentEntity parentEntity = new ShoppingCarParentEntity();
                // This local flag shadows the field and only records whether the company is
                // already in groups.
                Boolean flag = false;
                // listBean must be set before getChildList(i) runs, because that method sizes its
                // loop from entry i but reads the products from listBean.
                listBean = entity.getList().getCart_list().get(i);
                parentEntity.setCheck(false);
                parentEntity.setCompany_id(listBean.getCompany_id());
                parentEntity.setCompany_logo(listBean.getCompany_logo());
                parentEntity.setCompany_name(listBean.getCompany_name());
                for (int j = 0; j < groups.size(); j++) {
                    if (groups.get(j).getCompany_id().equals(parentEntity.getCompany_id())) {
                        flag = true;
                    }
                }
                if (flag) {
                    children.get(listBean.getCompany_id()).addAll(getChildList(i));
                } else {
                    groups.add(parentEntity);
                    children.put(listBean.getCompany_id(), getChildList(i));
                }
            }
        } else {
            // Refresh path: each company becomes a new unchecked group in normal (non-edit) mode.
            // Both lists were emptied by onRefreshData.
            for (int i = 0; i < entity.getList().getCart_list().size(); i++) {
                listBean = entity.getList().getCart_list().get(i);
                ShoppingCarParentEntity parentEntity = new ShoppingCarParentEntity();
                parentEntity.setCheck(false);
                parentEntity.setType(false);
                parentEntity.setCompany_id(listBean.getCompany_id());
                parentEntity.setCompany_logo(listBean.getCompany_logo());
                parentEntity.setCompany_name(listBean.getCompany_name());
                groups.add(parentEntity);
                children.put(listBean.getCompany_id(), getChildList(i));
            }
        }
    }

    /**
     * Copies each product of cart entry i into a fresh child entity that starts unchecked, so
     * every reload starts with nothing selected.
     */
    private List<ShoppingCarChildEntity> getChildList(int i) {
        List<ShoppingCarChildEntity> products = new ArrayList<>();
        for (int j = 0; j < entity.getList().getCart_list().get(i).getProduct_list().size(); j++) {
            ShoppingCarChildEntity product = new ShoppingCarChildEntity();
            product.setCheck(false);
            product.setGoodid(listBean.getProduct_list().get(j).getGoodid());
            product.setGoodname(listBean.getProduct_list().get(j).getGoodname());
            product.setGpic(listBean.getProduct_list().get(j).getGpic());
            product.setNums(listBean.getProduct_list().get(j).getNums());
            product.setSpecid(listBean.getProduct_list().get(j).getSpecid());
            product.setStock(listBean.getProduct_list().get(j).getStock());
            product.setSubid(listBean.getProduct_list().get(j).getSubid());
            product.setUnitprice(listBean.getProduct_list().get(j).getUnitprice());
            product.setSpec_info(listBean.getProduct_list().get(j).getSpec_info());
            products.add(product);
        }
        return products;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the cart reloads from page 1.
        if (!hidden) {
            startLoad(1);
            onRefreshData();
        }
    }

    /**
     * Expands every group after a page append, so the newly added rows are visible without
     * tapping.
     */
    private void refreshAdapter() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            binding.expandlist.expandGroup(i);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the subids of checked rows across all groups in list order. For example, checked
     * rows with subids "7" and "9" give "7,9".
     */
    private String getSubid() {
        subid = "";
        for (int i = 0; i < groups.size(); i++) {
            ShoppingCarParentEntity group = groups.get(i);
            List<ShoppingCarChildEntity> childs = children.get(group.getCompany_id());
            for (int j = 0; j < childs.size(); j++) {
                if (childs.get(j).getCheck()) {
                    if (subid.equals("")) {
                        subid = childs.get(j).getSubid();
                    } else {
                        subid = subid + "," + childs.get(j).getSubid();
                    }
                }
            }
        }
        return subid;
    }
    /**
     * Writes the edit flag onto every group so the adapter can draw group headers in edit or
     * normal form.
     */
    private void setParentType(Boolean type){
        for (int i=0;i<groups.size();i++){
            groups.get(i).setType(type);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startLoad(1);
        // Zeroes the count so checkout and delete stay blocked until rows are checked again after
        // the reload.
        totalCount=0;
        onRefreshData();
    }

    /**
     * Positions are stored only when the user confirms, so a cancelled dialog leaves the previous
     * values in place.
     */
    @Override
    public void deleteSingle(final int groupPosition, final int childPosition, final String id) {
        //添加一个删除Dialog
        CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("是否刪除该商品？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                delGroupPosition = groupPosition;
                delChildPosition = childPosition;
                doDeleteSingle(id);

            }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        customDialog.show();
    }

    /**
     * Uses the same endpoint as bulk delete but with one id. Tag 3 makes the reply remove the row
     * saved in delGroupPosition and delChildPosition.
     */
    private void doDeleteSingle(String id){
        String url = "apps/cart/del";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", id);
        httpPostRequset(this, url, builder, null, null, 3);
    }

    /**
     * Rebinds the dialog buttons on every call so their closures capture this row. It then
     * requests the product's spec list with tag 4, and the type 4 branch fills the dialog.
     */
    @Override
    public void typeChange(int groupPosition, int childPosition, final ShoppingCarChildEntity shoppingCarChildEntity) {
        this.spec_groupPosition = groupPosition;
        this.spec_childPosition = childPosition;
        dialogBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setTagCheckText shows a prompt beginning with this text until every spec
                // dimension has a tag chosen.
                if (dialogBinding.tvType.getText().toString().contains("请选择") ) {
                    Toast("请选择商品属性");
                } else{
                    // The new count is the smaller of the current count and the chosen spec's
                    // stock. For example, nums 5 with stock 3 sends 3, and with stock 8 sends 5.
                    // Choosing the same spec just closes the dialog.
                    int beforenum = Integer.parseInt(shoppingCarChildEntity.getNums());
                    int afternum = Integer.parseInt(specnum);
                    if(specid.equals(shoppingCarChildEntity.getSpecid())){
                        dialog.dismiss();
                    }else if(afternum ==0){
                        Toast("库存不足");
                    }else if(beforenum > afternum){
                        spec_num = ""+afternum;
                        updateTypeHttp(shoppingCarChildEntity.getSubid(),afternum);
                    }else{
                        spec_num = ""+beforenum;
                        updateTypeHttp(shoppingCarChildEntity.getSubid(),beforenum);
                    }
                }
            }
        });
        this.shoppingCarChildEntity = shoppingCarChildEntity;
        String url = "apps/cart/getSpecInfo?token=" + UserUntil.getToken(context) + "&id=" +shoppingCarChildEntity.getGoodid();
        httpGetRequset(this,url,null,null,4);
    }

    /**
     * Sends the spec id chosen in the dialog along with the capped count. Tag 5 applies the change
     * locally once the server accepts it.
     */
    private void updateTypeHttp(String subid,int nums){
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id",subid);
        builder.add("spec_id",specid);
        builder.add("nums",""+nums);
        Log(builder.toString());
        httpPostRequset(this, "apps/cart/updateSpecInfo", builder, null, null, 5);
    }

    /**
     * Runs after the server accepts a spec change. If another row of the same company already has
     * the new specid, the two rows are merged into one with their counts added; otherwise the
     * edited row takes the new spec details and spec_num.
     */
    private void changeTypeData(int groupPosition , int childPosition){
        if(children.get(groups.get(groupPosition).getCompany_id()).size() > 1 ){
            Log("大于一条数据");
            for (int i=0;i<children.get(groups.get(groupPosition).getCompany_id()).size();i++) {
                ShoppingCarChildEntity bean = children.get(groups.get(groupPosition).getCompany_id()).get(i);
                // The edited row still holds its old specid here, and btnOk never sends an
                // unchanged spec, so only another row can match.
                if(children.get(groups.get(groupPosition).getCompany_id()).get(i).getSpecid().equals(specid)){
                    Log("进来了存在相同规格 数据合并");
                    // The merge adds the row's stored nums, not the capped spec_num. For example,
                    // rows with nums 2 and 3 become one row with 5.
                    int num = Integer.parseInt(bean.getNums()) + Integer.parseInt(children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).getNums());
                    // When the match sits before the edited row, the match keeps its own spec
                    // details, takes the sum, and the edited row is removed.
                    if(i < childPosition){
                        bean.setNums(""+num);
                        children.get(groups.get(groupPosition).getCompany_id()).remove(childPosition);
                        adapter.notifyDataSetChanged();
                        return;
                    }else if(i > childPosition){
                        // When the match sits after the edited row, the match is removed first.
                        // This leaves childPosition pointing at the edited row, which then takes
                        // the sum and the new spec details.
                        children.get(groups.get(groupPosition).getCompany_id()).remove(i);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setNums(""+num);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setSpecid(specid);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setSpec_info(spectitle);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setGpic(specimg);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setUnitprice(specprice);
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }

                // Reached only if no row matched by the last index, so the edited row simply takes
                // the new spec and the capped count.
                if(i==children.get(groups.get(groupPosition).getCompany_id()).size() -1){
                    children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setSpecid(specid);
                    children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setSpec_info(spectitle);
                    children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setGpic(specimg);
                    children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setUnitprice(specprice);
                    children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setNums(spec_num);
                    adapter.notifyDataSetChanged();
                }
            }

        }else{
            // With a single item in the group no merge is possible.
            Log("一条数据");
            children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setSpecid(specid);
            children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setSpec_info(spectitle);
            children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setGpic(specimg);
            children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setUnitprice(specprice);
            children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setNums(spec_num);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        if (type == 0) {
            // Every list reply is parsed here, whether it came from a refresh or a load-more.
            entity = JSON.parseObject(s, ShoppingCartEntity.class);
            binding.refresh.finishRefresh();
            binding.refresh.finishRefreshLoadMore();
            // Refresh path: a new adapter is built over the fresh lists with this fragment as
            // every callback, and all groups are expanded.
            if (!flag) {
                if (entity != null && entity.getList().getCart_list() != null) {
                    binding.lin.setVisibility(View.VISIBLE);
                    binding.relCenter.setVisibility(View.GONE);
                    binding.editAll.setVisibility(View.VISIBLE);
                    setData();
                    adapter = new ShopCarExpandAdapter(groups, children, context, binding);
                    adapter.setCheckInterface(this);
                    adapter.setModifyCountInterface(this);
                    adapter.setDeleteSingleInterface(this);
                    adapter.setModifyTypeInterface(this);
                    binding.expandlist.setAdapter(adapter);
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        binding.expandlist.expandGroup(i);
                    }
                } else {
                    binding.lin.setVisibility(View.GONE);
                    binding.relCenter.setVisibility(View.VISIBLE);
                    binding.editAll.setVisibility(View.GONE);
                }
            } else {
                // A page with no cart_list marks the end of the data, so load-more is switched off
                // until the next refresh.
                if (entity.getList().getCart_list() == null) {
                    binding.refresh.setLoadMore(false);
                } else {
                    setData();
                    // Rows appended into a group that was already checked are checked too, so the
                    // group flag stays true to its rows before calculate runs.
                    for (int i = 0; i < groups.size(); i++) {
                        if (groups.get(i).getCheck() == true) {
                            for (int j = 0; j < children.get(groups.get(i).getCompany_id()).size(); j++) {
                                if (children.get(groups.get(i).getCompany_id()).get(j).getCheck() == false) {
                                    children.get(groups.get(i).getCompany_id()).get(j).setCheck(true);
                                }
                            }
                        }
                    }
                    calculate();
                    refreshAdapter();
                }
            }
            stopLoad();
        } else if (type == 1) {
            // Resolves the row from the positions saved by numChange rather than from anything in
            // the reply.
            ShoppingCarParentEntity group = groups.get(groupindex);
            List<ShoppingCarChildEntity> childs = children.get(group.getCompany_id());
            ShoppingCarChildEntity child = childs.get(childindex);
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Only a code of "40000" applies the new count. Any other code just shows the
                // server's hint text and leaves the row unchanged.
                if (jsonObject.getString("code").equals("40000")) {
                    child.setNums("" + num);
                    et.setText("" + num);
                    calculate();
                    Toast(jsonObject.getString("hint"));
                } else {
                    Toast(jsonObject.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (type == 2) {
            // The rows were already removed in doDelete, so success here only resets select-all,
            // updates the view and recomputes totals.
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("code").equals("40000")) {
                    Toast(jsonObject.getString("hint"));
                    if (binding.checkboxAll.isChecked()) {
                        binding.checkboxAll.setChecked(false);
                    }
                    // With no groups left, the list is swapped for the empty-cart view.
                    if (groups.size() == 0) {
                        binding.lin.setVisibility(View.GONE);
                        binding.relCenter.setVisibility(View.VISIBLE);
                        binding.editAll.setVisibility(View.GONE);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    calculate();
                } else {
                    Toast(jsonObject.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if (type==3){
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("code").equals("40000")) {
                    Toast(jsonObject.getString("hint"));
                    // Removes the confirmed row, then drops its company once it has no rows, so no
                    // empty group header remains.
                    children.get(groups.get(delGroupPosition).getCompany_id()).remove(delChildPosition);
                    if(children.get(groups.get(delGroupPosition).getCompany_id()).size()<= 0){
                        groups.remove(delGroupPosition);
                    }
                    adapter.notifyDataSetChanged();
                    calculate();
                    if (groups.size() == 0) {
                        binding.lin.setVisibility(View.GONE);
                        binding.relCenter.setVisibility(View.VISIBLE);
                        binding.editAll.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(type==4){
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("code").equals("40000")) {
                    // The same body is parsed again into the spec entity, and then the row's
                    // current spec is checked against it.
                    typeentity =JSON.parseObject(s, ShoppingCarTypeEntity.class);
                    initTypeData();
                }else{
                    Toast(jsonObject.getString("hint"));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(type==5){
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("code").equals("40000")) {
                    Toast(jsonObject.getString("hint"));
                    // Local rows change only after the server accepts. Totals are recomputed
                    // because the price or count may have changed.
                    changeTypeData(spec_groupPosition,spec_childPosition);
                    calculate();
                    dialog.dismiss();
                }else{
                    Toast(jsonObject.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Every reply type ends any running refresh or load-more animation.
        binding.refresh.finishRefresh();
        binding.refresh.finishRefreshLoadMore();
    }
    /**
     * Displays the spec dialog full width with its animation style, setting the window's y offset
     * to the display height before showing it.
     */
    public void showBuyDialog() {
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.Dialog_animstyle);//设置窗口弹出动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        // 设置显示位置
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.show();
    }

    /**
     * Looks for the row's current specid in the returned spec list. An empty list or no match
     * leads to the notice instead of filling the dialog.
     */
    private void initTypeData() {
        Boolean flag = false;
        for (int i=0;i<typeentity.getList().getSpec_list().size();i++) {
            if(typeentity.getList().getSpec_list().get(i).getSpec_id().equals(shoppingCarChildEntity.getSpecid())){
                flag = true;
                break;
            }else if(i==typeentity.getList().getSpec_list().size()-1){
                flag = false;
            }
        }
        if(flag){
            // startLoad is called before the image load and the presenter fill. The presenter
            // builds the tag views from the spec entity for this row.
            startLoad(1);
            LoadImage(dialogBinding.image, shoppingCarChildEntity.getGpic());
            shoppingCarPresenter.dataProcessing(typeentity,dialogBinding,shoppingCarChildEntity);
        }else{
            Toast("产品参数已改变,请删除购物车产品后重试");
        }
    }
    /**
     * Stores the picked index in spec2 and rebuilds the dialog summary text.
     */
    public void setTagTopCheckIndex(int index){
        this.tagTopCheckIndex = index;
        setTagCheckText();
    }
    /**
     * Stores the picked index in spec1 and rebuilds the dialog summary text.
     */
    public void setTagGroupCheckIndex(int index){
        this.tagGroupCheckIndex = index;
        setTagCheckText();
    }

    /**
     * When spec2 is non-empty, both tag rows must be chosen, and the prompt names whichever
     * dimension is missing. Once both are chosen, the spec_list entry matching both values
     * supplies id, image, price and stock.
     */
    private void setTagCheckText() {
        int specSize = this.typeentity.getList().getSpec_list().size();
        if (typeentity.getList().getSpec2().size() > 0) {
            if (this.dialogBinding.tagGroup.getCheckTags().length > 0 && this.dialogBinding.tagTop.getCheckTags().length == 0) {
                this.dialogBinding.tvType.setText("请选择 " + this.dialogBinding.sducr.getText().toString());
            } else if (this.dialogBinding.tagGroup.getCheckTags().length == 0 && this.dialogBinding.tagTop.getCheckTags().length > 0) {
                this.dialogBinding.tvType.setText("请选择 " + this.dialogBinding.yanse.getText().toString());
            } else if (this.dialogBinding.tagGroup.getCheckTags().length == 0 && this.dialogBinding.tagTop.getCheckTags().length == 0) {
                this.dialogBinding.tvType.setText("请选择 " + this.dialogBinding.yanse.getText().toString() + " " + this.dialogBinding.sducr.getText().toString());
            } else {
                String spec1 = this.typeentity.getList().getSpec1().get(tagGroupCheckIndex).toString();
                String spec2 = this.typeentity.getList().getSpec2().get(tagTopCheckIndex).toString();
                this.dialogBinding.tvType.setText("已选：'" + spec1 + "' '" + spec2 + "'");
                // The title labels are taken from the first spec_list entry, so every entry is
                // taken to share the same dimension titles.
                spectitle = this.typeentity.getList().getSpec_list().get(0).getTitle1()+" : "+ spec1 +this.typeentity.getList().getSpec_list().get(0).getTitle2()+" : "+ spec2;
                // Reset before the search so that a pair with no matching entry leaves an empty id
                // and stock "0", which btnOk reports as out of stock.
                specid = "";
                specnum = "0";
                for (int i = 0; i < specSize; i++) {
                    if (this.typeentity.getList().getSpec_list().get(i).getSpec1().equals(spec1) && this.typeentity.getList().getSpec_list().get(i).getSpec2().equals(spec2)) {
                        specid = this.typeentity.getList().getSpec_list().get(i).getSpec_id();
                        specimg = this.typeentity.getList().getSpec_list().get(i).getImg();
                        this.dialogBinding.tvSize.setText("￥"+this.typeentity.getList().getSpec_list().get(i).getPrice());
                        specprice = this.typeentity.getList().getSpec_list().get(i).getPrice();
                        this.dialogBinding.tvNum.setText("库存：" + this.typeentity.getList().getSpec_list().get(i).getStock());
                        specnum = this.typeentity.getList().getSpec_list().get(i).getStock();
                        LoadImage(this.dialogBinding.image, this.typeentity.getList().getSpec_list().get(i).getImg().toString());
                        this.dialogBinding.image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
            }
        } else {
            // With only one dimension, one group tag is enough. The matching entry's details are
            // copied the same way, and the top tag row is hidden below.
            if (this.dialogBinding.tagGroup.getCheckTags().length > 0) {
                String type = this.typeentity.getList().getSpec1().get(tagGroupCheckIndex).toString();
                this.dialogBinding.tvType.setText("已选：'" + type + "'");
                spectitle = this.typeentity.getList().getSpec_list().get(0).getTitle1()+" ："+type;
                for (int i = 0; i < specSize; i++) {
                    if (this.typeentity.getList().getSpec_list().get(i).getSpec1().equals(type)) {
                        specid = this.typeentity.getList().getSpec_list().get(i).getSpec_id();
                        specimg = this.typeentity.getList().getSpec_list().get(i).getImg();
                        this.dialogBinding.tvSize.setText("￥"+this.typeentity.getList().getSpec_list().get(i).getPrice());
                        specprice = this.typeentity.getList().getSpec_list().get(i).getPrice();
                        this.dialogBinding.tvNum.setText("库存：" + this.typeentity.getList().getSpec_list().get(i).getStock());
                        specnum = this.typeentity.getList().getSpec_list().get(i).getStock();
                        LoadImage(this.dialogBinding.image, this.typeentity.getList().getSpec_list().get(i).getImg().toString());
                        this.dialogBinding.image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
            } else {
                this.dialogBinding.tvType.setText("请选择 " + this.dialogBinding.yanse.getText().toString());
            }
            this.dialogBinding.tagTop.setVisibility(View.GONE);
        }
    }
}
