/*
 * Fetches every assessment of one user from read_by_user.php on a background thread. The
 * constructor stores the user id and marks content changed, so the first start forces
 * loadInBackground. deliverResult caches each list so later starts return it without a request,
 * and onReset releases and clears that cache. loadInBackground blocks on a SyncHttpClient GET and
 * maps each entry of the records array to an Asesmen.
 */
package cydevan.com.apbakus.Loader;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import cydevan.com.apbakus.BuildConfig;
import cydevan.com.apbakus.MVP.Asesmen;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsesmenLoader extends AsyncTaskLoader<ArrayList<Asesmen>> {
    /**
     * Cached last result, with hasResult telling whether any delivery has happened yet.
     */
    private ArrayList<Asesmen> dataAsesmen;
    private boolean hasResult = false;
    private String userId;

    /**
     * Base URL of the server API, taken from the build configuration.
     */
    private static final String Link = BuildConfig.Link;

    public AsesmenLoader(@NonNull Context context, String userId) {
        super(context);
        // Marks content changed so the first onStartLoading forces a load instead of waiting.
        onContentChanged();
        this.userId = userId;
    }

    @Override
    protected void onStartLoading() {
        // The base Loader's onStartLoading runs first. Then the first start after construction
        // forces a fetch, and later starts resend the cached list.
        super.onStartLoading();
        if (takeContentChanged()) {
            forceLoad();
        } else if (hasResult) {
            deliverResult(dataAsesmen);
        }
    }

    @Override
    public void deliverResult(@Nullable ArrayList<Asesmen> data) {
        dataAsesmen = data;
        hasResult = true;
        super.deliverResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        // The loader is stopped before the cache is dropped. A later start with no pending change
        // finds hasResult false and delivers nothing.
        onStopLoading();

        if (hasResult) {
            onReleaseResources(dataAsesmen);
            dataAsesmen = null;
            hasResult = false;
        }
    }

    private void onReleaseResources(ArrayList<Asesmen> data) {
    }

    @Nullable
    @Override
    public ArrayList<Asesmen> loadInBackground() {
        SyncHttpClient client = new SyncHttpClient();
        final ArrayList<Asesmen> asesmenArrayList = new ArrayList<>();
        // The user id is appended without encoding, and a null id becomes the text null in the
        // URL.
        final String l = Link + "/api/asesmen/read_by_user.php?id_pengguna=" + userId;
        client.get(l, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                setUseSynchronousMode(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Parse errors are printed and swallowed. Entries parsed before the error stay in
                // the returned list.
                try {
                    String result = new String(responseBody);
                    JSONObject responObj = new JSONObject(result);
                    JSONArray list = responObj.getJSONArray("records");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject asesmenJSON = list.getJSONObject(i);
                        Asesmen asesmen = new Asesmen(asesmenJSON);
                        asesmenArrayList.add(asesmen);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request leaves the list empty, and that empty list is what the fragment
                // receives.
                Log.d("FailAsynctask", "ERROR");
            }
        });
        return asesmenArrayList;
    }
}
