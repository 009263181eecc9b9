/*
 * Renders summary rows, each with an instrument category, its per value and a percentage in
 * parentheses. The list arrives through setData, which also redraws, or through setSummaryLists,
 * which does not. This constructor does not cast the context, so any Context is accepted and the
 * activity field stays null.
 */
package cydevan.com.apbakus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cydevan.com.apbakus.MVP.SummaryList;
import cydevan.com.apbakus.R;

public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.CardViewViewHolder>{
    Context context;
    AppCompatActivity activity;
    /**
     * Typed as List rather than ArrayList, so setData accepts any List implementation.
     */
    private List<SummaryList> summaryLists;

    public List<SummaryList> getSummaryLists() {
        return summaryLists;
    }

    public void setSummaryLists(List<SummaryList> summaryLists) {
        this.summaryLists = summaryLists;
    }

    public SummaryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SummaryAdapter.CardViewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_summary, viewGroup, false);
        return new SummaryAdapter.CardViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryAdapter.CardViewViewHolder holder, int position) {
        // Binding indexes straight into the list, so it relies on getItemCount having reported the
        // same list's size.
        final SummaryList summaryList = getSummaryLists().get(position);
        holder.tv_kategori.setText(summaryList.getKategori_instrumen());
        holder.tv_per.setText(summaryList.getPer());
        // The '%' char joins a string expression, so it is appended as a character. For example, a
        // persen of 75 gives "(75%)".
        holder.tv_persen.setText("("+summaryList.getPersen()+'%'+")");
    }

    @Override
    public int getItemCount() {
        // Until a list is supplied, no rows are shown.
        if (summaryLists == null) {
            return 0;
        } else {
            return summaryLists.size();
        }
    }
    /**
     * Replaces the list and calls notifyDataSetChanged, the step that setSummaryLists leaves out.
     */
    public void setData(List<SummaryList> items) {
        this.summaryLists = items;
        notifyDataSetChanged();
    }
    public class CardViewViewHolder extends RecyclerView.ViewHolder{
        TextView tv_kategori;
        TextView tv_per;
        TextView tv_persen;
        public CardViewViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_kategori = itemView.findViewById(R.id.tv_kategori);
            tv_per = itemView.findViewById(R.id.tv_per);
            tv_persen = itemView.findViewById(R.id.tv_persen);
        }
    }
}
