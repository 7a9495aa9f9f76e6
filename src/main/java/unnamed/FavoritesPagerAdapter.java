/*
 * Provides a single-page pager that shows the starred-articles list, with an empty-state label and
 * icon when the list has nothing in it. instantiateItem builds the page, creates the
 * FavoritesAdapter and tracks scroll progress in the activity. destroyItem and release detach that
 * adapter from the notification store and the Realm favorites results. A menu entry, shown only on
 * tab 0, asks for confirmation and then rewrites every stored UrlRecord in one Realm transaction
 * before reloading the list.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import java.util.Date;

public class FavoritesPagerAdapter extends PagerAdapter implements FeedPage {

    /**
     * Menu item id that createMenu registers and onMenuItemSelected matches; the two must stay
     * equal.
     */
    private static final int MENU_CLEAR_FAVORITES = 25;
    /**
     * Key under which the furthest fully visible row of this page is kept in the activity's
     * feedTagIndex map.
     */
    private static final String FAVORITES_TAG = "favorite_screen";

    public final LannorioRssReaderActivity activity;
    /**
     * These three fields are replaced on each instantiateItem, so they always point at the most
     * recently built page.
     */
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FavoritesAdapter adapter;

    public FavoritesPagerAdapter(LannorioRssReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean createMenu(LannorioRssReaderActivity activity,
            int tabNumber,
            Menu menu) {
        // Only tab 0 gets the clear entry; the method returns false in both cases.
        if(tabNumber != 0) {
            return false;
        }

        menu.add(0, MENU_CLEAR_FAVORITES, 0, StringResources.MenuClearFavorite).setIcon(AppUtils.resolveThemeResourceId(activity, R.attr.mytheme_drawable_icon_delete)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        return false;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // The page's list no longer hears the store; a new one comes with the next instantiateItem.
        release();
    }

    @Override
    public int getCount() {
        // Always one page, so position is ignored in the other methods.
        return 1;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(StringResources.navigation_starred);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, so the view is added to the container exactly once, further
        // down.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.single_feed, container, false);

        SwipeRefreshLayout swipeUpRefresh = layout.findViewById(R.id.swipe_up_refresh_layout);
        // The favorites list has nothing to refresh, so pull-to-refresh is switched off.
        swipeUpRefresh.setEnabled(false);

        progressBar = layout.findViewById(R.id.progressBar);

        TextView label = layout.findViewById(R.id.textLabel);
        ImageView icon = layout.findViewById(R.id.iconLabel);

        recyclerView = layout.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Reads the adapter's current recyclerView field, not the callback argument,
                    // and acts only once scrolling has stopped.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && FavoritesPagerAdapter.this.recyclerView != null) {
                        if (FavoritesPagerAdapter.this.recyclerView.getLayoutManager() != null) {
                            Integer feedTagIndex = activity.feedTagIndex.get(FAVORITES_TAG);
                            // The stored index only ever grows: with 4 stored and row 7 now fully
                            // visible, 7 is stored; scrolling back so row 3 is last leaves 7. When
                            // nothing is stored yet, the current value is stored even if it is -1
                            // (no row fully visible).
                            if (feedTagIndex == null
                                    || feedTagIndex < ((LinearLayoutManager) FavoritesPagerAdapter.this.recyclerView.getLayoutManager())
                                    .findLastCompletelyVisibleItemPosition()) {
                                activity.feedTagIndex.put(FAVORITES_TAG, ((LinearLayoutManager) FavoritesPagerAdapter.this.recyclerView.getLayoutManager())
                                        .findLastCompletelyVisibleItemPosition());
                            }
                        }
                    }

                }
            }
        );


        adapter = new FavoritesAdapter(activity);
        // Only onChanged is overridden, so only whole-data-set notifications switch between the
        // empty state and the list; the item-range callbacks keep the base class's empty bodies.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
                public void onChanged() {
                    // With zero favorites, the list is hidden and a star icon with a label is
                    // shown instead. In either branch the progress bar is hidden, marking that the
                    // first load has arrived.
                    if (adapter.getItemCount() == 0) {
                        label.setText(StringResources.No_Articles_Starred);
                        label.setVisibility(View.VISIBLE);

                        icon.setImageResource(R.drawable.ic_baseline_star_full_24);
                        icon.setVisibility(View.VISIBLE);

                        recyclerView.setVisibility(View.GONE);

                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        label.setVisibility(View.GONE);
                        icon.setVisibility(View.GONE);
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }
        );

        // The adapter is attached after its observer is registered, so its first data-set change
        // already reaches the observer.
        recyclerView.setAdapter(adapter);

        container.addView(layout);

        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as its key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void release() {
        // Safe to call before any page exists; each listener is removed only if the object holding
        // it was created.
        if(adapter != null) {
            SentNotificationStore.getInstance().removeListener(adapter);
            if (adapter.favorites != null) {
                adapter.favorites.removeChangeListener(adapter.favoritesListener);
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(LannorioRssReaderActivity activity,
            MenuItem item) {
        switch (item.getItemId()) {
            case MENU_CLEAR_FAVORITES:
                // Nothing is changed until the user confirms; the negative button has no listener
                // and simply closes the dialog.
                new AlertDialog.Builder(activity)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(StringResources.MenuClearFavoriteDialogTitle)
                        .setMessage(activity.getString(StringResources.MenuClearFavoriteMessage))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // If no Realm is available the confirmation does nothing, and no
                                // toast is shown.
                                Realm realm = UrlRecord.getRealm();
                                // Computed once at click time, so every record in this pass is
                                // compared with the same cut-off.
                                Date twoHoursAgo=FavoritesAdapter.twoHoursAgo();

                                if(realm != null) {
                                    // The query runs asynchronously; the listener below fires when
                                    // the results are ready.
                                    RealmResults<UrlRecord> urls = realm.where(UrlRecord.class)
                                            .findAllAsync();
                                    SentNotificationStore sentNotificationStore = SentNotificationStore.getInstance();
                                    urls.addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<UrlRecord>>() {
                                            @Override
                                            public void onChange(@NonNull RealmResults<UrlRecord> urlRecords, @NonNull OrderedCollectionChangeSet changeSet) {
                                                // All edits from one pass share a single
                                                // transaction, so they are stored together.
                                                realm.beginTransaction();
                                                boolean edited = false;
                                                for(UrlRecord ur : urlRecords) {
                                                    // Starred records are handed to removeVisited; any
                                                    // other record starred less than two hours ago has
                                                    // its star time set to two hours ago.
                                                    if(ur.getIsStarred() != null && ur.getIsStarred()) {
                                                        sentNotificationStore.removeVisited(ur);
                                                        edited = true;
                                                    }else if(ur.getLastStarred() != null && ur.getLastStarred().after(twoHoursAgo)) {
                                                        ur.setLastStarred(twoHoursAgo);
                                                        edited = true;
                                                    }
                                                }

                                                // An unchanged pass cancels rather than commits,
                                                // leaving the store untouched.
                                                if(edited){
                                                    realm.commitTransaction();
                                                }else{
                                                    realm.cancelTransaction();
                                                }
                                                Toast.makeText(activity,
                                                        StringResources.MenuClearFavoriteToastDone,
                                                        Toast.LENGTH_LONG).show();
                                                // Reloads the list so the page reflects the edits;
                                                // its observer then picks the empty or list state.
                                                adapter.loadFavorites();
                                                // Unregisters itself so the rewrite runs once per
                                                // confirmation and not on later changes to the
                                                // results.
                                                urls.removeChangeListener(this);
                                            }
                                        }
                                    );
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
                // The clear item is consumed here; any other id returns false so it can be handled
                // elsewhere.
                return true;
        }
        return false;
    }

    @Override
    public String getPageId() {
        // Fixed id for this page, independent of position or language.
        return "starred_items";
    }
}
