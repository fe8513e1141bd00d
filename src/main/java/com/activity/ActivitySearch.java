/*
 * Searches products, shops, news or circle posts by keyword, pages through the results and opens a
 * tapped row's detail screen. searchType drives every step: the endpoint in initData, the adapter
 * in setTypeView, the list filled in responseSucceed and the screen opened on tap. It is also sent
 * as the request tag, so replies for another kind are dropped. search() stores the keyword and
 * asks for page 1; pull-to-refresh repeats page 1 and load-more fetches the next page. Choosing
 * another kind from the drop-down clears all results and, if a keyword was searched, searches
 * again.
 */
package com.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.CompanySearchAdapter;
import com.adapter.ProductSearchAdapter;
import com.alibaba.fastjson.JSON;
import com.adapter.CommonViewolder;
import com.base.BaseActivity;
import com.base.BaseCommonAdapter;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.entity.CategoryAdapter;
import com.entity.CompanyEditDetailEntity;
import com.entity.CompanyListEntity;
import com.entity.InformationEntity;
import com.entity.MomentsInfo;
import com.entity.ProductListEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 搜索: 按名称搜产品、商家、资讯或行业圈动态, 上拉加载下一页。
 * 打开时的"id"(产品搜索/商家搜索/资讯搜索/行业圈搜索)决定先搜哪一类, 左上角可以换。
 */
public class ActivitySearch extends BaseActivity implements IHttpRequest {

    /**
     * These values are the TYPE_NAMES index, the row position in the type list and the request tag
     * all at once, so they must stay 0 to 3 in this order.
     */
    private static final int PRODUCT = 0;
    private static final int COMPANY = 1;
    private static final int NEWS = 2;
    private static final int CIRCLE = 3;
    /**
     * The order must match the constants above, because searchType indexes this array and
     * positions in the type list.
     */
    private static final String[] TYPE_NAMES = new String[]{"产品", "商家", "资讯", "行业圈"};

    private TextView tvType;
    private EditText etSearch;
    private MaterialRefreshLayout refresh;
    private RecyclerView rvResult;
    private RecyclerView rvType;
    private TextView tvEmpty;

    /**
     * Starts as PRODUCT and is changed only by the "id" extra and by taps in the type list.
     */
    private int searchType = PRODUCT;
    /**
     * The last searched word, not the live field text; pull-to-refresh, load-more and type
     * switches reuse it.
     */
    private String keyword = "";
    /**
     * 1-based; search() and pull-to-refresh reset it, and load-more increments it before the
     * request.
     */
    private int page = 1;

    /**
     * CategoryBean serves here only as a name with a checked flag, one per entry of TYPE_NAMES.
     */
    private List<CompanyEditDetailEntity.ListBean.CategoryBean> typeList = new ArrayList<>();
    private CategoryAdapter typeAdapter;

    /**
     * Each kind has its own list so a tap can read the id for the current kind.
     */
    private List<ProductListEntity.ListBean.ProductListBean> productList = new ArrayList<>();
    private List<CompanyListEntity.ListBean.CompanyListBean> companyList = new ArrayList<>();
    private List<InformationEntity.ListBean.NewslistBean> newsList = new ArrayList<>();
    private List<MomentsInfo.ListBean> circleList = new ArrayList<>();
    /**
     * Display lines shared by NEWS and CIRCLE, kept parallel to newsList or circleList, so one
     * position indexes both.
     */
    private List<String> textList = new ArrayList<>();

