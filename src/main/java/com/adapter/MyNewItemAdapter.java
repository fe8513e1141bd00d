/*
 * Binds the entries of one personal-page section, with layout and view ids chosen by the type
 * string passed to the constructor. convert dispatches on that type to one of five binders. Each
 * binder loads the item icon when its URL is non-empty, sets the title and installs a tap listener
 * on the row. The order binder also shows a count marker and opens the order screen on a tab
 * picked from the href. The other four send taps through initClick, which maps href strings to
 * screens, a dialog or cache clearing. The caller must pass a layout resource that contains the
 * ids used by the binder its type selects.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityAboutApp;
import com.activity.ActivityAddProduct;
import com.activity.ActivityAddress;
import com.activity.ActivityAdvertisement;
import com.activity.ActivityCompanyAdd;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityMyCollect;
import com.activity.ActivityMyCommission;
import com.activity.ActivityMyCoupon;
import com.activity.ActivityMywallet;
import com.activity.ActivityOrder;
import com.activity.ActivityPcBackstage;
import com.activity.ActivityShopManagement;
import com.activity.ActivityWeb;
import com.blankj.utilcode.utils.CleanUtils;
import com.common.CommonUntil;
import com.common.ImageLoad;
import com.custom.DialogCode;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.MyNewEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class MyNewItemAdapter extends BaseQuickAdapter<MyNewEntity.ListBean.SectionBean.SectionItemsBean> {
    private Context mContext;
    /**
     * The empty default is replaced by the constructor argument. A null type would make every
     * equals call in convert throw NullPointerException.
     */
    private String  mType = "";
    /**
     * One dialog is created per adapter and reused for every "fill_invite_code" tap.
     */
    private DialogCode mDialogCode;
    private String Section_title;
    private String Section_icon;
    /**
     * These are the values compared with mType in convert. A type that matches none of them leaves
     * rows unbound, with no icon, text or listener.
     */
    private static final String COLUMN = "测试入口";
    private static final String ROW_FIVE = "我的订单";
    private static final String ROW_FOUR = "常用工具";
    private static final String MEMBER_INFO = "member_info";
    private static final String ROW_THREE = "我的店铺";
    private static final String ROW_TWO = "我的主页";

    public MyNewItemAdapter(Context context, int layoutResId, List<MyNewEntity.ListBean.SectionBean.SectionItemsBean> data,String type) {
        super(context, layoutResId, data);
        this.mContext = context;
        this.mType = type;
        // The dialog is built eagerly with the same context, before any row is bound.
        mDialogCode = new DialogCode(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean.SectionItemsBean item, int position) {
        // Exact string equality in an else-if chain, so at most one binder runs for each row.
        if(mType.equals(ROW_FIVE)){
            initOrder(helper,item);
        }else if(mType.equals(ROW_FOUR)){
            initFour(helper,item);
        }else if(mType.equals(MEMBER_INFO)){
            // member info rows are rendered by MyNewInfoAdapter
        }else if(mType.equals(ROW_TWO)){
            initRow_two(helper,item);
        }else if(mType.equals(ROW_THREE)){
            initRow_three(helper,item);
        }else if(mType.equals(COLUMN)){
            initColumn(helper,item);
        }
    }

    /**
     * initColumn, initRow_three, initRow_two and initFour differ only in the view ids they fill,
     * and all four route taps through initClick.
     */
    private void initColumn(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean.SectionItemsBean item) {
        if(!item.getIcon().equals("")){
            ImageLoad.getInstance().displayImage(mContext,(ImageView) helper.getView(R.id.item_icon),item.getIcon());
        }
        helper.setText(R.id.item_title,item.getTitle());
        // The listener goes on the whole row view and replaces any listener a recycled row still
        // held.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A true result from CommonUntil.onClick() drops the tap without routing it.
                if (!CommonUntil.onClick()) {
                    initClick(item);
                }

            }


        });
    }

    /**
     * Requires iv_image_three and tv_title_three in the row layout.
     */
    private void initRow_three(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean.SectionItemsBean item) {
        if(!item.getIcon().equals("")){
            ImageLoad.getInstance().displayImage(mContext,(ImageView) helper.getView(R.id.iv_image_three),item.getIcon());
        }
        helper.setText(R.id.tv_title_three,item.getTitle());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!CommonUntil.onClick()) {
                    initClick(item);
                }

            }


        });
    }

    /**
     * Requires iv_image_two and tv_title_two in the row layout.
     */
    private void initRow_two(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean.SectionItemsBean item) {
        if(!item.getIcon().equals("")){
            ImageLoad.getInstance().displayImage(mContext,(ImageView) helper.getView(R.id.iv_image_two),item.getIcon());
        }
        helper.setText(R.id.tv_title_two,item.getTitle());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!CommonUntil.onClick()) {
                    initClick(item);
                }

            }


        });
    }

    /**
     * Maps an item's href to a destination. The checks are independent ifs rather than else-if, so
     * every matching branch runs.
     */
    private void initClick(final MyNewEntity.ListBean.SectionBean.SectionItemsBean item) {
        // An href that matches none of these strings does nothing. Screens are launched three
        // ways: through okHttpManage.StartActivity, through the adapter's StartActivity, or
        // directly with mContext.startActivity.
        if(item.getHref().equals("company_home")){
            MyApplication.okHttpManage.StartActivity(mContext,ActivityShopManagement.class);
        }
        if(item.getHref().equals("company_index")){
            Bundle bundle = new Bundle();
            // For this href, the item's num value is sent as the "id" extra.
            bundle.putString("id",item.getNum());
            MyApplication.okHttpManage.StartActivity(mContext,ActivityCompanyNew.class,bundle);
        }
        if(item.getHref().equals("company_product_add")){
            MyApplication.okHttpManage.StartActivity(mContext, ActivityAddProduct.class);
        }
        if(item.getHref().equals("backstage")){
            StartActivity(ActivityPcBackstage.class);
        }
        if(item.getHref().equals("address")){
            mContext.startActivity(new Intent(mContext, ActivityAddress.class));
        }
        // The five collection hrefs open the same screen and differ only in favorite_category;
        // each passes the item title under the "id" key.
        if(item.getHref().equals("product_collect")){//产品收藏//favorite_category = 2
            Intent intent = new Intent(mContext, ActivityMyCollect.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getTitle());
            bundle.putInt("favorite_category", 2);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
        if(item.getHref().equals("new_collect")){//文章收藏 //favorite_category = 1
            Intent intent = new Intent(mContext, ActivityMyCollect.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getTitle());
            bundle.putInt("favorite_category", 1);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
        if(item.getHref().equals("circle_collect")){//圈子动态 //favorite_category = 5
            Intent intent = new Intent(mContext, ActivityMyCollect.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getTitle());
            bundle.putInt("favorite_category", 5);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
        if(item.getHref().equals("company_collect")){//收藏的企业 //favorite_category = 3
            Intent intent = new Intent(mContext, ActivityMyCollect.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getTitle());
            bundle.putInt("favorite_category", 3);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
        if(item.getHref().equals("need_collect")){//信息收藏 //favorite_category = 4
            Intent intent = new Intent(mContext, ActivityMyCollect.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getTitle());
            bundle.putInt("favorite_category", 4);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
        if(item.getHref().equals("wallet")){
            //我的钱包
            MyApplication.okHttpManage.StartActivity(mContext,ActivityMywallet.class);
        }
        if(item.getHref().equals("coupon")){
            //我的优惠券
            MyApplication.okHttpManage.StartActivity(mContext,ActivityMyCoupon.class);
        }
        if(item.getHref().equals("commission")){
            //我的佣金
            MyApplication.okHttpManage.StartActivity(mContext,ActivityMyCommission.class);
        }
        if(item.getHref().equals("invite_code")){
            //邀请码
            Bundle bundle = new Bundle();
            bundle.putString("flag", "invitecode");
            // The num value is sent as the "uid" extra here, next to the fixed "invitecode" flag.
            bundle.putString("uid",item.getNum());
            MyApplication.okHttpManage.StartActivity(mContext, ActivityWeb.class,bundle);
        }
        if(item.getHref().equals("about")){
            //关于我们
            mContext.startActivity(new Intent(mContext, ActivityAboutApp.class));
        }
        if(item.getHref().equals("welcome")){
            //欢迎页面
            Bundle bundle = new Bundle();
            bundle.putString("stringurl", "guide");
            MyApplication.okHttpManage.StartActivity(mContext, ActivityAdvertisement.class,bundle);
        }
        if(item.getHref().equals("company_status")){
            //公司资质状态
            Bundle bund = new Bundle();
            // company_status and company_apply open the same screen. The value stored under the
            // "company_apply" key equals the href itself, which is the only difference between the
            // two.
            bund.putString("company_apply", "company_status");
            StartActivity(ActivityCompanyAdd.class, bund);
        }
        if (item.getHref().equals("company_apply")) { //企业认证
            Bundle bund = new Bundle();
            bund.putString("company_apply", "company_apply");
            StartActivity(ActivityCompanyAdd.class, bund);
        }
        if(item.getHref().equals("fill_invite_code")){
            //填写邀请码
            mDialogCode.dialogShow();
        }
        if(item.getHref().equals("clear_cache")){
            //清除缓存
            CleanUtils.cleanExternalCache(mContext);
            CommonUntil.Toast(mContext, "清楚成功!");
        }

    }

    private void initFour(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean.SectionItemsBean item) {
        if(!item.getIcon().equals("")){
            ImageLoad.getInstance().displayImage(mContext,(ImageView) helper.getView(R.id.iv_common_logo),item.getIcon());
        }
        helper.setText(R.id.tv_common_title,item.getTitle());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!CommonUntil.onClick()) {
                    initClick(item);
                }

            }


        });
    }


    /**
     * Unlike the other binders, the order row has no CommonUntil.onClick() guard and does not use
     * initClick.
     */
    private void initOrder(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean.SectionItemsBean item) {
        if(!item.getIcon().equals("")){
            ImageLoad.getInstance().displayImage(mContext,(ImageView) helper.getView(R.id.ivImage),item.getIcon());
        }
        helper.setText(R.id.tvName,item.getTitle());
        TextView tv = helper.getView(R.id.tv_wait_num);
        // The marker is made visible first and hidden only for an empty num, so a recycled row
        // that was hidden earlier shows again once it has a count.
        tv.setVisibility(View.VISIBLE);
        if(!item.getNum().equals("")){
            // Counts above 99 are capped: num "150" shows "99+" at text size 10, while "42" shows
            // "42". A num that is not an integer string throws NumberFormatException.
            if (Integer.valueOf(item.getNum()) > 99){
                tv.setTextSize(10);
                tv.setText("99+");
            }else{
                tv.setText(item.getNum());
            }
        }else{
            tv.setVisibility(View.GONE);
            tv.setText(item.getNum());
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityOrder.class);
                // The tab index starts at 0 and stays there for any href not listed below. For
                // example, href "wait_receive" sends 3 and "refund" sends 5.
                int index = 0;
                if (item.getHref().equals("wait_pay"))//待付款
                    index = 1;
                else if (item.getHref().equals("wait_delivery"))//待发货
                    index = 2;
                else if (item.getHref().equals("wait_receive"))//待收货
                    index = 3;
                else if (item.getHref().equals("wait_comment"))//待评价
                    index = 4;
                else if (item.getHref().equals("refund")) //退款
                    index = 5;
                intent.putExtra("index",index);
                mContext.startActivity(intent);
            }
        });
    }
}
