/*
 * Binds member-page shortcut items to list rows, showing each item's title and, when present, its
 * icon. A click on a row is mapped by the item's href to a target screen. The collect entries all
 * open ActivityMyCollect and differ only in the favorite_category number. The company_home entry
 * sends the listBeen string given to the constructor as its "id". Clicks are acted on only when
 * CommonUntil.onClick() returns false.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.MyApplication;
import com.activity.ActivityAddProduct;
import com.activity.ActivityAddress;
import com.activity.ActivityCompanyAdd;
import com.activity.ActivityMyCollect;
import com.activity.ActivityMyCommission;
import com.activity.ActivityMyCoupon;
import com.activity.ActivityMywallet;
import com.activity.ActivityShopManagement;
import com.activity.ActivityWeb;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.entity.MemberEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class MemberCommonAdapter extends BaseQuickAdapter<MemberEntity.ListBean.SectionBean.SectionItemsBean>  {

    private Context context;
    /**
     * Stored as given and read only by the company_home branch, where it becomes the "id" extra
     * for ActivityShopManagement.
     */
    private String listBeen ;

    public MemberCommonAdapter(int layoutResId, List<MemberEntity.ListBean.SectionBean.SectionItemsBean> data , Context context,String listBeen) {
        super(layoutResId, data);
        this.context = context;
        this.listBeen = listBeen;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MemberEntity.ListBean.SectionBean.SectionItemsBean sectionItemsBean) {
        // The dark title color is set on each bind, so a reused row view gets the same color
        // whatever it showed before.
        baseViewHolder.setText(R.id.tv_common_title ,  sectionItemsBean.getTitle())
        .setTextColor(R.id.tv_common_title,context.getResources().getColor(R.color.app_text_dark));
        ImageView icon = baseViewHolder.getView(R.id.iv_common_logo);
        // An empty or null icon skips the image load.
        if(!TextUtils.isEmpty(sectionItemsBean.getIcon())){
            MyApplication.okHttpManage.LoadImage(icon, sectionItemsBean.getIcon());
        }

        // A new listener is attached on each bind, so it captures the item now bound to this row
        // view rather than one bound earlier.
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUntil.onClick()) {
                    // The href checks are separate ifs, not an else-chain; an href can equal only
                    // one literal, so at most one branch runs per click, and an unknown href does
                    // nothing.
                    if(sectionItemsBean.getHref().equals("address")){
                        context.startActivity(new Intent(context, ActivityAddress.class));
                    }

                    // The collect branches share one pattern: the title goes in as "id", and
                    // favorite_category picks the kind: new_collect 1, product_collect 2,
                    // company_collect 3, need_collect 4, circle_collect 5.
                    if(sectionItemsBean.getHref().equals("product_collect")){
                        Intent intent = new Intent(context, ActivityMyCollect.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",sectionItemsBean.getTitle());
                        bundle.putInt("favorite_category",2);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }


                    if(sectionItemsBean.getHref().equals("new_collect")){
                        Intent intent = new Intent(context, ActivityMyCollect.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",sectionItemsBean.getTitle());
                        bundle.putInt("favorite_category",1);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    if(sectionItemsBean.getHref().equals("circle_collect")){
                        Intent intent = new Intent(context, ActivityMyCollect.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", sectionItemsBean.getTitle());
                        bundle.putInt("favorite_category", 5);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    if(sectionItemsBean.getHref().equals("company_collect")){
                        Intent intent = new Intent(context, ActivityMyCollect.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",sectionItemsBean.getTitle());
                        bundle.putInt("favorite_category",3);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    if(sectionItemsBean.getHref().equals("need_collect")){
                        Intent intent = new Intent(context, ActivityMyCollect.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",sectionItemsBean.getTitle());
                        bundle.putInt("favorite_category",4);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    // Unlike the collect branches, the "id" here is the adapter-wide listBeen, not
                    // a value from the clicked item.
                    if(sectionItemsBean.getHref().equals("company_home")){

                        Bundle bundle = new Bundle();
                        bundle.putString("id",listBeen);
                        MyApplication.okHttpManage.StartActivity(context , ActivityShopManagement.class , bundle);
                    }

                    if(sectionItemsBean.getHref().equals("company_product_add")){
                        // Opened with no bundle, so the target screen gets no extras from this
                        // row.
                        MyApplication.okHttpManage.StartActivity(context , ActivityAddProduct.class);
                    }

                    // company_apply and company_status open the same ActivityCompanyAdd; only the
                    // value under the "company_apply" key differs, and it equals the href itself.
                    if(sectionItemsBean.getHref().equals("company_apply")){
                        Bundle bund = new Bundle();
                        bund.putString("company_apply", "company_apply");
                        MyApplication.okHttpManage.StartActivity(context , ActivityCompanyAdd.class , bund);
                    }

                    if(sectionItemsBean.getHref().equals("company_status")){
                        Bundle bund = new Bundle();
                        bund.putString("company_apply", "company_status");
                        MyApplication.okHttpManage.StartActivity(context , ActivityCompanyAdd.class , bund);
                    }

                    if(sectionItemsBean.getHref().equals("wallet")){
                        MyApplication.okHttpManage.StartActivity(context , ActivityMywallet.class );

                    }

                    if(sectionItemsBean.getHref().equals("coupon")){
                        MyApplication.okHttpManage.StartActivity(context , ActivityMyCoupon.class );
                    }

                    if(sectionItemsBean.getHref().equals("commission")){
                        MyApplication.okHttpManage.StartActivity(context , ActivityMyCommission.class );
                    }

                    // The invite code screen is ActivityWeb, told which page to show by the "flag"
                    // extra set to "invitecode".
                    if(sectionItemsBean.getHref().equals("invite_code")){
                        Bundle bundle = new Bundle();
                        bundle.putString("flag","invitecode");
                        MyApplication.okHttpManage.StartActivity(context, ActivityWeb.class , bundle);
                    }
                }
            }
        });
    }
}
