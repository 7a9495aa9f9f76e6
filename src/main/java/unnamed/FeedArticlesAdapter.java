package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of one feed page, as the backend lists them. Like FavoritesAdapter it is its own
 * item listener and hears the store, so an opened article turns grey.
 */
public class FeedArticlesAdapter extends BaseRecyclerAdapter implements ItemActionListener {
    public final FeedTab tab;
    public final ArrayList<UrlRecord> items = new ArrayList<>();
    public final ArticleItemBinder itemBinder;

    public FeedArticlesAdapter(LannorioRssReaderActivity activity, FeedTab tab, List<NotificationPayload> articles) {
        this.activity = activity;
        this.tab = tab;
        itemBinder = new ArticleItemBinder(activity);
        for (NotificationPayload payload : articles) {
            items.add(SentNotificationStore.getInstance().createEntry(payload));
        }
        listener = this;
        SentNotificationStore.getInstance().addListener(this);
    }

    @Override
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void openItem(int pos) {
        activity.showNewsItemAt(AppUtils.convertToInfo(items.get(pos)), tab.id, pos);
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
        UrlRecord item = items.get(pos);
        activity.shareArticle(item.getTitle(), item.getUrl(), tab.id, pos, false);
    }

    @Override
    public void onFavoriteChanged(int pos, boolean isFavorite) {
        UrlRecord item = items.get(pos);
        item.setIsStarred(isFavorite);
        activity.showFavoriteSnack(isFavorite, SentNotificationStore.getInstance().markFavorite(AppUtils.convertToInfo(item), isFavorite));
    }

    @Override
    public void onReadLaterChanged(int pos, boolean mark) {
        UrlRecord item = items.get(pos);
        item.setRead(mark);
        activity.showReadLaterSnack(mark, SentNotificationStore.getInstance().markReadLater(AppUtils.convertToInfo(item), mark));
    }

    /**
     * A null url (the store reloaded) redraws every row.
     */
    @Override
    public void onUrlChanged(String url) {
        for (int i = 0; i < items.size(); i++) {
            if (url == null || url.equals(items.get(i).getUrl())) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new ArticleViewHolder(this, itemBinder.inflater.inflate(itemBinder.layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int i) {
        ArticleItemBinder.bind(activity, itemBinder, holder, items.get(i), true);
    }
}
