/*
 * Headline ticker built on ViewFlipper, holding one TextView per HomeOneEntitly TopBean. It flips
 * through them on a timer once there are at least two, each new line sliding up and fading in
 * while the previous one slides up and fades out. Interval, animation duration, text size and
 * colour are read once from the MarqueeViewStyle attributes in init. startWithList stores the list
 * and rebuilds the children, and tapping a line hands that item's news_id to the registered
 * OnItemClickLitener.
 */
package com.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.entity.HomeOneEntitly;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;

public class MarqueeView2 extends ViewFlipper {
    private boolean isSetAnimDuration = false;
    /**
     * Time between flips in milliseconds, passed to setFlipInterval.
     */
    private int interval = 3000;
    private int animDuration = 500;
    /**
     * Held in sp, the unit TextView.setTextSize(float) expects.
     */
    private int textSize = 14;
    private int textColor = 0xFF000000;

    /**
     * Initialised to an empty list in init; setNotices can set it to null, and start handles that
     * the same as empty.
     */
    private List<HomeOneEntitly.ListBean.TopBean> notices;
    private Context mContext;

    /**
     * Must be set before the first tap on a line, because the click handler calls the listener
     * without a null check.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void OnItemClick(String message);
    }

    /**
     * Only the XML constructor exists; init receives 0 for defStyleAttr, so no default style
     * attribute is consulted.
     */
    public MarqueeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        if (notices == null) {
            notices = new ArrayList<>();
        }

        // attribute indices: 0 interval, 1 animDuration, 2 textSize, 3 textColor
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        interval = ta.getInteger(0, interval);
        // True only when the layout supplies a duration, and only then is the 500 ms default on
        // both animation sets replaced.
        isSetAnimDuration = ta.hasValue(1);
        animDuration = ta.getInteger(1, animDuration);
        if (ta.hasValue(2)) {
            // getDimension yields pixels, truncated to an int and converted to sp, so 42 px at
            // scaledDensity 3.0 becomes 42 / 3 + 0.5 = 14.5, stored as 14.
            float desiredTextSize = ta.getDimension(2, textSize);
            textSize = (int) desiredTextSize;
            textSize = px2sp(mContext, textSize);
        }
        textColor = ta.getColor(3, textColor);
        ta.recycle();

        setFlipInterval(interval);

        Animation animIn = new AnimationSet(true);
        // Vertical travel from one parent height below (+1.0) to rest, so incoming lines rise from
        // the bottom.
        Animation translateIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        Animation alphaIn = new AlphaAnimation(0.0f, 1.0f);

        // An AnimationSet's duration is applied to its child animations, keeping slide and fade
        // together.
        animIn.setDuration(500);
        ((AnimationSet) animIn).addAnimation(translateIn);
        ((AnimationSet) animIn).addAnimation(alphaIn);
        if (isSetAnimDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);

        Animation animOut = new AnimationSet(true);
        // Vertical travel from rest to one parent height above (-1.0), so the outgoing line exits
        // upward.
        Animation translateOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
        Animation alphaOut = new AlphaAnimation(1.0f, 0.0f);
        animOut.setDuration(500);
        ((AnimationSet) animOut).addAnimation(translateOut);
        ((AnimationSet) animOut).addAnimation(alphaOut);
        if (isSetAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    public void startWithList(List<HomeOneEntitly.ListBean.TopBean> notices) {
        setNotices(notices);
        start();
    }

    public boolean start() {
        // Returns false for null or empty input without touching the lines already shown.
        if (notices == null || notices.size() == 0) {
            return false;
        }
        // Old lines are removed first so each call rebuilds from the current list rather than
        // adding to it.
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            addView(createTextView(notices.get(i).getTitle(), notices.get(i).getNews_id()));
        }
        // With one line there is nothing to flip to, so it just stays shown.
        if (notices.size() > 1) {
            startFlipping();
        }
        return true;
    }

    private TextView createTextView(String text, final String newsId) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each TextView captures its own newsId, so a tap reports the id of the line that
                // was tapped.
                mOnItemClickLitener.OnItemClick(newsId);
            }
        });
        return tv;
    }

    public void setNotices(List<HomeOneEntitly.ListBean.TopBean> notices) {
        this.notices = notices;
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds the sp value to the nearest integer instead of
        // truncating it.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
