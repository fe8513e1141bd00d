/*
 * Main screen with five bottom tabs. Each tab shows a fragment inside R.id.tabcontent. The stored
 * "index_template" preference chooses the tab labels (setNames) and the fragments and icons
 * (initData). The value "2" gives one layout and any other value gives the other. switchFragment
 * is the one path for changing tabs. It adds a fragment the first time, tagged with its index, and
 * shows it on later visits. It also hides the fragment whose tag is in hiedTag and records the new
 * tag. Tab clicks, one-shot preference flags read in onResume, and outside code through the static
 * instance all change tabs this way.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MyApplication;
import com.base.BaseActivity;
import com.base.swipeback.SwipeBackLayout;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.common.UserUntil;
import com.fragment.Fragment1;
import com.fragment.Fragment2;
import com.fragment.Fragment3;
import com.fragment.Fragment4;
import com.fragment.FragmentHomeShop;
import com.fragment.FragmentMyNew;
import com.fragment.FragmentShopClassifyList;
import com.fragment.FragmentShoppingCart;
import com.rongyun.RongYun;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMainHomeBinding;

/**
 * 主界面
 */
public class ActivityMainHome extends BaseActivity {
    /**
     * Set in onCreate to the running instance, so code outside this activity can reach it, for
     * example to call switchFragment.
     */
    public static ActivityMainHome mMainHomeActivity = null;
    public ActivityMainHomeBinding mBinding;

    /**
     * Fragments are created up front; a fragment is only added to the screen once initData has put
     * it into mFragments and its tab is first selected.
     */
    private FragmentMyNew mFragmentMyNew = new FragmentMyNew();
    private Fragment1 mFragment1 = new Fragment1();
    private Fragment2 mFragment2 = new Fragment2();
    private Fragment3 mFragment3 = new Fragment3();
    private Fragment4 mFragment4 = new Fragment4();
    private FragmentShopClassifyList fragmentShopClassifyList = new FragmentShopClassifyList();
    FragmentHomeShop mFragmentHomeShop = new FragmentHomeShop();
    private FragmentShoppingCart mFragmentShoppingCart = new FragmentShoppingCart();
    /**
     * Holds the five fragments in tab order 0–4; switchFragment indexes it directly, so position
     * must be in that range.
     */
    private Fragment[] mFragments;
    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;

    /**
     * Tag (the tab index as a string) of the fragment currently shown. It stays null until
     * initData's first switchFragment(0), and the click handlers and onResume call equals on it,
     * so they rely on initData having run.
     */
    private String hiedTag;
    private SwipeBackLayout mSwip;
    /**
     * Labels for any template other than "2".
     */
    private String[] mName1 = new String[]{"首页", "产品", "资讯", "企业", "我的"};
    /**
     * Labels for template "2", where the second and third slots hold the two tabs in swapped order
     * compared with the other template.
     */
    private String[] mName2 = new String[]{"首页", "资讯", "产品", "行业圈", "我的"};
    /**
     * mImageView, mImageViewselected, mImageViews and mTextViews are parallel arrays indexed by
     * tab position.
     */
    private int[] mImageViewselected;
    private int[] mImageView;
    private ImageView[] mImageViews;

