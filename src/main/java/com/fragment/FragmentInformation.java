/*
 * Shows a news list with an image carousel for one category, filtered by the type, id and flags
 * passed in the fragment's arguments. initData requests one page, and its callback reports the
 * result to mHandler with a code. Code 1 rebuilds everything, 2 appends a page, 3 refreshes only
 * the carousel after an empty page, and 4 reports a network failure. Pull-to-refresh, load-more
 * and onResume all go through initData, after setting page and flag. Carousel taps open different
 * screens, chosen by what the item's URL contains.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityInformationDetails;
import com.activity.ActivityInformationsDetails;
import com.activity.ActivityProductDetail;
import com.activity.ActivityWeb;
import com.adapter.InformationAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.custom.FullyLinearLayoutManager;
import com.custom.ImageCycleView;
import com.entity.InformationEntity;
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
import org.obvaren.zgzye.databinding.FragmentFragmentInformationBinding;

public class FragmentInformation extends BaseFragment {
    private FragmentFragmentInformationBinding mBinding = null;
    /**
     * flags, id, type and name are filled from the arguments in onViewCreated; all but name go
     * into the request URL.
     */
    private String flags = "";
    private String id = "";
    private String type = "";
    private String name = "";
    private int page = 1;
    private InformationEntity mEntity = new InformationEntity();
    private InformationAdapter mAdapter = null;
    private List<InformationEntity.ListBean.NewslistBean> list = new ArrayList<>();
    /**
     * false means the next non-empty page replaces list and rebuilds the adapter; true means it is
     * appended to the current list.
     */
    private Boolean flag = false;

    /**
     * Stores the bundle as arguments, which onViewCreated later reads under the keys type, id,
     * flags and name.
     */
    public static Fragment FragmentInformation(Bundle bundle) {
        FragmentInformation fragment = new FragmentInformation();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_information, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so type, id and flags are already set when initData builds the
        // first URL.
        initView();
        initData();
        initRefresh();
    }

    private void initRefresh() {
        // Load-more stays off until a page comes back with items.
        mBinding.refresh.setLoadMore(false);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                flag = false; // 下拉刷新
                page = 1;
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                flag = true; // 上拉加载更多
                // The page number is advanced before the request is sent, so the URL asks for the
                // next page.
                page++;
                initData();
            }
        });
    }

    private void initClick() {
        mAdapter.setOnItemClickLitener(new InformationAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClick(View view, int position) {
                //跳转详情
                Bundle mBundle =new Bundle();
                // The position indexes list, which holds every page loaded so far; the item opens
                // ActivityInformationsDetails with that item's id.
                mBundle.putString("id",list.get(position).getId());
                StartActivity(ActivityInformationsDetails.class,mBundle);
            }

            @Override
            public void OnItemLongClick(View view, int position) {

            }
        });
    }

    private void initData() {
        // For example, type "1", empty flags, page 2 and id "5" give
        // apps/news/index?type=1&flags=&page=2&categoryid=5&token= followed by the user's token.
        String url="apps/news/index?type="+type+"&flags="+flags+"&page="+page+"&categoryid="+id+"&token="+ UserUntil.getToken(context);
        Log(url);
        Call call = getHttpCall(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mHandler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String string = response.body().string();
                Log(string+"Fragment2"+id);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Only code 40000 is parsed. An empty page turns load-more off and sends 3;
                    // otherwise load-more is turned on, and the page is either sent as message 2
                    // to append or stored in list with message 1.
                    if (jsonObject.getInt("code") == 40000) {
                        mEntity = JSON.parseObject(string,InformationEntity.class);
                        if (mEntity.getList().getNewslist().size() == 0){
                            mBinding.refresh.setLoadMore(false);
                            mHandler.sendEmptyMessage(3);
                        }
                        else {
                            mBinding.refresh.setLoadMore(true);
                            if (flag) {// 上拉加载更多
                                mHandler.obtainMessage(2, mEntity.getList().getNewslist()).sendToTarget();
                            } else {// 下拉刷新
                                list = mEntity.getList().getNewslist();
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    } else {
                        Toast(jsonObject.getString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must not be null, so the fragment has to be created with arguments, for
        // example through the static factory.
        type = getArguments().getString("type");
        id = getArguments().getString("id");
        flags = getArguments().getString("flags");
        name = getArguments().getString("name");
    }

    private void initView() {

    }

    /**
     * Every branch ends both the refresh and the load-more animations, so the layout never stays
     * spinning after a reply.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initCycles();
                // A new adapter is built on each full refresh, which also registers the item click
                // listener again.
                initRecyclerView();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            } else if (msg.what == 2) {
                // Appending only shows up if the adapter reads from the same list object that list
                // refers to; it was built from the same newslist getter when list was assigned.
                list.addAll((List<InformationEntity.ListBean.NewslistBean>) msg.obj);
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
                mAdapter.notifyDataSetChanged();

            } else if (msg.what == 3) {
                initCycles();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            } else if (msg.what == 4) {
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
                Toast("网络连接失败");
            }
        }
    };

    /**
     * Gathers each carousel item's thumbnail and name into two parallel lists for the cycle view.
     */
    private void initCycles() {
        ArrayList<String> imageDescList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < mEntity.getList().getCarousel().size(); i++) {
            urlList.add(mEntity.getList().getCarousel().get(i).getThumbnail());
            imageDescList.add(mEntity.getList().getCarousel().get(i).getName());
            initCarsuelView(imageDescList, urlList);
        }
    }

    /**
     * 轮播图的点击事件
     *
     * @param imageDescList
     * @param urlList
     */
    public void initCarsuelView(final ArrayList<String> imageDescList, ArrayList<String> urlList) {
        // A tap is routed by the item's URL. news_detail, need_detail, company_home and
        // product_detail each open their own detail screen with the text after "id=". Any other
        // non-empty URL opens ActivityWeb with it under "url", and an empty URL does nothing.
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int postion, View imageView) {
                //点击后要去的界面
                Bundle mBundle = new Bundle();
                if (mEntity.getList().getCarousel().get(postion).getUrl().contains("news_detail")) {
                    // For example, a URL ending in news_detail?id=12 splits into the part before
                    // "id=" and "12", and "12" becomes the id.
                    String id = mEntity.getList().getCarousel().get(postion).getUrl().toString().split("id=")[1];
                    mBundle.putString("id", id);
                    StartActivity(ActivityInformationDetails.class, mBundle);
                } else if (mEntity.getList().getCarousel().get(postion).getUrl().contains("need_detail")) {
                    String id = mEntity.getList().getCarousel().get(postion).getUrl().toString().split("id=")[1];
                    mBundle.putString("id", id);
                    StartActivity(ActivityAsToBuyDetail.class, mBundle);
                } else if (mEntity.getList().getCarousel().get(postion).getUrl().contains("company_home")) {
                    String id = mEntity.getList().getCarousel().get(postion).getUrl().toString().split("id=")[1];
                    mBundle.putString("id", id);
                    StartActivity(ActivityCompanyNew.class, mBundle);

                } else if (mEntity.getList().getCarousel().get(postion).getUrl().contains("product_detail")) {

                    String id = mEntity.getList().getCarousel().get(postion).getUrl().toString().split("id=")[1];
                    mBundle.putString("id", id);
                    StartActivity(ActivityProductDetail.class, mBundle);
                } else if (!mEntity.getList().getCarousel().get(postion).getUrl().equals("")) {
                    String id = mEntity.getList().getCarousel().get(postion).getUrl().toString();
                    mBundle.putString("url", id);
                    StartActivity(ActivityWeb.class, mBundle);
                }
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                LoadImage(imageView, imageURL);
            }
        };
        mBinding.iamgeCycleView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
        mBinding.iamgeCycleView.startImageCycle();
    }


    /**
     * Builds the adapter from the current page's news list and only then calls initClick, which
     * needs mAdapter to exist.
     */
    private void initRecyclerView() {
        mAdapter = new InformationAdapter(context, mEntity.getList().getNewslist());
        mBinding.recyclerview.setAdapter(mAdapter);
        mBinding.recyclerview.setLayoutManager(new FullyLinearLayoutManager(context));
        initClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 in replace mode, including the first resume right after
        // onActivityCreated has already started a load.
        page = 1;
        flag = false;
        initData();
    }
}
