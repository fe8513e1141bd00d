package com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.GetImgUrlBase64;
import com.common.UserUntil;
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
import org.obvaren.zgzye.databinding.ActivityCompanyPhotoBinding;
import org.obvaren.zgzye.databinding.ActivityCompanyPhotoPerviewBinding;

/**
 * 商铺相册("id" 企业id): 三列照片, 点击全屏翻看。店主本人(融云id "c_"+企业id)可以上传照片,
 * 点"管理"后勾选(或全选)照片删除。
 */
public class ActivityCompanyPhoto extends BaseActivity {
    private static final int REQUEST_IMAGE = 1;
    private ActivityCompanyPhotoBinding binding;
    private String companyId = "";
    private int page = 1;
    /**
     * True while loading more, so the next page is appended. False replaces the photos with page
     * 1.
     */
    private boolean flag = false;
    /**
     * True in manage mode: checkboxes are shown and a tap does not open the preview.
     */
    private boolean manage = false;
    private List<Photo> list = new ArrayList<>();
    /**
     * The last page parsed on the network thread. Only the handler copies it into list.
     */
    private List<Photo> loaded = new ArrayList<>();
    private PhotoAdapter adapter;
    /**
     * The picker result, kept for the thread that decodes it.
     */
    private Intent mSelectPathdata;

