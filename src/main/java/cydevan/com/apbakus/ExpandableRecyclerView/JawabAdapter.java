/*
 * Feeds an expandable RecyclerView with Kategori headers whose children are Jawab answers. It
 * reuses the category header holder and the instrument row layout, so that layout must also
 * contain the switch that JawabViewHolder looks up. The library inflates rows in the create
 * methods and fills them in the bind methods.
 */
package cydevan.com.apbakus.ExpandableRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

import cydevan.com.apbakus.MVP.Jawab;
import cydevan.com.apbakus.MVP.Kategori;
import cydevan.com.apbakus.R;

public class JawabAdapter extends ExpandableRecyclerViewAdapter<KategoriViewHolder,JawabViewHolder>{

    public JawabAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public KategoriViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expandable_recyclerview_category, parent, false);
        return new KategoriViewHolder(view);
    }

    @Override
    public JawabViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expandable_recyclerview_instrument, parent, false);
        return new JawabViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(JawabViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Items are looked up by their index within the group and then cast, so every child item
        // must be a Jawab, as JawabLoader builds them.
        final Jawab jawab = (Jawab) group.getItems().get(childIndex);
        holder.bind(jawab);

    }

    @Override
    public void onBindGroupViewHolder(KategoriViewHolder holder, int flatPosition, ExpandableGroup group) {
        final Kategori kategori = (Kategori) group;
        holder.bind(kategori);
    }


}
