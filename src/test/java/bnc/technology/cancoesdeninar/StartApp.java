/*
 * Renders MainActivity's first screen to a PNG without a device. Robolectric launches the activity
 * and runs pending main-looper work, then the decor view is drawn into a bitmap of its own size
 * and written to target/home.png. NATIVE graphics mode makes the drawing produce real pixels; the
 * path is relative to the working directory.
 */
package bnc.technology.cancoesdeninar;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import bnc.technology.cancoesdeninar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part, run by `mvn test -Dtest=StartApp`: Robolectric starts MainActivity as Android
 * would, and the window is saved as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs every due task so the fragments are laid out before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the window must have been measured
        // first.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/home.png");
        // FileOutputStream throws if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + file.getAbsolutePath());
    }
}