    /**
     * 1 a loaded page (page 1 replaces the photos), 2 pictures decoded (upload them), 3 only stops
     * the spinners, 4 the album changed (reload page 1).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
                if (!flag) {
                    list.clear();
                }
                list.addAll(loaded);
                // A page of 20 or more may have a next one. Fewer means the end, e.g. 20 back
                // turns load more on, 13 turns it off.
                binding.refresh.setLoadMore(loaded.size() >= 20);
                if (list.size() == 0) {
                    Toast("暂无照片");
                }
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                upload();
            } else if (msg.what == 3) {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            } else if (msg.what == 4) {
                // Select-all is unchecked because the reloaded photos all start unchecked.
                binding.cbCheckBox.setChecked(false);
                flag = false;
                page = 1;
                requestData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_company_photo);
        initToolBar(binding.toolbar);
        if (getIntent().getExtras() != null) {
            companyId = getIntent().getExtras().getString("id");
        }
        // Only the shop's owner manages the album.
        if (!UserUntil.getRid(context).equals("c_" + companyId)) {
            binding.toButton.setVisibility(View.GONE);
            binding.ivAddImg.setVisibility(View.GONE);
        }
        adapter = new PhotoAdapter(list);
        // Three photos per row.
        binding.rvPhoto.setLayoutManager(new GridLayoutManager(context, 3));
        binding.rvPhoto.setAdapter(adapter);
        initClick();
        startLoad(4);
        requestData();
    }

    private void initClick() {
        // Load more stays off until the first page shows whether there is more.
        binding.refresh.setLoadMore(false);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                flag = false;
                page = 1;
                requestData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // flag tells the handler to append this page instead of replacing the list.
                flag = true;
                page++;
                requestData();
            }
        });
        binding.toButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                manage = isChecked;
                binding.llLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (!isChecked) {
                    // Leaving manage mode clears every check, so none carry over to the next time.
                    binding.cbCheckBox.setChecked(false);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).checked = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        binding.cbCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    // Every photo follows the select-all box, so unchecking it clears them all.
                    list.get(i).checked = binding.cbCheckBox.isChecked();
                }
                adapter.notifyDataSetChanged();
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        binding.ivAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                // Up to 9 pictures per upload, with the camera offered.
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In manage mode a tap does nothing here; the photo's checkbox handles the
                // selection.
                if (!manage) {
                    showPreview(position);
                }
            }
        });
    }

    /**
     * 相册: apps/company/album?id=&page= , list.album [{id, img}]
     */
    private void requestData() {
        Call call = getHttpCall("apps/company/album?id=" + companyId + "&page=" + page);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
                // Message 3 finishes the pull so the refresh does not stay open.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code").equals("40000")) {
                        List<Photo> photos = new ArrayList<>();
                        JSONArray array = object.getJSONObject("list").optJSONArray("album");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            Photo photo = new Photo();
                            photo.id = array.getJSONObject(i).getString("id");
                            photo.img = array.getJSONObject(i).getString("img");
                            photos.add(photo);
                        }
                        // Handed to the main thread through loaded. list is only changed in the
                        // handler.
                        loaded = photos;
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast(object.optString("hint"));
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPathdata = data;
            // Decoding runs off the main thread. The upload only starts if getImageWay returns
            // something.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (GetImgUrlBase64.getImageWay(mSelectPathdata) != null) {
                        handler.sendEmptyMessage(2);
                    }
                }
            }).start();
        }
    }

    /**
     * apps/general/uploadImage (img_stream, suffix), then the addresses (list.imgUrl) go into the
     * album with apps/company/albumAdd (token, id, img 逗号分隔)
     */
    private void upload() {
        startLoad(2);
        // upload reads the decoded pictures back from GetImgUrlBase64's static getters.
        String suffix = GetImgUrlBase64.getSuffix();
        // A suffix longer than 4 characters loses its last one, e.g. 5 characters become 4.
        // Shorter ones are sent as they are.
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
                // No stopLoad on success here, because change() stops the spinner after albumAdd.
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code").equals("40000")) {
                        // All uploaded addresses go into one albumAdd call, joined with commas,
                        // e.g. a and b give "a,b".
                        JSONArray array = object.optJSONObject("list").optJSONArray("imgUrl");
                        StringBuilder img = new StringBuilder();
                        for (int i = 0; i < array.length(); i++) {
                            if (i > 0) {
                                img.append(",");
                            }
                            img.append(array.getString(i));
                        }
                        FormEncodingBuilder add = new FormEncodingBuilder();
                        add.add("token", UserUntil.getToken(context));
                        add.add("id", companyId);
                        add.add("img", img.toString());
                        change("apps/company/albumAdd", add);
                    } else {
                        stopLoad();
                        Toast(object.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * apps/company/albumDel (token, id, ids 逗号分隔) for the checked photos
     */
    private void delete() {
        // The ids of the checked photos are joined with commas. If none are checked there is a
        // toast and no request.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).checked) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(list.get(i).id);
            }
        }
        if (ids.length() == 0) {
            Toast("请选择要删除的照片");
            return;
        }
        startLoad(2);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", companyId);
        builder.add("ids", ids.toString());
        change("apps/company/albumDel", builder);
    }

    /**
     * Sends an album change; on success the album is loaded again.
     */
    private void change(String url, FormEncodingBuilder builder) {
        Call call = getHttpCall(url, builder);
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
                    // The hint is shown on success and on failure.
                    Toast(object.optString("hint"));
                    if (object.optString("code").equals("40000")) {
                        // Message 4 reloads page 1 and unchecks select-all.
                        handler.sendEmptyMessage(4);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Full screen pages of the album, starting at position, with "n/N" under them.
     */
    private void showPreview(int position) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final ActivityCompanyPhotoPerviewBinding perview = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_company_photo_perview, null, false);
        dialog.setContentView(perview.getRoot());
        perview.titleHead.setText("商铺相册");
        perview.toolbar.setNavigationIcon(R.mipmap.ic_back);
        perview.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        perview.imagePreview.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The pager covers every photo loaded so far, not just the current page.
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                LoadImage(imageView, list.get(position).img);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        perview.imagePreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position starts at 0 and is shown from 1, e.g. position 0 of 12 gives "1/12".
                perview.tvImgPostion.setText((position + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        perview.imagePreview.setCurrentItem(position);
        // Set directly because onPageSelected does not fire when the starting page is already
        // current, as with position 0.
        perview.tvImgPostion.setText((position + 1) + "/" + list.size());
        dialog.show();
    }

    /**
     * checked is only used in manage mode and is read by delete().
     */
    static class Photo {
        String id;
        String img;
        boolean checked;
    }

    class PhotoAdapter extends BaseQuickAdapter<Photo> {

        PhotoAdapter(List<Photo> data) {
            super(R.layout.item_company_photo, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Photo item) {
            LoadImage((ImageView) helper.getView(R.id.iv_photo), item.img);
            CheckBox checkBox = helper.getView(R.id.cb_photo);
            // The listener is cleared first so that setChecked on a recycled view doesn't write
            // into the Photo it showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.checked);
            checkBox.setVisibility(manage ? View.VISIBLE : View.GONE);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The check is kept on the Photo, so it survives view recycling.
                    item.checked = isChecked;
                }
            });
        }
    }
}
