/*
 * Connects a product-detail screen to its models: it asks a ProductDetailModel to load the product
 * or add it to the cart, and passes the callback strings back to the ProductDetailView as refresh,
 * error or toast calls. Navigation helpers put their arguments in a Bundle under fixed keys and
 * hand them to the view's goActivity. Collecting, opening the cart, chatting and publishing a
 * share first check UserUntil.isLogin and do nothing when it is false. dataProcessing fills the
 * spec-selection dialog from a ProductDetailEntity. initShare builds a share dialog whose buttons
 * read the title, text, URL and image fields stored on the presenter and report through the one
 * umShareListener.
 */
package com.zalmevan.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.MyApplication;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityFriendCiclePublish;
import com.activity.ActivityImageWebPerview;
import com.activity.ActivityMainHome;
import com.activity.ActivityMyMessage;
import com.activity.ActivityProductDetail;
import com.activity.ActivityShoppingCar;
import com.common.Collects;
import com.common.CommonUntil;
import com.common.Constant;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.ProductDetailEntity;
import com.zalmevan.OnLoadCompleteListener;
import com.zalmevan.model.BaseModel;
import com.zalmevan.model.ProductDetailModel;
import com.zalmevan.view.ProductDetailView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityProductDetailsDialogBinding;

/**
 * Keeps the view, context and product id given at construction and uses them in every call, so an
 * instance belongs to one screen and one product.
 */
public  class  ProductDetailPresenter {
    Context context;
    ProductDetailView productDetailView;
    ProductDetailPresenter productDetailPresenter;
    /**
     * Used only by addProdcutShop for the add-to-cart request.
     */
    ProductDetailModel detailModel;
    /**
     * Typed as BaseModel and used only by load; it is a separate instance from detailModel.
     */
    BaseModel model;
    /**
     * Created on the first showfunction call and reused afterwards.
     */
    private PopupWindow mPopupWindow;
    private String mProductId = "";
    /**
     * Points to the most recent dialog built by initShare; the share buttons dismiss whatever this
     * field holds when they are clicked.
     */
    private Dialog mDialog;
    private UMImage image = null;
    /**
     * The three share fields are filled by initShare, and the share listeners read them at click
     * time rather than copying them when they are created.
     */
    private String mShareTitle = "";
    private String mShareConytent = "";
    private String mShareUrl = "";

    public ProductDetailPresenter(ProductDetailPresenter productDetailPresenter, ProductDetailView productDetailView,
                                  Context context, String productId) {
        this.productDetailView = productDetailView;
        this.productDetailPresenter = productDetailPresenter;
        this.mProductId = productId;
        this.context = context;
        // Both models are built from the same context and product id, so the two requests go to
        // the same product.
        this.detailModel = new ProductDetailModel(context, productId);
        this.model = new ProductDetailModel(context, productId);

    }

