/*
 * Builds the news screen's category tabs from a server list. When the activity is ready it colors
 * the status bar and toolbar, wires the search button and starts an asynchronous request for the
 * categories. A reply with code 40000 is parsed into mEntity, and a message to mHandler then runs
 * setData, which makes one FragmentInformation page per category and binds the pager to the tab
 * strip. Any other code, a failed call or unreadable JSON only ends the loading indicator and
 * leaves the tabs empty.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivitySearch;
import com.adapter.InformationclassAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.common.StatusBarCompat2;
import com.entity.InformationclassEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.Fragment2Binding;

/**
 * 资讯
 */
public class Fragment2 extends BaseFragment {
    private Fragment2Binding mBinding = null;
    private InformationclassEntity mEntity = new InformationclassEntity();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment2, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mBinding is ready for the toolbar, click and data steps that
        // follow.
        StatusBarCompat2.setStatusBarColor(context);
        initToolBar();
        initData();
        initClick();

    }

    private void initToolBar() {
        mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
    }

    private void initClick() {
        mBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // ActivitySearch receives this fixed label under "id"; Fragment4 passes its own
                // label the same way.
                bundle.putString("id", "资讯搜索");
                StartActivity(ActivitySearch.class, bundle);
            }
        });
    }

    /**
     * 获取资讯Tab数据
     */
    private void initData() {
        // The indicator is shown before the call, and stopLoad runs first in both callbacks, so it
        // closes whatever the outcome.
        startLoad(4);
        Call call = getHttpCall("apps/news/category");
        // enqueue returns at once and OkHttp runs the callbacks on a worker thread, which is why
        // the success path posts to mHandler instead of touching views here.
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                // The body can be read only once, so the whole text is kept and parsed twice: once
                // for the code and once into the entity.
                String string = response.body().string();
                Log(string +"Fragment2");
                try {
                    // getInt throws JSONException when code is missing or not a number; the catch
                    // then skips the tabs.
                    int code = new JSONObject(string).getInt("code");
                    if (code == 40000) {
                        mEntity = JSON.parseObject(string, InformationclassEntity.class);
                        mHandler.sendEmptyMessage(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, normally the main thread, so
     * setData runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 triggers setData; the network callback posts 1 after a reply with code
            // 40000 has been parsed into mEntity. A fragment that has left its activity by then
            // builds nothing.
            super.handleMessage(msg);
            if (msg.what == 1 && isAdded()) {
                setData();
            }
        }
    };

    /**
     * Walks mEntity's category list once, filling parallel lists that stay in step by index, then
     * builds one page per entry. For example, categories named A with cid 3 and B with cid 7 give
     * tabs A and B, whose pages receive id "3" and "7" along with their type, flags and name. An
     * empty list leaves the pager with no pages.
     */
    private void setData() {
        List<String> dataName = new ArrayList<>();
        List<String> dataCName = new ArrayList<>();
        List<String> dataId = new ArrayList<>();
        List<String> dataType = new ArrayList<>();
        List<String> dataFlags = new ArrayList<>();

        List<Map<String, Object>> mapList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mEntity.getList().size(); i++) {
            dataId.add(mEntity.getList().get(i).getCid());
            dataFlags.add(mEntity.getList().get(i).getFlags());
            dataType.add(mEntity.getList().get(i).getType());
            dataCName.add(mEntity.getList().get(i).getCname());
            Map<String, Object> map = new HashMap<>();
            dataName.add(mEntity.getList().get(i).getCname());
            map.put("name", mEntity.getList().get(i).getCname());
            map.put("id", mEntity.getList().get(i).getCid());
            map.put("flags", mEntity.getList().get(i).getFlags());
            map.put("type", mEntity.getList().get(i).getType());
            mapList.add(map);
        }

        for (int j = 0; j < dataId.size(); j++) {
            Bundle bundle = new Bundle();
            bundle.putString("id", dataId.get(j));
            bundle.putString("type", dataType.get(j));
            bundle.putString("flags", dataFlags.get(j));
            bundle.putString("name", dataCName.get(j));
            fragments.add(FragmentInformation.FragmentInformation(bundle));
        }
        mBinding.viewpager.setAdapter(new InformationclassAdapter(getChildFragmentManager(), dataName, fragments));
        //viewpager加载adapter
        mBinding.tabstrip.setViewPager(mBinding.viewpager);
        mBinding.tabstrip.setSelectedTextColor(ContextCompat.getColor(getActivity(), R.color.app_indicator));
        mBinding.tabstrip.setDividerColor(ContextCompat.getColor(getActivity(), R.color.app_bar));
        mBinding.tabstrip.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.app_indicator));
        mBinding.tabstrip.setIndicatorHeight(2);
        mBinding.tabstrip.setFadeEnabled(false);
        mBinding.tabstrip.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_text_bar));
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
