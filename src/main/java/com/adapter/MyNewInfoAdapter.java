/*
 * Renders the member-info header of the personal page from one section of the page data. The
 * section title becomes the user name and the section icon becomes the avatar, while the first two
 * section items supply two icon buttons, each with a count marker. Sections whose type is not
 * "member_info" have their item layout hidden instead of filled. Tapping the avatar opens the
 * personal-data screen with the page entity serialized to JSON. Tapping either button routes by
 * that item's href to the shopping cart or to the message screen, which is started for a result
 * under REQUEST_MSG_NUM.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityMyMessage;
import com.activity.ActivityPersonData;
import com.activity.ActivityShoppingCar;
import com.common.CommonUntil;
import com.common.ImageLoad;
import com.custom.RoundImageView;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.MyNewEntity;
import com.fragment.FragmentMyNew;
import com.google.gson.Gson;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * Each row is bound to one SectionBean. Item 0 feeds the message button and the TvNum marker; item
 * 1 feeds the iv_g button and the TvNum_g marker.
 */
public class MyNewInfoAdapter extends BaseQuickAdapter<MyNewEntity.ListBean.SectionBean> {
    private Context mContext;
    private Activity mActivity;
    /**
     * Request code given to startActivityForResult when the message screen opens; it is public so
     * code outside the adapter can compare it with the returned request code.
     */
    public static final int REQUEST_MSG_NUM = 2;

    public MyNewInfoAdapter(Context context, List<MyNewEntity.ListBean.SectionBean> data) {
        super(context, R.layout.rv_my_new_item_member_info_item, data);
        this.mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException; the Activity
        // reference is needed later because startActivityForResult exists only on Activity.
        this.mActivity = (Activity) context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean item, int position) {
        LinearLayout view = helper.getView(R.id.ll_item);
        RelativeLayout ll_items = helper.getView(R.id.ll_items);
        // Only a member_info section gets filled; any other type hides ll_items. getSection_type
        // must be non-null, or equals throws NullPointerException.
        if(item.getSection_type().equals("member_info")){
            helper.setText(R.id.tv_username, item.getSection_title());
            RoundImageView ivHead = helper.getView(R.id.ivHead);
            TextView TvNum = helper.getView(R.id.TvNum);
            TextView TvNum_g = helper.getView(R.id.TvNum_g);
            // With one item, only TvNum is set. With two items, TvNum follows item 0 and TvNum_g
            // follows item 1. With zero or three or more items, neither marker is touched and each
            // keeps the visibility its view already had.
            if(item.getSection_items().size()==1){
                // A marker shows only when num is non-empty and parses to a positive integer: "3"
                // shows it and "0" hides it. A non-numeric num such as "a" makes Integer.valueOf
                // throw NumberFormatException.
                if(!item.getSection_items().get(0).getNum().equals("")&&
                        Integer.valueOf(item.getSection_items().get(0).getNum())>0){
                    TvNum.setVisibility(View.VISIBLE);
                }else{
                    TvNum.setVisibility(View.GONE);
                }
            }else if(item.getSection_items().size()==2){
                if(!item.getSection_items().get(0).getNum().equals("")&&
                        Integer.valueOf(item.getSection_items().get(0).getNum())>0){
                    TvNum.setVisibility(View.VISIBLE);
                }else{
                    TvNum.setVisibility(View.GONE);
                }
                if(!item.getSection_items().get(1).getNum().equals("")&&
                        Integer.valueOf(item.getSection_items().get(1).getNum())>0){
                    TvNum_g.setVisibility(View.VISIBLE);
                }else{
                    TvNum_g.setVisibility(View.GONE);
                }
            }

            // An empty icon URL skips loading and leaves the avatar view unchanged.
            if(!item.getSection_icon().equals("")){
                ImageLoad.getInstance().displayImage(mContext,ivHead,item.getSection_icon());
            }
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    Bundle bundle = new Bundle();
                    // FragmentMyNew.mEntity is a static field read when the tap happens, so the
                    // JSON reflects the entity at that moment, not at bind time.
                    bundle.putString("myInfo", new Gson().toJson(FragmentMyNew.mEntity));
                    StartActivity(ActivityPersonData.class,bundle);
                }
            });
            ImageView iv_g = helper.getView(R.id.iv_g);
            ImageView message = helper.getView(R.id.message);
            // The size checks keep get(0) and get(1) within bounds, and an empty icon string
            // leaves that button's image unset.
            if(item.getSection_items().size()>0
                    &&!item.getSection_items().get(0).getIcon().equals("")){
                ImageLoad.getInstance().displayImage(mContext,message,item.getSection_items().get(0).getIcon());
            }

            if(item.getSection_items().size()>1
                    &&!item.getSection_items().get(1).getIcon().equals("")){
                ImageLoad.getInstance().displayImage(mContext,iv_g,item.getSection_items().get(1).getIcon());
            }
            // Runs on every bind, so the listeners on a recycled view are replaced with ones that
            // capture this row's item.
            initClick(item,iv_g,message);
        }else{
            ll_items.setVisibility(View.GONE);
        }
    }

    /**
     * Each button reads its own item's href when tapped: iv_g uses item 1 and message uses item 0.
     * Only "mine_cart" and "mine_message" lead anywhere; any other href does nothing.
     */
    private void initClick(final MyNewEntity.ListBean.SectionBean item, ImageView iv_g, ImageView message) {
        iv_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // A true result from CommonUntil.onClick() drops the tap; the same guard wraps
                // both buttons.
                if (!CommonUntil.onClick()) {
                    if(item.getSection_items().get(1).getHref().equals("mine_cart")){
                        MyApplication.okHttpManage.StartActivity(mContext,ActivityShoppingCar.class);
                    }else if(item.getSection_items().get(1).getHref().equals("mine_message")){
                        Intent intent = new Intent(mContext, ActivityMyMessage.class);
                        mActivity.startActivityForResult(intent, REQUEST_MSG_NUM);
                    }
                }
            }
        });
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if (!CommonUntil.onClick()) {
                    if(item.getSection_items().get(0).getHref().equals("mine_cart")){
                        MyApplication.okHttpManage.StartActivity(mContext,ActivityShoppingCar.class);
                    }else if(item.getSection_items().get(0).getHref().equals("mine_message")){
                        Intent intent = new Intent(mContext, ActivityMyMessage.class);
                        mActivity.startActivityForResult(intent, REQUEST_MSG_NUM);
                    }
                }
            }
        });
    }
}
