/*
 * Shows specification blocks in AddStandardsAdapter, backed by mList, which starts with one entry.
 * The add button appends the next number and redraws the whole list, so the entries run 1, 2, 3
 * and so on, matching the number of blocks.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.adapter.AddStandardsAdapter;
import com.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 添加规格: 一块一块的规格(名称和值), 每块可以收起, 底部按钮再加一块
 */
public class ActivityAddStandards extends BaseActivity {

    /**
     * One entry per block, numbered from 1; this list is what the adapter is built with.
     */
    private List<Integer> mList = new ArrayList<>();
    private AddStandardsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_standards);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "添加规格");
        mList.add(1);
        mAdapter = new AddStandardsAdapter(context, mList);
        RecyclerView rvView = (RecyclerView) findViewById(R.id.rv_view);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(mAdapter);
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with two blocks the size is 2, so 3 is added.
                mList.add(mList.size() + 1);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
