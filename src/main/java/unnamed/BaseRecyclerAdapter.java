package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import it.lannorio.newsengine.LannorioRssReaderActivity;

/**
 * An article list of the main screen. Its rows report to listener; it hears the store's changes
 * to the articles' urls.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder>
        implements SentNotificationStore.UrlListener {
    public LannorioRssReaderActivity activity;
    /**
     * Rows read this at every click, so it must be non-null before any row can be clicked.
     */
    public ItemActionListener listener;

    public abstract void setListener(ItemActionListener listener);

    /**
     * Opens the article of row pos.
     */
    public abstract void openItem(int pos);
}
