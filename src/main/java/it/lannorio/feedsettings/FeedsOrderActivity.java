/*
 * Shows the enabled feeds in a DragSortListView backed by FeedSettingsAdapter, which receives each
 * drop and removal, and saves the resulting order in onPause whenever the list is not empty; the
 * Up arrow simply finishes the screen.
 */
package it.lannorio.feedsettings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import it.lannorio.newsengine.DragSortListView;

import unnamed.AdConfigManager;
import unnamed.FeedSettingsAdapter;
import unnamed.R;

/**
 * Lists the enabled feeds; the user drags them into a new order, which is saved on leaving.
 */
public class FeedsOrderActivity extends AppCompatActivity {

    public FeedSettingsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdConfigManager.getInstance().applyTheme(this, null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeds_order);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DragSortListView listView = findViewById(R.id.list);
        adapter = new FeedSettingsAdapter(this);
        listView.setAdapter(adapter);
        // One adapter serves as both listeners, so a drop reorders its rows by old and new
        // position and a row dragged out past the side is removed from it.
        listView.setDropListener(adapter);
        listView.setRemoveListener(adapter);
    }

    /**
     * onPause also runs after finish() from the Up arrow, so every way of leaving saves the order.
     */
    @Override
    public void onPause() {
        // saveFeedsOrder needs at least one feed in the list.
        if (adapter.getCount() > 0) {
            adapter.saveFeedsOrder();
        }
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the Up arrow enabled on the toolbar in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
