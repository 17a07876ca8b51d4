/*
 * Renders the launcher screen (NewLoginActivity) off-screen at 480x800 with native graphics and
 * prints each visible text, or a bracketed hint, in view-tree order. It then draws the screen into
 * a bitmap and saves it as target/start.png, after printing the lsly.server system property.
 */
package com.dalsalin.beijing.lsly;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalin.beijing.lsly.manager.NewLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's start: the portal stand-in and the launcher, whose texts it prints and whose picture it saves. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {
    @Test
    public void start() throws Exception {
        System.out.println("Portal stand-in: " + System.getProperty("lsly.server"));
        View root = Robolectric.buildActivity(NewLoginActivity.class).setup().get().getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly 480x800 so that draw has
        // sizes to use; the bitmap below takes the same dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Saved target/start.png");
    }

    private static void print(View v) {
        // Returning here also skips the children, so an invisible or gone view hides its whole
        // subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Prints the text when it is non-empty, otherwise the hint in parentheses, otherwise
            // nothing; for example, an empty field with hint H prints (H).
            String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            if (!s.isEmpty()) System.out.println(s);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
