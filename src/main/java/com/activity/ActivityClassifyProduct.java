/*
 * Shows a two-level catalog: a list of top-level categories and a RecyclerView holding either
 * subcategories or a paged grid of products. The category tree is fetched once at startup. OkHttp
 * callbacks parse replies on a background thread and post numbered messages to handler, which
 * builds layouts and adapters on the main thread and then stops the loading view and spinners.
 * Tapping a category picks the view: a list (2) or a three-column grid (5) of subcategories, or
 * products for a category without children (3 new page, 4 appended, 6 empty). The clicks,
 * callbacks and handler share pos, page, flag and listBean.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.AdapterView;

import com.adapter.ClassifyProductAdapter;
import com.adapter.ClassifySecondAdapter;
import com.adapter.ClassifylistAdapter;
import com.adapter.IsClassifyProductAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.common.StatusBarCompat2;
import com.custom.FullyGridLayoutManager;
import com.custom.FullyLinearLayoutManager;
import com.entity.ClassifyEntity;
import com.entity.ProductEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityClassifyProductBinding;

public class ActivityClassifyProduct extends BaseActivity {

    private ActivityClassifyProductBinding binding;

    /**
     * Category tree from the category reply. It stays null until that reply is parsed, and
     * setData, the item clicks and the handler all index into it.
     */
    private ClassifyEntity classifyEntity;

    /**
     * Holds the tapped row's index, which the getCategory().get(pos) lookups read. For a category
     * without children it instead holds that category's numeric cid, which the product query
     * sends.
     */
    private int pos = 0;

    private ClassifylistAdapter adapter;

    private FullyGridLayoutManager fullyGridLayoutManager;

    private FullyLinearLayoutManager fullyLinearLayoutManager;

    /**
     * One-based page number for the product query. Refresh and a tap on a category without
     * children reset it to 1, a load-more raises it before the request, and loadFailed lowers it
     * again when that load-more brings nothing.
     */
    private int page = 1;

    private ProductEntity productEntity = new ProductEntity();

    /**
     * Backing list of productAdapter. Message 3 replaces the reference with a fresh page, so a new
     * adapter is built there; message 4 appends to the same list in place.
     */
    private List<ProductEntity.ListBean.ProductListBean> listBean = new ArrayList<>();

    private IsClassifyProductAdapter productAdapter;

    private ClassifySecondAdapter secondAdapter;

    private ClassifyProductAdapter classAdapter;

    /**
     * True while the pending product request is a load-more. It decides append versus replace,
     * whether handler clears rvProduct, and whether loadFailed rolls page back.
     */
    private Boolean flag = false;

    /**
     * Never reassigned in this class, so the product query always sends an empty title.
     */
    private String title = "";

    private String tvId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_classify_product);
        initBar();
        initView();
        initFocusChangeView();
        // Only starts the asynchronous category request; the category list and right-hand content
        // are built once message 1 reaches handler.
        initData();
        initOnClick();
    }

    private void initBar() {
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        StatusBarCompat2.setStatusBarColor(context);
    }

    private void initFocusChangeView() {
        binding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Passes the focus state to the custom edit text's translationLeft.
                if (hasFocus) {
                    binding.edittext.translationLeft(true);
                } else {
                    binding.edittext.translationLeft(false);
                }
            }
        });
    }


    private void initView() {
        // Two-column grid by default, until setData picks a layout from the first category.
        initStyleGirdNum2();
        CommonUntil.isKeyboard(context, binding.edittext);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load-more stays off until a product page with items arrives.
        binding.refresh.setLoadMore(false);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // goclassify is hidden only while products are shown, so a pull reloads page 1
                // from scratch. In the subcategory views there is nothing to reload, so the
                // spinners are just stopped.
                if (binding.goclassify.getVisibility() == View.GONE) {
                    flag = false;
                    page = 1;
                    listBean.clear();
                    if (productAdapter != null) {
                        productAdapter.notifyDataSetChanged();
                    }
                    initProductData();
                } else {
                    binding.refresh.setLoadMore(false);
                    binding.refresh.finishRefresh();
                    binding.refresh.finishRefreshLoadMore();
                }

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Marks the request as an append and moves to the next page before sending. On
                // failure, loadFailed undoes the increment.
                flag = true;
                page++;
                initProductData();
            }

        });

        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Hands the trimmed search text to the secondary screen as "title"; this screen's
                // own query does not use it.
                bundle.putString("title", binding.edittext.getText().toString().trim());
                StartActivity(ActivitySecondaryClassify.class, bundle);
            }
        });
    }


    private void initData() {
        Call call = getHttpCall("apps/product/category");
        // OkHttp runs these callbacks off the main thread, so the result is handed to handler
        // instead of touching views here.
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                String data = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only code "40000" counts as success; any other code shows the server's hint.
                    if (jsonObject.optString("code").equals("40000")) {
                        classifyEntity = JSON.parseObject(data, ClassifyEntity.class);
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast(jsonObject.getString("hint"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void setData() {
        // Runs on the main thread from message 1. get(0) needs at least one category in the reply,
        // and the first category is shown by default.
        adapter = new ClassifylistAdapter(classifyEntity.getList().getCategory(), context);
        binding.listviews.setAdapter(adapter);
        if (classifyEntity.getList().getCategory().get(0).getChild().size() > 0) {
            initStyleList();
            classAdapter = new ClassifyProductAdapter(context, classifyEntity.getList().getCategory().get(0).getChild());
            binding.rvProduct.setAdapter(classAdapter);
            binding.goclassify.setText("查看全部" + classifyEntity.getList().getCategory().get(0).getName());
            binding.goclassify.setVisibility(View.VISIBLE);
            ClassifyItemOnClick();
        } else {
            initStyleGirdNum2();
            // The first category has no children, so its cid is parsed as an int and products are
            // loaded for it. A non-numeric cid throws NumberFormatException.
            pos = Integer.parseInt(classifyEntity.getList().getCategory().get(0).getCid());
            initProductData();
        }

    }


    private void initProductData() {
        startLoad(4);
        // Worked example: page 2, an empty title and pos 15 give
        // "apps/product/index?page=2&title=&cid=15".
        Call call = getHttpCall("apps/product/index?" + "page=" + page + "&title=" + title + "&cid=" + pos);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络错误");
                loadFailed();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String url = response.body().string();
                Log(url);
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    if (jsonObject.optString("code").equals("40000")) {
                        productEntity = JSON.parseObject(url, ProductEntity.class);
                        // An empty page ends paging. Message 6 shows the empty placeholder only
                        // when this was a fresh first-page load.
                        if (productEntity.getList().getProduct_list().size() == 0) {
                            Toast("没有数据了");
                            binding.refresh.setLoadMore(false);
                            handler.sendEmptyMessage(6);
                        } else {
                            binding.refresh.setLoadMore(true);
                            if (flag) {
                                // The new page travels in msg.obj, so listBean is only changed on
                                // the main thread in message 4.
                                handler.obtainMessage(4, productEntity.getList().getProduct_list()).sendToTarget();
                            } else {
                                // A fresh load replaces the list reference, which is why message 3
                                // builds a new adapter around it.
                                listBean = productEntity.getList().getProduct_list();
                                handler.sendEmptyMessage(3);
                            }
                        }

                    } else {
                        Toast(jsonObject.getString("hint"));
                        // An error reply ends the spinners and gives a load-more's page back, as a
                        // failed call does.
                        loadFailed();
                    }
                    // Skipped when the body is not valid JSON; the catch below then stops the
                    // loading indicator.
                    stopLoad();
                } catch (JSONException e) {
                    // Covers a body that is not valid JSON.
                    e.printStackTrace();
                    // A reply that can't be read ends them and gives the page back too.
                    loadFailed();
                }
            }
        });
    }

    /**
     * Ends a load that brought no page: a load-more gives its page back, and the loading view and
     * spinners stop on the main thread.
     */
    private void loadFailed() {
        if (flag) {
            page = page - 1;
        }
        // Posted because loadFailed is called from OkHttp callback threads, and the view calls
        // must run on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopLoad();
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            }
        });
    }


    private void initOnClick() {
        binding.listviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.changeSelected(position);
                // Empties the old product grid before the new category's content arrives.
                if (listBean != null && productAdapter != null) {
                    listBean.clear();
                    productAdapter.notifyDataSetChanged();
                }
                pos = position;

                if (classifyEntity.getList().getCategory().get(pos).getChild().size() > 0) {
                    binding.goclassify.setText("查看全部" + classifyEntity.getList().getCategory().get(pos).getName());
                    // The loop returns at the first child that has its own children (message 2).
                    // If none does, it returns at the last index (message 5). With children [A (no
                    // children), B (2 children)], i=1 sends 2. With [A, B] both without children,
                    // i=1 is the last index and sends 5. isexistThree stays false, so only the
                    // index decides.
                    boolean isexistThree = false;
                    List<ClassifyEntity.ListBean.CategoryBean.ChildBean> been = classifyEntity.getList().getCategory().get(pos).getChild();
                    for (int i = 0; i < been.size(); i++) {
                        if (been.get(i).getChild().size() > 0) {
                            handler.sendEmptyMessage(2);
                            return;
                        } else {
                            if (i == been.size() - 1 && !isexistThree) {
                                handler.sendEmptyMessage(5);
                                return;
                            }

                        }
                    }
                } else {
                    // For a category without children, starts a fresh first-page product load and
                    // replaces pos with that category's cid.
                    flag = false;
                    page = 1;
                    pos = Integer.parseInt(classifyEntity.getList().getCategory().get(pos).getCid());
                    initProductData();
                }

            }
        });
        binding.listviews.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the highlight in step when a row is selected without a tap, for example by
                // keyboard.
                adapter.changeSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.goclassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Reads pos as a category index.
                bundle.putString("cid", classifyEntity.getList().getCategory().get(pos).getCid());
                StartActivity(ActivitySecondaryClassify.class, bundle);
            }
        });
    }

    /**
     * Created as a field of the activity, so it is bound to the main thread's looper and
     * handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A fresh load or a category switch empties rvProduct; an append keeps the existing
            // item views.
            if (!flag) {
                binding.rvProduct.removeAllViews();
            }
            binding.rvProduct.setVisibility(View.VISIBLE);
            // Reset on every message: branches 2 and 5, and setData when the first category has
            // children, show goclassify again.
            binding.goclassify.setVisibility(View.GONE);
            binding.loadend.setVisibility(View.GONE);
            if (msg.what == 1) {
                setData();
            } else if (msg.what == 2) {
                binding.goclassify.setVisibility(View.VISIBLE);
                initStyleList();
                classAdapter = new ClassifyProductAdapter(context, classifyEntity.getList().getCategory().get(pos).getChild());
                binding.rvProduct.setAdapter(classAdapter);
                ClassifyItemOnClick();
            } else if (msg.what == 3) {
                initStyleGirdNum2();
                productAdapter = new IsClassifyProductAdapter(context, listBean);
                binding.rvProduct.setAdapter(productAdapter);
                ProductItemOnclick();
            } else if (msg.what == 4) {
                // Appends the page the network callback passed in msg.obj, on the main thread.
                listBean.addAll((List<ProductEntity.ListBean.ProductListBean>) msg.obj);
                productAdapter.notifyDataSetChanged();
                ProductItemOnclick();
            } else if (msg.what == 5) {
                binding.goclassify.setVisibility(View.VISIBLE);
                initStyleGirdNum3();
                secondAdapter = new ClassifySecondAdapter(context, classifyEntity.getList().getCategory().get(pos).getChild());
                binding.rvProduct.setAdapter(secondAdapter);
                SecondItemOnClick();
            } else if (msg.what == 6) {
                // The "load end" placeholder replaces the grid only when the first page of a fresh
                // load is empty. An empty load-more keeps the items already shown.
                if (!flag && page == 1) {
                    binding.rvProduct.setVisibility(View.GONE);
                    binding.loadend.setVisibility(View.VISIBLE);
                }
            }

            // Every message ends with the loading view and both refresh spinners stopped.
            stopLoad();
            binding.refresh.finishRefresh();
            binding.refresh.finishRefreshLoadMore();
        }
    };

    private void initStyleGirdNum2() {
        fullyGridLayoutManager = new FullyGridLayoutManager(context, 2);
        binding.rvProduct.setLayoutManager(fullyGridLayoutManager);
        binding.rvProduct.setItemAnimator(new DefaultItemAnimator());
    }

    private void initStyleGirdNum3() {
        fullyGridLayoutManager = new FullyGridLayoutManager(context, 3);
        binding.rvProduct.setLayoutManager(fullyGridLayoutManager);
        binding.rvProduct.setItemAnimator(new DefaultItemAnimator());
    }

    private void initStyleList() {
        fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
        binding.rvProduct.setLayoutManager(fullyLinearLayoutManager);
        binding.rvProduct.setItemAnimator(new DefaultItemAnimator());
    }


    private void ProductItemOnclick() {
        productAdapter.setOnItemClickLitener(new IsClassifyProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Indexes the live listBean, so positions count appended pages too.
                bundle.putString("id", listBean.get(position).getProduct_id());
                StartActivity(ActivityProductDetail.class, bundle);
            }
        });
    }

    private void SecondItemOnClick() {
        secondAdapter.setOnItemClickListener(new ClassifySecondAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped subcategory's cid, looked up under the category at index pos.
                bundle.putString("cid", classifyEntity.getList().getCategory().get(pos).getChild().get(position).getCid());
                StartActivity(ActivitySecondaryClassify.class, bundle);
            }
        });
    }

    private void ClassifyItemOnClick() {
        classAdapter.setOnItemClickLitener(new ClassifyProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("cid", classifyEntity.getList().getCategory().get(pos).getChild().get(position).getCid());
                StartActivity(ActivitySecondaryClassify.class, bundle);
            }
        });
    }


}
