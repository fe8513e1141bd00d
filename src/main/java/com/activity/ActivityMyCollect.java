/*
 * Shows the user's saved items of one category in a paged, pull-to-refresh list, and lets the user
 * select and delete them. Loads run on OkHttp's callback thread and pass their results to the
 * main-thread handler by message code. Code 1 builds the adapter over the first page, 2 appends a
 * further page, 3 handles an empty page, and 4 restarts from page 1 after a delete. The list, page
 * and flag fields are shared by the refresh listener, the callbacks and the handler, so page and
 * flag must be set before initData runs.
 */
package com.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.adapter.CommonCollectAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.ItemDivider;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.CollectEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMyCollectBinding;

/**
 * 我的收藏
 */
public class ActivityMyCollect extends BaseActivity {


    public ActivityMyCollectBinding mBinding = null;


    /**
     * Title text read from the launching intent's extras and shown in the title view.
     */
    private String id = "";
    /**
     * Category read from the extras. It goes into the list URL, the adapter and the choice of
     * detail screen on click, and stays 0 if no extras were passed.
     */
    private int favorite_category;

    /**
     * Last parsed reply, replaced on every successful list load.
     */
    private CollectEntity mEntity = new CollectEntity();
    /**
     * Rows shown by the adapter. A first-page load replaces this reference with the parsed page
     * and builds a new adapter on it, while load-more and refresh change it in place so the
     * existing adapter sees the change.
     */
    private List<CollectEntity.ListBean.CollectBean> mList = new ArrayList<>();
    private CommonCollectAdapter mAdapter = null;


    /**
     * One-based page index; a refresh or the reload after a delete resets it to 1, and load-more
     * increments it before each request.
     */
    private int page = 1;
    /**
     * True while the current request is a load-more. It makes a page be appended and a failure
     * give the page number back; a refresh or the reload after a delete sets it to false.
     */
    private boolean flag = false;


    public static ActivityMyCollect activityMyCollect;

    /**
     * Kept so the divider is added to the list only once, although the adapter is rebuilt on every
     * first-page load.
     */
    ItemDivider divider;


    /**
     * The layout is bound before the setup calls because each of them reaches views through
     * mBinding; initView reads the extras that initData's URL needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_collect);
        initToolBar(mBinding.toolbar);

        initView();
        initData();
        initClick();

    }

    private void initClick() {
        mBinding.btnManageOrComplete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Manage mode only toggles when items are listed; otherwise the checkbox changes
                // state with no effect on the list.
                if (mList.size() != 0) {
                    if (isChecked) {
                        mBinding.llLayout.setVisibility(View.VISIBLE);
                        mAdapter.Opearable(true);
                    } else {
                        mBinding.llLayout.setVisibility(View.GONE);
                        mAdapter.Opearable(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }
        });

        // Select-all first clears the adapter's shared selection, then marks every row selected or
        // none, and redraws.
        mBinding.cbxCollectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonCollectAdapter.mDataId.clear();
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {// 全选
                    mAdapter.setSelect(1);
                    mAdapter.selectOfAddAll();

                } else {// 不全选
                    mAdapter.setSelect(0);
                    mAdapter.selectOfRemoveAll();
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // Delete asks for confirmation; the negative button is the one that deletes, and the
        // positive one only closes the dialog.
        mBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomDialog.Builder build = new CustomDialog.Builder(ActivityMyCollect.this);
                CustomDialog customDialog =
                        build.setMessage("确定删除选择的消息？").setNegativeButton("确定删除",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The selected ids are gathered into mDataId before the
                                        // delete request is built from them.
                                        getCheckBoxId();
                                        Log("删除的id:" + mDataId);
                                        deleteCollect(mDataId);
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("我在想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                customDialog.show();
            }
        });

    }


    /**
     * Comma-separated collect ids of the rows to delete, rebuilt by getCheckBoxId before each
     * delete.
     */
    private String mDataId = "";

