/*
 * Shows the user's cart as an expandable list with one group per company and that company's
 * product lines as children, and keeps it in step with the server. A refresh or load-more calls
 * initData, whose tag 0 response is parsed in responseSucceed. setData then fills groups and
 * children, a map keyed by company id that the adapter reads directly. Adapter callbacks for
 * checking, count changes, single delete and spec change save the row positions in fields before
 * posting a request. Each response tag reads those fields back, so they refer to the latest
 * request of that kind. After each change to selection or contents, calculate recomputes the
 * bottom-bar total and count from the checked lines.
 */
package com.activity;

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

import com.adapter.ShopCarExpandsAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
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
import org.obvaren.zgzye.databinding.ActivityShoppingCarBinding;
import org.obvaren.zgzye.databinding.DialogShoppingChangetypeBinding;

/**
 * Receives row events from ShopCarExpandsAdapter through its four callback interfaces, and
 * receives every HTTP reply through IHttpRequest.responseSucceed, which branches on the integer
 * tag passed with each request.
 */
public class ActivityShoppingCar extends BaseActivity implements IHttpRequest,
        ShopCarExpandsAdapter.CheckInterface, ShopCarExpandsAdapter.ModifyCountInterface, ShopCarExpandsAdapter.DeleteSingleInterface, ShopCarExpandsAdapter.ModifyTypeInterface, ShoppingCarPresenter.CartScreen {
    private ActivityShoppingCarBinding binding = null;
    private ShopCarExpandsAdapter adapter;
    /**
     * Page number of the cart list. onRefreshData resets it to 1 and onLoadMoreRequested
     * increments it before each further request.
     */
    private int page = 1;
    /**
     * True while the latest list request is a load-more. setData and the tag 0 branch read it to
     * choose between appending to the current lists and building them again.
     */
    private boolean flag = false;
    /**
     * Groups in display order, one entry per company. Each entry's check flag is kept in step with
     * its children by checkChild.
     */
    private List<ShoppingCarParentEntity> groups = new ArrayList<>();
    /**
     * Company id to that company's product lines. It is handed to the adapter by reference, so
     * removing or changing entries here changes what the list shows after notifyDataSetChanged.
     */
    private Map<String, List<ShoppingCarChildEntity>> children = new HashMap<>();
    /**
     * Public static reference to the running cart screen, assigned in onCreate.
     */
    public static ActivityShoppingCar fragmentshoppingcar;
    private ShoppingCarPresenter shoppingCarPresenter;

    /**
     * Both totals are rebuilt from scratch in calculate. totalCount counts checked lines, not
     * units, and the delete and checkout buttons refuse to act when it is 0.
     */
    private double totalPrice = 0.00;
    private int totalCount = 0;

    /**
     * Group index, child index and requested quantity saved by numChange. The tag 1 response
     * applies the quantity to that row and to et only after the server accepts it.
     */
    private int groupindex = 0;
    private int childindex = 0;
    private int num = 0;
    /**
     * Comma-separated subids of the checked lines, rebuilt by doDelete and getSubid.
     */
    private String subid = "";
    /**
     * Reused by getMap, which clears it on every call, so its contents only reflect the last
     * checkAll.
     */
    private HashMap<String, Boolean> map = new HashMap<String, Boolean>();
    private TextView et;

    /**
     * Last parsed cart page. setData and getChildList read their product data from it.
     */
    private ShoppingCartEntity entity = new ShoppingCartEntity();
    /**
     * The company entry currently being copied in setData. getChildList reads product fields from
     * it, so it must point at the same entry as the index passed to getChildList.
     */
    private ShoppingCartEntity.ListBean.CartListBean listBean = new ShoppingCartEntity.ListBean.CartListBean();
    //编辑弹窗
    private ViewGroup dialogView = null;
    /**
     * Created once in initView and reused for every spec change. typeChange replaces its button
     * listeners on each call.
     */
    private Dialog dialog = null;
    private DialogShoppingChangetypeBinding dialogBinding = null;
    /**
     * Spec data for the product being edited, parsed from the tag 4 response and read by
     * setTagCheckText.
     */
    private ShoppingCarTypeEntity typeentity;
    private List<String> specList = new ArrayList<>();//初始化所有规格种类
    private List<Map<String, String>> TagList = new ArrayList<>();//设置规格种类下分列表数据
    private List<String> specListName = new ArrayList<>();
    private int TagListIndex = 0;//规格种类下分列表数据长度
    private String specid = "";//选中规格下的规格id
    private String spectitle = "";//选中规格拼接
    private String specimg = "";//选中规格对应的规格图片
    private String spec_num = "";//选中规格对应的产品数量
    private String specnum = "";//选中规格对应的库存数量
    private String specprice = "";//选中规格对应的价格
    private ShoppingCarChildEntity shoppingCarChildEntity = null;//记录点击编辑的商品

    /**
     * Row positions for the spec change (read by the tag 5 branch) and for the single delete (read
     * by the tag 3 branch).
     */
    private int spec_groupPosition;
    private int delGroupPosition, delChildPosition;
    private int spec_childPosition;

    /**
     * Both start at -1 and are set through the public setters. setTagCheckText uses them as list
     * indexes only once the matching tag group reports a checked tag.
     */
    public int tagTopCheckIndex = -1;//没商品个数可选规格（上面）索引值
    public int tagGroupCheckIndex = -1;//对应规格（下面） 索引值


    /**
     * The order matters. The binding must exist before the presenter, initView and the list
     * request touch its views, and initView must install the refresh listener and the dialog
     * before data or edits arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping_car);
        shoppingCarPresenter = new ShoppingCarPresenter(context);
        fragmentshoppingcar = this;
        initToolBar(binding.bar, "购物车");
        // startLoad runs before the first request. The tag 0 branch of responseSucceed calls
        // stopLoad when the list arrives.
        startLoad(1);
        totalCount = 0;
        initView();
        onRefreshData();
        initClick();
    }

    /**
     * Wires pull-to-refresh and builds the spec-change dialog that typeChange later fills.
     */
    private void initView() {
        // Load-more starts off here. onRefreshData turns it back on right after, and an empty
        // later page turns it off again.
        binding.refresh.setLoadMore(false);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-to-refresh while in edit mode first puts the bottom bar back to normal,
                // so the rebuilt list, whose rows all start unchecked and out of edit mode,
                // matches the bar.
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
        // Inflated with no parent, then bound through data binding so the dialog's views can be
        // reached as fields.
        dialogView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_shopping_changetype, null);
        dialogBinding = DataBindingUtil.bind(dialogView);
        // The quantity row stays hidden. The quantity after a spec change is derived in the OK
        // handler instead.
        dialogBinding.linCount.setVisibility(View.GONE);//隐藏数量选项
        // The dialog fills the screen width and sizes its height to its content.
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initClick() {
        binding.icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The empty-cart button opens the product list and closes the cart.
        binding.btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityProduct.class);
                finish();
            }
        });
        // Toggles between the normal bar (total and checkout) and the edit bar (delete). Each
        // group's type flag and adapter.edit are set to match, so the adapter can draw the edit
        // state. Any label other than the edit one, including the done one, falls to the else
        // branch and leaves edit mode.
        binding.editAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.editAll.getText().equals("编辑") && binding.relNomal.getVisibility() == View.VISIBLE) {
                    binding.editAll.setText("完成");
                    binding.relNomal.setVisibility(View.GONE);
                    binding.relEdit.setVisibility(View.VISIBLE);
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
        // totalCount comes from the last calculate. A value of 0 means nothing is checked, so no
        // confirm dialog is shown.
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalCount == 0) {
                    Toast("请选择要删除的商品");
                } else {
                    // The confirm label is wired to the negative button and runs doDelete. The
                    // cancel label only dismisses the dialog.
                    CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("是否刪除该商品？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    doDelete();
                                }
                            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    customDialog.show();
                }
            }
        });

        // Checkout passes the comma-joined subids of the checked lines and operate "1" to the
        // order confirmation screen.
        binding.btnTotalNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalCount == 0) {
                    Toast("请选择要结算的商品");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("subid", getSubid());
                    bundle.putString("operate", "1");
                    StartActivity(ActivityConfirmOrder.class, bundle);

                }
            }
        });

    }

    /**
     * Sets flag before the request so the response is appended rather than replacing the list. For
     * example, after the first page, page goes from 1 to 2.
     */
    public void onLoadMoreRequested() {
        flag = true;
        page++;
        initData(page);
    }

    /**
     * Replaces groups and children with new objects instead of clearing them. The adapter built
     * for the previous response keeps its own references until the tag 0 branch builds a new
     * adapter over the new lists.
     */
    public void onRefreshData() {
        if (groups.size() > 0) {
            groups = new ArrayList<>();
        }
        if (children.size() > 0) {
            children = new HashMap<>();
        }
        // Leaves edit mode and zeroes the bar text and select-all box, because every row in the
        // rebuilt list starts unchecked.
        if (binding.relEdit.getVisibility() == View.VISIBLE) {
            binding.editAll.setText("编辑");
            binding.relNomal.setVisibility(View.VISIBLE);
            binding.relEdit.setVisibility(View.GONE);
        }
        binding.tvTotalPrice.setText("合计 0");
        binding.btnTotalNumber.setText("结算  (0)");
        if (binding.checkboxAll.isChecked()) {
            binding.checkboxAll.setChecked(false);
        }
        // Re-enables load-more, which a previous empty page may have switched off.
        binding.refresh.setLoadMore(true);
        page = 1;
        flag = false;
        initData(page);
    }

    private void initData(int page) {
        // Sends the token and the page number in the query string.
        String url = "apps/cart/index?token=" + UserUntil.getToken(context) + "&page=" + page;
        // Tag 0 sends the reply to the list-loading branch of responseSucceed.
        httpGetRequset(this, url, ShoppingCartEntity.class, null, 0);
    }

    /**
     * Checks or unchecks every child through checkChild, which also resets the group flag. For a
     * group of three children checked with true, the flag is false after the first and second
     * calls because the children still differ, and true after the third. The recalculation runs
     * once per child and once more at the end.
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
     * The group flag ends up equal to isChecked only when every child now has that state, and
     * false otherwise. So a group is checked exactly when all its children are. Afterwards
     * calculate refreshes the totals and checkAll syncs the select-all box.
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        boolean allChildSameState = true;
        ShoppingCarParentEntity group = groups.get(groupPosition);
        List<ShoppingCarChildEntity> childs = children.get(group.getCompany_id());
        childs.get(childPosition).setCheck(isChecked);
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).getCheck() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setCheck(isChecked);
        } else {
            group.setCheck(false);
        }
        adapter.notifyDataSetChanged();
        calculate();
        checkAll();
    }

    @Override
    public void numChange(int groupPosition, int childPosition, View showCountView, int nums) {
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
            builder.add("nums", nums + "");
            // The adapter's count view is kept so the tag 1 branch can write the accepted number
            // into it.
            et = (TextView) showCountView;
            Log(child.getSubid() + "-----" + nums);
            httpPostRequset(this, url, builder, null, null, 1);
        }
    }

    /**
     * Runs after the click has already toggled the box, so isChecked is the new state. The first
     * loop sets the group flags. The second cascades that state to every child and recalculates
     * through checkGroup.
     */
    private void doCheckAll() {
        int i;
        for (i = 0; i < groups.size(); i++) {
            groups.get(i).setCheck(binding.checkboxAll.isChecked());
        }
        for (i = 0; i < groups.size(); i++) {
            checkGroup(i, binding.checkboxAll.isChecked());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sums unit price times count over checked lines. For example, lines "12.50" × "2" and "3" ×
     * "1" give totalPrice 28.00 and totalCount 2, shown as "合计 28.00" and "结算  (2)". A null or
     * non-numeric price or count makes Double.parseDouble throw.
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
                    totalPrice += Double.parseDouble(product.getUnitprice()) * Double.parseDouble(product.getNums());
                }
            }
        }
        // The pattern always prints two decimals with at least one integer digit. For example, 5
        // prints as "5.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String decimalBalanceString = decimalFormat.format(totalPrice);
        binding.tvTotalPrice.setText("合计 " + decimalBalanceString);
        binding.btnTotalNumber.setText("结算  (" + totalCount + ")");
    }

    /**
     * Removes the checked lines from the local lists before posting the delete, so the rows
     * disappear before the tag 2 reply arrives. The request sends every removed subid joined by
     * commas. For example, checked subids 7 and 9 send id "7,9".
     */
    protected void doDelete() {
        subid = "";
        List<ShoppingCarParentEntity> toBeDeleteGroups = new ArrayList();                //待删除的组元素列表
        List<ShoppingCarChildEntity> toBeDeleteProducts = new ArrayList<>();    //待删除的子元素列表只要是组下面的子元素全选了，那么这个组也要删除
        for (int i = 0; i < groups.size(); i++) {
            ShoppingCarParentEntity group = groups.get(i);
            // A group is dropped only when its own flag is set. checkChild sets that flag only
            // when every child in the group is checked.
            if (group.getCheck()) {
                toBeDeleteGroups.add(group);
            }
            // A fresh list for each group, so removeAll drops only that group's checked lines.
            toBeDeleteProducts = new ArrayList<>();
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
        // Groups are removed after the loop so the indexes used while iterating stay valid. The
        // removed groups' entries stay in children.
        groups.removeAll(toBeDeleteGroups);
        Log(groups.size() + "公司数量");
        Log(children.size() + "产品数量");
        String url = "apps/cart/del";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", subid);
        httpPostRequset(this, url, builder, null, null, 2);
    }

    /**
     * Maps each company id to its group's check flag. If two groups share a company id, they
     * collapse to one key and the later group's flag wins.
     */
    private HashMap<String, Boolean> getMap() {
        map.clear();
        for (int i = 0; i < groups.size(); i++) {
            map.put(groups.get(i).getCompany_id(), groups.get(i).getCheck());
        }
        return map;
    }

    /**
     * Checks select-all when no group is unchecked, and unchecks it otherwise. With no groups the
     * map holds no false value, so the box ends up checked. setChecked is called only when the
     * state actually changes.
     */
    private void checkAll() {
        if (getMap().containsValue(false)) {
            if (binding.checkboxAll.isChecked()) {
                binding.checkboxAll.setChecked(false);
            }
        } else {
            if (!binding.checkboxAll.isChecked()) {
                binding.checkboxAll.setChecked(true);
            }
        }
    }

    /**
     * In load-more mode, a company already present gets the page's products appended to its
     * existing child list, and new companies become new groups. For example, page 2 repeating
     * company A extends children.get(A) rather than adding a second A group. Otherwise every entry
     * is added as a new, unchecked, non-edit group.
     */
    private void setData() {
        if (flag) {
            for (int i = 0; i < entity.getList().getCart_list().size(); i++) {
                ShoppingCarParentEntity parentEntity = new ShoppingCarParentEntity();
                // This local shadows the field flag. The field was already read in the if above.
                Boolean flag = false;
                // listBean must be assigned before getChildList(i) because getChildList copies
                // product fields from listBean.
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
            // First page. If two entries share a company id, two groups are added and the second
            // put replaces the first entry's child list.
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
     * Takes the loop bound from entry i of entity but copies fields from listBean, so callers set
     * listBean to that same entry first. Every copied line starts unchecked.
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

    /**
     * Expands every group, including groups that load-more just appended, then redraws.
     */
    private void refreshAdapter() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            binding.expandlist.expandGroup(i);// 关键步骤1,初始化时,将ExpandableListView以展开的方式显示
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins the subids of checked lines in group order, then child order. For example, "3,8" for
     * two checked lines, or "" when nothing is checked. It also overwrites the field subid.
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
     * Sets each group's type flag: true while the edit bar is shown, false otherwise.
     */
    private void setParentType(Boolean type) {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setType(type);
        }
    }

    /**
     * The positions are saved only once the user confirms, and the tag 3 branch then uses them to
     * remove the row locally.
     */
    @Override
    public void deleteSingle(final int groupPosition, final int childPosition, final String id) {
        CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("是否刪除该商品？")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delGroupPosition = groupPosition;
                        delChildPosition = childPosition;
                        doDeleteSingle(id);
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        customDialog.show();
    }

    /**
     * Tag 3 sends the reply to the single-delete branch of responseSucceed.
     */
    private void doDeleteSingle(String id) {
        String url = "apps/cart/del";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", id);
        httpPostRequset(this, url, builder, null, null, 3);
    }

    @Override
    public void typeChange(int groupPosition, int childPosition, final ShoppingCarChildEntity shoppingCarChildEntity) {
        spec_groupPosition = groupPosition;
        spec_childPosition = childPosition;
        dialogBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking the current spec just closes the dialog, and a chosen stock of 0 is
                // refused. Otherwise the kept quantity is the smaller of the current count and the
                // new stock. For example, count 5 with stock 3 keeps 3, and count 2 with stock 10
                // keeps 2. A non-numeric count or stock makes parseInt throw.
                int beforenum = Integer.parseInt(shoppingCarChildEntity.getNums());
                int afternum = Integer.parseInt(specnum);
                if (specid.equals(shoppingCarChildEntity.getSpecid())) {
                    dialog.dismiss();
                } else {
                    if (afternum == 0) {
                        Toast("库存不足");
                    } else {
                        if (beforenum > afternum) {
                            // spec_num holds the quantity sent, so changeTypeData can write the
                            // same number locally after the server accepts it.
                            spec_num = afternum + "";
                            updateTypeHttp(shoppingCarChildEntity.getSubid(), afternum);
                        } else {
                            spec_num = beforenum + "";
                            updateTypeHttp(shoppingCarChildEntity.getSubid(), beforenum);
                        }
                    }
                }
            }
        });
        this.shoppingCarChildEntity = shoppingCarChildEntity;
        String url = "apps/cart/getSpecInfo?token=" + UserUntil.getToken(context) + "&id=" + shoppingCarChildEntity.getGoodid();
        httpGetRequset(this, url, null, null, 4);
    }

    /**
     * Posts the spec chosen in setTagCheckText (the field specid) with the derived quantity under
     * tag 5.
     */
    private void updateTypeHttp(String subid, int nums) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", subid);
        builder.add("spec_id", specid);
        builder.add("nums", nums + "");
        Log(builder.toString());
        httpPostRequset(this, "apps/cart/updateSpecInfo", builder, null, null, 5);
    }

    private void changeTypeData(int groupPosition, int childPosition) {
        if (children.get(groups.get(groupPosition).getCompany_id()).size() > 1) {
            Log("大于一条数据");
            for (int i = 0; i < children.get(groups.get(groupPosition).getCompany_id()).size(); i++) {
                ShoppingCarChildEntity bean = children.get(groups.get(groupPosition).getCompany_id()).get(i);
                if (children.get(groups.get(groupPosition).getCompany_id()).get(i).getSpecid().equals(specid)) {
                    Log("进来了存在相同规格 数据合并");
                    int num = Integer.parseInt(bean.getNums()) + Integer.parseInt(children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).getNums());
                    // With the match before the edited line, the earlier line keeps its own spec
                    // fields and takes the summed count, and the edited line is removed.
                    if (i < childPosition) {
                        bean.setNums(num + "");
                        children.get(groups.get(groupPosition).getCompany_id()).remove(childPosition);
                        adapter.notifyDataSetChanged();
                        break;
                    } else if (i > childPosition) {
                        children.get(groups.get(groupPosition).getCompany_id()).remove(i);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setNums(num + "");
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setSpecid(specid);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setSpec_info(spectitle);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setGpic(specimg);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setUnitprice(specprice);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // A match at childPosition itself changes nothing and stops the loop.
                    break;
                } else {
                    // Only after the last line fails to match is the edited line overwritten, so
                    // an earlier mismatch never pre-empts a later merge.
                    if (i == children.get(groups.get(groupPosition).getCompany_id()).size() - 1) {
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setSpecid(specid);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setSpec_info(spectitle);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setGpic(specimg);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setUnitprice(specprice);
                        children.get(groups.get(groupPosition).getCompany_id()).get(childPosition).setNums(spec_num);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // A company with a single line has nothing to merge with, so its line is overwritten
            // directly.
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
            entity = JSON.parseObject(s, ShoppingCartEntity.class);
            binding.refresh.finishRefresh();
            binding.refresh.finishRefreshLoadMore();
            // First page: a null entity or a null cart_list shows the empty view. Otherwise a new
            // adapter is built over the new groups and children, with this screen as every
            // callback, and each group is expanded.
            if (!flag) {
                if (entity == null || entity.getList().getCart_list() == null) {
                    binding.lin.setVisibility(View.GONE);
                    binding.relCenter.setVisibility(View.VISIBLE);
                    binding.editAll.setVisibility(View.GONE);
                } else {
                    binding.lin.setVisibility(View.VISIBLE);
                    binding.relCenter.setVisibility(View.GONE);
                    binding.editAll.setVisibility(View.VISIBLE);
                    setData();
                    adapter = new ShopCarExpandsAdapter(groups, children, context, binding);
                    adapter.setCheckInterface(ActivityShoppingCar.this);
                    adapter.setModifyCountInterface(ActivityShoppingCar.this);
                    adapter.setDeleteSingleInterface(ActivityShoppingCar.this);
                    adapter.setModifyTypeInterface(ActivityShoppingCar.this);
                    binding.expandlist.setAdapter(adapter);
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        binding.expandlist.expandGroup(i);// 关键步骤1,初始化时,将ExpandableListView以展开的方式显示
                    }
                }
            } else {
                // On a load-more, a null cart_list means there are no further pages, so load-more
                // is turned off.
                if (entity.getList().getCart_list() == null) {
                    binding.refresh.setLoadMore(false);
                } else {
                    setData();
                    // A group already checked has its newly appended lines checked too, so it
                    // stays fully checked before totals are recalculated.
                    for (int i = 0; i < groups.size(); i++) {
                        if (groups.get(i).getCheck()) {
                            for (int j = 0; j < children.get(groups.get(i).getCompany_id()).size(); j++) {
                                if (!children.get(groups.get(i).getCompany_id()).get(j).getCheck()) {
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
            // Uses the positions saved by numChange. The count is written to the row, the view and
            // the totals only for code "40000", and the hint is shown either way.
            ShoppingCarParentEntity group = groups.get(groupindex);
            List<ShoppingCarChildEntity> childs = children.get(group.getCompany_id());
            ShoppingCarChildEntity child = childs.get(childindex);
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("code").equals("40000")) {
                    child.setNums(num + "");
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
            // The local lists were already trimmed in doDelete. On success, select-all is cleared
            // and either the empty view is shown or the list redraws.
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("code").equals("40000")) {
                    Toast(jsonObject.getString("hint"));
                    if (binding.checkboxAll.isChecked()) {
                        binding.checkboxAll.setChecked(false);
                    }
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

        } else if (type == 3) {
            // The row is removed first, and then its group too if it has no lines left. Any other
            // code leaves the lists unchanged.
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("code").equals("40000")) {
                    Toast(jsonObject.getString("hint"));
                    children.get(groups.get(delGroupPosition).getCompany_id()).remove(delChildPosition);
                    if (children.get(groups.get(delGroupPosition).getCompany_id()).size() <= 0) {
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
        } else if (type == 4) {
            // Parses the spec info and passes it on to fill the dialog.
            typeentity = JSON.parseObject(s, ShoppingCarTypeEntity.class);
            initTypeData();
        } else if (type == 5) {
            // On success, the local row is updated or merged, the totals are recalculated and the
            // dialog closes. Otherwise only the hint is shown and the dialog stays open.
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("code").equals("40000")) {
                    Toast(jsonObject.getString("hint"));
                    changeTypeData(spec_groupPosition, spec_childPosition);
                    calculate();
                    dialog.dismiss();
                } else {
                    Toast(jsonObject.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Runs after every tag, so the pull indicator stops even for replies that are not list
        // pages.
        binding.refresh.finishRefresh();
        binding.refresh.finishRefreshLoadMore();
    }

    /**
     * Anchors the dialog at the bottom edge by setting y to the display height, with full width
     * and content height.
     */
    public void showBuyDialog() {
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.Dialog_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.show();
    }


    /**
     * Shows the product's current image, then hands the spec data, dialog binding and product to
     * the presenter to fill in the choices.
     */
    private void initTypeData() {
        startLoad(1);
        LoadImage(dialogBinding.image, shoppingCarChildEntity.getGpic());
        shoppingCarPresenter.dataProcessing(typeentity, dialogBinding, shoppingCarChildEntity);
    }

    /**
     * Each setter stores the index and immediately re-derives the summary text and selected spec.
     */
    public void setTagTopCheckIndex(int index) {
        this.tagTopCheckIndex = index;
        setTagCheckText();
    }

    public void setTagGroupCheckIndex(int index) {
        this.tagGroupCheckIndex = index;
        setTagCheckText();
    }

    /**
     * With a second spec dimension, the prompt names whichever dimension is still unpicked. Once
     * both are picked, the spec_list entry matching both values sets the spec id, image, price and
     * stock. With one dimension, only spec1 is matched and the upper tag row is hidden.
     */
    private void setTagCheckText() {
        final int specSize = typeentity.getList().getSpec_list().size();
        if (typeentity.getList().getSpec2().size() > 0) {
            if (dialogBinding.tagGroup.getCheckTags().length > 0 && dialogBinding.tagTop.getCheckTags().length == 0) {
                dialogBinding.tvType.setText("请选择 " + dialogBinding.sducr.getText().toString());
            } else if (dialogBinding.tagGroup.getCheckTags().length == 0 && dialogBinding.tagTop.getCheckTags().length > 0) {
                dialogBinding.tvType.setText("请选择 " + dialogBinding.yanse.getText().toString());
            } else if (dialogBinding.tagGroup.getCheckTags().length == 0 && dialogBinding.tagTop.getCheckTags().length == 0) {
                dialogBinding.tvType.setText("请选择 " + dialogBinding.yanse.getText().toString() + " " + dialogBinding.sducr.getText().toString());
            } else {
                // tagGroupCheckIndex indexes spec1 and tagTopCheckIndex indexes spec2.
                final String spec1 = typeentity.getList().getSpec1().get(tagGroupCheckIndex).toString();//得到选中规格1
                final String spec2 = typeentity.getList().getSpec2().get(tagTopCheckIndex).toString();//得到选中规格2
                dialogBinding.tvType.setText("已选：'" + spec1 + "' '" + spec2 + "'");
                // The titles come from the first spec_list entry. For example, titles Color and
                // Size with values red and L give "Color : redSize : L".
                spectitle = typeentity.getList().getSpec_list().get(0).getTitle1() + " : " + spec1 + typeentity.getList().getSpec_list().get(0).getTitle2() + " : " + spec2;
                // Every entry whose values match overwrites the fields, so the last match wins. If
                // nothing matches, no spec is chosen and its stock is 0.
                specid = "";
                specnum = "0";
                for (int i = 0; i < specSize; i++) {
                    if (typeentity.getList().getSpec_list().get(i).getSpec1().equals(spec1) && typeentity.getList().getSpec_list().get(i).getSpec2().equals(spec2)) {
                        specid = typeentity.getList().getSpec_list().get(i).getSpec_id();
                        specimg = typeentity.getList().getSpec_list().get(i).getImg();
                        dialogBinding.tvSize.setText("￥" + typeentity.getList().getSpec_list().get(i).getPrice());
                        specprice = typeentity.getList().getSpec_list().get(i).getPrice();
                        dialogBinding.tvNum.setText("库存：" + typeentity.getList().getSpec_list().get(i).getStock());
                        specnum = typeentity.getList().getSpec_list().get(i).getStock();
                        LoadImage(dialogBinding.image, typeentity.getList().getSpec_list().get(i).getImg().toString());
                        dialogBinding.image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
            }
        } else {
            // Single dimension: picks the spec_list entry whose spec1 equals the chosen value.
            if (dialogBinding.tagGroup.getCheckTags().length > 0) {
                final String type = typeentity.getList().getSpec1().get(tagGroupCheckIndex).toString();//得到选中规格1
                dialogBinding.tvType.setText("已选：'" + type + "'");
                spectitle = typeentity.getList().getSpec_list().get(0).getTitle1() + " ：" + type;
                for (int i = 0; i < specSize; i++) {
                    if (typeentity.getList().getSpec_list().get(i).getSpec1().equals(type)) {
                        specid = typeentity.getList().getSpec_list().get(i).getSpec_id();
                        specimg = typeentity.getList().getSpec_list().get(i).getImg();
                        dialogBinding.tvSize.setText("￥" + typeentity.getList().getSpec_list().get(i).getPrice());
                        specprice = typeentity.getList().getSpec_list().get(i).getPrice();
                        dialogBinding.tvNum.setText("库存：" + typeentity.getList().getSpec_list().get(i).getStock());
                        specnum = typeentity.getList().getSpec_list().get(i).getStock();
                        LoadImage(dialogBinding.image, typeentity.getList().getSpec_list().get(i).getImg().toString());
                        dialogBinding.image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
            } else {
                dialogBinding.tvType.setText("请选择 " + dialogBinding.yanse.getText().toString());
            }
            dialogBinding.tagTop.setVisibility(View.GONE);
        }
    }

}
