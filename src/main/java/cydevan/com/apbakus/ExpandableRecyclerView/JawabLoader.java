/*
 * Fetches the answers for one assessment and type from the server in the background and regroups
 * them into Kategori lists of Jawab for JawabAdapter. loadInBackground starts the asynchronous
 * Retrofit request, fills a local list in the callback, and blocks on a latch until either
 * callback has run. deliverResult keeps the last list so that onStartLoading can hand it back
 * without a new request, and onReset clears that flag. The constructor marks the content as
 * changed, so the first start forces a load.
 */
package cydevan.com.apbakus.ExpandableRecyclerView;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import cydevan.com.apbakus.MVP.AsesmenDetailList;
import cydevan.com.apbakus.MVP.AsesmenDetailResponse;
import cydevan.com.apbakus.MVP.Jawab;
import cydevan.com.apbakus.MVP.Kategori;
import cydevan.com.apbakus.Retrofit.Api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class JawabLoader extends AsyncTaskLoader<ArrayList<Kategori>>{

    private ArrayList<Kategori> data;
    private boolean hasResult = false;
    /**
     * These are sent as the two request parameters and are set only in the constructor, so each
     * loader instance serves one assessment and type.
     */
    private String id_asesmen, id_tipe;
    public ArrayList<Kategori> kategoris;
    public static final String Link = "https://apbakus.id";
    /**
     * Static, so it is shared by every JawabLoader and holds the records from the most recent
     * successful response.
     */
    public static List<AsesmenDetailList> jawabListResponseData;

    public JawabLoader (@NonNull Context context, String id_asesmen, String id_tipe) {
        super(context);
        onContentChanged();
        this.id_asesmen = id_asesmen;
        this.id_tipe = id_tipe;
    }


    @Override
    protected void onStartLoading() {

        // A pending content change, set in the constructor, wins over a cached result. With
        // neither, nothing is delivered and the caller keeps waiting.
        if(takeContentChanged())
            forceLoad();
        else if (hasResult)
            deliverResult(kategoris);

    }

    @Override
    public void deliverResult(@Nullable ArrayList<Kategori> data) {

        // Kept so onStartLoading can deliver it again.
        kategoris = data;
        hasResult = true;
        super.deliverResult(kategoris);
    }

    @Override
    protected void onReset() {
        super.onReset();

        onStopLoading();
        // Clearing hasResult stops onStartLoading from delivering the released list again.
        if (hasResult){
            onReleaseResources(kategoris);
            data = null;
            hasResult = false;
        }
    }

    private void onReleaseResources(ArrayList<Kategori> data) {
        //for free resource;
    }

    @Nullable
    @Override
    public ArrayList<Kategori> loadInBackground() {
        final ArrayList<Kategori> arrayList = new ArrayList<>();
        // The callback runs on the main thread; this thread waits for it before returning.
        final CountDownLatch answered = new CountDownLatch(1);

        Api.getClient().getJawabList(id_asesmen, id_tipe, new Callback<AsesmenDetailResponse>() {

            @Override
            public void success(AsesmenDetailResponse asesmenDetailResponse, Response response) {

                jawabListResponseData = asesmenDetailResponse.getRecords();
                // Each record becomes one Kategori named by its kategori_instrumen and holding its
                // details in order. For example, 3 records with 4, 2 and 0 details give 3 groups
                // of 4, 2 and 0 answers.
                for (int i = 0; i < jawabListResponseData.size(); i++){
                    ArrayList<Jawab> item = new ArrayList<>();
                    for(int j=0; j< jawabListResponseData.get(i).getDetails().size(); j++){
                        // Each detail's id, butir and hasil become one Jawab.
                        item.add(new Jawab(jawabListResponseData.get(i).getDetails().get(j).getId(),
                                jawabListResponseData.get(i).getDetails().get(j).getButir(),
                                jawabListResponseData.get(i).getDetails().get(j).getHasil()));
                    }
                    Kategori kategori = new Kategori(jawabListResponseData.get(i).getKategori_instrumen(),item);
                    arrayList.add(kategori);
                }
                answered.countDown();
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure is only logged, and the list is returned empty.
                Log.d("error Retrofit Jawab",  "failure: " +error.toString());
                answered.countDown();
            }
        });
        try {
            answered.await();
        } catch (InterruptedException e) {
            Log.d("error Retrofit Jawab", "interrupted");
        }
        return arrayList;
    }
}
