package cydevan.com.apbakus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import cydevan.com.apbakus.Activity.LoginActivity;
import cydevan.com.apbakus.Activity.MainActivity;
import cydevan.com.apbakus.Activity.SplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppTest {
    private Intent next(SplashActivity splash) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).peekNextStartedActivity()) != null);
        return next[0];
    }

    @Test public void noSessionLoadsTypesAndChildrenThenLogin() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("cydevan.com.apbakus");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals(2, SplashActivity.tipeList.size());
        assertEquals(SplashActivity.tipeList.get(1), "Perkembangan 4-5 tahun");
        assertEquals(2, SplashActivity.idTipeList[1]);
        String kept = splash.getSharedPreferences("localData", Context.MODE_PRIVATE).getString("tipeList", "");
        assertTrue(kept, kept.contains("Perkembangan 2-3 tahun"));
        assertTrue(splash.getSharedPreferences("localData", Context.MODE_PRIVATE).contains("anakList"));
    }

    @Test public void savedSessionGoesToMain() throws Exception {
        newUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test public void serverDownShowsErrorText() throws Throwable {
        withServerDown(() -> {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> splash.findViewById(R.id.errorText).getVisibility() == View.VISIBLE);
            assertEquals("Please check your Connection", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test public void childrenRequestFailingShowsErrorText() throws Throwable {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash);
        assertEquals(View.GONE, splash.findViewById(R.id.errorText).getVisibility());
        withServerDown(() -> {
            splash.getAnakList();
            waitFor(() -> splash.findViewById(R.id.errorText).getVisibility() == View.VISIBLE);
            assertEquals("Please check your Connection", ShadowToast.getTextOfLatestToast());
        });
    }
}
