/*
 * Shows one site message handed over in the intent extras as a serializable under "site_detail":
 * its title, its time after a label, and its body.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.base.BaseActivity;
import com.entity.SiteMessageEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivitySiteMessageDetailBinding;

public class ActivitySiteMessageDetail extends BaseActivity {
	private ActivitySiteMessageDetailBinding mBinding=null;
	private SiteMessageEntity.ListBean. SiteMessageBean siteMessageBean=new SiteMessageEntity.ListBean.SiteMessageBean();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding= DataBindingUtil.setContentView(this,R.layout.activity_site_message_detail);
		initToolBar(mBinding.toolbar);
		initData();
	}
	private void initData(){
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		// With no extras the default bean stays and the text views keep their layout values.
		if(bundle!=null){
			siteMessageBean=(SiteMessageEntity.ListBean.SiteMessageBean)bundle.getSerializable("site_detail");
			mBinding.tvTitle.setText(siteMessageBean.getTitle());
			mBinding.tvTime.setText("时间："+siteMessageBean.getAddtime());
			StringBuilder sb=new StringBuilder();
			// Eight leading spaces indent the first line of the body.
			sb.append("        ").append(siteMessageBean.getMessage());
			mBinding.tvContent.setText(sb);
		}
	}
}
