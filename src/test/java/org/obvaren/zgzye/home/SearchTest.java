/*
 * Tests search by product and shop name. The search hint on home opens ActivitySearch, where the
 * test types a word, presses search and checks the visible results; clicking a result must start
 * product detail or the company screen with its id. tvType switches the kind searched to shops,
 * and the last test covers an empty word and a word with no match.
 */
package org.obvaren.zgzye.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.activity.ActivityCompanyNew;
import com.activity.ActivityProductDetail;
import com.activity.ActivitySearch;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

import java.util.List;

public class SearchTest extends ShopTestBase {

    @Test
    public void findsProductsAndShopsByName() {
        Activity home = startApp();
        clickText(home, "搜索产品、企业");
        Activity search = follow();
        assertTrue(search instanceof ActivitySearch);
        type(search, R.id.etSearch, "螺丝刀");
        click(search.findViewById(R.id.tvSearch));
        List<String> texts = visibleTexts(search);
        // Results are matched by name: the product with the word shows and one without it does
        // not.
        assertTrue(texts.toString(), texts.contains("世达十字螺丝刀"));
        assertTrue(texts.toString(), !texts.contains("史丹利套筒扳手组套"));
        clickText(search, "世达十字螺丝刀");
        Intent product = peekStarted();
        assertEquals(ActivityProductDetail.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("id"));
        // Clears the queue so the later checks read the company screen's intent.
        org.robolectric.Shadows.shadowOf(app()).clearNextStartedActivities();

        click(search.findViewById(R.id.tvType));
        clickText(search, "商家");
        type(search, R.id.etSearch, "华美");
        click(search.findViewById(R.id.tvSearch));
        texts = visibleTexts(search);
        assertTrue(texts.toString(), texts.contains("华美建材"));
        assertTrue(texts.toString(), !texts.contains("永信五金机电"));
        clickText(search, "华美建材");
        assertEquals(ActivityCompanyNew.class.getName(), peekStarted().getComponent().getClassName());
        assertEquals("2", peekStarted().getStringExtra("id"));
    }

    @Test
    public void emptyWordAndNoMatch() {
        // Started directly with the id extra and without logging in.
        Bundle extras = new Bundle();
        extras.putString("id", "产品搜索");
        ActivitySearch search = start(ActivitySearch.class, extras);
        int calls = server.getCalls().size();
        click(search.findViewById(R.id.tvSearch));
        assertEquals("请输入搜索内容", latestToast());
        // An empty word gets a toast and sends no request.
        assertEquals(calls, server.getCalls().size());
        type(search, R.id.etSearch, "挖掘机");
        click(search.findViewById(R.id.tvSearch));
        // With no match, tvEmpty is shown.
        assertTrue(search.findViewById(R.id.tvEmpty).isShown());
    }
}
