/*
 * Publishes a circle post: a category, text with emoji, and up to nine pictures, or a card for a
 * shared item. Categories load once on start into the parallel cids and titles lists. Pictures go
 * from the picker to a worker thread, where GetImgUrlBase64 decodes them, then through handler
 * message 2 to upload and through message 3 to the shown list. publish then sends all picture
 * addresses comma-joined. Network callbacks run on OkHttp threads and reach views only through the
 * handler.
 */
package com.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.ListViewImageViewsAdapter;
import com.base.BaseActivity;
import com.common.CommonUntil;
import com.common.GetImgUrlBase64;
import com.common.UserUntil;
import com.custom.HorizontialListView;
import com.custom.emoji.ChooseEmoticonView;
import com.fragment.Fragment4;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 发布行业圈动态: 选圈子、写文字(可加表情)、加最多9张图片。
 * 从商品或资讯详情分享进来时带 "share_model"、"data_id"、"content" 和图片 "list",
 * 显示为分享卡片, 不再加图片。
 */
public class ActivityFriendCiclePublish extends BaseActivity {
    /**
     * Request code that onActivityResult matches against the picker's result.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Caps both the picker's selection count and the addresses kept after upload.
     */
    private static final int MAX_IMAGES = 9;
    private EditText content;
    private TextView category;
    private HorizontialListView imageList;
    private ChooseEmoticonView emoticonView;
    /**
     * "" for a plain post; set from the extras for a shared item and sent as is with publish.
     */
    private String shareModel = "";
    private String dataId = "";
    /**
     * Picture addresses: taken from the share extras, or appended from upload responses; publish
     * sends them all.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * cids and titles are filled together, so index i of one names the same category in the other.
     */
    private List<String> cids = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * "" until the user picks a category or message 1 defaults to the first; publish refuses "".
     */
    private String cid = "";
    /**
     * Kept in a field so the decoding thread can read the picker's result.
     */
    private Intent mSelectPathdata;

