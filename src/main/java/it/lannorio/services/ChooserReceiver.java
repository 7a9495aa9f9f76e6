/*
 * Receives the broadcast sent after a user picks a target in the system share chooser and forwards
 * it as an analytics event through AppServices.logEventIfReady. On API 22 and above it builds a
 * JSON object from the intent extras, names the event after the eventName extra, and ignores the
 * broadcast when that extra is absent.
 */
package it.lannorio.services;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

import unnamed.AppServices;

/**
 * Only handles the chooser event on API 22 and above.
 */
public class ChooserReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("AMPL", "ChooserReceiver called");

        // Intent.EXTRA_CHOSEN_COMPONENT was added in API 22 (LOLLIPOP_MR1), so older versions log
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

            JSONObject eventData = new JSONObject();
            try {

                if (intent.hasExtra("eventName")) {

                    String eventName = intent.getStringExtra("eventName");
                    if (intent.hasExtra("source")) {
                        eventData.put("source", intent.getExtras().get("source"));
                    }

                    if (intent.hasExtra("browsed_from")) {
                        eventData.put("browsed_from", intent.getExtras().get("browsed_from"));
                    }

                    ComponentName componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);

                    if (componentName != null) {
                        // The ComponentName object is stored as is, so serializing the JSON uses
                        // its toString form.
                        eventData.put("share_with", componentName);
                    }

                    // Copies every extra, including eventName itself; source and browsed_from, set
                    // above, are overwritten with the same values.
                    Set<String> keys = intent.getExtras().keySet();
                    for (String key : keys) {
                        eventData.put(key, intent.getExtras().get(key));
                    }

                    AppServices.logEventIfReady(context, eventName, eventData);
                }
            }
            catch (JSONException je) {
                je.printStackTrace();
            }
            catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
    }
}
