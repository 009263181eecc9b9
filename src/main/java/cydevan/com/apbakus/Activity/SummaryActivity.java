/*
 * Shows one assessment's summary: the child name, type and assessment id come from the Intent, the
 * summary records for that id are loaded into a RecyclerView through SummaryAdapter, and the saved
 * note is then loaded into the note field. getSummaryList runs from onCreate and its success calls
 * getSummaryResume, so the note is requested only after the records arrive. The finish button
 * sends the current note text back with updateNote.
 */
package cydevan.com.apbakus.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import cydevan.com.apbakus.Adapter.SummaryAdapter;
import cydevan.com.apbakus.MVP.CommonResponse;
import cydevan.com.apbakus.MVP.SummaryList;
import cydevan.com.apbakus.MVP.SummaryResponse;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Retrofit.Api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SummaryActivity extends AppCompatActivity
{

	TextView tv_nama, tv_tipe;
	public RecyclerView rv_summary;
	SummaryAdapter summaryAdapter;

	Button btn_selesai;
	String nama_anak;
	String id_asesmen;
	String tipe;

	/**
	 * Static, so the last loaded records stay reachable from outside this screen.
	 */
	public static List<SummaryList> summaryResponseList;
	EditText catatan;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_summary);
		tv_nama = findViewById(R.id.tv_nama);
		tv_tipe = findViewById(R.id.tv_tipe);
		rv_summary = findViewById(R.id.rv_summary);
		rv_summary.setLayoutManager(new LinearLayoutManager(SummaryActivity.this));
		nama_anak  = getIntent().getStringExtra("NAMA_ANAK");
		tipe  = getIntent().getStringExtra("TIPE");
		// Kept as a string; getSummary and getNote take it as is, while updateNote needs it parsed
		// to an int.
		id_asesmen = getIntent().getStringExtra("ID_ASESMEN");

		tv_nama.setText(nama_anak);
		tv_tipe.setText(tipe);
		catatan= findViewById(R.id.edit_catatan);
		btn_selesai = findViewById(R.id.btn_selesai);
		btn_selesai.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Integer.parseInt throws NumberFormatException if the id extra is missing or not
				// a number.
				Api.getClient().updateNote(Integer.parseInt(id_asesmen),catatan.getText().toString(), new Callback<CommonResponse>()
				{
					@Override
					public void success(CommonResponse commonResponse, Response response)
					{
						// The server's message is shown and the screen stays open, so the note can
						// be sent again.
						Toast.makeText(SummaryActivity.this,commonResponse.getMessage(),Toast.LENGTH_SHORT).show();
					}

					@Override
					public void failure(RetrofitError error)
					{
						Toast.makeText(SummaryActivity.this, "Please check your Connection", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		getSummaryList();
	}

	public void getSummaryList(){
		final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
		pDialog.setTitleText("Loading Data Summary");
		// Cancelable, so the user can close it while the summary loads.
		pDialog.setCancelable(true);
		pDialog.show();
		Api.getClient().getSummary(id_asesmen, new Callback<SummaryResponse>() {
			@Override
			public void success(SummaryResponse summaryResponse, Response response) {
				summaryResponseList = summaryResponse.getRecords();
				for(int j=0;j < summaryResponseList.size();j++){

				}
				// A new adapter is built on each load and given its data before it is attached.
				summaryAdapter = new SummaryAdapter(SummaryActivity.this);
				summaryAdapter.setData(summaryResponseList);
				rv_summary.setAdapter(summaryAdapter);
				// The note request starts before the dialog closes, but the dialog does not wait
				// for it.
				getSummaryResume();
				pDialog.dismiss();
			}

			@Override
			public void failure(RetrofitError error) {
				// Dismissed on failure too, so the dialog never stays open after a failed load.
				pDialog.dismiss();
				Toast.makeText(SummaryActivity.this, "Please check your Connection", Toast.LENGTH_SHORT).show();
				Log.d("error Retrofit Jawab", "failure: "+ error.toString());
			}
		});
	}

	/*Note will be showed*/
	public void getSummaryResume(){
		Api.getClient().getNote(id_asesmen, new Callback<CommonResponse>()
		{
			@Override
			public void success(CommonResponse commonResponse, Response response)
			{
				// The note comes back in the message field and replaces whatever is already typed
				// in the box.
				catatan.setText(commonResponse.getMessage());
			}

			@Override
			public void failure(RetrofitError error)
			{
				// A failed note load is only logged, and the field keeps its current text.
				Log.d("error Retrofit Jawab", "failure: "+ error.toString());
			}
		});
	}
}
