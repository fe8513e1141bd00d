/*
 * Holds the common plumbing for support-library fragments hosted by a BaseActivity: a loading
 * dialog, a dropdown menu popup, a custom toast, toolbar setup, activity launching, image loading,
 * logging and HTTP helpers. The calls depend on the lifecycle order. onAttach stores the host
 * activity and builds the dialog, and onActivityCreated builds the popup that initToolBar later
 * opens. Toast text is posted as a Message to a handler that creates one Toast lazily and reuses
 * it. HTTP helpers either return raw OkHttp calls on a fixed base address or pass parameters to
 * the application-wide okHttpManage and forward only OK responses.
 */
package com.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.MyApplication;
import com.activity.ActivityMainHome;
import com.base.http.IHttpRequest;
import com.base.http.OkHttpManage;
import com.common.ImageLoad;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.custom.CustomDialog;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import io.rong.imkit.RongIM;

import org.obvaren.zgzye.R;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment {


    /**
     * Host activity set in onAttach. Every helper that inflates views, builds intents or loads
     * images goes through it, so those helpers need the fragment attached. A host that is not a
     * BaseActivity throws ClassCastException at attach.
     */
    protected BaseActivity context;
    /**
     * Loading dialog built in onAttach and reused by startLoad and stopLoad.
     */
    private Dialog dialog;
    /**
     * Menu popup built in onActivityCreated and opened from the image passed to initToolBar.
     */
    private PopupWindow mPopupWindow;
    private ViewGroup viewGroup;
    /**
     * Shared Toast: null until the first message reaches the handler, then reused.
     */
    private Toast toast = null;

    /**
     * 进行Toast提示框显示消息的handler
     */
    private Handler toasthandler = new Handler() {

        // Executes on the looper of the thread that constructed the fragment, so Toast may be
        // called from a worker thread while the view work stays on that looper.
        @Override
        public void handleMessage(Message message) {
            // Messages whose what is not 999 pass through untouched.
            if (message.what == 999) {
                // On the first message the Toast is created, centered with a small offset, given a
                // vertical margin and a short duration; later messages keep these settings.
                if (toast == null) {
                    // 加载Toast布局
                    View toastRoot = LayoutInflater.from(context).inflate(
                            R.layout.toast_layout, null);
                    // 初始化布局控件
                    TextView title = (TextView) toastRoot
                            .findViewById(R.id.tv_toast);
                    // The text is read from the info key; an absent key yields null, which leaves
                    // the label empty.
                    title.setText(message.getData().getString("info"));
                    // 进行Toast样式的设置
                    toast = new Toast(context.getApplicationContext());
                    // 设置Toast显示位置
                    toast.setGravity(Gravity.CENTER, 10, 10);
                    // 设置边距
                    toast.setMargin(0f, 0.2f);
                    // 设置显示时长
                    toast.setDuration(Toast.LENGTH_SHORT);
                    // 加载自定义视图
                    toast.setView(toastRoot);
                } else {
                    // 加载Toast布局
                    View toastRoot = LayoutInflater.from(context).inflate(
                            R.layout.toast_layout, null);
                    // 初始化布局控件
                    TextView title = (TextView) toastRoot
                            .findViewById(R.id.tv_toast);
                    title.setText(message.getData().getString("info"));
                    // Each later message gets a newly inflated view with its own text, set onto
                    // the same Toast object.
                    toast.setView(toastRoot);
                }
                // 显示Toast
                toast.show();
            }
        };

    };

    /**
     * 初始化数据
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // Set before initDialog, which builds the dialog on this activity.
        this.context = (BaseActivity) activity;
        initDialog();

    }


    /**
     * 初始化加载框
     */
    private void initDialog() {
        // The dialog_load style is applied here, while the content layout is chosen on each
        // startLoad call.
        dialog = new Dialog(context, R.style.dialog_load);
        // Outside taps cannot close the loader; stopLoad or the back key ends it.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化PopupWindow

        initViews();
    }

    /**
     * Inflates popupwindow_home into a wrap-content popup and wires its message, home and service
     * rows. It runs in onActivityCreated, so the popup is null until then.
     */
    private void initViews() {

        View view = View.inflate(context, R.layout.popupwindow_home, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // setOutsideTouchable takes effect together with a background drawable, letting outside
        // touches close the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        //获取View
        LinearLayout llmessage = (LinearLayout) view.findViewById(R.id.ll_message);
        LinearLayout llhome = (LinearLayout) view.findViewById(R.id.ll_home);
        LinearLayout llkefu = (LinearLayout) view.findViewById(R.id.ll_kefu);

        llmessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows the RongIM conversation list, then hides the popup.
                RongIM.getInstance().startConversationList(context);
                mPopupWindow.dismiss();

            }
        });
        llhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ActivityMainHome through StartActivity and hides the popup.
                StartActivity(ActivityMainHome.class);
                mPopupWindow.dismiss();
            }
        });
        llkefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks before calling. 确定 starts the call and 取消 only closes the dialog.
                CustomDialog.Builder builder=new CustomDialog.Builder(context);
                builder.setMessage("确定拨打电话吗？")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL places the call directly and requires CALL_PHONE.
                                // The number is the callphone value from LSharePreference,
                                // prefixed with tel:, so 4001234567 becomes tel:4001234567.
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ LSharePreference.getInstance(context).getString("callphone").toString())));
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                builder.create().show();

                // The popup is hidden right after the dialog is shown, before the user answers.
                mPopupWindow.dismiss();
            }
        });


    }


    /**
     * 初始化toolbar
     * @param toolbar
     * @param title
     * @param leftImage :点击后弹出菜单的ImageView
     */
    protected void initToolBar(Toolbar toolbar, String title, ImageView leftImage){
        // The status bar color is set through StatusBarCompat2, and the toolbar background, title
        // and title color come from app resources.
        StatusBarCompat2.setStatusBarColor(context);
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.app_text_bar));
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops the popup below the tapped image; it relies on onActivityCreated having
                // created mPopupWindow before the first tap.
                mPopupWindow.showAsDropDown(v);
                boolean b = mPopupWindow.isShowing();

            }
        });
    }



    /**
     * 设置post请求的mCall
     *
     * @param urlConfig  url尾部
     * @param formEncoding 请求参数
     *
     * return Call
     */
    protected Call getHttpCall(String urlConfig,
                               FormEncodingBuilder formEncoding) {
        // A fresh OkHttpClient per call, so client settings are not shared between calls made
        // here.
        OkHttpClient okHttpClient = new OkHttpClient();
        // Joins the base address with urlConfig unchanged; adding the built form body turns the
        // request into a POST.
        Request mRequest = new Request.Builder().url("http://shop.example/" + urlConfig)
                .post(formEncoding.build()).build();
        Call mCall = okHttpClient.newCall(mRequest);
        // Nothing is sent yet; the returned Call must be executed or enqueued by the caller.
        return mCall;
    }
    /**
     * 设置get请求的mCall
     *
     * @param urlConfig  url尾部
     * @return Call
     */
    protected Call getHttpCall(String urlConfig) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // No body is attached, so the request defaults to GET.
        Request mRequest = new Request.Builder().url("http://shop.example/" + urlConfig)
                .build();
        Call mCall = okHttpClient.newCall(mRequest);
        return mCall;
    }
    /**
     * HTTP Post请求
     *
     * @param httpResponse "IHttpRequest"实现"responseSucceed"接口的activity
     * @param urlConfig    url尾部
     * @param formEncoding 请求参数
     * @param mClass       对应bean字节码文件
     * @param taskType     任务类型
     */
    protected void httpPostRequset(final IHttpRequest httpResponse, String urlConfig,
                                   FormEncodingBuilder formEncoding, Class<?> mClass,SwipeRefreshLayout swipe, int taskType) {
        // 新建一个请求对象
       MyApplication.okHttpManage.setHttpRequestParams(1, urlConfig, formEncoding,
                mClass,swipe, taskType);
        // Mode 1 marks a POST for the application-wide manager. The registered listener hands data
        // to httpResponse only for state OK and silently drops other states.
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int taskType, String state, String data, Object mClass) {
                if (state.equals("OK"))
                    httpResponse.responseSucceed(taskType, data, mClass);
            }
        });

    }

    /**
     * HTTP Get请求
     *
     * @param httpResponse "IHttpRequest"实现"responseSucceed"接口的activity
     * @param urlConfig    url尾部
     * @param mClass       对应bean字节码文件
     * @param taskType     任务类型
     */
    protected  void httpGetRequset(final IHttpRequest httpResponse,
                                String urlConfig, Class<?> mClass,SwipeRefreshLayout swipe,int taskType) {
        // 新建一个请求对象
        MyApplication.okHttpManage.setHttpRequestParams(0, urlConfig, null, mClass,swipe, taskType);
        // Mirrors the POST helper with mode 0 and a null form body.
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {

            @Override
            public void responseData(int taskType, String state, String data,
                                     Object mClass) {
                if (state.equals("OK"))
                    httpResponse.responseSucceed(taskType, data, mClass);
            }

        });
    }

    /**
     * 控制台显示日志
     *
     * @param object
     */
    protected void Log(Object object) {
        // Output appears only while MyApplication.isLog is true and is written at error level;
        // concatenating an empty string prints a null object as null.
        if (MyApplication.isLog) {
            Log.e("LOG", object + "");
        }
    }

    /**
     * 控制台显示日志
     *
     * @param object
     */
    protected void Log(String tag, Object object) {
        if (MyApplication.isLog) {
            // As above, but under the tag the caller supplies.
            Log.e(tag, object + "");
        }
    }
    /**
     * 加载菜单
     *
     * @param titleName
     */
    protected void initBar(String titleName) {
        // Fetches the toolbar from the host activity rather than from the fragment view, so the
        // activity layout needs R.id.toolbar.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(titleName);
        toolbar.inflateMenu(R.menu.menu_menu);
        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_bar));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping navigation finishes the host activity.
                getActivity().finish();
            }
        });
    }


    /**
     * 进行Toast提示框显示消息
     * @param string ：字符串传入
     */
    protected void Toast(String string) {



        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("info", string);
        message.setData(bundle);
        // 999 is the tag toasthandler checks; the text is carried in the data Bundle under info.
        message.what = 999;
        toasthandler.sendMessage(message);



    }


    /**
     * StartActivity
     *
     */
    protected void StartActivity(Class<?> classname) {
        Intent intent = new Intent(context, classname);
        // Started from the fragment, not from context, so the fragment remains the caller.
        startActivity(intent);
    }

    protected void StartActivityForResult(Class<?> classname, int requestData) {

        Intent intent = new Intent(context, classname);

        // The result returns to this fragment's onActivityResult; a support fragment rejects
        // request codes beyond 16 bits, that is, above 65535.
        startActivityForResult(intent, requestData);

    }
    protected void StartActivityForResult(Class<?> classname,
                                          Bundle bumdke, int requestData) {
        Intent intent = new Intent(context, classname);
        // The Bundle's extras are copied onto the intent before it starts.
        intent.putExtras(bumdke);
        startActivityForResult(intent, requestData);
    }

    protected void StartActivity(Class<?> classname,
                                 Bundle bumdke) {
        Intent intent = new Intent(context, classname);
        intent.putExtras(bumdke);
        startActivity(intent);
    }

    /**
     * StartActivityResult
     *
     * @param resultData
     * @param bunKey
     */
    protected void SetResult(int resultData, Bundle bunKey) {
        // * 操作完成 向上一级页面返回消息
        Intent backIn = new Intent();
        backIn.putExtras(bunKey);
        // Records the result on the host activity without finishing it; the previous screen sees
        // it only after the activity finishes.
        context.setResult(resultData, backIn);
    }
    /**
     * 加载图片(默认大小)
     *
     * @param imageView
     * @param imageUrL
     */
    protected void LoadImage(ImageView imageView, String imageUrL) {
        // Creates a new ImageLoad on the host activity for every image.
        ImageLoad load = new ImageLoad(context);
        load.displayImage(imageView, imageUrL);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param imageUrL
     * @param width
     * @param height
     */
    protected void LoadImage(ImageView imageView, String imageUrL, int width,
                             int height) {
        ImageLoad load = new ImageLoad(context);
        // Passes the requested width and height through to ImageLoad.
        load.displayImage(imageView, imageUrL, width, height);
    }

    /**
     * 启动动画
     *
     * @param Color 加载框样式
     */
    public void startLoad(int Color) {

        // Maps the style code to a layout: 1 gives dialog_load, 2 gives dialog_loadone, 3 gives
        // dialog_loadtwo, and any other value falls back to dialog_loadone, so 0 and 2 show the
        // same loader.
        if (Color==1) {
            dialog.setContentView(R.layout.dialog_load);
        } else if(Color==2){
            dialog.setContentView(R.layout.dialog_loadone);
        }else if(Color==3){
            dialog.setContentView(R.layout.dialog_loadtwo);
        }  else {
            dialog.setContentView(R.layout.dialog_loadone);
        }

        // The content is replaced on every call, but show runs only when the dialog is hidden, so
        // a second call just switches the layout.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    /**
     * 停止动画
     */
    public void stopLoad() {
        // No effect when the dialog is already hidden.
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }


}
