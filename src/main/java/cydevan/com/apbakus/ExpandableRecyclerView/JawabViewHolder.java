/*
 * Shows one answer row with its text and a switch that is on when hasil is MAMPU, and sends each
 * tap of the switch to the server. bind sets the switch from the stored hasil and attaches a click
 * listener that carries the answer id. check then shows a progress dialog, posts MAMPU or TIDAK,
 * and turns the switch back if the save fails or is refused.
 */
package cydevan.com.apbakus.ExpandableRecyclerView;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import cydevan.com.apbakus.MVP.CommonResponse;
import cydevan.com.apbakus.MVP.Jawab;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Retrofit.Api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class JawabViewHolder extends ChildViewHolder {

    private TextView mTextView;
    private Switch mSwitch;
    private Context context;

    public JawabViewHolder(View itemView) {
        super(itemView);
        mTextView = itemView.findViewById(R.id.tv_instrument);
        mSwitch = itemView.findViewById(R.id.switch_jawab);
    }



    public void bind(Jawab jawab) {
        mTextView.setText(jawab.getButir());
        String hasil = jawab.getHasil();
        // The id arrives as a string and is parsed once per bind. A non-numeric id throws
        // NumberFormatException before the switch is set.
        final int id = Integer.parseInt(jawab.getId());
        // Case is ignored, so any hasil other than MAMPU, such as TIDAK, leaves the switch off. A
        // null hasil throws here.
        if (hasil.equalsIgnoreCase("MAMPU")){
            mSwitch.setChecked(true);
        }else{
            mSwitch.setChecked(false);
        }
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // By the time the click arrives the switch has already toggled, so isChecked gives
                // the new value the user chose.
                check(id, mSwitch.isChecked());
            }
        });
    }

    private void check(int id, Boolean checked) {

        final SweetAlertDialog pDialog = new SweetAlertDialog(itemView.getContext(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(itemView.getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(true);
        pDialog.show();
        String hasil = "";
        // true sends MAMPU and false sends TIDAK, the same two values that bind reads back.
        if(checked == true){
            hasil = "MAMPU";
        } else {
            hasil = "TIDAK";
        }
        Api.getClient().setJawab(id, hasil, new Callback<CommonResponse>() {
            @Override
            public void success(CommonResponse commonResponse, Response response) {
                // The dialog closes on both outcomes. An answer that was not saved turns the switch
                // back, and the user is told.
                pDialog.dismiss();
                Toast.makeText(itemView.getContext(), commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if(!commonResponse.getSuccess().equalsIgnoreCase("true")){
                    mSwitch.setChecked(!checked);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                pDialog.dismiss();
                mSwitch.setChecked(!checked);
                Toast.makeText(itemView.getContext(), "Please check your Connection", Toast.LENGTH_SHORT).show();
                Log.e("error", error.toString());
            }
        });

    }
}
