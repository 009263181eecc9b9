/*
 * Shows the detail rows of one assessment in a list, and when the incoming assessment id is "0" it
 * first asks the server to create an assessment and then hands over to AsesmenDetailActivity with
 * the new id. onCreate copies the intent extras into fields and starts loader 0 with the
 * assessment id in a bundle. onCreateLoader reads that id back to build an AsesmenDetailLoader,
 * and onLoadFinished pushes the rows into the adapter and keeps a copy in arrayList. Because
 * create_asesmen only starts an asynchronous request, the loader is still started with "0" in that
 * case. The finish button opens SummaryActivity.
 */
package cydevan.com.apbakus.Activity;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import cydevan.com.apbakus.Adapter.AsesmenDetailAdapter;
import cydevan.com.apbakus.Loader.AsesmenDetailLoader;
import cydevan.com.apbakus.MVP.AsesmenDetail;
import cydevan.com.apbakus.MVP.CreateAsesmenResponse;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Retrofit.Api;
import cydevan.com.apbakus.Session;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Uses the framework LoaderManager callbacks from android.app, so the loader is started through
 * getLoaderManager() rather than the support version.
 */
public class AsesmenActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<AsesmenDetail>>   {

    /**
     * The list object itself is never replaced. onLoadFinished clears it and refills it, so any
     * holder of this reference sees the latest rows.
     */
    private ArrayList<AsesmenDetail> arrayList = new ArrayList<>();
    RecyclerView rv_asesmen_detail;
    AsesmenDetailAdapter adapter;
    Button btn_selesai;
    String id_tipe,tanggal_lahir,id_asesmen,nama_anak,tipe;
    /**
     * id_anak falls back to 0 when the ID_ANAK extra is absent. userId comes from the saved
     * session, not from the intent.
     */
    int id_anak,userId;

    /**
     * Reads nama_anak, tipe and id_asesmen at click time, so SummaryActivity gets whatever values
     * the fields hold at that moment.
     */
    View.OnClickListener myListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            Intent i = new Intent(getApplicationContext(),SummaryActivity.class);
            i.putExtra("NAMA_ANAK",nama_anak);
            i.putExtra("TIPE",tipe);
            i.putExtra("ID_ASESMEN",id_asesmen);
            startActivity(i);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asesmen);
        id_tipe = getIntent().getStringExtra("ID_TIPE");
        tanggal_lahir = getIntent().getStringExtra("TANGGAL_LAHIR");
        id_anak = getIntent().getIntExtra("ID_ANAK",0);
        nama_anak = getIntent().getStringExtra("NAMA_ANAK");
        tipe = getIntent().getStringExtra("TIPE");
        // The ID_ASESMEN extra must be present, because the "0" check below calls equals on it and
        // would throw a NullPointerException on null.
        id_asesmen= getIntent().getStringExtra("ID_ASESMEN");
        // The saved userId must be a decimal integer string; otherwise parseInt throws a
        // NumberFormatException and onCreate fails.
        userId = Integer.parseInt(Session.getSavedUserData(this,"userId"));
        rv_asesmen_detail = findViewById(R.id.rv_asesmen_detail);
        adapter = new AsesmenDetailAdapter(this);
        btn_selesai = findViewById(R.id.button_selesai);
        btn_selesai.setOnClickListener(myListener);

        // "0" means no assessment exists yet, so one is created first
        if(id_asesmen.equals("0")){
            create_asesmen();
            finishActivity(0);
        }

        Bundle bundle = new Bundle();
        // The key "ID_ASESMEN" must match the key that onCreateLoader reads from args.
        bundle.putString("ID_ASESMEN",String.valueOf(id_asesmen));
        // On a recreation the adapter gets whatever arrayList holds until the loader, kept across
        // the recreation, delivers again.
        if (savedInstanceState != null){
            adapter.setData(arrayList);
        }
        // initLoader reuses an existing loader with id 0 if there is one. Otherwise it calls
        // onCreateLoader with this bundle.
        getLoaderManager().initLoader(0,bundle,this);
        rv_asesmen_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_asesmen_detail.setAdapter(adapter);


    }

    /**
     * Shows a progress dialog the user cannot cancel, then posts the new assessment. On success it
     * opens the detail screen and closes this one. On failure it only shows a toast and the user
     * stays here.
     */
    private void create_asesmen() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        pDialog.show();

        // ID_TIPE must hold a decimal integer string, or parseInt throws before any request is
        // sent.
        int id_tipe_int = Integer.parseInt(id_tipe);

        // With Retrofit 1 on Android the callbacks run on the main thread, so the dialog and the
        // intents can be handled directly inside them.
        Api.getClient().createAsesmen(id_tipe_int, id_anak, userId, tanggal_lahir, new Callback<CreateAsesmenResponse>() {
            @Override
            public void success(CreateAsesmenResponse createAsesmenResponse, Response response) {
                pDialog.dismiss();
                Log.d("AsesmenResponse",createAsesmenResponse.getMessage());
                // The server-assigned id replaces "0" and is the value passed on to
                // AsesmenDetailActivity.
                id_asesmen=createAsesmenResponse.getId_asesmen();

                Intent i;
                i = new Intent(AsesmenActivity.this,AsesmenDetailActivity.class );
                i.putExtra("TIPE",tipe);
                i.putExtra("NAMA_ANAK",nama_anak);
                i.putExtra("ID_ANAK",id_anak);
                i.putExtra("ID_TIPE",id_tipe);
                i.putExtra("TANGGAL_LAHIR", tanggal_lahir);
                i.putExtra("ID_ASESMEN",id_asesmen);
                startActivity(i);
                // Finishing this activity removes it from the back stack, so pressing back from
                // the detail screen does not return to this list.
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                pDialog.dismiss();
                Toast.makeText(AsesmenActivity.this, "Please check your Connection", Toast.LENGTH_SHORT).show();
                Log.e("error",error.toString());
            }
        });
    }

    @Override
    public Loader<ArrayList<AsesmenDetail>> onCreateLoader(int id, Bundle args) {
        // args is the bundle built in onCreate. If the key were missing, the loader would receive
        // null as its id.
        return new AsesmenDetailLoader(this,args.getString("ID_ASESMEN" ));
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<AsesmenDetail>> loader, ArrayList<AsesmenDetail> data) {
        // The adapter gets the delivered list itself, while arrayList keeps a separate copy of the
        // same elements.
        adapter.setData(data);
        arrayList.clear();
        arrayList.addAll(data);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<AsesmenDetail>> loader) {
        // Passing null clears the adapter's rows when the loader is reset.
        adapter.setData(null);
    }


}
