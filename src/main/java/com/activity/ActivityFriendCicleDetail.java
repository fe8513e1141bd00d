/*
 * Shows one circle post with its comments and lets the user comment, praise, collect or view its
 * pictures. requestData fetches the post and its comments on an OkHttp thread, parses them there,
 * and hands them to the main thread through handler message 1. Message 1 fills the list header,
 * bound by MomentsItemDelegate, and the CommentAdapter rows. Praise and collect results arrive in
 * refreshPraiseData and refreshCollectData, which edit bean and post message 2 to rebind. A sent
 * comment posts message 3, which reloads everything, and each load or change calls setBackResult
 * so the caller's result stays current.
 */
package com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.custom.emoji.ChooseEmoticonView;
import com.friendcicle.mvp.presenter.DynamicPresenterImpl;
import com.friendcicle.mvp.view.DynamicView;
import com.friendcicle.viewholder.MomentsItemDelegate;
import com.entity.MomentsInfo;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 行业圈动态详情("id"): 动态本身(和列表同样的一行, 可点赞、收藏、看图)、评论列表、写评论(可加表情)。
 * 点赞、收藏、评论数的最新状态作为结果交回列表: "praise"、"collect"、"praisecount"、"commentcount"。
 */
public class ActivityFriendCicleDetail extends BaseActivity implements DynamicView {
    /**
     * Post id from the "id" extra; stays "" when the intent has no extras, and is sent as is in
     * both requests.
     */
    private String id = "";
    /**
     * Null until the first load reaches message 1; each reload replaces it, and the praise and
     * collect callbacks edit it in place.
     */
    private MomentsInfo.ListBean bean;
    /**
     * Each row is {logo, username, ctime, content}, the order CommentAdapter reads by index 0 to
     * 3. Message 1 swaps in a new list, and the adapter reads this field on every call, so the
     * swap shows after notifyDataSetChanged.
     */
    private List<String[]> comments = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * The post's own row, used as the list header; it stays INVISIBLE until the first load binds
     * it, so no empty row shows.
     */
    private View header;
    private MomentsItemDelegate delegate;
    private DynamicPresenterImpl mPresenter;
    private EditText commentText;
    private ChooseEmoticonView emoticonView;

