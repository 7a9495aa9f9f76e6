/*
 * Static helpers for the app: remote-config strings with a string-resource fallback, clearing
 * WebView data, rendering Bundles and Intents as log text, fetching text over HTTP, opening links
 * or app listings, building email and feedback intents, and posting analytics events. Downloads go
 * from fetchFromMirrors to fetchUrl or fetchUrlWithTimeout, which take their client from
 * AdConfigManager and gunzip the body themselves. Events go from postEventFromInfo to
 * postEventWithDate to postEvent, which sends JSON to the configured stats URL and ignores the
 * outcome. The class keeps no mutable state; the JSON media type is its only field.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class AppUtils {
    // Content type of the JSON bodies that postEvent sends.
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * gets a string from remote config, or from the RemoteConfigDefault_ string resource if it is empty
     * @param context activity or app's context
     * @param key key to be retrieved
     * @return the configured string
     */
    public static String getRemoteString(Context context, String key) {
        String result=AppServices.getRemoteString(context, key);
        // Only an exact empty string triggers the fallback; a null result is logged and returned
        // as it is.
        if ("".equals(result)) {
            Logger.info("RemoteConfig", "Get String "+key+" getting from appconfig xml");

            // getIdentifier returns 0 when no such resource exists, and getString(0) then throws
            // Resources.NotFoundException, so any key that can come back empty needs a string
            // resource named RemoteConfigDefault_ plus the key, e.g. key x needs
            // RemoteConfigDefault_x.
            result = context.getString(context.getResources().getIdentifier("RemoteConfigDefault_" + key, "string", context.getPackageName()));
        }

        Logger.info("RemoteConfig", "Get String "+key+": "+result);
        return result;
    }

    // new Handler() binds to the calling thread's Looper, so this must be called from a thread
    // that has one (normally the main thread, where WebView calls must run); the work runs 200 ms
    // later on that thread.
    public static void clearWebViewData(final SharedPreferences cPrefs, final Context context, final WebView webView) {
        //clearing cache, history and cookies after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // true clears the disk cache as well as the in-memory one.
                webView.clearCache(true);
                webView.clearHistory();
                CookieManager cookieManager = CookieManager.getInstance();
                // Passing null skips the completion callback; flush then writes the removal to
                // persistent storage.
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
                // Stores the clear time in epoch milliseconds under lastDBDeleteTime; apply writes
                // it asynchronously.
                cPrefs.edit().putLong("lastDBDeleteTime", System.currentTimeMillis()).apply();
            }
        }, 200);
    }


    // Renders a Bundle for logs as Bundle[key=value, ...], printing array contents element by
    // element and nested Bundles recursively in the same format. A null Bundle gives Bundle[null]
    // and an empty one Bundle[]. Example: a=1 and b=int[]{2,3} render as Bundle[a=1, b=[2, 3]], in
    // whatever order keySet yields.
    public static String bundleToString(Bundle bundle) {
        StringBuilder out = new StringBuilder("Bundle[");

        if (bundle == null) {
            out.append("null");
        } else {
            // first suppresses the separator before the first entry only.
            boolean first = true;
            for (String key : bundle.keySet()) {
                if (!first) {
                    out.append(", ");
                }
                out.append(key).append('=');
                Object value = bundle.get(key);
                // Arrays need Arrays.toString because their own toString prints only a type tag
                // and hash code.
                if (value instanceof int[]) {
                    out.append(Arrays.toString((int[]) value));
                } else if (value instanceof byte[]) {
                    out.append(Arrays.toString((byte[]) value));
                } else if (value instanceof boolean[]) {
                    out.append(Arrays.toString((boolean[]) value));
                } else if (value instanceof short[]) {
                    out.append(Arrays.toString((short[]) value));
                } else if (value instanceof long[]) {
                    out.append(Arrays.toString((long[]) value));
                } else if (value instanceof float[]) {
                    out.append(Arrays.toString((float[]) value));
                } else if (value instanceof double[]) {
                    out.append(Arrays.toString((double[]) value));
                } else if (value instanceof String[]) {
                    out.append(Arrays.toString((String[]) value));
                } else if (value instanceof CharSequence[]) {
                    out.append(Arrays.toString((CharSequence[]) value));
                } else if (value instanceof Parcelable[]) {
                    out.append(Arrays.toString((Parcelable[]) value));
                } else if (value instanceof Bundle) {
                    out.append(bundleToString((Bundle) value));
                } else {
                    // StringBuilder.append(Object) writes a null value as the text null.
                    out.append(value);
                }

                first = false;
            }
        }

        out.append("]");
        return out.toString();
    }

    // Returns a new array of a's elements followed by b's, e.g. [x, y] and [z] give [x, y, z].
    // Arrays.copyOf keeps a's runtime component type, so b's elements must fit that type or
    // arraycopy throws ArrayStoreException; a null array throws NullPointerException.
    public static <T> T[] concatArrays(T[] a, T[] b) {
        final int alen = a.length;
        final int blen = b.length;

        // copyOf pads the blen extra slots with null, and arraycopy then fills them starting at
        // index alen.
        final T[] result = Arrays.copyOf(a, alen+blen);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
     * Gets the card background color from context (activity or app)'s theme
     */
    @ColorInt
    public static int getThemeColor(Context context, int themeAttributeId) {
        TypedValue outValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // resolveRefs true follows attribute references, so data holds the final color value.
        theme.resolveAttribute(R.attr.mytheme_cardBackgroundColor, outValue, true);
        return outValue.data;
    }

    // Adds a size to URLs containing any of the listed host fragments (matched anywhere in the
    // string) and returns every other URL unchanged. With a $ present, the first $ becomes the
    // size plus a slash: h/img/$a.jpg with 200 gives h/img/200/a.jpg. Without one, &size=200 is
    // appended as is.
    public static String appendImageSize(String url, int size) {
        if (url.contains(".nyb.netdna-cdn.com")
                || url.contains(".netdna-ssl.com")
                || url.contains(".appspot.com")
                || url.contains(".r.worldssl.net")
                || url.contains("r.cdnsun.net")
                || url.contains("images.cdn.example")
                ) {
            if (url.contains("$")) {
                // Only the first $ is replaced; any later ones stay in after.
                int i = url.indexOf("$");
                String before = url.substring(0, i);
                String after = url.substring(i + 1);
                url = before + size + "/" + after;
            } else {
                url += "&size=" + size;
            }
        }
        return url;
    }

    // Returns the resource id a theme attribute points to in the activity's theme. Attribute 0
    // returns 0 without a lookup; an attribute the theme cannot resolve throws
    // Resources.NotFoundException. When the attribute holds a literal value rather than a
    // reference, resourceId is 0.
    public static int resolveThemeResourceId(Activity activity, int themeAttrId) {
        if (themeAttrId == 0) {
            return 0;
        }
        TypedValue outValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        boolean success = theme.resolveAttribute(themeAttrId, outValue, true);
        if (success) {
            return outValue.resourceId;
        } else {
            throw new Resources.NotFoundException();
        }
    }

    public static String fetchUrl(Context context, String urlString) throws IOException {
        // Passes a read timeout value of 5000 through to createHttpClient.
        return fetchUrlWithTimeout(context, urlString, 5000);
    }

    // Performs a blocking GET, so it must not run on the main thread, and returns the whole body
    // decoded as UTF-8. Because the request sets Accept-Encoding itself, OkHttp leaves gzip
    // decoding to the caller, which is why Content-Encoding is checked and the stream wrapped
    // here. The status code is only logged, so an error page is returned like any other body;
    // network and read failures surface as IOException.
    public static String fetchUrlWithTimeout(Context context, String urlString, long readTimeout) throws IOException {

        OkHttpClient client= AdConfigManager.getInstance()
                .createHttpClient(context,readTimeout);
        Response response = client.newCall(
                new Request.Builder()
                        .header("Accept-Encoding", "gzip")
                        .url(urlString)
                        .build()
        ).execute();

        String contentEncoding = response.header("Content-Encoding");
        InputStream inStream=response.body().byteStream();

        // Initial capacity of 16*1024 chars; the builder grows beyond it as needed.
        final StringBuilder builder = new StringBuilder(16 * 1024);

        final char[] tmp = new char[1024];
        int l;
        try {
            if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                inStream = new GZIPInputStream(inStream);
            }
            Reader reader = new InputStreamReader(inStream, StandardCharsets.UTF_8);

            // read returns -1 at end of stream; a zero-length read is skipped and the loop goes
            // on.
            while ((l = reader.read(tmp, 0, 1024)) >= 0) {
                if (l > 0) {
                    builder.append(tmp, 0, l);
                }
            }
        } finally {
            // Closing in finally releases the connection even when decoding fails; the code and
            // headers used below remain readable after the body is closed.
            response.body().close();
        }


        Logger.info("GetURL", "got " + response.code() + " size " + builder.length() + " for " + urlString);
        // With repeated header names, headers().get(k) returns the last value for k, so that value
        // is logged once per occurrence.
        for (int i = 0; i < response.headers().size(); i++) {
            String k = response.headers().name(i);
            Logger.info("GetURL", k + ": " + response.headers().get(k));
        }
        return builder.toString();
    }

    // Fetches a path from the mirror servers in order and returns the first body that arrives
    // without an exception. Strings starting with http bypass the mirrors. A bare name gets the
    // /f/ prefix, so data.json on server S tries S/f/data.json, while /x is appended to S as it
    // stands. An empty server list or failure on every server ends in an IOException with no
    // message.
    public static String fetchFromMirrors(Context context, String urlString) throws URISyntaxException, IOException {

        Logger.info("Get URL Mirrors", urlString);

        if (urlString.startsWith("http")) {
            return fetchUrl(context, urlString);
        }
        if (!urlString.startsWith("/")) {
            urlString = "/f/" + urlString;
        }
        String[] servers = AdConfigManager.getInstance().getServers();
        int i = 0;
        for (String url : servers) {
            try {
                String surl = url + urlString;

                Logger.info("Get URL Mirrors", "site " + i + " trying : " + surl);


                // i rises only on failure, so it equals the current server's index; every server
                // but the last uses the 5000 timeout and the last uses 15000.
                return (i<servers.length-1)?fetchUrl(context, surl):fetchUrlWithTimeout(context, surl,15000);
            } catch (Exception e) {
                //lets try next
                Logger.info("Get URL Mirrors", e.getMessage());
                // Any exception, runtime ones included, moves on to the next server.
                i++;
            }
        }

        throw new IOException();
    }


    // Returns null for a null intent, otherwise Intent.toString plus its extras in bundleToString
    // form; an intent without extras ends in Bundle[null].
    public static String intentToString(Intent intent) {
        if (intent == null) {
            return null;
        }

        return intent.toString() + " " + bundleToString(intent.getExtras());
    }

    // Tells whether a feed matches comma-separated targeting lists, ignoring case. tNFids entries
    // match the bare feed id or the name_id form; tNFnames entries match the feed name. Example:
    // newsf 12, nfname sport, tNFids SPORT_12,40 matches through SPORT_12. Entries are not
    // trimmed, so " 12" does not match 12; null or empty lists match nothing.
    public static boolean matchesTarget(String newsf, String nfname, String tNFids, String tNFnames) {
        String namedFeed = nfname + "_" + newsf;

        if (tNFids != null && !tNFids.isEmpty()) {
            String[] strings = tNFids.split(",");
            for (String str : strings) {
                if (namedFeed.equalsIgnoreCase(str) || newsf.equalsIgnoreCase(str)) {
                    return true;
                }
            }
        }
        if (tNFnames != null && !tNFnames.isEmpty()) {
            String[] strings = tNFnames.split(",");
            for (String str : strings) {
                if (str.equalsIgnoreCase(nfname)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isOffline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Only the absence of an active network counts as offline; isConnected is not checked.
        return activeNetwork == null;

    }

    public static boolean isOnWifi(Context context) {
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives false, as does any type other than TYPE_WIFI.
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean hasFlag(int field, int flag) {
        // True when field and flag share a set bit, e.g. field 6 and flag 2 give 6 & 2 = 2, which
        // is above 0.
        return (field & flag) > 0;
    }

    // Copies top-level JSON entries into a Bundle, keeping only String, Long, Integer, Float and
    // Boolean values; nested objects, arrays, JSON null and Double values are skipped without
    // notice. org.json usually parses fractional numbers as Double, so those are lost. Returns
    // null after logging if reading a key throws JSONException.
    public static Bundle jsonToBundle(JSONObject jo) {
        try {
            Bundle b = new Bundle();
            Iterator<String> it = jo.keys();
            while (it.hasNext()) {
                String k = it.next();
                Object v = jo.get(k);

                if (v instanceof String) {
                    b.putString(k, (String) v);
                } else if (v instanceof Long) {
                    b.putLong(k, (Long) v);
                } else if (v instanceof Integer) {
                    b.putInt(k, (Integer) v);
                } else if (v instanceof Float) {
                    b.putFloat(k, (Float) v);
                } else if (v instanceof Boolean) {
                    b.putBoolean(k, (Boolean) v);
                }
            }
            return b;
        } catch (JSONException e) {
            Logger.error("UTILS", "JSON ERROR", e);
            return null;
        }
    }

    // message/rfc822 targets email clients. Recipient and cc are each wrapped in a one-element
    // array, so a null cc yields an array holding null.
    public static Intent buildEmailIntent(String email, String subject, String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        intent.setType("message/rfc822");
        return intent;
    }

    // Copies source, links, date, image and title into a new NotificationPayload; newsFeedName is
    // not set. A null article returns null.
    public static NotificationPayload convertToInfo(UrlRecord article) {
        if (article == null) {
            return null;
        }
        NotificationPayload result = new NotificationPayload();
        result.newsFeed = article.getSource();
        result.mobileLink = article.getMlink();
        result.pubDate = article.getPubDate();
        result.imageUrl = article.getImageUrl();
        result.url = article.getUrl();
        result.title = article.getTitle();
        return result;
    }

    public static void openUri(Context context, String link) {
        Intent viewIntent =
                new Intent("android.intent.action.VIEW",
                        Uri.parse(link));
        // No resolve check is made, so ActivityNotFoundException reaches the caller when nothing
        // can handle the link.
        context.startActivity(viewIntent);
    }

    // Opens the argument as a web page when URLUtil accepts it, otherwise treats it as a package
    // name: launches that app if it can be launched, else opens its store listing. A URL with no
    // handler is dropped without notice because resolveActivity returns null; the catch covers a
    // handler that disappears between the check and the start.
    public static void openLink(Context context, String urlOrPackage) {

        // isValidUrl accepts schemes such as http, https, file and content; anything else, a bare
        // host name included, takes the package branch.
        boolean isUrl = URLUtil.isValidUrl(urlOrPackage);

        if (isUrl) {
            Uri webpage = Uri.parse(urlOrPackage);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, context.getString(R.string.errorActivityNotFoundMessage, Uri.parse(urlOrPackage)), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            String packageName = urlOrPackage;
            PackageManager manager = context.getPackageManager();
            // Null when the package is missing or has no launcher activity, which leads to the
            // store link.
            Intent i = manager.getLaunchIntentForPackage(packageName);
            if (i == null) {
                i = new Intent(Intent.ACTION_VIEW);
                String url;
                try {
                    /* Check if Google Play is installed */
                    context.getPackageManager().getPackageInfo("com.android.vending", 0);
                    // The market scheme is chosen when the store app's package is present; any
                    // failure of that lookup falls back to the https store page.
                    url = "market://details?id=" + packageName;
                } catch (final Exception e) {
                    url = "https://play.google.com/store/apps/details?id=" + packageName;
                }
                // The referrer is percent-encoded so it stays one query value, decoding to
                // utm_medium=inappCross&utm_source= followed by the app name, which itself is
                // inserted without encoding.
                i.setData(Uri.parse(url + "&referrer=utm_medium%3DinappCross%26utm_source%3D" + context.getString(R.string.app_name)));
            }
            // Started without a resolve check, so a missing handler throws
            // ActivityNotFoundException to the caller.
            context.startActivity(i);
        }
    }

    // Opens an app chooser for a support email, optionally attaching a gzipped logcat dump. The
    // attach flag comes from a boolean resource and stays false if reading it fails. The log goes
    // to logcat.txt in the external cache and is compressed to logcat.txt.gz; the attachment
    // switches to the .gz only when compression completes. A click event is logged first, and on
    // API 22 and later a broadcast fires once the user picks an app.
    public static void sendFeedbackEmail(Context context) {

        boolean attachLog=false;
        try {
            attachLog=context.getResources().getBoolean(R.bool.enableLogCatinSupportEmail);
        } catch (Exception ignored) { /* error retrieving log option */ }

        File file = null;
        if (attachLog) {
            final File outputFile = new File(context.getExternalCacheDir().getAbsolutePath(), "logcat.txt");
            file = outputFile;
            try {
                // -d dumps the current buffer and exits; waitFor blocks this thread until the dump
                // is complete, so compression reads a finished file.
                Process process = Runtime.getRuntime().exec("logcat -d -f" + outputFile.getAbsolutePath());
                process.waitFor();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The streams are closed on every path.
            File gzOutput = new File(context.getExternalCacheDir().getAbsolutePath(), "logcat.txt.gz");
            try (GZIPOutputStream gzos = new GZIPOutputStream(new FileOutputStream(gzOutput));
                 FileInputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1.
                while ((len = in.read(buffer)) > 0) {
                    gzos.write(buffer, 0, len);
                }

                in.close();
                // finish writes the gzip trailer, so the archive is complete before file points at
                // it.
                gzos.finish();
                gzos.close();
                // Reached only after compression succeeds; on failure file still refers to the
                // plain logcat.txt.
                file = gzOutput;

            } catch (IOException e) {
                e.printStackTrace();
            }

        }


        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the recipient
        // goes in EXTRA_EMAIL.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        try {
            // The subject uses the app label from the package info; if the lookup fails the intent
            // has no subject.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                    "Contact form for " + context.getString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (attachLog) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }

        JSONObject info = new JSONObject();

        try {
            // The event carries an empty JSON object; a NullPointerException from logging is
            // swallowed so the chooser still opens.
            AppServices.logEvent(context, "feedback:clicked", info);
        } catch(NullPointerException e) {
            e.printStackTrace();
        }

        Intent chooserIntent;

        // createChooser with an IntentSender exists from API 22, hence the version split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

            Intent broadcastIntent = new Intent("it.lannorio.share.SHARE_ACTION");
            broadcastIntent.putExtra("eventName", "feedback:sent");

            PendingIntent pi;
            // From API 23 the PendingIntent is immutable; below that FLAG_UPDATE_CURRENT replaces
            // the extras of an existing matching PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pi = PendingIntent.getBroadcast(context, 0,
                        broadcastIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pi = PendingIntent.getBroadcast(context, 0,
                        broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // After a target is picked, the chooser sends pi's broadcast with eventName
            // feedback:sent.
            chooserIntent = Intent.createChooser(emailIntent, context.getString(R.string.mail_sender_list_title), pi.getIntentSender());
        } else {
            chooserIntent = Intent.createChooser(emailIntent, context.getString(R.string.mail_sender_list_title));
        }

        context.startActivity(chooserIntent);
    }

    public static void postEventFromInfo(Context context, String event, NotificationPayload info) {
        // info must not be null; its fields map one to one onto postEventWithDate's arguments.
        postEventWithDate(context, event, info.url, info.imageUrl, info.mobileLink, info.newsFeed, info.newsFeedName, info.title, info.pubDate);
    }

    // Sends one analytics event as JSON to the stats URL plus /as, asynchronously. Nothing is sent
    // when that URL is null or does not start with http. Optional fields go in only when non-null,
    // date only when timestamp is positive, and token with src=FCM only when a non-empty
    // PUSH_token preference exists. A null link drops the link key, since JSONObject.put with null
    // removes it. Example: event open, link L, nothing else gives {action:open, link:L,
    // app:package name}.
    public static void postEvent(Context context, String event, String link, String img, String mlink, String newsFeed, String newsFeedName, CharSequence title, long timestamp) {
        String url = AdConfigManager.getInstance().getStatsUrl();
        if (url == null || !url.startsWith("http")) {
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("action", event);
            jo.put("link", link);
            jo.put("app", context.getPackageName());
            if (img != null) {
                jo.put("img", img);
            }
            if (mlink != null) {
                jo.put("mlink", mlink);
            }
            if (newsFeed != null) {
                jo.put("newsfeed", newsFeed);
            }
            if (newsFeedName != null) {
                jo.put("nfname", newsFeedName);
            }
            if (title != null) {
                jo.put("title", title);
            }

            if (timestamp > 0) {
                jo.put("date", timestamp);
            }
            SharedPreferences cPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

            String fcmToken = cPrefs.getString("PUSH_token", null);

            if (null != fcmToken && false == fcmToken.isEmpty()) {
                        jo.put("token", fcmToken);
                        jo.put("src", "FCM");
            }

            // enqueue runs the request on OkHttp's dispatcher threads, so callers may be on the
            // main thread; both callbacks are empty, so the result is never reported.
            AdConfigManager.getInstance().getHttpClient(context).newCall(new Request.Builder().url(url + "/as").post(RequestBody.create(JSON_MEDIA_TYPE, jo.toString())).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void postEventWithDate(Context context, String event, String link, String img, String mlink, String newsFeed, String newsFeedName, CharSequence title, Date date) {
        // A null date becomes 0, which postEvent treats as no date; otherwise epoch milliseconds
        // are passed.
        postEvent(context, event, link, img, mlink, newsFeed, newsFeedName, title, (date!=null)?date.getTime():0);
    }
}
