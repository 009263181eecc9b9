/*
 * Shows the signed-in user's list of assessments and opens child selection for a new one.
 * onCreateView reads the user id from Session, puts it in a Bundle and starts loader 0. Its
 * AsesmenLoader fetches the list off the main thread. onLoadFinished then hands the result to the
 * adapter, keeps a copy in arrayList and hides the progress bar. A swipe on pullToRefresh restarts
 * the same loader with the same Bundle. The new-assessment button replaces this fragment with
 * PilihAnakFragment on the back stack.
 */
package cydevan.com.apbakus.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import cydevan.com.apbakus.Adapter.AsesmenAdapter;
import cydevan.com.apbakus.Loader.AsesmenLoader;
import cydevan.com.apbakus.MVP.Asesmen;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Session;

public class AsesmenFragment extends Fragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<ArrayList<Asesmen>> {
    RecyclerView rvAsesmen;
    EditText edt_cari;
    String keyWord = "kata_kunci";
    Button btn_baru;
    AsesmenAdapter adapter;
    ProgressBar progressBar;
    String userId = "";

    SwipeRefreshLayout pullToRefresh;
    /**
     * Copy of the last delivered list, kept so a view rebuilt from saved state has data to show at
     * once.
     */
    private ArrayList<Asesmen> arrayList = new ArrayList<>();

    /**
     * Bundle key that carries the user id from onCreateView to onCreateLoader.
     */
    public final static String EXTRAS_USERID = "EXTRAS_USERID";

    public AsesmenFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asesmen, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyWord = "";
        } else {
            keyWord = "now_playing";
        }
        keyWord = "";

        rvAsesmen = view.findViewById(R.id.rv_asesmen_data);
        progressBar = view.findViewById(R.id.progressBar);
        adapter = new AsesmenAdapter(getActivity());

        // Whatever string Session returns for userId is later sent as id_pengguna, even when it is
        // empty.
        userId = Session.getSavedUserData(getContext(), "userId");

        // The arguments Bundle is replaced here, so the loader only ever receives the user id.
        bundle = new Bundle();
        bundle.putString(EXTRAS_USERID, userId);
        // Only a fresh creation shows the progress bar. When recreated from saved state, the
        // adapter is fed from arrayList until the loader, kept across the recreation, delivers.
        if (savedInstanceState == null) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            adapter.setData(arrayList);
        }
        // initLoader with id 0 reuses a loader that survived recreation and redelivers its cached
        // result. Only when none exists does it call onCreateLoader.
        getLoaderManager().initLoader(0, bundle, this);
        rvAsesmen.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAsesmen.setAdapter(adapter);

        btn_baru = view.findViewById(R.id.btn_baru_asesmen);
        btn_baru.setOnClickListener(myListener);

        pullToRefresh = view.findViewById(R.id.pullToRefresh);
        // A final copy lets the anonymous refresh listener capture the Bundle.
        final Bundle finalBundle = bundle;

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                progressBar.setVisibility(View.VISIBLE);
                // restartLoader discards the current loader 0 and builds a new one through
                // onCreateLoader, so a fresh request is sent even though the Bundle is unchanged.
                getLoaderManager().restartLoader(0, finalBundle, AsesmenFragment.this);
                // The adapter is redrawn with the data it already holds and the swipe spinner
                // stops at once. The new list arrives later through onLoadFinished, which also
                // hides progressBar.
                adapter.notifyDataSetChanged();
                pullToRefresh.setRefreshing(false);
            }
        });

        return view;
    }

    /**
     * Handler for the new-assessment button, the one actually attached in onCreateView.
     */
    View.OnClickListener myListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PilihAnakFragment md = new PilihAnakFragment();
            FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            // PilihAnakFragment takes over frame_container under its simple class name as tag.
            // addToBackStack lets Back return to this list.
            mFragmentTransaction.replace(R.id.frame_container, md, PilihAnakFragment.class.getSimpleName());
            mFragmentTransaction.addToBackStack("AssesmentFragment");
            mFragmentTransaction.commit();
        }
    };

    @Override
    public void onClick(View v) {
    }

    @NonNull
    @Override
    public Loader<ArrayList<Asesmen>> onCreateLoader(int i, @Nullable Bundle bundle) {
        // With no Bundle the id stays empty, and AsesmenLoader then asks for id_pengguna with no
        // value.
        String userId = "";
        if (bundle != null) {
            userId = bundle.getString(EXTRAS_USERID);
        }
        return new AsesmenLoader(getContext(), userId);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ArrayList<Asesmen>> loader, ArrayList<Asesmen> asesmen) {
        // The adapter gets the delivered list, and arrayList's contents are replaced by it.
        adapter.setData(asesmen);
        arrayList.clear();
        arrayList.addAll(asesmen);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ArrayList<Asesmen>> loader) {

    }
}
