/*
 * Lets the user find a child in a searchable list, next to a spinner of types. onCreateView reads
 * the Session user id and starts loader 0 with an empty keyword, so AnakLoader fetches all of that
 * user's children. The search button restarts the loader with the typed text. Each onLoadFinished
 * gives the list to PilihAnakAdapter, copies it into arrayList and hides the progress bar. The
 * spinner's entries come from SplashActivity.tipeList, and its selections go to a
 * CustomOnItemSelectedListener.
 */
package cydevan.com.apbakus.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cydevan.com.apbakus.Activity.SplashActivity;
import cydevan.com.apbakus.Adapter.PilihAnakAdapter;
import cydevan.com.apbakus.CustomOnItemSelectedListener;
import cydevan.com.apbakus.Loader.AnakLoader;
import cydevan.com.apbakus.MVP.Anak;
import cydevan.com.apbakus.MVP.Tipe;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Session;

public class PilihAnakFragment extends Fragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<ArrayList<Anak>> {
    RecyclerView rvAnak;
    EditText edt_cari;
    String keyWord = "kata_kunci";
    Button btn_cari_anak, btn_tambah_anak;
    PilihAnakAdapter adapter;
    ProgressBar progressBar;
    String userId = "";

    private List<Tipe> tipeList;
    private Spinner spinnerTipe;

    /**
     * These are public static, so one value is shared by every instance and reachable without one.
     * onCreateView clears selectedSpinnerItem to an empty string each time a view is built.
     */
    public static String selectedSpinnerItem;
    public static int selectedSpinnerItemId;
    public static int tipePosition;

    /**
     * Copy of the last delivered list, shown at once when the view is rebuilt from saved state.
     */
    private ArrayList<Anak> arrayList = new ArrayList<>();

    /**
     * Bundle keys for the search text and user id read back in onCreateLoader.
     */
    public final static String EXTRAS_KEYWORD = "EXTRAS_KEYWORD";
    public final static String EXTRAS_USERID = "EXTRAS_USERID";

    public PilihAnakFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pilih_anak, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyWord = bundle.getString(EXTRAS_KEYWORD);
        } else {
            keyWord = "now_playing";
        }
        keyWord = "";
        selectedSpinnerItem = "";

        rvAnak = view.findViewById(R.id.rv_anak_data);
        spinnerTipe = view.findViewById(R.id.spinner_tipe);

        adapter = new PilihAnakAdapter(getActivity());
        progressBar = view.findViewById(R.id.progressBarPilihAnak);

        userId = Session.getSavedUserData(getContext(), "userId");

        // The initial Bundle carries an empty keyword, which makes AnakLoader call read.php. The
        // first load is therefore the user's full list rather than a search.
        bundle = new Bundle();
        bundle.putString(EXTRAS_KEYWORD, "");
        bundle.putString(EXTRAS_USERID, userId);
        // Only a fresh creation shows the progress bar. When recreated from saved state, the
        // adapter is fed from arrayList until the loader, kept across the recreation, delivers.
        if (savedInstanceState == null) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            adapter.setData(arrayList);
        }
        // Loader 0 is reused if it survived recreation, so a rotation redelivers the cached list
        // instead of querying again.
        getLoaderManager().initLoader(0, bundle, this);
        rvAnak.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAnak.setAdapter(adapter);

        edt_cari = view.findViewById(R.id.edt_cari);
        btn_cari_anak = view.findViewById(R.id.btn_cari_anak);
        btn_cari_anak.setOnClickListener(myListener);

        // The spinner is filled before its listener is attached.
        setItemSpinner();
        addListenerOnSpinnerItemSelection();
        return view;
    }

    View.OnClickListener myListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty search text only gets an error shown on the field; the loader is still
            // restarted. With the empty keyword AnakLoader falls back to read.php, so the full
            // list is loaded again. Typing abc instead sends s=abc to search.php.
            String kataKunci = edt_cari.getText().toString();
            if (TextUtils.isEmpty(kataKunci)) {
                edt_cari.setError(getString(R.string.isi_kata_kunci));
            }
            Bundle bundle = new Bundle();
            bundle.putString(EXTRAS_KEYWORD, kataKunci);
            bundle.putString(EXTRAS_USERID, userId);
            // restartLoader replaces loader 0 with one built from this Bundle, so every click
            // sends a new request even for the same text.
            getLoaderManager().restartLoader(0, bundle, PilihAnakFragment.this);
        }
    };

    @Override
    public void onClick(View v) {
    }

    @NonNull
    @Override
    public Loader<ArrayList<Anak>> onCreateLoader(int i, @Nullable Bundle bundle) {
        // A missing Bundle leaves both values empty, which again leads AnakLoader to read.php.
        String kataKunci = "";
        String userId = "";
        if (bundle != null) {
            kataKunci = bundle.getString(EXTRAS_KEYWORD);
            userId = bundle.getString(EXTRAS_USERID);
        }
        return new AnakLoader(getContext(), kataKunci, userId);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ArrayList<Anak>> loader, ArrayList<Anak> anaks) {
        // The adapter gets the delivered list, and arrayList's contents are replaced by it.
        adapter.setData(anaks);
        arrayList.clear();
        arrayList.addAll(anaks);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ArrayList<Anak>> loader) {

    }

    /**
     * The spinner shows the entries of the static SplashActivity.tipeList as they stand when the
     * view is created. Later changes to that list are not reflected.
     */
    private void setItemSpinner(){
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.support_simple_spinner_dropdown_item,  SplashActivity.tipeList);
        spinnerTipe.setAdapter(arrayAdapter);
    }

    /**
     * Each call installs a new CustomOnItemSelectedListener in place of any earlier one on
     * spinnerTipe.
     */
    public void addListenerOnSpinnerItemSelection(){
        CustomOnItemSelectedListener c = new CustomOnItemSelectedListener();
        spinnerTipe.setOnItemSelectedListener(c);
    }


}
