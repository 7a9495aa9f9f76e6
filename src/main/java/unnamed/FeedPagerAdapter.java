/*
 * Single-page PagerAdapter used as a loading page. Each instantiated page is a fresh single_feed
 * layout that shows either a progress bar over an empty list, or a network error label when
 * AppUtils reports the activity offline. As a FeedPage it supplies no menu, and its refresh is
 * passed on to every tab adapter in the activity's feed state that is itself a FeedPage.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import it.lannorio.newsengine.LannorioRssReaderActivity;

/*
 * Placeholder PagerAdapter with a single "Loading..." page, shown before the feed
 * pages are available. The page shows a progress bar, or a network error label
 * when offline.
 */
public class FeedPagerAdapter extends PagerAdapter implements FeedPage {

    public LannorioRssReaderActivity activity;
    public LayoutInflater inflater;

    public FeedPagerAdapter(LannorioRssReaderActivity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public String getPageId() {
        return "loading";
    }

    @Override
    public boolean createMenu(LannorioRssReaderActivity activity, int position, Menu menu) {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(LannorioRssReaderActivity activity, MenuItem menuItem) {
        return false;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Loading...";
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, so the addView below attaches it. The view itself is the page
        // object: isViewFromObject matches it by identity and destroyItem removes it.
        View feed = inflater.inflate(R.layout.single_feed, null);
        RecyclerView recyclerView = feed.findViewById(R.id.list);
        ProgressBar progressBar = feed.findViewById(R.id.progressBar);
        TextView label = feed.findViewById(R.id.textLabel);

        if (AppUtils.isOffline(activity)) {
            label.setText(StringResources.network_error);
            label.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Clearing the adapter leaves the list empty while the progress bar shows.
            recyclerView.setAdapter(null);
            progressBar.setVisibility(View.VISIBLE);
        }

        // The position tag is always 0 here, since getCount returns 1.
        feed.setTag(position);
        container.addView(feed);
        return feed;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void refresh() {
        // refresh all child adapters:
        for (FeedTab tab : activity.feedState.tabs) {
            BaseRecyclerAdapter recyclerAdapter = tab.adapter;
            // Tabs whose adapter is not a FeedPage, including a null adapter, are skipped.
            if (recyclerAdapter instanceof FeedPage) {
                FeedPage feedPage = (FeedPage) recyclerAdapter;
                feedPage.refresh();
            }
        }
    }
}
