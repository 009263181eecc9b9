/*
 * Lists the signed-in user's Anak records in a RecyclerView, loading them through AnakLoader with
 * the user id from Session and an optional name search. onCreateView starts loader 0 with an empty
 * keyword. The search button and pull-to-refresh restart that same loader with a new bundle, and
 * onLoadFinished hands each result to the adapter and hides the progress bar. The add button opens
 * CreateStudentActivity. Loaded items are also collected in arrayList, which onCreate takes from
 * saved state under the key ARR when present.
 */
package cydevan.com.apbakus.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import cydevan.com.apbakus.Activity.CreateStudentActivity;
import cydevan.com.apbakus.Adapter.AnakFragmentAdapter;
import cydevan.com.apbakus.Loader.AnakLoader;
import cydevan.com.apbakus.MVP.Anak;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Session;

public class AnakFragment extends Fragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<ArrayList<Anak>> {

    /**
     * Overwritten in onCreateView, where it ends as an empty string whatever the arguments held.
     */
    String keyWord = "kata_kunci";
    String userId = "";
    public static final String EXTRAS_KEYWORD = "EXTRAS_KEYWORD";
    public static final String EXTRAS_USERID = "EXTRAS_USERID";
    private ArrayList<Anak> arrayList= new ArrayList<>();
    RecyclerView rvAnak;
    EditText edt_cari;
    Context context;
    AppCompatActivity myActivity;
    Button btn_tambah_anak, btn_cari_anak;
    ProgressBar progressBar;
    AnakFragmentAdapter adapter;
    SwipeRefreshLayout pullToRefresh;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        if(savedInstanceState != null){

            // Only a non-null saved list replaces the empty one, so arrayList is never null.
            ArrayList<Anak> saved = savedInstanceState.getParcelableArrayList("ARR");
            if (saved != null) {
                arrayList = saved;
            }

        }
         super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anak, container, false);
        Bundle extras = getArguments();

        if (extras != null){
            keyWord = extras.getString(AnakFragment.EXTRAS_KEYWORD);
        }
        else{
            keyWord = "now_playing";
        }
        // Whatever the arguments or the default gave, keyWord ends empty. The loader bundle below
        // also passes an empty keyword, so the first load searches with no name.
        keyWord = "";

        rvAnak = view.findViewById(R.id.rv_anak_data);
        adapter = new AnakFragmentAdapter(getActivity());

        userId = Session.getSavedUserData(getContext(),"userId");

        // Final because the refresh listener reuses it, so every refresh reloads the unfiltered
        // list rather than the last search.
        final Bundle bundle = new Bundle();
        bundle.putString(EXTRAS_KEYWORD, "");
        bundle.putString(EXTRAS_USERID, userId);

        progressBar = view.findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.VISIBLE);
        // Id 0 is shared with the search and refresh restarts, which replace this loader's query.
        getLoaderManager().initLoader(0,bundle,this);
        rvAnak.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAnak.setAdapter(adapter);

        edt_cari = view.findViewById(R.id.edt_cari);

        btn_tambah_anak = view.findViewById(R.id.btn_tambah_anak);
        btn_cari_anak = view.findViewById(R.id.btn_cari_anak);
        btn_cari_anak.setOnClickListener(myListener);
        btn_tambah_anak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context = v.getContext();
                myActivity = (AppCompatActivity)context;
                Intent intent = new Intent(context, CreateStudentActivity.class);
                startActivity(intent);
            }
        });

        pullToRefresh = view.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                progressBar.setVisibility(View.VISIBLE);
                getLoaderManager().restartLoader(0, bundle, AnakFragment.this);
                adapter.notifyDataSetChanged();
                // The spinner stops at once, not when the load ends. The progress bar shown above
                // tracks the load and is hidden in onLoadFinished.
                pullToRefresh.setRefreshing(false);

            }
        });

        return view;

    }

    View.OnClickListener myListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String kataKunci = edt_cari.getText().toString();

            // An empty keyword only marks the field with an error. The search still runs, with an
            // empty name.
            if (TextUtils.isEmpty(kataKunci)) {
                edt_cari.setError(getString(R.string.isi_kata_kunci));
            }
            Bundle bundle = new Bundle();
            bundle.putString(EXTRAS_KEYWORD, kataKunci);
            bundle.putString(EXTRAS_USERID, userId);
            getLoaderManager().restartLoader(0, bundle, AnakFragment.this);
            if (v.getId() == R.id.btn_cari_anak){
                return;
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public Loader<ArrayList<Anak>> onCreateLoader(int i, @Nullable Bundle bundle) {

        String nama = "";
        String id_parent = "";
        if (bundle != null) {
            nama = bundle.getString(EXTRAS_KEYWORD);
            id_parent = bundle.getString(EXTRAS_USERID);
        }
        return new AnakLoader(getContext(), nama, id_parent);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ArrayList<Anak>> loader, ArrayList<Anak> anaks) {

        adapter.setData(anaks);
        // The adapter gets only the latest result, while arrayList accumulates every result, so
        // after two loads of 5 items it holds 10.
        arrayList.addAll(anaks);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ArrayList<Anak>> loader) {
        // Clears the adapter so it drops the rows of a loader that is being reset.
        adapter.setData(null);
    }

    @Override
    public void onClick(View v) {

    }
}
