/*
 * WebView that watches pinch gestures and switches the wide view port on or off from the final
 * zoom. onTouchEvent feeds each event to scaleDetector before the WebView, onScaleEnd calls
 * updateWideViewPort, and that method compares getScale() with zoomThreshold, relaying out only
 * when the mode changes and showing a hint toast on entry. It also posts zoomUpdater, guarded by
 * updateScheduled.
 */
package CustomWebView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import unnamed.R;
import unnamed.StringResources;

@TargetApi(Build.VERSION_CODES.FROYO)
public class MyWebViewScaleDetector extends MyWebView
		implements ScaleGestureDetector.OnScaleGestureListener {

	public Runnable zoomUpdater;
	public ScaleGestureDetector scaleDetector;
	public boolean updateScheduled;

	// constructors
	protected MyWebViewScaleDetector() {
		super((Context) null);
	}


	// to be overridden
	@Override
	public void configureSettings() {
		WebSettings ws = getSettings();					// control settings
		ws.setCacheMode(WebSettings.LOAD_NORMAL);					// handle caching flags
		ws.setJavaScriptEnabled(true);			// handle Javascript flag
		ws.setBuiltInZoomControls(true);			// enable pinch-zoom
		ws.setJavaScriptCanOpenWindowsAutomatically(false);
		ws.setSupportMultipleWindows(false);
		ws.setSupportZoom(true);
		ws.setAllowFileAccess(true);			// allow to load 'file://' URL
		this.setHorizontalScrollBarEnabled(true);
		ws.setUseWideViewPort(false);
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		ws.setLoadWithOverviewMode(false);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		requestLayout();				// force update


	}

	@Override
	public void updateWideViewPort() {

		WebSettings ws = getSettings();
		boolean isSet = ws.getUseWideViewPort();

		// check zoom
		if(getScale() < zoomThreshold) {		// set

			ws.setUseWideViewPort(true);
			// The hint shows only when entering wide mode, is skipped once after suppressToast,
			// and appears at most zoomHintsLeft times.
			if(!isSet) {			// 'current' status changed

				// change is display state only
				if(suppressToast)
					suppressToast = false;
				else if(activity.zoomHintsLeft > 0) {

					// show ad hoc advice
					int yOffset = activity.getResources().getDimensionPixelSize(R.dimen.toast_y_offset);
					Toast toast = Toast.makeText(activity, StringResources.ToastZoomToJustifyText, Toast.LENGTH_SHORT);
					// Keeps the toast's own gravity and doubles the dimension offset, so 40 px
					// becomes 80 px.
					toast.setGravity(toast.getGravity(), 0, yOffset * 2);
					toast.show();
					activity.zoomHintsLeft--;
				}

				this.requestLayout();
			}
		}
		else {

			ws.setUseWideViewPort(false);
			if(isSet) {
				this.requestLayout();
			}
		}

		// Posts zoomUpdater only while updateScheduled is false, then sets it, so repeated calls
		// do not queue it again; it runs on the UI thread about 100 ms later.
		if (! updateScheduled) {
			postDelayed(zoomUpdater, 100);
			updateScheduled = true;
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent e) {
		// The detector sees each event first; its exceptions are dropped so WebView still gets the
		// event, and a WebView exception is reported as unhandled.
		if (scaleDetector != null && e != null) {
			try {
				scaleDetector.onTouchEvent(e);
			}
			catch (Exception ex) {
				// ignored
			}
		}
		boolean res = false;
		try {
			res = super.onTouchEvent(e);
		}
		catch (Exception ex) {
			// treat as not handled
		}
		return res;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Returning false lets the detector keep accumulating the scale factor from the gesture
		// start.
		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Accepting the gesture start is what lets onScaleEnd fire later.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		updateWideViewPort();
	}
}
