/*
 * Fetches the detail rows of one assessment, named by id_asesmen, on a background thread. It
 * extends the platform's android.content.AsyncTaskLoader rather than the androidx class, so the
 * framework LoaderManager drives it. The constructor marks content changed so the first start
 * forces a load. deliverResult caches the list for later starts and onReset clears it.
 * loadInBackground blocks on a SyncHttpClient GET of read_by_asesmen.php and maps each entry of
 * the records array to an AsesmenDetail.
 */
package cydevan.com.apbakus.Loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import cydevan.com.apbakus.BuildConfig;
import cydevan.com.apbakus.MVP.AsesmenDetail;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsesmenDetailLoader extends AsyncTaskLoader<ArrayList<AsesmenDetail>> {
    /**
     * Cached last result, with hasResult set once any delivery has happened, even of null.
     */
    private ArrayList<AsesmenDetail> dataAsesmenDetail;
    private boolean hasResult = false;
    private String id_asesmen;
    private String keyWord;
    private String userId;

    /**
     * Base URL of the server API. It is public, so other classes can read it through this loader.
     */
    public static final String Link = BuildConfig.Link;

    /**
     * Here id_asesmen stays null, and string concatenation then writes the text null into the
     * request URL.
     */
    public AsesmenDetailLoader(@NonNull Context context) {
        super(context);
        onContentChanged();
    }

    public AsesmenDetailLoader(@NonNull Context context, String id_asesmen) {
        super(context);
        onContentChanged();
        this.id_asesmen = id_asesmen;
    }

    @Override
    protected void onStartLoading() {
        // Only the first start after construction forces a fetch; later starts redeliver the
        // cached list.
        if (takeContentChanged()) {
            forceLoad();
        } else if (hasResult) {
            deliverResult(dataAsesmenDetail);
        }
    }

    @Override
    public void deliverResult(@Nullable ArrayList<AsesmenDetail> data) {
        dataAsesmenDetail = data;
        hasResult = true;
        super.deliverResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Stopping comes before clearing the cache, and afterwards hasResult is false until the
        // next delivery.
        onStopLoading();

        if (hasResult) {
            onReleaseResources(dataAsesmenDetail);
            dataAsesmenDetail = null;
            hasResult = false;
        }
    }

    private void onReleaseResources(ArrayList<AsesmenDetail> data) {
    }

    @Nullable
    @Override
    public ArrayList<AsesmenDetail> loadInBackground() {
        // The synchronous client blocks this thread until the handler has run, so the list below
        // is complete when returned.
        SyncHttpClient client = new SyncHttpClient();
        final ArrayList<AsesmenDetail> asesmenDetailArrayList = new ArrayList<>();
        final String l;
        if (keyWord == null || keyWord.equals("")) {
            l = Link + "/api/asesmen_detail/read_by_asesmen.php?id_asesmen=" + id_asesmen;
        } else {
            l = Link + "/api/asesmen_detail/read_by_asesmen.php?id_asesmen=" + id_asesmen;
        }
        client.get(l, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                setUseSynchronousMode(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Parse errors are printed and swallowed. Rows parsed before the error remain in
                // the returned list.
                try {
                    String result = new String(responseBody);
                    JSONObject responObj = new JSONObject(result);
                    JSONArray list = responObj.getJSONArray("records");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject asesmenDetailJSON = list.getJSONObject(i);
                        AsesmenDetail asesmenDetail = new AsesmenDetail(asesmenDetailJSON);
                        asesmenDetailArrayList.add(asesmenDetail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On a failed request nothing is added and an empty list is returned.
                Log.d("FailAsynctask", "ERROR");
            }
        });
        return asesmenDetailArrayList;
    }
}
