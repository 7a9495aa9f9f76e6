/*
 * Runs on the main looper after the configured loading delay and reports the elapsed time to
 * AdConfigManager, whether or not the fetch has finished.
 */
package unnamed;

import java.util.Date;

public class TimeoutRunnable implements Runnable {
    public final SetDefaultsListener setDefaultsListener;

    public TimeoutRunnable(SetDefaultsListener setDefaultsListener) {
        this.setDefaultsListener = setDefaultsListener;
    }

    @Override
    public void run() {
        Logger.info("RemoteConfig", "Pnuts Custom Timeout, config not fetched yet");

        // The time is counted from initRemoteConfig's date, not from when this was posted; for
        // example a 3000 ms delay after 200 ms of setup reports about 3200.
        long fetchTime = new Date().getTime() - (this.setDefaultsListener.setConfigListener.date.getTime());
        AdConfigManager.getInstance().notifyConfigReceived(fetchTime);
    }
}
