/*
 * Shows one product's detail page. The product id comes from the launching intent, and
 * ProductDetailPresenter loads the data. When getRefreshView gets a success response, it parses it
 * into mEntity and posts message 1 to mHandler, which fills the views and only then wires the
 * click listeners. A bottom purchase dialog and a smaller quantity dialog are built once in
 * initview and reused; they share the chosen variant (spec_id), the quantity text and the stock
 * number parsed from the dialog's stock label. OKSTATE records which button opened the purchase
 * dialog, so btnOkOrder knows whether to add to the cart or open order confirmation.
 */
package com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.adapter.ProductDeatilAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.common.Collects;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.FullyGridLayoutManager;
import com.custom.ImageCycleViewHome1;
import com.custom.RecycerScrollView;
import com.entity.ProductDetailEntity;
import com.zalmevan.presenter.InformationsNewDetailsSharePresenter;
import com.zalmevan.presenter.ProductDetailPresenter;
import com.zalmevan.view.IInformationsShare;
import com.zalmevan.view.ProductDetailView;
import com.umeng.socialize.UMShareAPI;
import com.view.interfaces.ICollects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityProductDetailBinding;
import org.obvaren.zgzye.databinding.ActivityProductDetailsDialogBinding;
import org.obvaren.zgzye.databinding.DialogChangeNumBinding;

/**
 * Acts as the presenter's view (ProductDetailView), the collect callback target (ICollects) and
 * the share callback target (IInformationsShare), so results from both presenters come back
 * through the overridden methods below.
 */
public class ActivityProductDetail extends BaseActivity implements RecycerScrollView.ScrollViewListener, ProductDetailView, ICollects, IInformationsShare {
    private ActivityProductDetailBinding binding;
    private WebSettings settings;
    private ProductDeatilAdapter mProductDeatilAdapter;
    /**
     * Replaced wholesale by the parsed response in getRefreshView; every listener and the handler
     * read through mEntity.getList().getDetail(), so they must only run after a successful load.
     */
    private ProductDetailEntity mEntity = new ProductDetailEntity();
    private ProductDetailPresenter productDetailPresenter;


    /**
     * Starts as the id from the intent and is overwritten with the loaded product_id in
     * getInitialize; collect and comment actions read it after that.
     */
    private String mProductId = "";
    /**
     * Passed to the presenter's goback both from the back arrow and from the hardware back key.
     */
    private String guideurl = "";

    private Collects mCollects = null;

    /**
     * The purchase dialog's view and binding are created once in initview; tag selection, price,
     * stock and quantity all live in this binding between openings.
     */
    private ActivityProductDetailsDialogBinding dialogBinding = null;
    private ViewGroup dialogView = null;
    private ViewGroup changNumView = null;
    private Dialog dialog = null;
    private Dialog changNumDialog = null;
    private DialogChangeNumBinding changeNumBinding;
    private boolean isAdd = true;
    private int index = 500;
    private List<Map<String, String>> TagList = new ArrayList<>();
    List<String> specListName = new ArrayList<>();
    /**
     * Empty until setTagCheckText finds a spec entry matching the checked tags; it is sent
     * unchanged with cart and order requests, and keeps its last value if a later selection
     * matches no entry.
     */
    private String spec_id = "";
    /**
     * Text form of the current stock, refreshed by getStock from the dialog's stock label; the
     * plus buttons and the quantity confirm parse it as the upper limit.
     */
    private String stockNum = "";

    /**
     * Holds "chose", "ADD" or "BUY", set by whichever button opened the dialog; btnOkOrder acts
     * only on "ADD" and "BUY", so a confirm after "chose" does nothing.
     */
    private String OKSTATE;

    private InformationsNewDetailsSharePresenter mSharePresenter = null;

