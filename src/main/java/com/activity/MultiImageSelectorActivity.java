/*
 * Lets the user pick images from the device's media store, or take one photo, and returns the
 * chosen file paths. onCreate reads the options, loads every image path newest first and shows
 * them in a grid whose first cell is the camera when show_camera is on. In single mode a tap
 * returns at once. In multi mode taps toggle entries in resultList, the commit button shows the
 * count, and pressing it returns the list. Thumbnails are decoded one at a time on a background
 * thread, cached by path in an LRU cache and posted back to the main thread.
 */
package com.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.devicecamera.CameraPicture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.obvaren.zgzye.R;

/**
 * 选择图片: 列出手机里的图片(MediaStore), 单选时点一张就返回, 多选时勾选后点完成;
 * 可以拍一张照片。返回 RESULT_OK, 图片路径在 "select_result" 里。
 * 参数: "show_camera" 是否显示拍照, "max_select_count" 最多几张, "select_count_mode" 0 单选 1 多选,
 * "default_list" 已选的图片
 */
public class MultiImageSelectorActivity extends BaseActivity {

    /**
     * Paths of the device's images, filled once in onCreate; grid positions map onto it minus one
     * when the camera cell is shown.
     */
    private List<String> mImages = new ArrayList<>();
    /**
     * Chosen paths in tap order, returned as "select_result"; in multi mode it starts with the
     * caller's default_list.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    private boolean mShowCamera;
    private int mMaxCount;
    /**
     * 0 is single choice, 1 is multiple.
     */
    private int mMode;
    private Button btnCommit;
    private ImageAdapter mAdapter;

