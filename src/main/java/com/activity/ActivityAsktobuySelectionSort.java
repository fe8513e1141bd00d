/*
 * Builds its category list from a JSON string passed in, without a request, and shows it as a
 * single-choice list. ids and names are filled in step, so one list position indexes both.
 * Confirming returns the checked position's id and name.
 */
package com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 选择求购分类。分类来自 ActivityAddAskToBuy 传来的 needAdd 应答("urlString" 的 list.category:
 * category_id, name); 之前选过的("mClassId")默认选中。返回 "id" 和 "name" 两个列表(各一项)。
 */
public class ActivityAsktobuySelectionSort extends BaseActivity {
    private ListView listView;
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asktobuy_selection_sort);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "选择分类");
        listView = (ListView) findViewById(R.id.lv_sort);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            readCategory(bundle.getString("urlString"));
        }
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
        // Without extras nothing is preselected. Only the first earlier id is used, and only if it
        // is still among the categories.
        ArrayList<String> selected = bundle == null ? null : bundle.getStringArrayList("mClassId");
        if (selected != null && selected.size() > 0 && ids.contains(selected.get(0))) {
            listView.setItemChecked(ids.indexOf(selected.get(0)), true);
        }
        findViewById(R.id.btn_sort_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = listView.getCheckedItemPosition();
                // With nothing checked the screen stays open and nothing is returned.
                if (position == ListView.INVALID_POSITION) {
                    Toast("请选择分类");
                    return;
                }
                ArrayList<String> id = new ArrayList<>();
                ArrayList<String> name = new ArrayList<>();
                id.add(ids.get(position));
                name.add(names.get(position));
                Intent intent = new Intent();
                intent.putStringArrayListExtra("id", id);
                intent.putStringArrayListExtra("name", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void readCategory(String urlString) {
        // A missing or empty string leaves both lists empty.
        if (urlString == null || urlString.equals("")) {
            Toast("暂无分类");
            return;
        }
        try {
            // When "category" is missing, optJSONArray gives null and the loop guard stops at
            // once. If an item lacks category_id or name, getString throws and the catch ends the
            // loop, so only the items read before it are shown.
            JSONArray array = new JSONObject(urlString).getJSONObject("list").optJSONArray("category");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ids.add(object.getString("category_id"));
                names.add(object.getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
