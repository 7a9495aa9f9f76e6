// Stand-in for Taboola's sponsored-content unit: a view whose load shows, on the main looper, one plain sponsored item and then reports it loaded to its listener.
package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SponsoredUnit extends FrameLayout {
    static final String TAG = "Taboola";
    final boolean personalised;

    public SponsoredUnit(Context context, boolean personalised) {
        super(context);
        this.personalised = personalised;
    }

    public void load(final Listener listener) {
        Log.i(TAG, "sponsored unit loading, personalised " + personalised);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TextView item = new TextView(getContext());
                item.setText("Stand-in sponsored item");
                addView(item);
                listener.onLoaded(SponsoredUnit.this);
            }
        });
    }

    public interface Listener {
        void onLoaded(SponsoredUnit unit);
    }
}
