/*
 * Robolectric tests of messages and news. They cover the my-messages screen with its unread
 * badges, chat-list user lookup and site letters, the news and circle message lists with checkbox
 * deletion, the news tab's categories and articles, and an article's comments, replies,
 * collecting, sharing and praise. Each test acts through the screens and then checks the store's
 * JSON rows. The private helpers at the end find a dialog button and read news comments and their
 * replies. One test leaves the news tab while its category request is held back.
 */
package org.obvaren.zgzye.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.activity.ActivityInformations;
import com.activity.ActivityInformationsDetails;
import com.activity.ActivityMainHome;
import com.activity.ActivityMyMessage;
import com.alibaba.fastjson.JSONObject;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


public class NewsTest extends ShopTestBase {

    @Test
    public void myMessagesShowCountsTheChatListAndSiteMessages() {
        loginAs(BUYER_PHONE);
        // A private chat is started before the screen opens so the chat list has a conversation.
        // The finally block logs the IM client out so the session does not carry into other tests.
        RongIM.getInstance().startPrivateChat(app(), "c_1", "李永信");
        try {
            Activity messages = start(ActivityMyMessage.class);
            assertEquals("1", text(messages, R.id.tvmail_message));
            assertEquals("2", text(messages, R.id.tvnews_message));
            // The chat list must ask the member rongCloud endpoint for user c_1 with the buyer's
            // token.
            assertTrue("the chat list's users are asked for",
                    server.getCalls().contains("GET apps/member/rongCloud?token=" + BUYER_TOKEN + "&id=c_1"));

            clickText(messages, "站内信");
            Activity letters = follow();
            waitForText(letters, "优惠券即将过期");
            // Opening the letters marks letter 1 read in the store and hides the letters badge on
            // the screen beneath.
            assertEquals("1", store.find("site_messages", "message_id", "1").getString("read"));
            assertFalse("the read letters' badge", messages.findViewById(R.id.tvmail_message).isShown());
            clickText(letters, "订单已发货");
            Activity detail = follow();
            assertNotNull(findText(detail, "您的订单 ZY202400010002 已由华美建材发货，请注意查收。"));
            // The detail line shows the stored ctime of letter 1 after the time label.
            assertNotNull(findText(detail, "时间：" + store.find("site_messages", "message_id", "1").getString("ctime")));
        } finally {
            RongIMClient.getInstance().logout();
        }
    }

    @Test
    public void newsMessagesAreListedAndOneIsDeleted() {
        loginAs(BUYER_PHONE);
        Activity messages = start(ActivityMyMessage.class);
        clickText(messages, "新闻消息");
        Activity news = follow();
        waitForText(news, "无刷款确实更耐用。");
        assertNotNull(findText(news, "谢谢支持，店里有样机可以试用。"));
        // The buyer's own reply must not be listed as a message.
        assertNull("own replies are no messages", findText(news, "下次去你们展位看看。"));
        pullUpOffline(news, news.findViewById(R.id.refresh));
        assertEquals("网络错误", latestToast());

        // Deleting with nothing checked only shows a hint. Checking the first row then deletes
        // that message.
        click(news.findViewById(R.id.btn_edit));
        click(news.findViewById(R.id.tv_delete));
        confirm("确定删除");
        assertEquals("请选择要删除的消息", latestToast());

        RecyclerView list = (RecyclerView) news.findViewById(R.id.rv_msg);
        click(list.getChildAt(0).findViewById(R.id.cb_check));
        click(news.findViewById(R.id.tv_delete));
        confirm("确定删除");
        assertEquals("删除成功", latestToast());
        // The deleted message stays in the store: reply 1 of comment 2 is only marked with msg_del
        // "1".
        assertEquals("1", reply("2", 1).getString("msg_del"));
        assertNull(findText(news, "无刷款确实更耐用。"));
        assertNotNull(findText(news, "谢谢支持，店里有样机可以试用。"));
        // With newsMessage refused, a refresh leaves the remaining message off the screen.
        refuse("apps/member/newsMessage");
        pullToRefresh(news.findViewById(R.id.refresh));
        assertNull(findText(news, "谢谢支持，店里有样机可以试用。"));
    }

    @Test
    public void circleMessagesAreListedOpenedAndDeleted() {
        loginAs(BUYER_PHONE);
        Activity messages = start(ActivityMyMessage.class);
        // The circle badge counts one message.
        assertEquals("1", text(messages, R.id.tvindustry_circle));
        click(messages.findViewById(R.id.industry_circle));
        Activity circle = follow();
        RecyclerView list = (RecyclerView) circle.findViewById(R.id.rv_msg);
        waitForText(circle, "试试我们的ABS透气款，带通风孔。");
        assertNotNull(findText(circle, "赵宏达"));
        click(list.getChildAt(0));
        // Clicking a circle message opens the post with id 3.
        assertEquals("3", peekStarted().getStringExtra("id"));

        click(circle.findViewById(R.id.btn_edit));
        click(circle.findViewById(R.id.tvDelete));
        assertEquals("请选择要删除的消息", latestToast());
        click(list.getChildAt(0).findViewById(R.id.cb_check));
        click(circle.findViewById(R.id.tvDelete));
        assertEquals("删除成功", latestToast());
        // Deleting marks the first comment of circle post 3 with msg_del "1". With no rows left,
        // the no-data view becomes visible.
        assertEquals("1", store.find("circle_posts", "id", "3").getJSONArray("comments").getJSONObject(0).getString("msg_del"));
        assertEquals(View.VISIBLE, circle.findViewById(R.id.rl_nodata).getVisibility());
    }

