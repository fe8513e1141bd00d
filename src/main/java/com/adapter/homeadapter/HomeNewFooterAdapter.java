/*
 * Binds product tiles for the home page's footer list from page section data: title, subtitle,
 * price, and an image requested as a square. A tap acts only when href_model is "product_detail".
 * Href type "2" opens product detail with the data id, and any other type opens the web screen
 * with the href as "url".
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.MyApplication;
import com.activity.ActivityProductDetail;
import com.activity.ActivityWeb;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.entity.HomeNewPageEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

public class HomeNewFooterAdapter extends BaseQuickAdapter<HomeNewPageEntity.ListBean.SectionBean.SectionDatasBean> {
    private Context mContext;

    public HomeNewFooterAdapter(Context context, List<HomeNewPageEntity.ListBean.SectionBean.SectionDatasBean> data) {

        super(R.layout.rv_home_new_page_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewPageEntity.ListBean.SectionBean.SectionDatasBean item) {
        helper.setText(R.id.tvTitle,item.getTitle())
                .setText(R.id.tvContent ,item.getSub_title());
        TextViewPrice view =helper.getView(R.id.tvmPrice);
        view.setmPrice(item.getPrice());
        // Width and height are the same value, half the screen width minus 6dp in pixels. On a
        // 1080px screen where dip2px(6) gives 18, the image is requested at 522 by 522.
        MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.ivImage),item.getImg(), CommonUntil.getScreenWidth(mContext)/2-CommonUntil.dip2px(mContext,6f), CommonUntil.getScreenWidth(mContext)/2-CommonUntil.dip2px(mContext,6f));
        View convertView = helper.getConvertView();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other href_model leaves the tap without effect. A null model throws
                // NullPointerException.
                if(item.getHref_model().equals("product_detail")){
                    // For example, href_type "2" with data id "15" opens product detail for "15".
                    // Type "1" ignores the data id and loads the href in the web screen.
                    if(item.getHref_type().equals("2")){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getData_id());
                        MyApplication.okHttpManage.StartActivity(mContext, ActivityProductDetail.class,bundle);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("url",item.getHref());
                        MyApplication.okHttpManage.StartActivity(mContext,ActivityWeb.class,bundle);
                    }
                }
            }
        });
    }
}
