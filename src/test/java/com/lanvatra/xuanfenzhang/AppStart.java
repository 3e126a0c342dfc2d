/*
 * Drives the real screens rather than mocks. It optionally signs in through LoginActivity, then
 * opens MainActivity with the package's launch intent. It waits for the main tabs to exist and for
 * pending work to settle before drawing the decor view into a bitmap, so the picture shows loaded
 * content. printTexts then walks the same view tree depth first, printing what is on screen.
 */
package com.lanvatra.xuanfenzhang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lanvatra.xuanfenzhang.stubserver.StubServer;
import com.lanvatra.xuanfenzhang.ui.login.LoginActivity;
import com.lanvatra.xuanfenzhang.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the server stand-in on loopback and runs the app, its
 * Application and launcher MainActivity, under Robolectric; writes a screenshot of the screen to
 * target/start-screen.png and prints the texts on it. -Dstart.login=MOBILE signs in first through
 * the login screen (password 123456). Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any activity, so the screens' requests find it listening. Its base URL is
        // printed for reference.
        StubServer server = StubServer.start();
        System.out.println("server stand-in: " + server.baseUrl());
        // With no property, or an empty one, the run skips sign-in and opens the main screen
        // directly.
        String mobile = System.getProperty("start.login");
        if (mobile != null && !mobile.isEmpty()) {
            // setup() takes LoginActivity through create, start and resume, so its fields exist
            // before they are filled.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_login_mobile)).setText(mobile);
            ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
            // Clicking the confirm view runs the real sign-in path, including its request to
            // StubServer.
            login.findViewById(R.id.tv_login_confirm).performClick();
            // The run continues only once the login activity is finishing, tying the next step to
            // the login flow completing.
            TestSupport.waitFor(login::isFinishing);
        }
        // Uses the manifest's launcher intent, so MainActivity receives the same intent as a real
        // launch.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // MainActivity is built after sign-in, so it reads whatever login state the login flow
        // saved.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // A tab count above zero marks that the main screen has built its content.
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        TestSupport.settle();
        View root = main.getWindow().getDecorView();
        // setup() has already measured and laid out the decor view, so its size gives the bitmap
        // dimensions. NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist for
        // FileOutputStream to open the file.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
        printTexts(root);
        // Stopped only after the screenshot and texts are written.
        server.stop();
    }

    private static void printTexts(View view) {
        // Skips a hidden view or one with no on-screen area, along with all its children, so only
        // texts actually visible are printed.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A text view's own text is printed before anything nested under it.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
