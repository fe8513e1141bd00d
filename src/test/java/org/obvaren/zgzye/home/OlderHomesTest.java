/*
 * Exercises home layouts other than the current one: the product grid of TestActivity with its
 * paging, and FragmentHome1 and FragmentHome2 placed over the main home screen. homeWith starts
 * the app, hides the fragment tagged 0 and adds the given fragment into the tab container, so each
 * test sees the older layout inside the app's normal activity. The fixed screen size keeps the
 * number of rows laid out the same on each run.
 */
package org.obvaren.zgzye.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.activity.ActivityCategoryProduct;
import com.activity.ActivityMainHome;
import com.activity.ActivityProductDetail;
import com.activity.TestActivity;
import com.alibaba.fastjson.JSONArray;
import com.fragment.Fragment3;
import com.fragment.FragmentHome1;
import com.fragment.FragmentHome2;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;
import org.robolectric.annotation.Config;

import java.util.List;

@Config(qualifiers = "w360dp-h800dp")
public class OlderHomesTest extends ShopTestBase {

    /**
     * Calls are recorded as method, space, path, and this strips the method, so "GET
     * apps/index/index?page=3" becomes "apps/index/index?page=3".
     */
    private String lastCall() {
        String call = server.getCalls().get(server.getCalls().size() - 1);
        return call.substring(call.indexOf(' ') + 1);
    }

    private void scrollToEnd(RecyclerView list) {
        // Scrolling 100000 pixels reaches the end of each list used here and starts its load-more.
        // settle lets the request and its rows finish.
        list.scrollBy(0, 100000);
        settle();
    }

    private ActivityMainHome homeWith(android.support.v4.app.Fragment fragment) {
        ActivityMainHome home = (ActivityMainHome) startApp();
        home.getSupportFragmentManager().beginTransaction().hide(home.getSupportFragmentManager().findFragmentByTag("0"))
                .add(R.id.tabcontent, fragment, "older").commitAllowingStateLoss();
        settle();
        return home;
    }

    @Test
    public void testActivityPagesTheProductGrid() {
        TestActivity test = start(TestActivity.class);
        RecyclerView grid = (RecyclerView) test.findViewById(R.id.rv_view);
        waitForText(test, "史丹利套筒扳手组套");
        scrollToEnd(grid);
        waitForText(test, "反光背心 施工马甲");
        // Scrolling to the end fetches page 2 and then page 3. Page 3 must be the last call, and a
        // further scroll must add no calls, so paging stops there.
        assertTrue(server.getCalls().contains("GET apps/index/index?page=2"));
        assertEquals("apps/index/index?page=3", lastCall());
        int calls = server.getCalls().size();
        scrollToEnd(grid);
        assertEquals(calls, server.getCalls().size());
        clickText(test, "反光背心 施工马甲");
        Intent opened = peekStarted();
        assertEquals(ActivityProductDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("id"));
    }

    @Test
    public void fragmentHome2ShowsTheStoresSections() {
        ActivityMainHome home = homeWith(new FragmentHome2());
        waitForText(home, "五金商城");
        List<String> texts = visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("永信五金机电"));
        assertTrue(texts.toString(), texts.contains("2024五金行业展会在上海开幕"));
        assertTrue(texts.toString(), texts.contains("求购不锈钢膨胀螺丝 M10"));
        click(home.findViewById(R.id.ll_product));
        // The product entry switches the home to the fragment tagged 1, which must be a Fragment3.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("1") instanceof Fragment3);
    }

    @Test
    public void fragmentHome1ShowsTheStoresSections() {
        ActivityMainHome home = homeWith(new FragmentHome1());
        waitForText(home, "限时抢购");
        List<String> texts = visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("充值有礼"));
        assertTrue(texts.toString(), texts.contains("领券中心"));
        clickText(home, "建筑材料");
        Intent opened = peekStarted();
        assertEquals(ActivityCategoryProduct.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("cid"));
        ((RecyclerView) home.findViewById(R.id.rv_home_view)).scrollBy(0, 900);
        settle();
        texts = visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("热销产品"));
        assertTrue(texts.toString(), texts.contains("丁腈浸胶劳保手套"));
    }

    @Test
    public void fragmentHome1CarouselOpensItsSlideAfterALoadMore() {
        ActivityMainHome home = homeWith(new FragmentHome1());
        waitForText(home, "限时抢购");
        // Empties the carousel items in the store before load-more. The carousel's first slide
        // must still open a screen after the reload brings back no slides.
        JSONArray sections = store.object("home").getJSONArray("sections");
        for (int i = 0; i < sections.size(); i++) {
            if ("carousel".equals(sections.getJSONObject(i).getString("section_type"))) {
                sections.getJSONObject(i).getJSONArray("items").clear();
            }
        }
        scrollToEnd((RecyclerView) home.findViewById(R.id.rv_home_view));
        ViewGroup slides = (ViewGroup) ((ViewGroup) home.findViewById(R.id.ivCarousel)).getChildAt(0);
        click(slides.getChildAt(0));
        assertNotNull(peekStarted());
    }

    @Test
    public void fragmentHome1LoadMoreOfflineEnds() {
        final ActivityMainHome home = homeWith(new FragmentHome1());
        waitForText(home, "限时抢购");
        // With the server stopped the load-more fails. The test waits until the loading text is
        // gone, so the footer must be ended and not left showing.
        server.stop();
        scrollToEnd((RecyclerView) home.findViewById(R.id.rv_home_view));
        waitFor("the failed load-more to end", new Condition() {
            @Override
            public boolean holds() {
                return findText(home, "正在加载中...") == null;
            }
        });
    }
}
