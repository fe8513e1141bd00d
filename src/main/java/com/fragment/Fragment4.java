/*
 * Builds the industry-circle screen: one tab per category, each showing a FragmentFriendCicle for
 * that category's id. onCreateView inflates the layout and stores the instance in the static
 * fragment4; onActivityCreated styles the toolbar, starts the category request and wires the
 * search and publish buttons. A code-40000 reply fills the parallel title and id arrays, and
 * handler then calls initFragment on the main thread to create the pages and attach them to the
 * pager and tab strip. Other codes show the server's hint, and failed calls show a network error.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityFriendCiclePublish;
import com.activity.ActivitySearch;
import com.base.BaseFragment;
import com.common.UserUntil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.Fragment4Binding;

/**
 * 行业圈主页
 */
public class Fragment4 extends BaseFragment {
    /**
     * Holds the most recently created instance; it is assigned in onCreateView, so it stays null
     * until a view has been made.
     */
    public static Fragment4 fragment4 = null;//单实例
    /**
     * Pages in tab order; initFragment appends to it and myPagerAdapter reads from this same list.
     */
    public List<Fragment> fragmentlist = new ArrayList<>();
    public Fragment4Binding binding = null;
    /**
     * title and id are created together, with the same length, from one reply, so index i in each
     * describes the same tab.
     */
    private String[] title;//tittle标签
    private String[] id;//二级id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment4, container, false);
        fragment4 = Fragment4.this;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolBar();
        requestData();
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "行业圈搜索");
                StartActivity(ActivitySearch.class, bundle);

            }
        });
        binding.publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish screen opens only when UserUntil.isLogin reports a logged-in user;
                // otherwise this tap opens nothing.
                if (UserUntil.isLogin(context)) {
                    StartActivity(ActivityFriendCiclePublish.class);
                }
            }
        });
    }

    private void initToolBar() {
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
    }

    /**
     * 显示fragment
     */
    private void initFragment() {
        // Precondition: id has been filled by a successful reply, and handler calls this only
        // after that. Each page learns its category solely from its "id" argument.
        for (int i = 0; i < id.length; i++) {
            FragmentFriendCicle fragment = new FragmentFriendCicle();
            Bundle bundle = new Bundle();
            bundle.putString("id", id[i]);
            fragment.setArguments(bundle);//传递二级id
            fragmentlist.add(fragment);
        }
        binding.tabstrip.setSelectedTextColor(getResources().getColor(R.color.app_indicator));
        binding.tabstrip.setDividerColor(getResources().getColor(R.color.app_bar));
        binding.tabstrip.setIndicatorColor(getResources().getColor(R.color.app_indicator));
        binding.tabstrip.setIndicatorHeight(2);
        binding.tabstrip.setFadeEnabled(false);
        binding.tabstrip.setTextColor(getResources().getColor(R.color.app_text_bar));
        // The adapter is handed fragmentlist itself, so its pages are exactly the ones the loop
        // above added.
        binding.viewpager.setAdapter(new myPagerAdapter(getChildFragmentManager(), fragmentlist));
        //viewpager加载adapter
        binding.tabstrip.setViewPager(binding.viewpager);

    }

    /**
     * 请求数据
     */
    private void requestData() {
        startLoad(4);
        String url = "apps/circle/category";
        Call call = getHttpCall(url);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");

            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt yields 0 when code is absent, so such a reply takes the hint branch
                    // instead of throwing.
                    int code = object.optInt("code");
                    if (code == 40000) {
                        JSONArray object1 = object.getJSONArray("list");
                        title = new String[object1.length()];
                        id = new String[object1.length()];
                        for (int i = 0; i < object1.length(); i++) {
                            // A list item without title or id makes getString throw; the catch
                            // then leaves the arrays partly filled and sends no message, so no
                            // tabs appear.
                            JSONObject object2 = (JSONObject) object1.get(i);
                            title[i] = object2.getString("title");
                            id[i] = object2.getString("id");

                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast(object.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 设置adapter
     */
    class myPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;

        public myPagerAdapter(FragmentManager fm,
                              List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows title while getItem reads fragmentList; they agree because
            // initFragment adds one page per id, and id has the same length as title.
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A fragment that has left its activity by then builds nothing.
            if (msg.what == 1 && isAdded()) {
                initFragment();
            }
        }
    };

}