    private ProductSearchAdapter productAdapter;
    private CompanySearchAdapter companyAdapter;
    private TextAdapter textAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        initType();
        initClick();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        tvType = (TextView) findViewById(R.id.tvType);
        etSearch = (EditText) findViewById(R.id.etSearch);
        refresh = (MaterialRefreshLayout) findViewById(R.id.refresh);
        rvResult = (RecyclerView) findViewById(R.id.rvResult);
        rvType = (RecyclerView) findViewById(R.id.rvType);
        rvResult.setLayoutManager(new LinearLayoutManager(context));
        rvType.setLayoutManager(new LinearLayoutManager(context));
        // Load-more stays off until a reply returns at least one row.
        refresh.setLoadMore(false);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        productAdapter = new ProductSearchAdapter(context, productList, R.layout.listview_search_product_item);
        companyAdapter = new CompanySearchAdapter(context, companyList, R.layout.listview_search_company_item);
        // NEWS and CIRCLE share this one adapter over textList.
        textAdapter = new TextAdapter();
    }

    /**
     * 搜索类型列表, 选中的一项是蓝字
     */
    private void initType() {
        String from = "";
        if (getIntent().getExtras() != null) {
            // Without extras, or without an "id" key, the default "" leaves searchType at PRODUCT.
            from = getIntent().getExtras().getString("id", "");
        }
        // Any other value, such as "产品搜索", also leaves PRODUCT.
        if (from.equals("商家搜索")) {
            searchType = COMPANY;
        } else if (from.equals("资讯搜索")) {
            searchType = NEWS;
        } else if (from.equals("行业圈搜索")) {
            searchType = CIRCLE;
        }
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            CompanyEditDetailEntity.ListBean.CategoryBean bean = new CompanyEditDetailEntity.ListBean.CategoryBean();
            bean.setName(TYPE_NAMES[i]);
            // Only the starting kind is checked, which the type list shows in blue.
            bean.setCheck(i == searchType);
            typeList.add(bean);
        }
        typeAdapter = new CategoryAdapter(context, typeList, R.layout.listview_search_category_item);
        rvType.setAdapter(typeAdapter);
        setTypeView();
    }

    private void setTypeView() {
        // Example: searchType COMPANY shows "商家 ▼".
        tvType.setText(TYPE_NAMES[searchType] + " ▼");
        if (searchType == PRODUCT) {
            rvResult.setAdapter(productAdapter);
        } else if (searchType == COMPANY) {
            rvResult.setAdapter(companyAdapter);
        } else {
            // Both NEWS and CIRCLE land here.
            rvResult.setAdapter(textAdapter);
        }
    }

    private void initClick() {
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title toggles the type list open or shut.
                rvType.setVisibility(rvType.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        typeAdapter.setOnItemClickLitener(new BaseCommonAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                typeAdapter.refresh(true);
                // The tapped row is checked after typeAdapter.refresh(true) and before the list is
                // redrawn.
                typeList.get(position).setCheck(true);
                typeAdapter.notifyDataSetChanged();
                rvType.setVisibility(View.GONE);
                // Tapping the current kind only closes the list and keeps the results.
                if (position != searchType) {
                    searchType = position;
                    // Clears the old kind's rows before the adapter is swapped, so no stale rows
                    // show under the new kind.
                    clearResult();
                    setTypeView();
                    // 已经输入了内容时按新的类型重新搜索
                    if (!keyword.equals("")) {
                        // search() reads the field again, so it uses the text in it now; if the
                        // field was emptied it only shows the prompt.
                        search();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                if (keyword.equals("")) {
                    // With no keyword yet, the pull only stops its animation and sends nothing.
                    refresh.finishRefresh();
                } else {
                    page = 1;
                    initData();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Example: after pages 1 and 2, this requests page 3 with the same keyword.
                page++;
                initData();
            }
        });
        BaseCommonAdapter.OnItemClickLitener itemClick = new BaseCommonAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tap is ignored whenever CommonUntil.onClick() returns true.
                if (CommonUntil.onClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The position indexes the list of the current kind; for NEWS and CIRCLE, textList
                // is parallel to it.
                if (searchType == PRODUCT) {
                    bundle.putString("id", productList.get(position).getProduct_id());
                    StartActivity(ActivityProductDetail.class, bundle);
                } else if (searchType == COMPANY) {
                    bundle.putString("id", companyList.get(position).getCompany_id());
                    StartActivity(ActivityCompanyNew.class, bundle);
                } else if (searchType == NEWS) {
                    bundle.putString("id", newsList.get(position).getId());
                    StartActivity(ActivityInformationsDetails.class, bundle);
                } else {
                    bundle.putString("id", circleList.get(position).getId());
                    StartActivity(ActivityFriendCicleDetail.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        };
        productAdapter.setOnItemClickLitener(itemClick);
        companyAdapter.setOnItemClickLitener(itemClick);
        textAdapter.setOnItemClickLitener(itemClick);
    }

    private void search() {
        String word = etSearch.getText().toString().trim();
        // A blank field is refused and keeps the previous keyword and results.
        if (word.equals("")) {
            Toast("请输入搜索内容");
            return;
        }
        keyword = word;
        page = 1;
        // The loading dialog is stopped at the top of responseSucceed, whatever the reply.
        startLoad(1);
        initData();
    }

    private void clearResult() {
        productList.clear();
        companyList.clear();
        newsList.clear();
        circleList.clear();
        textList.clear();
        // Load-more is off until a new reply returns rows.
        refresh.setLoadMore(false);
        tvEmpty.setVisibility(View.GONE);
        productAdapter.notifyDataSetChanged();
        companyAdapter.notifyDataSetChanged();
        textAdapter.notifyDataSetChanged();
    }

    private void initData() {
        String title;
        try {
            // Example: "tea cup" becomes "tea+cup"; Chinese text becomes percent-encoded UTF-8
            // bytes.
            title = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            title = keyword;
        }
        String url;
        if (searchType == PRODUCT) {
            url = "apps/product/index?title=" + title + "&page=" + page;
        } else if (searchType == COMPANY) {
            url = "apps/company/index?title=" + title + "&page=" + page;
        } else if (searchType == NEWS) {
            // Only the news and circle endpoints carry the user token.
            url = "apps/news/index?title=" + title + "&page=" + page + "&token=" + UserUntil.getToken(context);
        } else {
            url = "apps/circle/index?title=" + title + "&page=" + page + "&token=" + UserUntil.getToken(context);
        }
        // No entity class is given, so responseSucceed parses the raw string itself; searchType is
        // sent as the tag.
        httpGetRequset(this, url, null, null, searchType);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // All loading indicators stop before the stale check, so even a dropped reply ends them.
        stopLoad();
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        // 换了类型以后到的旧回答不用
        if (type != searchType) {
            // Example: a product search is sent, then COMPANY is chosen; the reply tagged 0 no
            // longer matches searchType 1 and is ignored.
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A non-"40000" code shows the hint and keeps the current results and page.
            if (!jsonObject.optString("code").equals("40000")) {
                Toast(jsonObject.optString("hint"));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Page 1 clears the lists only once a valid reply arrives, so a failed refresh keeps the
        // old rows.
        if (page == 1) {
            clearResult();
        }
        int size;
        if (type == PRODUCT) {
            List<ProductListEntity.ListBean.ProductListBean> list = JSON.parseObject(s, ProductListEntity.class).getList().getProduct_list();
            size = list.size();
            productList.addAll(list);
            productAdapter.notifyDataSetChanged();
        } else if (type == COMPANY) {
            List<CompanyListEntity.ListBean.CompanyListBean> list = JSON.parseObject(s, CompanyListEntity.class).getList().getCompany_list();
            size = list.size();
            companyList.addAll(list);
            companyAdapter.notifyDataSetChanged();
        } else if (type == NEWS) {
            List<InformationEntity.ListBean.NewslistBean> list = JSON.parseObject(s, InformationEntity.class).getList().getNewslist();
            size = list.size();
            newsList.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                // One display line per news item, appended in the same order as newsList.
                textList.add(list.get(i).getTitle());
            }
            textAdapter.notifyDataSetChanged();
        } else {
            List<MomentsInfo.ListBean> list = JSON.parseObject(s, MomentsInfo.class).getList();
            size = list.size();
            circleList.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                // A circle post shows as "username：content", in the same order as circleList.
                textList.add(list.get(i).getUsername() + "：" + list.get(i).getContent());
            }
            textAdapter.notifyDataSetChanged();
        }
        // Load-more stays on only while pages keep returning rows.
        refresh.setLoadMore(size > 0);
        // An empty first page shows the empty view; an empty later page only toasts, and page
        // keeps that page's number.
        if (page == 1 && size == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else if (size == 0) {
            Toast("没有更多了");
        }
    }

    /**
     * 资讯和行业圈的结果: 一行文字
     */
    private class TextAdapter extends BaseCommonAdapter<String> {

        TextAdapter() {
            // Built over textList and the platform's one-line list item layout.
            super(context, textList, android.R.layout.simple_list_item_1);
        }

        @Override
        public void convert(CommonViewolder holder, String item, int position) {
            // text1 is the single TextView in that platform layout.
            holder.setText(android.R.id.text1, item);
        }
    }
}
