/*
 * Hosts one fragment at a time in frame_container: AsesmenFragment at first launch, then whichever
 * list the user taps. Each tap builds a new fragment and replaces the current one without a back
 * stack entry, so Back leaves the activity.
 */
package cydevan.com.apbakus.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cydevan.com.apbakus.Fragment.AnakFragment;
import cydevan.com.apbakus.Fragment.AsesmenFragment;
import cydevan.com.apbakus.R;

/**
 * Holds the assessments list or the children list in frame_container; the two buttons switch them.
 */
public class MainActivity extends AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Skipped after recreation because the fragment manager restores the fragment that was
		// shown; adding another would replace it.
		if (savedInstanceState == null) {
			show(new AsesmenFragment());
		}
		findViewById(R.id.b_asesmen).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(new AsesmenFragment());
			}
		});
		findViewById(R.id.b_anak).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(new AnakFragment());
			}
		});
	}

	private void show(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, fragment, fragment.getClass().getSimpleName())
				.commit();
	}
}
