/*
 * Lists the stored favorites from the local table in the main layout's list. The database helper
 * is made once in onCreate. onResume builds a fresh adapter from getAllFavorites each time, so
 * rows added or removed on other screens show on return.
 */
package jar.residentevil.gameplay.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import jar.residentevil.gameplay.Database.SQLiteDatabaseManager;
import jar.residentevil.gameplay.R;
import jar.residentevil.gameplay.adapters.FavoritesAdapter;

/**
 * Lists the stored favorites. The list is read again on every resume, so a favorite removed on
 * the details screen is gone on return.
 */
public class FavoritesActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private SQLiteDatabaseManager sqLiteDatabaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_main, so that layout must keep a view with the id recyclerView.
        setContentView(R.layout.activity_main);
        sqLiteDatabaseManager = new SQLiteDatabaseManager(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter replaces the old one on each resume rather than updating it.
        recyclerView.setAdapter(new FavoritesAdapter(this, sqLiteDatabaseManager.getAllFavorites()));
    }
}
