/*
 * Shows the activity_resend layout and nothing more, with no fields, listeners or network calls.
 */
package cydevan.com.apbakus.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cydevan.com.apbakus.R;

public class ResendActivity extends AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resend);
	}
}
