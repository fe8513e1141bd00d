/*
 * Keeps a toggle selection of product categories at three nesting levels and mirrors it into the
 * category activity. The three methods do the same thing for different category bean types. Each
 * checks whether the tapped item's cid is already in mListName, then removes or appends the item's
 * name and cid in the two static lists. It then rewrites the activity's tvName with the selected
 * names joined by commas and recolours the tapped TextView to show the new state. Because the
 * lists are static, selections persist between calls and are shared by all three methods.
 */
package com.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.activity.ActivityAddProduCtselectCategory;
import com.entity.AddProductEntity;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;

public class AddProduCtselectCategorymip {
    /**
     * Names of the selected categories in tap order; each add here is paired with an add of the
     * same item's cid to mListName.
     */
    public static List<String> mListId = new ArrayList();
    /**
     * Cids of the selected categories; this is the list searched to decide whether a tap selects
     * or deselects.
     */
    public static List<String> mListName = new ArrayList();
    public static String mNames = "";

    /**
     * Toggles a top-level category. Requires ActivityAddProduCtselectCategory.mBinding to be set
     * already, since the summary label is written straight into that static binding.
     */
    public static void initData(Context mContext, AddProductEntity.ListBean.CategoryBean item, TextView textView) {//点击menu分类修改选择种类
        String Mid = "";
        // Linear scan that leaves Mid equal to the item's cid when that cid is already selected,
        // and unchanged otherwise.
        for (int i = 0; i < mListName.size(); i++) {
            if (TextUtils.equals(mListName.get(i), item.getCid())) {
                Mid = mListName.get(i);
            }
        }
        if (TextUtils.equals(Mid, item.getCid())) {
            // List.remove(Object) drops only the first equal entry, so one tap undoes one earlier
            // selection of that name and cid.
            mListId.remove(item.getName());
            mListName.remove(item.getCid());
            // List.toString gives "[A, B]"; cutting the first and last characters leaves "A, B",
            // and an empty list's "[]" becomes a blank label.
            ActivityAddProduCtselectCategory.mBinding.tvName.setText(mListId.toString().substring(1, mListId.toString().length() - 1));
            // Dark text marks the item as deselected; the home colour in the else branch marks it
            // selected.
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_dark));
        } else {
            mListId.add(item.getName());
            mListName.add(item.getCid());
            ActivityAddProduCtselectCategory.mBinding.tvName.setText(mListId.toString().substring(1, mListId.toString().length() - 1));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_home_color));
        }
    }


    /**
     * Same toggle for a second-level ChildBean, writing to the same two lists and the same label.
     */
    public static void initDataTwo(Context mContext, AddProductEntity.ListBean.CategoryBean.ChildBean
            item, TextView textView) {//点击menu子类分类修改选择种类
        String Mid = "";
        for (int i = 0; i < mListName.size(); i++) {
            if (TextUtils.equals(mListName.get(i), item.getCid())) {
                Mid = mListName.get(i);
            }
        }
        if (TextUtils.equals(Mid, item.getCid())) {
            mListId.remove(item.getName());
            mListName.remove(item.getCid());
            ActivityAddProduCtselectCategory.mBinding.tvName.setText(mListId.toString().substring(1, mListId.toString().length() - 1));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_dark));
        } else {
            mListId.add(item.getName());
            mListName.add(item.getCid());
            ActivityAddProduCtselectCategory.mBinding.tvName.setText(mListId.toString().substring(1, mListId.toString().length() - 1));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_home_color));
        }
    }

    /**
     * Same toggle for a third-level ChildBeans item, again sharing the lists and label with the
     * other two methods.
     */
    public static void initDataThree(Context mContext, AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans
            item, TextView textView) {//点击menu子类分类修改选择种类
        String Mid = "";
        for (int i = 0; i < mListName.size(); i++) {
            if (TextUtils.equals(mListName.get(i), item.getCid())) {
                Mid = mListName.get(i);
            }
        }
        if (TextUtils.equals(Mid, item.getCid())) {
            mListId.remove(item.getName());
            mListName.remove(item.getCid());
            ActivityAddProduCtselectCategory.mBinding.tvName.setText(mListId.toString().substring(1, mListId.toString().length() - 1));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_dark));
        } else {
            mListId.add(item.getName());
            mListName.add(item.getCid());
            ActivityAddProduCtselectCategory.mBinding.tvName.setText(mListId.toString().substring(1, mListId.toString().length() - 1));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_home_color));
        }
    }
}
