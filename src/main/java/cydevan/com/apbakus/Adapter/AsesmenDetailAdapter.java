/*
 * Shows one card per assessment item, with the item text and a switch that is on when the item's
 * result is MAMPU. Data comes in through setData or setAsesmenDetailList, and binding copies the
 * stored result into the switch; no listener is attached to the switch here.
 */
package cydevan.com.apbakus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cydevan.com.apbakus.MVP.AsesmenDetail;
import cydevan.com.apbakus.R;

public class AsesmenDetailAdapter extends RecyclerView.Adapter<AsesmenDetailAdapter.CardViewViewHolder>{
    private ArrayList<AsesmenDetail> asesmenDetailList;
    Context context;
    AppCompatActivity activity;

    public ArrayList<AsesmenDetail> getAsesmenDetailList() {
        return asesmenDetailList;
    }

    public void setAsesmenDetailList(ArrayList<AsesmenDetail> asesmenDetailList) {
        // Unlike setData, this does not notify the RecyclerView, so rows already drawn keep
        // showing the old list until something else triggers a refresh.
        this.asesmenDetailList = asesmenDetailList;
    }

    public AsesmenDetailAdapter(Context context) {
        this.context = context;
        activity = (AppCompatActivity) context;
    }

    @NonNull
    @Override
    public AsesmenDetailAdapter.CardViewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_instrumen_jawab, viewGroup, false);
        return new AsesmenDetailAdapter.CardViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AsesmenDetailAdapter.CardViewViewHolder holder, int position) {
        final AsesmenDetail asesmenDetail = getAsesmenDetailList().get(position);
        holder.t_instrumen.setText(asesmenDetail.getButir());
        // The comparison ignores case, so "mampu" also checks the switch and any other value
        // unchecks it. A null result throws here.
        if(asesmenDetail.getHasil().equalsIgnoreCase("MAMPU")){
            holder.sw_jawab.setChecked(true);
        }else{
            // The explicit false is needed because holders are recycled. Without it, a switch left
            // checked for an earlier item would stay on for this one.
            holder.sw_jawab.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // A list that has not been supplied yet is reported as zero rows.
        if (asesmenDetailList == null) {
            return 0;
        } else {
            return asesmenDetailList.size();
        }
    }

    public void setData(ArrayList<AsesmenDetail> items) {
        this.asesmenDetailList = items;
        notifyDataSetChanged();
    }

    public class CardViewViewHolder extends RecyclerView.ViewHolder {
        TextView t_instrumen;
        Switch sw_jawab;
        public CardViewViewHolder(@NonNull View itemView) {
            super(itemView);
            t_instrumen = itemView.findViewById(R.id.tv_instrumen);
            sw_jawab = itemView.findViewById(R.id.switch1);
        }
    }
}
