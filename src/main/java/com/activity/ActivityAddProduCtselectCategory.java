/*
 * Lets the user pick categories for one field of the product form held in
 * ActivityAddProduct.mEntity, then writes the choice back into that shared entity. The category
 * list arrives as a JSON string in the launching intent and is shown through
 * AddProduCtselectCategoryAdapter, while the picked names and ids sit in the static lists of
 * AddProduCtselectCategorymip, which this screen only reads. The OK button, the toolbar arrow and
 * the hardware back key each run the same three writes: names into value slot 0, ids into slot 1,
 * and the id text into AddProduCtselectCategorymip.mNames.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.adapter.AddProduCtselectCategoryAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.swipeback.SwipeBackLayout;
import com.common.StatusBarCompat2;
import com.custom.AddProduCtselectCategorymip;
import com.custom.Loger;
import com.entity.AddProductEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityAddProduCtselectCategoryBinding;

public class ActivityAddProduCtselectCategory extends BaseActivity {
	/**
	 * Static, so each new onCreate replaces the binding left by any earlier instance.
	 */
	public static ActivityAddProduCtselectCategoryBinding mBinding = null;
	private SwipeBackLayout mSwip;
	/**
	 * Starts empty and is replaced by the parsed list in initBundle; initView then hands this
	 * reference to the adapter.
	 */
	private List<AddProductEntity.ListBean.CategoryBean> category = new ArrayList<>();
	private AddProduCtselectCategoryAdapter mAdapter = null;
	/**
	 * Item index inside the section chosen by mPosition0; together they address the entry of
	 * ActivityAddProduct.mEntity that receives the selection.
	 */
	private int mPosition;
	private int mPosition0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(ActivityAddProduCtselectCategory.this, R.layout.activity_add_produ_ctselect_category);
		// Order matters: initBundle fills category and both positions before initView builds the
		// adapter from category.
		initBundle();
		initView();
		initClick();
	}

	private void initClick() {
		mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//获得真实的position,设置到该position.getValue(),然后关闭当前窗口
				//你的数据一般通过传递隐式传递就行了，获取Value值进行修改后之间关闭当 前Activity，改变的数据自动会变的了。
				//存的是一个数组
				ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getValue().set(0, AddProduCtselectCategorymip.mListName.toString().substring(1, AddProduCtselectCategorymip.mListName.toString().length() - 1));
				// Slot 1 gets the ids the same way slot 0 got the names: the list's text with its
				// first and last characters cut off, so a standard list printing as [3, 7] becomes
				// "3, 7" and an empty one becomes an empty string. The value list must already
				// hold at least two entries, or set throws.
				ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getValue().set(1, AddProduCtselectCategorymip.mListId.toString().substring(1, AddProduCtselectCategorymip.mListId.toString().length() - 1));
				// mNames takes the id text, not the names; initView shows mNames as the header the
				// next time this screen opens.
				AddProduCtselectCategorymip.mNames = AddProduCtselectCategorymip.mListId.toString().substring(1, AddProduCtselectCategorymip.mListId.toString().length() - 1);
				finish();
			}
		});
	}

	private void initView() {
		StatusBarCompat2.setStatusBarColor(context);
		mSwip = getSwipeBackLayout();
		// Swipe-to-close is off, so leaving goes through the exits that write the selection back.
		mSwip.setEnableGesture(false);
		mBinding.toolbar.setTitle("选择分类");
		mBinding.toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.app_text_bar));
		mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
		mBinding.toolbar.setNavigationIcon(R.mipmap.ic_back);
		mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
		mAdapter = new AddProduCtselectCategoryAdapter(context, category);
		mBinding.rvView.setAdapter(mAdapter);
		//显示抬头
		mBinding.tvName.setText(AddProduCtselectCategorymip.mNames);
	}

	private void initBundle() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras, category stays empty and both positions stay 0, so any write-back
		// targets section 0, item 0.
		if (bundle != null) {
			String productlist = bundle.getString("select_category");
			mPosition = bundle.getInt("product_position");
			mPosition0 = bundle.getInt("product_position0");
			category = JSON.parseArray(productlist, AddProductEntity.ListBean.CategoryBean.class);
		}
		// The toolbar arrow repeats the OK button's write-back before finishing, so leaving this
		// way also keeps the current selection.
		mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//你的数据一般通过传递隐式传递就行了，获取Value值进行修改后之间关闭当 前Activity，改变的数据自动会变的了。
				//存的是一个数组
				ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getValue().set(0, AddProduCtselectCategorymip.mListName.toString().substring(1, AddProduCtselectCategorymip.mListName.toString().length() - 1));
				ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getValue().set(1, AddProduCtselectCategorymip.mListId.toString().substring(1, AddProduCtselectCategorymip.mListId.toString().length() - 1));
				AddProduCtselectCategorymip.mNames = AddProduCtselectCategorymip.mListId.toString().substring(1, AddProduCtselectCategorymip.mListId.toString().length() - 1);//保存的是ID
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key does the same write-back and logs the updated item;
		// super.onKeyDown then handles the key as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getValue().set(0, AddProduCtselectCategorymip.mListName.toString().substring(1, AddProduCtselectCategorymip.mListName.toString().length() - 1));
			ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getValue().set(1, AddProduCtselectCategorymip.mListId.toString().substring(1, AddProduCtselectCategorymip.mListId.toString().length() - 1));
			AddProduCtselectCategorymip.mNames = AddProduCtselectCategorymip.mListId.toString().substring(1, AddProduCtselectCategorymip.mListId.toString().length() - 1);
			Loger.e("--0909分类---"+new Gson().toJson(ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition)));
			Loger.e(AddProduCtselectCategorymip.mListId.toString().length());
		}
		return super.onKeyDown(keyCode, event);
	}
}
