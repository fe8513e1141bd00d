/*
 * Hosts three product lists as ViewPager tabs, plus a right-side drawer where the user picks one
 * group tag and one sort tag. The screening request fills parallel title and id lists and builds
 * both tag views. Only after that reply does it create the tab fragments, so tabs, search and
 * confirm have nothing to act on until then. Chosen ids are kept in the shared preference keys
 * "product_group_id" and "product_sort_id": confirm writes them and refreshes the current tab, and
 * onCreate and onDestroy clear them. A broadcast on VIEW_PAGER turns swiping between tabs on or
 * off.
 */
package com.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.View;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.common.broadcast.BroadcastManager;
import com.custom.tagGroup.Tag;
import com.custom.tagGroup.TagListView;
import com.custom.tagGroup.TagView;
import com.entity.ProductManageNewGroupAndScreen;
import com.fragment.FragmentProductManageNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityProductManageNewBinding;

public class ActivityProductManageNew extends BaseActivity implements IHttpRequest {
    private ActivityProductManageNewBinding binding = null;
    private List<FragmentProductManageNew> fragmentList = new ArrayList<>();
    private List<String> fragmentTitle = new ArrayList<>();
    /**
     * Status code for each tab, in the same order as fragmentTitle, so index i pairs a tab with
     * its code.
     */
    private List<String> id = new ArrayList<>();
    /**
     * The group picked in the drawer but not yet confirmed; confirm copies it into the
     * preferences.
     */
    private String group_id = ""; //分组id
    /**
     * grouptitle and groupid are parallel lists: index i of each describes the same group from the
     * screening reply.
     */
    private List<String> grouptitle = new ArrayList<>();//分组标题
    private List<String> groupid = new ArrayList<>();//分组id

    /**
     * The sort choice not yet confirmed, taken from an order_list flag; it pairs with sorttitle
     * and sortid the same way groups do.
     */
    private String sort_id = "";  //筛选id
    private List<String> sorttitle = new ArrayList<>();
    private List<String> sortid = new ArrayList<>();
    public static final String VIEW_PAGER = "VIEW_PAGER";
    private boolean flag = false;

