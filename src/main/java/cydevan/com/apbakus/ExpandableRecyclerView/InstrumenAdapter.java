/*
 * Supplies an expandable RecyclerView with one header row per Kategori group and one row per
 * Instrumen item inside it. The library calls the create methods to inflate a row and the bind
 * methods to fill it. A header uses the category layout and each item the instrument layout.
 */
package cydevan.com.apbakus.ExpandableRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

import cydevan.com.apbakus.MVP.Instrumen;
import cydevan.com.apbakus.MVP.Kategori;
import cydevan.com.apbakus.R;

public class InstrumenAdapter extends ExpandableRecyclerViewAdapter<KategoriViewHolder, InstrumenViewHolder> {

    public InstrumenAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public KategoriViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expandable_recyclerview_category, parent, false);
        return new KategoriViewHolder(view);
    }

    @Override
    public InstrumenViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expandable_recyclerview_instrument, parent, false);
        return new InstrumenViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(InstrumenViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // childIndex counts within this group, not across the whole list. The cast expects every
        // item of every group passed to the constructor to be an Instrumen, or a
        // ClassCastException is thrown here.
        final Instrumen instrumen = (Instrumen) group.getItems().get(childIndex);
        holder.bind(instrumen);
    }

    @Override
    public void onBindGroupViewHolder(KategoriViewHolder holder, int flatPosition, ExpandableGroup group) {
        // The group itself is cast, so the constructor's list must hold Kategori objects.
        final Kategori kategori = (Kategori) group;
        holder.bind(kategori);
    }

}
