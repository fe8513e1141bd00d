/*
 * Robolectric tests of the member area's collection lists and connection screen, opened from the
 * my tab through MemberScreens helpers and checked against the in-memory store. Collections are
 * added straight into the store's "collects" list before the screen opens. The tests then check
 * deletion, paging after failed load-more attempts, and the followed-shop link, both on screen and
 * in the store. The last test opens the commission screen's details and checks first- and
 * second-level connections with the amounts they brought.
 */
package org.obvaren.zgzye.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.activity.ActivityCompanyNew;
import com.activity.ActivityMyCollect;
import com.activity.ActivityMyCommission;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.obvaren.zgzye.R;

public class CollectAndConnectionTest extends MemberScreens {

    @Test
    public void collectedProductsAndShopsListedOneDeleted() {
        // The fastjson JSONObject(true) constructor keeps fields in insertion order. The row gets
        // the next free collect_id, so it sits beside the seeded collection with id "1".
        JSONObject spanner = new JSONObject(true);
        spanner.put("collect_id", store.nextId("collects", "collect_id"));
        spanner.put("user_id", "1");
        spanner.put("favorite_category", "2");
        spanner.put("data_id", "1");
        spanner.put("title", "史丹利套筒扳手组套");
        spanner.put("ctime", store.now());
        store.list("collects").add(spanner);
        Activity home = myTab();

        click(scrollTo(home, "产品收藏"));
        final Activity products = follow();
        assertTrue(products instanceof ActivityMyCollect);
        waitForText(products, "史丹利套筒扳手组套");
        assertNotNull(findText(products, "博世手电钻 GSB 550"));
        // Manage mode is switched on first, so the row click is part of choosing what to delete.
        click(products.findViewById(R.id.btn_manage_or_complete));
        click(findText(products, "博世手电钻 GSB 550"));
        click(products.findViewById(R.id.tv_delete));
        Dialog confirm = shownDialog();
        click(findText(confirm.getWindow().getDecorView(), "确定删除"));
        assertEquals("删除成功", latestToast());
        // Only collection 1 (the drill) leaves the store; the added wrench row must remain.
        assertNull(store.find("collects", "collect_id", "1"));
        assertNotNull(store.find("collects", "collect_id", spanner.getString("collect_id")));
        // The list may redraw after the delete completes, so the test polls until the drill row is
        // gone instead of asserting at once.
        waitFor("the deleted row gone", new Condition() {
            @Override
            public boolean holds() {
                return findText(products, "博世手电钻 GSB 550") == null;
            }
        });
        assertNotNull(findText(products, "史丹利套筒扳手组套"));

        click(scrollTo(home, "关注企业"));
        Activity shops = follow();
        click(waitForText(shops, "华美建材"));
        // Clicking a followed shop starts ActivityCompanyNew with the shop's id "2" as the "id"
        // extra.
        Intent shop = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityCompanyNew.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("id"));

        click(scrollTo(home, "圈子收藏"));
        Activity circle = follow();
        waitForText(circle, "暂无收藏");
    }

    @Test
    public void secondPageAfterAFailedLoadMoreThenOneOfItDeleted() {
        // Ten added collections plus the seeded drill make eleven rows. The drill is found at
        // position 10 only after further pages are loaded.
        for (int i = 0; i < 10; i++) {
            JSONObject collect = new JSONObject(true);
            collect.put("collect_id", store.nextId("collects", "collect_id"));
            collect.put("user_id", "1");
            collect.put("favorite_category", "2");
            collect.put("data_id", "1");
            collect.put("title", "收藏的产品" + i);
            collect.put("ctime", store.now());
            store.list("collects").add(collect);
        }
        Activity home = myTab();
        click(scrollTo(home, "产品收藏"));
        final Activity products = follow();
        waitForText(products, "收藏的产品9");
        RecyclerView rows = (RecyclerView) products.findViewById(R.id.rv_collect);
        rows.scrollToPosition(9);
        // The first load-more fails offline and the second is refused on apps/member/collect, each
        // with its own toast. The two plain pull-ups after that must still load the rest.
        pullUpOffline(products, products.findViewById(R.id.refresh));
        assertEquals("网络错误", latestToast());
        pullUpRefused(products, products.findViewById(R.id.refresh), "apps/member/collect");
        assertEquals("参数错误", latestToast());
        pullUp(products.findViewById(R.id.refresh));
        pullUp(products.findViewById(R.id.refresh));
        rows.scrollToPosition(10);
        click(products.findViewById(R.id.btn_manage_or_complete));
        // In manage mode the bottom bar with the delete button is shown.
        assertTrue(products.findViewById(R.id.ll_layout).isShown());
        click(waitForText(products, "博世手电钻 GSB 550"));
        click(products.findViewById(R.id.tv_delete));
        click(findText(shownDialog().getWindow().getDecorView(), "确定删除"));
        waitFor("the deleted row gone", new Condition() {
            @Override
            public boolean holds() {
                return findText(products, "博世手电钻 GSB 550") == null;
            }
        });
        // With the collect endpoint refused, a pull-to-refresh shows the error. The earlier rows,
        // such as the ninth added title, must no longer be shown.
        refuse("apps/member/collect");
        pullToRefresh(products.findViewById(R.id.refresh));
        assertEquals("参数错误", latestToast());
        assertNull(findText(products, "收藏的产品9"));
    }

    @Test
    public void connectionsOfBothLevelsWithWhatTheyBrought() {
        // The commission screen is opened as the logged-in buyer, and its details link opens the
        // connection list.
        loginAs(BUYER_PHONE);
        Activity commission = start(ActivityMyCommission.class);
        click(commission.findViewById(R.id.tv_details));
        Activity connection = follow();
        waitForText(connection, "李永信");
        assertNotNull(findText(connection, "贡献 ¥50.00"));
        assertNotNull(findText(connection, "王华美"));
        assertNotNull(findText(connection, "贡献 ¥28.50"));
        // The connection's phone number is shown masked in the middle.
        assertNotNull(findText(connection, "138****0003"));
        // The header total 78.50 is the sum of the two first-level contributions, 50.00 + 28.50.
        assertEquals("78.50", ((TextView) connection.findViewById(R.id.tv_price)).getText().toString());

        // The second-level tab is clicked through the label's parent view, which holds the label.
        click((View) findText(connection, "二级人脉").getParent());
        waitForText(connection, "赵宏达");
        assertNotNull(findText(connection, "贡献 ¥0.00"));
        // The second-level total reads 0.00, matching its single member's ¥0.00 contribution.
        assertEquals("0.00", findText(connection, "0.00").getText().toString());
    }
}