    /**
     * Created on the thread that builds the activity, so its messages run on the UI thread even
     * when getRefreshView or Collect are called from elsewhere. Message 1 means data loaded, 2
     * sets the not-collected icon and code "40005", 3 sets the collected icon and code "40006".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any NullPointerException while filling the views stops the rest of the try block,
            // but initClick below still runs so the buttons are wired.
            if (msg.what == 1) {
                try {
                    if (mEntity.getList().getDetail().getContent_img().size() > 0) {
                        binding.tvImage.setText("点击查看大图");
                    }
                    getInitialize();
                    {
                        // The coupon row stays hidden unless show_coupon is exactly "1".
                        if (mEntity.getList().getDetail().getShow_coupon().equals("1")){
                            binding.llcouopn.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (NullPointerException e) {

                }
                // Listeners are wired only here, after the entity exists, because almost every
                // handler reads fields of mEntity.
                initClick();
            }
            // Keeps the local collect_code in step with the icon, so the next tap on the collect
            // row sends the new state to Onclickcollect.
            if (msg.what == 2) {
                binding.ivshoucang.setBackgroundResource(R.mipmap.ic_shoucang);
                mEntity.getList().getDetail().setCollect_code("40005");
            }
            if (msg.what == 3) {
                binding.ivshoucang.setBackgroundResource(R.mipmap.ic_shoucangs);
                mEntity.getList().getDetail().setCollect_code("40006");
            }
        }
    };


    /**
     * Both statics point at the most recently created instance; opening a recommended product
     * starts another instance, which replaces them.
     */
    public static ActivityProductDetail activity;
    public static ActivityProductDetail contexts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
        activity = this;
        contexts = this;

