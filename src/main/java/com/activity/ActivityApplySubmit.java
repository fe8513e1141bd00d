/*
 * Collects a refund request for one order: the order id comes from the launching intent, the user
 * types a reason, may attach photos and may pick a refund type from a bottom wheel dialog. Picked
 * photos come back through onActivityResult, are decoded to bitmaps on a worker thread and handed
 * to the main-thread handler, which shows them and rebuilds the comma-joined Base64 string.
 * Submitting posts the id, login token and reason, and a success reply closes the screen and, when
 * the intent carried no "type" extra, first broadcasts a refresh.
 */
package com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.adapter.ListViewImageViewAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.Bimp;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.common.broadcast.BroadcastManager;
import com.friendcicle.utils.InputMethodUtils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.view.wheelview.WheelView;
import com.view.wheelview.adapter.ArrayWheelAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityApplySubmitBinding;

/**
 * Implements IHttpRequest so that httpPostRequset can report the server reply back through
 * responseSucceed.
 */
public class ActivityApplySubmit extends BaseActivity implements IHttpRequest {
    private ActivityApplySubmitBinding binding = null;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Bitmaps of the chosen photos; a worker thread replaces it with a new list, and the handler
     * reads it once message 2 arrives.
     */
    private List<Bitmap> list = new ArrayList<>();
    private ListViewImageViewAdapter adapter;
    /**
     * Base64 text of every bitmap in list, joined by commas and rebuilt in full by initgetData.
     */
    private String PHOTOLIST = "";
    /**
     * Extensions of the chosen files: ".jpg" for a single file, or each ".ext," appended in order
     * when there are several.
     */
    private String suffix = "";
    /**
     * File paths returned by the selector or the preview screen; passed back as default_list so
     * earlier picks stay ticked.
     */
    private ArrayList<String> mSelectPath;
    private String[] photourl;
    private Dialog dialog;
    private WheelView wheelView;
    private View view;

