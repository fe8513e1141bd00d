/*
 * Shows a company's own purchase requests and lets the user publish, edit, open or delete them.
 * onCreate reads the company id, wires the list, the refresh layout and the publish button, and
 * loads the company header; onResume then loads page 1 of the requests. Each network callback runs
 * off the main thread, stores its parsed reply in companyEntity or entity, and posts a message
 * number to handler, which alone touches the views. page and flag are shared by the refresh
 * listeners, requestData and handler: flag false makes the next reply replace the rows, and true
 * makes it append them. A delete is confirmed in a dialog, sent as a form request, and on success
 * message 4 reloads page 1.
 */
package com.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.adapter.AskToBuyListAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.AskToBuyClassifyEntity;
import com.entity.CompanyNewEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityAskToBuyBinding;

/**
 * 我的求购(卖家, "id" 是自己的企业id): 企业头图和名称、求购条数、求购列表;
 * 发布求购、编辑和删除一条求购, 点击看详情
 */
public class ActivityAskToBuy extends BaseActivity {
    private ActivityAskToBuyBinding binding;
    /**
     * Stays empty when the screen is opened without extras, and goes into both request URLs as it
     * is.
     */
    private String companyId = "";
    /**
     * Starts at 1. Load-more raises it before the call, and every failed or rejected reply lowers
     * it again, but never below 1.
     */
    private int page = 1;
    /**
     * Read by handler on message 2: false clears the rows first, true appends to them.
     */
    private boolean flag = false;
    /**
     * Written on the OkHttp thread just before message 1 is sent, and read only by handler.
     */
    private CompanyNewEntity companyEntity;
    private AskToBuyClassifyEntity entity;
    /**
     * The adapter is given this same list object, so clear and addAll here followed by
     * notifyDataSetChanged are what change the rows on screen.
     */
    private List<AskToBuyClassifyEntity.ListBean.NeedListBean> list = new ArrayList<>();
    private NeedAdapter adapter;

