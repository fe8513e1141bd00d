/*
 * Shows one user's circle posts inside a store page, fetched page by page from apps/circle/index
 * with that user's id as uid. requestData runs the call through OkHttp's enqueue, tags each parsed
 * post with a row style, and posts a message to the handler, which then updates the shared list
 * and the views. The flag and page fields tell the handler whether a result replaces the rows or
 * extends them. The presenter is built with this fragment as its view, so praise, collect and
 * photo results arrive in the DynamicView methods. The detail screen's result rewrites the opened
 * row in place.
 */
package com.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.activity.ActivityFriendCicleDetail;
import com.activity.ActivityImageWebPerview;
import com.alibaba.fastjson.JSON;
import com.base.BaseCompanyFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.friendcicle.adapter.FriendCircleAdapter;
import com.friendcicle.mvp.presenter.DynamicPresenterImpl;
import com.friendcicle.mvp.view.DynamicView;
import com.friendcicle.utils.FriendCircleAdapterUtil;
import com.entity.MomentsInfo;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentFriendCicleBinding;

/**
 * 店铺页"店铺动态"一栏: 店主("id"参数是店主的用户id)在行业圈发的动态, 和行业圈列表一样可以点赞、
 * 收藏、看图、进详情
 */
public class FragmentCompanyFriendCicle extends BaseCompanyFragment implements DynamicView {
    /**
     * Request code for the detail screen; onActivityResult only acts on results that carry it.
     */
    private static final int REQUEST_DETAIL = 3;
    private FragmentFriendCicleBinding binding;
    /**
     * Stays empty when no arguments are given; otherwise it holds the "id" argument and is sent as
     * uid.
     */
    private String userId = "";
    /**
     * One-based page number sent to the server. Pull-to-refresh resets it to 1 and load-more
     * raises it.
     */
    private int page = 1;
    /**
     * False for a first-page load and true for load-more. The handler reads it to decide between
     * clearing the rows and appending to them.
     */
    private boolean flag = false;
    private List<MomentsInfo.ListBean> list = new ArrayList<>();
    /**
     * Most recent parsed page. It is written in the network callback and read by the handler for
     * message 1.
     */
    private MomentsInfo momentsInfo;
    private FriendCircleAdapter adapter;
    private DynamicPresenterImpl mPresenter;
    /**
     * Row index of the post opened in the detail screen, so that the screen's result can be
     * written back to that row.
     */
    private int currentposition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_friend_cicle, container, false);
        if (getArguments() != null) {
            userId = getArguments().getString("id");
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created first because the adapter is built with it.
        mPresenter = new DynamicPresenterImpl(this);
        adapter = FriendCircleAdapterUtil.getAdapter(context, list, mPresenter);
        binding.listview.setAdapter(adapter);
        // Load-more stays off until a page of at least ten rows shows that more may follow.
        binding.refresh.setLoadMore(false);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh asks for page 1 and marks the result as a replacement for the
                // current rows.
                flag = false;
                page = 1;
                requestData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more asks for the next page and marks the result for appending. After page
                // 2 has loaded, page becomes 3.
                flag = true;
                page++;
                requestData();
            }
        });
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The position is stored before the detail screen starts, because onActivityResult
                // has only this field to find the row again.
                currentposition = position;
                Intent intent = new Intent(context, ActivityFriendCicleDetail.class);
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });
        // The first load runs as soon as the view is ready, with the same page-1 settings as a
        // pull-to-refresh.
        requestData();
    }

    private void requestData() {
        // The token and uid go into the query string together with the current page.
        String url = "apps/circle/index?&token=" + UserUntil.getToken(context) + "&uid=" + userId + "&page=" + page;
        Call call = getHttpCall(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络错误");
                // A failed call only stops the spinners through message 3 and leaves the rows as
                // they were.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read once as a string. org.json reads it for the code, and fastjson
                // then parses the full reply into MomentsInfo.
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // 40000 is the success code. Any other code shows the reply's hint and only
                    // stops the spinners.
                    if (object.optInt("code") == 40000) {
                        momentsInfo = JSON.parseObject(result, MomentsInfo.class);
                        // The row style comes from what the post shares, as in the circle list.
                        for (int i = 0; i < momentsInfo.getList().size(); i++) {
                            MomentsInfo.ListBean bean = momentsInfo.getList().get(i);
                            // Share models are checked first, and the image count decides only
                            // when none of them match. For example, "product_detail" gives 14,
                            // while an unmatched post gives 10 with no images, 9 with one image
                            // and 11 with three images.
                            if (bean.getShare_model().equals("news_detail") || bean.getShare_model().equals("company_home")) {
                                bean.setDynamicType(13);
                            } else if (bean.getShare_model().equals("product_detail") || bean.getShare_model().equals("need_detail")) {
                                bean.setDynamicType(14);
                            } else if (bean.getShare_model().equals("company_album")) {
                                bean.setDynamicType(12);
                            } else if (bean.getImage().size() == 0) {
                                bean.setDynamicType(10);
                            } else if (bean.getImage().size() == 1) {
                                bean.setDynamicType(9);
                            } else {
                                bean.setDynamicType(11);
                            }
                        }
                        // The rows are not added here. Message 1 moves that work onto the
                        // handler's thread.
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast(object.optString("hint"));
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Messages: 1 a loaded page (page 1 replaces the rows, later pages are appended), 2 redraws the
     * rows, 3 only stops the spinners.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both indicators are stopped for every message, whichever one was running.
            binding.refresh.finishRefresh();
            binding.refresh.finishRefreshLoadMore();
            if (msg.what == 1) {
                if (!flag) {
                    list.clear();
                }
                list.addAll(momentsInfo.getList());
                // For example, a page of 10 rows keeps load-more on, while a page of 7 turns it
                // off.
                binding.refresh.setLoadMore(momentsInfo.getList().size() >= 10);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void refreshPraiseData(int currentDynamicPos, String praisecode, String praisenum, String state) {
        // The toast shows the praisenum text whatever code came back.
        Toast(praisenum);
        if (praisecode.equals("40000")) {
            MomentsInfo.ListBean bean = list.get(currentDynamicPos);
            // The count is stored as a string and parsed here. With "5", a praise gives "6" and an
            // unpraise gives "4". Code 40008 marks the post as praised and 40007 as not praised.
            int count = Integer.parseInt(bean.getPraise_count());
            if (state.equals("true")) {
                bean.setPraise_code("40008");
                bean.setPraise_count("" + (count + 1));
            } else {
                bean.setPraise_code("40007");
                bean.setPraise_count("" + (count - 1));
            }
            // Message 2 only redraws the rows, because the row object has already been changed.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void refreshCollectData(int currentDynamicPos, String collectcode, String praisenum, String state) {
        Toast(praisenum);
        if (collectcode.equals("40000")) {
            // Code 40006 marks the post as collected and 40005 as not collected. Nothing changes
            // unless collectcode is 40000.
            list.get(currentDynamicPos).setCollect_code(state.equals("true") ? "40006" : "40005");
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void showPhoto(@NonNull ArrayList<String> photoAddress, int curSelectedPos) {
        // The photo viewer receives the addresses, the index to open at and the flag value
        // "flagtwo".
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", photoAddress);
        bundle.putInt("position", curSelectedPos);
        bundle.putString("flag", "flagtwo");
        StartActivity(ActivityImageWebPerview.class, bundle);
    }

    /**
     * The detail screen hands back the post's praise, collect and comment state for the opened row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is applied only when the screen returned OK and sent data.
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            MomentsInfo.ListBean bean = list.get(currentposition);
            bean.setComment_count(data.getStringExtra("commentcount"));
            bean.setPraise_count(data.getStringExtra("praisecount"));
            bean.setPraise_code(data.getBooleanExtra("praise", false) ? "40008" : "40007");
            bean.setCollect_code(data.getBooleanExtra("collect", false) ? "40006" : "40005");
            // Only the row whose post id matches is redrawn.
            adapter.updateSingleRow(binding.listview, bean.getId());
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until the view has been created. After that it reports whether the list
        // can scroll further in the given direction.
        return binding != null && binding.listview.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (binding != null) {
            // Turns the given distance and duration into a smooth scroll of the list. Nothing
            // happens before the view exists.
            binding.listview.smoothScrollBy(y, (int) duration);
        }
    }
}
