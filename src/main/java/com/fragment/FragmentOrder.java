/*
 * Lists orders for the state id passed in the fragment arguments, with MaterialRefreshLayout
 * pull-down refresh and pull-up load-more. A pull-down resets to page 1 and a pull-up moves to the
 * next page. responseSucceed either appends to the shared list or rebuilds the adapter around a
 * fresh one. A page-1 load is also triggered when the tab becomes visible and when OrderAdapter
 * calls refreshData.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adapter.OrderAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentFragmentOrderBinding;

public class FragmentOrder extends BaseFragment implements IHttpRequest, OrderAdapter.RefreshData {

    private FragmentFragmentOrderBinding binding=null;
    private String id;
    private int page=1;
    private OrderEntity orderEntity=new OrderEntity();
   /**
    * The same list object the adapter shows: it is replaced by a page-1 reply and grown by
    * load-more replies.
    */
   private List<OrderEntity.ListBean.OrderListBean> list=new ArrayList<OrderEntity.ListBean.OrderListBean>();
    private boolean flag=false;//上拉框
    private OrderAdapter adapter=null;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FragmentOrder() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding= DataBindingUtil.inflate(inflater,R.layout.fragment_fragment_order,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initClick();
    }

    private void initData(){
        String url="apps/order/index?token="+UserUntil.getToken(context)+"&page="+page+"&state="+id;
        httpGetRequset(this,url, OrderEntity.class,null,0);
    }

    private void initClick() {
        binding.refresh.setLoadMore(true);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                binding.refresh.setLoadMore(true);
                // list only becomes non-empty in the branch that also creates the adapter, so
                // adapter is set whenever this runs.
                if(list.size()>0) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                flag=false;
                page = 1;
                initData();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                flag=true;
                    startLoad(1);
                    // Raised before the request, so page 1 followed by a pull-up asks for page 2.
                    page = page + 1;
                    initData();

            }
        });


    }
    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        orderEntity= JSON.parseObject(s,OrderEntity.class);
        // A reply that comes before any adapter is taken as the first page, even if a load-more
        // was pulled while it was on its way.
        if(flag && adapter != null){
           // An empty page turns pull-up off. Otherwise the rows are added to the list the adapter
           // already holds.
           if(orderEntity.getList().getOrder_list().size()==0) {
               binding.refresh.setLoadMore(false);
           }else {
                list.addAll(orderEntity.getList().getOrder_list());
               adapter.notifyDataSetChanged();
           }
        }else {
            // Ten or more rows keep pull-up on; for example 7 rows turn it off.
            if(orderEntity.getList().getOrder_list().size()>=10){
                binding.refresh.setLoadMore(true);
            }else {
                binding.refresh.setLoadMore(false);
            }
             // The reply's list becomes the shared list, and a new adapter is built around it.
             list=orderEntity.getList().getOrder_list();
             adapter=new OrderAdapter(context,list);
             adapter.setRefreshData(this);
            binding.rvorder.setLayoutManager(new LinearLayoutManager(context));
            binding.rvorder.setAdapter(adapter);
        }
        // Both are finished, so whichever gesture started the request stops its indicator.
        binding.refresh.finishRefresh();
        binding.refresh.finishRefreshLoadMore();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads page 1 every time the tab becomes visible.
            flag = false;
            page = 1;
            startLoad(1);
            initData();
        }
    }

    @Override
    public void onResume(  ) {
        super.onResume();
    }

    @Override
    public void refreshData() {
        flag = false;
        page = 1;
        startLoad(1);
        initData();
    }
}
