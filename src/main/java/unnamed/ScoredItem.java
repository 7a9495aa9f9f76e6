package unnamed;

import org.json.JSONObject;

/**
 * An article the stats server scored for the enabled feeds; sorting puts the highest score first,
 * so showTopNotification tries the best scored article before the others.
 */
public class ScoredItem implements Comparable<ScoredItem> {
    public String feeds;
    public int score;
    public JSONObject data;

    public ScoredItem(String feeds, int score, JSONObject data) {
        this.feeds = feeds;
        this.score = score;
        this.data = data;
    }

    @Override
    public int compareTo(ScoredItem other) {
        // The arguments are swapped for descending order: scores 5 and 9 sort as 9, 5.
        // Integer.compare avoids the overflow a subtraction could give.
        return Integer.compare(other.score, score);
    }
}
