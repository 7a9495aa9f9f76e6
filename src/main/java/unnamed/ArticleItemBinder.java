package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import java.util.HashMap;

/**
 * Inflates and fills the article rows: title, feed name, age of the article, image, and the
 * favorite and read-later marks, as the settings ask: the title's size in sp (fontSize), the image
 * left or right of the texts (imgPosition L, R), the rows as cards or a plain list (appTheme C, P)
 * and images always, only on Wi-Fi or never (ImagesDownload A, W, N).
 */
public class ArticleItemBinder {
    public final LayoutInflater inflater;
    public final int layoutId = R.layout.list_item_article;
    public final int imageWidth;
    public final HashMap<String, String[]> feedDetails;
    public final float fontSize;
    public final String imgPosition;
    public final String appTheme;
    public final String imagesDownload;
    public final int cardColor;

    /**
     * Settings and the card colour are read once here, so a changed setting shows only in a binder
     * built afterwards.
     */
    public ArticleItemBinder(Activity activity) {
        inflater = LayoutInflater.from(activity);
        imageWidth = activity.getResources().getDimensionPixelSize(R.dimen.list_item_image_width);
        feedDetails = new LocalizedFeedSettings(activity).feedDetails;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The size is stored as a string, and a non-numeric value makes parseFloat throw
        // NumberFormatException. The defaults apply only when a key is unset.
        fontSize = Float.parseFloat(prefs.getString("fontSize", "16"));
        imgPosition = prefs.getString("imgPosition", "L");
        appTheme = prefs.getString("appTheme", "C");
        imagesDownload = prefs.getString("ImagesDownload", "A");
        cardColor = AppUtils.getThemeColor(activity, R.attr.mytheme_cardBackgroundColor);
    }

    /**
     * With greyVisited the texts of an article already opened are grey; otherwise they keep the
     * row's colours.
     */
    public static void bind(LannorioRssReaderActivity activity, ArticleItemBinder binder, RecyclerViewHolder holder, UrlRecord article, boolean greyVisited) {
        holder.titleText.setText(article.getTitle());
        holder.titleText.setTextSize(binder.fontSize);
        ViewGroup row = (ViewGroup) holder.itemView;
        // R moves the image to the last child, e.g. index 2 in a three-child row; any other value
        // moves it to index 0. It is moved only when it is out of place.
        int imageIndex = "R".equals(binder.imgPosition) ? row.getChildCount() - 1 : 0;
        if (row.indexOfChild(holder.image) != imageIndex) {
            row.removeView(holder.image);
            row.addView(holder.image, imageIndex);
        }
        row.setBackgroundColor("P".equals(binder.appTheme) ? Color.TRANSPARENT : binder.cardColor);
        String[] feed = binder.feedDetails.get(article.getSource());
        // A source missing from feedDetails shows its raw key.
        holder.sourceText.setText(feed != null ? feed[0] : article.getSource());
        holder.dateText.setText(article.getPubDate() != null ? AdConfigManager.getInstance().getPrettyTime().format(article.getPubDate()) : null);
        int color = greyVisited && SentNotificationStore.getInstance().isVisited(article.getUrl()) ? Color.LTGRAY : holder.defaultTextColor;
        holder.titleText.setTextColor(color);
        holder.sourceText.setTextColor(color);
        holder.dateText.setTextColor(color);
        // Boolean.TRUE.equals treats a null flag as unchecked.
        holder.star.setChecked(Boolean.TRUE.equals(article.getIsStarred()));
        holder.readLater.setChecked(Boolean.TRUE.equals(article.getRead()));
        // The images come through the image loader that AdConfigManager installs with the app's
        // http client.
        boolean loadImages = "A".equals(binder.imagesDownload) || "W".equals(binder.imagesDownload) && AppUtils.isOnWifi(activity);
        if (article.getImageUrl() != null && loadImages) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.get().load(AppUtils.appendImageSize(article.getImageUrl(), binder.imageWidth)).into(holder.image);
        } else {
            // Cancelling stops a load started for the row's previous article from filling this
            // recycled view.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setVisibility(View.GONE);
        }
    }
}
