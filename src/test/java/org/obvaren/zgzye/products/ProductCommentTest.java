/*
 * Checks the screens reached from a product page that show comments and pictures, plus the photo
 * preview and single-image viewer started with their own extras. openDetail starts
 * ActivityProductDetail with the product id in its extras. clickableImage finds the first
 * clickable image in a view tree so the picture carousel can be tapped. devicePicture copies a
 * served image into a temporary png and returns its path, as a photo picker's result would give
 * it.
 */
package org.obvaren.zgzye.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.activity.ActivityImagePerview;
import com.activity.ActivityImageSingleShow;
import com.activity.ActivityProductDetail;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

public class ProductCommentTest extends ShopTestBase {

    private Activity openDetail(String id) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        return start(ActivityProductDetail.class, extras);
    }

    /**
     * Searches depth-first. A matching view is returned at once; otherwise children are tried in
     * index order and the first match beneath wins. A leaf that does not match, or a tree without
     * a match, gives null.
     */
    private static ImageView clickableImage(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = clickableImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A picture saved on the device, as the photo picker hands it over. */
    private String devicePicture(String name) throws Exception {
        // The file is deleted when the JVM exits. REPLACE_EXISTING is needed because
        // createTempFile has already made an empty file at that path.
        File file = File.createTempFile(name, ".png");
        file.deleteOnExit();
        InputStream in = new URL("http://shop.example/img/" + name + ".png").openStream();
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        in.close();
        // The returned path is a plain file path, the form the preview screen's arraylist extra
        // holds.
        return file.getPath();
    }

    @Test
    public void commentsOfTheProductFromItsDetail() {
        Activity detail = openDetail("1");
        // The label carries the comment count, 1 for product 1.
        clickText(detail, "商品评价(1)");
        Activity comments = follow();
        waitForText(comments, "做工扎实，套筒尺寸齐全，物流也快。");
        assertNotNull(findText(comments, "张三"));
        assertNotNull(findText(comments, "规格:12件套 颜色:银色"));
        // The rating must be exactly 5; the zero delta allows no difference.
        assertEquals(5f, ((RatingBar) comments.findViewById(R.id.ratingbar)).getRating(), 0f);
    }

    @Test
    public void productPicturesShowBig() {
        Activity detail = openDetail("1");
        click(clickableImage(detail.findViewById(R.id.imagecycleview)));
        Activity pictures = follow();
        // The big-picture screen shows its position, 1/2 for the first of two pictures, and the
        // second assertion shows that this is its only visible text.
        waitForText(pictures, "1/2");
        assertEquals(Arrays.asList("1/2"), visibleTexts(pictures));
    }

    @Test
    public void previewOfPickedPhotosDropsOne() throws Exception {
        ArrayList<String> photos = new ArrayList<String>();
        photos.add(devicePicture("photo-a"));
        photos.add(devicePicture("photo-b"));
        Bundle extras = new Bundle();
        extras.putStringArrayList("arraylist", photos);
        extras.putString("type", "1");
        // index 0 starts the preview on the first of the two picked photos.
        extras.putInt("index", 0);
        Activity preview = start(ActivityImagePerview.class, extras);
        waitForText(preview, "完成(2)");
        // Deleting one photo changes the done button from 完成(2) to 完成(1). Tapping it sets a result
        // whose list holds the one remaining path.
        click(preview.findViewById(R.id.btn_del));
        click(waitForText(preview, "完成(1)"));
        Intent result = shadowOf(preview).getResultIntent();
        assertEquals(1, result.getStringArrayListExtra("list").size());
    }

    @Test
    public void singlePictureShowsTheImage() {
        Bundle extras = new Bundle();
        extras.putString("imgurl", store.imageUrl("logo-1"));
        Activity show = start(ActivityImageSingleShow.class, extras);
        final ImageView photo = (ImageView) show.findViewById(R.id.img_photo_view);
        // Polls until the view's drawable becomes a BitmapDrawable, the sign that the image from
        // the URL was loaded into it.
        waitFor("the picture", new Condition() {
            @Override
            public boolean holds() {
                return photo.getDrawable() instanceof BitmapDrawable;
            }
        });
    }
}
