/*
 * Spinner listener that records the chosen item's text and its matching type id into static fields
 * of PilihAnakFragment. The type id is looked up by position in SplashActivity.idTipeList.
 */
package cydevan.com.apbakus;

import android.view.View;
import android.widget.AdapterView;

import cydevan.com.apbakus.Activity.SplashActivity;
import cydevan.com.apbakus.Fragment.PilihAnakFragment;

public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener{
 public static String selected;


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        PilihAnakFragment.selectedSpinnerItem= parent.getItemAtPosition(pos).toString();
        // The spinner items must be in the same order as idTipeList and no more numerous, or
        // indexing by pos reads the wrong id or throws.
        PilihAnakFragment.selectedSpinnerItemId = SplashActivity.idTipeList[pos];
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
