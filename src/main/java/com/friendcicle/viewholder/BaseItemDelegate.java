/*
 * Binds one MomentsInfo.ListBean to a row view and handles taps on its avatar, company name, text,
 * praise, collect and phone controls, while subclasses add their own content through bindData.
 * onBindData stores the bean and position, looks up the shared child views, fills the common
 * header, text and counter views, then calls bindData. onClick and the phone dialogs later read
 * the stored mInfo and curPos, so they act on the last bound row. Praise and collect taps go to
 * the DynamicPresenterImpl given to setPresenter, and do nothing until one is set or while the
 * user is not logged in.
 */
package com.friendcicle.viewholder;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityImageSingleShow;
import com.activity.ActivityProductDetail;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.MomentsInfo;
import com.friendcicle.mvp.presenter.DynamicPresenterImpl;
import com.friendcicle.utils.UIHelper;
import com.friendcicle.widget.ClickShowMoreLayout;
import com.friendcicle.widget.SuperImageView;
import com.huisou.alertview.AlertView;
import com.huisou.alertview.OnItemClickListener;

import org.obvaren.zgzye.R;

public abstract class BaseItemDelegate implements BaseItemView<MomentsInfo.ListBean>, View.OnClickListener, View.OnLongClickListener, OnItemClickListener {
    /**
     * Padding in pixels worked out from 8dp. Zero means it has not been computed yet, so the
     * conversion runs only on the first bind.
     */
    private int commentPaddintRight = 0;
    /**
     * Bean and adapter position from the latest onBindData. The click handlers and dialogs act on
     * these, so a delegate reused for another row acts on that row.
     */
    private MomentsInfo.ListBean mInfo;
    private int curPos;
    private DynamicPresenterImpl mPresenter;

    /**
     * Activity used for the dp conversion, starting screens and building dialogs. Set it through
     * the constructor or setActivityContext before the first bind.
     */
    protected Activity context;

    protected RelativeLayout contentLayout;
    protected SuperImageView avatar;
    protected TextView nick, companyname, commentnum, praisenum, collectnum, createTime;
    protected ClickShowMoreLayout textField;
    protected View line;
  protected ImageView comment, praise, collect,phone;
    protected ImageView  commentImage;

    public BaseItemDelegate() {
    }

    public BaseItemDelegate(Activity context) {
        this.context = context;
    }


    @Override
    public void onBindData(int position, @NonNull View v, @NonNull MomentsInfo.ListBean data, int dynamicType) {
        if (commentPaddintRight == 0)
            commentPaddintRight = UIHelper.dipToPx(context, 8f);
        this.mInfo = data;
        this.curPos = position;

        bindView(v);

        //分享数据赋值
        bindShareData(data);

        bindData(position, v, data, dynamicType);
    }

    private void bindShareData(MomentsInfo.ListBean data) {
        avatar.loadImageDefault(data.getLogo());
        nick.setText(data.getUsername());
        // A null company name makes equals throw. The empty catch then leaves the line and the
        // company name with the visibility and text they had from an earlier bind.
        try {
            if (data.getCompany_name().equals("")) {
                line.setVisibility(View.GONE);
                companyname.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                companyname.setVisibility(View.VISIBLE);
                companyname.setText(data.getCompany_name());
            }
        } catch (NullPointerException e) {

        }

        // Cleared before one of the add calls below fills it for this bean.
        textField.setText("");


        // An empty share_model and the news_detail and company_home models use addTextNoSee. Every
        // other model uses addTextHasSee, including product_detail, need_detail and company_album,
        // which onClick opens.
        if (data.getShare_model().equals("")) {
            textField.addTextNoSee(data.getCname(), data.getContent(), context);
        } else if (data.getShare_model().equals("news_detail") || data.getShare_model().equals("company_home")) {
            textField.addTextNoSee(data.getCname(), data.getContent(), context);
        } else {
            textField.addTextHasSee(data.getCname(), data.getContent(), context);
        }

        // dynamicType 10 hides the content area; any other value shows it.
        if (data.getDynamicType() == 10) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }

