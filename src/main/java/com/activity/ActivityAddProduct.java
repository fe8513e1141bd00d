/*
 * Shows a product form loaded from the server, lets the user add images to its image field, and
 * posts the edited form back. onCreate resets the shared category state and starts a GET whose
 * reply, request type 0, fills the static mEntity and the list adapter; section 0, item 2 is
 * treated as the image field and drives the header image strip. Picked images are encoded on a
 * background thread and uploaded as type 1, each returned URL joining the strip. Saving copies the
 * strip's URLs into the image field and posts all sections as type 2, closing the screen on
 * success.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.AddProductAdapter;
import com.adapter.GetImageAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.GetImgUrlBase64;
import com.common.UserUntil;
import com.custom.AddProduCtselectCategorymip;
import com.entity.AddProductEntity;
import com.entity.GetImageEntity;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityAddProductBinding;
import org.obvaren.zgzye.databinding.RecycleviewAddProductHeadImgItemItemBinding;
import org.obvaren.zgzye.databinding.RecycleviewAddProductHeadItemItemBinding;

/**
 * 新增产品信息
 */
public class ActivityAddProduct extends BaseActivity implements IHttpRequest {
	private ActivityAddProductBinding mBinding = null;
	private AddProductAdapter mAdapter = null;
	/**
	 * Static so the category picker screen can write its choice straight into this entity;
	 * initView first sets an empty entity, and the type 0 reply replaces it.
	 */
	public static AddProductEntity mEntity = null;
	/**
	 * Limit passed to the image picker: normally the image field's num, lowered to the remaining
	 * room just before the picker opens and restored afterwards.
	 */
	private int mMaxNum = 1;
	private static final int REQUEST_IMAGE = 2;
	private ArrayList<String> mSelectPath;
	private RecycleviewAddProductHeadItemItemBinding mHeadBinding = null;
	private RecycleviewAddProductHeadImgItemItemBinding mHeadImagBinding = null;
	private GetImageAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_product);
		//首次进入时显示引导图
		if (UserUntil.getGuideAdd(context).equals("")) {
			stopLoad();
			mBinding.ivIamge.setVisibility(View.VISIBLE);
			UserUntil.setGuideAdd(context, "guideadd");
		}
		initToolBar(mBinding.toolbar, "新增产品信息");
		//获取前一个Activity的数据
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Any extras mean editing: the id goes into the load URL, while without extras mProductId
		// keeps its empty default.
		if (bundle != null) {
			mProductId = bundle.getString("id");
			initToolBar(mBinding.toolbar, "编辑产品信息");
		}

		initView();
		initData();
		initClick();
	}

	private void initClick() {
		//点击隐藏引导图
		mBinding.ivIamge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mBinding.ivIamge.setVisibility(View.GONE);
			}
		});

		mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!CommonUntil.onClick()) {
					setUrlData();
				}
			}
		});
	}

	private void setUrlData() {
		//获取图片得到地址
		mEntity.getList().getSection().get(0).get(2).setValue(adapter.getData());
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("datas", new Gson().toJson(mEntity.getList().getSection()));
		builder.add("token", UserUntil.getToken(context));
		// Type 2 routes the reply to the save branch of responseSucceed.
		httpPostRequset(this, "apps/company/productAdd", builder, null, null, 2);
	}

	private static final String MURL = "apps/company/productAdd?&token=";

	private void initData() {
		startLoad(1);
		// For a new product the URL ends in "&id=" with nothing after it; type 0 marks this reply
		// as the form load.
		httpGetRequset(this, MURL + UserUntil.getToken(context) + "&id=" + mProductId, null, null, 0);
	}

	private void initView() {
		// Clears the static selection state shared with the category picker so choices from an
		// earlier visit do not carry into this form.
		AddProduCtselectCategorymip.mListName.clear();
		AddProduCtselectCategorymip.mListId.clear();
		AddProduCtselectCategorymip.mNames = "";
		mEntity = new AddProductEntity();
		adapter = new GetImageAdapter(context, null);
		mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
	}

	private View getHadeView() {
		View view = View.inflate(context, R.layout.recycleview_add_product_head_item_item, null);
		mHeadBinding = DataBindingUtil.bind(view);
		return view;
	}

	private View getFooterView() {
		View view = View.inflate(context, R.layout.recycleview_add_product_head_img_item_item, null);
		mHeadImagBinding = DataBindingUtil.bind(view);
		return view;
	}

	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		stopLoad();
		if (type == 0) {
			mEntity = JSON.parseObject(s, AddProductEntity.class);
			mAdapter = new AddProductAdapter(context, mEntity.getList().getSection(), mEntity.getList().getCategory());
			mBinding.rvView.setAdapter(mAdapter);
			// The header is added first because setHeadData uses mHeadBinding, which getHadeView
			// sets.
			mAdapter.addHeaderView(getHadeView());
			//第一组须为3项
			if (mEntity.getList().getSection().get(0).size() == 3) {
				getUrlImage();
				setHeadData();
			} else {
				Toast("参数有变");
			}
		} else if (type == 1) {
			try {
				JSONObject response = new JSONObject(s);
				// Only code "40000" counts as success; any other code shows the server's hint
				// text.
				if (response.optString("code").equals("40000")) {
					GetImageEntity tEntity = new GetImageEntity();
					tEntity = JSON.parseObject(s, GetImageEntity.class);
					adapter.addData(tEntity.getList().getImgUrl());
					mHeadBinding.rvView.setAdapter(adapter);
					// Restores the full limit that the add-image click lowered before opening the
					// picker.
					mMaxNum = Integer.parseInt(mEntity.getList().getSection().get(0).get(2).getNum().toString());
				} else {
					Toast(response.optString("hint").toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (type == 2) {
			//判断返回的提示信息
			try {
				JSONObject response = new JSONObject(s);
				if (response.optString("code").equals("40000")) {
					Toast(response.optString("hint").toString());
					this.finish();
				} else {
					Toast(response.optString("hint").toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	//前面有内容部分循环数据给他拿过来
	private void getUrlImage() {
		adapter.addData(mEntity.getList().getSection().get(0).get(2).getValue());
	}

	//设置数据Head
	private void setHeadData() {
		// num is taken as text and parsed, so non-numeric text throws NumberFormatException here.
		mMaxNum = Integer.parseInt(mEntity.getList().getSection().get(0).get(2).getNum().toString());
		// The required star stays visible only when required is "1".
		if (!mEntity.getList().getSection().get(0).get(2).getRequired().toString().equals("1")) {
			mHeadBinding.ivXing.setVisibility(View.INVISIBLE);
		}
		mHeadBinding.tvTitle.setText(mEntity.getList().getSection().get(0).get(2).getTitle());
		mHeadBinding.tvFtitle.setText(mEntity.getList().getSection().get(0).get(2).getPlaceholder());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mHeadBinding.rvView.setLayoutManager(linearLayoutManager);
		// The footer is added here so mHeadImagBinding exists before the click listener below is
		// attached.
		adapter.addFooterView(getFooterView());
		mHeadBinding.rvView.setAdapter(adapter);
		mHeadImagBinding.imgAddDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (adapter.getData().size() >= mMaxNum) {
					Toast("最多可选" + mMaxNum + "张");
				} else {
					// Example: with num 3 and one image shown, 1 < 3, so mMaxNum becomes 3 - 1 = 2
					// and the picker allows two more.
					mMaxNum = mMaxNum - adapter.getData().size();
					selectImage();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
			//图片选择返回地址
			final Intent mSelectPathdata = data;
			// Encoding runs off the main thread; mHandler then starts the upload, which reads the
			// result back through GetImgUrlBase64's static getters.
			new Thread(new Runnable() {
				@Override
				public void run() {
					GetImgUrlBase64.getImageWay(mSelectPathdata);
					mHandler.sendEmptyMessage(1);
				}
			}).start();
		}
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there; message 1 means
	 * encoding has finished.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				getImageUrl();
			}
		}
	};

	private void getImageUrl() {
		startLoad(1);
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("img_stream", GetImgUrlBase64.getBase64());
		builder.add("suffix", GetImgUrlBase64.getSuffix().toString());
		Log(GetImgUrlBase64.getBase64());
		Log(GetImgUrlBase64.getSuffix());
		httpPostRequset(this, "apps/general/uploadImage", builder, null, null, 1);
	}

	//选择图片方法
	void selectImage() {
		int selectedMode = 1;
		// 是否显示拍摄图片
		boolean showCamera = true;
		// 允许最大可选的图片数
		int maxNum = mMaxNum;
		Intent intent = new Intent(context, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", showCamera);
		intent.putExtra("max_select_count", maxNum);
		intent.putExtra("select_count_mode", selectedMode);
		if (mSelectPath != null && mSelectPath.size() > 0) {
			intent.putExtra("default_list", mSelectPath);
		}
		startActivityForResult(intent, REQUEST_IMAGE);
	}

	private List<Bitmap> list;
	private String mProductId = "";

	@Override
	protected void onPause() {
		super.onPause();
		//恢复最大可选值
		if (mEntity.getList().getSection() != null) {
			mMaxNum = Integer.parseInt(mEntity.getList().getSection().get(0).get(2).getNum().toString());
		}
	}
}
