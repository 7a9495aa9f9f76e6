// Stand-in for Taboola's events manager: whether events are sent and how many may wait in its queue.
package unnamed;

public class EventsManager {
    private boolean enabled = true;
    private int maxQueueSize;

    public EventsManager(int maxQueueSize) {
        this.maxQueueSize = maxQueueSize;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMaxQueueSize(int maxQueueSize) {
        this.maxQueueSize = maxQueueSize;
    }

    public int getMaxQueueSize() {
        return maxQueueSize;
    }
}