    private TextView[] mTextViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_home);
        mSwip = getSwipeBackLayout();
        // Swipe-back is turned off so a swipe cannot close the main screen.
        mSwip.setEnableGesture(false);
        StatusBarCompat2.setStatusBarColor(context);

        mMainHomeActivity = this;


        // An empty stored token skips the RongYun connection and its receive setup.
        if (!UserUntil.getRToken(context).equals("")) {
            RongYun rongYun = new RongYun(context);
            rongYun.connect(UserUntil.getRToken(context));
            rongYun.setReceive();
        }

        // initData must run before any click can arrive, because it fills the arrays and sets
        // hiedTag through switchFragment(0).
        initData();
        initClick();

    }

    private void initClick() {
        mBinding.mRelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler skips the tab already shown, because passing the current tab to
                // switchFragment would show and then hide the same fragment in one transaction.
                if (!hiedTag.equals("0")) {
                    switchFragment(0);
                }
            }
        });
        mBinding.mRelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!hiedTag.equals("1")) {
                    switchFragment(1);
                }

            }
        });
        mBinding.mRelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hiedTag.equals("2")) {
                    switchFragment(2);
                }
            }
        });
        mBinding.mRelFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With template "2" the fourth tab opens freely; with any other template it opens
                // only for a logged-in user, and otherwise the click does nothing here.
                if (LSharePreference.getInstance(context).getString("index_template").equals("2")) {

                    if (!hiedTag.equals("3")) {
                        switchFragment(3);
                    }

                } else {

                    if (UserUntil.isLogin(context)) {

                        if (!hiedTag.equals("3")) {
                            switchFragment(3);
                        }

                    }

                }

            }
        });
        mBinding.mRelMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "my" tab opens only for a logged-in user; when logged out, the click is
                // ignored by this handler.
                if (UserUntil.isLogin(context)) {

                    if (!hiedTag.equals("4")) {
                        switchFragment(4);
                    }

                }
            }
        });
    }

    private void initData() {

        setNames();

        // Template "2" has its own fragments and icons; any other value, including an empty one
        // before the config is loaded, uses the template "1" layout.
        if (LSharePreference.getInstance(context).getString("index_template").equals("2")) {
            mFragments = new Fragment[]
                    {mFragment1, mFragment2, mFragment3, mFragment4, mFragmentMyNew};
            mImageView = new int[]
                    {R.mipmap.onen, R.mipmap.ic_messagenn, R.mipmap.twon, R.mipmap.threen, R.mipmap.myn};
            mImageViewselected = new int[]
                    {R.mipmap.ones, R.mipmap.ic_messagess, R.mipmap.twos, R.mipmap.threes, R.mipmap.mys};
        } else {
            mFragments = new Fragment[]
                    {mFragment1, mFragment3, mFragment2, fragmentShopClassifyList, mFragmentMyNew};
            mImageView = new int[]
                    {R.mipmap.onen, R.mipmap.twon, R.mipmap.threen, R.mipmap.fourn, R.mipmap.myn};
            mImageViewselected = new int[]
                    {R.mipmap.ones, R.mipmap.twos, R.mipmap.threes, R.mipmap.fours, R.mipmap.mys};
        }

        mImageViews = new ImageView[]
                {mBinding.mOne, mBinding.mTwo, mBinding.mThree, mBinding.mFour, mBinding.mMy};
        mTextViews = new TextView[]
                {mBinding.tvOne, mBinding.tvTwo, mBinding.tvThree, mBinding.tvFour, mBinding.tvMy};
        switchFragment(0);
    }

    private void setNames() {

        // Any value other than "2" falls back to mName1, matching the fragment fallback in
        // initData.
        if (LSharePreference.getInstance(context).getString("index_template").equals("2")) {
            mBinding.tvOne.setText(mName2[0]);
            mBinding.tvTwo.setText(mName2[1]);
            mBinding.tvThree.setText(mName2[2]);
            mBinding.tvFour.setText(mName2[3]);
            mBinding.tvMy.setText(mName2[4]);
        } else {
            mBinding.tvOne.setText(mName1[0]);
            mBinding.tvTwo.setText(mName1[1]);
            mBinding.tvThree.setText(mName1[2]);
            mBinding.tvFour.setText(mName1[3]);
            mBinding.tvMy.setText(mName1[4]);
        }

    }

    /**
     * Switches to the tab at position (0–4): highlights it, shows or adds its fragment, hides the
     * previous one and records the new tag.
     */
    public void switchFragment(int position) {
        setColor(position);

        mFragmentManager = getSupportFragmentManager();

        mFragmentTransaction = mFragmentManager.beginTransaction();

        // Tags are the index as text, so position 3 looks up "3"; a null result means the fragment
        // was never added, and it is added now under that tag.
        Fragment mFragment = mFragmentManager.findFragmentByTag("" + position);

        if (mFragment == null) {
            mFragmentTransaction.add(R.id.tabcontent, mFragments[position], "" + position);
        } else {
            mFragmentTransaction.show(mFragment);
        }


        // Looked up only after the new fragment is queued, so the previously visible fragment gets
        // hidden in the same transaction.
        mFragment = mFragmentManager.findFragmentByTag(hiedTag);

        if (mFragment != null) {
            mFragmentTransaction.hide(mFragment);
        }

        // Must be updated before the next call, since it names the fragment that call will hide.
        hiedTag = "" + position;

        // commitAllowingStateLoss does not throw if the activity's state was already saved, so a
        // switch that arrives at that point still commits.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Resets every icon to its unselected image and every label to the dark color, then marks one
     * tab. For example, postion 2 gives mImageViews[2] the image in mImageViewselected[2] and the
     * home color on mTextViews[2].
     */
    private void setColor(int postion) {

        for (int i = 0; i < mImageView.length; i++) {
            mImageViews[i].setBackgroundResource(mImageView[i]);
            mTextViews[i].setTextColor(ContextCompat.getColor(this, R.color.app_text_dark));
        }
        mTextViews[postion].setTextColor(ContextCompat.getColor(this, R.color.app_home_color));

        mImageViews[postion].setBackgroundResource(mImageViewselected[postion]);
    }


    @Override
    protected void onResume() {
        super.onResume();


        // The flags isOne to isMy request a tab on the next resume. Each is cleared before it is
        // acted on so it fires only once. When the requested tab is already showing, the method
        // returns early, leaving any later flags set for a later onResume.
        if (LSharePreference.getInstance(this).getBoolean("isOne")) {
            LSharePreference.getInstance(this).setBoolean("isOne", false);

            if (hiedTag.equals("0")) {
                return;
            }
            switchFragment(0);
        }

        if (LSharePreference.getInstance(this).getBoolean("isTwo")) {
            LSharePreference.getInstance(this).setBoolean("isTwo", false);

            if (hiedTag.equals("1")) {
                return;
            }
            switchFragment(1);

        }

        if (LSharePreference.getInstance(this).getBoolean("isThree")) {
            LSharePreference.getInstance(this).setBoolean("isThree", false);

            if (hiedTag.equals("2")) {
                return;
            }
            switchFragment(2);

        }

        if (LSharePreference.getInstance(this).getBoolean("isFour")) {
            LSharePreference.getInstance(this).setBoolean("isFour", false);

            if (hiedTag.equals("3")) {
                return;
            }
            switchFragment(3);

        }

        if (LSharePreference.getInstance(this).getBoolean("isMy")) {
            LSharePreference.getInstance(this).setBoolean("isMy", false);

            if (!hiedTag.equals("4")) {
                switchFragment(4);
            }

        }

    }

    /**
     * Static, so the two-second exit window is shared across instances of this activity.
     */
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press arms the flag, shows a hint and schedules its reset after 2000 ms.
        // A second press within that window finishes all activities through MyApplication.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;

                Toast("再按一次退出程序");
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            } else {
                MyApplication.getInstance().finishAllActivity();

            }
        }
        // Returns false for every key, and super.onKeyDown is never called here.
        return false;
    }


}
