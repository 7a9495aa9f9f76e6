// Stand-in for tappx's refresh timer: start() posts one tick after the delay on the main looper, stop() removes it.
package com.tappx.ads;

import android.os.Handler;
import android.os.Looper;

public class AdTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdTimerListener listener;
    private long delay;
    private final Runnable tick = () -> {
        if (listener != null) {
            listener.onTimerTick();
        }
    };

    public void setListener(AdTimerListener listener) {
        this.listener = listener;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, Math.max(0, delay));
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public interface AdTimerListener {
        void onTimerTick();
    }
}
