/*
 * Launches WZWelcomeActivity with native graphics on a fixed 360x640dp xhdpi screen and checks
 * that the privacy dialog fragment is shown. It prints the dialog's visible texts and renders its
 * decor view to target/start.png. A server URL already given in the system property is reused;
 * otherwise one is started here and removed again in finally.
 */
package cn.sd.ld.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/**
 * The app's start: WZWelcomeActivity with the manifest's Application against the API stand-in
 * (the running one named by -Dapi.server.urls, else one started here). Prints the screen in front
 * with its texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    @Test
    public void startsOnThePrivacyGate() throws Exception {
        // ApiServer.start(0) runs only when no server URL property is set. Its URL is then
        // published through that same property for the app to read.
        ApiServer server = System.getProperty("api.server.urls") == null ? ApiServer.start(0) : null;
        if (server != null) System.setProperty("api.server.urls", server.url());
        try {
            FragmentActivity activity = Robolectric.buildActivity(WZWelcomeActivity.class).setup().get();
            // Idling the main looper lets the dialog fragment commit before it is looked up by
            // tag.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("privacyFragmentDialog");
            assertNotNull("the privacy dialog shows on a first launch", dialog);
            System.out.println("In front: " + activity.getClass().getName() + " with " + dialog.getClass().getName());
            View root = ((DialogFragment) dialog).getDialog().getWindow().getDecorView();
            printTexts(root);
            // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
            // produce real pixels.
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            // Only a server started here is stopped and has its property cleared, so an externally
            // given server stays untouched.
            if (server != null) {
                server.stop();
                System.clearProperty("api.server.urls");
            }
        }
    }

    /**
     * Walks the view tree depth-first and prints every shown TextView with text. Buttons and
     * EditTexts are included because they extend TextView.
     */
    static void printTexts(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
