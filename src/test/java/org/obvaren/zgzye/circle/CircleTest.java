/*
 * Tests the industry circle: listing posts on the home tab, refresh and load-more failures,
 * publishing a post with a picture, commenting, the poster's history, and praising and collecting
 * a post. The two static helpers stand in for the image picker and are reused by AskToBuyTest.
 * circleTab sets the index_template preference to 2 before starting the home activity, which the
 * tests rely on to have the circle tab present.
 */
package org.obvaren.zgzye.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.activity.ActivityFriendCicleDetail;
import com.activity.ActivityFriendCicleHistory;
import com.activity.ActivityFriendCiclePublish;
import com.activity.ActivityMainHome;
import com.alibaba.fastjson.JSONObject;
import com.cjj.MaterialRefreshLayout;
import com.common.LSharePreference;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CircleTest extends ShopTestBase {

    /** What the image picker hands back: one picture file. */
    static Intent pickedPicture() throws Exception {
        // Writes a real 40 by 30 PNG to a temp file, so the upload code has an actual image to
        // read, and returns its path in the select_result list extra.
        File file = File.createTempFile("pick", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(file.getPath());
        return new Intent().putStringArrayListExtra("select_result", paths);
    }

    /** The picker started by a click on add answers with one picture. */
    static void pickPicture(Activity screen) throws Exception {
        // The picker is taken as the next activity started through the application. It is then
        // answered with RESULT_OK and the picked picture, since Robolectric delivers no result on
        // its own.
        Intent picker = shadowOf(screen.getApplication()).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, pickedPicture());
    }

    private Activity circleTab() {
        LSharePreference.getInstance(app()).setString("index_template", "2");
        Activity home = start(ActivityMainHome.class);
        clickText(home, "行业圈");
        waitForText(home, "五金圈");
        return home;
    }

    @Test
    public void refusedRefreshLeavesAnEmptyListToScroll() {
        // Adds nine copies of post 1 with ids 10 to 18 so the list is long enough to scroll.
        for (int i = 0; i < 9; i++) {
            JSONObject copy = (JSONObject) store.find("circle_posts", "id", "1").clone();
            copy.put("id", String.valueOf(10 + i));
            store.list("circle_posts").add(copy);
        }
        Activity home = circleTab();
        View posts = waitForText(home, "新到一批博世电钻");
        // Climbs from the post's text view up to its enclosing refresh layout, which the refresh
        // helpers take. The list is that layout's first child.
        while (!(posts instanceof MaterialRefreshLayout)) {
            posts = (View) posts.getParent();
        }
        refuse("apps/circle/index");
        pullToRefresh(posts);
        assertEquals("参数错误", latestToast());
        // After the refused refresh the list is empty. Scrolling it by 2000 and stepping the
        // looper must leave it with no child views and without an exception.
        ListView list = (ListView) ((ViewGroup) posts).getChildAt(0);
        list.scrollListBy(2000);
        step();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void circleTabLeftBeforeItsCategoriesCome() {
        LSharePreference.getInstance(app()).setString("index_template", "2");
        final ActivityController<ActivityMainHome> home = Robolectric.buildActivity(ActivityMainHome.class);
        // The category request is held until the activity is destroyed, so its answer arrives only
        // after the tab was opened and the screen torn down. The test passes when that late answer
        // is handled without failing and the request was really made.
        hold("apps/circle/category", new Condition() {
            @Override
            public boolean holds() {
                return home.get().isDestroyed();
            }
        });
        home.setup().get().findViewById(R.id.m_rel_four).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop().destroy();
        settle();
        assertTrue(server.getCalls().contains("GET apps/circle/category"));
    }

    @Test
    public void publishPostWithPictureThenSeeItListedOpenedAndInHistory() throws Exception {
        loginAs(BUYER_PHONE);
        Activity home = circleTab();
        View posts = waitForText(home, "新到一批博世电钻");
        while (!(posts instanceof MaterialRefreshLayout)) {
            posts = (View) posts.getParent();
        }
        ((ListView) ((ViewGroup) posts).getChildAt(0)).scrollListBy(100000);
        pullUpOffline(home, posts);
        assertEquals("网络错误", latestToast());
        pullUpRefused(home, posts, "apps/circle/index");
        assertEquals("参数错误", latestToast());

        click(home.findViewById(R.id.publish));
        Activity publish = follow();
        assertTrue(publish instanceof ActivityFriendCiclePublish);
        type(publish, R.id.et_publish_content, "周末工地开工，需要一批电钻");
        click(publish.findViewById(R.id.iv_publish_add));
        pickPicture(publish);
        settle();
        waitFor("the picture upload", new Condition() {
            @Override
            public boolean holds() {
                return store.uploadCount() == 1;
            }
        });
        click(publish.findViewById(R.id.tv_publish_send));
        assertEquals("发布成功", latestToast());
        assertTrue(publish.isFinishing());
        JSONObject post = store.find("circle_posts", "content", "周末工地开工，需要一批电钻");
        assertNotNull(post);
        // The new post is stored under category 1 with the buyer's user id 1 and the one uploaded
        // image.
        assertEquals("1", post.getString("cid"));
        assertEquals("1", post.getString("user_id"));
        assertEquals(1, post.getJSONArray("image").size());

        ListView list = (ListView) home.findViewById(R.id.listview);
        waitForText(home, "周末工地开工，需要一批电钻");
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = follow();
        assertTrue(detail instanceof ActivityFriendCicleDetail);
        waitForText(detail, "周末工地开工，需要一批电钻");
        type(detail, R.id.et_detail_comment, "我有现货");
        click(detail.findViewById(R.id.btn_detail_send));
        final ListView comments = (ListView) detail.findViewById(R.id.lv_detail_comment);
        // Sending completes asynchronously, so the test waits until the comment list holds two
        // entries. The new comment then sits first in the post's stored comments.
        waitFor("the comment listed", new Condition() {
            @Override
            public boolean holds() {
                return comments.getCount() == 2;
            }
        });
        assertEquals("我有现货", post.getJSONArray("comments").getJSONObject(0).getString("content"));

        Activity history = start(ActivityFriendCicleHistory.class);
        waitForText(history, "周末工地开工，需要一批电钻");
        waitForText(history, "求推荐透气好的安全帽，夏天工地太热了。");
        // History shows both of the buyer's posts but not another account's post. A refused
        // history request then clears the list on refresh.
        assertNull(findText(history, "新到一批博世电钻"));
        refuse("apps/circle/histroy");
        pullToRefresh(history.findViewById(R.id.refresh));
        assertNull(findText(history, "周末工地开工，需要一批电钻"));
    }

    @Test
    public void praiseAndCollectAPostThenUndo() {
        loginAs(BUYER_PHONE);
        Bundle extras = new Bundle();
        extras.putString("id", "2");
        Activity detail = start(ActivityFriendCicleDetail.class, extras);
        waitForText(detail, "E0级多层板本周特价");
        click(detail.findViewById(R.id.btn_detail_send));
        assertEquals("请输入评论内容", latestToast());

        // Praise and collect each toggle. The first press records the buyer's id in the post's
        // praise list and adds a collection entry, and the second press removes both.
        click(detail.findViewById(R.id.praise));
        assertEquals("点赞成功", latestToast());
        assertTrue(store.find("circle_posts", "id", "2").getJSONArray("praise_user_ids").contains("1"));
        click(detail.findViewById(R.id.collect));
        assertEquals("收藏成功", latestToast());
        assertNotNull(store.collect("1", "5", "2"));

        click(detail.findViewById(R.id.praise));
        assertEquals("已取消点赞", latestToast());
        assertTrue(store.find("circle_posts", "id", "2").getJSONArray("praise_user_ids").isEmpty());
        click(detail.findViewById(R.id.collect));
        assertEquals("已取消收藏", latestToast());
        assertNull(store.collect("1", "5", "2"));
    }
}
