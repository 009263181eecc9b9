package cydevan.com.apbakus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import cydevan.com.apbakus.Activity.LoginActivity;
import cydevan.com.apbakus.Activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTest {
    private static void type(LoginActivity a, String name, String email, String password) {
        ((EditText) a.findViewById(R.id.tx_name)).setText(name);
        ((EditText) a.findViewById(R.id.tx_email)).setText(email);
        ((EditText) a.findViewById(R.id.tx_password)).setText(password);
    }

    @Test public void signUpThenWrongPasswordThenSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "Bu Sari", "sari@sekolah.id", "rahasia");
        login.findViewById(R.id.b_register).performClick();
        toast("Registrasi berhasil");
        login.findViewById(R.id.b_register).performClick();
        toast("Email sudah terdaftar");

        type(login, "", "sari@sekolah.id", "salah");
        login.findViewById(R.id.b_login).performClick();
        toast("Email atau password salah");
        assertEquals("", Session.getSavedUserData(login, "email"));

        type(login, "", "sari@sekolah.id", "rahasia");
        login.findViewById(R.id.b_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("sari@sekolah.id", Session.getSavedUserData(login, "email"));
        assertEquals(post("pengguna/login.php", "email", "sari@sekolah.id", "password", "rahasia").getString("id"),
                Session.getSavedUserData(login, "userId"));
    }
}
