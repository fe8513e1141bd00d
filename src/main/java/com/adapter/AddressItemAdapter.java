/*
 * Binds the address list on ActivityAddress, showing name, phone and address with buttons to set
 * the default, delete and edit. Default state per row is kept in a map keyed by layout position.
 * It is seeded from addresses whose type is "1", and after a successful set-default response the
 * chosen position is marked true and the list is rebound. Set-default and delete are form POSTs
 * through HttpRequestPresenter, told apart in responseSucceed by request type 1 or 2. When built
 * with flag true, tapping a row returns its address_id to the activity and finishes it.
 */
package com.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MyApplication;
import com.activity.ActivityAddress;
import com.activity.ActivityAddressEdit;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.AddressEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

public class AddressItemAdapter extends BaseQuickAdapter<AddressEntity.ListBean.AddressListBean> implements IHttpRequest{
    private ActivityAddress context;
    /**
     * Keys are layout positions, so setNewData must rebuild the map whenever the list changes or
     * the flags would point at the wrong rows.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();// 各位置是否为默认地址

    private List<AddressEntity.ListBean.AddressListBean> list = new ArrayList<>();

    /**
     * Position of the last set-default request, remembered so the success response knows which row
     * to mark.
     */
    private int defaultposition = 0;// 默认地址定位位置

    /**
     * True when the screen is used to pick an address, so a row tap returns it instead of doing
     * nothing.
     */
    private boolean flag = false;

    private HttpRequestPresenter httpRequestPresenter = new HttpRequestPresenter(this);

    public AddressItemAdapter(Context context, List<AddressEntity.ListBean.AddressListBean> data, boolean flag, ActivityAddress activity) {
        super(R.layout.recycler_item_address, data);
        this.mContext = context;
        this.context = activity;
        this.list = data;
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final AddressEntity.ListBean.AddressListBean addressBean) {
        // Captured once at bind time and used by the click handler, the default map and
        // defaultposition.
        final int layoutPosition = baseViewHolder.getLayoutPosition();

        final CheckBox checkBox = baseViewHolder.getView(R.id.checkbox_address);
        TextView name = baseViewHolder.getView(R.id.name);
        TextView phone = baseViewHolder.getView(R.id.phone);
        TextView address = baseViewHolder.getView(R.id.address);
        RelativeLayout rel_delete = baseViewHolder.getView(R.id.rel_delete);
        RelativeLayout rel_edit = baseViewHolder.getView(R.id.rel_edit);
        View view_top = baseViewHolder.getView(R.id.view_top);
        View view_bottom = baseViewHolder.getView(R.id.view_bottom);
        view_top.setVisibility(View.GONE);
        view_bottom.setVisibility(View.GONE);

        name.setText(addressBean.getName());
        phone.setText(addressBean.getPhone());
        address.setText(addressBean.getAddress());

        // 初始默认地址
        if(addressBean.getType().equals("1")){
            // The type is reset to "0" after recording, so later rebinds depend only on the map.
            // This lets a new default from the server replace the original one.
            map.put(layoutPosition, true);
            addressBean.setType("0");
        }

        // 设置默认地址点击事件
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only when the tap has just checked the box. The box is unchecked again at
                // once, so it shows checked only after the server confirms and the list is
                // rebound.
                if(checkBox.isChecked()){
                    checkBox.setChecked(false);
                    if (map.containsValue(true)) {
                        // Clears every flag before the request; if the request then fails, no row
                        // shows as default until the list is reloaded.
                        clearMap();
                    }
                    defaultposition = layoutPosition;
                    Log.e("123", layoutPosition + "");
                    setDefaultAddress(addressBean.getAddress_id());
                }
            }
        });

        // 默认地址
        if (Boolean.TRUE.equals(map.get(layoutPosition))) {
            // The current default cannot be clicked, so it cannot be unset by tapping it again.
            checkBox.setChecked(true);
            checkBox.setClickable(false);
        } else {
            checkBox.setChecked(false);
            checkBox.setClickable(true);
        }

        // 删除
        rel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button labelled 确定 is wired as the negative button and is the one that calls
                // deleteAddress; 取消 only closes the dialog.
                CustomDialog customDialog = new CustomDialog.Builder(mContext)
                        .setMessage("是否刪除该地址？")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteAddress(addressBean.getAddress_id());
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                customDialog.show();
            }
        });

        // 编辑
        rel_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Editing and row selection only go ahead when CommonUntil.onClick() returns
                 // false.
                 if(!CommonUntil.onClick()){
                     Bundle bundle = new Bundle();
                     bundle.putString("id", addressBean.getAddress_id());
                     MyApplication.okHttpManage.StartActivity(mContext, ActivityAddressEdit.class, bundle);
                 }
            }
        });

        // item点击事件
        baseViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if(!CommonUntil.onClick()){
                  if(flag){//跳转
                    Intent intent = new Intent();
                    intent.putExtra("address_id", addressBean.getAddress_id());
                    // Result code 0 carries the chosen address_id back to the calling screen
                    // before this one closes.
                    context.setResult(0, intent);
                    context.finish();
                  }
              }
            }
        });
    }

    //设置默认地址
    private void setDefaultAddress(String id) {
        String url = "apps/Address/setDefaultAddress";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(mContext));
        // Request type 1 sends the set-default response to the first branch of responseSucceed.
        httpRequestPresenter.httpPostRequset(url, builder, null, null, 1);
    }

    // 删除地址
    private void deleteAddress(String id) {
        String url = "apps/Address/del";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(mContext));
        // Request type 2 sends the delete response to the second branch of responseSucceed.
        httpRequestPresenter.httpPostRequset(url, builder, null, null, 2);
    }

    //清空defaultmap集合
    private void clearMap() {
        // Writes false to keys 0 through size minus 1. For example, with five entries keyed 0 to
        // 4, all five become false.
        for (int i = 0; i < map.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // Code "40000" is treated as success, and the server's hint text is shown as a toast on
        // success and on failure alike. JSON that cannot be parsed is only logged.
        if(type == 1){
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optString("code").equals("40000")) {
                    Toast.makeText(mContext, jsonObject.optString("hint"), Toast.LENGTH_SHORT).show();
                    // Marks the remembered position as default and rebinds every row, so the
                    // checkboxes reflect the map.
                    map.put(defaultposition, true);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, jsonObject.optString("hint"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(type == 2){
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optString("code").equals("40000")) {
                    Toast.makeText(mContext, jsonObject.optString("hint"), Toast.LENGTH_SHORT).show();
                    // After a successful delete, the activity reloads the list instead of removing
                    // the row here; that reload then reaches setNewData.
                    context.onRefresh();
                } else {
                    Toast.makeText(mContext, jsonObject.optString("hint"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setNewData(List<AddressEntity.ListBean.AddressListBean> data) {
        super.setNewData(data);
        // Existing flags are discarded because their positions belong to the old list.
        if(map.size()>0){
            map.clear();
        }
        if (data != null) {
            // Every new position starts as false, and binding then sets true for any address whose
            // type is "1".
            for (int i = 0; i < data.size(); i++) {
                map.put(i, false);
            }
        }
    }

}