    /**
     * 1 the post and its comments were loaded, 2 the post's praise or collect changed, 3 a comment
     * was sent (clear the box and reload).
     */
    private Handler handler = new Handler() {
        // OkHttp callbacks run off the main thread, so they post their results here and every view
        // change happens in this method.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Carries {post, comment rows}, both built fresh in requestData.
                Object[] loaded = (Object[]) msg.obj;
                bean = (MomentsInfo.ListBean) loaded[0];
                comments = (List<String[]>) loaded[1];
                header.setVisibility(View.VISIBLE);
                delegate.onBindData(0, header, bean, bean.getDynamicType());
                adapter.notifyDataSetChanged();
                // A reload can bring a new comment count, so the result is refreshed as well.
                setBackResult();
            } else if (msg.what == 2) {
                delegate.onBindData(0, header, bean, bean.getDynamicType());
                setBackResult();
            } else if (msg.what == 3) {
                // Nothing is appended locally; the reload is what brings the new comment into the
                // list and the new count into the result.
                commentText.setText("");
                emoticonView.setVisibility(View.GONE);
                requestData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_cicle_detail);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "动态详情");
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
        ListView listView = (ListView) findViewById(R.id.lv_detail_comment);
        // Inflated against the list so it keeps its layout params, but not attached; addHeaderView
        // attaches it with no data and not selectable.
        header = LayoutInflater.from(context).inflate(R.layout.item_friend_circle_moment, listView, false);
        header.setVisibility(View.INVISIBLE);
        // Older ListView versions need headers added before setAdapter, hence this order.
        listView.addHeaderView(header, null, false);
        adapter = new CommentAdapter();
        listView.setAdapter(adapter);
        mPresenter = new DynamicPresenterImpl(this);
        // The delegate binds the header row and is given the presenter; this activity, passed to
        // the presenter as its DynamicView, receives the praise, collect and photo results below.
        delegate = new MomentsItemDelegate(this);
        delegate.setPresenter(mPresenter);
        commentText = (EditText) findViewById(R.id.et_detail_comment);
        emoticonView = (ChooseEmoticonView) findViewById(R.id.emoticon_detail);
        initClick();
        // Shows the loading state for the first request; each requestData callback calls stopLoad.
        startLoad(4);
        requestData();
    }

    private void initClick() {
        emoticonView.initView(new ChooseEmoticonView.IEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                // Uses the publish screen's cursor logic: the emoji goes in at the cursor, and
                // "/DEL" removes one character.
                ActivityFriendCiclePublish.inputEmoji(commentText, key);
            }
        });
        findViewById(R.id.tv_detail_emoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emoticonView.getVisibility() == View.VISIBLE) {
                    emoticonView.setVisibility(View.GONE);
                } else {
                    // Each tap toggles the panel; before showing it, CommonUntil.isKeyboard is
                    // called with the comment box.
                    CommonUntil.isKeyboard(context, commentText);
                    emoticonView.setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.btn_detail_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is refused with a toast; otherwise the trimmed
                // text is sent only when UserUntil.isLogin returns true.
                if (commentText.getText().toString().trim().equals("")) {
                    Toast("请输入评论内容");
                } else if (UserUntil.isLogin(context)) {
                    sendComment(commentText.getText().toString().trim());
                }
            }
        });
    }

    /**
     * 动态详情: apps/circle/detail?id=&token= , list.detail (the fields of a circle list row) and
     * list.comment [{logo, username, ctime, content}]
     */
    private void requestData() {
        Call call = getHttpCall("apps/circle/detail?id=" + id + "&token=" + UserUntil.getToken(context));
        call.enqueue(new Callback() {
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
                    // Only code 40000 counts as success; any other code shows the server's "hint"
                    // and leaves the screen as it was.
                    if (object.optInt("code") == 40000) {
                        JSONObject list = object.getJSONObject("list");
                        MomentsInfo.ListBean detail = JSON.parseObject(list.getJSONObject("detail").toString(), MomentsInfo.ListBean.class);
                        // The type is set before the bean reaches the handler, because onBindData
                        // in message 1 needs it.
                        detail.setDynamicType(dynamicType(detail));
                        List<String[]> rows = new ArrayList<>();
                        // optJSONArray gives null when "comment" is missing, and the loop guard
                        // then yields an empty list rather than an error.
                        JSONArray array = list.optJSONArray("comment");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject c = array.getJSONObject(i);
                            rows.add(new String[]{c.optString("logo"), c.optString("username"), c.optString("ctime"), c.optString("content")});
                        }
                        handler.obtainMessage(1, new Object[]{detail, rows}).sendToTarget();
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
     * The row style by what the post shares, as in the circle list.
     */
    private int dynamicType(MomentsInfo.ListBean detail) {
        // The share model decides first; image count matters only for a model not listed. Example:
        // "company_album" gives 12 whatever its pictures; another model with one picture gives 9,
        // with none or a null list 10, with three 11.
        String model = detail.getShare_model();
        if (model.equals("news_detail") || model.equals("company_home")) {
            return 13;
        } else if (model.equals("product_detail") || model.equals("need_detail")) {
            return 14;
        } else if (model.equals("company_album")) {
            return 12;
        } else if (detail.getImage() == null || detail.getImage().size() == 0) {
            return 10;
        } else if (detail.getImage().size() == 1) {
            return 9;
        }
        return 11;
    }

    /**
     * 评论: apps/circle/commentAdd (token, id, content)
     */
    private void sendComment(String content) {
        startLoad(2);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", id);
        builder.add("content", content);
        Call call = getHttpCall("apps/circle/commentAdd", builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    // The hint is shown for any code, so failures are reported too; only "40000"
                    // clears the box and reloads.
                    Toast(object.optString("hint"));
                    if (object.optString("code").equals("40000")) {
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The list that opened this screen shows the same praise, collect and counts.
     */
    private void setBackResult() {
        Intent intent = new Intent();
        // The flags read the codes the refresh methods set: "40008" means praised, "40006"
        // collected, any other value gives false.
        intent.putExtra("praise", bean.getPraise_code().equals("40008"));
        intent.putExtra("collect", bean.getCollect_code().equals("40006"));
        intent.putExtra("praisecount", bean.getPraise_count());
        intent.putExtra("commentcount", bean.getComment_count());
        setResult(RESULT_OK, intent);
    }

    @Override
    public void refreshPraiseData(int currentDynamicPos, String praisecode, String praisenum, String state) {
        Toast(praisenum);
        // Nothing changes unless the request code is "40000". The count is adjusted locally, not
        // reloaded: "5" with state "true" becomes "6" and code "40008"; with any other state it
        // becomes "4" and code "40007".
        if (praisecode.equals("40000")) {
            int count = Integer.parseInt(bean.getPraise_count());
            if (state.equals("true")) {
                bean.setPraise_code("40008");
                bean.setPraise_count("" + (count + 1));
            } else {
                bean.setPraise_code("40007");
                bean.setPraise_count("" + (count - 1));
            }
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void refreshCollectData(int currentDynamicPos, String collectcode, String praisenum, String state) {
        Toast(praisenum);
        if (collectcode.equals("40000")) {
            // "true" marks the post collected ("40006"), anything else uncollected ("40005"); no
            // count is touched.
            bean.setCollect_code(state.equals("true") ? "40006" : "40005");
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void showPhoto(@NonNull ArrayList<String> photoAddress, int curSelectedPos) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", photoAddress);
        bundle.putInt("position", curSelectedPos);
        bundle.putString("flag", "flagtwo");
        StartActivity(ActivityImageWebPerview.class, bundle);
    }

    /**
     * Comment rows: logo, name, time, text.
     */
    class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts comments only; ListView wraps this adapter and shifts positions past the
            // header itself.
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused, and all four fields are set again below, so no text
                // from an earlier comment remains.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_cicle_comment, parent, false);
            }
            String[] row = comments.get(position);
            LoadImage((ImageView) convertView.findViewById(R.id.iv_comment_logo), row[0]);
            ((TextView) convertView.findViewById(R.id.tv_comment_name)).setText(row[1]);
            ((TextView) convertView.findViewById(R.id.tv_comment_time)).setText(row[2]);
            ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(row[3]);
            return convertView;
        }
    }
}
