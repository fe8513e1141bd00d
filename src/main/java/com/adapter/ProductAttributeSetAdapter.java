/*
 * Binds the rows of one product-attribute section in a RecyclerView. Each row's type string
 * decides which widgets show: text field, switch, radio checkbox, image strip, two-field spec
 * block, add-group or add-spec button, or delete icon. Every user edit is written twice, at the
 * same index, into the section
 * ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition) and into
 * ActivityProductAttributeSet.childBean, so both lists must keep the same length and order. Text
 * is edited through dialogs, adding a group posts to the server and the reply handler inserts the
 * row, adding specs duplicates rows before the trailing row, and picking an image hands off to
 * another Activity.
 */
package com.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.ActivityAddProduct;
import com.activity.ActivityProductAttributeSet;
import com.activity.MultiImageSelectorActivity;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.Loger;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.AddProductEntity;
import com.entity.AddProductItem;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.DialogProductAddEditBinding;
import org.obvaren.zgzye.databinding.DialogProductAddEditTwoBinding;
import org.obvaren.zgzye.databinding.DialogProductManageAddNewGroupBinding;

/**
 * Implements IHttpRequest so that the presenter created in the constructor delivers the add-group
 * reply to responseSucceed.
 */
public class ProductAttributeSetAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.SectionBean.ChildBean>implements IHttpRequest {
    private Context mContext;
    /**
     * The same list handed to the base adapter; the group radio click uses its size to bound its
     * reset loop.
     */
    List<AddProductEntity.ListBean.SectionBean.ChildBean> data;
    /**
     * Passed to the picker as max_select_count, so it allows one image per launch.
     */
    private int mMaxNum = 1;
    private Activity mActivity;
    /**
     * Request code for the picker; the result goes to mActivity's onActivityResult, not to this
     * adapter.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Sent to the picker as default_list only when it holds at least one path.
     */
    private ArrayList<String> mSelectPath;
    private GetImageAdapter getimageAdapter = null;
    /**
     * Reassigned on every convert call, so it refers to the image strip of the most recently bound
     * row.
     */
    private RecyclerView rv_view;
    /**
     * Each dialog group below is rebuilt every time its dialog opens; mDialogGronpAdd must be set
     * before a group-add reply arrives, because responseSucceed dismisses it.
     */
    private View mDialogGronpView = null;
    private Dialog mDialogGronpAdd = null;
    private DialogProductManageAddNewGroupBinding manageAddNewGroupBinding = null;

    private View mDialogEditView = null;
    private Dialog mDialogEditAdd = null;
    private DialogProductAddEditBinding manageAddNewEditBinding = null;

    private View mDialogEditViewTwo = null;
    private Dialog mDialogEditAddTwo = null;
    private DialogProductAddEditTwoBinding mDialogAddEditTwoBinding = null;
    private HttpRequestPresenter mHttp=null;
    private List<Bitmap> list;
    /**
     * Collects the template rows appended by the second branch of addSpecifications.
     */
    private List<AddProductEntity.ListBean.SectionBean.ChildBean> mChidBean = new ArrayList<>();
    /**
     * Together with mPosition0 this picks the section in mEntity as
     * getSection().get(mPosition0).get(mPosition); every model write goes through that pair.
     */
    private int mPosition;
    private int mPosition0;
    public ProductAttributeSetAdapter(Context context, List<AddProductEntity.ListBean.SectionBean.ChildBean> data, int position, int position0) {
        super(context,R.layout.rv_product_attribute_set_item,data);
        this.mContext = context;
        // The context must be an Activity or this cast throws ClassCastException; the Activity is
        // what starts the picker for a result.
        mActivity=(Activity) context;
        mHttp=new HttpRequestPresenter(this);
        this.data=data;
        mPosition=position;
        mPosition0=position0;
        // Each img_view row gets its own image adapter when it is bound.
        getimageAdapter=new GetImageAdapter(mContext,null);
    }

