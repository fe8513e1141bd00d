/*
 * Shows a shop's page. It reads the shop id and navigation flags from the launching intent and
 * requests the shop's detail over HTTP. Only when that answer arrives does it fill the header,
 * build the two pop-up menus and create the four tab pages. Every network answer comes back
 * through responseSucceed, where the request type chosen by the caller (0 for the first load, 1
 * for follow or unfollow, 2 for the refresh after it) decides what is updated. Tab titles, icons
 * and fragments share one index order, and the scrollable layout asks the current page whether it
 * can scroll and passes flings on to it.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.adapter.MyViewPagerAdapter;
import com.adapter.PopupwindowCompanyHomeNewAdapter;
import com.base.BaseActivity;
import com.base.BaseCompanyFragment;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.entity.CompanyNewEntity;
import com.fragment.FragmentAsktoBuyListShop;
import com.fragment.FragmentCompanyFriendCicle;
import com.fragment.FragmentCompanyHome;
import com.fragment.FragmentCompanyProductList;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityCompanyNewBinding;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.OnScrollChangedListener;

/**
 * Implements IHttpRequest so the activity itself is handed to the request helpers and receives
 * their results in responseSucceed.
 */
public class ActivityCompanyNew extends BaseActivity implements IHttpRequest {
    /**
     * Set once in onCreate; every listener and the handler reach views through it, so none of them
     * may run before setContentView.
     */
    private ActivityCompanyNewBinding binding = null;
    private TabAdapterMy tabAdapter;
    /**
     * Bundle key under which onSaveInstanceState stores the scroll offset and onCreate reads it
     * back.
     */
    private final static String ARG_LAST_SCROLL_Y = "arg.LastScrollY";
    //Tab图标

    private int[] mIconSelect = {R.mipmap.dianpushouye, R.mipmap.quanbubaobei,
            R.mipmap.shangjiaqiugou,R.mipmap.dianpudongtai};

    /**
     * Titles indexed like mIconSelect and fragmentList. getCount returns this length, and
     * changeTabSelect matches tab text against these exact strings to pick a page, so a renamed
     * title must be changed in both places.
     */
    private String[] mTitleSelect = {"店铺首页", "全部宝贝", "商家求购","店铺动态"};

