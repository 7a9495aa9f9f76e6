package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An article as the stats server sends it (Gson fills it from the server's JSON keys) and as the
 * screens hand it on.
 */
public class NotificationPayload {
    @SerializedName("link")
    public String url;
    /**
     * title and description carry no SerializedName, so Gson maps the JSON keys of the same name.
     */
    public CharSequence title;
    public String description;
    @SerializedName("img")
    public String imageUrl;
    @SerializedName("mlink")
    public String mobileLink;
    @SerializedName("newsfeed")
    public String newsFeed;
    @SerializedName("nfname")
    public String newsFeedName;
    @SerializedName("date")
    public Date pubDate;
}
