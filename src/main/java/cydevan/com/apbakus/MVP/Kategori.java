/*
 * Kategori passes a title and its list of Jawab items straight to the expandable RecyclerView
 * group.
 */
package cydevan.com.apbakus.MVP;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class Kategori
        extends ExpandableGroup<Jawab> {

    public Kategori(String title, List<Jawab> items) {
        super(title, items);
    }

}