    /**
     * Rebuilds one row from its item and re-attaches listeners that capture this position, so
     * every insert or remove must be followed by notifyDataSetChanged so the captured positions
     * are bound again.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final AddProductEntity.ListBean.SectionBean.ChildBean item, final int position) {
        final TextView tv_Name= helper.getView(R.id.tv_name);
        final EditText etitle= helper.getView(R.id.etFTitle);
        final EditText view= helper.getView(R.id.etFTitles);
        final TextView tv_xing= helper.getView(R.id.tv_xing);
        final LinearLayout linearLayout= helper.getView(R.id.ll_item);
        final CheckBox checkBox= helper.getView(R.id.cbx_item);
        final SwitchCompat switchCompat= helper.getView(R.id.switchc);
        final TextView tv_lin = helper.getView(R.id.tv_lin);
        final LinearLayout tvAddProdut = helper.getView(R.id.tvAddProdut);
        final LinearLayout ll_specifications = helper.getView(R.id.ll_specifications);
        final ImageView iv_del = helper.getView(R.id.iv_del);
        final LinearLayout iv_add_image = helper.getView(R.id.iv_add);
         rv_view= helper.getView(R.id.rv_view);

        //RecyclerView相关
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_view.setLayoutManager(linearLayoutManager);


        final LinearLayout tvGronpAdd= helper.getView(R.id.tvGronpAdd);

        final TextView tv_title2= helper.getView(R.id.tv_title2);
        final TextView tv_title1= helper.getView(R.id.tv_title1);
        final EditText ed_1= helper.getView(R.id.ed_1);
        final EditText ed_2= helper.getView(R.id.ed_2);
        // The separator height is set from the item's top value before the rest of the row.
        setItemLinHeight(item,linearLayout,tv_lin);
        //设置是否是必填
        if (item.getRequired().equals("0")) {
            tv_xing.setVisibility(View.INVISIBLE);
        }else {
            tv_xing.setVisibility(View.VISIBLE);
        }

        //设置是否可编辑
        if (!item.getType().equals("edit_text")) {
            etitle.setVisibility(View.INVISIBLE);
            etitle.setEnabled(false);
        }else{
            etitle.setVisibility(View.VISIBLE);
            etitle.setEnabled(true);
        }
        //开关
        if (item.getType().equals("switch")){
            switchCompat.setVisibility(View.VISIBLE);
            // The listener is attached before the default state is applied further down, so the
            // setChecked there fires it and writes the same "1" or "0" back into both lists.
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        ActivityAddProduct.mEntity.getList().getSection().get
                                (mPosition0).get(mPosition).getChild().get(position).getValue().set(0,"1");
                        ActivityProductAttributeSet.childBean.get(position).getValue().set(0,"1");
                    }else {
                        ActivityAddProduct.mEntity.getList().getSection().get
                                (mPosition0).get(mPosition).getChild().get(position).getValue().set(0,"0");
                        ActivityProductAttributeSet.childBean.get(position).getValue().set(0,"0");
                    }
                }
            });
        }else {
            switchCompat.setVisibility(View.GONE);
        }
        //规格互斥
        if (item.getType().equals("radio")){
            checkBox.setVisibility(View.VISIBLE);
            // Radio values hold "id,flag", e.g. "12,0"; only the flag after the comma changes, and
            // the id in split[0] is kept.
            String s=item.getValue().get(0);//0,0   1,0...........
            final String[] split = s.split(",");

            // Outside the "选择分组" section each checkbox toggles its own flag independently, so
            // several rows can be on at once.
            if (!ActivityAddProduct.mEntity.getList().getSection().get(mPosition0)
                    .get(mPosition).getTitle().equals("选择分组")){
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            ActivityAddProduct.mEntity.getList().getSection().get(mPosition0)
                                    .get(mPosition).getChild().get(position).getValue().set(0,split[0]+",1");
                            ActivityProductAttributeSet.childBean.get(position).getValue().set(0,split[0]+",1");
                        }else {
                            ActivityAddProduct.mEntity.getList().getSection().get(mPosition0)
                                    .get(mPosition).getChild().get(position).getValue().set(0,split[0]+",0");
                            ActivityProductAttributeSet.childBean.get(position).getValue().set(0,split[0]+",0");
                        }
                    }
                });
            }else {

                // In the "选择分组" section an OnClickListener is used instead; setChecked during
                // binding does not trigger it, and selection becomes exclusive.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the flag of every row except the last, which the loop bound
                        // leaves out. For example, "3,1", "5,0" and a trailing row become "3,0",
                        // "5,0" before the clicked row is set to "id,1". Each id comes from
                        // childBean and is written to both lists.
                        for (int i=0;i< data.size()-1;i++){
                            String [] split1 = ActivityProductAttributeSet.childBean.get(i)
                                    .getValue().get(0).split(",");
                            ActivityProductAttributeSet.childBean.get(i)
                                    .getValue().set(0,split1[0]+",0");
                            ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).
                                    get(mPosition).getChild().get(i).getValue().set(0,split1[0]+",0");
                        }

                        ActivityAddProduct.mEntity.getList().getSection().get(mPosition0)
                                .get(mPosition).getChild().get(position).getValue().set(0,split[0]+",1");
                        ActivityProductAttributeSet.childBean.get(position).getValue().set(0,split[0]+",1");

                        // Rebinding updates the other rows' checkboxes, which this click does not
                        // touch directly.
                        notifyDataSetChanged();
                    }
                });


            }
        }else {
            checkBox.setVisibility(View.GONE);
        }
        //新建分组
        if (item.getType().equals("group_add")&&item.getTitle().equals("添加分组")){
            linearLayout.setVisibility(View.GONE);
            tvGronpAdd.setVisibility(View.VISIBLE);
        }else {
            linearLayout.setVisibility(View.VISIBLE);
            tvGronpAdd.setVisibility(View.GONE);
        }

        //设置宽度
        if (!item.getWidth().equals("")) {
            LinearLayout.LayoutParams tv_Name_params = (LinearLayout.LayoutParams) tv_Name.getLayoutParams();
            tv_Name_params.width = Integer.parseInt(item.getWidth()) * 2;
            tv_Name.setLayoutParams(tv_Name_params);
        }
        //图片选择器
        if (item.getType().equals("img_view")){
            iv_add_image.setVisibility(View.VISIBLE);
            //给Adapter传图片数据
            GetImageAdapter rowImageAdapter=new GetImageAdapter(mContext,null);
            // The row's value list becomes the image adapter's data.
            rowImageAdapter.setNewData(item.getValue());

            rv_view.setAdapter(rowImageAdapter);
        }else {
            iv_add_image.setVisibility(View.GONE);
        }
        //添加规格
        if (item.getType().equals("spec_add")&&item.getTitle().equals("添加规格")){
            linearLayout.setVisibility(View.GONE);
            tvAddProdut.setVisibility(View.VISIBLE);
        }else {
            tvAddProdut.setVisibility(View.GONE);
            // Showing linearLayout unconditionally here would undo the hiding done above for an
            // add-group row; the check on tvGronpAdd keeps that row hidden.
            linearLayout.setVisibility(tvGronpAdd.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
        }
        //设置类型text
        tv_Name.setText(item.getTitle());
        //设置hit
        etitle.setHint(item.getPlaceholder());

        if (item.getValue()!=null&&item.getValue().size()>0) {
            // The first value goes into etitle for every type, even when the field is invisible.
            etitle.setText(item.getValue().get(0).toString());
            //设置规格默认值
            if (item.getType().equals("radio")){
                String s = item.getValue().get(0);
                String[] split = s.split(",");
                // A radio value must contain a comma or split[1] throws; flag "1" checks the box.
                if (split[1].equals("1")){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
            }
            //设置开关默认状态
            if (item.getType().equals("switch")){
                String s = item.getValue().get(0);
                if (s.equals("1")){
                    switchCompat.setChecked(true);
                }else {
                    switchCompat.setChecked(false);
                }
            }
        }
        //设置是否显示删除图标
        if (!item.getNum().equals("")) {
            // For title rows with a positive num, the delete icon shows and value[0] in both lists
            // becomes the row's position as text, e.g. "4" for the fifth row.
            if (item.getType().equals("title") && Integer.parseInt(item.getNum()) > 0) {
                iv_del.setVisibility(View.VISIBLE);
                ActivityProductAttributeSet.childBean.get(position)
                        .getValue().set(0,position+"");
                ActivityAddProduct.mEntity.getList().getSection()
                        .get(mPosition0).get(mPosition).getChild().get(position)
                        .getValue().set(0,position+"");
            }else {
                iv_del.setVisibility(View.GONE);
            }
        }
        //设置是否是双规格
        if (!item.getType().equals("parent_two")&&!item.getType().equals("child_two")) {
            ll_specifications.setVisibility(View.GONE);
        }else {
            ll_specifications.setVisibility(View.VISIBLE);
            // Title and placeholder must each hold a comma-separated pair, or split[1] throws; a
            // title "a,b" labels the two fields a and b.
            String[] split_tv = item.getTitle().toString().split(",");
            String[] split_ed = item.getPlaceholder().toString().split(",");
            tv_title1.setText(split_tv[0]);
            tv_title2.setText(split_tv[1]);
            ed_1.setHint(split_ed[0]);
            ed_2.setHint(split_ed[1]);
            // The fields are filled only when both values exist.
            if (item.getValue().size()>=2){
                ed_1.setText(item.getValue().get(0).toString());
                ed_2.setText(item.getValue().get(1).toString());
            }
        }

        // The field is visible and enabled only for edit_text rows, so this dialog opens only from
        // those rows.
        etitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改值的弹出弹框
                addInitEdit(etitle,position);
            }
        });
        // Both fields open the same dialog, which edits value[0] and value[1] together.
        ed_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改值的弹出弹框
                addInitEditTwo(tv_Name,ed_1,ed_2,position,item);
            }
        });
        ed_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改值的弹出弹框
                addInitEditTwo(tv_Name,ed_1,ed_2,position,item);
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes num rows starting at this position from both lists; each removal shifts
                // the next row into the same index, so num 3 at position 4 removes rows 4, 5 and
                // 6.
                int i1 = Integer.parseInt(item.getNum());
                for (int i=0;i<i1;i++) {
                    ActivityProductAttributeSet.childBean.remove(position);
                    ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().remove(position);
                }
                //刷新数据
                notifyDataSetChanged();

            }
        });

        //点击相机图片
        iv_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position is stored under the key "postiton" before launch, because the
                // picker result returns to the Activity rather than to this adapter.
                LSharePreference.getInstance(mContext).setInt("postiton",position);
                selectImage();
            }
        });
        //点击新建分组
        tvGronpAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addInitGronp();
            }
        });

        //点击添加规格
        tvAddProdut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads value[0] of the section's first child; only "1" lets specs be added, and
                // otherwise the user is asked to turn specs on.
                String s = ActivityAddProduct.mEntity.getList().getSection()
                        .get(mPosition0).get(mPosition).getChild().get(0)
                        .getValue().get(0);
                if (s.equals("1")){
                    addSpecifications();
                }else {
                    Toast("请开起规格");
                }

            }
        });


    }

    /**
     * Appends a block of rows before the last row of the section, in both lists. With more than
     * seven children it repeats the twelve rows before the last; otherwise it appends child 3's
     * own children. The two lists are grown separately with the same index arithmetic, so they
     * must start equal in length for rows to stay aligned.
     */
    private void addSpecifications() {
        if (ActivityAddProduct.mEntity.getList().getSection()
                .get(mPosition0).get(mPosition).getChild().size()>7) {
            // Each pass inserts, before the last element, the element at size-13; since size grows
            // by one per pass, this copies indices n-13 through n-2 in order. With 20 children,
            // indices 7 to 18 are added at 19 to 30 and the trailing row moves to 31. The inserted
            // entries are the same objects, not copies.
            for (int i = 0; i < 12; i++) {
                ActivityAddProduct.mEntity.getList().getSection()
                        .get(mPosition0).get(mPosition).getChild().add(
                        ActivityAddProduct.mEntity.getList().getSection()
                                .get(mPosition0).get(mPosition).getChild().size() - 1,
                        ActivityAddProduct.mEntity.getList().getSection()
                                .get(mPosition0).get(mPosition).getChild().get(
                                ActivityAddProduct.mEntity.getList().getSection()
                                        .get(mPosition0).get(mPosition).getChild().size() - 13
                        )
                );
            }
            for (int i=0;i<12;i++) {
                ActivityProductAttributeSet.childBean.add(ActivityProductAttributeSet.childBean.size()-1,
                        ActivityProductAttributeSet.childBean.get(
                                ActivityProductAttributeSet.childBean.size() - 13));
            }
            notifyDataSetChanged();
            //给row值
        ActivityAddProduct.mEntity.getList().getSection()
                .get(mPosition0).get(mPosition).getChild()
                        .get(ActivityAddProduct.mEntity.getList().
                                getSection().get(mPosition0).get(mPosition).getChild().size()-13)
                .getValue().set(0,ActivityAddProduct.mEntity.getList().getSection()
                        .get(mPosition0).get(mPosition).getChild().size()+"");
        }else {
            // Inserting each template child at size-1 keeps the children in order ahead of the
            // trailing row; if child 3 holds k rows, a seven-row list grows to 7+k.
            for (int i=0;i<ActivityAddProduct.mEntity.getList().getSection()
                    .get(mPosition0).get(mPosition).getChild().get(3).getChild().size();i++){
                ActivityAddProduct.mEntity.getList().getSection()
                        .get(mPosition0).get(mPosition).getChild().add(
                        ActivityAddProduct.mEntity.getList().getSection()
                                .get(mPosition0).get(mPosition).getChild().size()-1,
                        ActivityAddProduct.mEntity.getList().getSection()
                                .get(mPosition0).get(mPosition).getChild().get(3).getChild().get(i)
                );
            }
            for (int i=0;i<ActivityProductAttributeSet.childBean.get(3).getChild().size();i++) {
                ActivityProductAttributeSet.childBean.add(ActivityProductAttributeSet.childBean.size()-1,
                        ActivityProductAttributeSet.childBean.get(3).getChild().get(i));
                mChidBean.add( ActivityProductAttributeSet.childBean.get(3).getChild().get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 修改输入框
     */
    private void addInitEdit(final EditText etitle,final int position) {
        // Builds a fresh dialog on each call, prefilled with the field's text and hint, with the
        // cursor placed at the end.
        mDialogEditView = LayoutInflater.from(mContext).inflate(R.layout.dialog_product_add_edit, null);

        mDialogEditAdd = new AlertDialog.Builder(mContext)
                .setView(mDialogEditView)
                .create();
        // Binding the inflated view gives typed access to etGroupName, cancle and confirm.
        manageAddNewEditBinding = DataBindingUtil.bind(mDialogEditView);
        mDialogEditAdd.show();
        manageAddNewEditBinding.etGroupName.setText(etitle.getText().toString());
        manageAddNewEditBinding.etGroupName.setHint(etitle.getHint().toString());
        manageAddNewEditBinding.etGroupName.setSelection(manageAddNewEditBinding.etGroupName.getText().length());
        //自动弹出键盘
        mDialogEditAdd.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        manageAddNewEditBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogEditAdd.dismiss();
            }
        });

        manageAddNewEditBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               etitle.setText(manageAddNewEditBinding.etGroupName.getText().toString());
               // The value is written only if the row already holds at least one entry; otherwise
               // only the on-screen text changes. Both lists get the same text, and the section is
               // then logged as JSON.
               if (ActivityAddProduct.mEntity.getList().getSection()
                       .get(mPosition0).get(mPosition).getChild().get(position)
                       .getValue().size()>0){
                   ActivityProductAttributeSet.childBean.get(position)
                           .getValue().set(0,manageAddNewEditBinding.etGroupName.getText().toString());
                   ActivityAddProduct.mEntity.getList().getSection()
                           .get(mPosition0).get(mPosition).getChild().get(position)
                           .getValue().set(0,manageAddNewEditBinding.etGroupName.getText().toString());
                   Loger.e(""+new Gson().toJson(ActivityAddProduct.mEntity.getList().getSection()
                           .get(mPosition0).get(mPosition).getChild()));
               }


                mDialogEditAdd.dismiss();
            }
        });


    }


    /**
     * 修改双规格输入框
     */
    private void addInitEditTwo(TextView tv_Name,final EditText etitle1,final EditText etitle2,final int position,AddProductEntity.ListBean.SectionBean.ChildBean item) {
        // Builds a fresh two-field dialog on each call, labelled from the row's title pair and
        // prefilled from both fields.
        mDialogEditViewTwo = LayoutInflater.from(mContext).inflate(R.layout.dialog_product_add_edit_two, null);

        mDialogEditAddTwo = new AlertDialog.Builder(mContext)
                .setView(mDialogEditViewTwo)
                .create();
        mDialogAddEditTwoBinding = DataBindingUtil.bind(mDialogEditViewTwo);
        mDialogEditAddTwo.show();
        // Labels come from the row's title text, which convert set to the comma-separated pair.
        String[] split_tv = tv_Name.getText().toString().split(",");
        String[] split_ed = item.getPlaceholder().toString().split(",");
        mDialogAddEditTwoBinding.tvTitle1.setText(split_tv[0]);
        mDialogAddEditTwoBinding.tvTitle2.setText(split_tv[1]);
        mDialogAddEditTwoBinding.etGroupName1.setHint(etitle1.getHint());
        mDialogAddEditTwoBinding.etGroupName2.setHint(etitle2.getHint());
        mDialogAddEditTwoBinding.etGroupName1.setText(etitle1.getText());
        mDialogAddEditTwoBinding.etGroupName2.setText(etitle2.getText());
        mDialogAddEditTwoBinding.etGroupName1.setSelection(mDialogAddEditTwoBinding.etGroupName1.getText().length());
        mDialogAddEditTwoBinding.etGroupName2.setSelection(mDialogAddEditTwoBinding.etGroupName2.getText().length());
        //自动弹出键盘
        mDialogEditAddTwo.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mDialogAddEditTwoBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogEditAddTwo.dismiss();
            }
        });

        mDialogAddEditTwoBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入为空时不能提交
                if (CommonUntil.isEmpty(mDialogAddEditTwoBinding.etGroupName1.getText().toString())){
                    Toast("规格不能为空");
                }else if (CommonUntil.isEmpty(mDialogAddEditTwoBinding.etGroupName2.getText().toString())){
                    Toast("规格不能为空");
                }else {

                    // Reached only when CommonUntil.isEmpty rejects neither field; set(0) and
                    // set(1) below require each value list to already hold two entries.
                    etitle1.setText(mDialogAddEditTwoBinding.etGroupName1.getText().toString());
                    etitle2.setText(mDialogAddEditTwoBinding.etGroupName2.getText().toString());
                    //双规格时可点击回调数据
                    ActivityProductAttributeSet.childBean.get(position)
                            .getValue().set(0,mDialogAddEditTwoBinding.etGroupName1.getText().toString());
                    ActivityProductAttributeSet.childBean.get(position)
                            .getValue().set(1,mDialogAddEditTwoBinding.etGroupName2.getText().toString());

                    //同步到商品数据
                    ActivityAddProduct.mEntity.getList().getSection()
                            .get(mPosition0).get(mPosition).getChild().get(position)
                            .getValue().set(0,mDialogAddEditTwoBinding.etGroupName1.getText().toString());
                    ActivityAddProduct.mEntity.getList().getSection()
                            .get(mPosition0).get(mPosition).getChild().get(position)
                            .getValue().set(1,mDialogAddEditTwoBinding.etGroupName2.getText().toString());
                    // After an empty-field toast the dialog stays open so the input can be
                    // corrected.
                    mDialogEditAddTwo.dismiss();
                }

            }
        });


    }



    /**
     * 添加分组提交不能为空
     */
    private void addInitGronp() {
        // Confirm inserts nothing itself; the new row is added only when the server reply reaches
        // responseSucceed.
        mDialogGronpView = LayoutInflater.from(mContext).inflate(R.layout.dialog_product_manage_add_new_group, null);

        mDialogGronpAdd = new AlertDialog.Builder(mContext)
                .setView(mDialogGronpView)
                .create();
        manageAddNewGroupBinding = DataBindingUtil.bind(mDialogGronpView);
        mDialogGronpAdd.show();

        manageAddNewGroupBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogGronpAdd.dismiss();
            }
        });

        manageAddNewGroupBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先判空
                if (CommonUntil.isEmpty(manageAddNewGroupBinding.etGroupName.getText().toString())) {
                    CommonUntil.Toast(mContext, "请输入分组名称");
                } else {
                    //直接调接口
                    FormEncodingBuilder builder=new FormEncodingBuilder();
                    builder.add("token", UserUntil.getToken(mContext));
                    builder.add("title",manageAddNewGroupBinding.etGroupName.getText().toString());
                    // Posts the token and title with type 0; the dialog stays open until the reply
                    // dismisses it.
                    mHttp.httpPostRequset("apps/merchantsProduct/groupAdd",builder,null,null, 0);
                }
            }
        });

    }


    /**
     * 设置item高度
     * @param item
     * @param linearLayout
     * @param tv_lin
     */
    private void setItemLinHeight(AddProductEntity.ListBean.SectionBean.ChildBean item, LinearLayout linearLayout, TextView tv_lin) {
        // Sets the separator height from top. An empty value leaves the height unchanged; "1" and
        // "0" both give 1 px; any other number is doubled, e.g. "10" gives 20 px. Non-numeric
        // values throw.
        if (!item.getTop().equals("")) {
            if (item.getTop().equals("1")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_lin.getLayoutParams();
                layoutParams.height = Integer.parseInt(item.getTop());
                tv_lin.setLayoutParams(layoutParams);
            }else if (item.getTop().equals("0")){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_lin.getLayoutParams();
                layoutParams.height = 1;
                tv_lin.setLayoutParams(layoutParams);
            }else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_lin.getLayoutParams();
                layoutParams.height = Integer.parseInt(item.getTop())*2;
                tv_lin.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Launches the picker in mode 1 with the camera offered and at most mMaxNum images,
     * preselecting mSelectPath when it is non-empty.
     */
    void selectImage() {
        int mode = 1;
        int maxNum = mMaxNum;

        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);

        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", maxNum);
        // select mode
        intent.putExtra("select_count_mode", mode);
        // default select images (support array list)
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        // Started through mActivity so the result reaches that Activity with request code 2.
        mActivity.startActivityForResult(intent, REQUEST_IMAGE);
    }


    /**
     * Handles the group-add reply; type is not checked because the group add is the only request
     * this adapter sends.
     */
    @Override
    public void responseSucceed(int type, String result, final Object mClass) {

        try {
            JSONObject json = new JSONObject(result);
            // Only code "40000" counts as success; the new group's id and title are read from the
            // "list" object.
            if (json.optString("code").equals("40000")) {
                JSONObject jsonObject = json.optJSONObject("list");
                //添加分组成功回调
                String group_id = jsonObject.optString("group_id");
                String title = jsonObject.optString("title");
                JSONObject jsonObject1 = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                List<String> list1=new ArrayList<>();
                jsonObject1.put("height","44");
                // AddProductItem is inserted into ChildBean lists, so it is a ChildBean subtype;
                // its value "group_id,0" follows the radio "id,flag" format, unselected.
                AddProductItem groupItem=new AddProductItem();
                Loger.e(groupItem);
                groupItem.setTitle(title);

                List<String> groupValue=new ArrayList<>();
                groupValue.add(group_id+",0");
                groupItem.setValue(groupValue);
                // Inserting at size-1 keeps childBean's trailing row last.
                ActivityProductAttributeSet.childBean.add(
                        ActivityProductAttributeSet.childBean.size()-1,groupItem);
                // The same groupItem is inserted into mEntity before its trailing row.
                ActivityAddProduct.mEntity.getList().getSection().
                        get(mPosition0).get(mPosition).getChild()
                        .add(ActivityAddProduct.mEntity.getList().getSection().
                                get(mPosition0).get(mPosition).getChild().size() - 1,
                                groupItem
                        );
                mDialogGronpAdd.dismiss();
                //刷新数据
                notifyDataSetChanged();

            } else {
                // Any other code shows the server's hint and closes the dialog; a JSONException is
                // only printed and leaves the dialog open.
                CommonUntil.Toast(mContext, json.optString("hint").toString());
                mDialogGronpAdd.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
