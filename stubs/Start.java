/*
 * The host's part for README's start command (mvn -q test-compile exec:exec): it starts the backend
 * stand-in (ApiServer), launches the app's launcher from its manifest, SplashActivity, under
 * Robolectric against it, waits until the app has moved on, and prints the screen it reached and
 * the texts that screen shows.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

public class Start {
    public static void main(String[] args) throws Exception {
        HttpServer server = ApiServer.start(0);
        System.setProperty("apbakus.link", "http://127.0.0.1:" + server.getAddress().getPort());
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        server.stop(0);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            Intent next = null;
            for (int i = 0; i < 2000 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next != null) {
                screen = open(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        }

        @SuppressWarnings("unchecked")
        private static Activity open(Intent intent) throws ClassNotFoundException {
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
        }

        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                TextView t = (TextView) view;
                String hint = t.getHint() == null ? "" : t.getHint().toString();
                System.out.println("  " + view.getClass().getSimpleName() + ": " + (t.getText().length() > 0 ? t.getText() : "[" + hint + "]"));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
