/*
 * Feeds a RecyclerView with one card per Anak record, showing name, sex, formatted birth date and
 * parent name from the list passed to setData. Tapping a card opens StudentDetailActivity with the
 * record's fields as Intent extras. Tapping the delete image asks for confirmation, then sends a
 * delete request through the Retrofit client. getItemCount and onBindViewHolder share the list
 * reference, so no rows appear until setData supplies one. The Context given to the constructor
 * must be an AppCompatActivity, because it is cast and then used to start activities and read
 * resources.
 */
package cydevan.com.apbakus.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import cydevan.com.apbakus.Activity.StudentDetailActivity;
import cydevan.com.apbakus.CustomOnItemClickListener;
import cydevan.com.apbakus.MVP.Anak;
import cydevan.com.apbakus.MVP.CommonResponse;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Retrofit.Api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AnakFragmentAdapter  extends RecyclerView.Adapter<AnakFragmentAdapter.CardViewViewHolder>{
    /**
     * The field holds the caller's list by reference. It stays null until setData is called, and
     * getItemCount treats that as an empty list.
     */
    private ArrayList<Anak> anakList;
    Context context;
    AppCompatActivity activity;
    private ArrayList<Anak> getListAnak() {
        return anakList;
    }

    private void setListAnak(ArrayList<Anak> data) {
        anakList = data;
    }

    public AnakFragmentAdapter(Context context) {
        this.context = context;
        // The cast throws ClassCastException if the context is not an AppCompatActivity, for
        // example an application context. The activity reference is later used for startActivity
        // and getResources.
        activity = (AppCompatActivity) context;
    }
    @NonNull
    @Override
    public AnakFragmentAdapter.CardViewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the card itself, while
        // passing the parent still applies its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_anak, viewGroup, false);
        return new AnakFragmentAdapter.CardViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnakFragmentAdapter.CardViewViewHolder holder, int position) {

        // The record is final so the click listeners created below can capture the record bound at
        // this position.
        final Anak anak = getListAnak().get(position);

        holder.tvName.setText(anak.getNama());
        holder.tvSex.setText(anak.getJenis_kelamin());
        holder.tvDob.setText(anak.formattedDate(anak.getTanggal_lahir()));
        holder.tvParent.setText(anak.getNama_ortu());

        // The bind-time position is handed to CustomOnItemClickListener, but the callback reads
        // every value from the captured anak rather than from its position argument.
        holder.itemView.setOnClickListener(new CustomOnItemClickListener(position, new CustomOnItemClickListener.OnItemClickCallback() {
            @Override
            public void onItemClicked(View view, int position) {
                Intent i = new Intent(activity, StudentDetailActivity.class);
                i.putExtra("ID_ANAK", anak.getId());
                i.putExtra("NAMA_ANAK", anak.getNama());
                i.putExtra("JENIS_KELAMIN", anak.getJenis_kelamin());
                i.putExtra("NAMA_ORTU",anak.getNama_ortu());
                // The birth date is sent already run through formattedDate, so the detail screen
                // receives the display string rather than the raw value.
                i.putExtra("TANGGAL_LAHIR",anak.formattedDate(anak.getTanggal_lahir()));
                i.putExtra("KONTAK",anak.getNo_kontak());
                activity.startActivity(i);
            }
        }));
        holder.imDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only from the positive button. The negative button has a null
                // listener, so it just closes the dialog.
                new AlertDialog.Builder(context)
                        .setTitle("Confirmation")
                        .setMessage("Delete?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) { delete(anak.getId());
                            }})
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });
    }

    /**
     * Shows a progress dialog, then issues the delete asynchronously. Both Retrofit callbacks
     * dismiss the dialog, so it closes on success and on failure.
     */
    private void delete(int id) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText("Loading");
        // The dialog is cancelable, so the user can close the spinner with back while the request
        // is still running.
        pDialog.setCancelable(true);
        pDialog.show();
        Api.getClient().deleteAnak(id, new Callback<CommonResponse>() {
            @Override
            public void success(CommonResponse commonResponse, Response response) {
                pDialog.dismiss();
                // The server's message is shown whatever its success flag says.
                Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (commonResponse.getSuccess().equalsIgnoreCase("true")){

                }

            }

            @Override
            public void failure(RetrofitError error) {
                pDialog.dismiss();
                // Network or conversion errors are only logged under the tag "error", so the user
                // sees the dialog close without a message.
                Log.e("error", error.toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null means setData has not supplied a list yet, so the method reports zero rows instead
        // of dereferencing it.
        if (anakList == null) {
            return 0;
        } else {
            return anakList.size();
        }
    }
    /**
     * Looks up each card's views once when the card is inflated, so binding does not repeat
     * findViewById.
     */
    public class CardViewViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvSex, tvDob, tvParent;
        Button btnDetail;
        ImageView imDelete;

        CardViewViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSex = itemView.findViewById(R.id.tv_sex);
            tvDob = itemView.findViewById(R.id.tv_dob);
            tvParent = itemView.findViewById(R.id.tv_parent);
            imDelete = itemView.findViewById(R.id.imageDelete);
        }
    }

    /**
     * Replaces the whole list and redraws every row. notifyDataSetChanged gives no per-item
     * animations.
     */
    public void setData(ArrayList<Anak> items) {
        anakList = items;
        notifyDataSetChanged();
    }
}
