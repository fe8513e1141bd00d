/*
 * Shows one news item in two parts: a header whose WebView loads the article, and a paged list of
 * comments below it. A bottom bar lets the user collect the item, share it or post a comment.
 * initView reads the item id and an optional guideurl from the Intent extras. initData(page) then
 * sends a GET request carrying the id, the page and the user token, and responseSucceed parses the
 * reply with Gson into mEntity. If flag is false (first load or refresh), the reply rebuilds the
 * adapter and header; if flag is true (load more), its comments are appended. onRefresh and
 * onLoadMoreRequested set page and flag before each request. Results from collecting, the web
 * view, sharing and commenting come back through the listener interfaces this class implements,
 * and each of them reads the current mEntity.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.adapter.InformationsNewDetailsAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Collects;
import com.common.UserUntil;
import com.entity.InformationDetailsEntity;
import com.friendcicle.utils.InputMethodUtils;
import com.google.gson.Gson;
import com.zalmevan.model.InformationsModel;
import com.zalmevan.presenter.InformationsNewDetailWeb;
import com.zalmevan.presenter.InformationsNewDetailsSharePresenter;
import com.zalmevan.view.IInformationsRefesh;
import com.zalmevan.view.IInformationsShare;
import com.zalmevan.view.IInformationsWeb;
import com.view.interfaces.ICollects;

import java.util.ArrayList;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityInformationsDetailsBinding;
import org.obvaren.zgzye.databinding.RvInformationsHadeItemBinding;

public class ActivityInformationsDetails extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ICollects, IInformationsWeb, IInformationsShare, IInformationsRefesh {

    private ActivityInformationsDetailsBinding mBinding = null;
    /**
     * Replaced by every response, so the click handlers always read the newest reply.
     */
    private InformationDetailsEntity mEntity = null;
    private InformationsNewDetailsAdapter mAdapter = null;
    private RvInformationsHadeItemBinding mHadeItemBinding = null;
    /**
     * Bundle.getString returns null for a missing key, so either field can become null after
     * initView; the click handler checks guideurl for null.
     */
    private String id = "", guideurl = "";
    private int page = 1;
    /**
     * False makes the next response rebuild the list; true makes it append comments.
     */
    private boolean flag = false;
    private Collects mCollects = null;
    private InformationsNewDetailWeb mDetailWeb = null;
    private InformationsNewDetailsSharePresenter mSharePresenter = null;
    private InformationsModel mModel = null;

    /**
     * NOE (1) is the first page, the step between pages, the minimum comment length and the
     * startLoad argument. THREE (300) is the maximum comment length.
     */
    private static final int NOE = 1;
    private static final int THREE = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_informations_details);
        initToolBar(mBinding.toolbar);
        startLoad(NOE);
        // initView must run before initData, because it sets id, which the request URL needs.
        initView();
        initData(page);
        initClick();
    }

    private void initClick() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only when the screen was opened with guideurl equal to "guideurl" does back open
                // ActivityMainHome before finishing; otherwise it just finishes.
                if (guideurl != null && guideurl.equals("guideurl")) {
                    Log("guide");
                    StartActivity(ActivityMainHome.class);
                }
                finish();
            }
        });

        mBinding.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past 300 characters it only shows a toast; the text is not cut and the button's
                // visibility stays as it was.
                if (mBinding.etComment.length() > THREE) {
                    Toast("亲！最多可输300字喔！");
                } else if (mBinding.etComment.length() >= NOE) {
                    mBinding.btn.setVisibility(View.VISIBLE);
                    mBinding.tvComment.setVisibility(View.GONE);
                } else {
                    mBinding.btn.setVisibility(View.GONE);
                    mBinding.tvComment.setVisibility(View.VISIBLE);
                }
            }
        });

        mBinding.ivCollec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUntil.isLogin(context)) {
                    // With "40005" the tap sends collectAdd with type 1, and with "40006" it sends
                    // collectDel with type 2. Any other value, or a user who is not logged in,
                    // does nothing. The result comes back through Collect(type).
                    if (mEntity.getList().getNews().getCollect_code().equals("40005")) {
                        startLoad(NOE);
                        mCollects.collect(context, "apps/general/collectAdd", mEntity.getList().getNews().getTitle(), "1", id, 1);
                    } else if (mEntity.getList().getNews().getCollect_code().equals("40006")) {
                        startLoad(NOE);
                        mCollects.collect(context, "apps/general/collectDel", null, "1", id, 2);
                    }
                }
            }
        });

        mBinding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSharePresenter.initShare(mEntity.getList().getNews().getTitle(), mEntity.getList().getNews().getContent(), mEntity.getList().getNews().getShareurl());
            }
        });

        mBinding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUntil.isLogin(context)) {
                    // When the comment is accepted, the model calls back onRefeshs, which clears
                    // the input and reloads.
                    mModel.sendComment(mBinding.etComment.getText().toString(), id);
                }
            }
        });
    }

    private void initView() {
        mEntity = new InformationDetailsEntity();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            guideurl = bundle.getString("guideurl");
        }
        // This activity is passed in so that collect results reach Collect(int).
        mCollects = new Collects(this);
        mBinding.swipe.setOnRefreshListener(this);
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
        // Both receive this activity so they can call back shareIndustryCircle and onRefeshs.
        mSharePresenter = new InformationsNewDetailsSharePresenter(context, this);
        mModel = new InformationsModel(context, this);
    }

    /**
     * A new header is inflated on each first-page load, and mHadeItemBinding then points at it;
     * initAssignment and InformationsNewDetailWeb use that binding.
     */
    private View getHadeView() {
        View view = View.inflate(context, R.layout.rv_informations_hade_item, null);
        mHadeItemBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 with flag false makes the next response rebuild the list instead of
        // appending to it.
        page = NOE;
        flag = false;
        initData(page);
    }

    private void initData(int page) {
        // For example, id "12" and page 2 give "apps/news/detail?id=12&page=2&token=" followed by
        // the stored token.
        String url = "apps/news/detail?id=" + id + "&page=" + page + "&token=" + UserUntil.getToken(context);
        httpGetRequset(this, url, null, mBinding.swipe, 0);
    }


    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        // The whole body is parsed each time; the type and mClass arguments are not used.
        mEntity = new Gson().fromJson(s, InformationDetailsEntity.class);
        if (!flag) {
            getUrlData();
        } else {
            getUrlAddData();
        }

    }

    /**
     * A page with no comments ends paging: loadComplete is called and the item_head layout is
     * added as a footer.
     */
    private void getUrlAddData() {
        mAdapter.addData(mEntity.getList().getComment());
        if (mEntity.getList().getComment().size() == 0) {
            mAdapter.loadComplete();
            View view = View.inflate(context, R.layout.item_head, null);
            mAdapter.addFooterView(view);
        }
    }

    private void getUrlData() {

        // A new adapter on every first-page load replaces the old comments and header after a
        // refresh.
        mAdapter = new InformationsNewDetailsAdapter(context, mEntity.getList().getComment());
        mAdapter.addHeaderView(getHadeView());
        // Created after addHeaderView, so it gets the WebView of the header that was just
        // inflated.
        mDetailWeb = new InformationsNewDetailWeb(context, mHadeItemBinding.webView, this);
        mAdapter.setOnLoadMoreListener(this);
        mBinding.rvView.setAdapter(mAdapter);
        // Must follow getHadeView, because it writes into mHadeItemBinding.
        initAssignment();
        mDetailWeb.initView(mEntity.getList().getNews().getWeburl());
        // Removes any end-of-list footer left from earlier paging.
        mAdapter.removeAllFooterView();

    }

    private void initAssignment() {
        // The icon follows the collect code; any other value keeps the current background.
        if (mEntity.getList().getNews().getCollect_code().equals("40005")) {
            mBinding.ivCollec.setBackgroundResource(R.mipmap.ic_collectn);
        } else if (mEntity.getList().getNews().getCollect_code().equals("40006")) {
            mBinding.ivCollec.setBackgroundResource(R.mipmap.ic_collects);
        }
        mHadeItemBinding.tvCommentNum.setText("(" + mEntity.getList().getNews().getComment_count() + ")");
        mBinding.tvComment.setText("评论 " + mEntity.getList().getNews().getComment_count());
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, after page 1, the first load-more asks for page 2 and appends its comments.
        page += NOE;
        flag = true;
        initData(page);
    }

    @Override
    public void Collect(int type) {
        stopLoad();
        // Type 1 comes from the collectAdd call. The code is set to "40006" so the next tap
        // removes the item; the other branch sets "40005" so the next tap adds it. This keeps
        // mEntity in step without reloading.
        if (type == 1) {
            Toast("收藏成功");
            mBinding.ivCollec.setBackgroundResource(R.mipmap.ic_collects);
            mEntity.getList().getNews().setCollect_code("40006");
        } else {
            Toast("取消成功");
            mBinding.ivCollec.setBackgroundResource(R.mipmap.ic_collectn);
            mEntity.getList().getNews().setCollect_code("40005");
        }
    }


    @Override
    public void getWebUrl(String url) {
        // The URL must contain "&index=" followed by an integer. For example, "...&index=3" opens
        // the image viewer at position 3 of content_img. Without that marker the split throws
        // ArrayIndexOutOfBoundsException, and with a non-number parseInt throws
        // NumberFormatException.
        int positions = Integer.parseInt(url.split("&index=")[1]);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", (ArrayList<String>) mEntity.getList().getNews().getContent_img());
        bundle.putInt("position", positions);
        bundle.putString("flag", "flagtwo");
        StartActivity(ActivityImageWebPerview.class, bundle);
    }

    @Override
    public void getWebTitle(String title) {
        // The title reported by the loaded page becomes the toolbar title.
        mBinding.title.setText(title.toString());
    }


    @Override
    public void shareIndustryCircle() {
        if (UserUntil.isLogin(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("share_model", "news_detail");
            bundle.putString("data_id", mEntity.getList().getNews().getNews_id());
            bundle.putString("content", mEntity.getList().getNews().getTitle());
            ArrayList<String> list = new ArrayList<>();
            // Only the first article image, if there is one, is passed; with no images an empty
            // list is sent.
            if (mEntity.getList().getNews().getContent_img().size() > 0) {
                list.add(mEntity.getList().getNews().getContent_img().get(0));
            }
            bundle.putStringArrayList("list", list);
            StartActivity(ActivityFriendCiclePublish.class, bundle);
        }
    }

    @Override
    public void onRefeshs(int type, int position) {
        // After a successful comment: clear the input, hide the keyboard, then reload from page 1
        // so the new comment and the updated count appear.
        mBinding.etComment.setText("");
        ToastComment("评论成功！");
        clearFouse();
        onRefresh();
    }

    private void clearFouse() {
        // peekDecorView returns null if the window's decor view has not been created yet, and then
        // the keyboard is not hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodUtils.hideInputMethod(mBinding.etComment);
        }
        // Moving focus to the bottom bar takes it away from the comment box.
        mBinding.llBottom.setFocusable(true);
        mBinding.llBottom.setFocusableInTouchMode(true);
        mBinding.llBottom.requestFocus();
    }


}
