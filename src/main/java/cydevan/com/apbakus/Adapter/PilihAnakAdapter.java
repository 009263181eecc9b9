/*
 * Lets the user pick a child for a new assessment. Each card shows the child's name and birth
 * date, and tapping it asks for confirmation, naming the assessment type held in
 * PilihAnakFragment's static selection fields. On confirmation it pops the "AssesmentFragment"
 * back-stack entry and starts AsesmenActivity with the child's data, the selected type name and
 * id, and an assessment id of "0". The static fields are read at click time, so the type used is
 * whatever the fragment stored there last.
 */
package cydevan.com.apbakus.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cydevan.com.apbakus.Activity.AsesmenActivity;
import cydevan.com.apbakus.Fragment.PilihAnakFragment;
import cydevan.com.apbakus.MVP.Anak;
import cydevan.com.apbakus.R;

public class PilihAnakAdapter extends RecyclerView.Adapter<PilihAnakAdapter.CardViewViewHolder>{
    /**
     * Null until setData runs, and getItemCount treats that as an empty list.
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

    public PilihAnakAdapter(Context context) {
        this.context = context;
        // The cast requires an AppCompatActivity. Its support fragment manager and startActivity
        // are both used on confirmation.
        activity = (AppCompatActivity) context;
    }

    @NonNull
    @Override
    public PilihAnakAdapter.CardViewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_kecil_anak, viewGroup, false);
        return new PilihAnakAdapter.CardViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PilihAnakAdapter.CardViewViewHolder holder, int position) {
        final Anak anak = getListAnak().get(position);
        String selectedItem = PilihAnakFragment.selectedSpinnerItem;
        holder.tvNama.setText(anak.getNama());
        holder.tvAsesmen.setText("Jumlah Asesmen : X kali");
        holder.tvTanggalLahir.setText("Tanggal Lahir : "+anak.formattedDate(anak.getTanggal_lahir()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is built when the card is tapped, so it names the type selected at
                // that moment, not when the row was bound.
                new AlertDialog.Builder(context)
                        .setTitle("Konfirmasi")
                        .setMessage("Anda akan melakukan asesmen dengan tipe: \n"+PilihAnakFragment.selectedSpinnerItem+" \npada anak: \n"+anak.getNama())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent i = new Intent(activity, AsesmenActivity.class);
                                i.putExtra("NAMA_ANAK", anak.getNama());
                                i.putExtra("TIPE", PilihAnakFragment.selectedSpinnerItem);
                                i.putExtra("ID_ANAK", anak.getId());
                                // String.valueOf makes ID_TIPE a String extra, so the receiving
                                // activity must read it as a string.
                                i.putExtra("ID_TIPE",String.valueOf(PilihAnakFragment.selectedSpinnerItemId));
                                // Unlike the other birth-date extras in these adapters,
                                // TANGGAL_LAHIR here carries the raw value from getTanggal_lahir,
                                // not the formattedDate output.
                                i.putExtra("TANGGAL_LAHIR", anak.getTanggal_lahir());
                                // ID_ASESMEN is the fixed string "0" here, whereas AsesmenAdapter
                                // passes an existing record's id.
                                i.putExtra("ID_ASESMEN", "0");
                                // POP_BACK_STACK_INCLUSIVE removes the entry named
                                // "AssesmentFragment" and every entry above it. If no entry has
                                // that name, nothing is popped. The pop is queued before the new
                                // activity starts.
                                activity.getSupportFragmentManager().popBackStack("AssesmentFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                activity.startActivity(i);
                            }})
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (anakList == null) {
            return 0;
        } else {
            return anakList.size();
        }
    }

    public void setData(ArrayList<Anak> items) {
        anakList = items;
        notifyDataSetChanged();
    }
    /**
     * Binds the image, name, assessment-count and birth-date views of card_kecil_anak.
     */
    public class CardViewViewHolder extends RecyclerView.ViewHolder {

        TextView tvNama, tvAsesmen, tvTanggalLahir;
        Button btnDetail;
        ImageView imageView;

        CardViewViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_anak);
            tvNama = itemView.findViewById(R.id.tv_nama);
            tvAsesmen = itemView.findViewById(R.id.tv_asesmen);
            tvTanggalLahir = itemView.findViewById(R.id.tv_tanggal_lahir);
        }
    }
}
