/*
 * Receiver that writes every extra of the received broadcast to the Logger as "key: value" lines
 * and does nothing else.
 */
package it.lannorio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import unnamed.Logger;

public class InstallReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.log("myApplication", "InstallReceiver called");

        if (intent != null) {

            BaseBundle extras = intent.getExtras();
            // A null intent or one without extras logs only the call message.
            if (extras != null) {
                for (String key  : extras.keySet()) {
                    Logger.log("myApplication", key + ": " +extras.get(key));
                }
            }
        }
    }
}