    /**
     * One worker thread decodes thumbnails one after another; onDestroy shuts it down and drops
     * any decodes still queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Budget of 8 MiB counted in bytes by sizeOf; e.g. a 400 x 300 thumbnail at 4 bytes per pixel
     * costs 1600 x 300 = 480,000 bytes, so about 17 fit before the least recently used one is
     * evicted.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "选择图片");
        Intent intent = getIntent();
        // Defaults when the caller passes nothing: camera cell shown, up to 9 images, multiple
        // choice.
        mShowCamera = intent.getBooleanExtra("show_camera", true);
        mMaxCount = intent.getIntExtra("max_select_count", 9);
        mMode = intent.getIntExtra("select_count_mode", 1);
        ArrayList<String> defaultList = intent.getStringArrayListExtra("default_list");
        // A default list is ignored in single mode, so that mode returns exactly one path.
        if (mMode == 1 && defaultList != null) {
            resultList.addAll(defaultList);
        }
        btnCommit = (Button) findViewById(R.id.btn_commit);
        if (mMode == 1) {
            btnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
            // Sets the label and keeps the button disabled while nothing is chosen; e.g. two
            // preset images show "完成(2/9)".
            updateCommit();
        } else {
            btnCommit.setVisibility(View.GONE);
        }
        // The query runs before the adapter is built, so the grid is complete when first drawn;
        // the no-data text is checked only here.
        loadImages();
        if (mImages.size() == 0) {
            findViewById(R.id.tv_nodata).setVisibility(View.VISIBLE);
        }
        GridView grid = (GridView) findViewById(R.id.grid);
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mShowCamera && position == 0) {
                    takePhoto();
                } else {
                    // With the camera cell at position 0, grid position 5 maps to mImages index 4.
                    selectImage(mImages.get(mShowCamera ? position - 1 : position));
                }
            }
        });
    }

    /**
     * 手机里的图片, 新的在前
     */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        // Rows whose path is null or whose file no longer exists are skipped, so mImages can hold
        // fewer entries than the cursor.
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null && new File(path).exists()) {
                mImages.add(path);
            }
        }
        cursor.close();
    }

    private void selectImage(String path) {
        if (mMode == 0) {
            resultList.add(path);
            finishWithResult();
            return;
        }
        // Tapping a chosen image unselects it even at the limit; only adding a new image is
        // refused once mMaxCount is reached.
        if (resultList.contains(path)) {
            resultList.remove(path);
        } else if (resultList.size() >= mMaxCount) {
            Toast("最多只能选择" + mMaxCount + "张图片");
            return;
        } else {
            resultList.add(path);
        }
        updateCommit();
        // Redraws the grid so the checkboxes follow resultList.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 拍照: 相机拍到的照片存成文件, 连同已选的图片一起返回
     */
    private void takePhoto() {
        // In multi mode the photo counts toward the limit; in single mode resultList is still
        // empty here, so no check is needed.
        if (mMode == 1 && resultList.size() >= mMaxCount) {
            Toast("最多只能选择" + mMaxCount + "张图片");
            return;
        }
        // A null picture means nothing was taken, and the screen stays open.
        Bitmap picture = CameraPicture.takePicture();
        if (picture == null) {
            Toast("相机没有拍到照片");
            return;
        }
        // Uses the external cache dir when there is one and the internal cache otherwise; the
        // millisecond timestamp gives each photo its own name.
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90; if writing fails, the path is not added and nothing is returned.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Toast("照片保存失败");
            return;
        }
        // The photo is added after any images already ticked and the screen closes at once, so
        // both modes return with the new photo included.
        resultList.add(file.getAbsolutePath());
        finishWithResult();
    }

    private void updateCommit() {
        btnCommit.setText("完成(" + resultList.size() + "/" + mMaxCount + ")");
        btnCommit.setEnabled(resultList.size() > 0);
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops decodes still waiting in the queue once the screen has closed.
        executor.shutdownNow();
    }

    /**
     * 在子线程按格子大小解码缩略图
     */
    private void showThumbnail(final ImageView imageView, final String path) {
        // The tag records which path this view, possibly recycled, now wants; the background
        // result is applied only if the tag still matches.
        imageView.setTag(R.id.scrmember_image_path, path);
        Bitmap bitmap = cache.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // A placeholder is shown while decoding so a recycled cell does not keep showing its
        // previous image.
        imageView.setImageResource(R.drawable.ph_image);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass only reads the dimensions and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int sample = 1;
                // Doubles the sample while both sides would stay at least 200; e.g. 1600 x 1200
                // goes to 2 (800 x 600), then 4 (400 x 300), and stops before 8 because 1200 / 8 =
                // 150, giving a 400 x 300 thumbnail.
                while (options.outWidth / (sample * 2) >= 200 && options.outHeight / (sample * 2) >= 200) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                final Bitmap thumb = BitmapFactory.decodeFile(path, options);
                // An unreadable file leaves the placeholder in place and is not cached.
                if (thumb == null) {
                    return;
                }
                cache.put(path, thumb);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been reused for another path while decoding; comparing
                        // with the tag keeps the wrong image from showing.
                        if (path.equals(imageView.getTag(R.id.scrmember_image_path))) {
                            imageView.setImageBitmap(thumb);
                        }
                    }
                });
            }
        });
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra leading cell for the camera when it is shown.
            return mShowCamera ? mImages.size() + 1 : mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_multi_image, parent, false);
            }
            ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            CheckBox cbCheck = (CheckBox) convertView.findViewById(R.id.cb_check);
            TextView tvCamera = (TextView) convertView.findViewById(R.id.tv_camera);
            if (mShowCamera && position == 0) {
                // The camera cell clears the path tag, so a late decode for the image this view
                // showed before is not applied here.
                ivImage.setTag(R.id.scrmember_image_path, null);
                ivImage.setVisibility(View.GONE);
                cbCheck.setVisibility(View.GONE);
                tvCamera.setVisibility(View.VISIBLE);
            } else {
                String path = mImages.get(mShowCamera ? position - 1 : position);
                ivImage.setVisibility(View.VISIBLE);
                tvCamera.setVisibility(View.GONE);
                cbCheck.setVisibility(mMode == 1 ? View.VISIBLE : View.GONE);
                // The checkbox state is set from resultList on every bind, since a recycled view
                // keeps its old state.
                cbCheck.setChecked(resultList.contains(path));
                showThumbnail(ivImage, path);
            }
            return convertView;
        }
    }
}
