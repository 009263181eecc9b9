/*
 * Startup screen that loads the type list and then the child list from the server, stores both as
 * JSON in the "localData" preferences and in public static fields for other screens, and then
 * opens the login or main screen. onCreate starts getTipeList, whose success calls getAnakList,
 * whose success calls next, so a failure at either step stops the chain and reveals the error
 * text. next sends the user to LoginActivity when the saved email is empty and to MainActivity
 * otherwise, clearing the task stack.
 */
package cydevan.com.apbakus.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import cydevan.com.apbakus.MVP.Anak;
import cydevan.com.apbakus.MVP.AnakListResponse;
import cydevan.com.apbakus.MVP.TipeListResponse;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Retrofit.Api;
import cydevan.com.apbakus.Session;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashActivity extends AppCompatActivity
{

	SharedPreferences.Editor editor;
	SharedPreferences sharedPreference;

	TextView tv_error;

	private static final String LINK = "https://app.example";
	/**
	 * Static and public, so these lists stay readable from other screens after the splash has
	 * finished.
	 */
	public static List<Anak> anakListResponseData;
	public static ArrayList<String> instrumenList;
	public static ArrayList<String> anakList;
	public static List<TipeListResponse> tipeListResponseData;
	public static ArrayList<String> tipeList;

	/**
	 * Sized to the loaded type list. Position i matches tipeList index i.
	 */
	public static int[] idTipeList = new int[10];
	public static int[] idAnakList = new int[10];

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Both lists are recreated on every onCreate, so running the splash again does not append
		// types to the previous run's entries.
		instrumenList = new ArrayList<>();
		tipeList = new ArrayList<>();

		// One editor shared by both callbacks; each step writes its own key and commits it.
		sharedPreference = getSharedPreferences("localData", Context.MODE_PRIVATE);
		editor = sharedPreference.edit();

		tv_error = findViewById(R.id.errorText);
		// Hidden at start and shown only when a step fails.
		tv_error.setVisibility(View.GONE);

		getTipeList();
	}

	/**
	 * Starts targetClass from the given context with no flags, so the caller stays on the back
	 * stack.
	 */
	public static void moveTo(Context context, Class targetClass) {
		Intent in = new Intent(context, targetClass);
		context.startActivity(in);
	}

	public void getTipeList(){
		Api.getClient().getTipeList(new Callback<List<TipeListResponse>>() {
			@Override
			public void success(List<TipeListResponse> tipeListResponses, Response response) {
				// Any exception while processing the reply, for example a null list, is treated
				// like a network failure, and getAnakList is then never called.
				try{
					tipeListResponseData = tipeListResponses;
					// Resized to the exact list length, e.g. 3 types give int[3] with ids in slots
					// 0 to 2, parallel to tipeList.
					idTipeList = new int[tipeListResponseData.size()];
					for (int i=0;i< tipeListResponseData.size();i++){
						tipeList.add(tipeListResponseData.get(i).getTipe());
						idTipeList[i] = tipeListResponses.get(i).getId();
					}
					Gson gson = new Gson();
					String json = gson.toJson(tipeListResponseData);
					editor.putString("tipeList", json);
					// commit writes synchronously, so the types are saved before the child request
					// starts.
					editor.commit();
					getAnakList();


				}catch (Exception e){
					Toast.makeText(getApplicationContext(), "Please check your Connection", Toast.LENGTH_SHORT).show();
					Log.e("Error Try", e.toString());
					tv_error.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				Toast.makeText(getApplicationContext(), "Please check your Connection", Toast.LENGTH_SHORT).show();
				tv_error.setVisibility(View.VISIBLE);
				Log.e("Retrofitnyaerror", error.toString());
			}
		});
	}

	public void getAnakList(){
		// The request always passes "1" as its first argument.
		Api.getClient().getAnakList("1", new Callback<AnakListResponse>() {
			@Override
			public void success(AnakListResponse anakListResponse, Response response) {
				anakListResponseData = anakListResponse.getAnaks();
				for (int i=0;i< anakListResponseData.size();i++){

				}
				// Guards the get(0) below, which would throw on an empty list.
				if (!anakListResponseData.isEmpty()) {
					Log.d("anakData", anakListResponseData.get(0).getNama());
				}
				Gson gson = new Gson();
				String json = gson.toJson(anakListResponseData);
				editor.putString("anakList", json);
				editor.commit();
				next();
			}

			@Override
			public void failure(RetrofitError error) {
				Toast.makeText(getApplicationContext(), "Please check your Connection", Toast.LENGTH_SHORT).show();
				tv_error.setVisibility(View.VISIBLE);
			}
		});
	}

	public void next(){
		Log.d("Sukses", "masuk ai");
		if(Session.getSavedUserData(this, "email").equalsIgnoreCase("")){
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			// Removes the splash and any activities under it, so pressing back leaves the app
			// instead of returning here.
			finishAffinity();
		}else{
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finishAffinity();
		}
	}
}
