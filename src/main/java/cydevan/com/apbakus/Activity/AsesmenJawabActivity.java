/*
 * Shows the same grouped answer list as AsesmenDetailActivity, but fetches it through an
 * AsyncTaskLoader. The nested loader issues the Retrofit call from its background thread and
 * blocks on a CountDownLatch until a callback fires. On success it builds the Kategori list and
 * stores a new JawabAdapter in a static field. onLoadFinished attaches that static adapter and
 * does not use the list it receives. The loader caches its delivered result and hands it out again
 * when restarted.
 */
package cydevan.com.apbakus.Activity;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import cydevan.com.apbakus.ExpandableRecyclerView.JawabAdapter;
import cydevan.com.apbakus.MVP.AsesmenDetailList;
import cydevan.com.apbakus.MVP.AsesmenDetailResponse;
import cydevan.com.apbakus.MVP.Jawab;
import cydevan.com.apbakus.MVP.Kategori;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Retrofit.Api;
import cydevan.com.apbakus.Session;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AsesmenJawabActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<Kategori>> {

    int userId, id_anak;
    String nama_anak,tipe, id_tipe, tanggal_lahir, id_asesmen;
    TextView tv_nama;

    /**
     * kategoris is only initialised here. The loaded data reaches the screen through the static
     * jawabAdapter instead.
     */
    public ArrayList<Kategori> kategoris, kategorisInside;
    public RecyclerView recyclerView;
    public static List<AsesmenDetailList> jawabListResponseData;
    Button bt_selesai;
    ProgressBar progressBar;

    /**
     * This field is static, so it is shared across instances. The loader's success callback writes
     * it, and onLoadFinished reads it.
     */
    static JawabAdapter jawabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asesmen_detail);

        // The "Nama :" prefix is added here, and the same prefixed text is what SummaryActivity
        // receives.
        nama_anak = "Nama :"+getIntent().getStringExtra("NAMA_ANAK");
        tipe = getIntent().getStringExtra("TIPE");
        id_tipe = getIntent().getStringExtra("ID_TIPE");
        tanggal_lahir = getIntent().getStringExtra("TANGGAL_LAHIR");
        id_anak = getIntent().getIntExtra("ID_ANAK", 0);
        id_asesmen = getIntent().getStringExtra("ID_ASESMEN");
        userId = Integer.parseInt(Session.getSavedUserData(this, "userId"));

        recyclerView = findViewById(R.id.rv_expandable);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        tv_nama = findViewById(R.id.tx_nama_button);
        tv_nama.setText(nama_anak);
        bt_selesai = findViewById(R.id.button_selesai_bottom);
        bt_selesai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                i = new Intent(AsesmenJawabActivity.this,SummaryActivity.class);
                i.putExtra("NAMA_ANAK",nama_anak);
                i.putExtra("TIPE",tipe);
                i.putExtra("ID_ASESMEN",id_asesmen);
                startActivity(i);
                finish();
            }
        });

        kategoris = new ArrayList<>();

        Bundle bundle = new Bundle();
        // The bundle is empty because onCreateLoader takes id_asesmen and id_tipe from the fields,
        // which are set above before this call.
        getLoaderManager().initLoader(0,bundle,this);


    }


    @NonNull
    @Override
    public Loader<ArrayList<Kategori>> onCreateLoader(int i, Bundle bundle) {
        // The ids are copied into the loader when it is created. A loader kept across a recreation
        // keeps the ids it was built with.
        return new JawabLoaderss(this, id_asesmen,  id_tipe);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<Kategori>> loader, ArrayList<Kategori> data) {
        // Whether the load succeeded or not, this attaches whatever jawabAdapter holds. After a
        // failure that is the earlier adapter, or null if no load has ever succeeded.
        recyclerView.setAdapter(jawabAdapter);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ArrayList<Kategori>> loader) {

    }

    /**
     * A static nested class, so it keeps no reference to the activity. It gets only the
     * application-level context through AsyncTaskLoader.
     */
    private static class JawabLoaderss extends AsyncTaskLoader<ArrayList<Kategori>> {

        private ArrayList<Kategori> data;
        /**
         * hasResult records that kategoris holds a delivered list that can be handed out again
         * without reloading.
         */
        private boolean hasResult = false;
        private String id_asesmen;
        private String id_tipe;

        public ArrayList<Kategori> kategoris;
        public List<AsesmenDetailList> jawabListResponseData;

        public static final String Link = "https://portal.example";

        public JawabLoaderss(@NonNull Context context, String id_asesmen, String id_tipe) {
            super(context);
            // When the loader is not started, onContentChanged only sets the changed flag. That
            // flag makes the first onStartLoading force a load.
            onContentChanged();
            this.id_asesmen = id_asesmen;
            this.id_tipe = id_tipe;
        }

        @Override
        protected void onStartLoading() {
            // takeContentChanged returns the flag and clears it. So the first start loads from the
            // server, and later starts redeliver the cached list.
            if (takeContentChanged()) forceLoad();
            else if (hasResult) deliverResult(kategoris);
        }

        @Override
        public void deliverResult(@Nullable ArrayList<Kategori> data) {
            // Caching the list here lets onStartLoading redeliver it after a stop and start
            // without a new request.
            kategoris = data;
            hasResult = true;
            super.deliverResult(kategoris);
        }

        @Override
        protected void onReset() {
            super.onReset();
            // The loader is stopped before its cached result is released and hasResult is cleared.
            onStopLoading();
            if (hasResult) {
                onReleaseResources(kategoris);
                this.data = null;
                hasResult = false;
            }
        }
        private void onReleaseResources(ArrayList<Kategori> data) {
            //nothing to do.
        }
        @Nullable
        @Override
        public ArrayList<Kategori> loadInBackground() {

            // This list is filled on the main thread in the callback and read on the loader thread
            // after await. The latch countdown makes those writes visible to the reading thread.
            final ArrayList<Kategori> kategoris1 = new ArrayList<>();
            // The callback runs on the main thread; this thread waits for it before returning.
            final CountDownLatch answered = new CountDownLatch(1);

            // The call is asynchronous and its callback runs on the main thread. The loader thread
            // continues straight to await below.
            Api.getClient().getJawabList(id_asesmen, id_tipe, new Callback<AsesmenDetailResponse>() {
                @Override
                public void success(AsesmenDetailResponse asesmenDetailResponse, Response response) {

                    jawabListResponseData = asesmenDetailResponse.getRecords();

                    for (int i = 0; i < jawabListResponseData.size(); i++) {
                        ArrayList<Jawab> jawabArrayList = new ArrayList<Jawab>();
                        for (int j =0; j <jawabListResponseData.get(i).getDetails().size(); j++){
                            Jawab jawab = new Jawab(jawabListResponseData.get(i).getDetails().get(j).getId(),
                                    jawabListResponseData.get(i).getDetails().get(j).getButir(), jawabListResponseData.get(i).getDetails().get(j).getHasil());
                            jawabArrayList.add(jawab);
                        }
                        Kategori kategori = new Kategori(jawabListResponseData.get(i).getKategori_instrumen(), jawabArrayList);
                        kategoris1.add(kategori);
                    }

                    // The adapter is stored before countDown, so it is already set by the time the
                    // returned list reaches onLoadFinished.
                    jawabAdapter = new JawabAdapter(kategoris1);
                    answered.countDown();
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d("error Retrofit Jawab", "failure: " + error.toString());
                    // Counting down on failure too means the loader thread never waits forever. It
                    // then returns the empty list.
                    answered.countDown();
                }
            });

            try {
                // Blocks the loader thread until exactly one of the two callbacks has run.
                answered.await();
            } catch (InterruptedException e) {
                // If the wait is interrupted, the list is returned as it stands, which may be
                // empty.
                Log.d("error Retrofit Jawab", "interrupted");
            }
            // The returned list goes through deliverResult, which caches it, and then on to
            // onLoadFinished.
            return kategoris1;
        }
    }
}
