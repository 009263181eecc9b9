/*
 * Collects a new Anak's name, birth date, parent name, contact and gender from a form and sends
 * them, with the signed-in user's id, through the server's createAnak call. Pressing save runs
 * insert, which shows a progress dialog, posts the trimmed fields and reports the result in a
 * toast. The back image returns through the activity's back handling.
 */
package cydevan.com.apbakus.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import cydevan.com.apbakus.Config;
import cydevan.com.apbakus.MVP.CreateAnakResponse;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Retrofit.Api;
import cydevan.com.apbakus.Session;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AnakInsertFragment extends Fragment {
    EditText t_name, t_dob, t_parentName, t_contact;
    RadioButton r_male, r_female;
    String userId, gender;
    Button b_save;
    ImageView t_back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_anak_insert, container, false);

        t_name = view.findViewById(R.id.tx_name);
        t_dob = view.findViewById(R.id.tx_dob);
        t_parentName = view.findViewById(R.id.tx_parentName);
        t_contact = view.findViewById(R.id.tx_contact);
        r_male = view.findViewById(R.id.rb_male);
        r_female = view.findViewById(R.id.rb_female);
        // Read once when the view is created, so every insert from this view sends that same id.
        userId = Session.getSavedUserData(view.getContext(),"userId");

        b_save = view.findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert();
            }
        });

        t_back = view.findViewById(R.id.back);
        t_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return view;

    }

    private void insert(){
        final SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText("Loading");
        // The user cannot close the dialog by pressing back or tapping outside it. Only the
        // callbacks below dismiss it.
        pDialog.setCancelable(false);
        pDialog.show();

        // Male is checked first. With neither radio button checked, gender is sent as Undecided.
        if (r_male.isChecked()){
            gender = "Laki-laki";
        }else if(r_female.isChecked()){
            gender = "Perempuan";
        }else{
            gender = "Undecided";
        }

        Api.getClient()
                .createAnak(t_name.getText().toString().trim(), gender, t_dob.getText().toString().trim(), t_parentName.getText().toString().trim(), t_contact.getText().toString().trim(), userId, new Callback<CreateAnakResponse>() {
                    @Override
                    public void success(CreateAnakResponse createAnakResponse, Response response) {
                        pDialog.dismiss();
                        // The server's message is shown whether or not it reports success.
                        Toast.makeText(getContext(), createAnakResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // success is a string compared case-insensitively with true, and only then
                        // does the follow-up alert appear.
                        if(createAnakResponse.getSuccess().equalsIgnoreCase("true")){
                            Config.showCustomAlertDialog(getContext(),getString(R.string.email_sent), getString(R.string.check_inbox), SweetAlertDialog.WARNING_TYPE);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The dialog also closes on failure, and the user is told.
                        pDialog.dismiss();
                        Toast.makeText(getContext(), "Please check your Connection", Toast.LENGTH_SHORT).show();
                        Log.e("error", error.toString());
                    }
                });

    }
}
