package com.activity;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.common.StatusBarCompat2;
import com.common.UserUntil;
import com.entity.RongYunEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMyMessageBinding;

/**
 * 个人中心--消息
 */
public class ActivityMyMessage extends BaseActivity {
    public ActivityMyMessageBinding mBindng = null;
    private RongYunEntity mEntity = new RongYunEntity();
    private String id;
    /**
     * Static reference to the live instance, set in onCreate so other code can reach this screen.
     */
    public static ActivityMyMessage activityMyMessage;
    private JSONObject jsonObject1;
    private JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindng = DataBindingUtil.setContentView(this,R.layout.activity_my_message);
        initToolBars();
        activityMyMessage = ActivityMyMessage.this;
        initData();
        initRongYunNum();
        initRongYunUser();
        initClick();
    }

    private void initData() {
        Log("----090909");
        // Fetches unread counts for the circle, news and site-mail entries.
        Call call = getHttpCall("apps/member/message?token=" + UserUntil.getToken(context));
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                String string = response.body().string();
                Log(string+"-----9999");
                try {
                    jsonObject1 = new JSONObject(string);
                    // Code "40000" marks success; the counts are under "list".
                    if (jsonObject1.optString("code").equals("40000")){
                        jsonObject = jsonObject1.optJSONObject("list");
                        mHandler.sendEmptyMessage(2);
                    }else {
                        Toast(jsonObject1.optString("hint").toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the main thread. Message 1 pushes fetched chat user profiles into the RongIM cache;
     * message 2 shows the unread counts.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                for (int i = 0; i < mEntity.getList().getRongcloud().size(); i++) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(mEntity.getList().getRongcloud().get(i).getId(), mEntity.getList().getRongcloud().get(i).getName(), Uri.parse(mEntity.getList().getRongcloud().get(i).getHead_pic())));
                }
            }
            if (msg.what==2){
                // A count of "0" leaves its badge in whatever state the layout gave it; any other
                // value is shown as text.
                if (!jsonObject.optString("circle_count").equals("0")){
                    mBindng.tvindustryCircle.setVisibility(View.VISIBLE);
                    mBindng.tvindustryCircle.setText(jsonObject.optString("circle_count"));
                }
                if (!jsonObject.optString("news_count").equals("0")){
                    mBindng.tvnewsMessage.setVisibility(View.VISIBLE);
                    mBindng.tvnewsMessage.setText(jsonObject.optString("news_count"));
                }
                if (!jsonObject.optString("site_count").equals("0")){
                    mBindng.tvmailMessage.setVisibility(View.VISIBLE);
                    mBindng.tvmailMessage.setText(jsonObject.optString("site_count"));
                }

            }
        }
    };

    private void initToolBars() {
        StatusBarCompat2.setStatusBarColor(context);
        mBindng.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        mBindng.toolbar.setNavigationIcon(R.mipmap.ic_back);
        mBindng.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 3 tells the calling screen that this page was closed by the back
                // button.
                setResult(3);
                finish();
            }
        });
    }
//融云
    private void initRongYunNum() {
        RongIM.getInstance().getRongIMClient().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // Counts above 99 show as "99+" so the badge stays short; zero or less hides the
                // badge but keeps its space.
                if(integer>0) {
                    mBindng.RongYunNum.setVisibility(View.VISIBLE);
                    if(integer>99){
                        mBindng.RongYunNum.setText("99+");
                    }else{
                        mBindng.RongYunNum.setText(""+integer);
                    }
                }else{
                    mBindng.RongYunNum.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
//获取融云的用户信息
    private void initRongYunUser() {
        // Only private conversations are collected, so their target ids can be sent to the server
        // for names and avatars.
        RongIM.getInstance().getRongIMClient().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                Log(conversations+"--0");
                // With no conversations, no user request is made.
                if (conversations==null||conversations.size()==0){
                    return;
                }else
                for (int i = 0; i < conversations.size(); i++) {
                    // Builds a comma-separated id list, so targets "a" and "b" give "a,b".
                    if(i==0){
                        id = conversations.get(i).getTargetId();
                    }else {
                        id = id + "," + conversations.get(i).getTargetId();
                    }
                }
                //获取用户信息
                getUserMassage(id);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, Conversation.ConversationType.PRIVATE);
    }
//点击事件
    private void initClick() {
        //在线客服
        mBindng.chatOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startConversationList(context);
            }
        });
        //行业圈
        mBindng.industryCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivity(ActivityCircleMessage1.class);
            }
        });
        //新闻消息
        mBindng.newsMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityNewsMessage.class);
            }
        });
        //站内信
        mBindng.mailMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivity(ActivityAppLetter.class);
            }
        });
    }
//获取用户信息
    private void getUserMassage(String id1) {
        String url="apps/member/rongCloud?token="+ UserUntil.getToken(context)+"&id="+id1;
        Call call = getHttpCall(url);
        Log(url);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                String string = response.body().string();
                Log(string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Only a "40000" reply is parsed into the entity before the cache refresh is
                    // posted.
                    if (jsonObject.optString("code").equals("40000")){
                        mEntity = JSON.parseObject(string, RongYunEntity.class);
                        mHandler.sendEmptyMessage(1);
                    }else{
                        Toast(jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //触摸事件监听
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch with exactly four pointers opens the clear-cache screen.
        if (event.getPointerCount() == 4){
            StartActivity(ActivityClearCache.class);
        }
        // Returning true consumes every touch that reaches the activity.
        return true;
    }


    @Override
    protected void onResume() {
        // Badge counts are fetched again on each return to this screen, so they stay current after
        // a message page is read.
        super.onResume();
        initRongYunNum();
        initData();
    }
}
