/*
 * RecyclerView adapter that lists starred articles read from Realm. loadFavorites starts an
 * asynchronous query, and its change listener replaces items and redraws the list. Row actions
 * such as opening, sharing, read-later and favorite are routed through SentNotificationStore and
 * the hosting activity. The read-later and favorite actions then log an analytics event. The
 * shared state is items, which stays null until the first query result arrives, so every method
 * guards against null and checks the list size before reading.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesAdapter extends BaseRecyclerAdapter implements ItemActionListener {
    /**
     * This holds the live Realm results delivered by the query listener, and it is null before the
     * first delivery.
     */
    public RealmResults<UrlRecord> items;
    /**
     * The query loadFavorites listens to and its listener, which the page removes when destroyed.
     */
    public RealmResults<UrlRecord> favorites;
    public OrderedRealmCollectionChangeListener<RealmResults<UrlRecord>> favoritesListener;
    /**
     * Supplies the inflater and layout used by onCreateViewHolder, and binds each row's article
     * fields.
     */
    public final ArticleItemBinder itemBinder;

    public final int imageWidth;

    public float lastOffset = -1f;


    /**
     * Steps run in this order: the activity is cast, the binder is built, an analytics event is
     * logged, the query starts, and the adapter registers with the store and sets itself as its
     * own item listener.
     */
    public FavoritesAdapter(Activity activity) {
        // The cast throws ClassCastException if any other Activity subclass is passed.
        this.activity = (LannorioRssReaderActivity) activity;
        this.itemBinder = new ArticleItemBinder(activity);
        AppServices.getInstance(activity).logFirebaseEvent(activity, "favorite_screen", null);
        SentNotificationStore.getInstance();
        this.loadFavorites();
        this.imageWidth = activity.getResources().getDimensionPixelSize(R.dimen.list_item_image_width);
        // Registers this adapter with the store, so the store can call back into it.
        SentNotificationStore.getInstance().addListener(this);
        listener = this;
    }


    @Override
    public void onItemClick(View v, int pos) {
        openItem(pos);
    }


    @Override
    public void onUrlChanged(String articleId) {
        if (items == null) {
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            UrlRecord mModel = items.get(i);
            if (mModel != null && items.get(i).getUrl() != null && items.get(i).getUrl().equals(articleId)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onReadLaterChanged(int pos, boolean mark) {
        if (items != null && items.size() > pos) {
            SentNotificationStore sentNotificationStore = SentNotificationStore.getInstance();
            NotificationPayload payload = AppUtils.convertToInfo(items.get(pos));
            boolean isCorrect;
            if (mark) {
                isCorrect = sentNotificationStore.markReadLater(payload, true);
            } else {
                isCorrect = sentNotificationStore.markReadLater(payload, false);
            }
            // The snackbar reports the boolean returned by the store, so a failed write is shown
            // as a failure.
            activity.showReadLaterSnack(mark, isCorrect);
            JSONObject jo = new JSONObject();
            try {
                jo.put("article_title", payload.title)
                        .put("sponsored", false)
                        .put("browsed_from", "starred_items")
                        .put("source", payload.newsFeed)
                        .put("unmark", !mark);

                // browse_depth is recorded only for a non-negative position.
                if (pos > -1) {
                    jo.put("browse_depth", pos);
                }
                AppServices.logEvent(activity, "article:saved_to_read_later", jo);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemMenuClick(int pos) {
        if (items != null && items.size() > pos) {
            UrlRecord item = items.get(pos);
            if (item != null) {
                activity.shareArticle(item.getTitle(), item.getUrl(), "starred_item", pos, false);
            }
        }
    }

    @Override
    public void onItemLongClick(View v, int pos) {
        onItemMenuClick(pos);
    }


    @Override
    public void onFavoriteChanged(int pos, boolean isFavorite) {
        if (items != null && items.size() > pos) {

            SentNotificationStore sentNotificationStore = SentNotificationStore.getInstance();
            NotificationPayload payload = AppUtils.convertToInfo(items.get(pos));
            // Unlike the read-later path, a null payload is checked before the store is touched.
            if (payload != null) {
                boolean isCorrect;
                if (isFavorite) {
                    isCorrect = sentNotificationStore.markFavorite(payload, true);
                } else {
                    isCorrect = sentNotificationStore.markFavorite(payload, false);
                }
                activity.showFavoriteSnack(isFavorite, isCorrect);
                JSONObject jo = new JSONObject();
                try {
                    jo.put("article_title", payload.title)
                            .put("sponsored", false)
                            .put("browsed_from", "starred_items")
                            .put("source", payload.newsFeed)
                            .put("from_menu", false)
                            .put("unmark", !isFavorite);

                    if (pos > -1) {
                        jo.put("browse_depth", pos);
                    }
                    AppServices.logEvent(activity, "article:saved_to_favorites", jo);
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                // With no payload nothing is stored, so the snack reports a failure.
                activity.showFavoriteSnack(isFavorite, false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int index) {
        // The id is the row position, so an id follows the position and not the article when the
        // data changes.
        return index;
    }

    @Override
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void openItem(int pos) {
        if (items != null && items.size() > pos) {
            NotificationPayload payload = AppUtils.convertToInfo(items.get(pos));
            activity.showNewsItemAt(payload, "starred_item", pos);
        }
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // The view is inflated without being attached (attachToRoot false), because RecyclerView
        // adds it itself.
        View v = itemBinder.inflater.inflate(itemBinder.layoutId, parent, false);
        return new ArticleViewHolder(this, v);
    }

    public static Date twoHoursAgo() {
        // Two hours is 2 × 60 × 60 × 1000 = 7,200,000 ms, and the 1000L operand makes the
        // multiplication long arithmetic.
        return new Date(new Date().getTime() - 2 * 60 * 60 * 1000L);
    }

    public void loadFavorites() {
        // Old results are cleared, and the list is emptied, until the new asynchronous query
        // delivers.
        if (items != null) {
            items = null;
            notifyDataSetChanged();
        }

        Realm realm = UrlRecord.getRealm();
        // Without a Realm instance no query runs, and the list stays empty.
        if (realm != null) {
            Date twoHoursAgo = twoHoursAgo();
            // starred articles, or ones starred within the last two hours, newest first
            favorites = realm.where(UrlRecord.class).equalTo("isStarred", Boolean.TRUE).or().greaterThan("lastStarred", twoHoursAgo)
                    .sort("PubDate", Sort.DESCENDING).findAllAsync();
            // The listener is kept in a field so it can be removed later. Each change replaces
            // items with the delivered results and redraws the whole list, and the change set is
            // not used.
            favorites.addChangeListener(favoritesListener = new OrderedRealmCollectionChangeListener<RealmResults<UrlRecord>>() {
                @Override
                public void onChange(@NonNull RealmResults<UrlRecord> mDatabase, @NonNull OrderedCollectionChangeSet changeSet) {
                    items = mDatabase;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int i) {
        if (items != null && items.size() >= i) {
            final UrlRecord article = items.get(i);
            if (article != null) {
                // The binder fills the row's views from the article before the click handling is
                // attached.
                ArticleItemBinder.bind(activity, itemBinder, holder, article, false);
                // The click handler is attached only when the article has a URL.
                if (article.getUrl() != null) {

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row's text is greyed at once on click, marking it as opened
                            // before the activity shows the article.
                            holder.titleText.setTextColor(Color.LTGRAY);
                            holder.sourceText.setTextColor(Color.LTGRAY);
                            holder.dateText.setTextColor(Color.LTGRAY);
                            // The payload is built directly from the row's own article fields, not
                            // through convertToInfo.
                            NotificationPayload payload = new NotificationPayload();
                            payload.title = article.getTitle();
                            payload.url = article.getUrl();
                            payload.newsFeed = article.getSource();
                            payload.imageUrl = article.getImageUrl();
                            payload.pubDate = article.getPubDate();
                            activity.showNewsItem(payload);
                        }
                    });


                }
            }
        }
    }
}
