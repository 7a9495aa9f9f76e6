package it.lannorio.newsengine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app (not a test; run by scripts/start.sh): the Application,
 * then the launcher activity with the intent extras of -Dextras (key=value;key=value), the main
 * looper running for -Dseconds (default 8), then the texts on the screen are printed and the
 * window drawn into -Dscreenshot (default target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Entries split on ';' and each splits at its first '=', so "a=b=c" gives key "a" with
        // value "b=c"; entries without '=' (such as the empty default) are skipped.
        for (String extra : System.getProperty("extras", "").split(";")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        // The launched class is the manifest's launcher activity, loaded by name so no activity is
        // fixed here.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // The run lasts in wall-clock time: the default of "8" gives 8000 ms.
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("seconds", "8"));
        while (System.currentTimeMillis() < end) {
            // idleFor advances the paused main looper 100 ms and runs what falls due; the real
            // sleep lets background threads progress, keeping looper time roughly in step with
            // real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // The decor view has its size from setup(), so the bitmap matches the laid-out window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot", "target/screenshot.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Prints the texts shown, in drawing order, leaving out what a later opaque sibling covers; a
     * web view, which the host does not lay out or render, prints the address it shows.
     */
    static void printTexts(View view) {
        if (view instanceof WebView && view.isShown()) {
            System.out.println("[web page " + ((WebView) view).getUrl() + "]");
        } else if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!covered(group, i)) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }

    /**
     * True when a later sibling, drawn above the child, is shown, has any background and has a
     * visible rectangle containing the child's; only siblings are compared.
     */
    static boolean covered(ViewGroup group, int index) {
        Rect rect = new Rect();
        group.getChildAt(index).getGlobalVisibleRect(rect);
        for (int j = index + 1; j < group.getChildCount(); j++) {
            View above = group.getChildAt(j);
            Rect aboveRect = new Rect();
            if (above.isShown() && above.getBackground() != null && above.getGlobalVisibleRect(aboveRect) && aboveRect.contains(rect)) {
                return true;
            }
        }
        return false;
    }
}