    /**
     * 加载网络数据
     */
    public void load() {
        // onLoadComplete is left empty; the response arrives as a raw string in onLoadRequest and
        // goes to the view unparsed, so the view does any JSON handling.
        model.loadData(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Object entity) {

            }
            @Override
            public void onLoadRequest(String requestBean) {
                productDetailView.getRefreshView(requestBean);
            }
            @Override
            public void onLoadError(String requestBean) {
              productDetailView.error(requestBean);
            }
        });
    }

    public void addProdcutShop(HashMap<String, String> map) {
        // The map entries are the request parameters and are handed to addShop unchanged.
        detailModel.addShop(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Object entity) {

            }

            @Override
            public void onLoadRequest(String requestBean) {
                // The raw response is toasted first, then parsed so that its "hint" can be toasted
                // as a second message.
                productDetailView.ToastMsg(requestBean);

                // Both branches show the "hint" field. A body that is not JSON, or has no "code"
                // or "hint", throws inside the try and the exception is dropped, so only the raw
                // toast appears. Example: {"code":"40000","hint":"ok"} gives the raw text, then
                // "ok".
                try {
                    JSONObject jsonObject = new JSONObject(requestBean);
                    if (jsonObject.getString("code").equals("40000")){
                        productDetailView.ToastMsg(jsonObject.getString("hint"));
                    }else {
                        productDetailView.ToastMsg(jsonObject.getString("hint"));
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onLoadError(String requestBean) {
                productDetailView.ToastMsg(requestBean);
            }
        }, map);
    }

    /**
     * 返回或者finish
     */
    public void goback(String guideurl) {
        // The null check comes first so that equals is never called on null. Only the exact value
        // "guideurl" opens the home screen before finishing; goback(null) or any other string just
        // finishes.
        if (guideurl != null)
            if (guideurl.equals("guideurl")) {
                productDetailView.goActivity(ActivityMainHome.class);
            }
        productDetailView.gotofinish();
    }


    /**
     * 点击收藏
     */
    public void Onclickcollect(Collects mCollects, String isCollect, String title, String mProductId) {
        // Does nothing when not logged in. isCollect must not be null because equals is called on
        // it. "40005" sends collectAdd with the title and last argument 1; "40006" sends
        // collectDel with a null title and last argument 2; any other code does nothing.
        if (UserUntil.isLogin(context)) {
            if (isCollect.equals("40005")) {//没有收藏
                mCollects.collect(context, "apps/general/collectAdd",
                        title, "2", mProductId, 1);
            } else if (isCollect.equals("40006")) {//已经收藏
                mCollects.collect(context, "apps/general/collectDel",
                        null, "2", mProductId, 2);
            }
        }
    }

    /**
     * 登录检测
     */
    public void finishAllActivity() {
        // Opens the shopping cart through okHttpManage only when logged in; otherwise it returns
        // with no effect.
        if (UserUntil.isLogin(context))
            MyApplication.okHttpManage.StartActivity(context, ActivityShoppingCar.class);

    }


    /**
     * 更多pop
     */
    public void showfunction(View v) {
        // The view, window and click listeners are built once; later calls only show the same
        // popup again, possibly below a different anchor.
        if (mPopupWindow == null) {
            View view = View.inflate(context, R.layout.popupwindow_home, null);
            mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Outside touches dismiss the popup. PopupWindow honours outside touches only when a
            // background drawable is set, which is why the empty BitmapDrawable follows.
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout llmessage = (LinearLayout) view.findViewById(R.id.ll_message);
            LinearLayout llhome = (LinearLayout) view.findViewById(R.id.ll_home);
            LinearLayout llkefu = (LinearLayout) view.findViewById(R.id.ll_kefu);
            llmessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.okHttpManage.StartActivity(context, ActivityMyMessage.class);
                    // Each menu item closes the popup after starting its action, so the popup does
                    // not stay over the next screen.
                    mPopupWindow.dismiss();
                }
            });
            llhome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                productDetailView.goActivity(ActivityMainHome.class);
                    mPopupWindow.dismiss();
                }
            });
            llkefu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productDetailView.call();
                    mPopupWindow.dismiss();
                }
            });
        }
        //显示PopupWindow
        mPopupWindow.showAsDropDown(v);
    }

    /**
     * 进入公司
     */
    public void goCompany(String id) {
        // The company id is passed under the key "id".
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        productDetailView.goActivity(ActivityCompanyNew.class, bundle);

    }

    /**
     * 查看大图，放大
     */
    public void lookPicture(ArrayList<String> carouselList, int currentItem, String title) {
        Bundle bundle = new Bundle();
        // "list" holds the image URLs and "position" the index to open first; the title is passed
        // under "id", not under a title key.
        bundle.putStringArrayList("list", carouselList);
        bundle.putString("flag", "flagtwo");
        bundle.putInt("position", currentItem);
        bundle.putString("id", title);
        productDetailView.goActivity(ActivityImageWebPerview.class, bundle);
    }

    /**
     * 进入聊天
     */
    public void gochat(String companyId,String companyName) {
        // Needs login and a non-empty companyId, and companyId must not be null. The chat target
        // id is "c_" plus the company id. Example: companyId "12" gives "c_12". If the user's own
        // Rid equals that id, the conversation list opens instead of a private chat with that id.
        if (UserUntil.isLogin(context)) {
            if (UserUntil.isLogin(context)) {
                if (!companyId.equals("")) {
                        if (UserUntil.getRid(context).equals("c_" + companyId)){
                            RongIM.getInstance().startConversationList(context);
                        }
                        else
                            RongIM.getInstance().startPrivateChat(context,"c_"+ companyId, companyName);
                    }
                }
            }
        }


    /**
     * 拨打电话
     */
    public void callPhone(final String telphone) {
        // The roles are swapped from the labels: the negative button, labelled confirm, places the
        // call, and the positive button, labelled cancel, only dismisses.
        CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("确定拨打电话吗？")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL dials at once without showing the dialer, and it needs the
                        // CALL_PHONE permission at run time.
                        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telphone)));
                        dialog.dismiss();
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        customDialog.show();
    }


    /**
     * 数据处理
     */
    public   void  dataProcessing(ProductDetailEntity mEntity,ActivityProductDetailsDialogBinding dialogBinding){
        List<String> tagGroup1 = new ArrayList<>();
        final List<String> tagTop = new ArrayList<>();
        try {
            // The spec section is shown only when is_spec is "1". A null anywhere along the
            // getList/getDetail/getIs_spec chain, or a null spec list below, raises the
            // NullPointerException caught at the end, which hides the section.
            if (mEntity.getList().getDetail().getIs_spec().equals("1")) {
                dialogBinding.guigeline.setVisibility(View.VISIBLE);
                dialogBinding.tvType.setVisibility(View.VISIBLE);
                int spec1Size = mEntity.getList().getSpec1().size();
                int specSize = mEntity.getList().getSpec().size();
                // Only the j == 0 pass does any work, so the labels come from the first spec
                // entry. With an empty spec list the loop never runs and the labels keep their
                // previous text. Example: title1 "Color" and title2 "Size" give "请选择 Color Size".
                for (int j = 0; j < specSize; j++) {
                    if (j == 0) {
                        for (int i = 0; i < spec1Size; i++) {
                            tagTop.add(mEntity.getList().getSpec1().get(i));
                        }
                        String spec_title = mEntity.getList().getSpec().get(j).getTitle1();
                        String spec_title2 = mEntity.getList().getSpec().get(j).getTitle2();
                        dialogBinding.tvType.setVisibility(View.VISIBLE);
                        dialogBinding.tvType.setText("请选择 "+spec_title+" "+spec_title2);
                        dialogBinding.yanse.setText(spec_title);
                        dialogBinding.sducr.setText(spec_title2);
                    }
                }
                // The tagGroup always gets the spec1 values, while the tagTop is filled and shown
                // only when spec2 has at least one entry and is hidden otherwise.
                dialogBinding.tagGroup.setTags(mEntity.getList().getSpec1());
                dialogBinding.tagGroup.setVisibility(View.VISIBLE);
                if (mEntity.getList().getSpec2().size()>0){
                    dialogBinding.tagTop.setTags(mEntity.getList().getSpec2());
                    dialogBinding.tagTop.setVisibility(View.VISIBLE);
                }
                else
                    dialogBinding.tagTop.setVisibility(View.GONE);

                dialogBinding.tagGroup.setInfoAndBinding(mEntity,dialogBinding,context);
                dialogBinding.tagTop.setInfoAndBinding(mEntity,dialogBinding,context);

            } else {
                dialogBinding.guigeline.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            dialogBinding.guigeline.setVisibility(View.GONE);
        }
    }

    /**
     * 调用分享界面
     */
    public   void  initShare(ActivityProductDetail mActivity, final ProductDetailEntity  mEntity){
        // These values are copied into fields now, but the listeners read them when a button is
        // clicked.
        mShareTitle = mEntity.getList().getDetail().getTitle();
        mShareConytent = mEntity.getList().getDetail().getShort_title();
        mShareUrl = mEntity.getList().getDetail().getShareurl();
        // The app logo from resources is used as the share image for every platform, not a product
        // photo.
        image = new UMImage(mActivity,
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo));
        // Each call builds a new dialog and replaces the previous mDialog reference.
        mDialog = new Dialog(context);
        // The no-title feature must be requested before setContentView; the platform throws if it
        // is requested after content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater li = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.item_share, null);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        WindowManager m = mActivity.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog width is the display width scaled by Constant.WIDTH and cut to an int; the
        // height keeps its layout value.
        p.width = (int) (d.getWidth() * Constant.WIDTH);
        dialogWindow.setGravity(Gravity.CENTER);
        mDialog.onWindowAttributesChanged(p);
        dialogWindow.setAttributes(p);
        LinearLayout llWEIXIN = (LinearLayout) view.findViewById(R.id.llWEIXIN);
        LinearLayout llWEIXIN_CIRCLE = (LinearLayout) view.findViewById(R.id.llWEIXIN_CIRCLE);
        LinearLayout LLQQ = (LinearLayout) view.findViewById(R.id.LLQQ);
        LinearLayout llQZINE = (LinearLayout) view.findViewById(R.id.llQZINE);
        LinearLayout llSINA = (LinearLayout) view.findViewById(R.id.llSINA);
        LinearLayout llCopy = (LinearLayout) view.findViewById(R.id.llCopy);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        // Each platform button builds a new ShareAction with the same title, text, URL and logo,
        // reports to umShareListener, and closes the dialog without waiting for the share result.
        llWEIXIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withTitle(mShareTitle.toString())
                        .withText(mShareConytent.toString())
                        .withTargetUrl(mShareUrl.toString())
                        .withMedia(image)
                        .share();
                mDialog.dismiss();
            }
        });
        llWEIXIN_CIRCLE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                        .withTitle(mShareTitle.toString())
                        .withText(mShareConytent.toString())
                        .withTargetUrl(mShareUrl.toString())
                        .withMedia(image)
                        .share();
                mDialog.dismiss();
            }
        });
        LLQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                        .withTitle(mShareTitle.toString())
                        .withText(mShareConytent.toString())
                        .withTargetUrl(mShareUrl.toString())
                        .withMedia(image)
                        .share();
                mDialog.dismiss();
            }
        });
        llQZINE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                        .withTitle(mShareTitle.toString())
                        .withText(mShareConytent.toString())
                        .withTargetUrl(mShareUrl.toString())
                        .withMedia(image)
                        .share();
                mDialog.dismiss();
            }
        });
        // This button does not use the share SDK. When logged in it opens the in-app publish
        // screen with the product id, title and carousel images. When not logged in it only closes
        // the dialog.
        llSINA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUntil.isLogin(context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("share_model", "product_detail");
                    bundle.putString("data_id", mEntity.getList().getDetail().getProduct_id());
                    bundle.putString("content", mEntity.getList().getDetail().getTitle());
                    ArrayList<String> list = new ArrayList<>();
                    // Each carousel URL is copied into a new list, and that list is put into the
                    // bundle under "list".
                    if (mEntity.getList().getCarousel().size() > 0) {
                        for (int i = 0; i < mEntity.getList().getCarousel().size(); i++) {
                            list.add(mEntity.getList().getCarousel().get(i));
                        }
                    }
                    bundle.putStringArrayList("list", list);
                    productDetailView.goActivity(ActivityFriendCiclePublish.class,bundle);
                }
                mDialog.dismiss();
            }
        });
        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the share URL read from the entity again, not from the mShareUrl field,
                // then confirms with a toast.
                CommonUntil.copy(mEntity.getList().getDetail().getShareurl(), context);
                productDetailView.ToastMsg("复制链接成功！");
                mDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * 用于用户分享响应
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            productDetailView.ToastMsg("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            productDetailView.ToastMsg("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

}
