/*
 * Splash screen that, when the network is up, fetches start settings, stores the company phone and
 * index template, and opens ActivityAdvertisement about 1.5 seconds later. With no network it
 * shows a dialog whose OK opens wireless settings and whose cancel closes this screen. gone, set
 * in onDestroy, stops any pending move to the advertisement screen once this screen is destroyed.
 */
package com.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.base.BaseActivity;
import com.base.swipeback.SwipeBackLayout;
import com.blankj.utilcode.utils.NetworkUtils;
import com.common.LSharePreference;
import com.custom.DialogTool;
import com.zalmevan.view.IDialogTool;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

public class ActivityWelcome extends BaseActivity implements IDialogTool {
	private SwipeBackLayout mSwip;
	private DialogTool mDialogTool = null;
	private boolean gone = false;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// The failure path waits 1500 ms here on the main thread, matching the sleep taken
				// on the success path.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (gone) {
							return;
						}
						StartActivity(ActivityAdvertisement.class);
						finish();
					}
				}, 1500);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		/**
		 * 设置场景类型
		 */
		MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
		mSwip = getSwipeBackLayout();
		// Swipe-back is turned off so the splash can't be swiped away.
		mSwip.setEnableGesture(false);
		mDialogTool = new DialogTool(context, this);
		if (NetworkUtils.isConnected(context)) {
			initData();
		} else {
			mDialogTool.dialogShow("温习提示!", "网络未连接,是否连接？");
		}
	}

	private void initData() {
		startLoad(1);
		Call call = getHttpCall("apps/start/index");
		call.enqueue(new com.squareup.okhttp.Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				stopLoad();
				// A failed request still moves on, only without the settings bundle.
				mHandler.sendEmptyMessage(1);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				stopLoad();
				String string = response.body().string();
				Log(string);
				try {
					JSONObject josn = new JSONObject(string);
					// optString turns a numeric code into text, so 40000 sent as a number also
					// matches; any other code leaves this screen showing with no navigation.
					if (josn.optString("code").equals("40000")) {
						JSONObject list = josn.getJSONObject("list");
						String callphone = list.optString("companphone");
						String index_template = list.optString("index_template");
						LSharePreference.getInstance(context).setString("callphone", callphone);
						LSharePreference.getInstance(context).setString("index_template", index_template);
						// Blocks the OkHttp callback thread, not the UI, to keep the splash up for
						// 1500 ms; an interrupt skips navigation.
						Thread.sleep(1500);
						if (gone) {
							return;
						}
						Bundle bundle = new Bundle();
						// The raw response text is passed on under "stringurl".
						bundle.putString("stringurl", string);
						StartActivity(ActivityAdvertisement.class, bundle);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that can't be read goes on as a failed call does.
					mHandler.sendEmptyMessage(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getApplicationContext().getPackageName().toString()); // 手动统计页面
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getApplicationContext().getPackageName().toString()); // 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		gone = true;
	}

	@Override
	public void onDialogOkClick() {
		NetworkUtils.openWirelessSettings(context);
	}

	@Override
	public void onDialogCancelClick() {
		finish();
	}
}
