/*
 * Activity that only inflates the activity_asesmen_sliding_tab layout; it reads no extras and adds
 * no behaviour of its own.
 */
package cydevan.com.apbakus.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cydevan.com.apbakus.R;

public class AsesmenSlidingTabActivity extends AppCompatActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asesmen_sliding_tab);

    }
}
