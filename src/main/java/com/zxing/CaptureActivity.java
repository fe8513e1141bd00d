/*
 * Runs a scan loop on the main thread's handler while the screen is resumed. scanTask takes a
 * camera frame, shows it and decodes it on a worker thread, then posts the outcome back to the
 * main thread. There it either schedules the next try or stops and calls handleDecode. The
 * scanning and decoding flags are only written on the main thread, and they keep a single decode
 * running at a time, so the shared reader is used by one thread at once.
 */
package com.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.common.ClassUtils;
import com.devicecamera.CameraPicture;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import org.obvaren.zgzye.R;

/**
 * 扫一扫: 每秒从摄像头取一帧识别二维码, 识别出链接时放在返回结果的 "result" 里交回并关闭本页,
 * 其他文字显示在页面上
 */
public class CaptureActivity extends BaseActivity {

    /**
     * Delay in milliseconds between tries, so a new frame is taken at most about once a second
     * after the last one failed.
     */
    private static final long SCAN_INTERVAL = 1000;

    private ImageView ivPreview;
    private TextView tvHint;
    private TextView tvResult;
    private boolean scanning = false;
    /**
     * True from the moment a frame goes to the worker thread until its result is handled; a
     * scanTask run meanwhile returns at once.
     */
    private boolean decoding = false;
    private final Handler mHandler = new Handler();
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "扫一扫");
        ivPreview = (ImageView) findViewById(R.id.iv_capture_preview);
        tvHint = (TextView) findViewById(R.id.tv_capture_hint);
        tvResult = (TextView) findViewById(R.id.tv_capture_result);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A shown result means a non-link code was already read, so coming back to the screen
        // keeps that text and does not scan again.
        if (tvResult.getVisibility() != View.VISIBLE) {
            scanning = true;
            mHandler.post(scanTask);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanning = false;
        // Stops pending tries; a decode already running still finishes, but its result is dropped
        // because scanning is false.
        mHandler.removeCallbacks(scanTask);
    }

    /**
     * 取一帧, 在子线程识别; 没有画面或没识别出就过一秒再取
     */
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            // If onResume posts while a decode is running, this run returns; the decode's callback
            // then sees scanning true and reschedules, so the loop is not lost.
            if (!scanning || decoding) {
                return;
            }
            final Bitmap frame = CameraPicture.takePicture();
            if (frame == null) {
                mHandler.postDelayed(scanTask, SCAN_INTERVAL);
                return;
            }
            ivPreview.setImageBitmap(frame);
            decoding = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String text = decode(frame);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            decoding = false;
                            // Reset decoding first, so a later onResume can start the loop again
                            // even when this result is thrown away.
                            if (!scanning) {
                                return;
                            }
                            if (text == null) {
                                mHandler.postDelayed(scanTask, SCAN_INTERVAL);
                            } else {
                                scanning = false;
                                handleDecode(text);
                            }
                        }
                    });
                }
            }).start();
        }
    };

    /**
     * 识别图片里的二维码(或条码), 没有时返回null
     */
    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One packed ARGB int per pixel, e.g. a 640x480 frame gives 307200 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // Uses the TRY_HARDER and UTF-8 hints set in onCreate; any ReaderException counts as
            // no code in the frame.
            Result result = reader.decodeWithState(binaryBitmap);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears the reader's state after each try, found or not, so one frame does not affect
            // the next.
            reader.reset();
        }
    }

    /**
     * 链接交回打开扫一扫的页面去打开(Fragment1.onActivityResult), 其他文字显示在本页
     */
    private void handleDecode(String text) {
        Log("扫描结果: " + text);
        if (ClassUtils.isLink(text)) {
            Intent data = new Intent();
            data.putExtra("result", text);
            setResult(RESULT_OK, data);
            finish();
        } else {
            tvHint.setText("扫描结果");
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText(text);
        }
    }
}
