/*
 * Shows the size of the app's external cache directory, formatted by CacheUtill. One button clears
 * that cache and shows the new size; the other opens the app's system details settings.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.base.BaseActivity;
import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.CleanUtils;
import com.common.CacheUtill;

import java.io.File;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityClearCacheBinding;

/**
 * 清除缓存页面
 */
public class ActivityClearCache extends BaseActivity implements View.OnClickListener {

    private File file2;

    private ActivityClearCacheBinding mBinding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_clear_cache);
        initToolBar(mBinding.toolbar, "清楚缓存");
        caches();
        initClick();
    }

    private void initClick() {
        mBinding.btnOk.setOnClickListener(this);
        mBinding.btnGetSettings.setOnClickListener(this);
    }


    public void caches() {
        try {
            // If getExternalCacheDir returns null, toString throws and the catch leaves the size
            // label unchanged.
            file2 = new File(context.getExternalCacheDir().toString());
            if (!file2.exists()) {
                file2.mkdirs();
            }
            long folderSize2 = CacheUtill.getFolderSize(file2);
            String cacheSize = CacheUtill.getFormatSize(folderSize2);
            mBinding.tvName.setText(cacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Re-runs caches() after clearing so the label shows the size that is left.
                CleanUtils.cleanExternalCache(context);
                caches();
                break;
            case R.id.btn_getSettings:
                AppUtils.getAppDetailsSettings(context);
                break;
            default:
                break;
        }
    }
}
