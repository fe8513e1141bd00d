/*
 * Shows a share dialog for a title, content and URL and runs the chosen action: sharing through
 * UMeng's ShareAction, a callback to an IInformationsShare, or copying the link. initShare stores
 * the three texts in fields that the click handlers read later, then builds the dialog from
 * item_share, wires each entry and shows it. Share results come back through umShareListener as
 * toasts, and onActivityResult passes results on to UMShareAPI.
 */
package com.zalmevan.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.BaseActivity;
import com.common.CommonUntil;
import com.common.Constant;
import com.zalmevan.view.IInformationsShare;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.obvaren.zgzye.R;

public class InformationsNewDetailsSharePresenter extends BaseActivity {

    /**
     * Logo bitmap built in initShare and attached to every ShareAction; it is null until initShare
     * runs.
     */
    private UMImage image = null;
    private Dialog mDialog ;
    private Context mContext;
    private Activity mActivity;
    private String mShareUrl = "";
    private String mShareTitle = "";
    private String mShareContent = "";
    /**
     * Only the two-argument constructor sets this, and the llSINA handler calls it, so that entry
     * needs this constructor.
     */
    private IInformationsShare mInformationsShare = null;
    /**
     * The context must be an Activity, because it is cast and used for the window manager, the
     * inflater and ShareAction.
     */
    public InformationsNewDetailsSharePresenter(Context context) {

        mContext = context;
        mActivity = (Activity)context;
    }
    public InformationsNewDetailsSharePresenter(Context context,IInformationsShare informationsShare) {

        mContext = context;
        mActivity = (Activity)context;
        this.mInformationsShare = informationsShare;
    }

    /**
     * Each call builds a new dialog and replaces the stored texts, so the handlers share the
     * latest values.
     */
    public void initShare(String title,String content,String url) {

        this.mShareTitle = title;
        this.mShareContent = content;
        this.mShareUrl = url;
        image = new UMImage(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo));
        mDialog = new Dialog(mContext);
        // 去除标题
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 获取自定义界面
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_share, null);
        mDialog.setContentView(view);
        // 设置宽度
        Window dialogWindow = mDialog.getWindow();
        WindowManager m = mActivity.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is the display width scaled by Constant.WIDTH and truncated. A factor of 0.8
        // on a 1080-pixel display would give 864.
        p.width = (int) (d.getWidth() * Constant.WIDTH);
        dialogWindow.setGravity(Gravity.CENTER);
        mDialog.onWindowAttributesChanged(p);
        dialogWindow.setAttributes(p);
        // 微信
        LinearLayout llWEIXIN = (LinearLayout) view.findViewById(R.id.llWEIXIN);
        LinearLayout llWEIXIN_CIRCLE = (LinearLayout) view.findViewById(R.id.llWEIXIN_CIRCLE);
        // QQ
        LinearLayout LLQQ = (LinearLayout) view.findViewById(R.id.LLQQ);
        // QQ空间
        LinearLayout llQZINE = (LinearLayout) view.findViewById(R.id.llQZINE);
        LinearLayout llSINA = (LinearLayout) view.findViewById(R.id.llSINA);
        LinearLayout llCopy = (LinearLayout) view.findViewById(R.id.llCopy);

        // The four platform entries are hidden, which leaves the llSINA, copy and cancel entries.
        // The listeners set on the hidden entries below cannot be tapped while those entries stay
        // GONE.
        LLQQ.setVisibility(View.GONE);
        llQZINE.setVisibility(View.GONE);
        llWEIXIN.setVisibility(View.GONE);
        llWEIXIN_CIRCLE.setVisibility(View.GONE);

        // Content of exactly "." also hides the llSINA entry, leaving only copy and cancel.
        if (content.equals(".")) {
            llSINA.setVisibility(View.GONE);
        }
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        llWEIXIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A trailing space is appended to the title and the text before sharing, as in
                // each platform handler.
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withTitle(mShareTitle + " ").withText(mShareContent + " ")
                        .withTargetUrl(mShareUrl).withMedia(image)
                        .share();
                mDialog.dismiss();
            }
        });
        llWEIXIN_CIRCLE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withTitle(mShareTitle + " ").withText(mShareContent + " ")
                        .withTargetUrl(mShareUrl).withMedia(image)
                        .share();
                mDialog.dismiss();
            }
        });

        LLQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withTitle(mShareTitle + " ").withText(mShareContent + " ")
                        .withTargetUrl(mShareUrl).withMedia(image)
                        .share();
                mDialog.dismiss();
            }
        });

        llQZINE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withTitle(mShareTitle + " ").withText(mShareContent + " ")
                        .withTargetUrl(mShareUrl).withMedia(image)
                        .share();
                mDialog.dismiss();
            }
        });

        llSINA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the share to the IInformationsShare callback instead of a ShareAction,
                // then closes the dialog.
                mInformationsShare.shareIndustryCircle();
                mDialog.dismiss();
            }
        });

        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only the URL, not the title or the content.
                CommonUntil.copy(mShareUrl,mContext);
                CommonUntil.Toast(mContext,"复制链接成功！");
                mDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.show();

    }

    /**
     * All four ShareAction entries use this listener. Success and error show toasts, and cancel
     * shows nothing.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            CommonUntil.Toast(mContext,"分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CommonUntil.Toast(mContext, "分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result on to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
