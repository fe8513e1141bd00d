/*
 * Merchant dashboard: it fetches the shop's data with the user token, shows the background, logo
 * and name, and fills a three-column grid with the returned sections. Tapping a section opens the
 * screen its href names, passing the company id where needed. A one-time guide overlay may show on
 * entry, and pull-to-refresh repeats the request.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.adapter.ShopManagementAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.entity.ShopManagement;
import com.zalmevan.presenter.GuideDialogShopBackPresenter;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityShopManagementBinding;

public class ActivityShopManagement extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener {

	private ActivityShopManagementBinding mBinding = null;
	private ShopManagement mEntity = null;
	private ShopManagementAdapter mAdapter = null;
	private static final String MURL = "apps/merchants/index?token=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_shop_management);
		startLoad(1);
		// index_template is the value ActivityWelcome stores from the start request; with template
		// "1" and an empty guide marker, loading stops, the guide image shows and "guideshop" is
		// saved as the marker this test checks.
		if (LSharePreference.getInstance(context).getString("index_template").equals("1") && UserUntil.getGuideShop(context).equals("")) {
			stopLoad();
			mBinding.ivIamge.setVisibility(View.VISIBLE);
			UserUntil.setGuideShop(context, "guideshop");
		}
		// initView must come before initClick, since initClick registers the item listener on
		// mAdapter, which initView creates.
		initView();
		initData();
		initClick();
	}

	private void initClick() {
		mBinding.ivIamge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the overlay hands over to GuideDialogShopBackPresenter, built with this
				// context.
				mBinding.ivIamge.setVisibility(View.GONE);
				new GuideDialogShopBackPresenter(context);
			}
		});
		mBinding.message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartActivity(ActivityMyMessage.class);
			}
		});
		mBinding.ivG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// i indexes the same section list handed to the adapter in responseSucceed; an href that
		// matches no branch does nothing. Screens tied to the company get its id under "id",
		// except shop settings, which uses "cid" and also opens in editable mode with an empty
		// company_apply.
		mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int i) {
				if (mEntity.getList().getSection().get(i).getHref().equals("merchants_product")) {//我的商品
					StartActivity(ActivityProductManageNew.class);
				} else if (mEntity.getList().getSection().get(i).getHref().equals("merchants_order")) {//订单管理
					StartActivity(ActivityOrderManager.class);
				} else if (mEntity.getList().getSection().get(i).getHref().equals("merchants_assets")) {//我的资产
					StartActivity(ActivityMyShopWithdrawal.class);
				} else if (mEntity.getList().getSection().get(i).getHref().equals("merchants_comment")) {//商品点评
					StartActivity(ActivityProductManageComment.class);
				} else if (mEntity.getList().getSection().get(i).getHref().equals("merchants_freight")) {//运费模板
					StartActivity(ActivityFreightTemplate.class);
				} else if (mEntity.getList().getSection().get(i).getHref().equals("merchants_show")) {//企业展示
					Bundle bundle = new Bundle();
					bundle.putString("id", mEntity.getList().getCompany_info().getCompany_id());
					StartActivity(ActivityCompanyNew.class, bundle);
				} else if (mEntity.getList().getSection().get(i).getHref().equals("merchants_need")) {//我的求购
					Bundle bundle = new Bundle();
					bundle.putString("id", mEntity.getList().getCompany_info().getCompany_id());
					StartActivity(ActivityAskToBuy.class, bundle);
				} else if (mEntity.getList().getSection().get(i).getHref().equals("merchants_marketing")) {//营销工具
					Bundle bundle = new Bundle();
					bundle.putString("id", mEntity.getList().getCompany_info().getCompany_id());
					StartActivity(ActivityMarketingActivity.class, bundle);
				} else if (mEntity.getList().getSection().get(i).getHref().equals("merchants_setting")) {//店铺设置
					Bundle bundle = new Bundle();
					bundle.putString("cid", mEntity.getList().getCompany_info().getCompany_id());
					bundle.putBoolean("editable", true);
					bundle.putString("company_apply", "");
					StartActivity(ActivityApplyCompany.class, bundle);
				} else if (mEntity.getList().getSection().get(i).getHref().equals("merchants_group")){//分组设置
					Bundle bundle=new Bundle();
					bundle.putString("title","分组设置");
					bundle.putString("type","true");
					bundle.putString("id",mEntity.getList().getCompany_info().getCompany_id());
					StartActivity(ActivityProductManageGroupSetting.class,bundle);
				}
			}
		});
	}

	private void initView() {
		// Empty placeholder until the first reply replaces it.
		mEntity = new ShopManagement();
		mBinding.swipe.setOnRefreshListener(this);
		mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
		mBinding.rvView.setLayoutManager(new GridLayoutManager(context, 3));
		// Starts with no data and is only attached to the grid in responseSucceed, once the
		// sections arrive.
		mAdapter = new ShopManagementAdapter(context, null);
	}

	private void initData() {
		// Passes null as the result class, so responseSucceed parses the raw string itself; the
		// swipe layout is handed over along with type 0.
		httpGetRequset(this, MURL + UserUntil.getToken(context), null, mBinding.swipe, 0);
	}

	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		stopLoad();
		mEntity = JSON.parseObject(s, ShopManagement.class);
		// Images load only for non-empty URLs, so an empty value leaves the view as it was.
		if (!mEntity.getList().getCompany_info().getBgimg().equals("")) {
			LoadImage(mBinding.ivBg, mEntity.getList().getCompany_info().getBgimg());
		}
		if (!mEntity.getList().getCompany_info().getLogo().equals("")) {
			LoadImage(mBinding.ivHead, mEntity.getList().getCompany_info().getLogo());
		}
		mBinding.tvUsername.setText(mEntity.getList().getCompany_info().getCompany_name());
		// Each reply, including one from a pull to refresh, replaces the grid data whole rather
		// than appending to it.
		mAdapter.setNewData(mEntity.getList().getSection());
		mBinding.rvView.setAdapter(mAdapter);
	}

	@Override
	public void onRefresh() {
		initData();
	}
}
