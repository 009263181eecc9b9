package cydevan.com.apbakus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.ApiServer;

/** Shared by the tests: the backend stand-in on a free port, apbakus.link pointed at it, and helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static HttpServer server;
    private static int users;

    @BeforeClass public static void startServer() throws IOException {
        if (System.getProperty("apbakus.link") == null) {
            server = ApiServer.start(0);
            System.setProperty("apbakus.link", "http://127.0.0.1:" + server.getAddress().getPort());
        }
    }

    /** Runs steps with the stand-in stopped, then starts it again on its port (with no data). */
    static void withServerDown(ThrowingRunnable steps) throws Throwable {
        int port = server.getAddress().getPort();
        server.stop(0);
        try {
            steps.run();
        } finally {
            server = ApiServer.start(port);
        }
    }

    /** Runs the main looper until cond holds (Retrofit callbacks, loaders, layout), about 10 s at most. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", cond.getAsBoolean());
    }

    static void layout(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
    }

    /** A POST to the stand-in, form fields as name, value pairs; its JSON answer. */
    static JSONObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("apbakus.link") + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    /** Registers and logs in a new user on the stand-in and keeps it in Session, as LoginActivity does; its id. */
    static String newUser() throws Exception {
        String email = "guru" + (++users) + "-" + System.nanoTime() + "@sekolah.id";
        post("pengguna/register.php", "name", "Guru", "email", email, "password", "rahasia", "logintype", "email");
        String id = post("pengguna/login.php", "email", email, "password", "rahasia", "logintype", "email").getString("id");
        Session.saveUserData(RuntimeEnvironment.getApplication(), "userId", id);
        Session.saveUserData(RuntimeEnvironment.getApplication(), "email", email);
        return id;
    }

    /** Creates an assessment of type 1 for the child on the stand-in, as AsesmenActivity does; its id. */
    static String addAsesmen(String userId, String anakId) throws Exception {
        return post("asesmen/create_by_mobile.php", "id_tipe", "1", "id_anak", anakId, "id_user", userId, "tanggal_lahir", "2021-03-07")
                .getString("id_asesmen");
    }

    /** The answer rows the stand-in holds for an assessment. */
    static JSONArray rows(String idAsesmen) throws Exception {
        return post("asesmen_detail/read_by_asesmen.php", "id_asesmen", idAsesmen).getJSONArray("records");
    }

    /** A pull on the list, as the user's swipe ends in SwipeRefreshLayout's listener. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static void toast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String addChild(String userId, String nama) throws Exception {
        post("anak/create_by_mobile.php", "nama", nama, "jenis_kelamin", "Perempuan", "tanggal_lahir", "2021-03-07",
                "nama_ortu", "Ibu " + nama, "no_kontak", "0812", "id_pengguna", userId);
        JSONArray children = post("anak/read_by_user.php", "id_pengguna", userId).getJSONArray("records");
        return children.getJSONObject(children.length() - 1).getString("id");
    }
}
