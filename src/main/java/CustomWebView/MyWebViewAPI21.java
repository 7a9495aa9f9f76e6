/*
 * WebView that joins nested scrolling the same way as the API 19 variant and applies a wider,
 * feature-checked set of web settings. The nested scrolling methods all delegate to a
 * NestedScrollingChildHelper built in every constructor, and onTouchEvent reports drags to the
 * parent around the WebView's own handling. The activity constructor also runs configureSettings
 * through the base constructor.
 */
package CustomWebView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import unnamed.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyWebViewAPI21 extends MyWebView
		implements NestedScrollingChild {


	@Override
	public boolean hasOverlappingRendering() {
		return false;
	}

	//---- Nested scrolling view

	public NestedScrollingChildHelper childHelper;

	public final int[] scrollOffsetInWindow = new int[2];
	public final int[] scrollConsumed = new int[2];
	public int lastTouchY;
	/**
	 * Sum of the view's window shifts in the current gesture; added to each event so WebView sees
	 * stable coordinates.
	 */
	public int scrollOffset;

	// constructors
	public MyWebViewAPI21(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initNestedScrolling();
	}
	public MyWebViewAPI21(Context context, AttributeSet attrs) {
		super(context, attrs);
		initNestedScrolling();
	}

	/**
	 * The base constructor calls configureSettings before childHelper exists, so that method must
	 * not use any nested scrolling call.
	 */
	public MyWebViewAPI21(LannorioRssReaderActivity context) {
		super(context);
		initNestedScrolling();
	}


	public MyWebViewAPI21(Context context) {
		super(context);
		initNestedScrolling();
	}

	/**
	 * Each NestedScrollingChild method dereferences childHelper, so this runs in every constructor
	 * right after super.
	 */
	public final void initNestedScrolling() {
		childHelper = new NestedScrollingChildHelper(this);
		setNestedScrollingEnabled(true);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return childHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
										int dyUnconsumed, int[] offsetInWindow) {
		return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
				dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return childHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return childHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		MotionEvent vtev = MotionEvent.obtain(e);

		final int action = MotionEventCompat.getActionMasked(vtev);

		if (action == MotionEvent.ACTION_DOWN) {
			scrollOffset = 0;
		}

		final int y = (int) vtev.getY();
		// Shifts the copy by the window shift so far; y above was read first and stays in
		// unshifted view coordinates.
		vtev.offsetLocation(0, scrollOffset);
		boolean returnValue = false;

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				returnValue = super.onTouchEvent(vtev);
				lastTouchY = y;
				startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
				break;
			case MotionEvent.ACTION_MOVE: {
				// Positive when the finger moves up. Example: lastTouchY 300 and y 290 give 10; if
				// the parent consumes 4 and the view moves -4 in the window, deltaY becomes 6,
				// lastTouchY 294, the event shifts by +4 and scrollOffset becomes -4.
				int deltaY = lastTouchY - y;
				if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffsetInWindow)) {
					deltaY -= scrollConsumed[1];
					lastTouchY = y - scrollOffsetInWindow[1];
					vtev.offsetLocation(0, -scrollOffsetInWindow[1]);
					scrollOffset += scrollOffsetInWindow[1];
				}
				returnValue = super.onTouchEvent(vtev);
				// The leftover deltaY goes to the parent as unconsumed; if the view moves again,
				// the same three adjustments keep the next delta relative to the finger.
				if (dispatchNestedScroll(0, scrollOffsetInWindow[1], 0, deltaY, scrollOffsetInWindow)) {
					vtev.offsetLocation(0, scrollOffsetInWindow[1]);
					scrollOffset += scrollOffsetInWindow[1];
					lastTouchY -= scrollOffsetInWindow[1];
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				returnValue = super.onTouchEvent(vtev);
				// Ends the nested scroll begun on ACTION_DOWN so the parent stops tracking this
				// gesture.
				stopNestedScroll();
				break;
			default:
				// Other actions, such as a second finger down or up in a pinch zoom, go to WebView as they are.
				returnValue = super.onTouchEvent(vtev);
				break;
		}

		return returnValue;
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		childHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return childHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		childHelper.stopNestedScroll();
	}

	//---- Nested scrolling view



	// to be overridden
	@Override
	public void configureSettings() {
		WebSettings ws = getSettings();					// control settings
		ws.setDomStorageEnabled(true);
		ws.setAppCacheEnabled(true);

		// LOAD_DEFAULT uses cached resources according to their HTTP cache headers, unlike the
		// LOAD_NORMAL used by the other variants.
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);					// handle caching flags
		ws.setJavaScriptEnabled(true);			// handle Javascript flag
		// Compatibility mode lets a secure page load some insecure content, as chosen by the
		// WebView itself.
		ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		ws.setMediaPlaybackRequiresUserGesture(true);
		ws.setBuiltInZoomControls(true);			// enable pinch-zoom
		ws.setDisplayZoomControls(false);	// hide the on-screen zoom buttons
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setSupportMultipleWindows(false);
		ws.setSupportZoom(true);
		ws.setAllowFileAccess(true);			// allow to load 'file://' URL
		ws.setGeolocationEnabled(false);

		// force safe browsing

		if(WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_ENABLE)) {
			WebSettingsCompat.setSafeBrowsingEnabled(ws, true);
			Logger.log("WV", "SafeBrowsing setSafeBrowsingEnabled");
		}

		if(WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING)) {
			// Uses the application context and only logs the result passed to the callback.
			WebViewCompat.startSafeBrowsing(getContext().getApplicationContext(), new ValueCallback<Boolean>() {
				@Override
				public void onReceiveValue(Boolean value) {
					Logger.log("WV", "SafeBrowsing enabling: "+value);
				}
			});
		}

		ws.setUseWideViewPort(false);
		ws.setLoadWithOverviewMode(false);

		// Only debuggable builds turn on remote debugging; the setting is static and applies to
		// every WebView in the process.
		if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);	// allow external debuggers
		}
	}
}
