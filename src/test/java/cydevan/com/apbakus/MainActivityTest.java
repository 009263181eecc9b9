package cydevan.com.apbakus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import cydevan.com.apbakus.Activity.AsesmenSlidingTabActivity;
import cydevan.com.apbakus.Activity.MainActivity;
import cydevan.com.apbakus.Activity.ResendActivity;
import cydevan.com.apbakus.Fragment.AnakFragment;
import cydevan.com.apbakus.Fragment.AsesmenDetailFragment;
import cydevan.com.apbakus.Fragment.AsesmenFragment;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    private static Fragment shown(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test public void showsAssessmentsAndSwitchesToChildrenAndBack() throws Exception {
        newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof AsesmenFragment);
        main.findViewById(R.id.b_anak).performClick();
        assertTrue(shown(main) instanceof AnakFragment);
        main.findViewById(R.id.b_asesmen).performClick();
        assertTrue(shown(main) instanceof AsesmenFragment);
    }

    @Test public void layoutOnlyScreensOpen() {
        assertNotNull(Robolectric.buildActivity(ResendActivity.class).setup().get().findViewById(android.R.id.content));
        assertNotNull(Robolectric.buildActivity(AsesmenSlidingTabActivity.class).setup().get().findViewById(android.R.id.content));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new AsesmenDetailFragment()).commitNow();
        assertNotNull(shown(main).getView());
    }
}
