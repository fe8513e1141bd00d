/*
 * Binds order-status shortcut items, each with a title, an icon and a count badge. The badge shows
 * the count as given, shows "99+" above 99, and is hidden when the count is empty. A click opens
 * ActivityOrder with an "index" extra chosen from the item's href.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.MemberEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class MemberWaitPayAdapter extends BaseQuickAdapter<MemberEntity.ListBean.SectionBean.SectionItemsBean>  {

    private Context context;

    public MemberWaitPayAdapter(int layoutResId, List<MemberEntity.ListBean.SectionBean.SectionItemsBean> data , Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MemberEntity.ListBean.SectionBean.SectionItemsBean sectionItemsBean) {
        baseViewHolder.setText(R.id.tvName ,  sectionItemsBean.getTitle())
        .setTextColor(R.id.tvName,context.getResources().getColor(R.color.app_text_dark));
        TextView tv_wait_num = baseViewHolder.getView(R.id.tv_wait_num);
        // Made visible first because the empty-count branch below hides it, and a reused row view
        // may still be hidden from an earlier item.
        tv_wait_num.setVisibility(View.VISIBLE);
        // The count must be an empty string or a decimal integer, since any other text reaches
        // Integer.valueOf. For example, "150" becomes "99+" at text size 10, while "7" is shown as
        // is.
        if (!sectionItemsBean.getNum().equals("")) {
            if (Integer.valueOf(sectionItemsBean.getNum()) > 99) {
                tv_wait_num.setTextSize(10);
                tv_wait_num.setText("99+");
            } else {
                tv_wait_num.setText(sectionItemsBean.getNum());
            }
        }else{
            tv_wait_num.setVisibility(View.GONE);
            tv_wait_num.setText(sectionItemsBean.getNum());
        }
        ImageView icon = baseViewHolder.getView(R.id.ivImage);
        if(!TextUtils.isEmpty(sectionItemsBean.getIcon())){
            MyApplication.okHttpManage.LoadImage(icon, sectionItemsBean.getIcon());
        }

        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index maps wait_pay to 1, wait_delivery 2, wait_receive 3, wait_comment 4
                // and refund 5; any other href leaves the default 0. That index is sent as the
                // "index" extra.
                int num = 0;
                Intent intent = new Intent(context, ActivityOrder.class);
                if (sectionItemsBean.getHref().equals("wait_pay")) {
                    num = 1;
                } else if (sectionItemsBean.getHref().equals("wait_delivery")) {
                    num = 2;
                } else if (sectionItemsBean.getHref().equals("wait_receive")) {
                    num = 3;
                } else if (sectionItemsBean.getHref().equals("wait_comment")) {
                    num = 4;
                } else if (sectionItemsBean.getHref().equals("refund")) {
                    num = 5;
                }
                intent.putExtra("index", num);
                context.startActivity(intent);
            }
        });
    }

}
