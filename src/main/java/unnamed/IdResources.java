package unnamed;

/**
 * View and tag ids, taken from the generated R.
 */
public final class IdResources {
    public static final int ad_body = R.id.ad_body;
    public static final int ad_headline = R.id.ad_headline;
    public static final int ad_media = R.id.ad_media;
    public static final int articleContainer = R.id.articleContainer;
    public static final int bannerFlipper = R.id.bannerFlipper;
    public static final int bottomContainer = R.id.bottomContainer;
    public static final int card_view_ads = R.id.card_view_ads;
    public static final int content_frame = R.id.content_frame;
    public static final int drag = R.id.drag;
    public static final int feedDescription = R.id.feedDescription;
    public static final int feedName = R.id.feedName;
    public static final int fragment_container = R.id.fragment_container;
    public static final int iconLabel = R.id.iconLabel;
    public static final int itemAdvertiser = R.id.itemAdvertiser;
    public static final int itemCallToAction = R.id.itemCallToAction;
    public static final int itemDate = R.id.itemDate;
    public static final int itemImage = R.id.itemImage;
    public static final int itemReadLater = R.id.itemReadLater;
    public static final int itemShare = R.id.itemShare;
    public static final int itemSource = R.id.itemSource;
    public static final int itemStar = R.id.itemStar;
    public static final int itemTitle = R.id.itemTitle;
    public static final int leftContainer = R.id.leftContainer;
    public static final int list = R.id.list;
    public static final int lvExp = R.id.lvExp;
    public static final int menuSettings = R.id.menuSettings;
    public static final int menuStarred = R.id.menuStarred;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int native_ad_view = R.id.native_ad_view;
    public static final int newsFlipper = R.id.newsFlipper;
    public static final int pager = R.id.pager;
    public static final int progressBar = R.id.progressBar;
    public static final int removeFeedItem = R.id.removeFeedItem;
    public static final int rightContainer = R.id.rightContainer;
    public static final int searchView = R.id.searchView;
    public static final int swipe_up_refresh_layout = R.id.swipe_up_refresh_layout;
    public static final int tabs = R.id.tabs;
    public static final int textLabel = R.id.textLabel;
    public static final int toolbar = R.id.toolbar;
    public static final int topContainer = R.id.topContainer;
}
