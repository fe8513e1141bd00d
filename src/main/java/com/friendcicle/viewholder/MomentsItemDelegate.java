/*
 * Builds the body views of one post in code each time a row is bound, inside the base delegate's
 * content layout. bindData empties that layout and then adds one picture, a grid or a card by the
 * dynamic type, treating a missing picture list as empty. Each picture forwards a tap to the
 * presenter's showPhoto with its own index, and the card forwards its tap to the same onClick the
 * post text uses.
 */
package com.friendcicle.viewholder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.friendcicle.utils.UIHelper;
import com.friendcicle.widget.SuperImageView;
import com.entity.MomentsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of an industry circle post under its text, by dynamic type: 9 one large picture, 11 and 12
 * (a shop album) up to nine pictures three in a row, 13 (shared news or shop page) and 14 (shared
 * product or need) a grey card with the first picture and the text, which opens the shared item
 * like a tap on the text. Type 10 has no body. A tap on a picture opens the pictures at that one.
 */
public class MomentsItemDelegate extends BaseItemDelegate {
    private static final int MAX_IMAGES = 9;

    public MomentsItemDelegate(Activity context) {
        super(context);
    }

    @Override
    protected void bindData(int position, @NonNull View v, @NonNull MomentsInfo.ListBean bean, int dynamicType) {
        // The delegate and its row view are reused for other posts, so the previous post's body
        // must go first or it would stay under this one.
        contentLayout.removeAllViews();
        // With no pictures a type 9 post gets no body, a grid stays empty and a card shows only
        // the text.
        List<String> images = bean.getImage() == null ? new ArrayList<String>() : bean.getImage();
        if (dynamicType == 9) {
            if (images.size() > 0) {
                // A fixed 180dp square, e.g. 540px at density 3.0, cropped to fill.
                int size = UIHelper.dipToPx(context, 180);
                contentLayout.addView(image(images, 0), new RelativeLayout.LayoutParams(size, size));
            }
        } else if (dynamicType == 11 || dynamicType == 12) {
            contentLayout.addView(grid(images), new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else if (dynamicType == 13 || dynamicType == 14) {
            contentLayout.addView(card(images, bean.getContent()), new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private SuperImageView image(final List<String> images, final int index) {
        SuperImageView imageView = new SuperImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.loadImageDefault(images.get(index));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a presenter the pictures do nothing on a tap.
                if (getPresenter() != null) {
                    // The viewer gets its own copy of the list, not the bean's list itself.
                    getPresenter().showPhoto(new ArrayList<String>(images), index);
                }
            }
        });
        return imageView;
    }

    private LinearLayout grid(List<String> images) {
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        int size = UIHelper.dipToPx(context, 90);
        int gap = UIHelper.dipToPx(context, 4);
        // Only the first nine pictures are shown, so 12 pictures still give three rows of three.
        int count = Math.min(MAX_IMAGES, images.size());
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at indexes 0, 3 and 6; row is never null below because index 0
            // always creates the first one. Five pictures give rows of three and two.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowParams.bottomMargin = gap;
                grid.addView(row, rowParams);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each cell takes 90dp plus a 4dp right margin, so a full row is 282dp wide.
            params.rightMargin = gap;
            row.addView(image(images, i), params);
        }
        return grid;
    }

    private LinearLayout card(List<String> images, String content) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setBackgroundColor(0xFFF2F2F2);
        int padding = UIHelper.dipToPx(context, 6);
        card.setPadding(padding, padding, padding, padding);
        // The card's picture has no click listener of its own, so a tap on it reaches the card.
        if (images.size() > 0) {
            SuperImageView imageView = new SuperImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.loadImageDefault(images.get(0));
            int size = UIHelper.dipToPx(context, 50);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = padding;
            card.addView(imageView, params);
        }
        TextView title = new TextView(context);
        title.setText(content);
        title.setMaxLines(2);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Width 0 with weight 1 lets the text take the width left after the picture.
        card.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target as a tap on the post text.
                MomentsItemDelegate.this.onClick(textField);
            }
        });
        return card;
    }
}
