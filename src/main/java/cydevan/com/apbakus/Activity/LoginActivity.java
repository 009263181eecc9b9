/*
 * Collects email, password and, for registration, a name from three fields, then sends them
 * through Api.getClient() with the fixed login type. Each call is answered asynchronously through
 * a Retrofit Callback. The two buttons wired in onCreate are the only entry points. login and
 * register read the fields at tap time, so whatever was typed just before the tap is sent. Only a
 * login whose success text equals "true" writes Session and moves on to MainActivity. Every other
 * answer, including every registration answer, only shows a toast.
 */
package cydevan.com.apbakus.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cydevan.com.apbakus.MVP.SignUpResponse;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Retrofit.Api;
import cydevan.com.apbakus.Session;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sign in with email and password, or sign up with a name as well. A login that succeeds keeps
 * the user's id and email in Session and opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity
{

	private static final String LOGIN_TYPE = "email";

	EditText t_name, t_email, t_password;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		t_name = findViewById(R.id.tx_name);
		t_email = findViewById(R.id.tx_email);
		t_password = findViewById(R.id.tx_password);
		findViewById(R.id.b_login).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				login();
			}
		});
		findViewById(R.id.b_register).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				register();
			}
		});
	}

	private void login()
	{
		Api.getClient().login(text(t_email), text(t_password), LOGIN_TYPE, new Callback<SignUpResponse>()
		{
			@Override
			public void success(SignUpResponse signUpResponse, Response response)
			{
				// Compared as text and ignoring case, so "TRUE" or "True" also count as success.
				if (signUpResponse.getSuccess().equalsIgnoreCase("true"))
				{
					// Both values are committed before MainActivity starts, because
					// Session.saveUserData uses commit(), which writes synchronously.
					Session.saveUserData(LoginActivity.this, "userId", signUpResponse.getId());
					Session.saveUserData(LoginActivity.this, "email", signUpResponse.getEmail());
					startActivity(new Intent(LoginActivity.this, MainActivity.class));
					// finish removes the login screen from the back stack, so Back from
					// MainActivity does not return here.
					finish();
				}
				else
				{
					Toast.makeText(LoginActivity.this, signUpResponse.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void failure(RetrofitError error)
			{
				// RetrofitError covers transport, HTTP and conversion errors alike, so this toast
				// also appears for answers that could not be parsed.
				Toast.makeText(LoginActivity.this, "Please check your Connection", Toast.LENGTH_SHORT).show();
				Log.e("error", error.toString());
			}
		});
	}

	private void register()
	{
		Api.getClient().registration(text(t_name), text(t_email), text(t_password), LOGIN_TYPE, new Callback<SignUpResponse>()
		{
			@Override
			public void success(SignUpResponse signUpResponse, Response response)
			{
				// Registration never signs in. Even after a successful registration the user still
				// has to tap login.
				Toast.makeText(LoginActivity.this, signUpResponse.getMessage(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void failure(RetrofitError error)
			{
				Toast.makeText(LoginActivity.this, "Please check your Connection", Toast.LENGTH_SHORT).show();
				Log.e("error", error.toString());
			}
		});
	}

	/**
	 * Trimmed, so spaces typed before or after the text are not sent. An empty field yields "".
	 */
	private static String text(EditText field)
	{
		return field.getText().toString().trim();
	}
}
