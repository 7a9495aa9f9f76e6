package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.squareup.picasso.Picasso;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import java.util.HashMap;

/**
 * Inflates and fills the article rows: title, feed name, age of the article, image, and the
 * favorite and read-later marks.
 */
public class ArticleItemBinder {
    public final LayoutInflater inflater;
    public final int layoutId = LayoutIds.list_item_article;
    public final int imageWidth;
    public final HashMap<String, String[]> feedDetails;

    public ArticleItemBinder(Activity activity) {
        inflater = LayoutInflater.from(activity);
        imageWidth = activity.getResources().getDimensionPixelSize(DimenRes.list_item_image_width);
        feedDetails = new LocalizedFeedSettings(activity).feedDetails;
    }

    /**
     * With greyVisited the texts of an article already opened are grey; otherwise they keep the
     * row's colours.
     */
    public static void bind(LannorioRssReaderActivity activity, ArticleItemBinder binder, RecyclerViewHolder holder, UrlRecord article, boolean greyVisited) {
        holder.titleText.setText(article.getTitle());
        String[] feed = binder.feedDetails.get(article.getSource());
        holder.sourceText.setText(feed != null ? feed[0] : article.getSource());
        holder.dateText.setText(article.getPubDate() != null ? AdConfigManager.getInstance().getPrettyTime().format(article.getPubDate()) : null);
        int color = greyVisited && SentNotificationStore.getInstance().isVisited(article.getUrl()) ? Color.LTGRAY : holder.defaultTextColor;
        holder.titleText.setTextColor(color);
        holder.sourceText.setTextColor(color);
        holder.dateText.setTextColor(color);
        holder.star.setChecked(Boolean.TRUE.equals(article.getIsStarred()));
        holder.readLater.setChecked(Boolean.TRUE.equals(article.getRead()));
        // The images come through the image loader that AdConfigManager installs with the app's
        // http client.
        if (article.getImageUrl() != null) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.get().load(AppUtils.appendImageSize(article.getImageUrl(), binder.imageWidth)).into(holder.image);
        } else {
            Picasso.get().cancelRequest(holder.image);
            holder.image.setVisibility(View.GONE);
        }
    }
}
