package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The articles of one feed page, as the backend lists them. Like FavoritesAdapter it is its own
 * item listener and hears the store, so an opened article turns grey. Ad rows sit at the list
 * positions the ads config names, the articles around them.
 */
public class FeedArticlesAdapter extends BaseRecyclerAdapter implements ItemActionListener {
    public final FeedTab tab;
    public final ArrayList<UrlRecord> items = new ArrayList<>();
    public final ArticleItemBinder itemBinder;
    /**
     * The ad rows by list position: true for sponsored content, false for a native ad.
     */
    public final TreeMap<Integer, Boolean> adRows = new TreeMap<>();

    public FeedArticlesAdapter(LannorioRssReaderActivity activity, FeedTab tab, List<NotificationPayload> articles) {
        this.activity = activity;
        this.tab = tab;
        itemBinder = new ArticleItemBinder(activity);
        for (NotificationPayload payload : articles) {
            items.add(SentNotificationStore.getInstance().createEntry(payload));
        }
        // The positions for the ads consent, while today's counts allow; those past the articles
        // are left out.
        AdConfigManager adc = AdConfigManager.getInstance();
        // A consent state of 2 selects the personalised position lists; any other value uses the
        // np lists.
        boolean pers = activity.consentState == 2;
        if (adc.canShowNative(activity)) {
            for (int pos : pers ? adc.nativeIds : adc.npNativeIds) {
                adRows.put(pos, false);
            }
        }
        // Sponsored positions are put after native ones, and TreeMap.put overwrites, so a position
        // named in both lists becomes sponsored.
        if (adc.canShowTaboola(activity)) {
            for (int pos : pers ? adc.taboolaIds : adc.npTaboolaIds) {
                adRows.put(pos, true);
            }
        }
        // An ad position must fall inside the total row count, which shrinks with each dropped ad.
        // Keys are sorted, so once the last one fits, all the others do too. Example: 5 articles
        // with ads at 2 and 9 gives 9 > 5+2-1 = 6, so 9 is dropped; then 2 <= 5+1-1 = 5, so 2
        // stays, for 6 rows.
        while (!adRows.isEmpty() && adRows.lastKey() > items.size() + adRows.size() - 1) {
            adRows.pollLastEntry();
        }
        // The adapter handles its own row events until setListener replaces it.
        listener = this;
        // Registered so that onUrlChanged redraws rows when the store changes.
        SentNotificationStore.getInstance().addListener(this);
    }

    /**
     * The article at list position pos, null for an ad row.
     */
    public UrlRecord article(int pos) {
        // The article index is pos minus the ads before it. Example: with ads at 2 and 4, pos 5
        // has two ads ahead, so it shows items[3].
        return adRows.containsKey(pos) ? null : items.get(pos - adRows.headMap(pos).size());
    }

    @Override
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void openItem(int pos) {
        // pos must be an article row, since article returns null for an ad row.
        activity.showNewsItemAt(AppUtils.convertToInfo(article(pos)), tab.id, pos);
    }

    @Override
    public void onItemClick(View v, int pos) {
        openItem(pos);
    }

    @Override
    public void onItemLongClick(View v, int pos) {
        onItemMenuClick(pos);
    }

    @Override
    public void onItemMenuClick(int pos) {
        UrlRecord item = article(pos);
        activity.shareArticle(item.getTitle(), item.getUrl(), tab.id, pos, false);
    }

    @Override
    public void onFavoriteChanged(int pos, boolean isFavorite) {
        UrlRecord item = article(pos);
        item.setIsStarred(isFavorite);
        activity.showFavoriteSnack(isFavorite, SentNotificationStore.getInstance().markFavorite(AppUtils.convertToInfo(item), isFavorite));
    }

    @Override
    public void onReadLaterChanged(int pos, boolean mark) {
        UrlRecord item = article(pos);
        item.setRead(mark);
        activity.showReadLaterSnack(mark, SentNotificationStore.getInstance().markReadLater(AppUtils.convertToInfo(item), mark));
    }

    /**
     * A null url (the store reloaded) redraws every row.
     */
    @Override
    public void onUrlChanged(String url) {
        for (int i = 0; i < getItemCount(); i++) {
            UrlRecord item = article(i);
            // A null url matches every article. Ad rows give null and are skipped.
            if (item != null && (url == null || url.equals(item.getUrl()))) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Ad rows count as positions, so list positions and item indexes differ once an ad
        // precedes them.
        return items.size() + adRows.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // 1 is an ad row and 0 an article, matching the check in onCreateViewHolder.
        return adRows.containsKey(pos) ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Type 1, an ad row, keeps its slot: it is not reused for another position.
        if (type == 1) {
            RecyclerViewHolder holder = new RecyclerViewHolder(itemBinder.inflater.inflate(R.layout.list_item_ad, parent, false));
            holder.setIsRecyclable(false);
            return holder;
        }
        return new ArticleViewHolder(this, itemBinder.inflater.inflate(itemBinder.layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int i) {
        if (adRows.containsKey(i)) {
            // The tab's index among the activity's tabs and the row position name the ad slot. The
            // adRows value picks sponsored or native.
            NativeAdManager.getInstance(activity).requestAd(activity, activity.feedState.tabs.indexOf(tab), i, (LinearLayout) holder.itemView, adRows.get(i));
            return;
        }
        ArticleItemBinder.bind(activity, itemBinder, holder, article(i), true);
    }
}
