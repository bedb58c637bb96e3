package ru.privitro.wrs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import ru.privitro.wrs.testing.AppTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.Browser;

/**
 * The start command (README): runs the app in Robolectric from its manifest, WrsApp then the
 * launcher, against the stand-in server; prints the texts of the screen it comes to (with no token,
 * the sign-in screen) and writes a PNG of it to target/start-screen.png. Not one of the tests: its
 * name keeps it out of `mvn test`; `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void start() throws IOException {
        // The device has a web browser, which shows the sign-in page itself; the app shows its own
        // sign-in screen beside it.
        Browser.install();
        Activity launcher = AppRun.launch().get();
        Intent next = AppRun.started(ru.privitro.wrs.auth.presentation.ui.AuthActivity.class);
        Activity shown = next == null ? launcher : AppRun.start(next).get();
        AppRun.await(() -> shown.getWindow().getDecorView().getWidth() > 0, 20000);
        // Time for the first calls to the server to come back and show.
        long until = System.currentTimeMillis() + 3000;
        AppRun.await(() -> System.currentTimeMillis() > until, 10000);

        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getName());
        for (String text : AppRun.shownTexts(root)) {
            System.out.println("  text: " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
