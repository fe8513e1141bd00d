package com.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityCategoryProduct;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityGetCoupon;
import com.activity.ActivityInformationDetails;
import com.activity.ActivityInformationsDetails;
import com.activity.ActivityMyTopUp;
import com.activity.ActivityMywallet;
import com.activity.ActivityProductDetail;
import com.activity.ActivityWeb;
import com.entity.HomeNewEntity;
import com.entity.HomeShopEntity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首页轮播图和扫一扫的点击跳转
 */
public class ClassUtils {

    private static final Pattern ID_PARAM = Pattern.compile("[?&]id=([^&#]+)");

    /**
     * 商城首页(模板1)的轮播图: 按链接打开
     */
    public static void ivCarousel(Context context, HomeShopEntity entity, int position) {
        openUrl(context, entity.getList().getCarousel().get(position).getUrl());
    }

    /**
     * 是否是能打开的链接: 网址, 或带id参数的本应用页面链接
     */
    public static boolean isLink(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://") || ID_PARAM.matcher(url).find());
    }

    /**
     * 打开链接(轮播图, 扫一扫): 按链接里的页面名跳转, id取"id="参数; 其他网址用网页打开, 其他文字不打开
     */
    public static void openUrl(Context context, String url) {
        if (!isLink(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        Matcher matcher = ID_PARAM.matcher(url);
        String id = matcher.find() ? matcher.group(1) : "";
        if (url.contains("news_detail") && !id.equals("")) {
            bundle.putString("id", id);
            start(context, ActivityInformationDetails.class, bundle);
        } else if (url.contains("need_detail") && !id.equals("")) {
            bundle.putString("id", id);
            start(context, ActivityAsToBuyDetail.class, bundle);
        } else if (url.contains("company_home") && !id.equals("")) {
            bundle.putString("id", id);
            start(context, ActivityCompanyNew.class, bundle);
        } else if (url.contains("product_detail") && !id.equals("")) {
            bundle.putString("id", id);
            start(context, ActivityProductDetail.class, bundle);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            web(context, url);
        }
    }

    /**
     * 新首页的轮播图(首页模块里的)
     */
    public static void ivCarouselBew(Context context, HomeNewEntity.ListBean.SectionBean section, int position) {
        ivCarouselHome(context, section.getSection_datas(), position);
    }

    /**
     * 新首页顶部的轮播图: 和首页模块的点击一样, 按href_model跳转, href_type "2" 打开原生页面, 其他用网页打开
     */
    public static void ivCarouselHome(Context context, List<HomeNewEntity.ListBean.SectionBean.SectionDatasBean> list, int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        HomeNewEntity.ListBean.SectionBean.SectionDatasBean item = list.get(position);
        String model = item.getHref_model();
        boolean nativePage = "2".equals(item.getHref_type());
        Bundle bundle = new Bundle();
        if (model.equals("news_detail")) {//新闻详情
            if (nativePage) {
                bundle.putString("id", item.getData_id());
                start(context, ActivityInformationsDetails.class, bundle);
            } else {
                web(context, item.getHref());
            }
        } else if (model.equals("need_detail")) {//求购详情
            if (nativePage) {
                bundle.putString("id", item.getData_id());
                start(context, ActivityAsToBuyDetail.class, bundle);
            } else {
                web(context, item.getHref());
            }
        } else if (model.equals("company_home") || model.equals("company_category")) {//企业详情
            if (model.equals("company_home") && item.getData_id().equals("")) {
                CommonUntil.Toast(context, "暂无企业");
                return;
            }
            if (nativePage) {
                bundle.putString("id", item.getData_id());
                start(context, ActivityCompanyNew.class, bundle);
            } else {
                web(context, item.getHref());
            }
        } else if (model.equals("product_detail")) {//产品详情
            if (nativePage) {
                bundle.putString("id", item.getData_id());
                start(context, ActivityProductDetail.class, bundle);
            } else {
                web(context, item.getHref());
            }
        } else if (model.equals("product_list") || model.equals("product_category")) {//产品列表, 产品分类
            if (nativePage) {
                bundle.putString("cid", item.getData_id());
                bundle.putString("title", item.getTitle());
                start(context, ActivityCategoryProduct.class, bundle);
            } else {
                web(context, item.getHref());
            }
        } else if (model.equals("recharge")) {//充值
            start(context, ActivityMyTopUp.class, bundle);
        } else if (model.equals("mine_wallet")) {//我的钱包
            if (UserUntil.isLogin(context)) {
                start(context, ActivityMywallet.class, bundle);
            }
        } else if (model.equals("coupon_receive_list")) {//领取优惠券
            if (UserUntil.isLogin(context)) {
                bundle.putString("companyid", "");
                start(context, ActivityGetCoupon.class, bundle);
            }
        }
    }

    private static void web(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        start(context, ActivityWeb.class, bundle);
    }

    private static void start(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
