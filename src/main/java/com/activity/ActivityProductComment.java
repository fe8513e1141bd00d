/*
 * Shows the comments on one product as a paged list with pull-to-refresh and load-more. initData
 * requests one page asynchronously through OkHttp, and its callbacks pass results to the
 * main-thread handler. Message 1 builds an adapter over the first page, message 2 appends a later
 * page, and message 0 only stops the spinners. flag records whether the pending request is a
 * load-more, and page is rolled back when such a request brings no page. An empty page switches
 * load-more off.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.adapter.ProductCommentAdapter;
import com.base.BaseActivity;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.entity.ProductComment;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityProductCommentBinding;

public class ActivityProductComment extends BaseActivity {
    private ActivityProductCommentBinding binding = null;
    /**
     * 1-based page number sent with each request; load-more raises it before the request.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more, which decides whether a page is appended or
     * replaces the list, and whether a failure rolls page back.
     */
    private boolean flag = false;
    /**
     * Set from the first page and extended by message 2, which then notifies the adapter built
     * over it.
     */
    private List<ProductComment.ListBean.CommentListBean> listbeen;
    private ProductCommentAdapter adapter;
    private String id = "";
    private ProductComment mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_comment);
        getBundleData();
        initView();
        initData(page);
    }

    private void getBundleData() {
        // The intent must carry extras, because getExtras() returns null without them and this
        // line would then throw.
        id = getIntent().getExtras().getString("id");
    }

    private void initData(int page) {
        startLoad(1);
        // For example, id 12 on page 2 gives "apps/product/comment?id=12&token=…&page=2".
        String url = "apps/product/comment?id=" + id + "&token=" + UserUntil.getToken(context) + "&page=" + page;
        Call call = getHttpCall(url);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                // A failed load-more on page 3 puts page back to 2, so the next load-more asks for
                // page 3 again.
                if (flag) {
                    ActivityProductComment.this.page--;
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String data = response.body().string();
                Log("data===" + data);
                try {
                    JSONObject obj = new JSONObject(data);
                    if (obj.getString("code").equals("40000")) {

                        mEntity = com.alibaba.fastjson.JSONObject.parseObject(data, ProductComment.class);
                        // An empty page sends no message, so on a first load no adapter is
                        // attached and listbeen keeps its earlier value.
                        if (mEntity.getList().getComment_list().size() == 0) {
                            binding.refresh.setLoadMore(false);
                            binding.refresh.finishRefresh();
                            binding.refresh.finishRefreshLoadMore();
                        } else {
                            binding.refresh.setLoadMore(true);
                            if (flag) {
                                // The page's list travels in msg.obj, because this callback does
                                // not run on the main thread.
                                handler.obtainMessage(2, mEntity.getList().getComment_list()).sendToTarget();
                            } else {
                                listbeen =mEntity.getList().getComment_list();
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } else {
                        Toast(obj.optString("hint"));
                        // An error reply ends the spinners and gives a load-more's page back, as a
                        // failed call does.
                        if (flag) {
                            ActivityProductComment.this.page--;
                        }
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be read ends them and gives the page back too.
                    if (flag) {
                        ActivityProductComment.this.page--;
                    }
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Created when the activity is constructed, so handleMessage runs on the main thread. Every
     * message, including 0, ends both spinners.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each full refresh builds a new adapter over the newly received list in place of
                // the old one.
                adapter = new ProductCommentAdapter(listbeen);
                binding.rvCommon.setLayoutManager(new LinearLayoutManager(context));
                binding.rvCommon.setAdapter(adapter);
            } else if (msg.what == 2) {
                // The cast matches the list sent with message 2.
                listbeen.addAll((List<ProductComment.ListBean.CommentListBean>) msg.obj);
                adapter.notifyDataSetChanged();
            }
            binding.refresh.finishRefreshLoadMore();
            binding.refresh.finishRefresh();
        }
    };

    private void initView() {
        initToolBar(binding.tool);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                flag = false;
                initData(page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page++;
                flag = true;
                initData(page);
            }
        });
    }
}
