package org.obvaren.zgzye;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.common.UserUntil;
import com.shopserver.ApiRequest;
import com.shopserver.Endpoint;
import com.shopserver.ShopServer;
import com.shopserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the job tests: a fresh shop server stand-in (and so a fresh store) per test, the JVM
 * proxy setting pointed at it, and helpers that act on the app's screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    /** Seeded users (shop-data.json "users"); every password is PASSWORD. */
    public static final String BUYER_PHONE = "13800000001";
    public static final String BUYER_TOKEN = "token-buyer-1";
    public static final String SELLER_PHONE = "13800000002";
    public static final String SELLER_TOKEN = "token-seller-2";
    public static final String LOCKED_PHONE = "13800000005";
    public static final String PASSWORD = "123456";

    /** Fake-clock (and real) time per waiting round. */
    protected static final long STEP_MS = 50;
    protected static final long TIMEOUT_MS = 15000;
    protected static final String MAIN_HOME = "com.activity.ActivityMainHome";

    protected ShopServer server;
    protected Store store;

    public interface Condition {
        boolean holds();
    }

    @Before
    public void startShopServer() {
        server = new ShopServer().start().useAsProxy();
        store = server.getStore();
        bindManifestServices();
        freshClickGuard();
    }

    /**
     * A fresh app process has not been clicked yet: CommonUntil's double-click guard keeps the
     * last click's time (of the fake clock, which starts again each test) in a static field.
     */
    private static void freshClickGuard() {
        try {
            java.lang.reflect.Field last = com.common.CommonUntil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The system's part of bindService: each service the manifest declares is created and its
     * onBind binder handed to whoever binds it (Robolectric alone would hand over null).
     */
    @SuppressWarnings("unchecked")
    private void bindManifestServices() {
        PackageInfo info;
        try {
            info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        if (info.services == null) {
            return;
        }
        for (ServiceInfo service : info.services) {
            Class<? extends Service> serviceClass;
            try {
                serviceClass = (Class<? extends Service>) Class.forName(service.name);
            } catch (ClassNotFoundException e) {
                throw new AssertionError("no service class " + service.name);
            }
            Intent intent = new Intent(app(), serviceClass);
            Service instance = Robolectric.buildService(serviceClass, intent).create().get();
            shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app(), serviceClass), instance.onBind(intent));
        }
    }

    @After
    public void stopShopServer() {
        server.stop();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- users ----

    /**
     * Logs the seeded user with this phone in as ActivityLogin does after a successful login
     * (UserUntil: login flag, token, rtoken, rid).
     */
    protected void loginAs(String phone) {
        com.alibaba.fastjson.JSONObject user = store.userByPhone(phone);
        assertNotNull("no seeded user " + phone, user);
        UserUntil.Login(app());
        UserUntil.setToken(app(), user.getString("token"));
        UserUntil.setRToken(app(), user.getString("rtoken"));
        UserUntil.setRid(app(), user.getString("ruid"));
    }

    // ---- screens ----

    /**
     * Starts an activity (create, start, resume, visible) and waits until its calls came back.
     */
    protected <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, null);
    }

    protected <T extends Activity> T start(Class<T> activityClass, Bundle extras) {
        Intent intent = new Intent(app(), activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * The intent of the next activity the app started, without taking it (null if none).
     */
    protected Intent peekStarted() {
        return shadowOf(app()).peekNextStartedActivity();
    }

    /**
     * Waits for the next activity that the app starts, starts it with the app's intent and waits
     * until its calls came back.
     */
    protected Activity follow() {
        waitFor("an activity to be started", new Condition() {
            @Override
            public boolean holds() {
                return peekStarted() != null;
            }
        });
        return launch(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Builds and shows the activity that intent names (as the system would), then settles.
     */
    @SuppressWarnings("unchecked")
    protected Activity launch(Intent intent) {
        assertNotNull("no intent", intent);
        assertNotNull("intent without a component: " + intent, intent.getComponent());
        Class<? extends Activity> activityClass;
        try {
            activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity class " + intent.getComponent().getClassName());
        }
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Starts the app as its launcher does (the manifest's launcher activity) and follows the
     * screens it starts (ActivityWelcome -> ActivityAdvertisement -> ActivityMainHome) until the
     * main home shows; gives the main home. onScreen sees each screen once its calls came back.
     */
    protected Activity startApp() {
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.setPackage(app().getPackageName());
        List<ResolveInfo> launchers = app().getPackageManager().queryIntentActivities(main, 0);
        assertFalse("the manifest names no launcher activity", launchers.isEmpty());
        main.setClassName(app().getPackageName(), launchers.get(0).activityInfo.name);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = launch(main);
        onScreen(activity);
        for (int screens = 1; screens < 6 && !activity.getClass().getName().equals(MAIN_HOME); screens++) {
            if (!waitUntil(new Condition() {
                @Override
                public boolean holds() {
                    return peekStarted() != null;
                }
            }, 20000)) {
                fail(activity.getClass().getName() + " started no further screen (shows " + visibleTexts(activity) + ")");
            }
            activity = launch(shadowOf(app()).getNextStartedActivity());
            onScreen(activity);
        }
        return activity;
    }

    /**
     * Called by startApp for each screen it reached.
     */
    protected void onScreen(Activity activity) {
    }

    // ---- waiting ----

    /**
     * One round: runs the main looper's due tasks while moving the fake clock STEP_MS on, and
     * gives the app's background threads (HTTP calls, image loads) real time.
     */
    protected void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Steps until the condition holds; false after timeoutMs.
     */
    protected boolean waitUntil(Condition condition, long timeoutMs) {
        for (long waited = 0; waited <= timeoutMs; waited += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            step();
        }
        return condition.holds();
    }

    /**
     * Steps until the condition holds; fails the test after TIMEOUT_MS.
     */
    protected void waitFor(String what, Condition condition) {
        if (!waitUntil(condition, TIMEOUT_MS)) {
            fail("timed out waiting for " + what);
        }
    }

    /**
     * Waits until the app's calls came back: no call to the server in flight and no new call for
     * a few rounds in a row (steps at least 4 rounds).
     */
    protected void settle() {
        int quiet = 0;
        int lastCalls = -1;
        for (long waited = 0; waited <= TIMEOUT_MS; waited += STEP_MS) {
            step();
            int calls = server.getCalls().size();
            if (calls == lastCalls && server.getInFlight() == 0) {
                quiet++;
                if (quiet >= 4) {
                    return;
                }
            } else {
                quiet = 0;
            }
            lastCalls = calls;
        }
    }

    // ---- reading the screen ----

    /**
     * The texts of the shown TextViews (buttons, edit fields too) under root, in tree order.
     */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        return texts;
    }

    protected static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The shown TextView whose text is text (or, failing that, holds it), or null.
     */
    protected static TextView findText(View root, String text) {
        TextView found = findText(root, text, true);
        return found != null ? found : findText(root, text, false);
    }

    protected static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text, boolean exact) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString().trim();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until a TextView with this text shows on the activity, and gives it.
     */
    protected TextView waitForText(final Activity activity, final String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName() + " (shows " + visibleTexts(activity) + ")",
                new Condition() {
                    @Override
                    public boolean holds() {
                        return findText(activity, text) != null;
                    }
                });
        return findText(activity, text);
    }

    // ---- acting ----

    /**
     * Clicks the view as a finger would: the view itself or the nearest ancestor that listens
     * for clicks. Moves the clock past the app's double-click guard (500 ms) first, then settles.
     */
    protected void click(View view) {
        assertNotNull("nothing to click", view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.hasOnClickListeners()) {
            target = view;
        }
        target.performClick();
        settle();
    }

    /**
     * Clicks the shown text on the activity (waiting for it first).
     */
    protected void clickText(Activity activity, String text) {
        click(waitForText(activity, text));
    }

    /**
     * Selects a TabLayout tab by its title: as in the support library, the tab's view selects in
     * performClick with no click listener, so it takes the click, not the title text.
     */
    protected void tab(Activity activity, String title) {
        click((View) waitForText(activity, title).getParent());
    }

    /**
     * Types text into the edit field (replacing what it held).
     */
    protected void type(EditText editText, String text) {
        editText.requestFocus();
        editText.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity activity, int editTextId, String text) {
        EditText editText = (EditText) activity.findViewById(editTextId);
        assertNotNull("no EditText " + editTextId, editText);
        type(editText, text);
    }

    /** Pulls the list down from its top and lets go, so that it reloads. */
    protected void pullToRefresh(View swipe) {
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 450; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, 10 + y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 460, 0));
        settle();
    }

    /** Scrolls the list to its end and drags it up past the load-more mark. */
    protected void pullUp(View refresh) {
        ((ViewGroup) refresh).getChildAt(0).scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
    }

    /**
     * Pulls up while the server is down, waits until the load-more spinner is gone, then starts
     * the server again on the same store. The server's calls start again from none.
     */
    protected void pullUpOffline(Activity activity, View refresh) {
        server.stop();
        pullUpUntilItEnds(activity, refresh);
        server = new ShopServer(store).start().useAsProxy();
    }

    /** Pulls up and waits until the load-more spinner is gone. */
    private void pullUpUntilItEnds(final Activity activity, View refresh) {
        pullUp(refresh);
        waitFor("the load-more to end", new Condition() {
            @Override
            public boolean holds() {
                return findText(activity, "正在加载...") == null;
            }
        });
    }

    /** From now on the server answers path with an error code and the hint "参数错误". */
    protected void refuse(String path) {
        server.register(path, new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return ShopServer.fail(ShopServer.CODE_BAD_PARAM, "参数错误");
            }
        });
    }

    /**
     * Holds the server's answers on path until released holds (at most TIMEOUT_MS), then answers
     * as before.
     */
    protected void hold(String path, final Condition released) {
        final Endpoint served = server.endpoint(path);
        server.register(path, new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                for (long waited = 0; !released.holds() && waited < TIMEOUT_MS; waited += STEP_MS) {
                    try {
                        Thread.sleep(STEP_MS);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return served.handle(request);
            }
        });
    }

    /**
     * Pulls up while the server answers path with an error code, waits until the load-more
     * spinner is gone, then serves as before on the same store.
     */
    protected void pullUpRefused(Activity activity, View refresh, String path) {
        refuse(path);
        pullUpUntilItEnds(activity, refresh);
        server.stop();
        server = new ShopServer(store).start().useAsProxy();
    }

    /** The shown view with this id under root, or null. */
    protected static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- toasts and dialogs ----

    /**
     * The text of the latest toast (plain or with the app's own toast layout), or null.
     */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.length() == 0) && toast.getView() != null) {
            List<String> texts = new ArrayList<String>();
            collectAll(toast.getView(), texts);
            text = texts.isEmpty() ? "" : texts.get(texts.size() - 1);
        }
        return text;
    }

    private static void collectAll(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The latest dialog that is showing, or null.
     */
    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
