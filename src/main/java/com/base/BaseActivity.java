/*
 * Serves as the shared parent for the app's screens. On creation it registers the activity with
 * the application object, tints a translucent status bar on API 19 and later, prepares a reusable
 * loading dialog, and builds a drop-down popup for messages, home and a customer phone call.
 * Subclasses then call its helpers for toolbars, toasts, image loading, navigation and network
 * requests. Requests go through the application-wide okHttpManage object, whose parameters and
 * listener are replaced on every call. Toasts pass through a Handler so that they are shown on the
 * thread that created the activity.
 */
package com.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.MyApplication;
import com.activity.ActivityMainHome;
import com.activity.ActivityMyMessage;
import com.base.http.IHttpRequest;
import com.base.http.OkHttpManage;
import com.common.ImageLoad;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.common.SystemBarTintManager;
import com.custom.CustomDialog;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.obvaren.zgzye.R;

public abstract class BaseActivity extends BaseBackActiviy {

    /**
     * Loading dialog built once in onCreate. startLoad swaps its layout and stopLoad hides it, so
     * both need onCreate to have run first.
     */
    protected Dialog dialog;
    /**
     * Same object as this. It is kept as a field so that anonymous listeners and the toast handler
     * can use the activity as a Context.
     */
    protected Activity context;
    /**
     * Drop-down menu built in initViews and shown by the three-argument initToolBar. Each of its
     * entries dismisses it after acting.
     */
    private PopupWindow mPopupWindow;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        // Must be assigned before the init steps below, because initDialog and initViews both
        // build their dialog and views from context.
        context=this;
        initTop();
        initDialog();
        initViews();
    }

    /**
     * Inflates popupwindow_home into a wrap-content popup and wires its three entries: messages
     * opens ActivityMyMessage, home opens ActivityMainHome, and the service entry asks for
     * confirmation before placing a phone call.
     */
    private void initViews() {
        //设置布局
        View view = View.inflate(context,R.layout.popupwindow_home,null);
        mPopupWindow = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupwindow以外部分可触摸
        mPopupWindow.setOutsideTouchable(true);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout llmessage=(LinearLayout) view.findViewById(R.id.ll_message);
        LinearLayout llhome=(LinearLayout) view.findViewById(R.id.ll_home);
        LinearLayout llkefu=(LinearLayout) view.findViewById(R.id.ll_kefu);
        llmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityMyMessage.class);
                mPopupWindow.dismiss();
            }
        });
        llhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the home screen and then finishes this one, so pressing Back on home does
                // not return here.
                StartActivity(ActivityMainHome.class);
                mPopupWindow.dismiss();
                finish();
            }
        });
        llkefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog asks whether to place the call. The popup closes as soon
                // as this dialog opens, whatever the user then chooses.
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage("确定拨打电话吗？");
                // The button labelled with the confirm text is registered as the negative button
                // and places the call. The cancel text sits on the positive button, which only
                // closes the dialog.
                builder.setNegativeButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL dials immediately, without the dialer screen, using
                                // the number stored under callphone in LSharePreference. It needs
                                // the CALL_PHONE permission.
                                startActivity(new Intent("android.intent.action.CALL",Uri.parse("tel:"
                                        + LSharePreference.getInstance(context)
                                        .getString("callphone").toString())));
                                dialog.dismiss();
                            }
                        });

                builder.setPositiveButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create();
                builder.create().show();
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Passes 1 and the form builder to the shared okHttpManage, then replaces its listener with
     * one that forwards only responses whose state is OK to IHttpRequest.responseSucceed. The type
     * value is handed back so that one receiver can tell several requests apart. Responses in any
     * other state reach no callback here. Because the manager is one static object, a request made
     * later from anywhere replaces this listener.
     */
    protected void httpPostRequset(final IHttpRequest IHttpRequest, String url, FormEncodingBuilder builder,
                                   final Class<?> mClass, SwipeRefreshLayout swipe, final int type){
        MyApplication.okHttpManage.setHttpRequestParams(1,url,builder,mClass,swipe,type);
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int type, String state, String response, Object mClass) {
                if (state.equals("OK")){
                    IHttpRequest.responseSucceed(type,response,mClass);
                }
            }
        });
    }

    /**
     * Same flow as httpPostRequset, but passes 0 and a null builder. The mClass bean type and the
     * swipe refresh view go to the manager along with the request. The listener writes a marker
     * through Log before forwarding a successful response.
     */
    protected void httpGetRequset(final IHttpRequest IHttpRequest, String url, Class<?> mClass,
                                  SwipeRefreshLayout swipe, final int type){
        MyApplication.okHttpManage.setHttpRequestParams(0,url,null,mClass,swipe,type);
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int type, String state, String response, Object mClass) {
                if (state.equals("OK")){
                    Log("111111111111111111");
                    IHttpRequest.responseSucceed(type,response,mClass);
                }
            }
        });
    }


    /**
     * 初始化Dialog相关信息
     */
    private void initDialog() {
        // Touches outside the dialog do not dismiss it, so it stays up until stopLoad or the back
        // key. Its content layout is replaced later by startLoad.
        dialog = new Dialog(context, R.style.dialog_load);
        dialog.setContentView(R.layout.dialog_load);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化透明顶栏
     */
    private void initTop() {
        // 4.4以上顶栏渐变色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and later the status bar is made translucent and SystemBarTintManager
            // paints the app_toolbar color behind it. Older versions keep the default bar.
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.app_toolbar);
        }
    }

    /**
     * Changes only the translucent-status bit and keeps every other window flag: on applies flags
     * |= bit, off applies flags &= ~bit. Editing winParams has no effect until it is passed back
     * through setAttributes.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    // 获取数据
    protected Call getHttpCall(String url, FormEncodingBuilder builder) {
        // Returns an unexecuted OkHttp Call that posts the form from builder to url appended to a
        // fixed base address. The caller must execute or enqueue the Call. builder must not be
        // null, since build() is called on it. A new OkHttpClient is created on every call.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("http://api.example/" + url)
                .post(builder.build()).build();
        Call call = okHttpClient.newCall(request);
        return call;
    }

    // 获取数据
    protected Call getHttpCall(String url) {
        // GET counterpart with no body. url is appended to the same base address.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("http://api.example/" + url)
                .build();
        Call call = okHttpClient.newCall(request);
        return call;
    }

    /**
     * Writes at error level under the tag LOG, and only while MyApplication.isLog is true.
     * Concatenating with an empty string turns a null argument into the text null instead of
     * throwing.
     */
    protected void Log(Object object) {
        if (MyApplication.isLog) {
            Log.e("LOG", object + "");
        }
    }

    /**
     * Same isLog gate, with a tag chosen by the caller.
     */
    protected void Log(String s, Object object) {
        if (MyApplication.isLog) {
            Log.e(s, object + "");
        }
    }

    /**
     * Creates a new ImageLoad bound to this activity on each call and lets it fill imageView from
     * url. The overload below also passes a target width and height.
     */
    protected void LoadImage(ImageView imageView, String url) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url);
    }

    protected void LoadImage(ImageView imageView, String url, int w, int h) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url, w, h);
    }

    /**
     * Expects a Toolbar with id toolbar in the current content view, so it must run after
     * setContentView, otherwise findViewById returns null. It sets the title, inflates menu_menu,
     * colors the bar with app_bar, and finishes the activity on navigation clicks.
     */
    protected void initBar(String string){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(string);
        toolbar.inflateMenu(R.menu.menu_menu);
        toolbar.setBackgroundColor(ContextCompat.getColor(context,R.color.app_bar));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One Toast shared by Toast and ToastComment. After the first creation, later messages only
     * swap in a freshly inflated view and show it again, so the center gravity and short duration
     * set at creation are kept.
     */
    private Toast toast = null;

    /**
     * Posts the text under code 999, so the toast is built and shown on the handler's thread.
     * Network callbacks on other threads can therefore call this.
     */
    protected void Toast(String string) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("info", string);
        message.setData(bundle);
        message.what = 999;
        toasthandler.sendMessage(message);
    }

    /**
     * Same as Toast, but with code 888, which inflates the toast layout instead of toast_layout.
     */
    protected void ToastComment(String string) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("info", string);
        message.setData(bundle);
        message.what = 888;
        toasthandler.sendMessage(message);
    }

    /**
     * Created without a Looper argument while the activity is being constructed, so it binds to
     * that thread's Looper, which is the main thread for activities. Both handled codes put the
     * text from the info key into tv_toast. Any code other than 999 or 888 is ignored.
     */
    private Handler toasthandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 999) {
                if (toast == null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.toast_layout,null);
                    TextView title = (TextView) view.findViewById(R.id.tv_toast);
                    title.setText(msg.getData().getString("info"));
                    toast = new Toast(context
                            .getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                } else {
                    View view = LayoutInflater.from(context).inflate(R.layout.toast_layout,null);
                    TextView title = (TextView) view.findViewById(R.id.tv_toast);
                    title.setText(msg.getData().getString("info"));
                    toast.setView(view);
                }
                toast.show();
            }
            if (msg.what == 888) {
                if (toast == null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.toast,null);
                    TextView title = (TextView) view.findViewById(R.id.tv_toast);
                    title.setText(msg.getData().getString("info"));
                    toast = new Toast(context
                            .getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                } else {
                    View view = LayoutInflater.from(context).inflate(R.layout.toast,null);
                    TextView title = (TextView) view.findViewById(R.id.tv_toast);
                    title.setText(msg.getData().getString("info"));
                    toast.setView(view);
                }
                toast.show();
            }
        }
    };

    /**
     * The three overloads share a base: color the status bar through StatusBarCompat2, set the
     * app_bar background and back icon, and finish on navigation clicks. This overload leaves the
     * title untouched.
     */
    protected void initToolBar(Toolbar toolbar) {
        StatusBarCompat2.setStatusBarColor(context);
        toolbar.setBackgroundColor(ContextCompat.getColor(context,R.color.app_bar));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Also sets the title, drawn in the app_text_bar color.
     */
    protected void initToolBar(Toolbar toolbar, String name) {
        StatusBarCompat2.setStatusBarColor(context);
        toolbar.setBackgroundColor(ContextCompat.getColor(context,R.color.app_bar));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setTitle(name);
        toolbar.setTitleTextColor(ContextCompat.getColor(context,R.color.app_text_bar));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Also makes imageView open the menu popup anchored below the tapped view. The popup only
     * exists once onCreate has run initViews.
     */
    protected void initToolBar(Toolbar toolbar, String name, ImageView imageView) {
        StatusBarCompat2.setStatusBarColor(context);
        toolbar.setBackgroundColor(ContextCompat.getColor(context,R.color.app_bar));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setTitle(name);
        toolbar.setTitleTextColor(ContextCompat.getColor(context,R.color.app_text_bar));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.showAsDropDown(v);
            }
        });
    }
    /**
     * The launch helpers build an explicit Intent for cls from context. The Bundle overloads copy
     * the extras of b onto it, and the ForResult overloads pass requestCode back to
     * onActivityResult.
     */
    protected void StartActivity(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }

    protected void StartActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(context, cls);
        startActivityForResult(intent, requestCode);
    }

    protected void StartActivityForResult(Class<?> cls, Bundle b, int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(b);
        startActivityForResult(intent, requestCode);
    }

    protected void StartActivity(Class<?> cls, Bundle b) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Stores resultCode and the extras of b as the result the calling activity receives once this
     * activity finishes.
     */
    protected void SetResult(int resultCode, Bundle b) {
        Intent intent = new Intent();
        intent.putExtras(b);
        setResult(resultCode, intent);
    }

    /**
     * 开启圆圈的Dialog
     *
     * @param num 对应动画样式
     */
    protected void startLoad(int num) {
        // Picks the layout from num: 1 gives dialog_load, 2 gives dialog_loadone, 3 gives
        // dialog_loadtwo, and any other value, such as 0 or 5, falls back to dialog_loadone.
        // Calling it while the dialog is already showing only swaps the layout and does not show
        // the dialog again.
        if (num == 1){
            dialog.setContentView(R.layout.dialog_load);
        }else if (num == 2){
            dialog.setContentView(R.layout.dialog_loadone);
        }else if (num == 3){
            dialog.setContentView(R.layout.dialog_loadtwo);
        }else {
            dialog.setContentView(R.layout.dialog_loadone);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing while the dialog is hidden, so repeated calls, or a call without a matching
     * startLoad, do no harm.
     */
    public void stopLoad() {
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }
}
