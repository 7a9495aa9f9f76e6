/*
 * Immutable record of app identity and ad setup. The constructor stores its eight values as given.
 * The static factory fills in the package name, the user id from AppSettings and the version data
 * from the package manager, then calls the constructor. The factory throws
 * PackageManager.NameNotFoundException if the app's own package cannot be looked up.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppInfo {

    public final String appId;
    public final String appToken;
    public final List<AdNetwork> entries;
    public final String userId;
    public final String packageName;
    public final String versionCode;
    public final String versionName;
    public final AdUnitConfig config;

    public AppInfo(String appId, String appToken, List<AdNetwork> entries, String userId, String packageName, String versionCode, String versionName, AdUnitConfig config) {
        this.appId = appId;
        this.appToken = appToken;
        this.entries = entries;
        this.userId = userId;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.config = config;
    }

    public static AppInfo create(Context context, AppSettings appSettings, String appId, String appToken, List<AdNetwork> entries, AdUnitConfig config) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        String userId = appSettings.getUserId();
        PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        // The integer version code becomes its decimal text, so 42 is stored as "42".
        String versionCode = Integer.toString(pInfo.versionCode);
        String versionName = pInfo.versionName;
        // A package without a version name gets "0.0", so versionName is never null.
        if (versionName == null) {
            versionName = "0.0";
        }

        return new AppInfo(appId, appToken, entries, userId, packageName, versionCode, versionName, config);
    }
}
