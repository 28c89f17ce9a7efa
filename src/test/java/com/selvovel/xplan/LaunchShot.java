/*
 * Runs the app's launch from the splash screen to the first real screen and saves that screen as a
 * PNG. It grants the storage and phone-state permissions, starts SplashActivity and waits through
 * StandInApp.awaitStartedActivity for the intent it launches. It then builds that activity and
 * draws its decor view into a bitmap. Native graphics mode makes the drawing produce real pixels,
 * and the qualifiers fix the screen at 360×640 dp at xhdpi, which is 720×1280 px.
 */
package com.selvovel.xplan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the launcher activity under XPlanApplication with the
 * server stand-in up, follows it to the screen it opens and saves that screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchShot {

    @Test
    public void launch() throws Exception {
        // The permissions are granted before the splash starts, so it does not stop to ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = StandInApp.awaitStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        View view = Robolectric.buildActivity(screen, next).setup().get().getWindow().getDecorView();
        // The decor view is already laid out after setup(), so its width and height give the full
        // screen size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs does nothing when the folder exists, so the result is not checked.
        dir.mkdirs();
        // The file is named after the screen's class, so a later run with the same outcome
        // overwrites it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen.getSimpleName() + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
