package org.obvaren.zgzye;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Starts the app as its host: the shop server stand-in, the proxy setting, then the manifest's
 * launcher activity, and lets the app's own code go on (ActivityWelcome -> ActivityAdvertisement
 * -> ActivityMainHome), following each activity it starts and printing what each screen shows.
 * No clicks of its own. A phone-sized screen (360 x 800 dp).
 * <p>
 * Run: mvn -q test -Dtest=StartApp   (home template "2": add -Dshop.template=2)
 */
@Config(qualifiers = "w360dp-h800dp")
public class StartApp extends ShopTestBase {

    @Test
    public void start() {
        // A blank or unset property leaves the store's own index template in place; the value is
        // trimmed so spaces alone count as blank.
        String template = System.getProperty("shop.template", "").trim();
        if (template.length() > 0) {
            store.setIndexTemplate(template);
        }
        say("shop server stand-in on 127.0.0.1:" + server.getPort() + " (api.example, shop.example), index_template "
                + store.getIndexTemplate());
        startApp();
        List<String> unknown = server.getUnknownPaths();
        if (!unknown.isEmpty()) {
            say("calls the server stand-in has no answer for yet: " + unknown);
        }
    }

    @Override
    protected void onScreen(Activity activity) {
        say("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (String text : visibleTexts(activity)) {
            say("   " + text);
        }
        Dialog dialog = shownDialog();
        // A dialog that has no window is not printed.
        if (dialog != null && dialog.getWindow() != null) {
            say("   [dialog] " + visibleTexts(dialog.getWindow().getDecorView()));
        }
    }

    private static void say(String line) {
        System.out.println(line);
        // Flushing after each line keeps the screen printout in step with anything else written
        // during the run.
        System.out.flush();
    }
}