        createTime.setText(data.getCtime());
        // Counts arrive as strings. "0" hides the number but keeps its space (INVISIBLE), and an
        // empty string leaves the view as it was. A value above 999 is capped: "1500" shows
        // "999+", while "42" is shown as is. A non-empty, non-numeric string makes parseInt throw.
        if (data.getComment_count().equals("0")) {
            commentnum.setVisibility(View.INVISIBLE);
        } else if (!data.getComment_count().equals("")) {
            commentnum.setVisibility(View.VISIBLE);
            if (Integer.parseInt(data.getComment_count()) > 999) {
                commentnum.setText("999+");
            } else {
                commentnum.setText(data.getComment_count());
            }

        }

        // Same rules as the comment count.
        if (data.getPraise_count().equals("0")) {
            praisenum.setVisibility(View.INVISIBLE);
        } else if (!data.getPraise_count().equals("")) {
            praisenum.setVisibility(View.VISIBLE);
            if (Integer.parseInt(data.getPraise_count()) > 999) {
                praisenum.setText("999+");
            } else {
                praisenum.setText(data.getPraise_count());
            }

        }

        // Only "40007" and "40008" change the praise icon. onClick uses the same two codes to
        // choose addPraise or cancelPraise, so the icon and the tap action stay in step. Any other
        // code keeps the icon from the previous bind.
        if (data.getPraise_code().equals("40007")) {
            praise.setBackgroundResource(R.mipmap.praisefalse);
        } else if (data.getPraise_code().equals("40008")) {
            praise.setBackgroundResource(R.mipmap.praisetrue);
        }