    /**
     * With select-all checked, joins every listed row's collect id with commas and no trailing
     * comma: ids 5, 8 and 9 give "5,8,9". Otherwise it takes the adapter's shared selection and
     * drops the first and last characters of its string form.
     */
    private void getCheckBoxId() {
        mDataId = "";
        if (mBinding.cbxCollectAll.isChecked()) {

            for (int i = 0; i < mList.size(); i++) {
                if (i == mList.size() - 1) {
                    mDataId += mList.get(i).getCollect_id();
                } else {
                    mDataId += mList.get(i).getCollect_id() + ",";
                }
            }

        } else {
            mDataId = CommonCollectAdapter.mDataId.toString().substring(1, CommonCollectAdapter.mDataId.toString().length() - 1);
            Log(CommonCollectAdapter.mDataId.toString());
            Log(mDataId + "---11");
        }

    }

    private List<String> del_data = new ArrayList<>();

    //token 用户id  id 多个值逗号分隔
    private void deleteCollect(String delete_id) {
        // Posts the token and the ids in mDataId to the delete endpoint. A reply with code 40000
        // sends message 4, which reloads the list from page 1, and the reply's hint is toasted in
        // both cases; a failed call has no effect.
        FormEncodingBuilder mBuilder = new FormEncodingBuilder();
        mBuilder.add("token", UserUntil.getToken(context));
        mBuilder.add("id", mDataId);
        Call mCall = getHttpCall("apps/member/collectDel", mBuilder);

        mCall.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                String mResponse = response.body().string();
                Log(mResponse);
                try {
                    JSONObject mJsonObject = new JSONObject(mResponse);
                    if (mJsonObject.optString("code").equals("40000")) {
                        handler.sendEmptyMessage(4);
                        Toast(mJsonObject.optString("hint").toString());
                    } else {
                        Toast(mJsonObject.optString("hint").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {

        // Each load leaves manage mode and hides the delete bar, so an earlier selection is not
        // shown over the new rows.
        mBinding.btnManageOrComplete.setChecked(false);
        mBinding.llLayout.setVisibility(View.GONE);

        Log("cc initData " + page);

        // Fetches page `page` of the current category, so callers set page and flag first.
        String url = "apps/member/collect?favorite_category=" + favorite_category + "&token=" +
                UserUntil.getToken(context) + "&page=" + page;

        Log("xxurl apps/member/collect?favorite_category=" + favorite_category + "&page=" + page);
        Call mCall = getHttpCall(url);
        mCall.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络错误");
                loadFailed();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The loading view stops as soon as any reply arrives, before it is parsed.
                stopLoad();
                String data = response.body().string();
                Log("xxresponse " + data);
                try {

                    JSONObject mJsonObject = new JSONObject(data);
                    if (mJsonObject.optString("code").equals("40000")) {

                        // The whole reply is parsed into the entity only after the code check
                        // passes.
                        mEntity = JSON.parseObject(data, CollectEntity.class);

                        // A page with no rows is taken as the end of the list, so load-more is
                        // turned off here; a short but non-empty page keeps it on.
                        if (mEntity.getList().getCollect().size() == 0) {
                            mBinding.refresh.setLoadMore(false);
                            handler.sendEmptyMessage(3);


                        } else {

                            mBinding.refresh.setLoadMore(true);

                            // Load-more hands the page to code 2, which appends it to the list
                            // the adapter already holds and notifies it.
                            if (flag) {
                                handler.obtainMessage(2, mEntity.getList().getCollect()).sendToTarget();
                            } else {
                                // A first page replaces the list reference, and code 1 then builds
                                // an adapter over it.
                                mList = mEntity.getList().getCollect();
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } else {
                        Toast(mJsonObject.getString("hint"));
                        // An error reply ends the spinners and gives a load-more's page back, as a
                        // failed call does.
                        loadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be read ends them and gives the page back too.
                    loadFailed();
                }


            }
        });
    }

    /**
     * Ends a load that brought no page: a load-more gives its page back, and the loading view and
     * spinners stop on the main thread.
     */
    private void loadFailed() {
        if (flag) {
            // Example: a load-more for page 3 that fails sets page back to 2, so the next
            // load-more asks for page 3 again.
            page = page - 1;
        }
        // Posted to the handler because callers run on OkHttp's callback thread, while views must
        // be touched on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopLoad();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
        });
    }


    /**
     * Created with the looper of the thread that constructs the activity, the main thread, so each
     * code's view and adapter work runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Code 1, first page: a new adapter is built over mList.
            if (msg.what == 1) {
                initRecyclerView();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();

            } else if (msg.what == 2) {
                // Code 2: the page carried in msg.obj is appended to the list the adapter already
                // holds.
                mList.addAll((List<CollectEntity.ListBean.CollectBean>) msg.obj);
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
                mAdapter.notifyDataSetChanged();

            } else if (msg.what == 3) {
                // Code 3: the manage button hides when nothing is listed. The empty view replaces
                // the list only when page 1 was empty, so reaching the end on a later page keeps
                // the rows shown.
                if (mList.size() <= 0)
                    mBinding.btnManageOrComplete.setVisibility(View.GONE);
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
                if (page == 1) {
                    mBinding.refresh.setVisibility(View.GONE);
                    mBinding.rlNodata.setVisibility(View.VISIBLE);
                }

            } else if (msg.what == 4) {
                // Code 4, after a delete: page and flag are reset before initView and initData,
                // because initData reads both and the reply must be handled as a first page.
                page = 1;
                flag = false;
                initView();
                initData();
            }
        }
    };

    private void initRecyclerView() {

        // Runs on every first-page load, building a new adapter over the current mList and
        // attaching it with a new layout manager.
        mAdapter = new CommonCollectAdapter(mList, context, favorite_category);
        mBinding.rvCollect.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvCollect.setAdapter(mAdapter);

        if (divider == null) {
            divider = new ItemDivider(ActivityMyCollect.this, R.drawable.item_divider);
            mBinding.rvCollect.addItemDecoration(divider);
        }


        // A click opens the detail screen matching favorite_category and passes the row's data id
        // as "id"; categories other than 1 to 5 open nothing.
        mAdapter.setOnItemClickLitener(new CommonCollectAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getData_id());
                switch (favorite_category) {
                    case 1:
                        StartActivity(ActivityInformationDetails.class, bundle);
                        break;
                    case 2:
                        StartActivity(ActivityProductDetail.class, bundle);

                        break;
                    case 3:
                        StartActivity(ActivityCompanyNew.class, bundle);
                        break;
                    case 4:
                        StartActivity(ActivityAsToBuyDetail.class, bundle);

                        break;
                    case 5:
                        StartActivity(ActivityFriendCicleDetail.class, bundle);
                        break;
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });


    }

    private void initView() {
        // Shows the loading view and reads the extras. This method runs again on code 4, which
        // re-reads them and registers a new refresh listener in place of the old one.
        startLoad(4);
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        if (mBundle != null) {
            id = mBundle.getString("id");
            favorite_category = mBundle.getInt("favorite_category");
            Log(id + " " + favorite_category + " id收藏类型");

            mBinding.tvCollectTitleId.setText(id);
        }

        // Load-more stays off until a load returns a non-empty page.
        mBinding.refresh.setLoadMore(false);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                // Refresh empties the list in place and notifies the adapter so old rows vanish
                // before page 1 arrives, then resets page and flag before loading.
                mList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                page = 1;
                flag = false;
                mBinding.llLayout.setVisibility(View.GONE);
                mBinding.btnManageOrComplete.setChecked(false);

                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

                // Page is advanced before the request; a failed load-more gives it back, so the
                // next one asks for the same page.
                flag = true;
                page++;
                initData();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading view in case a load is still running when the activity goes away.
        stopLoad();
    }

}
