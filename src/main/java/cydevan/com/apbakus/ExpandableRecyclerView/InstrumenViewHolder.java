/*
 * Holds the text view of one item row and shows an Instrumen's butir text in it. The view is
 * looked up once in the constructor, so each bind only sets the text.
 */
package cydevan.com.apbakus.ExpandableRecyclerView;

import android.view.View;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import cydevan.com.apbakus.MVP.Instrumen;
import cydevan.com.apbakus.R;

public class InstrumenViewHolder extends ChildViewHolder {

    private TextView mTextView;

    public InstrumenViewHolder(View itemView) {
        super(itemView);
        mTextView = itemView.findViewById(R.id.tv_instrument);
    }

    public void bind(Instrumen instrumen) {
        mTextView.setText(instrumen.getButir());
    }
}
