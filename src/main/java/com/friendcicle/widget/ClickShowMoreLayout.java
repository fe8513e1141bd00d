package com.friendcicle.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text block that shows at most four lines of a long text, with a "全文" link under it that opens
 * the whole text ("收起" folds it again). Taps on the text itself go to this layout's own click
 * listener. In the industry circle the post text starts with its category as "#分类# ", and a
 * shared item that can be opened ends with "查看详情".
 */
public class ClickShowMoreLayout extends LinearLayout {
    private static final int MAX_LINES = 4;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_LINK = 0xFF3F8EF7;

    private TextView mContent;
    private TextView mClickToShow;
    private boolean mExpanded = false;

    public ClickShowMoreLayout(Context context) {
        this(context, null);
    }

    public ClickShowMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(COLOR_TEXT);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContent.setLineSpacing(0, 1.2f);
        mContent.setMaxLines(MAX_LINES);
        // The text takes its pressed state from this layout, which gets the taps on it. This way
        // the pressed background and the text press together.
        mContent.setDuplicateParentStateEnabled(true);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mClickToShow = new TextView(context);
        mClickToShow.setTextColor(COLOR_LINK);
        mClickToShow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mClickToShow.setText("全文");
        mClickToShow.setPadding(0, (int) (4 * getResources().getDisplayMetrics().density), 0, 0);
        mClickToShow.setVisibility(GONE);
        mClickToShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between the whole text and four lines. The link names what the next tap
                // will do.
                mExpanded = !mExpanded;
                mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : MAX_LINES);
                mClickToShow.setText(mExpanded ? "收起" : "全文");
            }
        });
        addView(mClickToShow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the text and folds it to four lines again.
     */
    public void setText(CharSequence text) {
        // Folding again is needed because a view that showed one text expanded would otherwise
        // show the next one expanded as well.
        mExpanded = false;
        mContent.setMaxLines(MAX_LINES);
        mClickToShow.setText("全文");
        mClickToShow.setVisibility(GONE);
        mContent.setText(text);
        // Counting lines needs the laid-out width, which a new or reused view may not have yet.
        // Posting runs the check after layout. If the width is still 0, the link stays hidden.
        mContent.post(new Runnable() {
            @Override
            public void run() {
                mClickToShow.setVisibility(fullLineCount() > MAX_LINES ? VISIBLE : GONE);
            }
        });
    }

    /**
     * Lines of the whole text at the text view's width, however many are drawn.
     */
    private int fullLineCount() {
        // Measured without the max-lines limit, so a folded text still counts all its lines. For
        // example, six lines show the link; four do not.
        int width = mContent.getWidth() - mContent.getPaddingLeft() - mContent.getPaddingRight();
        if (width <= 0) {
            return 0;
        }
        CharSequence text = mContent.getText();
        // Uses the same paint and line spacing as the text view, so the count matches what the
        // view would draw.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), mContent.getPaint(), width)
                .setLineSpacing(mContent.getLineSpacingExtra(), mContent.getLineSpacingMultiplier())
                .build();
        return layout.getLineCount();
    }

    /**
     * Gives the text a light grey background while it is pressed.
     */
    public void setmClickTextBackgroundColor() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFDDDDDD));
        // The empty state set matches every state and states are tried in order, so it has to come
        // after the pressed one.
        background.addState(new int[]{}, new ColorDrawable(0x00000000));
        setBackgroundDrawable(background);
    }

    /**
     * Shows content after its category tag "#cname# " in the link colour (no tag for an empty
     * category).
     */
    public void addTextNoSee(String cname, String content, Context context) {
        setText(withCategory(cname, content));
    }

    /**
     * As addTextNoSee, followed by " 查看详情" in the link colour for a shared item that opens on a
     * tap.
     */
    public void addTextHasSee(String cname, String content, Context context) {
        SpannableStringBuilder text = withCategory(cname, content);
        int start = text.length();
        text.append(" 查看详情");
        // The span covers only the appended words, because start was taken before the append.
        text.setSpan(new ForegroundColorSpan(COLOR_LINK), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    private SpannableStringBuilder withCategory(String cname, String content) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A null or empty category gives no tag. A null content gives the tag alone.
        if (cname != null && cname.length() > 0) {
            text.append("#").append(cname).append("# ");
            // For example, cname "news" gives "#news# ", coloured over all 7 characters, including
            // the trailing space.
            text.setSpan(new ForegroundColorSpan(COLOR_LINK), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (content != null) {
            text.append(content);
        }
        return text;
    }
}
