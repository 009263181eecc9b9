/*
 * Fetches the answers of one assessment from the server, groups them by instrument category into
 * Kategori objects that each hold their Jawab entries, and shows them in an expandable
 * RecyclerView through JawabAdapter. onCreate reads the intent extras, wires the two buttons and
 * calls getJawabList once. The adapter only exists after a successful response, so restoring state
 * checks for null first. The save button restarts the activity with the same intent, which fetches
 * the list again. The finish button opens SummaryActivity and closes this screen.
 */
package cydevan.com.apbakus.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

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

public class AsesmenDetailActivity extends AppCompatActivity  {

    int userId, id_anak;
    String nama_anak,tipe, id_tipe, tanggal_lahir, id_asesmen;
    TextView tv_nama;

    /**
     * This instance's groups, filled when the answers arrive.
     */
    public ArrayList<Kategori> kategoris;
    /**
     * The layout manager is set in onCreate, but the adapter is attached only when the answers
     * arrive.
     */
    public RecyclerView recyclerView;
    /**
     * This field is static, so every instance shares it and each successful response overwrites
     * it.
     */
    public static List<AsesmenDetailList> jawabListResponseData;
    Button bt_save,bt_selesai;


     /**
      * Stays null until the first successful response from getJawabList.
      */
     JawabAdapter jawabAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asesmen_detail);

        nama_anak = getIntent().getStringExtra("NAMA_ANAK");
        tipe = getIntent().getStringExtra("TIPE");
        id_tipe = getIntent().getStringExtra("ID_TIPE");
        tanggal_lahir = getIntent().getStringExtra("TANGGAL_LAHIR");
        id_anak = getIntent().getIntExtra("ID_ANAK", 0);
        id_asesmen = getIntent().getStringExtra("ID_ASESMEN");
        // The saved userId must be a decimal integer string, or parseInt throws a
        // NumberFormatException.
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
                i = new Intent(AsesmenDetailActivity.this,SummaryActivity.class);
                i.putExtra("NAMA_ANAK",nama_anak);
                i.putExtra("TIPE",tipe);
                i.putExtra("ID_ASESMEN",id_asesmen);
                startActivity(i);
                // Finishing this activity removes it from the back stack behind SummaryActivity.
                finish();
            }
        });
        bt_save = findViewById(R.id.button_save_bottom);
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload the screen by restarting this activity with the same intent
                finish();
                startActivity(getIntent());
            }
        });
        // getJawabList appends to this list and never clears it, which is why it is created here
        // before the single call.
        kategoris = new ArrayList<>();


        getJawabList();


    }

    /**
     * Shows a progress dialog, requests the answers for id_asesmen and id_tipe, and turns each
     * record into one Kategori holding its details as Jawab items in server order.
     */
    public void getJawabList() {

        final SweetAlertDialog pDialog = new SweetAlertDialog(AsesmenDetailActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText("Loading Data Detail Asesmen");
        // The dialog can be cancelled, but cancelling does not stop the request; the callback
        // still runs and fills the list.
        pDialog.setCancelable(true);
        pDialog.show();

        Api.getClient().getJawabList(id_asesmen, id_tipe, new Callback<AsesmenDetailResponse>() {

            @Override
            public void success(AsesmenDetailResponse asesmenDetailResponse, Response response) {

                jawabListResponseData = asesmenDetailResponse.getRecords();

                // For example, two records whose first record has three details produce two
                // Kategori groups, and the first group holds three Jawab items.
                for (int i = 0; i < jawabListResponseData.size(); i++) {
                    ArrayList<Jawab> jawabArrayList = new ArrayList<>();
                    for (int j =0; j <jawabListResponseData.get(i).getDetails().size(); j++){
                        // Each Jawab takes the detail's id, butir and hasil, in that order.
                        Jawab jawab = new Jawab(jawabListResponseData.get(i).getDetails().get(j).getId(),
                                jawabListResponseData.get(i).getDetails().get(j).getButir(), jawabListResponseData.get(i).getDetails().get(j).getHasil());
                        jawabArrayList.add(jawab);
                    }
                    Kategori kategori = new Kategori(jawabListResponseData.get(i).getKategori_instrumen(), jawabArrayList);
                    kategoris.add(kategori);

                }

                // The adapter is built only after every group has been added, so it never sees a
                // half-filled list.
                jawabAdapter = new JawabAdapter(kategoris);

                // Both callbacks are empty, so expanding or collapsing a group has no extra effect
                // beyond the library's own handling.
                jawabAdapter.setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
                    @Override
                    public void onGroupExpanded(ExpandableGroup group) {

                    }

                    @Override
                    public void onGroupCollapsed(ExpandableGroup group) {

                    }
                });
                recyclerView.setAdapter(jawabAdapter);

                // The dialog is dismissed only after the adapter is attached.
                pDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {


                // On failure the progress dialog closes, the user is told and the list stays empty.
                pDialog.dismiss();
                Toast.makeText(AsesmenDetailActivity.this, "Please check your Connection", Toast.LENGTH_SHORT).show();
                Log.d("error Retrofit Jawab", "failure: " + error.toString());
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        // The expandable adapter writes its group expand state into outState.
        jawabAdapter.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The adapter is only created once the answer list has been loaded
        if (jawabAdapter != null) {
            jawabAdapter.onRestoreInstanceState(savedInstanceState);
        }
    }
}
