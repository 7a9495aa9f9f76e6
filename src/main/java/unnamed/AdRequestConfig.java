package unnamed;

/**
 * The ad unit ids of a placement set (see AdUnitIds) and the publisher id they belong to.
 */
public class AdRequestConfig {
    public final String[] adUnitIds;
    public String publisherId;

    public AdRequestConfig(String first, String second, String third, String fourth,
                           String fifth, String sixth, String seventh, String eighth) {
        // The ids keep the constructor's argument order, with first at index 0.
        this.adUnitIds = new String[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }
}
