/*
 * Fetches a user's children from the server on a background thread, either the whole list or the
 * result of a keyword search. The constructor marks content as changed, so the first
 * onStartLoading forces loadInBackground. deliverResult caches each result so later starts hand it
 * back without a request, and onReset drops the cache. loadInBackground blocks on a SyncHttpClient
 * GET and turns each object in the response's records array into an Anak.
 */
package cydevan.com.apbakus.Loader;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import cydevan.com.apbakus.BuildConfig;
import cydevan.com.apbakus.MVP.Anak;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnakLoader extends AsyncTaskLoader<ArrayList<Anak>> {
    /**
     * Cached last result. hasResult tells a delivered null apart from no delivery yet.
     */
    private ArrayList<Anak> dataAnak;
    private boolean hasResult = false;
    private String keyWord;
    private String userId;

    /**
     * Base URL of the server API, taken from the build configuration.
     */
    private static final String Link = BuildConfig.Link;

    public AnakLoader(@NonNull Context context) {
        super(context);
        // Marking content changed up front makes the first onStartLoading take the flag and force
        // a load.
        onContentChanged();
    }

    public AnakLoader(@NonNull Context context, String keyWord, String userId) {
        super(context);
        onContentChanged();
        this.keyWord = keyWord;
        this.userId = userId;
    }

    @Override
    protected void onStartLoading() {
        // takeContentChanged returns the flag and clears it. So only the first start after
        // construction fetches, and later starts reuse the cache.
        if (takeContentChanged()) {
            forceLoad();
        } else if (hasResult) {
            deliverResult(dataAnak);
        }
    }

    @Override
    public void deliverResult(@Nullable ArrayList<Anak> data) {
        dataAnak = data;
        hasResult = true;
        super.deliverResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        // The loader is stopped before the cache is cleared. After a reset, a start with no
        // pending change finds hasResult false and delivers nothing.
        onStopLoading();

        if (hasResult) {
            onReleaseResources(dataAnak);
            dataAnak = null;
            hasResult = false;
        }
    }

    private void onReleaseResources(ArrayList<Anak> data) {
    }

    @Nullable
    @Override
    public ArrayList<Anak> loadInBackground() {
        // SyncHttpClient runs the request on this background thread. The handler below has filled
        // anakArrayList by the time get returns.
        SyncHttpClient client = new SyncHttpClient();
        final ArrayList<Anak> anakArrayList = new ArrayList<>();
        final String l;
        RequestParams params = null;
        // A null or empty keyword selects read.php, the whole list for the user. Any other keyword
        // goes to search.php as the s parameter, encoded by RequestParams.
        if (keyWord == null || keyWord.equals("")) {
            // The user id is appended to the query string as it is, without encoding.
            l = Link + "/api/anak/read.php?id_pengguna=" + userId;
        } else {
            l = Link + "/api/anak/search.php";
            params = new RequestParams("s", keyWord, "id_pengguna", userId);
        }
        client.get(l, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                setUseSynchronousMode(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Any parsing exception is only printed. Entries added before it stay, so a
                // malformed response yields a partial or empty list rather than an error.
                try {
                    String result = new String(responseBody);
                    JSONObject responObj = new JSONObject(result);
                    JSONArray list = responObj.getJSONArray("records");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject anakJSON = list.getJSONObject(i);
                        Anak anak = new Anak(anakJSON);
                        anakArrayList.add(anak);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request adds nothing, so the caller receives an empty list.
                Log.d("FailAsynctask", "ERROR");
            }
        });
        return anakArrayList;
    }
}
