/*
 * Binds the entries of one home-page section to list rows and turns taps on them into screen
 * launches. The constructor fixes a type key, and convert sends every row to the init method that
 * matches it. Most init methods fill a row from its own item, but the activity_row, activity_three
 * and scroll layouts read several entries of the whole stored section at once and fill only row 0.
 * Taps on single items go through initClick, which picks the target activity and Bundle from
 * href_model and href_type; taps on activity blocks go through getActivitySet.
 */
package com.adapter.homeadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.MyApplication;
import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityCategoryProduct;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityGetCoupon;
import com.activity.ActivityInformations;
import com.activity.ActivityInformationsDetails;
import com.activity.ActivityMyTopUp;
import com.activity.ActivityMywallet;
import com.activity.ActivityProductDetail;
import com.activity.ActivityTimelimit;
import com.activity.ActivityWeb;
import com.common.ClassUtils;
import com.common.CommonUntil;
import com.common.ImageLoad;
import com.common.UserUntil;
import com.custom.ImageCycleViewHome2;
import com.custom.Loger;
import com.custom.MarqueeViewHome;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.HomeNewEntity;
import com.view.TextViewPrice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obvaren.zgzye.R;

/**
 * One adapter serves one section: layoutResId must inflate the view ids that the branch chosen by
 * the type key looks up, or helper.getView finds nothing to fill.
 */
public class HomeNewItemAdapter extends BaseQuickAdapter<HomeNewEntity.ListBean.SectionBean.SectionDatasBean>{
    /**
     * 表格行
     */
    private static final String TABLE_ROW = "table_row";
    /**
     * 新闻列
     */
    private static final String TABLE_COLUMN = "news_column";

    /**页面*/
    private static final String PAGE="page";
    /**
     * 滚动公告
     */
    private static final String SCROLL = "scroll";
    /**
     * 表格
     */
    private static final String TABLE = "table";
    /**
     * 轮播
     */
    private static final String CAROUSEL = "carousel";
    /**
     * 主题
     */
    private static final String THEME = "theme";
    /**
     * 商品行
     */
    private static final String PRODUCT_ROW = "product_row";
    /**
     * 活动三列
     */
    private static final String ACTIVITY_THREE = "activity_three";
    /**活动两列*/

    private static final String ACTIVITY_ROW = "activity_row";
    /**
     * Used for login checks, screen-size lookups, image loading and toasts.
     */
    private Context mContext;
    /**
     * Set once in the constructor and compared against the key constants on every convert call, so
     * all rows of an adapter share one layout branch.
     */
    private String mType;
   /**
    * The whole section. The position-0 layouts index its section_datas by fixed positions 0, 1 and
    * 2, so that list must hold at least as many entries as the layout reads.
    */
   private HomeNewEntity.ListBean.SectionBean datasBeen;
    private Activity mActivity;