    @Test
    public void newsTabShowsCategoriesAndTheirArticles() {
        Activity home = startApp();
        click(home.findViewById(R.id.m_rel_three));
        waitForText(home, "政策法规");
        RecyclerView first = (RecyclerView) home.findViewById(R.id.recyclerview);
        // The first list holds only the first category's articles. Choosing 产品知识 loads that
        // category's own articles.
        assertNotNull(findText(first, "2024五金行业展会在上海开幕"));
        assertNotNull(findText(first, "环保板材需求持续增长"));
        assertNull(findText(first, "如何挑选一把好用的电钻"));
        clickText(home, "产品知识");
        waitForText(home, "新版建筑施工安全帽标准即将实施");
    }

    @Test
    public void newsTabLeftBeforeItsCategoriesCome() {
        // The activity is built but not yet set up so the condition can refer to it. The
        // apps/news/category request is held until this home screen is destroyed, so its reply
        // comes after the user has left.
        final ActivityController<ActivityMainHome> home = Robolectric.buildActivity(ActivityMainHome.class);
        hold("apps/news/category", new Condition() {
            @Override
            public boolean holds() {
                return home.get().isDestroyed();
            }
        });
        home.setup().get().findViewById(R.id.m_rel_three).performClick();
        // Idling the main looper lets the tab switch start its request before the screen is
        // paused, stopped and destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop().destroy();
        settle();
        // Reaching this point means the late reply to the destroyed screen raised nothing. The
        // request must also have been made.
        assertTrue(server.getCalls().contains("GET apps/news/category"));
    }

    @Test
    public void anArticleIsCommentedRepliedCollectedAndShared() {
        loginAs(BUYER_PHONE);
        Activity infos = start(ActivityInformations.class);
        click(((RecyclerView) infos.findViewById(R.id.recyclerview)).getChildAt(0));
        Activity detail = follow();
        waitForText(detail, "我们店也去参展了，人气很旺！");
        assertNotNull(findText(detail, "评论 2"));

        type(detail, R.id.et_comment, "好文章");
        click(detail.findViewById(R.id.btn));
        // The new comment is first in news_comments, and the comment count on screen goes from 2
        // to 3.
        assertEquals("好文章", store.list("news_comments").getJSONObject(0).getString("content"));
        waitForText(detail, "评论 3");
        assertNotNull(findText(detail, "好文章"));

        // Clicking a reply opens its comment's reply screen, which shows one reply and the comment
        // itself.
        clickText(detail, "下次去你们展位看看。");
        Activity reply = follow();
        waitForText(reply, "全部回复(1)");
        assertNotNull("a reply opens its comment", findText(reply, "我们店也去参展了，人气很旺！"));
        // Sending empty text shows a hint. The sent reply is stored as reply index 1 of comment 1,
        // and the count becomes 2.
        click(reply.findViewById(R.id.btnSend));
        assertEquals("请输入回复内容", latestToast());
        type(reply, R.id.etReply, "谢谢");
        click(reply.findViewById(R.id.btnSend));
        assertEquals("谢谢", reply("1", 1).getString("content"));
        waitForText(reply, "全部回复(2)");

        click(detail.findViewById(R.id.iv_collec));
        assertEquals("收藏成功", latestToast());
        assertNotNull(store.collect("1", "1", "1"));

        click(detail.findViewById(R.id.iv_share));
        // Sharing to 行业圈 starts the circle publish screen with share_model "news_detail" and the
        // article id "1" as data_id.
        click(findText(shownDialog().getWindow().getDecorView(), "行业圈"));
        Intent publish = peekStarted();
        assertEquals("com.activity.ActivityFriendCiclePublish", publish.getComponent().getClassName());
        assertEquals("news_detail", publish.getStringExtra("share_model"));
        assertEquals("1", publish.getStringExtra("data_id"));
    }

    @Test
    public void ownCommentsArePraisedUnpraisedAndDeleted() {
        loginAs(BUYER_PHONE);
        Bundle extras = new Bundle();
        extras.putString("id", "2");
        Activity detail = start(ActivityInformationsDetails.class, extras);
        waitForText(detail, "讲得很实用，收藏了。");
        // Row 1 of the list is comment 2. The first praise click adds user "1" to praise_user_ids
        // and shows a count of 1, and a second click removes it.
        View row = ((RecyclerView) detail.findViewById(R.id.rv_view)).getChildAt(1);
        click(row.findViewById(R.id.ivPraise));
        assertTrue(comment("2").getJSONArray("praise_user_ids").contains("1"));
        assertEquals("1", ((TextView) row.findViewById(R.id.tvPraiseCount)).getText().toString());
        click(row.findViewById(R.id.ivPraise));
        assertFalse(comment("2").getJSONArray("praise_user_ids").contains("1"));

        // Deleting through the dialog's confirm button removes comment 2 from the store entirely.
        click(row.findViewById(R.id.tvDelete));
        click(shownDialog().findViewById(R.id.confirm));
        assertNull(comment("2"));
    }

    /**
     * Clicks the button with the given text in the shown dialog. If no dialog is shown, it fails
     * with "no dialog" before clicking.
     */
    private void confirm(String button) {
        Dialog dialog = shownDialog();
        assertNotNull("no dialog", dialog);
        click(findText(dialog.getWindow().getDecorView(), button));
    }

    /**
     * Reads a TextView's text by view id; the tests use it for the badge counts.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JSONObject comment(String id) {
        return store.find("news_comments", "comment_id", id);
    }

    /**
     * Returns the reply at the given index from the "reply" array of the news comment with the
     * given id. It throws a NullPointerException if that comment is not in the store.
     */
    private JSONObject reply(String commentId, int index) {
        return comment(commentId).getJSONArray("reply").getJSONObject(index);
    }
}
