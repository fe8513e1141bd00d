package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.base.BaseActivity;
import com.common.UserUntil;
import com.fragment.FragmentFriendCicle;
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
import org.obvaren.zgzye.databinding.ActivityFriendCicleBinding;

/**
 * Screen of circle category tabs: fetches the category list once, then builds one
 * FragmentFriendCicle page per category inside a ViewPager with a tab strip.
 */
public class ActivityFriendCicle extends BaseActivity {

    /**
     * Set to this instance in onCreate, so it keeps pointing at the most recently created screen
     * even after that screen is destroyed.
     */
    public static ActivityFriendCicle fragment4;

    public ActivityFriendCicleBinding binding = null;

    public List<Fragment> fragmentlist = new ArrayList<>();

    private String[] title;

    private String[] id;

    /**
     * OkHttp callbacks run off the main thread; message 1 moves fragment and pager setup onto this
     * handler's thread, which owns the views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A screen closed by then builds nothing.
            if (msg.what == 1 && !isFinishing()) {
                initFragment();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_friend_cicle);
        fragment4 = this;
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

                if (UserUntil.isLogin(context)) {
                    StartActivity(ActivityFriendCiclePublish.class);
                }
            }
        });
    }

    /**
     * 添加Fragment
     */
    private void initFragment() {

        // Assumes id was filled by requestData; each page gets its category id under the "id"
        // argument key.
        for (int i = 0; i < id.length; i++) {
            FragmentFriendCicle fragment = new FragmentFriendCicle();
            Bundle bundle = new Bundle();
            bundle.putString("id", id[i]);
            fragment.setArguments(bundle);
            fragmentlist.add(fragment);
        }

        binding.tabstrip.setSelectedTextColor(getResources().getColor(R.color.app_indicator));
        binding.tabstrip.setDividerColor(getResources().getColor(R.color.app_bar));
        binding.tabstrip.setIndicatorColor(getResources().getColor(R.color.app_indicator));
        binding.tabstrip.setIndicatorHeight(2);
        binding.tabstrip.setFadeEnabled(false);
        binding.tabstrip.setTextColor(getResources().getColor(R.color.app_text_dark));
        // The adapter shares fragmentlist rather than copying it, so adding to the list later
        // changes what the pager sees.
        binding.viewpager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragmentlist));
        binding.tabstrip.setViewPager(binding.viewpager);
    }

    class myPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragmentList;

        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from title while pages come from the fragment list; the two match
            // only because both are sized from the same JSON array.
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }


    }

    /**
     * Loads the categories; on code 40000 it fills title and id in parallel (index i in both is
     * the same category), then posts message 1.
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
                    // Any other code just shows the server's hint, and no tabs are built.
                    if (object.optInt("code") == 40000) {
                        JSONArray object1 = object.getJSONArray("list");
                        title = new String[object1.length()];
                        id = new String[object1.length()];
                        for (int i = 0; i < object1.length(); i++) {
                            // A missing "title" or "id" throws JSONException, which is only
                            // printed, so a half-filled array never reaches the handler.
                            JSONObject o = (JSONObject) object1.get(i);
                            title[i] = o.getString("title");
                            id[i] = o.getString("id");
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
}
