/*
 * Shows the installed version name and the service phone number, which is read from
 * LSharePreference under "callphone".
 */
package com.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.base.BaseActivity;
import com.common.LSharePreference;

import org.obvaren.zgzye.R;

/**
 * 关于我们: 应用名称、版本号和客服电话(启动时保存的callphone)
 */
public class ActivityAboutApp extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "关于我们");
        TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
        TextView tvPhone = (TextView) findViewById(R.id.tvPhone);
        String version = "";
        try {
            // Looks up this package's own versionName; if the lookup throws, version stays "" and
            // the label shows only its prefix.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName may be null, so null is shown as "" instead of the text "null".
        tvVersion.setText("版本号：" + (version == null ? "" : version));
        tvPhone.setText("客服电话：" + LSharePreference.getInstance(context).getString("callphone"));
    }
}