        // Must run before the presenter is built, because the presenter receives mProductId in its
        // constructor.
        initBundle();
        productDetailPresenter = new ProductDetailPresenter(productDetailPresenter, this, context, mProductId);
        mCollects = new Collects(this);
        initview();
        initData();
    }

    /**
     * Besides reading the intent extras, hides or shows the buy, cart, spec and shop buttons from
     * the stored "index_template" value; only "2" hides them.
     */
    private void initBundle() {
        //template 为 2 时隐藏购买相关按钮
        if (LSharePreference.getInstance(context).getString("index_template").equals("2")){

            binding.tvBuy.setVisibility(View.GONE);
            binding.tvGoshop.setVisibility(View.GONE);
            binding.tvChooseguige.setVisibility(View.GONE);
            binding.ivShops.setVisibility(View.INVISIBLE);

        }else {
            binding.tvBuy.setVisibility(View.VISIBLE);
            binding.tvGoshop.setVisibility(View.VISIBLE);
            binding.tvChooseguige.setVisibility(View.VISIBLE);
            binding.ivShops.setVisibility(View.VISIBLE);
        }
        // When there are no extras, mProductId and guideurl keep their empty defaults.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mProductId = bundle.getString("id");
            guideurl = bundle.getString("guideurl");
        }
    }

    /**
     * Builds both dialogs up front so later clicks only show them; the quantity dialog is 150
     * pixels narrower than the screen and cannot be dismissed by touching outside.
     */
    private void initview() {
        mSharePresenter = new InformationsNewDetailsSharePresenter(context, this);
        binding.zsvView.setScrollViewListener(this);
        binding.mEditor.setEditorFontSize(18);
        binding.mEditor.setEditorFontColor(ContextCompat.getColor(context, R.color.app_text_dark));
        binding.mEditor.setPadding(10, 10, 10, 10);

        // Inflated without a parent, so the dialog's own window supplies the full-width,
        // wrap-content size given here.
        dialogView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.activity_product_details_dialog, null);
        dialogBinding = DataBindingUtil.bind(dialogView);
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));


        changNumView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_change_num, null);
        changeNumBinding = DataBindingUtil.bind(changNumView);
        changNumDialog = new AlertDialog.Builder(context)
                .setView(changNumView)
                .create();
        WindowManager.LayoutParams params = changNumDialog.getWindow().getAttributes();
        // For example, on a 1080-pixel-wide screen the quantity dialog is 930 pixels wide.
        params.width = CommonUntil.getScreenWidth(context) - 150;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = 10;
        changNumDialog.getWindow().setAttributes(params);
        changNumDialog.setCanceledOnTouchOutside(false);//对话框不能被退出

        //返回按钮
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDetailPresenter.goback(guideurl);
            }
        });
    }

    /**
     * Shows loading state 1, then starts the presenter's request; the answer arrives in
     * getRefreshView or error.
     */
    private void initData() {
        startLoad(1);
        productDetailPresenter.load();
    }

    /**
     * Wires every button that needs loaded data; it is called from message 1, so each successful
     * load wires the listeners again.
     */
    private void initClick() {
        binding.ivShops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDetailPresenter.finishAllActivity();
            }
        });

        binding.ivFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDetailPresenter.showfunction(v);
            }
        });

        binding.kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen gets the company id and name of the loaded product.
                productDetailPresenter.gochat(mEntity.getList().getDetail().getCompany_id(),mEntity.getList().getDetail().getCompany_name());
            }
        });

        binding.shangpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDetailPresenter.goCompany(mEntity.getList().getDetail().getCompany_id());
            }
        });


        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSharePresenter.initShare(mEntity.getList().getDetail().getTitle(),
                        mEntity.getList().getDetail().getShort_title(),
                        mEntity.getList().getDetail().getShareurl());
            }
        });
        binding.llCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDetailPresenter.goCompany(mEntity.getList().getDetail().getCompany_id());
            }
        });
        //收藏
        binding.lshoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a loading state that Collect clears when the presenter reports the result;
                // the current collect_code tells the presenter whether to collect or uncollect.
                startLoad(4);
                productDetailPresenter.Onclickcollect(mCollects,
                        mEntity.getList().getDetail().getCollect_code(),
                        mEntity.getList().getDetail().getTitle(),
                        mProductId);
            }
        });

        binding.tvChooseguige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog in spec-browsing mode: the buy and cart pair (Lin) is shown and
                // the single confirm row (LinOk) hidden.
                OKSTATE = "chose";
                dialogBinding.LinOk.setVisibility(View.GONE);
                dialogBinding.Lin.setVisibility(View.VISIBLE);
                showBuyDialog();
            }
        });

        binding.llcouopn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coupons are offered only to a logged-in user; otherwise the tap does nothing
                // here.
                if (UserUntil.isLogin(context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("companyid",mEntity.getList().getDetail().getCompany_id());
                    StartActivity(ActivityGetCoupon.class,bundle);
                }
            }
        });

        binding.lpingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mProductId);
                StartActivity(ActivityProductComment.class, bundle);
            }
        });

        binding.tvGoshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cart mode hides the buy/cart pair and shows the single confirm button, which
                // then calls btnOkOrder with OKSTATE "ADD".
                if (UserUntil.isLogin(context)) {
                    OKSTATE = "ADD";
                    dialogBinding.Lin.setVisibility(View.GONE);
                    dialogBinding.LinOk.setVisibility(View.VISIBLE);
                    showBuyDialog();
                }
            }
        });

        binding.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUntil.isLogin(context)) {
                    OKSTATE = "BUY";
                    String TestGuiGe = dialogBinding.tvType.getText().toString();
                    // Skips the dialog only when a spec was already copied to the main page by the
                    // close button and the dialog text no longer contains "请选择"; otherwise the
                    // user must pick a spec first.
                    if (!binding.tvChooseguige.getText().toString().equals("规格分类") && !TestGuiGe.contains("请选择")) {
                        btnOkOrder();
                    }else{
                        dialogBinding.Lin.setVisibility(View.GONE);
                        dialogBinding.LinOk.setVisibility(View.VISIBLE);
                        showBuyDialog();
                    }
                }
            }
        });

        // Buttons inside the dialog override OKSTATE themselves, so they work whichever main-page
        // button opened the dialog.
        dialogBinding.linBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OKSTATE = "BUY";
                btnOkOrder();
            }
        });

        dialogBinding.linGoshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OKSTATE = "ADD";
                btnOkOrder();
            }
        });


        /**
         * dialog
         */
        dialogBinding.btnL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1: at 1 a message is shown and the field is left
                // alone; otherwise 3 becomes 2.
                if (Integer.parseInt(dialogBinding.etNum.getText().toString()) == 1) {
                    Toast.makeText(context, "不能再少了", Toast.LENGTH_SHORT).show();
                    return;
                }
                int num = Integer.parseInt(dialogBinding.etNum.getText().toString()) - 1;
                dialogBinding.etNum.setText("" + num);
            }
        });
        dialogBinding.btnR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the quantity at the parsed stock: with stock "5" and quantity 5 the tap is
                // refused, with quantity 4 it becomes 5.
                if (Integer.parseInt(dialogBinding.etNum.getText().toString()) >= Integer.parseInt(stockNum.trim())) {
                    Toast("库存不足");
                    return;
                }

                int num = Integer.parseInt(dialogBinding.etNum.getText().toString()) + 1;
                dialogBinding.etNum.setText("" + num);


            }
        });
        dialogBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the chosen-spec text to the main page only when tvType is visible, and
                // that copied text is what the buy button checks later.
                if (dialogBinding.tvType.getVisibility() == View.VISIBLE){
                    binding.tvChooseguige.setText(dialogBinding.tvType.getText());
                }
                dialog.dismiss();

            }
        });
        dialogBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses whatever OKSTATE the opening button set.
                btnOkOrder();


            }
        });

        dialogBinding.etNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Direct quantity editing is blocked until a spec is chosen, because the stock
                // limit depends on the selected variant.
                String  Test = dialogBinding.tvType.getText().toString();
                if (Test.contains("请选择")){
                    Toast("请选择规格");
                    return;
                }else {
                    // Seeds the editor with the current quantity and selects it all, so typing
                    // replaces it.
                    changeNumBinding.tvCountEdit.setText(dialogBinding.etNum.getText().toString());
                    changeNumBinding.tvCountEdit.setSelectAllOnFocus(true);
                    // Refreshes stockNum from the dialog's stock label before the editor's limits
                    // are applied.
                    getStock();
                    changNumDialog.show();
                }
            }
        });

        changeNumBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String num = changeNumBinding.tvCountEdit.getText().toString();
                // Parses the edited text directly, so non-numeric input throws; empty, zero and
                // over-stock values are rejected with a message.
                if (num.trim().isEmpty()) {
                    Toast("购买商品数量不能为0");
                    return;
                }
                // Stock is parsed here too, so a quantity of 7 against stock "5" is refused while
                // 5 is accepted.
                int stocknum = Integer.parseInt(stockNum.trim());
                int updataNum = Integer.parseInt(num.trim());
                if (updataNum == 0) {
                    Toast("购买商品数量不能为0");
                    return;
                }

                if (updataNum > stocknum) {
                    Toast("库存不足");
                    return;
                }
                // Writes the accepted count back to the purchase dialog, where btnOkOrder and
                // addForHttp read it.
                dialogBinding.etNum.setText(""+updataNum);
                changNumDialog.dismiss();
            }
        });

        changeNumBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changNumDialog.dismiss();
            }
        });
        changeNumBinding.linSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the dialog's minus button, but on the editable field, so an emptied
                // field is checked before parsing.
                if (changeNumBinding.tvCountEdit.getText().toString().trim().isEmpty()) {
                    Toast("购买商品数量不能为0");
                    return;
                }
                if (Integer.parseInt(changeNumBinding.tvCountEdit.getText().toString()) == 1) {
                    Toast.makeText(context, "不能再少了", Toast.LENGTH_SHORT).show();
                    return;
                }
                int num = Integer.parseInt(changeNumBinding.tvCountEdit.getText().toString()) - 1;
                changeNumBinding.tvCountEdit.setText("" + num);
            }
        });
        changeNumBinding.linAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeNumBinding.tvCountEdit.getText().toString().trim().isEmpty()) {
                    Toast("购买商品数量不能为0");
                    return;
                }
                // Same upper bound as the dialog's plus button, using the stock parsed from the
                // selected variant.
                if (Integer.parseInt(changeNumBinding.tvCountEdit.getText().toString()) >= Integer.parseInt(stockNum.trim())) {
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }
                int num = Integer.parseInt(changeNumBinding.tvCountEdit.getText().toString()) + 1;
                changeNumBinding.tvCountEdit.setText("" + num);

            }
        });
    }

    /**
     * Requires login and a chosen spec, then dispatches on OKSTATE: "ADD" sends a cart request,
     * "BUY" opens ActivityConfirmOrder. The dialog is dismissed before either action.
     */
    private void btnOkOrder() {
        if (UserUntil.isLogin(context)) {
            if (dialogBinding.tvType.getText().toString().contains("请选择")) {
                Toast("请选择商品属性");
            } else {
                if (OKSTATE.equals("ADD")){
                    dialog.dismiss();
                    addForHttp();
                }else if (OKSTATE.equals("BUY")){
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("id",mEntity.getList().getDetail().getProduct_id());
                    bundle.putString("nums",dialogBinding.etNum.getText().toString());
                    // The order screen gets the product id, the quantity text, operate "2" and the
                    // selected spec_id.
                    bundle.putString("operate","2");
                    bundle.putString("specid",spec_id);

                    StartActivity(ActivityConfirmOrder.class,bundle);
                }

            }
        }
    }

    /**
     * Required by RecycerScrollView.ScrollViewListener; scrolling has no effect on this page.
     */
    @Override
    public void onScrollChanged(RecycerScrollView scrollView, int x, int y, int oldx, int oldy) {

    }


    /**
     * Success is signalled by code "40000"; the whole response is then parsed with fastjson and
     * the view work is posted to the handler. Any other code shows the server's "hint" text, and a
     * body that is not JSON is only logged.
     */
    @Override
    public void getRefreshView(String response) {
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("40000")) {
                mEntity = JSON.parseObject(response, ProductDetailEntity.class);
                mHandler.sendEmptyMessage(1);
            } else {
                Toast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String text) {
        Toast(text);
    }

    @Override
    public void gotofinish() {
        finish();
    }

    /**
     * Switches the main home screen to fragment index 3 through its static reference.
     */
    @Override
    public void gotoshops() {
        ActivityMainHome.mMainHomeActivity.switchFragment(3);
    }

    /**
     * An empty service_phone shows a message instead of starting a call.
     */
    @Override
    public void call() {
        if (!mEntity.getList().getDetail().getService_phone().equals("")) {
            productDetailPresenter.callPhone(mEntity.getList().getDetail().getService_phone());
        } else {
            Toast("暂未开通客服电话");
        }
    }

    @Override
    public void goActivity(Class<?> clz) {
        StartActivity(clz);
    }

    @Override
    public void goActivity(Class<?> clz, Bundle bundle) {
        StartActivity(clz, bundle);
    }

    @Override
    public void ToastMsg(String msg) {
        Toast(msg);
    }

    /**
     * operate 1 means the product is now collected (message 3); any other value means it was
     * uncollected (message 2). Both paths first clear the loading state started by the collect
     * tap.
     */
    @Override
    public void Collect(int operate) {
        stopLoad();
        if (operate == 1) {
            Toast("收藏成功");
            mHandler.sendEmptyMessage(3);
        } else {
            Toast("取消收藏成功");
            mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * 图片滚动的点击事件
     */
    private ImageCycleViewHome1.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewHome1.ImageCycleViewListener() {
        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Images are loaded only while the carousel list is non-empty.
            if (mEntity.getList().getCarousel().size() != 0) {
                LoadImage(imageView, imageURL);
            }
        }

        @Override
        public void onImageClick(Map<String, String> info, int postion, View imageView) {
            // Opens the picture viewer at the tapped position over the carousel images, with the
            // product's company id.
            productDetailPresenter.lookPicture((ArrayList<String>) mEntity.getList().getCarousel(), postion, mEntity.getList().getDetail().getCompany_id());
        }
    };


    //分享在商圈
    @Override
    public void shareIndustryCircle() {
        // Builds the share payload for the publish screen: model "product_detail", the product id,
        // its title and a copy of every carousel image URL.
        if (UserUntil.isLogin(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("share_model", "product_detail");
            bundle.putString("data_id", mEntity.getList().getDetail().getProduct_id());
            bundle.putString("content", mEntity.getList().getDetail().getTitle());
            ArrayList<String> list = new ArrayList<>();
            if (mEntity.getList().getCarousel().size() > 0) {
                for (int i = 0; i < mEntity.getList().getCarousel().size(); i++) {
                    list.add(mEntity.getList().getCarousel().get(i));
                }
            }
            bundle.putStringArrayList("list", list);
            StartActivity(ActivityFriendCiclePublish.class, bundle);
        }
    }

    /**
     * 初始数据
     */
    private void getInitialize() {
        // activity_status "0" is a normal product: the regular price, struck-through original
        // price, stock and sales rows are filled.
        if (mEntity.getList().getDetail().getActivity_status().equals("0")) {
            binding.tvmPrice.setmPrice(mEntity.getList().getDetail().getPrice().toString());
            binding.tvoldmoney.setText("原价" + mEntity.getList().getDetail().getOprice());
            binding.tvoldmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvShengyu.setText(mEntity.getList().getDetail().getNum());
            binding.tvoldbuy.setText(mEntity.getList().getDetail().getSale_num());
        } else {
            // Any other status shows the activity block instead and hides the four regular rows
            // below.
            binding.llactivity.setVisibility(View.VISIBLE);
            binding.tvPrice1.setmPrice(mEntity.getList().getDetail().getPrice().toString());
            binding.tvOldPrice.setText("￥" + mEntity.getList().getDetail().getOprice());
            binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvKucun.setText(mEntity.getList().getDetail().getNum());
            binding.tvBuyNum.setText(mEntity.getList().getDetail().getSale_num());
            //判断剩余时间戳是否为空
            if (mEntity.getList().getDetail().getResidue_time().equals("")) {
                binding.tvTime.setVisibility(View.GONE);
            } else {
                // The remaining time is multiplied by 1000 before starting the countdown, so 90
                // becomes 90000; an empty value hides the countdown.
                Long time = Long.parseLong(String.valueOf(mEntity.getList().getDetail().getResidue_time()));
                binding.tvEnd.setVisibility(View.VISIBLE);
                binding.tvTime.start(1L * time * 1000);
            }

            binding.tvmPrice.setVisibility(View.GONE);
            binding.tvoldmoney.setVisibility(View.GONE);
            binding.tvShengyu.setVisibility(View.GONE);
            binding.tvoldbuy.setVisibility(View.GONE);

        }


        // Products with no company id hide the company row and its divider, so the company taps
        // cannot be reached.
        if (mEntity.getList().getDetail().getCompany_id().equals("")){
            binding.llview.setVisibility(View.GONE);
            binding.llCompany.setVisibility(View.GONE);
        }
        // Sets the web clients, loads the description page, then fills the carousel, company
        // block, recommendations and purchase dialog in turn.
        initView();
        initWeb();

        if (mEntity.getList().getCarousel().size() != 0) {
            initCycle();
        }

        binding.title.setText(mEntity.getList().getDetail().getTitle());
        if (!mEntity.getList().getDetail().getLogo().equals("")) {
            LoadImage(binding.companyLogo, mEntity.getList().getDetail().getLogo());
        } else {
            binding.companyLogo.setBackgroundResource(R.mipmap.ic_launcher);
        }
        binding.companyName.setText(mEntity.getList().getDetail().getCompany_name());
        binding.address.setText(mEntity.getList().getDetail().getBusiness());

        initProduct();
        // From here on mProductId holds the id the server returned, not the one from the intent.
        mProductId=mEntity.getList().getDetail().getProduct_id();
        // "40005" shows the not-collected icon and any other code the collected one, matching
        // messages 2 and 3.
        if(mEntity.getList().getDetail().getCollect_code().equals("40005")) {
            binding.ivshoucang.setBackgroundResource(R.mipmap.ic_shoucang);
        }
        else {
            binding.ivshoucang.setBackgroundResource(R.mipmap.ic_shoucangs);
        }

        binding.tvPingjia.setText(mEntity.getList().getDetail().getProduct_comment());

        setShopData();
    }

    private void initProduct() {
        // Recommended products are shown in a two-column grid.
        mProductDeatilAdapter = new ProductDeatilAdapter(context, mEntity.getList().getRecommend());
        binding.rvProduct.setAdapter(mProductDeatilAdapter);
        binding.rvProduct.setLayoutManager(new FullyGridLayoutManager(context, 2));
        binding.rvProduct.setItemAnimator(new DefaultItemAnimator());
        initClickProduct();
    }

    /**
     * Extracts numbers from the dialog's stock label and keeps the last one, so "库存：25" leaves
     * stockNum "25". A label with no digits leaves the previous value in place.
     */
    private void getStock() {
        String stock = dialogBinding.tvNum.getText().toString();
        String regex = "\\d+(\\.\\d+)?";
        Pattern pattern = Pattern.compile(regex);//类似于正则表达式
        Matcher matcher = pattern.matcher(stock);//开始查找数据

        while (matcher.find()) {
            System.out.println(matcher.group());
            stockNum = matcher.group();
        }
    }

    /**
     * Tapping a recommendation opens a new instance of this activity with that product's id.
     */
    private void initClickProduct() {
        mProductDeatilAdapter.setOnItemClickLitener(new ProductDeatilAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mEntity.getList().getRecommend().get(position).getProduct_id());
                StartActivity(ActivityProductDetail.class, bundle);
            }
        });
    }

    /**
     * The cycle view takes a list of maps, so each carousel URL is wrapped under the key "image".
     */
    private void initCycle() {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < mEntity.getList().getCarousel().size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("image", mEntity.getList().getCarousel().get(i));
            list.add(map);
        }
        binding.imagecycleview.setImageResources(list, mAdCycleViewListener);

    }

    /**
     * Seeds the purchase dialog with the base price, total stock and first carousel image, hides
     * the spec line until a tag is picked, then lets the presenter fill the dialog from the
     * entity.
     */
    private void setShopData() {
        dialogBinding.tvSize.setText("￥：" + mEntity.getList().getDetail().getPrice());
        dialogBinding.tvNum.setText(mEntity.getList().getDetail().getNum());
        if (mEntity.getList().getCarousel().size() != 0) {
            LoadImage(dialogBinding.image, mEntity.getList().getCarousel().get(0).toString());
        }
        dialogBinding.tvType.setVisibility(View.GONE);
        dialogBinding.guigeline.setVisibility(View.GONE);
        productDetailPresenter.dataProcessing(mEntity, dialogBinding);
        // Runs after the presenter so stockNum reflects whatever stock label the dialog now shows.
        getStock();
    }

    /**
     * Indices of the checked spec tags; -1 means none checked yet. tagGroup indexes spec1 and
     * tagTop indexes spec2.
     */
    public int tagTopCheckIndex = -1;
    public int tagGroupCheckIndex = -1;

    /**
     * Each setter stores the new index and at once recomputes the selection text, price, stock and
     * spec_id.
     */
    public void setTagTopCheckIndex(int tagTopCheckIndex) {
        this.tagTopCheckIndex = tagTopCheckIndex;
        setTagCheckText();
    }

    public void setTagGroupCheckIndex(int tagGroupCheckIndex) {
        this.tagGroupCheckIndex = tagGroupCheckIndex;
        setTagCheckText();
    }

    /**
     * Turns the checked tags into the dialog's selection text and, once every needed dimension is
     * chosen, finds the matching spec entry to set spec_id, price, stock and image.
     */
    private void setTagCheckText() {

        int specSize = mEntity.getList().getSpec().size();

        // A non-empty spec2 means two dimensions; while either is unchecked, the text starts with
        // "请选择" plus the missing labels, which blocks ordering.
        if (mEntity.getList().getSpec2().size() > 0) {
            if (dialogBinding.tagGroup.getCheckTags().length > 0 && dialogBinding.tagTop.getCheckTags().length == 0) {
                dialogBinding.tvType.setText("请选择 " + dialogBinding.sducr.getText().toString());
            } else if (dialogBinding.tagGroup.getCheckTags().length == 0 && dialogBinding.tagTop.getCheckTags().length > 0) {
                dialogBinding.tvType.setText("请选择 " + dialogBinding.yanse.getText().toString());
            } else if (dialogBinding.tagGroup.getCheckTags().length == 0 && dialogBinding.tagTop.getCheckTags().length == 0) {
                dialogBinding.tvType.setText("请选择 " + dialogBinding.yanse.getText().toString() + " " + dialogBinding.sducr.getText().toString());
            } else {
                // With both checked, for example spec1 "red" and spec2 "L", the text becomes
                // 已选：'red' 'L' and the loop finds the entry whose spec1 and spec2 both match.
                String spec1 = mEntity.getList().getSpec1().get(tagGroupCheckIndex).toString();
                String spec2 = mEntity.getList().getSpec2().get(tagTopCheckIndex).toString();
                dialogBinding.tvType.setText("已选：" + "\'" + spec1 + "\'" + " " + "\'" + spec2 + "\'");
                // If several entries match, the last one wins, since each match overwrites the
                // fields.
                for (int i = 0; i < specSize; i++) {
                    if (mEntity.getList().getSpec().get(i).getSpec1().equals(spec1) && mEntity.getList().getSpec().get(i).getSpec2().equals(spec2)) {
                        spec_id = mEntity.getList().getSpec().get(i).getSpec_id();
                        dialogBinding.tvSize.setText("￥" + mEntity.getList().getSpec().get(i).getPrice());
                        dialogBinding.tvNum.setText("库存：" + mEntity.getList().getSpec().get(i).getStock());
                        LoadImage(dialogBinding.image, mEntity.getList().getSpec().get(i).getImg().toString());
                        dialogBinding.image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                }
            }
        } else {

            // Single dimension: only the spec1 tag group matters, and the second tag row is hidden
            // after the text is set.
            if (dialogBinding.tagGroup.getCheckTags().length > 0) {
                String type = mEntity.getList().getSpec1().get(tagGroupCheckIndex).toString();
                dialogBinding.tvType.setText("已选：" + "\'" + type + "\'");
                for (int i = 0; i < specSize; i++) {
                    if (mEntity.getList().getSpec().get(i).getSpec1().equals(type)) {
                        spec_id = mEntity.getList().getSpec().get(i).getSpec_id();
                        dialogBinding.tvSize.setText("￥" + mEntity.getList().getSpec().get(i).getPrice());
                        dialogBinding.tvNum.setText("库存：" + mEntity.getList().getSpec().get(i).getStock());
                        LoadImage(dialogBinding.image, mEntity.getList().getSpec().get(i).getImg().toString());
                        dialogBinding.image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                }
            } else {
                dialogBinding.tvType.setText("请选择 " + dialogBinding.yanse.getText().toString());
            }

            dialogBinding.tagTop.setVisibility(View.GONE);
        }

        // The stock label may have just changed to the variant's "库存：N", so stockNum is re-read to
        // keep the quantity limits in step.
        getStock();
    }

    /**
     * 购物车加单个购物车
     */
    public void addForHttp() {

        // The quantity is read before the login check; the request carries type "1", the user's
        // token, the product id, the quantity and the current spec_id.
        String nums = dialogBinding.etNum.getText().toString();
        if (UserUntil.isLogin(context)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("uuid", UserUntil.getToken(context));
            map.put("id", mEntity.getList().getDetail().getProduct_id());
            map.put("nums", "" + nums);
            map.put("spec_id", spec_id);
            productDetailPresenter.addProdcutShop(map);
        }


    }

    /**
     * Shows the purchase dialog full-width at the bottom: y is set to the display height and the
     * width to match the parent. A tap outside dismisses it.
     */
    private void showBuyDialog() {
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.Dialog_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();

        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Called after showing so stockNum matches the label the dialog is displaying.
        getStock();

    }


    /**
     * Sets a WebView client that clears the cache and history on each intercepted navigation and
     * then keeps default handling.
     */
    private void initView() {
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                binding.webView.clearCache(true);
                binding.webView.clearHistory();

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * A URL carrying the image-click marker with "index=" opens the picture viewer over the
     * description's content images at that index; for example a URL ending "index=2" opens the
     * third image. Every other URL is loaded in the same view.
     */
    private class WebViewClientDemo extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("http://shop.example/?flag=clickimg&index=")){
                String replace = url.split("index=")[1];
                int i = Integer.parseInt(replace);
                productDetailPresenter.lookPicture((ArrayList<String>) mEntity.getList().getDetail().getContent_img(), i, "");
            }else {
                view.loadUrl(url);
            }

            // Returning true tells the WebView the URL was handled here, so it never opens it by
            // itself.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
    }


    /**
     * Keeps default JavaScript alert, prompt and confirm handling and ignores progress and title
     * updates.
     */
    private class WebViewChromeClientDemo extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {


        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url,
                                  String message, String defaultValue,
                                  JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url,
                                   String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    }

    /**
     * Turns on JavaScript, DOM storage, database, file access and zoom without on-screen controls,
     * then loads the product's weburl with these clients.
     */
    private void initWeb() {


        settings = binding.webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        binding.webView.setWebViewClient(new ActivityProductDetail.WebViewClientDemo());
        binding.webView.setWebChromeClient(new ActivityProductDetail.WebViewChromeClientDemo());
        binding.webView.loadUrl(mEntity.getList().getDetail().getWeburl());

        // The cache mode is changed only after loadUrl is issued, so later loads prefer cached
        // copies over the network.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share SDK so share flows started from this page can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, the WebView goes back in its history when it can; otherwise goback
        // is called with guideurl and the activity finishes. Other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
                return true;
            }
            productDetailPresenter.goback(guideurl);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike the key handler above, this path finishes without calling the presenter's goback.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Clears the WebView cache and history and stops the countdown before the activity is torn
     * down.
     */
    @Override
    protected void onDestroy() {
        binding.webView.clearCache(true);
        binding.webView.clearHistory();
        binding.tvTime.stop();
        super.onDestroy();
    }
}
