/*
 * Covers purchase requests from both sides. In the first test a seller publishes a request with a
 * class and a picture, then the buyer finds it through the home page and opens it. The second test
 * checks the form's required fields and which requests each account can see or add. myNeeds logs
 * in as the seller before opening that seller's own list.
 */
package org.obvaren.zgzye.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.activity.ActivityAddAskToBuy;
import com.activity.ActivityAddAskToBuyARelease;
import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityAskToBuy;
import com.activity.ActivityAskToBuyClassify;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

public class AskToBuyTest extends ShopTestBase {

    private Activity myNeeds() {
        loginAs(SELLER_PHONE);
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        return start(ActivityAskToBuy.class, extras);
    }

    @Test
    public void publishNeedWithPictureThenFindAndOpenIt() throws Exception {
        Activity mine = myNeeds();
        waitForText(mine, "求购不锈钢膨胀螺丝 M10");
        clickText(mine, "发布求购");
        Activity add = follow();
        assertTrue(add instanceof ActivityAddAskToBuy);
        type(add, R.id.et_title, "求购安全帽");
        type(add, R.id.et_f_title, "夏季工地用");
        type(add, R.id.et_start, "20");
        // The field with the tv_date id takes the number of valid days, which the store later
        // records as days 30.
        type(add, R.id.tv_date, "30");
        type(add, R.id.et_num, "100");

        click(add.findViewById(R.id.ll_class));
        Activity sort = follow();
        ListView sorts = (ListView) sort.findViewById(R.id.lv_sort);
        // The third class in the list is position 2, and the fixture maps it to cid 3 and the
        // label checked below. The chosen class reaches the form only after the sort screen's
        // result is replayed into it by hand.
        sorts.performItemClick(sorts.getChildAt(2), 2, 2);
        click(sort.findViewById(R.id.btn_sort_ok));
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(request, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        settle();
        waitForText(add, "劳保安防");

        click(add.findViewById(R.id.img_add_detail));
        CircleTest.pickPicture(add);
        // The picture is uploaded in the background, so the test waits for the store's upload
        // counter to reach one before going on.
        waitFor("the picture upload", new Condition() {
            @Override
            public boolean holds() {
                return store.uploadCount() == 1;
            }
        });
        settle();
        clickText(add, "下一步");
        Activity release = follow();
        assertTrue(release instanceof ActivityAddAskToBuyARelease);
        waitForText(release, "求购数量：100");
        clickText(release, "确认发布");
        assertEquals("发布成功", latestToast());
        JSONObject need = store.find("needs", "title", "求购安全帽");
        assertNotNull(need);
        assertEquals("3", need.getString("cid"));
        assertEquals("20", need.getString("price"));
        assertEquals("30", need.getString("days"));
        assertEquals(1, need.getJSONArray("pic_url").size());

        loginAs(BUYER_PHONE);
        Activity home = startApp();
        RecyclerView sections = (RecyclerView) home.findViewById(R.id.rv_view);
        // Scrolls the home sections 300 pixels at a time, at most 20 times, until the request
        // section's title is laid out, because rows off screen have no views to click.
        for (int i = 0; i < 20 && findText(home, "求购信息") == null; i++) {
            sections.scrollBy(0, 300);
            settle();
        }
        clickText(home, "求购信息");
        Activity needs = follow();
        assertTrue(needs instanceof ActivityAskToBuyClassify);
        clickText(needs, "劳保安防");
        waitForText(needs, "求购安全帽");
        ListView list = (ListView) needs.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = follow();
        assertTrue(detail instanceof ActivityAsToBuyDetail);
        waitForText(detail, "夏季工地用");
        waitForText(detail, "求购数量：100");
    }

    @Test
    public void formRulesAndWhoSeesWhichNeeds() {
        Activity mine = myNeeds();
        waitForText(mine, "求购角磨机碳刷");
        clickText(mine, "发布求购");
        Activity add = follow();
        type(add, R.id.et_f_title, "急需");
        // Each press of next stops at the first empty required field, first the title and then the
        // valid days, and no next screen is started.
        clickText(add, "下一步");
        assertEquals("请输入标题", latestToast());
        type(add, R.id.et_title, "求购安全帽");
        type(add, R.id.et_start, "20");
        clickText(add, "下一步");
        assertEquals("请输入有效天数", latestToast());
        assertNull(peekStarted());

        loginAs(BUYER_PHONE);
        Activity needs = start(ActivityAskToBuyClassify.class);
        waitForText(needs, "求购不锈钢膨胀螺丝 M10");
        // The buyer's listing shows the seller's other request but not this one. Opening the add
        // form as a non-merchant is refused with a toast.
        assertNull(findText(needs, "求购角磨机碳刷"));
        start(ActivityAddAskToBuy.class);
        assertEquals("请先入驻成为商家", latestToast());
        // Once the list endpoint is refused, a pull to refresh clears the items already shown.
        refuse("apps/index/need");
        pullToRefresh(needs.findViewById(R.id.refresh));
        assertNull(findText(needs, "求购不锈钢膨胀螺丝 M10"));
    }
}
