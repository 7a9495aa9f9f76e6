// Stand-in for Taboola's TBLSdkDetailsHelper: the app's version name, as the package manager reports it.
package com.taboola.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class TBLSdkDetailsHelper {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
