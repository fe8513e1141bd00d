/*
 * Shows the merchant a fixed back-office address and, on a button tap, passes it to
 * CommonUntil.copy and confirms with a toast.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.base.BaseActivity;
import com.common.CommonUntil;

import org.obvaren.zgzye.R;

/**
 * PC后台: 告诉商家在电脑上管理店铺的网址, 可以复制
 */
public class ActivityPcBackstage extends BaseActivity {
    /**
     * The shown text and the copied text both come from this one constant, so changing it changes
     * both.
     */
    private static final String BACKSTAGE_URL = "http://shop.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_backstage);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "PC后台");
        TextView tvUrl = (TextView) findViewById(R.id.tvUrl);
        tvUrl.setText(BACKSTAGE_URL);
        findViewById(R.id.btnCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy gets the same constant rather than the TextView's text, so they can't
                // differ.
                CommonUntil.copy(BACKSTAGE_URL, context);
                Toast("已复制");
            }
        });
    }
}
