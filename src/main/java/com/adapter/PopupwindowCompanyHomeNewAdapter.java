/*
 * Binds each popup menu title and, on tap, acts on the company held in the entity according to the
 * exact title text. The 商铺相册, 商铺简介 and 联系我们 entries start their screens with the company id, and
 * the last also passes the logo URL. The 联系客服 entry opens a chat only when the user is logged in
 * and a company id is present. Every path then dismisses the popup except the one that opens the
 * user's own conversation list, and a title that matches no entry only dismisses it.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.MyApplication;
import com.activity.ActivityCompanyContactMy;
import com.activity.ActivityCompanyIntroduce;
import com.activity.ActivityCompanyPhoto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.UserUntil;
import com.entity.CompanyNewEntity;

import io.rong.imkit.RongIM;

import java.util.List;

import org.obvaren.zgzye.R;

public class PopupwindowCompanyHomeNewAdapter extends BaseQuickAdapter<String> {

    private Context context;
    private CompanyNewEntity entity;
    private PopupWindow popupWindow;

    public PopupwindowCompanyHomeNewAdapter(Context context, List<String> data, CompanyNewEntity entity, PopupWindow popupWindow) {
        super(R.layout.popupwindow_item, data);
        this.context = context;
        this.entity = entity;
        this.popupWindow = popupWindow;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final String s) {
        baseViewHolder.setText(R.id.tvTitle, s);

        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the id comes from the entity as it is when the user taps.
                String company_id = entity.getList().getCompany_info().getCompany_id();

                if (s.equals("商铺相册")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", company_id);
                    MyApplication.okHttpManage.StartActivity(context, ActivityCompanyPhoto.class, bundle);
                } else if (s.equals("商铺简介")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", company_id);
                    MyApplication.okHttpManage.StartActivity(context, ActivityCompanyIntroduce.class, bundle);
                } else if (s.equals("联系我们")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", company_id);
                    bundle.putString("url", entity.getList().getCompany_info().getLogo());
                    MyApplication.okHttpManage.StartActivity(context, ActivityCompanyContactMy.class, bundle);
                } else if (s.equals("联系客服")) {
                    if (UserUntil.isLogin(context) && UserUntil.isLogin(context) && !company_id.equals("")) {
                        // The user's chat id equal to c_ plus the company id marks the user's own
                        // shop; for company 42, a user id of c_42 matches.
                        if (UserUntil.getRid(context).equals("c_" + company_id)) {
                            // 自己的商铺：打开会话列表，弹窗保持显示
                            RongIM.getInstance().startConversationList(context);
                            return;
                        } else {
                            // Any other logged-in user chats with the shop under id c_ plus the
                            // company id, titled with the shop name.
                            RongIM.getInstance().startPrivateChat(context, "c_" + company_id, entity.getList().getCompany_info().getName());
                        }
                    }

                }

                popupWindow.dismiss();
            }
        });
    }
}