    /**
     * Starts empty and is replaced by the parsed body of each type 0 or type 2 answer; its company
     * info must be present before the header, the collect button or the fourth tab is used.
     */
    private CompanyNewEntity entity=new CompanyNewEntity();
    /**
     * Shop id from the intent, sent with every detail and collect request and given to the first
     * three tabs.
     */
    private String mCompanyId="";
    private String cicle_id="";
    private List<BaseCompanyFragment> fragmentList = new ArrayList<>();
    /**
     * When the intent carries the value "guideurl", leaving through the toolbar or the back key
     * opens ActivityMainHome first.
     */
    private String guideurl="";
    /**
     * Labels for the info pop-up; initPopupWindow appends two entries each time it runs.
     */
    private List<String> listinfo = new ArrayList<>();
    private PopupWindow popupWindowinfo;
    private List<String> listcontact = new ArrayList<>();
    private PopupWindow popupWindowcontact;
    /**
     * Screen position of the tapped anchor, refilled on each tap before the pop-up is placed.
     */
    private int[] locationinfo;//弹窗出现位置
    /**
     * Natural size of the info pop-up content, measured in initPopupWindow; the height is used to
     * lift the window above its anchor.
     */
    private int popupinfoWidth;
    private int popupinfoHeight;
    private int[] locationcontact;//弹窗出现位置
    private int popupcontactWidth;
    private int popupcontactHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_company_new);
        initToolBar(binding.toolbar, "",binding.btnsearch);
        initBundle();
        initClick();
        initData();
        if(savedInstanceState!=null){
            final int y = savedInstanceState.getInt(ARG_LAST_SCROLL_Y);
            // Posted rather than called directly, so the saved offset is applied on a later pass
            // of the main thread, after this first layout.
            binding.mScrollableLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.mScrollableLayout.scrollTo(0, y);
                }
            });
        }
    }

    private void initBundle(){
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras the three fields keep their empty defaults; a missing key gives null,
        // which is why guideurl is null-checked before use.
        if(null!=bundle){
            mCompanyId=bundle.getString("id");
            cicle_id=bundle.getString("cicle_id");
            guideurl=bundle.getString("guideurl");
        }
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or different value skips the home jump; in every case the activity then
                // finishes.
                if (guideurl!=null){
                    if(guideurl.equals("guideurl")){
                        Log("guide");
                        StartActivity(ActivityMainHome.class);
                    }
                }
                finish();
            }
        });
    }
    private void initPopupWindow(){
        listinfo.add("商铺相册");
        listinfo.add("商铺简介");
        View viewinfo = View.inflate(context, R.layout.popupwindow_company_home_new, null);
        // Half the screen wide and as tall as its list; both pop-ups inflate the same layout and
        // differ only in their labels.
        popupWindowinfo = new PopupWindow(viewinfo,CommonUntil.getScreenWidth(context)/2, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rvinfo = (RecyclerView) viewinfo.findViewById(R.id.recyclerview);
        PopupwindowCompanyHomeNewAdapter adapterinfo = new PopupwindowCompanyHomeNewAdapter(context,listinfo,entity,popupWindowinfo);
        rvinfo.setLayoutManager(new LinearLayoutManager(context));
        rvinfo.setAdapter(adapterinfo);
        //设置动画
        popupWindowinfo.setAnimationStyle(R.style.popwin_anim_style);
        // measure(0, 0) passes an unspecified spec, so the measured size is the content's own
        // size, which the click handlers need to place the window above the anchor.
        viewinfo.measure(0, 0);
        popupWindowinfo.setFocusable(true);//使pop可以被点击
        popupinfoWidth = viewinfo.getMeasuredWidth();//获取布局宽度
        popupinfoHeight = viewinfo.getMeasuredHeight();//获取布局高度
        //为pop添加背景
        popupWindowinfo.setBackgroundDrawable(new BitmapDrawable());
        //捕获touch事件；
        popupWindowinfo.setOutsideTouchable(true);


        listcontact.add("联系我们");
        listcontact.add("联系客服");
        View viewcontact = View.inflate(context, R.layout.popupwindow_company_home_new, null);
        popupWindowcontact = new PopupWindow(viewcontact, CommonUntil.getScreenWidth(context)/2, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rvcontact = (RecyclerView) viewcontact.findViewById(R.id.recyclerview);
        PopupwindowCompanyHomeNewAdapter adaptercontact = new PopupwindowCompanyHomeNewAdapter(context,listcontact,entity,popupWindowcontact);
        rvcontact.setLayoutManager(new LinearLayoutManager(context));
        rvcontact.setAdapter(adaptercontact);
        //设置动画
        popupWindowcontact.setAnimationStyle(R.style.popwin_anim_style);
        viewcontact.measure(0, 0);
        popupcontactWidth = viewcontact.getMeasuredWidth();//获取布局宽度
        popupcontactHeight = viewcontact.getMeasuredHeight();//获取布局高度
        //为pop添加背景
        popupWindowcontact.setBackgroundDrawable(new BitmapDrawable());
        //捕获touch事件；
        popupWindowcontact.setOutsideTouchable(true);
        popupWindowcontact.setFocusable(true);
    }
    private void initClick(){
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.linTopCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("cid","");
                bundle.putString("company_id",mCompanyId);
                StartActivity(ActivitySecondaryClassify.class,bundle);
            }
        });
        binding.btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two listed collect codes act; any other code does nothing. The "40005"
                // code, which also labels the button "+关注", sends collectAdd; "40006" sends
                // collectDel.
                if (entity.getList().getCompany_info().getCollect_code().equals("40005")){
                    collect();
                }else if (entity.getList().getCompany_info().getCollect_code().equals("40006")){
                    alreadyCollected();
                }
            }
        });
        binding.mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // Reports false until the tab pages exist; after that the answer comes from the
                // adapter for the page now shown.
                return tabAdapter != null && tabAdapter.canScrollVertically(binding.viewpager.getCurrentItem(), direction);
            }
        });
        binding.mScrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                if (tabAdapter != null) {
                    // The leftover fling distance and duration go to the fragment of the current
                    // page.
                    tabAdapter.getItem(binding.viewpager.getCurrentItem()).onFlingOver(y, duration);
                }
            }
        });
        binding.mScrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                float tabsTranslationY;
                // Tabs stay put until the scroll reaches maxY and then move down by the overshoot,
                // keeping them pinned: with maxY 400, y 300 gives 0 and y 450 gives 50.
                if (y < maxY) {
                    tabsTranslationY = .0f;
                } else {
                    tabsTranslationY = y - maxY;
                }
                binding.tabs.setTranslationY(tabsTranslationY);
                // Integer division moves the header at half speed for a parallax effect: y 301
                // gives 150.
                binding.header.setTranslationY(y / 2);
            }
        });     binding.rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rel1 tap passes this shop's id as "id"; the type flag travels as the string
                // "false", not a boolean.
                Bundle bundle=new Bundle();
                bundle.putString("title", "商品分类");
                bundle.putString("type", "false");
                bundle.putString("id", mCompanyId);
                StartActivity(ActivityProductManageGroupSetting.class,bundle);
            }
        });
        binding.rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationinfo = new int[2];
                v.getLocationOnScreen(locationinfo);
                // Places the window's top-left at the anchor's left edge and its height plus 10 px
                // above the anchor's top: an anchor at y 1800 with a 240 px pop-up gives y 1550.
                popupWindowinfo.showAtLocation(v, Gravity.NO_GRAVITY, locationinfo[0],locationinfo[1] - popupinfoHeight-10);
                // Opening one menu closes the other, so at most one of them stays up after a tap.
                if (popupWindowcontact.isShowing()){
                    popupWindowcontact.dismiss();
                }
            }
        });
        binding.rel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationcontact = new int[2];
                v.getLocationOnScreen(locationcontact);
                popupWindowcontact.showAtLocation(v, Gravity.NO_GRAVITY, locationcontact[0],locationcontact[1] - popupcontactHeight-10);
                if (popupWindowinfo.isShowing()){
                    popupWindowinfo.dismiss();
                }
            }
        });
    }


    private void initData(){
        startLoad(3);
        // Same URL as refreshPraise; only the request type differs, and that type alone decides in
        // responseSucceed whether the whole page is built (0) or only the follow count and button
        // change (2).
        String url="apps/company/detail?id="+mCompanyId+"&token="+UserUntil.getToken(context);
        httpGetRequset(this, url, CompanyNewEntity.class, null, 0);
    }
    private void refreshPraise(){
        startLoad(3);
        String url="apps/company/detail?id="+mCompanyId+"&token="+UserUntil.getToken(context);
        httpGetRequset(this, url, CompanyNewEntity.class, null, 2);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject json=new JSONObject(s);
            // The body is read twice: org.json checks the code and hint, and fastjson maps the
            // full text to CompanyNewEntity. Any code other than "40000" only stops the loader and
            // shows the hint.
            if(json.getString("code").equals("40000")){
                stopLoad();
                if(type==0){
                    entity= com.alibaba.fastjson.JSONObject.parseObject(s, CompanyNewEntity.class);
                    // The page itself is built in the handler, while a type 2 answer updates the
                    // count and button text directly here.
                    handler.sendEmptyMessage(1);
                }else if(type==1){
                    Toast(json.getString("hint"));
                    // A successful follow or unfollow reloads the detail as type 2 to show the new
                    // count and button state.
                    refreshPraise();
                }else if(type==2){
                    entity= com.alibaba.fastjson.JSONObject.parseObject(s, CompanyNewEntity.class);
                    binding.tvFocus.setText(entity.getList().getCompany_info().getCollect_count());
                    if(entity.getList().getCompany_info().getCollect_code().equals("40005")){
                        binding.btnCollect.setText("+关注");
                    }else{
                        binding.btnCollect.setText("已关注");
                    }
                }
            }else{
                stopLoad();
                Toast(json.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Called from the handler after the first detail load, since the fourth tab needs the
     * company's user id from that response.
     */
    private void initFragment(){
        ///店铺首页
        Bundle bundle = new Bundle();
        bundle.putString("id", mCompanyId);
        FragmentCompanyHome fragmentCompanyHome = new FragmentCompanyHome();
        fragmentCompanyHome.setArguments(bundle);
        fragmentList.add(fragmentCompanyHome);

        ///全部宝贝
        FragmentCompanyProductList fragmentCompanyProductList = new FragmentCompanyProductList();
        // The first three pages share one argument bundle holding the shop id.
        fragmentCompanyProductList.setArguments(bundle);
        fragmentList.add(fragmentCompanyProductList);

        //商家求购
        FragmentAsktoBuyListShop fragmentAsktoBuy= new FragmentAsktoBuyListShop();
        fragmentAsktoBuy.setArguments(bundle);
        fragmentList.add(fragmentAsktoBuy);

        ///店铺动态
        Bundle bundle1 = new Bundle();
        // The activity page is keyed by the company's user id, not by the shop id.
        bundle1.putString("id", entity.getList().getCompany_info().getUser_id());
        FragmentCompanyFriendCicle fragmentFriendCicle= new FragmentCompanyFriendCicle();
        fragmentFriendCicle.setArguments(bundle1);
        fragmentList.add(fragmentFriendCicle);

        // List order must follow mTitleSelect: adapter positions, tab texts and pager indexes all
        // line up by index.
        tabAdapter = new TabAdapterMy(getSupportFragmentManager(),fragmentList);
        binding.viewpager.setAdapter(tabAdapter);
        binding.tabs.setupWithViewPager(binding.viewpager);
        binding.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // setupWithViewPager has created one tab per adapter page, so getTabAt(i) exists for all
        // four titles; each gets the icon-and-title view that the select and unselect methods
        // recolor.
        for (int i = 0; i < mTitleSelect.length; i++) {
            TabLayout.Tab tab = binding.tabs.getTabAt(i);
            tab.setCustomView(tabAdapter.getTabView(i));
        }
        //第一个Tab被选中
        changeTabSelect(binding.tabs.getTabAt(0));
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there. It ignores
     * msg.what and rebuilds the page from entity on any message, and in this class only the type 0
     * answer sends one.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            binding.tvTitle.setText(entity.getList().getCompany_info().getName());
            binding.tvTips.setText(entity.getList().getCompany_info().getBusiness());
            binding.tvFocus.setText(entity.getList().getCompany_info().getCollect_count());
            LoadImage(binding.imgCompanyBg, entity.getList().getCompany_info().getBgimg());
            LoadImage(binding.imgHead, entity.getList().getCompany_info().getLogo());
            if(entity.getList().getCompany_info().getCollect_code().equals("40005")){
                binding.btnCollect.setText("+关注");
            }else{
                binding.btnCollect.setText("已关注");
            }
            binding.btnCollect.setVisibility(View.VISIBLE);
            // Pop-ups and tabs are built here, not in onCreate, because both use the loaded
            // entity.
            initPopupWindow();
            initFragment();
        }
    };

    /**
     * Pager adapter for the four tab pages; it keeps its own reference to the activity's fragment
     * list and serves pages, titles and custom tab views by position.
     */
    class TabAdapterMy extends MyViewPagerAdapter{

        private List<BaseCompanyFragment> fragmentList;

        public TabAdapterMy(final FragmentManager fm,List<BaseCompanyFragment> fragmentList) {
            super(fm, fragmentList);
            this.fragmentList = fragmentList;
        }

        @Override
        public BaseCompanyFragment getItem(final int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the title array, so fragmentList needs at least four entries or
            // getItem fails for the missing position.
            return mTitleSelect.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleSelect[position];
        }

        /**
         * TabLayout设置ICON，自定view
         *
         * @param position
         * @return
         */
        public View getTabView(int position) {
            // Inflated with no parent; the tab attaches it when it is set as the custom view.
            View view = context.getLayoutInflater().inflate(R.layout.icon_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.title_tv);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            img.setImageResource(mIconSelect[position]);
            textView.setText(mTitleSelect[position]);
            return view;
        }
    }
    private void collect(){
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Adding sends the shop name as title; both add and delete send favorite category "3", the
        // shop id as aid and the user token.
        builder.add("title", entity.getList().getCompany_info().getName());
        builder.add("favorite_category", "3");
        builder.add("aid", mCompanyId);
        builder.add("token", UserUntil.getToken(context));
        String url = "apps/general/collectAdd";
        startLoad(3);
        // Request type 1 routes the answer to the toast-and-refresh branch of responseSucceed.
        httpPostRequset(this, url, builder, null, null, 1);
    }

    private void alreadyCollected(){
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("aid", mCompanyId);
        builder.add("favorite_category", "3");
        builder.add("token", UserUntil.getToken(context));
        String url = "apps/general/collectDel";
        startLoad(3);
        httpPostRequset(this, url, builder, null, null, 1);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current scroll offset, for example 320, which onCreate scrolls back to once
        // the activity is recreated.
        outState.putInt(ARG_LAST_SCROLL_Y, binding.mScrollableLayout.getScrollY());
        super.onSaveInstanceState(outState);
    }
    private void changeTabSelect(TabLayout.Tab tab){
        // Colors the selected tab's title and moves the pager to the page whose title matches; a
        // title outside the four known strings changes only the color.
        View view = tab.getCustomView();
        TextView txt_title = (TextView) view.findViewById(R.id.title_tv);
        txt_title.setTextColor(getResources().getColor(R.color.app_indicator));
        if (txt_title.getText().toString().equals("店铺首页")) {
            binding.viewpager.setCurrentItem(0);
        } else if (txt_title.getText().toString().equals("全部宝贝")) {
            binding.viewpager.setCurrentItem(1);
        } else if (txt_title.getText().toString().equals("商家求购")) {
            binding.viewpager.setCurrentItem(2);
        }else if (txt_title.getText().toString().equals("店铺动态")) {
            binding.viewpager.setCurrentItem(3);
        }
    }
    private void changeTabNormal(TabLayout.Tab tab){
        View view = tab.getCustomView();
        TextView txt_title = (TextView) view.findViewById(R.id.title_tv);
        // Resets the title color of the tab being left to black.
        txt_title.setTextColor(getResources().getColor(R.color.black));
        if (txt_title.getText().toString().equals("店铺首页")) {
            binding.viewpager.setCurrentItem(0);
        } else if (txt_title.getText().toString().equals("全部宝贝")) {
            binding.viewpager.setCurrentItem(1);
        } else if (txt_title.getText().toString().equals("商家求购")) {
            binding.viewpager.setCurrentItem(2);
        }else if (txt_title.getText().toString().equals("店铺动态")) {
            binding.viewpager.setCurrentItem(3);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the toolbar navigation: it may open ActivityMainHome, then it finishes.
        // Only the back key reaches finish.
        if (keyCode == event.KEYCODE_BACK) {
            if (guideurl!=null){
                if(guideurl.equals("guideurl")){
                    StartActivity(ActivityMainHome.class);
                }
            }
            finish();
        }
        // Every key, back included, is still passed on to the superclass, and its result is
        // returned.
        return super.onKeyDown(keyCode, event);
    }
}