    /**
     * 1 categories loaded, 2 pictures decoded (upload them), 3 pictures uploaded, 4 published.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Defaults only when nothing is chosen yet, so an earlier pick is kept.
                if (cid.equals("") && cids.size() > 0) {
                    cid = cids.get(0);
                    category.setText(titles.get(0));
                }
            } else if (msg.what == 2) {
                upload();
            } else if (msg.what == 3) {
                // Each upload replaces the adapter with a new one over images.
                imageList.setAdapter(new ListViewImageViewsAdapter(context, images));
            } else if (msg.what == 4) {
                // 行业圈 reloads the page it shows, so the new post is listed at once
                if (Fragment4.fragment4 != null) {
                    // Guarded because the static fragment reference is null when that screen has
                    // not been created.
                    Fragment4.fragment4.fragmentlist.get(Fragment4.fragment4.binding.viewpager.getCurrentItem()).setUserVisibleHint(true);
                }
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_cicle_publish);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "发布动态");
        content = (EditText) findViewById(R.id.et_publish_content);
        category = (TextView) findViewById(R.id.tv_publish_category);
        imageList = (HorizontialListView) findViewById(R.id.hl_publish_images);
        emoticonView = (ChooseEmoticonView) findViewById(R.id.emoticon_publish);
        initBundle();
        initClick();
        requestCategory();
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        // Without extras or a share model, the screen stays a plain post with its defaults.
        if (bundle == null || bundle.getString("share_model") == null) {
            return;
        }
        shareModel = bundle.getString("share_model");
        dataId = bundle.getString("data_id");
        if (bundle.getStringArrayList("list") != null) {
            // The shared item's pictures replace the empty list and are sent as the post's images.
            images = bundle.getStringArrayList("list");
        }
        // The card shows and the picture row hides, so no pictures can be added to a share.
        findViewById(R.id.ll_publish_share).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_publish_images).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_publish_share)).setText(bundle.getString("content"));
        // The shared item's title is the post's text unless the user writes another.
        content.setText(bundle.getString("content"));
        if (images.size() > 0) {
            LoadImage((ImageView) findViewById(R.id.iv_publish_share), images.get(0));
        }
    }

    private void initClick() {
        findViewById(R.id.tv_publish_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before categories load there is nothing to choose, so the tap is ignored.
                if (titles.size() == 0) {
                    return;
                }
                new AlertDialog.Builder(context)
                        .setTitle("选择圈子")
                        .setItems(titles.toArray(new String[titles.size()]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes both lists, keeping id and title in step.
                                cid = cids.get(which);
                                category.setText(titles.get(which));
                            }
                        }).show();
            }
        });
        findViewById(R.id.iv_publish_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 7 pictures the picker may return 2 more; at 9 it does not open.
                if (images.size() >= MAX_IMAGES) {
                    Toast("最多添加9张图片");
                    return;
                }
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", MAX_IMAGES - images.size());
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });
        emoticonView.initView(new ChooseEmoticonView.IEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                inputEmoji(content, key);
            }
        });
        findViewById(R.id.tv_publish_emoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emoticonView.getVisibility() == View.VISIBLE) {
                    emoticonView.setVisibility(View.GONE);
                } else {
                    // CommonUntil.isKeyboard is called with the text box before the panel shows; a
                    // second tap hides it.
                    CommonUntil.isKeyboard(context, content);
                    emoticonView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Puts the chosen emoji at the cursor, or for "/DEL" removes the character (an emoji is one
     * character of two chars) before the cursor.
     */
    static void inputEmoji(EditText editText, String key) {
        Editable editable = editText.getText();
        // Selection offsets are -1 when there is none, so they are clamped to 0; min and max below
        // handle a selection made backwards.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (key.equals("/DEL")) {
            if (start != end) {
                // A selection is deleted whole.
                editable.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                // Steps back one code point, so an emoji of two chars goes at once: with the
                // cursor at 5 after an emoji at chars 3 and 4, chars 3 to 5 are deleted.
                editable.delete(Character.offsetByCodePoints(editable, start, -1), start);
            }
        } else {
            // Replaces any selection; with none, inserts at the cursor.
            editable.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPathdata = data;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Decoding runs off the main thread; message 2 is sent only after getImageWay
                    // returns non-null, and only then does upload read GetImgUrlBase64's suffix
                    // and Base64.
                    if (GetImgUrlBase64.getImageWay(mSelectPathdata) != null) {
                        handler.sendEmptyMessage(2);
                    }
                }
            }).start();
        }
    }

    /**
     * 圈子分类: apps/circle/category , list [{id, title}]
     */
    private void requestCategory() {
        Call call = getHttpCall("apps/circle/category");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("code") == 40000) {
                        JSONArray array = object.getJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            // Both lists gain one entry per item in the same step, keeping indexes
                            // aligned; this runs once, from onCreate, so nothing is added twice.
                            cids.add(array.getJSONObject(i).getString("id"));
                            titles.add(array.getJSONObject(i).getString("title"));
                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast(object.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * apps/general/uploadImage (img_stream, suffix); the addresses (list.imgUrl) are added to the
     * post's pictures.
     */
    private void upload() {
        startLoad(2);
        String suffix = GetImgUrlBase64.getSuffix();
        // A suffix longer than four characters loses its last character; one of four or fewer is
        // sent as is.
        if (suffix.length() > 4) {
            suffix = suffix.substring(0, suffix.length() - 1);
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("img_stream", GetImgUrlBase64.getBase64());
        builder.add("suffix", suffix);
        Call call = getHttpCall("apps/general/uploadImage", builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code").equals("40000")) {
                        JSONArray array = object.optJSONObject("list").optJSONArray("imgUrl");
                        // Stops at nine in total: with 8 pictures and 3 returned addresses, only
                        // the first is kept.
                        for (int i = 0; i < array.length() && images.size() < MAX_IMAGES; i++) {
                            images.add(array.getString(i));
                        }
                        handler.sendEmptyMessage(3);
                    } else {
                        Toast(object.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发布: apps/circle/publish (token, cid, content, image 逗号分隔, share_model, data_id)
     */
    private void publish() {
        String text = content.getText().toString().trim();
        // The category is checked first; empty text is then allowed when there are pictures or a
        // share.
        if (cid.equals("")) {
            Toast("请选择圈子");
            return;
        }
        if (text.equals("") && images.size() == 0 && shareModel.equals("")) {
            Toast("请输入内容");
            return;
        }
        StringBuilder image = new StringBuilder();
        // Joined with commas: ["a","b"] gives "a,b", no pictures gives "".
        for (int i = 0; i < images.size(); i++) {
            if (i > 0) {
                image.append(",");
            }
            image.append(images.get(i));
        }
        startLoad(2);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("cid", cid);
        builder.add("content", text);
        builder.add("image", image.toString());
        builder.add("share_model", shareModel);
        // data_id is null when the share extras lack it, so "" is sent instead.
        builder.add("data_id", dataId == null ? "" : dataId);
        Call call = getHttpCall("apps/circle/publish", builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    Toast(object.optString("hint"));
                    // optString turns a numeric 40000 into "40000", so this check matches either
                    // form; message 4 reloads the circle page and closes this screen.
                    if (object.optString("code").equals("40000")) {
                        handler.sendEmptyMessage(4);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
