/*
 * Loads and shows the companies of one category, filtered by a title, in a list with
 * pull-to-refresh, load-more and tap-to-open-details. setUserVisibleHint starts a fresh first-page
 * load using the parent's search text, refresh reloads page 1, and load-more asks for the next
 * page. flag (whether the running request is a load-more), page and title are shared between the
 * listeners, requestData and its callbacks. Replies arrive off the main thread and are passed to
 * the handler as messages 1 to 4. After a list update, the handler resizes the parent's pager
 * through the static activityShopClassify reference.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.activity.ActivityCompanyNew;
import com.adapter.ShopClassifyAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.entity.ShopClassifyEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentShopClassifyListItemBinding;

public class FragmentShopClassifyListItem extends BaseFragment {
    private FragmentShopClassifyListItemBinding binding = null;
    /**
     * Set from the "id" argument and sent as cid; it stays "" when no arguments were given.
     */
    private String id = "";
    private ShopClassifyEntity entity;
    /**
     * A first page replaces this object outright, so message 1 builds a new adapter around it
     * rather than refreshing the old one.
     */
    private List<ShopClassifyEntity.ListBean.CompanyListBean> list = new ArrayList<>();
    private ShopClassifyAdapter adapter;
    /**
     * True while the running request is a load-more. It decides between appending and replacing,
     * and whether page is given back on failure.
     */
    private boolean flag = false;
    private int page = 1;
    /**
     * Copied from the parent's search box each time setUserVisibleHint(true) runs.
     */
    private String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_classify_list_item, container, false);
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initClick();
    }

    private void initView() {

        // Load-more stays off until a reply brings back at least one row.
        binding.refresh.setLoadMore(false);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clears the rows at once, then asks for page 1 as a first-page load.
                if (list != null) list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                flag = false;
                page = 1;
                requestData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                flag = true;
                // page goes up before the request, for example from 2 to 3, and a failed or
                // rejected reply sets it back to 2.
                page++;
                requestData();
            }
        });
    }


    private void initClick() {
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Bundle bundle = new Bundle();
                // position indexes the current list, and the company_id is passed to the detail
                // screen under "id".
                bundle.putString("id", list.get(position).getCompany_id());
                StartActivity(ActivityCompanyNew.class, bundle);
            }
        });
    }

    private void requestData() {
        String url = "apps/company/index?";
        // With title "", id "12" and page 1, this gives
        // "apps/company/index?&title=&cid=12&page=1".
        url += "&title=" + title + "&cid=" + id + "&page=" + page;
        Log("" + url);
        Call call = getHttpCall(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
                // Only a load-more moved page forward, so only a load-more gives it back.
                if (flag) {
                    page = page - 1;
                }
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                Log(result);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    if (object.optInt("code") == 40000) {
                        // fastjson parses the whole reply into entity, and the company rows are
                        // read from it below.
                        entity = JSON.parseObject(result, ShopClassifyEntity.class);
                        // An empty page turns off load-more. A new search's first page also
                        // clears the list and shows it empty; otherwise the old rows stay and only
                        // the refresh spinners stop.
                        if (entity.getList().getCompany_list().size() == 0) {
                            binding.refresh.setLoadMore(false);
                            // Reached for a first-page load that has a non-empty search title.
                            if (!flag && !title.equals("")) {
                                Toast("暂无搜索结果！");
                                handler.sendEmptyMessage(2);
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            binding.refresh.setLoadMore(true);
                            if (flag) {
                                // The new rows travel in msg.obj so they are appended to list on
                                // the main thread.
                                handler.obtainMessage(2, entity.getList().getCompany_list()).sendToTarget();
                            } else {
                                list = entity.getList().getCompany_list();
                                // Fewer than 10 rows counts as the last page, so 7 rows turn
                                // load-more off. Exactly 10 rows keep it on, and the next
                                // load-more may come back empty, which turns it off.
                                if (list.size() < 10) {
                                    binding.refresh.setLoadMore(false);
                                }
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } else {
                        Toast(object.optString("hint"));
                        // An error reply ends the spinners and gives a load-more's page back, as a
                        // failed call does.
                        if (flag) {
                            page = page - 1;
                        }
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be read ends them and gives the page back too.
                    if (flag) {
                        page = page - 1;
                    }
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Messages: 1 sets a new adapter, 2 appends a page, if given, or else empties the list, and
     * refreshes the existing one, 3 only stops the spinners, and 4 resizes the parent pager to fit
     * this list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
                // Wraps the current list object, which the first-page branch has just replaced.
                adapter = new ShopClassifyAdapter(context, list);
                binding.listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                handler.sendEmptyMessage(4);
            } else if (msg.what == 2) {
                // Load-more passes its page in msg.obj; an empty search result sends none and
                // empties the list.
                if (msg.obj != null) {
                    // msg.obj comes only from the load-more branch, which passes the same
                    // CompanyListBean list type.
                    list.addAll((List<ShopClassifyEntity.ListBean.CompanyListBean>) msg.obj);
                } else {
                    list.clear();
                }
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();

                // adapter is still null if no first page has loaded yet; the rows are then kept
                // but not displayed.
                if (adapter != null) adapter.notifyDataSetChanged();
                handler.sendEmptyMessage(4);
            } else if (msg.what == 3) {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            } else if (msg.what == 4) {
                // The height returned by the second call becomes the parent pager's height.
                CommonUntil.setListViewHeightBasedOnChildren(binding.listview);
                int height = CommonUntil.setListViewHeightBasedOnChildren1(binding.listview);
                // Depends on the parent's static field, which the parent sets in onActivityCreated
                // before any page is built.
                ViewGroup.LayoutParams params = FragmentShopClassifyList.activityShopClassify.binding.pager.getLayoutParams();
                params.height = height;
                FragmentShopClassifyList.activityShopClassify.binding.pager.setLayoutParams(params);
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            startLoad(4);
            // The search text comes from the parent's edittext each time, so switching tabs keeps
            // the current filter.
            title = FragmentShopClassifyList.activityShopClassify.binding.edittext.getText().toString();
            flag = false;
            page = 1;
            requestData();
        }
    }

}