    /**
     * Messages: 1 the shop header, 2 a loaded page of requests (page 1 replaces the rows), 3 only
     * stops the spinners, 4 a request was deleted (reloads page 1).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Reached only after requestCompany has set companyEntity from a reply with code
                // 40000.
                CompanyNewEntity.ListBean.CompanyInfoBean info = companyEntity.getList().getCompany_info();
                binding.tvCompanyName.setText(info.getName());
                LoadImage(binding.ivImage, info.getBgimg());
                LoadImage(binding.ivHead, info.getLogo());
            } else if (msg.what == 2) {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
                if (!flag) {
                    list.clear();
                }
                list.addAll(entity.getList().getNeed_list());
                // A page with fewer than 10 rows is taken as the last one. For example, a page of
                // 7 rows turns load-more off, and a page of 10 keeps it on.
                binding.refresh.setLoadMore(entity.getList().getNeed_list().size() >= 10);
                // When the server sends no count, the number of loaded rows is shown instead. For
                // example, after pages of 10 and 3 rows it reads （13）.
                binding.tvCommentNum.setText("（" + (entity.getList().getCount() == null ? list.size() + "" : entity.getList().getCount()) + "）");
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            } else if (msg.what == 4) {
                // Reached after a delete succeeds, so the list is rebuilt from page 1 in replace
                // mode.
                flag = false;
                page = 1;
                requestData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ask_to_buy);
        initToolBar(binding.toolbar, "我的求购");
        // Without extras, companyId keeps its empty default.
        if (getIntent().getExtras() != null) {
            companyId = getIntent().getExtras().getString("id");
        }
        adapter = new NeedAdapter(list);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position can index list directly because the adapter shows this same list.
                bundle.putString("id", list.get(position).getNeed_id());
                StartActivity(ActivityAsToBuyDetail.class, bundle);
            }
        });
        binding.toButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish screen with no bundle. The edit button opens the same screen
                // with a "productid" extra.
                StartActivity(ActivityAddAskToBuy.class);
            }
        });
        // Load-more stays off until a page of at least 10 rows arrives.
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
                flag = true;
                // page is raised before the call, so requestData asks for the next page.
                page++;
                requestData();
            }
        });
        // Only the header is loaded here; onResume, which follows onCreate, loads the requests.
        requestCompany();
    }

    /**
     * Back from publishing or editing, the list is loaded again from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLoad(4);
        flag = false;
        page = 1;
        requestData();
    }

    /**
     * 企业头部: apps/company/detail?id=&token= , list.company_info (name, logo, bgimg)
     */
    private void requestCompany() {
        Call call = getHttpCall("apps/company/detail?id=" + companyId + "&token=" + UserUntil.getToken(context));
        call.enqueue(new Callback() {
            // A failed header call is ignored, and the header keeps its layout defaults.
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result = response.body().string();
                try {
                    // Any other code, or a body that is not JSON, leaves the header unchanged.
                    if (new JSONObject(result).optString("code").equals("40000")) {
                        companyEntity = JSON.parseObject(result, CompanyNewEntity.class);
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 本企业的求购: apps/index/need?company_id=&token=&page= , list.need_list and list.count
     */
    private void requestData() {
        // The company id, token and page all go into the query string.
        Call call = getHttpCall("apps/index/need?&company_id=" + companyId + "&token=" + UserUntil.getToken(context) + "&page=" + page);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
                // A failed load-more gives back the page it added, so the next swipe asks for the
                // same page again.
                if (page > 1) {
                    page--;
                }
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The spinner stops before parsing, so it also stops when the reply is rejected or
                // unreadable.
                stopLoad();
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code").equals("40000")) {
                        // Overwritten by every successful reply; handler reads it on message 2.
                        entity = JSON.parseObject(result, AskToBuyClassifyEntity.class);
                        handler.sendEmptyMessage(2);
                    } else {
                        Toast(object.optString("hint"));
                        // An error reply gives a load-more's page back, as a failed call does.
                        if (page > 1) {
                            page--;
                        }
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be read ends the spinners and gives the page back too.
                    if (page > 1) {
                        page--;
                    }
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * The button labelled 确定 is set as the negative button and runs delete; the one labelled 取消
     * only closes the dialog.
     */
    private void confirmDelete(final String needId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("确定删除这条求购信息吗？")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delete(needId);
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 删除求购: apps/company/needDel (id, token)
     */
    private void delete(String needId) {
        // stopLoad in both callbacks ends this indicator.
        startLoad(4);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", needId);
        builder.add("token", UserUntil.getToken(context));
        // id and token are sent as form fields rather than in the URL.
        Call call = getHttpCall("apps/company/needDel", builder);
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
                    // The server's hint is shown whatever the code is.
                    Toast(object.optString("hint"));
                    // Only code 40000 sends message 4, which resets flag and page and reloads.
                    if (object.optString("code").equals("40000")) {
                        handler.sendEmptyMessage(4);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rows of my requests, with their edit and delete buttons.
     */
    class NeedAdapter extends BaseQuickAdapter<AskToBuyClassifyEntity.ListBean.NeedListBean> {

        NeedAdapter(List<AskToBuyClassifyEntity.ListBean.NeedListBean> data) {
            // Rows use item_ask_to_buy, and data is the activity's own list.
            super(R.layout.item_ask_to_buy, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AskToBuyClassifyEntity.ListBean.NeedListBean item) {
            // The price text comes from AskToBuyListAdapter.getPriceText, so it matches the
            // general request list.
            helper.setText(R.id.tv_need_title, item.getTitle())
                    .setText(R.id.tv_need_price, AskToBuyListAdapter.getPriceText(item.getPrice()))
                    .setText(R.id.tv_need_company, item.getCompany_name())
                    .setText(R.id.tv_need_time, item.getCtime());
            LoadImage((ImageView) helper.getView(R.id.iv_need_img), item.getImg());
            // The edit and delete group is made visible on every row of this screen.
            helper.getView(R.id.ll_manage).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_need_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The need id is passed under "productid", which is the key the publish screen
                    // is given when it edits.
                    bundle.putString("productid", item.getNeed_id());
                    StartActivity(ActivityAddAskToBuy.class, bundle);
                }
            });
            helper.getView(R.id.tv_need_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A delete always goes through the confirm dialog first.
                    confirmDelete(item.getNeed_id());
                }
            });
        }
    }
}
