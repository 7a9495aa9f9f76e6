/*
 * WebView that acts as a nested scrolling child, so a scrolling parent such as a NestedScrollView
 * can scroll along with the page. Each NestedScrollingChild method delegates to a
 * NestedScrollingChildHelper created by each constructor, and onTouchEvent drives the protocol: it
 * starts a vertical nested scroll on down, offers each move to the parent before and after the
 * WebView handles it, and stops on up or cancel. scrollOffset and lastTouchY carry state across
 * the events of one gesture.
 */
package CustomWebView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class MyWebViewAPI19 extends MyWebView
		implements NestedScrollingChild {

	@Override
	public boolean hasOverlappingRendering() {
		return false;
	}

	//---- Nested scrolling view

	public NestedScrollingChildHelper childHelper;

	/**
	 * Output buffers refilled by the helper on each dispatch and allocated once; index 1 holds the
	 * vertical value.
	 */
	public final int[] scrollOffsetInWindow = new int[2];
	public final int[] scrollConsumed = new int[2];
	public int lastTouchY;
	/**
	 * Total vertical shift of this view in its window during the current gesture, added to each
	 * event so the WebView sees coordinates as if the view had not moved.
	 */
	public int scrollOffset;

	// constructors
	public MyWebViewAPI19(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initNestedScrolling();
	}
	public MyWebViewAPI19(Context context, AttributeSet attrs) {
		super(context, attrs);
		initNestedScrolling();
	}
	public MyWebViewAPI19(Context context) {
		super(context);
		initNestedScrolling();
	}

	/**
	 * Must run before any nested scrolling method, since each dereferences childHelper; the
	 * constructors call it right after super.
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
			// Each gesture starts with no accumulated shift.
			scrollOffset = 0;
		}

		// Read before the shift, so y and lastTouchY stay in the view's own unshifted coordinates.
		final int y = (int) vtev.getY();
		vtev.offsetLocation(0, scrollOffset);
		boolean returnValue = false;

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				returnValue = super.onTouchEvent(vtev);
				lastTouchY = y;
				startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
				break;
			case MotionEvent.ACTION_MOVE: {
				// Positive when the finger moves up. Example: lastTouchY 500 and y 480 give 20; if
				// the parent consumes 15 and moves this view by -15 in the window, deltaY becomes
				// 5, lastTouchY 495 and scrollOffset -15, so the same finger position next time
				// yields no extra delta.
				int deltaY = lastTouchY - y;
				if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffsetInWindow)) {
					deltaY -= scrollConsumed[1];
					lastTouchY = y - scrollOffsetInWindow[1];
					vtev.offsetLocation(0, -scrollOffsetInWindow[1]);
					scrollOffset += scrollOffsetInWindow[1];
				}
				returnValue = super.onTouchEvent(vtev);
				// What the parent left unconsumed in pre-scroll is offered again after the WebView
				// has handled the event, and any further shift of the view is folded into the
				// event, scrollOffset and lastTouchY the same way.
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
		ws.setCacheMode(WebSettings.LOAD_NORMAL);					// handle caching flags
		ws.setJavaScriptEnabled(true);			// handle Javascript flag
		ws.setBuiltInZoomControls(true);			// enable pinch-zoom
		ws.setDisplayZoomControls(false);	// hide the on-screen zoom buttons
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setSupportMultipleWindows(false);
		ws.setSupportZoom(true);
		ws.setAllowFileAccess(true);			// allow to load 'file://' URL
		ws.setUseWideViewPort(false);
		ws.setLoadWithOverviewMode(false);
	}
}