    /**
     * The context doubles as the Activity; passing any other kind of Context makes the cast below
     * throw ClassCastException.
     */
    public HomeNewItemAdapter(Context mContext, int layoutResId, List<HomeNewEntity.ListBean.SectionBean.SectionDatasBean> data, String type, HomeNewEntity.ListBean.SectionBean datasBean) {
        super(mContext, layoutResId, data);
        this.mType=type;
        this.mContext=mContext;
        this.mActivity= (Activity) mContext;
        this.datasBeen = datasBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item, int position) {
        if (mType.equals(TABLE_COLUMN)){
            initTableColumn(helper,item);
        }else if (mType.equals(TABLE_ROW)){
            initTableRow(helper,item);
        }else if(mType.equals(PAGE)){
            initPage(helper,item);
        }else if (mType.equals(SCROLL)){
            initScroll(helper,position,item);
        }else if(mType.equals(TABLE)){
            initTable(helper,item);
        }else if(mType.equals(CAROUSEL)){
            //轮播无需处理
        }else if (mType.equals(THEME)){
            initTheme(helper, item);
        }else if(mType.equals(PRODUCT_ROW)){
            initProductROW(helper, item);
        }else if (mType.equals(ACTIVITY_THREE)) {
            initActivityThree(helper, position);
        }else if (mType.equals(ACTIVITY_ROW)) {
            // Only row 0 is filled. It reads entries 0 and 1 from the stored section rather than
            // from item, so later rows of this type keep their inflated, empty views.
            if (position==0){
                LinearLayout llrusp3 = helper.getView(R.id.llrusp3);
                llrusp3.setVisibility(View.VISIBLE);
                TextView tv_title1_rusp3 = helper.getView(R.id.tv_title1_rusp3);
                TextView tv_title2_rusp3 = helper.getView(R.id.tv_title2_rusp3);
                LinearLayout rl_1_rusp3 = helper.getView(R.id.rl_1_rusp3);
                LinearLayout rl_2_rusp3 = helper.getView(R.id.rl_2_rusp3);
                LinearLayout rl_3_rusp3 = helper.getView(R.id.rl_3_rusp3);
                LinearLayout rl_4_rusp3 = helper.getView(R.id.rl_4_rusp3);
                TextView tv_desc3_rusp3 = helper.getView(R.id.tv_desc3_rusp3);
                TextView tv_desc2_rusp3 = helper.getView(R.id.tv_desc2_rusp3);
                TextView tv_desc1_rusp3 = helper.getView(R.id.tv_desc1_rusp3);
                ImageView iv_iamge2_rusp3 = helper.getView(R.id.iv_iamge2_rusp3);
                ImageView iv_iamge1_rusp3 = helper.getView(R.id.iv_iamge1_rusp3);
                TextView tv_time2_rusp3 = helper.getView(R.id.tv_time2_rusp3);
                TextView tv_time3_rusp3 = helper.getView(R.id.tv_time3_rusp3);
                CountdownView tv_time1_rusp3 = helper.getView(R.id.tv_time1_rusp3);
                tv_title1_rusp3.setText(datasBeen.getSection_datas().get(0).getTitle());
                tv_title2_rusp3.setText(datasBeen.getSection_datas().get(1).getTitle());
                // A first entry whose href_model is flash_list gets the live countdown block rl_4.
                // Any other first entry gets the day-count block rl_3 instead.
                if (datasBeen.getSection_datas().get(0).getHref_model().equals("flash_list")) {//限时抢购
                    rl_4_rusp3.setVisibility(View.VISIBLE);
                    tv_desc1_rusp3.setText(datasBeen.getSection_datas().get(0).getSub_title());
                    // The time string holds seconds; multiplying by 1000 gives the milliseconds
                    // CountdownView.start expects, e.g. "3600" starts a one-hour countdown of
                    // 3,600,000 ms. A non-numeric time makes Long.valueOf throw
                    // NumberFormatException.
                    tv_time1_rusp3.start(1l * Long.valueOf(datasBeen.getSection_datas().get(0).getTime()) * 1000);
                } else {
                    rl_3_rusp3.setVisibility(View.VISIBLE);
                    // Seconds are turned into whole days by dividing by 60, 60 and 24 with
                    // truncation, e.g. "200000" seconds becomes 2, since 200000 / 86400 is about
                    // 2.31.
                    tv_time3_rusp3.setText(String.valueOf((int) (Long.valueOf(datasBeen.getSection_datas().get(0).getTime()) / 60 / 60 / 24)));
                    tv_desc3_rusp3.setText(datasBeen.getSection_datas().get(0).getSub_title());
                }
                tv_desc2_rusp3.setText(datasBeen.getSection_datas().get(1).getSub_title());
                // The second entry always shows a day count, never a countdown, computed the same
                // way as above.
                int time = (int) (Long.valueOf(datasBeen.getSection_datas().get(1).getTime()) / 60 / 60 / 24);
                tv_time2_rusp3.setText(String.valueOf(time));
                // Blank image URLs are skipped so no load is started for them; getImg must not
                // return null, because equals is called on its result.
                if (!datasBeen.getSection_datas().get(0).getImg().equals("")) {
                    MyApplication.okHttpManage.LoadImage(iv_iamge1_rusp3, datasBeen.getSection_datas().get(0).getImg());
                }
                if (!datasBeen.getSection_datas().get(1).getImg().equals("")) {
                    MyApplication.okHttpManage.LoadImage(iv_iamge2_rusp3, datasBeen.getSection_datas().get(1).getImg());
                }
                // The two click areas map to section entries 0 and 1. getActivitySet reads the
                // entry again at tap time, so it follows whatever the section holds then.
                rl_1_rusp3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivitySet(0);
                    }
                });
                rl_2_rusp3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivitySet(1);
                    }
                });
            }
        }
    }
    /**
     * Routes a tap on an activity block by the href_model of the section entry at the given index.
     * mine_wallet and coupon_receive_list go to their own screens, and every other value,
     * flash_list included, opens the time-limited sale screen. All three launches happen only when
     * UserUntil.isLogin returns true.
     */
    private void getActivitySet(int position) {
        if (datasBeen.getSection_datas().get(position).getHref_model().equals("mine_wallet")) {
            if (UserUntil.isLogin(mContext)) {
                StartActivity(ActivityMywallet.class);
            }
        } else if (datasBeen.getSection_datas().get(position).getHref_model().equals("coupon_receive_list")) {
            if (UserUntil.isLogin(mContext)) {
                Bundle bundle = new Bundle();
                bundle.putString("companyid", "");
                StartActivity(ActivityGetCoupon.class, bundle);

            }
        } else {//限时抢购
            if (UserUntil.isLogin(mContext)) {
                StartActivity(ActivityTimelimit.class);
            }
        }
    }

    /**
     * Same idea as the activity_row branch, but with three blocks, so the section needs at least
     * three entries. Only row 0 is filled. Entry 0 always gets the live countdown, whatever its
     * href_model, and entries 1 and 2 always get whole-day counts.
     */
    private void initActivityThree(BaseViewHolder helper,final int position) {
        if (position==0){
            LinearLayout llrusp5 = helper.getView(R.id.llrusp5);
            LinearLayout rl_1_rusp5 = helper.getView(R.id.rl_1_rusp5);
            RelativeLayout rl_3_rusp5 = helper.getView(R.id.rl_3_rusp5);
            RelativeLayout rl_2_rusp5 = helper.getView(R.id.rl_2_rusp5);
            TextView tv_title1_rusp5 = helper.getView(R.id.tv_title1_rusp5);
            TextView tv_title2_rusp5 = helper.getView(R.id.tv_title2_rusp5);
            TextView tv_title3_rusp5 = helper.getView(R.id.tv_title3_rusp5);
            TextView tv_desc3_rusp5 = helper.getView(R.id.tv_desc3_rusp5);
            TextView tv_desc2_rusp5 = helper.getView(R.id.tv_desc2_rusp5);
            TextView tv_desc1_rusp5 = helper.getView(R.id.tv_desc1_rusp5);
            ImageView iv_iamge3_rusp5 = helper.getView(R.id.iv_iamge3_rusp5);
            ImageView iv_iamge2_rusp5 = helper.getView(R.id.iv_iamge2_rusp5);
            ImageView iv_iamge1_rusp5 = helper.getView(R.id.iv_iamge1_rusp5);
            CountdownView tv_time1_rusp5 = helper.getView(R.id.tv_time1_rusp5);
            TextView tv_time2_rusp5 = helper.getView(R.id.tv_time2_rusp5);
            TextView tv_time3_rusp5 = helper.getView(R.id.tv_time3_rusp5);
            llrusp5.setVisibility(View.VISIBLE);
            tv_title1_rusp5.setText(datasBeen.getSection_datas().get(0).getTitle());
            tv_title2_rusp5.setText(datasBeen.getSection_datas().get(1).getTitle());
            tv_title3_rusp5.setText(datasBeen.getSection_datas().get(2).getTitle());
            tv_desc1_rusp5.setText(datasBeen.getSection_datas().get(0).getSub_title());
            tv_desc2_rusp5.setText(datasBeen.getSection_datas().get(1).getSub_title());
            tv_desc3_rusp5.setText(datasBeen.getSection_datas().get(2).getSub_title());
            // Whole days from seconds, truncated, e.g. "172800" becomes 2.
            int time = (int) (Long.valueOf(datasBeen.getSection_datas().get(1).getTime()) / 60 / 60 / 24);
            tv_time2_rusp5.setText(String.valueOf(time));
            int time2 = (int) (Long.valueOf(datasBeen.getSection_datas().get(2).getTime()) / 60 / 60 / 24);
            tv_time3_rusp5.setText(String.valueOf(time2));
            // Entry 0's time in seconds is scaled to milliseconds, e.g. "90" starts a 90,000 ms
            // countdown.
            tv_time1_rusp5.start(Long.valueOf(datasBeen.getSection_datas().get(0).getTime()) * 1l * 1000);
            if (!datasBeen.getSection_datas().get(0).getImg().equals("")) {
                MyApplication.okHttpManage.LoadImage(iv_iamge1_rusp5, datasBeen.getSection_datas().get(0).getImg());
            }
            if (!datasBeen.getSection_datas().get(1).getImg().equals("")) {
                MyApplication.okHttpManage.LoadImage(iv_iamge2_rusp5, datasBeen.getSection_datas().get(1).getImg());
            }
            if (!datasBeen.getSection_datas().get(2).getImg().equals("")) {
                MyApplication.okHttpManage.LoadImage(iv_iamge3_rusp5, datasBeen.getSection_datas().get(2).getImg());
            }
            // Blocks 1, 2 and 3 map to section entries 0, 1 and 2 respectively.
            rl_1_rusp5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivitySet(0);
                }
            });
            rl_2_rusp5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivitySet(1);
                }
            });
            rl_3_rusp5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivitySet(2);
                }
            });
        }
    }

    /**
     * Binds a product row: title, price, and an image with rounded corners. The image is requested
     * only when radius is non-empty. Radius is parsed as an int corner radius, so a non-integer
     * value throws NumberFormatException. The whole row opens the item's target through initClick.
     */
    private void initProductROW( BaseViewHolder helper, final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        helper.setText(R.id.tvTitle,item.getTitle());
        TextViewPrice tv = helper.getView(R.id.tvmName);
        tv.setmPrice(item.getPrice());
        if (item.getRadius()!=null&&!item.getRadius().equals("")){
            ImageLoad.glideLoader(mContext,(ImageView) helper.getView(R.id.iv_iamge),item.getImg(),Integer.valueOf(item.getRadius()));
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClick(item);
            }
        });
    }

    /**
     * Recharge items load their image without a size. All other items load at full screen width
     * and a height of half the screen width minus 6dp in pixels. For example, a 1080 px wide
     * screen where dip2px(6) returns 18 gives 1080 by 522.
     */
    private void initTheme(BaseViewHolder helper,final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        if (item.getHref_model().equals("recharge")){
            MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.iv_image), item.getImg());
        }else {
            MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.iv_image), item.getImg(), CommonUntil.getScreenWidth(mContext),((CommonUntil.getScreenWidth(mContext)/2)-CommonUntil.dip2px(mContext,6)));
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClick(item);
            }
        });
    }
    /**
     * Listener for the carousel view. A tap passes the whole section and the tapped index to
     * ClassUtils.ivCarouselBew, and each image URL is logged before the image is loaded into its
     * view.
     */
    private ImageCycleViewHome2.ImageCycleViewListener mAdCycleViewListener=new ImageCycleViewHome2.ImageCycleViewListener() {
        @Override
        public void onImageClick(Map<String, String> info, int postion, View imageView) {
            ClassUtils.ivCarouselBew(mContext,datasBeen,postion);
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            Loger.e(imageURL);
            LoadImage(imageView,imageURL);
        }
    };
    /**
     * Builds one map per section entry, with keys id and image, and feeds the list to the carousel
     * only on row 0. Other rows and empty sections hide the carousel, so at most one carousel
     * shows per section.
     */
    private void initCatousel(BaseViewHolder helper, int position) {
        ImageCycleViewHome2 ivCarousel = helper.getView(R.id.ivCarousel);
        if (datasBeen.getSection_datas().size()>0){
            if (position==0){
                ArrayList<Map<String,String>> list = new ArrayList<>();
                for (int i = 0; i < datasBeen.getSection_datas().size(); i++) {
                    Map<String,String> map = new HashMap<>();
                    map.put("id",datasBeen.getSection_datas().get(i).getData_id());
                    map.put("image",datasBeen.getSection_datas().get(i).getImg());
                    list.add(map);
                }
                Loger.e(list);
                ivCarousel.setImageResources(list,mAdCycleViewListener);
            }else {
                ivCarousel.setVisibility(View.GONE);
            }
        }else {
            ivCarousel.setVisibility(View.GONE);
        }

    }

    /**
     * Tile with an optional rounded image and a title. initClick runs only when
     * CommonUntil.onClick() returns false, so taps that call flags as repeated are dropped.
     */
    private void initTable(BaseViewHolder helper,final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        if (item.getRadius()!=null&&!item.getRadius().equals("")){
            ImageLoad.glideLoader(mContext,(ImageView) helper.getView(R.id.ivImage),item.getImg(),Integer.valueOf(item.getRadius()));
        }
        helper.setText(R.id.tvName,item.getTitle());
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
     * Row 0 shows the section title icon and starts the marquee with every entry in the section.
     * Every other row, and the only row of an empty section, hides llTop, so one marquee
     * represents the whole section.
     */
    private void initScroll(BaseViewHolder helper,int position, final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        LinearLayout layout = helper.getView(R.id.llTop);
        if (datasBeen.getSection_datas().size()>0){
            if (position==0){
                ImageView imageView = helper.getView(R.id.iv_image);
                MyApplication.okHttpManage.LoadImage(imageView, datasBeen.getSection_title_icon());
                MarqueeViewHome viewfli=helper.getView(R.id.viewfli);
                viewfli.startWithList(datasBeen.getSection_datas());
                viewfli.setOnItemClickLitener(new MarqueeViewHome.OnItemClickLitener() {
                    @Override
                    public void OnItemClick(String s) {
                        // s is the data_id of the tapped notice; its entry gives the target.
                        HomeNewEntity.ListBean.SectionBean.SectionDatasBean tapped = item;
                        // The loop keeps the last entry whose data_id equals s. If none matches,
                        // tapped stays as the row-0 item, so a tap always resolves to some entry.
                        for (HomeNewEntity.ListBean.SectionBean.SectionDatasBean notice : datasBeen.getSection_datas()) {
                            if (notice.getData_id().equals(s)) {
                                tapped = notice;
                            }
                        }
                        // Unlike initClick, a news_detail entry with href_type "2" opens the
                        // native detail screen by id, any other href_type opens the web view with
                        // href, and every other href_model falls through to the news list screen.
                        if (tapped.getHref_model().equals("news_detail")){//新闻详情
                            if (tapped.getHref_type().equals("2")){//2: 原生页面, 其他: 网页
                                Bundle bundle = new Bundle();
                                bundle.putString("id", tapped.getData_id());//跳转的数据id
                                StartActivity(ActivityInformationsDetails.class, bundle);
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", tapped.getHref());
                                StartActivity(ActivityWeb.class, bundle);
                            }
                        }else {
                            StartActivity(ActivityInformations.class);
                        }
                    }
                });
            }else {
                layout.setVisibility(View.GONE);
            }

        }else {
            layout.setVisibility(View.GONE);
        }
    }
    /**
     * Grid tile with title, subtitle and price. Its image is requested as a square with both sides
     * equal to half the screen width minus 6dp, e.g. 522 by 522 px on a 1080 px screen where
     * dip2px(6) returns 18. A tap opens the target through initClick.
     */
    private void initPage(BaseViewHolder helper, final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item){
        helper.setText(R.id.tvTitle,item.getTitle())
                .setText(R.id.tvContent,item.getSub_title());
        TextViewPrice view = helper.getView(R.id.tvmPrice);
        view.setmPrice(item.getPrice());
        MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.ivImage), item.getImg(),CommonUntil.getScreenWidth(mContext)/2-CommonUntil.dip2px(mContext,6),CommonUntil.getScreenWidth(mContext)/2-CommonUntil.dip2px(mContext,6));
        View convertView = helper.getConvertView();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClick(item);
            }
        });

    }

    /**
     表格行
     */
    private void initTableRow(BaseViewHolder helper,final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        if (item.getRadius()!=null&&!item.getRadius().equals("")){
            ImageLoad.glideLoader(mContext,(ImageView) helper.getView(R.id.ivImage),item.getImg(),Integer.valueOf(item.getRadius()));
        }
        helper.setText(R.id.tvName,item.getTitle());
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
     新闻列
     */
    private void initTableColumn(BaseViewHolder helper, final HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        if (item.getRadius()!=null&&!item.getRadius().equals("")){
            ImageLoad.glideLoader(mContext,(ImageView) helper.getView(R.id.ivImage),item.getImg(),Integer.valueOf(item.getRadius()));
        }
        helper.setText(R.id.tvTitle,item.getTitle())
                .setText(R.id.tvStitle,item.getSub_title())
                .setText(R.id.tvTime,item.getTime());
        TextViewPrice viewPrice = helper.getView(R.id.tvmPrice);
        viewPrice.setmPrice(item.getPrice());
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
     * 跳转
     */
    private void initClick(HomeNewEntity.ListBean.SectionBean.SectionDatasBean item) {
        if (item.getHref_model().equals("news_detail")){//新闻详情
            if (item.getHref_type().equals("2")){//2: 原生页面, 其他: 网页
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getData_id());//跳转的数据id
                StartActivity(ActivityInformationsDetails.class, bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        if (item.getHref_model().equals("need_detail")){//求购详情
            if (item.getHref_type().equals("2")){//2: 原生页面, 其他: 网页
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getData_id());//跳转的数据id
                StartActivity(ActivityAsToBuyDetail.class, bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        if (item.getHref_model().equals("company_home")){//企业详情
            // An empty data_id shows a toast and returns before any screen is opened, whatever the
            // href_type.
            if (item.getData_id().equals("")){
                CommonUntil.Toast(mContext,"暂无企业");
                return;
            }
            if (item.getHref_type().equals("2")){//2: 原生页面, 其他: 网页
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getData_id());//跳转的数据id
                StartActivity(ActivityCompanyNew.class, bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        if (item.getHref_model().equals("product_detail")){//产品详情
            if (item.getHref_type().equals("2")){//2: 原生页面, 其他: 网页
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getData_id());//跳转的数据id
                StartActivity(ActivityProductDetail.class, bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        // product_list and product_category open the same category screen, passing data_id under
        // cid and the item title for the screen heading.
        if (item.getHref_model().equals("product_list")){//产品列表
            if (item.getHref_type().equals("2")){//2: 原生页面, 其他: 网页
                Bundle bundle = new Bundle();
                bundle.putString("cid", item.getData_id());//跳转的数据id
                bundle.putString("title", item.getTitle());
                StartActivity(ActivityCategoryProduct.class, bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        if (item.getHref_model().equals("product_category")){//产品分类
            if (item.getHref_type().equals("2")){//2: 原生页面, 其他: 网页
                Bundle bundle = new Bundle();
                bundle.putString("cid", item.getData_id());//跳转的数据id
                bundle.putString("title", item.getTitle());
                StartActivity(ActivityCategoryProduct.class, bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        // A company category opens the same company screen as company_home, with data_id as id,
        // but without the empty-id check.
        if (item.getHref_model().equals("company_category")){//企业分类详情
            if (item.getHref_type().equals("2")){//2: 原生页面, 其他: 网页
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getData_id());//跳转的数据id
                StartActivity(ActivityCompanyNew.class, bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getHref());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
        // Recharge opens the top-up screen without a login check, unlike wallet and coupon below.
        if (item.getHref_model().equals("recharge")){
            StartActivity(ActivityMyTopUp.class);
        }
        if (item.getHref_model().equals("mine_wallet")){
            if (UserUntil.isLogin(mContext)){
                StartActivity(ActivityMywallet.class);
            }
        }
        if (item.getHref_model().equals("coupon_receive_list")){
            if (UserUntil.isLogin(mContext)){
                Bundle bundle = new Bundle();
                bundle.putString("companyid", "");
                // This launch goes through MyApplication.okHttpManage.StartActivity with the
                // context, not the adapter's own StartActivity that getActivitySet uses for the
                // same target.
                MyApplication.okHttpManage.StartActivity(mContext, ActivityGetCoupon.class, bundle);

            }
        }
    }

}