    private TextView tv_ok;
    private TextView tv_cancel;
    /**
     * Labels shown in the wheel; the wheel's current index selects the text copied into tvType.
     */
    private String[] data = {"仅退货", "退货退款"};
    private String id = "";
    /**
     * True when the launching intent has no "type" extra; only then does a successful submit send
     * the refresh broadcast.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_submit);
        initToolBar(binding.toolbar, "申请退款", binding.img);
        id = getIntent().getStringExtra("id");

        if (getIntent().hasExtra("type")) {
            flag = false;
        } else {
            flag = true;
        }
        // initDiaog must run before initClick, because it assigns tv_ok, tv_cancel and dialog,
        // which initClick dereferences when attaching listeners.
        initDiaog();
        initClick();
    }

    private void initClick() {
        binding.scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // peekDecorView returns null until the window's decor view exists, so the keyboard
                // is shown only in that case; otherwise touching the scroll area hides it and
                // moves focus off the text field.
                View view = getWindow().peekDecorView();
                if (view == null) {
                    InputMethodUtils.showInputMethod(binding.et);
                } else {
                    clearFouse();
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
                return false;
            }
        });
        binding.imgAddDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFouse();
                // 图片选择
                int selectedMode = 1;
                // The selector is told to allow at most three images; the chosen paths come back
                // in onActivityResult under REQUEST_IMAGE.
                int maxNum = 3;
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                // 是否显示拍摄图片
                intent.putExtra("show_camera", true);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", maxNum);
                // 选择模式
                intent.putExtra("select_count_mode", selectedMode);
                // 默认选择
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra("default_list", mSelectPath);
                }
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });

        binding.horizontialListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Opens the preview at the tapped position with the current paths; its result is
                // handled by the resultCode == 1 branch of onActivityResult.
                Intent intent = new Intent(context, ActivityImagePerview.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("arraylist",
                        mSelectPath);
                bundle.putString("type", "1");
                bundle.putInt("index", position);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });

        binding.horizontialListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View view = getWindow().peekDecorView();
                if (view != null) {
                    clearFouse();
                }
                return false;
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the label at the wheel's current index, 0 or 1, into the type field.
                binding.tvType.setText(data[wheelView.getCurrentItem()]);
                dialog.dismiss();
            }
        });
        binding.relType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });
        binding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // Shows the running length against 200, e.g. 37 characters give "(37/200)".
                binding.wordsnumber.setText("(" + count + "/200)");
            }
        });
        binding.relSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason blocks the request and shows a prompt instead.
                if (binding.et.getText().length() > 0) {
                    submit();
                } else {
                    Toast("请输入退款原因");
                }
            }
        });
    }

    private void initDiaog() {
        view = View.inflate(this, R.layout.dialog_select_reason, null);
        wheelView = (WheelView) view.findViewById(R.id.wheelview);
        initWheelView();
    }

    private void initWheelView() {

        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, data));

        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        // Content height is a third of the screen, e.g. a 1920 px tall screen gives 640.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUntil.getScreenHeight(this) / 3));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.Dialog_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsetting the window by the full display height places the dialog as low as it can go,
        // with x of 0 keeping it horizontally in place.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the selector counts; a cancelled pick keeps the previous
        // paths and bitmaps.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            mSelectPath = data
                    .getStringArrayListExtra("select_result");

            // Decoding files is slow, so it runs on a worker thread; views are touched only later
            // from the handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log(mSelectPath.toString());

                    photourl = new String[mSelectPath.size()];
                    for (int i = 0; i < mSelectPath.size(); i++) {

                        String str1 = mSelectPath.get(i);
                        // Takes the text after the last dot as the extension, e.g.
                        // "/sd/img.01.png" splits into three parts and yields "png"; a path with
                        // no dot yields the whole path.
                        String[] a = str1.split("\\.");
                        photourl[i] = a[a.length - 1];
                    }

                    for (int j = 0; j < photourl.length; j++) {
                        // With one file suffix is replaced by ".ext"; with several, each ".ext,"
                        // is appended, so "a.jpg" and "b.png" added to an empty suffix give
                        // ".jpg,.png,".
                        if (photourl.length == 1) {
                            suffix = "." + photourl[0];
                        } else {
                            suffix += "."+photourl[j] + ",";
                        }
                    }

                    list = new ArrayList<>();
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        Bimp bmp = new Bimp();
                        try {
                            Bitmap b = bmp
                                    .revitionImageSize(mSelectPath.get(i));
                            list.add(b);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Nothing is posted when no bitmap decoded, so the strip keeps showing the
                    // previous images.
                    if (list.size() > 0) {
                        handler.sendEmptyMessage(2);
                    }
                }
            }).start();
        }

        // Tests resultCode rather than requestCode; the preview screen returns 1 with the
        // remaining paths under "list".
        if (resultCode == 1) {
            mSelectPath = data
                    .getStringArrayListExtra("list");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    list = new ArrayList<>();
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        Bimp bmp = new Bimp();
                        try {
                            Bitmap b = bmp
                                    .revitionImageSize(mSelectPath.get(i));
                            list.add(b);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (list.size() > 0) {
                        handler.sendEmptyMessage(2);
                    }
                }
            }).start();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on that
     * thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 2 is the only one handled; it is sent after a background decode produced at
            // least one bitmap.
            if (msg.what == 2) {
                // 显示已选择的图片
                adapter = new ListViewImageViewAdapter(context, list);
                binding.horizontialListview.setAdapter(adapter);
                // The add button hides once nine or more bitmaps are shown and reappears below
                // that.
                if(list.size()>=9){
                    binding.imgAddDetail.setVisibility(View.GONE);
                }else {
                    binding.imgAddDetail.setVisibility(View.VISIBLE);
                }
                // Keeps PHOTOLIST in step with the bitmaps just displayed.
                initgetData();
            }
        }
    };

    /**
     * 将图片列表转换成以逗号分隔的Base64字符串
     *
     */
    private void initgetData() {
        PHOTOLIST = "";
        for (int i = 0; i < list.size(); i++) {
            // A comma goes before every entry except the first, so two bitmaps encoded as A and B
            // give "A,B".
            if (!PHOTOLIST.equals("")) {
                PHOTOLIST += ",";
            }
            PHOTOLIST += bitmaptoString(list.get(i));
        }
    }

    /*
     *
     * 将Bitmap转换成字符串
     *
     */
    public String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; Base64.DEFAULT also wraps the encoded text with
        // line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * 清除焦点
     */
    private void clearFouse() {
        // The keyboard is hidden only when the decor view exists.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodUtils.hideInputMethod(binding.et);
        }
        // Making relEdit focusable in touch mode and requesting focus pulls focus away from the
        // text field.
        binding.relEdit.setFocusable(true);
        binding.relEdit.setFocusableInTouchMode(true);
        binding.relEdit.requestFocus();
    }

    private void submit() {
        String url = "apps/order/refundApply";
        FormEncodingBuilder body = new FormEncodingBuilder();
        body.add("id", id);
        body.add("token", UserUntil.getToken(context));
        body.add("reason", binding.et.getText().toString());
        // The form carries id, token and reason; the reply arrives in responseSucceed.
        httpPostRequset(this, url, body, null, null, 0);

    }
    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject result = new JSONObject(s);
            // The server's hint is shown whatever the code turns out to be.
            Toast(result.getString("hint"));
            // "40000" marks success: the screen then closes, after broadcasting FRAGMENT_REFRESH
            // with flag "true" if flag is set.
            if (result.getString("code").equals("40000")) {
                if(flag){
                    Intent intent = new Intent();
                    intent.putExtra("flag", "true");
                    BroadcastManager.getInstance(context)
                            .sendBroadcast("FRAGMENT_REFRESH", intent);
                }
                finish();
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing hint or code, is printed here and the screen stays
            // open.
            e.printStackTrace();
        }
    }
}
