package cydevan.com.apbakus.ExpandableRecyclerView;

import android.view.View;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import cydevan.com.apbakus.MVP.Kategori;
import cydevan.com.apbakus.R;

/**
 * Group row that shows a category's title; a click on it expands or collapses its items.
 */
public class KategoriViewHolder extends GroupViewHolder {

    private TextView mTextView;

    public KategoriViewHolder(View itemView) {
        super(itemView);
        mTextView = itemView.findViewById(R.id.tv_kategori);
    }

    public void bind(Kategori kategori) {
        mTextView.setText(kategori.getTitle());
    }
}
