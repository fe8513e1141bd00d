/*
 * Tests QR scanning from the home screen. A generated code is handed to CameraPicture, the scan
 * icon opens CaptureActivity, and the test waits until the capture either finishes with a result
 * or shows the text. A shop product link comes back to home and opens product detail with its id,
 * another site opens the web screen, and plain text stays on the scan page. The picture is cleared
 * after each test.
 */
package org.obvaren.zgzye.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.activity.ActivityProductDetail;
import com.activity.ActivityWeb;
import com.devicecamera.CameraPicture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

import java.util.Collections;

public class ScanTest extends ShopTestBase {

    /**
     * Renders a 240 × 240 code in row-major order, pixel y × 240 + x, black where the matrix is
     * set and white elsewhere; UTF-8 lets the Chinese text encode, and an encoding failure fails
     * the test.
     */
    private static Bitmap qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[240 * 240];
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    pixels[y * 240 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The request intent is kept before following, so a finished capture's result can be delivered
     * back to home; settle lets home act on it.
     */
    private Activity scan(Activity home, String text) {
        CameraPicture.setPicture(qrCode(text));
        click(home.findViewById(R.id.iv_zxing));
        Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
        final Activity capture = follow();
        assertTrue(capture instanceof CaptureActivity);
        // Either end is accepted: a finished capture for links, or the shown result text for plain
        // text.
        waitFor("the scan's result", new Condition() {
            @Override
            public boolean holds() {
                return capture.isFinishing() || capture.findViewById(R.id.tv_capture_result).isShown();
            }
        });
        if (capture.isFinishing()) {
            shadowOf(home).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            settle();
        }
        return capture;
    }

    @After
    public void takePictureAway() {
        CameraPicture.setPicture(null);
    }

    @Test
    public void scannedLinkIsHandedBackAndOpened() {
        Activity home = startApp();
        Activity capture = scan(home, "http://shop.example/wap/product_detail?id=3");
        // The scanned text comes back unchanged in the result extra.
        assertEquals("http://shop.example/wap/product_detail?id=3", shadowOf(capture).getResultIntent().getStringExtra("result"));
        Intent opened = peekStarted();
        assertEquals(ActivityProductDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("id"));
    }

    @Test
    public void otherTextStaysOnTheScanPageAndOtherSitesOpenAsWeb() {
        Activity home = startApp();
        Activity capture = scan(home, "五金城 A区12号");
        assertFalse(capture.isFinishing());
        assertTrue(visibleTexts(capture).contains("五金城 A区12号"));
        // Plain text starts no screen.
        assertNull(peekStarted());

        scan(home, "https://www.example.com/expo");
        Intent opened = peekStarted();
        assertEquals(ActivityWeb.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.example.com/expo", opened.getStringExtra("url"));
    }
}
