/*
 * Inflates the fragment_asesmen_detail layout into the container and returns it, attaching no
 * listeners and reading no arguments or saved state.
 */
package cydevan.com.apbakus.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cydevan.com.apbakus.R;

public class AsesmenDetailFragment extends Fragment{

    public static final String EXTRA_ASESMEN = "extra_asesmen";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asesmen_detail, container, false);

        return view;
    }
}
