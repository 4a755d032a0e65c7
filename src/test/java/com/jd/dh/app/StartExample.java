/*
 * Renders the launcher screen off-device for a look, asserting nothing itself. The SignedInDoctor
 * rule brings up the gateway and a signed-in doctor, then LaputaMainActivity is set up. The main
 * looper runs for about 3 s, and the window is measured and laid out at 1080 x 2200 px. The
 * visible texts are printed in view-tree order, and the drawn window is written to
 * target/start.png.
 */
package com.jd.dh.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start: plays the container's part (the gateway, the privacy agreement, a signed-in doctor),
 * then launches the launcher screen, prints the texts it shows and writes target/start.png.
 * Run with the README's start command; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text and drawing in the PNG
@Config(qualifiers = "w360dp-h733dp-xxhdpi") // a 1080 x 2200 px phone
public class StartExample {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();

    @Test
    public void start() throws Exception {
        ActivityController<LaputaMainActivity> controller =
                Robolectric.buildActivity(LaputaMainActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        // Thirty rounds, each a 100 ms sleep followed by one looper pass, give background answers
        // about 3 s to arrive and their main-thread parts time to run.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Measure and layout are done by hand at the qualifiers' pixel size, so the view tree and
        // the 1080 x 2200 bitmap agree.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== screen texts ==\n" + texts);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create missing directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/start.png ==");
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, and a TextView
        // with empty text adds nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
