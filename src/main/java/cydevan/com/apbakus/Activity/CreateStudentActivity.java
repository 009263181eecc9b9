/*
 * Collects a new student's name, birth date, parent name and contact, turns the two radio buttons
 * into a gender string, and sends them with the logged-in user's id to the server through
 * createAnak. onCreate binds the views and wires the save and back buttons, and onStart makes the
 * birth date field open a date picker when it gains focus. insert shows a blocking progress dialog
 * and makes the call, and its callbacks close the dialog. On success the server message is
 * toasted, and when the success flag is "true" a confirmation alert is shown and the text fields
 * are cleared.
 */
package cydevan.com.apbakus.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import cydevan.com.apbakus.Config;
import cydevan.com.apbakus.CustomDateDialog;
import cydevan.com.apbakus.MVP.CreateAnakResponse;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Retrofit.Api;
import cydevan.com.apbakus.Session;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreateStudentActivity extends AppCompatActivity
{

	EditText t_name, t_dob,t_parentName, t_contact;
	RadioButton r_male,r_female;
	Button b_save;
	ImageView t_back;
	String userId;

	String gender;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_student);

		t_name = findViewById(R.id.tx_name);
		t_dob = findViewById(R.id.tx_dob);
		t_parentName = findViewById(R.id.tx_parentName);
		t_contact = findViewById(R.id.tx_contact);
		r_male = findViewById(R.id.rb_male);
		r_female = findViewById(R.id.rb_female);
		// Read once from the session here and sent unchanged with every insert from this screen.
		userId = Session.getSavedUserData(CreateStudentActivity.this, "userId");
		b_save = findViewById(R.id.b_save);
		b_save.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				insert();
			}
		});

		t_back = findViewById(R.id.back);
		t_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Set in onStart, so it is registered again each time the screen becomes visible; the
		// picker opens only when the field gains focus, so tapping it again while it keeps focus
		// does not reopen it.
		t_dob.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(hasFocus)
				{
					CustomDateDialog cdd=new CustomDateDialog(v);
					FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
					cdd.show(ft, "DatePicker");
				}
			}
		});
	}

	private void insert()
	{
		final SweetAlertDialog pDialog = new SweetAlertDialog(CreateStudentActivity.this, SweetAlertDialog.PROGRESS_TYPE);
		pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
		pDialog.setTitleText("Loading");
		// Not cancelable, so the dialog stays up until one of the two callbacks dismisses it.
		pDialog.setCancelable(false);
		pDialog.show();
		// If neither button is checked, "Undecided" is sent instead of leaving gender unset.
		if (r_male.isChecked())
		{
			gender = "Laki-laki";
		}
		else if(r_female.isChecked())
		{
			gender = "Perempuan";
		}
		else
		{
			gender = "Undecided";
		}
		// Text values are trimmed, and their order has to match the parameter order of createAnak.
		Api.getClient().createAnak(
				t_name.getText().toString().trim(),
				gender,
				t_dob.getText().toString().trim(),
				t_parentName.getText().toString().trim(),
				t_contact.getText().toString().trim(),
				userId,
				new Callback<CreateAnakResponse>()
				{
					@Override
					public void success(CreateAnakResponse createAnakResponse, Response response)
					{
						pDialog.dismiss();
						Toast.makeText(CreateStudentActivity.this, createAnakResponse.getMessage(), Toast.LENGTH_SHORT).show();
						// The success flag arrives as a string and is compared to "true" ignoring
						// case, so "TRUE" also counts.
						if (createAnakResponse.getSuccess().equalsIgnoreCase("true"))
						{
							// The alert text reads the name field before the next lines clear it;
							// swapping the order would put an empty name in the message.
							Config.showCustomAlertDialog(CreateStudentActivity.this, getString(R.string.created_succesfully), getString(R.string.student_added, t_name.getText().toString()), SweetAlertDialog.SUCCESS_TYPE);
							// Only the three text fields are reset; the birth date and gender
							// choice stay as they were for the next entry.
							t_name.setText("");
							t_parentName.setText("");
							t_contact.setText("");
						}
					}

					@Override
					public void failure(RetrofitError error)
					{
						pDialog.dismiss();
						Toast.makeText(CreateStudentActivity.this, "Please check your Connection", Toast.LENGTH_SHORT).show();
						Log.e("error", error.toString());
					}
				});
	}

}
