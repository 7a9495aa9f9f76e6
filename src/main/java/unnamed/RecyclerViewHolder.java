/*
 * Every view is looked up once, when the holder is built. In an ad row's layout the lookups find
 * nothing, so those fields are null there.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of an article row; defaultTextColor is the title's colour as inflated. An ad row has
 * none of them.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView titleText;
    public final TextView sourceText;
    public final TextView dateText;
    public final CheckBox star;
    public final CheckBox readLater;
    public final View share;
    public final int defaultTextColor;

    public RecyclerViewHolder(View v) {
        super(v);
        image = v.findViewById(R.id.itemImage);
        titleText = v.findViewById(R.id.itemTitle);
        sourceText = v.findViewById(R.id.itemSource);
        dateText = v.findViewById(R.id.itemDate);
        star = v.findViewById(R.id.itemStar);
        readLater = v.findViewById(R.id.itemReadLater);
        share = v.findViewById(R.id.itemShare);
        // Guarded because ad rows have no title. The colour is captured before any bind changes
        // it, so ArticleItemBinder can restore it for articles not yet visited.
        defaultTextColor = titleText != null ? titleText.getCurrentTextColor() : 0;
    }
}