        // Collect follows the same pattern with "40005" and "40006", and in both cases the collect
        // count stays hidden.
        if (data.getCollect_code().equals("40005")) {
            collect.setBackgroundResource(R.mipmap.collectfalse);
            collectnum.setVisibility(View.INVISIBLE);
        } else if (data.getCollect_code().equals("40006")) {
            collect.setBackgroundResource(R.mipmap.collecttrue);
            collectnum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each view is looked up only while its field is null, so the delegate keeps the children of
     * the first row view it binds. Listeners are set again on every call, and each call replaces
     * the previous listener.
     */
    private void bindView(View v) {
        if (avatar == null)
            avatar = (SuperImageView) v.findViewById(R.id.avatar);
        if (nick == null)
            nick = (TextView) v.findViewById(R.id.nick);
        if (companyname == null)
            companyname = (TextView) v.findViewById(R.id.company_name);
        if (line == null)
            line = v.findViewById(R.id.line);

        if (commentnum == null)
            commentnum = (TextView) v.findViewById(R.id.comment_num);
        if (praisenum == null)
            praisenum = (TextView) v.findViewById(R.id.praise_num);
        if (collectnum == null)
            collectnum = (TextView) v.findViewById(R.id.collect_num);

        if (comment == null)
            comment = (ImageView) v.findViewById(R.id.comment);
        if (praise == null)
            praise = (ImageView) v.findViewById(R.id.praise);
        if (collect == null)
            collect = (ImageView) v.findViewById(R.id.collect);
        if (phone == null)
            phone = (ImageView) v.findViewById(R.id.phone);



        if (textField == null)
            textField = (ClickShowMoreLayout) v.findViewById(R.id.item_text_field);
        if (contentLayout == null)
            contentLayout = (RelativeLayout) v.findViewById(R.id.content);

        if (createTime == null)
            createTime = (TextView) v.findViewById(R.id.create_time);


        avatar.setOnClickListener(this);
        nick.setOnClickListener(this);

        praise.setOnClickListener(this);
        collect.setOnClickListener(this);
        phone.setOnClickListener(this);
        companyname.setOnClickListener(this);

        textField.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // With one number, the call goes through the confirm dialog. With two, a chooser opens
            // and its taps arrive in onItemClick. Any other count does nothing.
            case R.id.phone:
                if(mInfo.getMobile().size()==1){
                    callPhone((String) mInfo.getMobile().get(0));
                }else if(mInfo.getMobile().size()==2){
                    initDialog();
                }

                break;
            case R.id.avatar:
                // Opens the logo URL in a single-image screen under the "imgurl" extra.
                intent = new Intent(context,ActivityImageSingleShow.class);
                intent.putExtra("imgurl",mInfo.getLogo());
                context.startActivity(intent);
                break;

            case R.id.company_name:
                intent = new Intent(context, ActivityCompanyNew.class);
                intent.putExtra("id",mInfo.getCompany_id());
                context.startActivity(intent);
                break;

            case R.id.item_text_field:
                // Only these three share models open a screen, and each passes data_id as "id".
                // company_album opens the same company screen that the company name opens with
                // company_id.
                if(mInfo.getShare_model().equals("product_detail")){
                    intent = new Intent(context, ActivityProductDetail.class);
                    intent.putExtra("id",mInfo.getData_id());
                    context.startActivity(intent);
                }else if(mInfo.getShare_model().equals("need_detail")){
                    intent = new Intent(context, ActivityAsToBuyDetail.class);
                    intent.putExtra("id",mInfo.getData_id());
                    context.startActivity(intent);
                }else if(mInfo.getShare_model().equals("company_album")){
                    intent = new Intent(context, ActivityCompanyNew.class);
                    intent.putExtra("id",mInfo.getData_id());
                    context.startActivity(intent);
                }

                break;

            case R.id.praise:
                // Needs a login and a presenter. Codes other than the two checked do nothing.
                if(UserUntil.isLogin(context) && mPresenter !=null){
                    if(mInfo.getPraise_code().equals("40007")){
                        mPresenter.addPraise(2, curPos, mInfo.getId());
                    }else if(mInfo.getPraise_code().equals("40008")){
                        mPresenter.cancelPraise(2, curPos, mInfo.getId());
                    }
                }
                break;

            case R.id.collect:

                if(UserUntil.isLogin(context) && mPresenter !=null){
                    if(mInfo.getCollect_code().equals("40005")){
                        // Builds a short label for addCollect from the content. Empty content
                        // gives "", and content of up to 20 characters is passed whole. Longer
                        // content goes through substring(0, 19), so 30 characters become the first
                        // 19.
                        String s = "";
                        if(!mInfo.getContent().equals("")){
                            if(mInfo.getContent().length()>20){
                                 s = mInfo.getContent().substring(0, 19);
                            }else {
                                 s = mInfo.getContent();
                            }
                        }
                        mPresenter.addCollect(curPos, s, mInfo.getId());
                    }else if(mInfo.getCollect_code().equals("40006")){
                        mPresenter.cancelCollect(curPos, mInfo.getId());
                    }
                }
                break;

            default:

                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {

        // Returns false so a long press is not consumed. bindView registers no long-click
        // listener.
        return false;
    }

    @Override
    public Activity getActivityContext() {
        return context;
    }

    @Override
    public void setActivityContext(Activity context) {
        this.context = context;
    }

    @Override
    public void setPresenter(DynamicPresenterImpl iPresenter){
        mPresenter = iPresenter;
    }

    @Override
    public DynamicPresenterImpl getPresenter(){
        return mPresenter;
    }


    /**
     * Asks for confirmation before dialing. The button set through setNegativeButton starts
     * ACTION_CALL with a tel: URI. The call starts and the dialog closes only when CALL_PHONE is
     * already granted; otherwise the tap does nothing and the dialog stays open.
     */
    private void callPhone(final String number ){
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setMessage("确定呼叫该用户吗？")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
                        if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
                            context.startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        dialog.show();
    }

    // 拨打电话
    @Override
    public void onItemClick(Object o, int position) {

        if (position == 0) {
            callPhone((String) mInfo.getMobile().get(0));
        } else if (position == 1) {
            callPhone((String) mInfo.getMobile().get(1));
        }

    }
    /**
     * Needs at least two entries in getMobile(). It lists the first two as choices plus one cancel
     * entry, and passes this as the listener so a choice reaches onItemClick.
     */
    private void  initDialog(){
        new AlertView(null, null, null, new String[]{(String) mInfo.getMobile().get(0), (String) mInfo.getMobile().get(1)}, null, new String[]{"取消"}, context,
                AlertView.Style.Alert, this).show();
    }


    /**
     * Called at the end of onBindData after the shared views are filled. Subclasses bind the row's
     * own content here.
     */
    protected abstract void bindData(int position, @NonNull View v, @NonNull MomentsInfo.ListBean bean, int dynamicType);

}