    private ProductManageNewGroupAndScreen entity = new ProductManageNewGroupAndScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_manage_new);

        // Both keys are cleared on start so a filter confirmed on an earlier visit does not carry
        // into this one.
        LSharePreference.getInstance(context).setString("product_group_id", "");
        LSharePreference.getInstance(context).setString("product_sort_id", "");

        initClick();
        // After initClick: the drawer toggle built there takes the toolbar's navigation button,
        // and this gives it back to the back arrow (the drawer is on the right).
        initToolBar(binding.toolbar);
        requestData();
        BroadcastManager.getInstance(context).addAction(VIEW_PAGER, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
              Log("123"+intent.getStringExtra("flag"));
                // The broadcast must carry a "flag" extra. "true" enables swiping between tabs,
                // and any other value locks the pager on its current tab.
                if (intent.getStringExtra("flag").equals("true")){
                    setTabLayout(true);
                    flag = false;
                    binding.viewpager.setScrollable(true);
                }else {
                    setTabLayout(false);
                    flag = true;
                    binding.viewpager.setScrollable(false);
                }
            }
        });
    }
    private void setTabLayout(Boolean flag){

    }
    /**
     * 描述：初始化控件点击事件
     */
    private void initClick() {
        //返回
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //搜索跳转
        binding.imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // id holds the status codes in the same order as the tabs, so the current page
                // index picks the matching code. It stays empty until the screening reply builds
                // the fragments, so tapping search before then does nothing.
                if (id.isEmpty()) {
                    return;
                }
                bundle.putString("id",id.get(binding.viewpager.getCurrentItem()));
                bundle.putString("type","");
                StartActivity(ActivityProductManageSearch.class,bundle);

            }
        });


        //点击筛选
        binding.linChoosetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the filter bar toggles the right drawer and colours its label to match.
                // The drawer listener below also restores the colour when the drawer is closed by
                // a swipe.
                if (binding.drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    binding.drawerlayout.closeDrawer(Gravity.RIGHT);
                    binding.tvChoosetype.setTextColor(getResources().getColor(R.color.app_text_dark));
                } else {
                    binding.drawerlayout.openDrawer(Gravity.RIGHT);
                    binding.tvChoosetype.setTextColor(getResources().getColor(R.color.app_text_price));
                }
            }
        });

        /**
         * 功能描述：抽屉监听
         */
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(context, binding.drawerlayout, binding.toolbar, R.string.open, R.string.close) {

            //监听抽屉关闭
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                binding.tvChoosetype.setTextColor(getResources().getColor(R.color.app_text_dark));
                // On close, a side with no confirmed value in the preferences loses its pending
                // choice and its tags are rebuilt unchecked, undoing taps that were never
                // confirmed. Example: group "7" was confirmed earlier and sort is unconfirmed, so
                // groupid is "7" and sortid is "". The second branch runs: sort_id is cleared and
                // the sort tags are rebuilt. When both are set, nothing is reset.
                String groupid = LSharePreference.getInstance(context).getString("product_group_id");
                String sortid = LSharePreference.getInstance(context).getString("product_sort_id");

                if (groupid.equals("") && !sortid.equals("")) {  //分组id为空，筛选不为空
                    group_id = "";
                    initTagListViewGroup();

                } else if (!groupid.equals("") && sortid.equals("")) { //分组id不为空，筛选为空
                    sort_id = "";
                    initTagListViewSort();
                } else if (groupid.equals("") && sortid.equals("")) {
                    group_id = "";
                    sort_id = "";
                    initTagListViewGroup();
                    initTagListViewSort();
                }
            }

            //监听抽屉打开
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                binding.tvChoosetype.setTextColor(getResources().getColor(R.color.app_text_price));
            }
        };
        binding.drawerlayout.addDrawerListener(actionBarDrawerToggle);

        //点击重置
        binding.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空分组id
                group_id = "";
                //清空筛选id
                sort_id = "";
                // Reset clears both pending and confirmed ids and redraws every tag unchecked. The
                // visible list is not refreshed until confirm is tapped.
                LSharePreference.getInstance(context).setString("product_group_id", "");
                LSharePreference.getInstance(context).setString("product_sort_id", "");
                //清空分组列表
                initTagListViewGroup();
                //清空筛选列表
                initTagListViewSort();
            }
        });

        //点击确定
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭抽屉
                binding.drawerlayout.closeDrawer(Gravity.RIGHT);
                //重置list列表
                LSharePreference.getInstance(context).setString("product_group_id", group_id);
                // Only the fragment on the current tab is told to refresh here.
                LSharePreference.getInstance(context).setString("product_sort_id", sort_id);

                // Before the screening reply has built the fragments, confirm still saves the ids
                // but has no fragment to refresh.
                if (fragmentList.isEmpty()) {
                    return;
                }
                fragmentList.get(binding.viewpager.getCurrentItem()).refreshData();
            }
        });


    }

    /**
     * 描述：筛选列表
     */
    private void requestData() {
        startLoad(1);
        String url = "apps/merchantsProduct/screening?token=" + UserUntil.getToken(context);
        // Request type 0 is ignored by responseSucceed because this is the only request the class
        // sends.
        httpGetRequset(this, url, ProductManageNewGroupAndScreen.class, null, 0);

    }

    /**
     * 描述：填充界面
     */
    private void initFragment() {
        // Three fixed tabs with status codes "1", "2" and "3", each passed with its title in the
        // fragment's arguments. The method appends to fragmentTitle and id, so it relies on being
        // called only once.
        fragmentTitle.add("已上架");
        id.add("1");
        fragmentTitle.add("已售罄");
        id.add("2");
        fragmentTitle.add("仓库中");
        id.add("3");
        for (int i = 0; i < fragmentTitle.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", fragmentTitle.get(i));
            bundle.putString("id", id.get(i));
            FragmentProductManageNew f = new FragmentProductManageNew();
            f.setArguments(bundle);
            fragmentList.add(f);
        }
        // The adapter keeps the same list objects, so its count and titles follow fragmentTitle.
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), fragmentList, fragmentTitle);
        binding.viewpager.setAdapter(adapter);
        binding.tabs.setupWithViewPager(binding.viewpager);

    }

    /**
     * 功能描述：请求结果处理
     */
    @Override
    public void responseSucceed(int type, String result, Object mClass) {
        try {
            stopLoad();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("40000")) {
                entity = com.alibaba.fastjson.JSONObject.parseObject(result, ProductManageNewGroupAndScreen.class);

                for (int i = 0; i < entity.getList().getGroup_list().size(); i++) {
                    // add(i, …) on these lists, empty at the first reply, appends in reply order.
                    // Each group_id must be a decimal integer because the tag builder parses it
                    // with Integer.parseInt.
                    grouptitle.add(i, entity.getList().getGroup_list().get(i).getTitle());
                    groupid.add(i, entity.getList().getGroup_list().get(i).getGroup_id());
                }

                for (int i = 0; i < entity.getList().getOrder_list().size(); i++) {
                    sorttitle.add(i, entity.getList().getOrder_list().get(i).getTitle());
                    // The order entry's flag serves as the sort id and, like group ids, must parse
                    // as an integer.
                    sortid.add(i, entity.getList().getOrder_list().get(i).getFlag());
                }

                initTagListViewGroup();
                initTagListViewSort();

                initFragment();

            } else {
                Toast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 功能描述：填充列表分组数据
     */
    private void initTagListViewGroup() {
        // Clearing first lets this run again, on reset or drawer close, without duplicating tags.
        // Every tag is re-added unchecked, which also drops the visible selection.
        binding.tagviewGroup.clearAllTag();//清空数据
        binding.tagviewGroup.initStyle(R.layout.tag, R.drawable.tag_bg);//设置标签样式
        binding.tagviewGroup.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                //选中点击的标签，取消选择其他标签
                binding.tagviewGroup.setCheckedTag(tagView, tag, R.drawable.bg_btndark, R.drawable.tagl, getResources().getColor(R.color.app_text_dark), getResources().getColor(R.color.app_btn));
                // The tag's int id is turned back into a string. For example, group "12" becomes
                // tag id 12 and then group_id "12"; a form like "012" would come back as "12".
                group_id = tag.getId() + "";

            }
        });
        //设置选择状态和数据
        for (int i = 0; i < grouptitle.size(); i++) {
            Tag tag = new Tag();
            tag.setId(Integer.parseInt(groupid.get(i)));
            tag.setTitle(grouptitle.get(i));
            tag.setChecked(false);//默认全部设置为不选
            binding.tagviewGroup.addTag(tag);
        }
    }

    /**
     * 功能描述：填充列表筛选数据
     */
    private void initTagListViewSort() {
        binding.tagviewSort.clearAllTag();//清空数据

        binding.tagviewSort.initStyle(R.layout.tag, R.drawable.tag_bg);//设置标签样式
        binding.tagviewSort.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // 选中点击的标签
                binding.tagviewSort.setCheckedTag(tagView, tag, R.drawable.bg_btndark, R.drawable.tagl, getResources().getColor(R.color.app_text_dark), getResources().getColor(R.color.app_btn));
                // Same conversion as for groups: the sort tag's int id becomes the pending sort_id
                // string.
                sort_id = tag.getId() + "";
            }
        });
        /**
         * 功能描述：设置选择状态和数据
         */
        for (int i = 0; i < sorttitle.size(); i++) {
            Tag tag = new Tag();
            tag.setId(Integer.parseInt(sortid.get(i)));  //设置id
            tag.setTitle(sorttitle.get(i));
            tag.setChecked(false);
            binding.tagviewSort.addTag(tag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered under VIEW_PAGER in onCreate and clears both filter keys
        // so they do not reach a later visit.
        BroadcastManager.getInstance(context).destroy(VIEW_PAGER);
        LSharePreference.getInstance(context).setString("product_group_id", "");
        LSharePreference.getInstance(context).setString("product_sort_id", "");
    }

    /**
     * 标签页Fragment适配器
     */
    class TabAdapter extends FragmentStatePagerAdapter {
        private List<FragmentProductManageNew> fragmentList;
        private List<String> mList;

        public TabAdapter(FragmentManager fm, List<FragmentProductManageNew> fragmentList, List<String> mList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the title list, which initFragment fills in step with
            // fragmentList, so every position has a fragment.
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position);
        }
    }
}
