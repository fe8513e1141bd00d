/*
 * Shows a full-screen pager over the image paths passed in the "arraylist" extra, decoding each
 * one into a bitmap up front. The "type" extra picks the mode: "2" only views and hides the delete
 * button, while any other value returns the remaining paths to the caller. AllList and bimaplist
 * are kept parallel by index, and pid tracks the current page so delete knows which entry to drop.
 * The pager adapter is attached only from the handler, after decoding finishes.
 */
package com.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.base.BaseActivity;
import com.common.Bimp;
import com.common.StatusBarCompat2;
import com.custom.photoView.PhotoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 图片的预览
 */
public class ActivityImagePerview extends BaseActivity {
    private ViewPager imagePreview;
    private TextView tvImgPostion;
    private Button btnOver;
    private ImageView btnDel;
    /**
     * Image paths; index i matches bimaplist index i and pager page i.
     */
    private ArrayList<String> AllList = new ArrayList<String>();
    private MyVpAdapter adapter;
    private Intent intent;
    /**
     * Decoded bitmaps, one per path, which may be null where decoding failed.
     */
    private List<Bitmap> bimaplist = new ArrayList<Bitmap>();
    private boolean isHide = false;
    private String TYPE;//1 是paizhao ,2是预览
    /**
     * Zero-based index of the current page, updated by onPageSelected; starts at 0.
     */
    private int pid;
    private String curPicUrl;
    private final Bimp bmp = new Bimp();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        bimaplist.clear();
        initBar();
        initClick();
    }


    private void initBar() {
        StatusBarCompat2.setStatusBarColor(context);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        imagePreview = (ViewPager) findViewById(R.id.image_preview);
        tvImgPostion = (TextView) findViewById(R.id.tv_imgPostion);
        btnOver = (Button) findViewById(R.id.btn_over);
        btnDel = (ImageView) findViewById(R.id.btn_del);
        toolbar.setBackgroundColor(getResources().getColor(R.color.app_bar));
        toolbar.setNavigationIcon(R.mipmap.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode "2" simply closes; otherwise the current paths are returned under "list"
                // with result code 1, the same as the Done button.
                if (TYPE.equals("2")) {
                    ActivityImagePerview.this.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("list", AllList);
                    setResult(1, intent);
                    finish();
                }
            }
        });
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The last remaining image can't be deleted; the user is told to reselect from the
                // album instead.
                if (AllList.size() == 1) {


                    Toast.makeText(ActivityImagePerview.this, "只剩一张照片，请在相册重新选择！", Toast.LENGTH_SHORT).show();
                    imagePreview.setHorizontalScrollBarEnabled(false);

                } else {
                    // Removes the same index from both lists so they stay aligned, then sets a
                    // fresh adapter so every page is rebuilt from the shortened lists.
                    AllList.remove(pid);
                    bimaplist.remove(pid);
                    adapter = new MyVpAdapter();
                    imagePreview.setAdapter(adapter);
                    // If the deleted page was the last one, the pager moves back one; for example,
                    // pid 2 in a list now of size 2 selects index 1. Otherwise it asks for index
                    // pid+1 of the shortened list.
                    if (pid==AllList.size()) {
                        imagePreview.setCurrentItem(pid-1);
                    } else {
                        imagePreview.setCurrentItem(pid+1);
                    }
                    tvImgPostion.setText(pid + "/" + AllList.size());
                    btnOver.setText("完成(" + AllList.size() + ")");

                }


            }
        });
        adapter = new MyVpAdapter();
        intent = getIntent();
        Message message = new Message();
        bimaplist = new ArrayList<Bitmap>();
        // A missing "type" extra leaves TYPE null, and the equals call below then throws.
        TYPE = intent.getExtras().getString("type");
        if (TYPE.equals("2")) {
            btnDel.setVisibility(View.GONE);//线上图片不允许删除
            AllList = intent.getStringArrayListExtra("arraylist");
            // Decoding runs synchronously on the main thread inside onCreate, with one
            // revitionImageSize call per path.
            for (int i = 0; i < AllList.size(); i++) {
                curPicUrl = AllList.get(i);
                Bitmap b = null;
                try {
                    // A path that fails to decode adds a null bitmap, so the two lists still match
                    // in size and page index.
                    b = bmp.revitionImageSize(AllList.get(i));
                    bimaplist.add(b);
                } catch (IOException e) {
                    e.printStackTrace();
                    bimaplist.add(b);
                }

                // Fires once, at the end of the loop, when every path has been handled.
                if (bimaplist.size() == AllList.size()) {
                    handler.sendEmptyMessage(1);
                }
            }
        } else if (TYPE.equals("1")) {
            // A type other than "1" or "2" leaves AllList empty and sends no message, so the pager
            // never gets an adapter.
            AllList = intent.getStringArrayListExtra("arraylist");
            for (int i = 0; i < AllList.size(); i++) {
                Bitmap b = null;
                try {
                    b = bmp.revitionImageSize(AllList.get(i));
                    bimaplist.add(b);
                } catch (IOException e) {
                    e.printStackTrace();
                    bimaplist.add(b);
                }
                if (bimaplist.size() == AllList.size()) {
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }


    private void initClick() {
        imagePreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts to one-based for display and back again for pid; selecting page 0 shows
                // "1/N" and sets pid to 0.
                position++;
                pid = position - 1;
                tvImgPostion.setText(position + "/" + AllList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btnOver.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TYPE.equals("2")) {
                    ActivityImagePerview.this.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("list", AllList);
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Created on the main thread, so messages are handled on the main looper after the current
     * work, including the rest of onCreate.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

                tvImgPostion.setText("1/" + AllList.size());
                imagePreview.setPageMargin(30);
                btnOver.setText("完成(" + AllList.size() + ")");
                imagePreview.setAdapter(adapter);
                // Opens on the page given by the "index" extra, or on the first page when that
                // extra is absent.
                imagePreview.setCurrentItem(intent.getIntExtra("index", 0));

        }
    };

    private class MyVpAdapter extends PagerAdapter {

        /**
         * Number of pages still to be reported as gone after notifyDataSetChanged.
         */
        private int mChildCount = 0;
        @Override
        public int getCount() {
            return AllList.size();
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }


        @Override
        public int getItemPosition(Object object) {

            // After notifyDataSetChanged, the first mChildCount calls return POSITION_NONE so the
            // pager destroys and re-creates those pages; later calls fall back to the default.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key, so the view and
            // the key can be compared directly.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.imagevew_listview_item, null);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.img_photo_view);
            final ProgressBar bar = (ProgressBar) view.findViewById(R.id.pb);
           // The bitmap at this index may be null where decoding of that path failed.
           photoView.setImageBitmap(bimaplist.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
