/*
 * Builds the configurable home page. Each item is a section whose type string picks a layout
 * manager and an item layout for a nested RecyclerView filled by HomeNewItemAdapter. Flag strings
 * on the section toggle the top and bottom divider lines, the title bar and its arrow. Tapping the
 * title bar routes through initClick by the section's title href. "activity" sections instead show
 * a countdown bar whose tap opens the limited-time screen. Several destinations start only when
 * UserUntil.isLogin returns true.
 */
package com.adapter.homeadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.MyApplication;
import com.activity.ActivityAskToBuyClassify;
import com.activity.ActivityGetCoupon;
import com.activity.ActivityInformations;
import com.activity.ActivityMywallet;
import com.activity.ActivityProduct;
import com.activity.ActivityShopClassify;
import com.activity.ActivityTimelimit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.entity.HomeNewEntity;
import com.entity.HomeNewPageEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class HomeNewAdapter extends BaseQuickAdapter<HomeNewEntity.ListBean.SectionBean> {
    private Context mContext;
    private List<HomeNewPageEntity.ListBean.SectionBean> mDatapage;
    /**
     * Replaced in every convert call, so it holds only the nested adapter of the last section
     * bound.
     */
    private HomeNewItemAdapter mAdapter = null;
    private Activity mActivity;

    public HomeNewAdapter(Context context, List<HomeNewEntity.ListBean.SectionBean> data, List<HomeNewPageEntity.ListBean.SectionBean> datapage) {

        super(R.layout.rv_home_carousel_item, data);
        this.mContext = context;
        // The cast requires the context to be an Activity; passing an application or service
        // context throws ClassCastException here.
        mActivity = (Activity) mContext;
        mDatapage = datapage;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewEntity.ListBean.SectionBean item) {
        // Keeping this holder out of the recycle pool matters because the divider lines below are
        // only ever switched to VISIBLE. It keeps one section's dividers, countdown and nested
        // list from appearing on another section.
        helper.setIsRecyclable(false);
        LinearLayout llnews = helper.getView(R.id.llnews);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_title_sub = helper.getView(R.id.tv_title_sub);
        TextView tv_lin = helper.getView(R.id.tv_lin);
        TextView tv_lins = helper.getView(R.id.tv_lins);
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        RecyclerView rv_view = helper.getView(R.id.rv_view);
        LinearLayout llrusp=helper.getView(R.id.llrusp);
        CountdownView cv_countdownView =helper.getView(R.id.cv_countdownView);
        // A flag of "10" shows the divider; any other value leaves the view at its layout default.
        // Calling equals on the getter means a null flag throws NullPointerException.
        if (item.getSection_bottom().equals("10")) {
            tv_lins.setVisibility(View.VISIBLE);
        }
        if (item.getSection_top().equals("10")) {
            tv_lin.setVisibility(View.VISIBLE);
        }

        // The title bar is shown only for "1". The arrow is then VISIBLE for "1" and INVISIBLE
        // otherwise, so it still keeps its space in the bar.
        if (item.getSection_title_show().equals("1")) {
            llnews.setVisibility(View.VISIBLE);
            if(item.getSection_title_arrow().equals("1")){
                iv_arrow.setVisibility(View.VISIBLE);
            }else {
                iv_arrow.setVisibility(View.INVISIBLE);
            }
        } else {
            llnews.setVisibility(View.GONE);
        }

        tv_title.setText(item.getSection_title_text());
        tv_title_sub.setText(item.getSection_title_sub());
        // Both column types use the news column layout and pass the "news_column" mode, so product
        // columns are rendered the same way as news columns.
        if (item.getSection_type().equals("news_column")||item.getSection_type().equals("product_column")) {
            rv_view.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.rv_home_new_news_column_item, item.getSection_datas(), "news_column",item);
            rv_view.setAdapter(mAdapter);
        } else if (item.getSection_type().equals("table_row")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            rv_view.setLayoutManager(linearLayoutManager);
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.rv_home_new_rable_row_item, item.getSection_datas(), "table_row",item);
            rv_view.setAdapter(mAdapter);
        } else if (item.getSection_type().equals("page")) {
            // Pages use a two-column grid. setNewData hands the adapter the same list it was
            // constructed with.
            rv_view.setLayoutManager(new GridLayoutManager(mContext,2));
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.rv_home_new_page_item, item.getSection_datas(), "page",item);
            mAdapter.setNewData(item.getSection_datas());
            rv_view.setAdapter(mAdapter);
        }else if (item.getSection_type().equals("scroll")) {
            rv_view.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.rv_home_new_scroll_item, item.getSection_datas(), "scroll",item);
            rv_view.setAdapter(mAdapter);
        }else if (item.getSection_type().equals("table")) {
            // The column count depends on the item count: up to 3 gives 3 columns, 4 gives 4, 5 or
            // 6 give 3, 7 or 8 give 4, 9 or 10 give 5, and anything else, including 11 and 12,
            // gives 4. For example, 6 items form two full rows of 3, and 10 items form two rows of
            // 5.
            int mNumber = 0;
            if(item.getSection_datas().size()<=3){
                mNumber = 3;
            }else if(item.getSection_datas().size()==4){
                mNumber = 4;
            }else if(item.getSection_datas().size()==5){
                mNumber = 3;
            }else if(item.getSection_datas().size()==6){
                mNumber = 3;
            }else if(item.getSection_datas().size()==7){
                mNumber = 4;
            }else if(item.getSection_datas().size()==8){
                mNumber = 4;
            }else if(item.getSection_datas().size()==9){
                mNumber = 5;
            }else if(item.getSection_datas().size()==10){
                mNumber = 5;
            }else if(item.getSection_datas().size()==12){
                mNumber = 4;
            }else {
                mNumber = 4;
            }
            rv_view.setLayoutManager(new GridLayoutManager(mContext,mNumber));
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.rv_home_new_table_item, item.getSection_datas(), "table",item);
            rv_view.setAdapter(mAdapter);
        }else if(item.getSection_type().equals("carousel")) {
            rv_view.setLayoutManager(new LinearLayoutManager(mContext));
            // Carousel children reuse rv_home_carousel_item, the same layout this adapter uses for
            // its own section rows.
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.rv_home_carousel_item, item.getSection_datas(),"carousel",item);
            rv_view.setAdapter(mAdapter);
        }else if(item.getSection_type().equals("theme")){
            rv_view.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.rv_home_new_theme_item, item.getSection_datas(),"theme",item);
            rv_view.setAdapter(mAdapter);
        }else if(item.getSection_type().equals("product_row")){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            rv_view.setLayoutManager(linearLayoutManager);
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.rv_home_new_product_row_item, item.getSection_datas(),"product_row",item);
            // Product rows get a white background behind the horizontal strip.
            rv_view.setBackgroundResource(R.color.app_text_white);
            rv_view.setAdapter(mAdapter);
        }else if(item.getSection_type().equals("activity_row")){
            rv_view.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.rv_home_new_activity_row_item, item.getSection_datas(),"activity_row",item);
            rv_view.setAdapter(mAdapter);
        }else if(item.getSection_type().equals("activity")){
            // Activity sections hide the title bar even when its show flag was "1" above, and show
            // the countdown bar instead.
            llnews.setVisibility(View.GONE);
            llrusp.setVisibility(View.VISIBLE);
            // section_magic is read as seconds and converted to milliseconds: "3600" starts a
            // one-hour countdown. A non-numeric value throws NumberFormatException.
            cv_countdownView.start((Long.valueOf(item.getSection_magic())*1000));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            rv_view.setLayoutManager(linearLayoutManager);
            // The items are then rendered exactly like a product_row section, with the same
            // layout, the "product_row" mode and a white background.
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.rv_home_new_product_row_item, item.getSection_datas(),"product_row",item);
            rv_view.setBackgroundResource(R.color.app_text_white);
            rv_view.setAdapter(mAdapter);
        }else if(item.getSection_type().equals("activity_three")){
            rv_view.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.rv_home_new_activity_row_item, item.getSection_datas(),"activity_three",item);
            rv_view.setAdapter(mAdapter);
        }else if(item.getSection_type().equals("activity_row")){
            rv_view.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new HomeNewItemAdapter(mContext, R.layout.home_carousel, item.getSection_datas(),"activity_row",item);
            rv_view.setAdapter(mAdapter);

        }

        // Listeners are set on every bind regardless of visibility. A title-bar tap is ignored
        // when CommonUntil.onClick() returns true.
        llnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CommonUntil.onClick()){
                    initClick(item);
                }
            }
        });
        llrusp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CommonUntil.onClick()){
                    // The countdown bar needs both a tap that passes the gate and a logged-in user
                    // before the limited-time screen opens.
                    if(UserUntil.isLogin(mContext)){
                        MyApplication.okHttpManage.StartActivity(mContext, ActivityTimelimit.class);
                    }
                }

            }
        });

    }

    /**
     * Compares the title href against each known key in turn. The keys are distinct, so at most
     * one screen starts, and an unknown or empty href does nothing. Coupon collection, the wallet
     * and the flash list start only when UserUntil.isLogin returns true; the product, news,
     * company and need lists open without that check.
     */
    private void initClick(HomeNewEntity.ListBean.SectionBean item) {
        if(item.getSection_title_href().equals("product_list")){
            MyApplication.okHttpManage.StartActivity(mContext, ActivityProduct.class);
        }
        if(item.getSection_title_href().equals("news_list")){
            MyApplication.okHttpManage.StartActivity(mContext, ActivityInformations.class);
        }
        if(item.getSection_title_href().equals("company_list")){
            MyApplication.okHttpManage.StartActivity(mContext, ActivityShopClassify.class);
        }
        if(item.getSection_title_href().equals("need_list")){
            MyApplication.okHttpManage.StartActivity(mContext, ActivityAskToBuyClassify.class);
        }
        if(item.getSection_title_href().equals("coupon_receive_list")){
            if(UserUntil.isLogin(mContext)){
                Bundle bundle = new Bundle();
                bundle.putString("companyid", "");
                MyApplication.okHttpManage.StartActivity(mContext, ActivityGetCoupon.class,bundle);
            }
        }
        if(item.getSection_title_href().equals("mine_wallet")){
            if(UserUntil.isLogin(mContext)){
                MyApplication.okHttpManage.StartActivity(mContext, ActivityMywallet.class);
            }
        }
        if(item.getSection_title_href().equals("flash_list")){
            if(UserUntil.isLogin(mContext)){
                MyApplication.okHttpManage.StartActivity(mContext, ActivityTimelimit.class);
            }
        }
    }
}
