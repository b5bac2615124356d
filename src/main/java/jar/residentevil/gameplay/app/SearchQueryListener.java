/*
 * Passes every search box query to a Filterable's filter, so the adapter decides what matches.
 * Submitting and each keystroke run the same filter.
 */
package jar.residentevil.gameplay.app;

import android.support.v7.widget.SearchView;
import android.widget.Filterable;

/**
 * Filters a list as the user types in a SearchView; an empty query restores the full list.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    private Filterable filterable;

    public SearchQueryListener(Filterable filterable) {
        this.filterable = filterable;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filterable.getFilter().filter(query);
        // Returning false lets the SearchView carry out its default submit action as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filterable.getFilter().filter(newText);
        return false;
    }
}
