/*
 * Tests a notification store persisted in a Realm database across a simulated app restart.
 * Visited, flagged and blocked state survive the restart, but refresh loads into memory only
 * records newer than its cutoff, while flag and block lookups given a date still reach older
 * records. Each test begins with restart(), so the store starts empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SentNotificationStoreTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;
    static final String NEW = "https://example.org/new", OLD = "https://example.org/old";

    SentNotificationStore store;

    /** As at app start: the database opened from its file, the store empty until refresh. */
    static SentNotificationStore restart() throws Exception {
        AdConfigManager adc = AdConfigManager.getInstance();
        // The app's start opens it too, on another thread: that read must not come after our writes.
        adc.realmInitFuture.get();
        // Opening again and waiting on the new future ensures the reopen has finished before the
        // store is rebuilt.
        adc.initRealm(RuntimeEnvironment.getApplication());
        adc.realmInitFuture.get();
        // Clearing the singleton makes getInstance build a new, empty store, as after a process
        // start.
        SentNotificationStore.instance = null;
        return SentNotificationStore.getInstance();
    }

    static NotificationPayload article(String url, long age) {
        NotificationPayload p = new NotificationPayload();
        p.url = url;
        p.title = "Title " + url;
        p.newsFeed = "top";
        p.pubDate = new Date(System.currentTimeMillis() - age);
        return p;
    }

    static UrlRecord record(String url) {
        // Reads the persisted record straight from Realm, bypassing the store; null if none was
        // written.
        return UrlRecord.getRealm().where(UrlRecord.class).equalTo("url", url).findFirst();
    }

    static Date daysAgo(int days) {
        return new Date(System.currentTimeMillis() - days * DAY);
    }

    @Before
    public void setUp() throws Exception {
        store = restart();
    }

    @Test
    public void visitedIsSeenAfterRestartOnceRefreshedWithAnEarlierCutoff() throws Exception {
        store.markVisited(article(NEW, DAY));
        store.markVisited(article(OLD, 10 * DAY));

        // After restart nothing is visited until refresh: a 5-day cutoff loads NEW (1 day old) but
        // not OLD (10 days), a 3-day cutoff still skips OLD, and only 20 days reaches it.
        store = restart();
        assertFalse(store.isVisited(NEW));
        store.refresh(daysAgo(5));
        assertTrue(store.isVisited(NEW));
        assertFalse(store.isVisited(OLD));
        store.refresh(daysAgo(3));
        assertFalse(store.isVisited(OLD));
        store.refresh(daysAgo(20));
        assertTrue(store.isVisited(OLD));
    }

    @Test
    public void flagAndBlockOlderThanTheCutoffAreLookedUpAndAnAbortLeavesNothing() throws Exception {
        NotificationPayload old = article(OLD, 10 * DAY);
        store.markVisited(old);
        store.setFlagged(OLD, true);
        store.setBlocked(OLD, true);
        store.setFlagged(NEW, true);

        store = restart();
        store.refresh(daysAgo(5));
        // OLD lies before the cutoff yet is found when looked up with its own date; with today's
        // date it is not.
        assertTrue(store.isFlagged(OLD, old.pubDate));
        assertTrue(store.isBlocked(OLD, old.pubDate));
        assertFalse(store.isFlagged(OLD, new Date()));
        assertFalse(store.isFlagged(NEW, old.pubDate));
        // Flagging a URL that has no record creates none.
        assertNull(record(NEW));

        store.setBlocked(OLD, false);
        assertFalse(store.isBlocked(OLD, old.pubDate));
    }

    @Test
    public void updateFlagAndUpdateBlockedCreateTheRecordFromThePayload() throws Exception {
        // Both calls return false here and create the record from the payload, marked visited,
        // with its title and feed as source.
        assertFalse(store.updateFlag(article(NEW, DAY), true));
        assertFalse(store.updateBlocked(article(OLD, DAY), true));

        store = restart();
        store.refresh(daysAgo(5));
        assertTrue(store.isVisited(NEW));
        assertTrue(store.isFlagged(NEW, null));
        assertFalse(store.isBlocked(NEW, null));
        assertTrue(store.isBlocked(OLD, null));
        assertEquals("Title " + NEW, record(NEW).getTitle());
        assertEquals("top", record(NEW).getSource());
    }
}
