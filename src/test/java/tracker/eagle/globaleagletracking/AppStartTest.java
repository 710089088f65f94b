/*
 * Opens the launcher's log-in screen with the test backend running and checks that its log-in
 * button exists. It then measures and lays out the window's root view at an exact 480 by 800,
 * draws it into a bitmap under native graphics mode so real pixels are produced, and writes the
 * result as a PNG under the target directory.
 */
package tracker.eagle.globaleagletracking;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The launcher starts on the log-in screen; also the README's start command, which saves a picture of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsLogIn() throws Exception {
        // LogIn may reach the backend as it starts, so the backend and the proxy settings come
        // first.
        Backend.start();
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        Button logInButton = logIn.findViewById(R.id.logIn);
        assertNotNull(logInButton);

        View root = logIn.getWindow().getDecorView();
        // EXACTLY specs force the 480 by 800 size whatever the views ask for, matching the bitmap
        // drawn below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist;
        // PNG is lossless, so the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen-LogIn.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
