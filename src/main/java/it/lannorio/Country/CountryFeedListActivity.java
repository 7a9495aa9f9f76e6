/*
 * Shows a searchable expandable list. onCreate applies a theme, installs the toolbar and binds a
 * CountryFeedAdapter to the list. The search view in the options menu then filters that adapter
 * each time the query text changes.
 */
package it.lannorio.Country;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import unnamed.AdConfigManager;
import unnamed.CountryFeedAdapter;
import unnamed.R;

public class CountryFeedListActivity extends AppCompatActivity {

    /**
     * Adapter della lista espandibile
     */
    public CountryFeedAdapter adapter;



    public boolean loaded=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView, so the theme is in place before any
        // view is inflated.
        AdConfigManager.getInstance().applyTheme(this,null);
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_country_feed_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        ExpandableListView listView = findViewById(R.id.lvExp);
        adapter = new CountryFeedAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Agiunge le icone nella toolbar (se presente)
        getMenuInflater().inflate(R.menu.country_feed_list, menu);

        // The menu item and its action view are each null-checked; if either is missing, the menu
        // still shows but nothing filters.
        final MenuItem searchItem = menu.findItem(R.id.searchView);
        if (searchItem != null) {
            SearchView searchView =
                    (SearchView) MenuItemCompat.getActionView(searchItem);

            if (searchView != null) {
                // Filter the list while the query text changes.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Depends on adapter having been created in onCreate, which Android runs
                        // before it builds the options menu.
                        adapter.filter(newText);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        // Returning false leaves submit to the search view's default handling,
                        // since filtering already happened while the user typed.
                        return false;
                    }
                });
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

        }


        return super.onOptionsItemSelected(item);
    }
}
