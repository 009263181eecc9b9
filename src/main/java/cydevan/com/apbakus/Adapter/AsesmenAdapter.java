/*
 * Lists Asesmen records as cards. Each card shows the linked Anak's name and birth date plus the
 * assessment type and date, with English labels. Tapping a card opens AsesmenDetailActivity with
 * the child and assessment identifiers as Intent extras. Tapping the delete image sends a delete
 * request at once, with no confirmation step. Rows come from the list set through setData. The
 * constructor's Context must be an AppCompatActivity because it is cast and used to start
 * activities and read resources.
 */
package cydevan.com.apbakus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import cydevan.com.apbakus.Activity.AsesmenDetailActivity;
import cydevan.com.apbakus.MVP.Asesmen;
import cydevan.com.apbakus.MVP.CommonResponse;
import cydevan.com.apbakus.R;
import cydevan.com.apbakus.Retrofit.Api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AsesmenAdapter extends RecyclerView.Adapter<AsesmenAdapter.CardViewViewHolder> {
    /**
     * Null until setData runs, and getItemCount reports zero in that case.
     */
    private ArrayList<Asesmen> asesmenList;
    Context context;
    AppCompatActivity activity;

    private ArrayList<Asesmen> getListAsesmen() {
        return asesmenList;
    }

    private void setListAsesmen(ArrayList<Asesmen> data) {
        asesmenList = data;
    }

    public AsesmenAdapter(Context context) {
        this.context = context;
        activity = (AppCompatActivity) context;
    }

    @NonNull
    @Override
    public AsesmenAdapter.CardViewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_asesmen, viewGroup, false);
        return new AsesmenAdapter.CardViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AsesmenAdapter.CardViewViewHolder holder, int position) {
        // Each row reads through getAnak(), so a record whose linked Anak is null throws here
        // during binding.
        final Asesmen asesmen = getListAsesmen().get(position);
        holder.t_nama.setText(asesmen.getAnak().getNama());
        // The two dates are formatted by their own model objects: the birth date by the Anak, and
        // the assessment date by the Asesmen.
        holder.t_tanggal_lahir.setText("Date of Birth : "+asesmen.getAnak().formattedDate(asesmen.getAnak().getTanggal_lahir()));
        holder.t_tipe.setText("Assessment Type : "+asesmen.getTipe());
        holder.t_tanggal_asesmen.setText("Assessment Date: "+asesmen.formattedDate(asesmen.getTanggal_asesmen()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras pair the child (NAMA_ANAK, ID_ANAK, TANGGAL_LAHIR) with this
                // assessment (TIPE, ID_TIPE, ID_ASESMEN). The birth date is sent already
                // formatted.
                Intent i = new Intent(activity, AsesmenDetailActivity.class);
                i.putExtra("TIPE", asesmen.getTipe());
                i.putExtra("NAMA_ANAK", asesmen.getAnak().getNama());
                i.putExtra("ID_ANAK", asesmen.getAnak().getId());
                i.putExtra("ID_TIPE",asesmen.getId_tipe());
                i.putExtra("TANGGAL_LAHIR", asesmen.getAnak().formattedDate(asesmen.getAnak().getTanggal_lahir()));
                i.putExtra("ID_ASESMEN", asesmen.getId());
                activity.startActivity(i);
            }
        });
        holder.im_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getId yields a string here, so it is parsed to int for the API call. A
                // non-numeric id throws NumberFormatException when the image is tapped.
                delete(Integer.parseInt(asesmen.getId()));
            }
        });
    }

    /**
     * Follows the same flow as the child delete: a cancelable progress dialog, an asynchronous
     * request, and dismissal in both the success and failure callbacks.
     */
    private void delete(int id) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(true);
        pDialog.show();
        Api.getClient().deleteAsesmen(id, new Callback<CommonResponse>() {
            @Override
            public void success(CommonResponse commonResponse, Response response) {
                pDialog.dismiss();
                // The toast shows the server message regardless of the success flag.
                Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (commonResponse.getSuccess().equalsIgnoreCase("true")){

                }

            }

            @Override
            public void failure(RetrofitError error) {
                pDialog.dismiss();
                // Failures are only logged under the tag "error" after the dialog closes.
                Log.e("error", error.toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        if (asesmenList == null) {
            return 0;
        } else {
            return asesmenList.size();
        }
    }

    /**
     * Swaps in the new list reference and redraws all rows.
     */
    public void setData(ArrayList<Asesmen> items) {
        this.asesmenList = items;
        notifyDataSetChanged();
    }
    /**
     * Holds the four text views and the delete image found in card_asesmen.
     */
    public class CardViewViewHolder extends RecyclerView.ViewHolder {

        TextView t_nama;
        TextView t_tanggal_lahir;
        TextView t_tipe;
        TextView t_tanggal_asesmen;
        ImageView im_delete;

        public CardViewViewHolder(@NonNull View itemView) {
            super(itemView);
            t_nama = itemView.findViewById(R.id.tv_nama);
            t_tanggal_lahir = itemView.findViewById(R.id.tv_tanggal_lahir);
            t_tipe = itemView.findViewById(R.id.tv_asesmen);
            t_tanggal_asesmen = itemView.findViewById(R.id.tv_tanggal_asesmen);
            im_delete = itemView.findViewById(R.id.im_delete);
        }
    }
}
