/*
 * Lists the posts of one circle, named by the "id" argument and sent as cid, loaded from
 * apps/circle/index each time the tab becomes visible or is pulled, and then page by page.
 * requestData sends the call through OkHttp's enqueue, tags each post with a row style and hands
 * the result to the handler. A first page replaces the list field and gets a new adapter, while a
 * further page travels inside the message and is appended. The page and flag fields are shared by
 * the refresh listener, the callback and the handler, and a load-more that fails or gets an error
 * reply steps page back. Praise, collect and detail-screen results rewrite single rows.
 */
package com.fragment;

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
import android.widget.ImageView;

import com.activity.ActivityFriendCicleDetail;
import com.activity.ActivityImageWebPerview;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.entity.MomentsInfo;
import com.friendcicle.adapter.FriendCircleAdapter;
import com.friendcicle.mvp.presenter.DynamicPresenterImpl;
import com.friendcicle.mvp.view.DynamicView;
import com.friendcicle.utils.FriendCircleAdapterUtil;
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
import org.obvaren.zgzye.databinding.FragmentFriendCicleBinding;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentFriendCicle extends BaseFragment implements DynamicView {
    private FragmentFriendCicleBinding binding;
    /**
     * Sent as cid. It is read from the arguments only while it is still null, so a value that is
     * already set survives a rebuilt view.
     */
    private String id;
    /**
     * One-based page number. It is reset to 1 for a first load and raised by load-more.
     */
    private int page = 1;
    /**
     * The current rows. Each first-page load replaces the whole list object with the parsed one.
     */
    public List<MomentsInfo.ListBean> list = new ArrayList<MomentsInfo.ListBean>();
    /**
     * True while a load-more is in flight. It decides between appending and replacing, and whether
     * a failure steps page back.
     */
    private Boolean flag = false;
    public int type = 0;
    private MomentsInfo momentsInfo;
    private String tonken;
    /**
     * Set in onCreateView to the instance whose view was inflated last.
     */
    public static FragmentFriendCicle fragmentFriendCicle;
    private FriendCircleAdapter adapter;
    private DynamicPresenterImpl mPresenter;
    private ImageView img;
    /**
     * The row that the last praise or collect result was applied to.
     */
    private MomentsInfo.ListBean bean;

    private static final int REQUEST_DETAIL = 3;    //查看详情
    /**
     * Same value as Activity.RESULT_OK.
     */
    private static final int RESULT_OK = -1;   //操作成功

    /**
     * Row index of the post opened in the detail screen, stored on click and read when the result
     * comes back.
     */
    private int currentposition = 0;
    /**
     * These four hold the last values returned by the detail screen. They are written to the row
     * and then logged.
     */
    private String commentcount = "";
    private Boolean praise = false;
    private String praisecount = "";
    private Boolean collect = false;


    /**
     * The network callback does not run on the main thread, so all view work is posted here.
     * Message 1 installs a new adapter for page 1. Message 2 appends a page, if given, and redraws
     * the existing adapter. Message 3 only stops the loading indicators. Message 4 shows the
     * loading indicator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                stopLoad();
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
                /**初始化mvp-p层对象，为适配器做准备*/
                mPresenter = new DynamicPresenterImpl(FragmentFriendCicle.this);
                // The list field was just replaced by requestData, so the adapter is built from
                // the current list.
                adapter = FriendCircleAdapterUtil.getAdapter(context, list, mPresenter);
                binding.listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                // Load-more passes its page in msg.obj; praise and collect updates send none.
                if (msg.obj != null) {
                    list.addAll((List<MomentsInfo.ListBean>) msg.obj);
                }
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                stopLoad();
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            } else if (msg.what == 4) {
                // Shows the loading indicator before a visible-tab reload.
                startLoad(4);
            }
        }
    };

    public FragmentFriendCicle() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_friend_cicle, container, false);

        // Keeps an id that is already set and falls back to the arguments only when it is null.
        if (id == null) {
            if (getArguments() != null) {
                id = getArguments().getString("id");
            }
        }

        // Each newly inflated view makes this instance the one held by the static field.
        fragmentFriendCicle = this;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initClick();
    }

    /**
     * @return void
     * @Description 组件初始化
     */
    private void initView() {
        // Load-more is off until a non-empty page arrives.
        binding.refresh.setLoadMore(false);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh empties the rows on screen before it asks for page 1.
                if (list != null) {
                    list.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                flag = false;
                page = 1;
                requestData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                flag = true;
                // For example, with page 2 shown this asks for page 3. If that load fails, page
                // goes back to 2.
                page = page + 1;
                requestData();
            }
        });

    }

    private void initClick() {
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the detail screen starts, so onActivityResult can find the row
                // again.
                currentposition = position;
                Intent intent = new Intent(context, ActivityFriendCicleDetail.class);
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });

    }

    /**
     * @return void
     * @Description 请求resfult api
     */
    private void requestData() {
        String url = "apps/circle/index?";

        if (UserUntil.getToken(context).equals("")) {
            tonken = "";
        } else {
            tonken = UserUntil.getToken(context);
        }

        FormEncodingBuilder builder = new FormEncodingBuilder();

        // The query carries the token, cid and page. For example, the second page ends in
        // "&page=2".
        url = url + "&token=" + tonken + "&cid=" + id + "&page=" + page;
        Call call = getHttpCall(url);
        Log(builder.toString());
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
                // A failed load-more gives back the page it claimed, so the next load-more asks
                // for the same page again.
                if (flag) {
                    page = page - 1;
                }
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("code") == 40000) {

                        momentsInfo = JSON.parseObject(result, MomentsInfo.class);
                        // An empty page adds no rows and turns load-more off. Page is not stepped
                        // back in this case.
                        if (momentsInfo.getList().size() == 0) {
                            binding.refresh.setLoadMore(false);

                            handler.sendEmptyMessage(3);
                        } else {
                            //遍历list,类型赋值__通过赋动态的类型值,给予adapter不同的风格;
                            for (int i = 0; i < momentsInfo.getList().size(); i++) {
                                MomentsInfo.ListBean bean = momentsInfo.getList().get(i);

                                // Shared posts take their style from the share model. An empty
                                // share model falls back to the image count: 0 images gives 10, 1
                                // gives 9 and more gives 11. Any other share model leaves the type
                                // unset by this loop.
                                if (bean.getShare_model().equals("news_detail")){
                                    bean.setDynamicType(13);

                                }else if (bean.getShare_model().equals("product_detail")){
                                    bean.setDynamicType(14);

                                }else if (bean.getShare_model().equals("need_detail")){
                                    bean.setDynamicType(14);

                                }else if (bean.getShare_model().equals("company_home")){
                                    bean.setDynamicType(13);
                                }else if (bean.getShare_model().equals("company_album")){
                                    bean.setDynamicType(12);
                                }else if (bean.getShare_model().equals("")){
                                    if (bean.getImage().size() == 0) {
                                        bean.setDynamicType(10);
                                    } else if (bean.getImage().size() == 1) {
                                        bean.setDynamicType(9);
                                    } else {
                                        bean.setDynamicType(11);
                                    }
                                }

                            }
                            // Any non-empty page turns load-more on, so it is only an empty page
                            // that ends further loading.
                            binding.refresh.setLoadMore(true);

                            // Load-more sends the page in the message to be appended. A first page
                            // replaces the list field here and lets message 1 rebuild the adapter.
                            if (flag) {
                                handler.obtainMessage(2, momentsInfo.getList()).sendToTarget();
                            } else {
                                list = momentsInfo.getList();
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } else {
                        Toast(object.optString("hint"));
                        // An error reply ends the spinners and gives a load-more's page back, as a
                        // failed call does.
                        if (flag) {
                            page = page - 1;
                        }
                        handler.sendEmptyMessage(3);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be read ends them and gives the page back too.
                    if (flag) {
                        page = page - 1;
                    }
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * @Description 点赞数据刷新
     */
    @Override
    public void refreshPraiseData(int currentDynamicPos, String praisecode, String praisenum, String state) {
        Toast(praisenum);
        // The row is read before the code is checked, so currentDynamicPos must be a valid index
        // even when the praise failed.
        bean = list.get(currentDynamicPos);
        if (praisecode.equals("40000")) {
            //将后台传输过来的state值赋值到bean的praise_code字段
            if (state.equals("true")) {
                bean.setPraise_code("40008");   //点赞
                // The count is stored as a string. A praise turns "5" into "6", and an unpraise
                // turns it into "4".
                int count = Integer.parseInt(bean.getPraise_count()) + 1;
                bean.setPraise_count("" + count);
            } else {
                bean.setPraise_code("40007");   //取消点赞
                int count = Integer.parseInt(bean.getPraise_count()) - 1;
                bean.setPraise_count("" + count);

            }
            // Message 2 has no page attached here, so it only redraws the rows.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * @Description 收藏数据刷新
     */
    @Override
    public void refreshCollectData(int currentDynamicPos, String collectcode, String praisenum, String state) {
        Toast(praisenum);
        bean = list.get(currentDynamicPos);
        if (collectcode.equals("40000")) {
            //将后台传输过来的state值赋值到bean的collect_code字段
            if (state.equals("true")) {
                // Code 40006 marks the post as collected and 40005 as not collected. Nothing
                // changes unless collectcode is 40000.
                bean.setCollect_code("40006");  //收藏
            } else {
                bean.setCollect_code("40005");  //取消收藏
            }
            handler.sendEmptyMessage(2);
        }
    }


    /**
     * @Description 点击图片,打开图片浏览页
     */
    @Override
    public void showPhoto(@NonNull ArrayList<String> photoAddress, int curSelectedPos) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", photoAddress);
        bundle.putInt("position", curSelectedPos);
        // The photo viewer receives the addresses, the index to open at and the flag value
        // "flagtwo".
        bundle.putString("flag", "flagtwo");
        StartActivity(ActivityImageWebPerview.class, bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the tab is shown, it shows the loading indicator and reloads page 1 as a
        // replacement.
        if (isVisibleToUser) {
            handler.sendEmptyMessage(4);
            flag = false;
            page = 1;
            requestData();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Writes the detail screen's comment count, praise count and praise and collect states
        // into the row opened last.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            praise = data.getBooleanExtra("praise", false);
            collect = data.getBooleanExtra("collect", false);
            commentcount = data.getStringExtra("commentcount");
            praisecount = data.getStringExtra("praisecount");

            list.get(currentposition).setComment_count(commentcount);
            list.get(currentposition).setPraise_count(praisecount);
            if (praise) {
                list.get(currentposition).setPraise_code("40008");

            } else {
                list.get(currentposition).setPraise_code("40007");
            }
            if (collect) {
                list.get(currentposition).setCollect_code("40006");

            } else {
                list.get(currentposition).setCollect_code("40005");
            }
            // Only the row whose post id matches is redrawn, not the whole list.
            adapter.updateSingleRow(binding.listview, list.get(currentposition).getId());


            Log("123", commentcount);
            Log("123", praise);
            Log("123", praisecount);
            Log("123", collect);

        }
    }
}
