/*
 * Shows only the top-three ranking of one type for one company, loading it each time the page
 * becomes visible to the user. setUserVisibleHint reads the "type" and "id" arguments and starts
 * the request. A response with code "40000" replaces entity, then a Handler message triggers the
 * redraw of the ranking slots from its top list.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityProductDetail;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.entity.CompanyNewEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeViewPagerBinding;

/**
 * 企业详情页榜单
 */
public class FragmentCompanyHomeViewPager extends BaseFragment implements IHttpRequest {
    private FragmentFragmentCompanyHomeViewPagerBinding binding = null;
    /**
     * Ranking type from the arguments, sent as the URL's type value.
     */
    private String type = "";
    private String id = "";
    private CompanyNewEntity entity = new CompanyNewEntity();
    private List<CompanyNewEntity.ListBean.TopListBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_company_home_view_pager, container, false);
        return binding.getRoot();
    }

    /**
     * 请求数据
     */
    private void initData() {
        startLoad(3);
        // Always page 1. Request code 0 is sent, but responseSucceed does not check it.
        String url = "apps/company/detail?id=" + id + "&token=" + UserUntil.getToken(context) + "&type=" + type + "&page=1";
        httpGetRequset(this, url, CompanyNewEntity.class, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            // Other codes are ignored, and a body that is not JSON or lacks code is caught and
            // printed.
            if (new JSONObject(s).getString("code").equals("40000")) {
                entity = com.alibaba.fastjson.JSONObject.parseObject(s, CompanyNewEntity.class);
                // Message what 1 hands drawing to handleMessage; no other what value is handled.
                handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Slot rules: no items hides lin; one fills only the first slot; exactly two add
     * linProductTwo; exactly three fill lin2 and lin3. With four or more, only the first slot is
     * shown, because the last branch requires a size of exactly three.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (list.size() > 0) {
                    list.clear();
                }
                // Click listeners read list when clicked, so they follow the latest response.
                list.addAll(entity.getList().getTop_list());
                if (list.size() == 0) {
                    binding.lin.setVisibility(View.GONE);
                } else if (list.size() > 0) {
                    binding.lin.setVisibility(View.VISIBLE);
                    binding.linProductThree.setVisibility(View.GONE);
                    binding.linProductTwo.setVisibility(View.GONE);
                    binding.lin1Tv1.setText(list.get(0).getTitle());
                    binding.lin1Tv2.setText("¥ " + list.get(0).getPrice());
                    binding.lin1Tv3.setText(list.get(0).getSale_num());
                    LoadImage(binding.lin1Img, list.get(0).getImg());
                    binding.lin1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", list.get(0).getProduct_id());
                            StartActivity(ActivityProductDetail.class, bundle);
                        }
                    });

                    if (list.size() == 2) {
                        binding.linProductTwo.setVisibility(View.VISIBLE);
                        binding.linProductTwoTv1.setText(list.get(1).getTitle());
                        binding.linProductTwoTv2.setText("¥ " + list.get(1).getPrice());
                        binding.linProductTwoTv3.setText(list.get(1).getSale_num());
                        LoadImage(binding.linProductTwoImg, list.get(1).getImg());
                        binding.linProductTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("id", list.get(1).getProduct_id());
                                StartActivity(ActivityProductDetail.class, bundle1);
                            }
                        });
                    } else if (list.size() == 3) {
                        binding.linProductThree.setVisibility(View.VISIBLE);
                        binding.lin2Tv1.setText(list.get(1).getTitle());
                        binding.lin2Tv2.setText("¥ " + list.get(1).getPrice());
                        binding.lin2Tv3.setText(list.get(1).getSale_num());
                        LoadImage(binding.lin2Img, list.get(1).getImg());
                        binding.lin2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("id", list.get(1).getProduct_id());
                                StartActivity(ActivityProductDetail.class, bundle1);
                            }
                        });

                        binding.lin3Tv1.setText(list.get(2).getTitle());
                        binding.lin3Tv2.setText("¥ " + list.get(2).getPrice());
                        binding.lin3Tv3.setText(list.get(2).getSale_num());
                        LoadImage(binding.lin3Img, list.get(2).getImg());
                        binding.lin3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("id", list.get(2).getProduct_id());
                                StartActivity(ActivityProductDetail.class, bundle1);
                            }
                        });
                    }
                }
            }
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            type = getArguments().getString("type");
            id = getArguments().getString("id");
            initData();
        }
    }
}
