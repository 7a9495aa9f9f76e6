/*
 * WebView base holding the view state and settings shared by the version-specific subclasses. The
 * activity constructor keeps the activity, then calls configureSettings, which subclasses
 * override, so an override runs while this constructor is still executing, before the subclass's
 * own field initializers and constructor body. The layout-inflation constructors skip that setup.
 * setHwAccel switches the layer type and records it in hwAccelerated, and invalidateTask is a
 * reusable redraw job paired with invalidatePending.
 */
package CustomWebView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import it.lannorio.newsengine.LannorioRssReaderActivity;

// base class
@SuppressLint("SetJavaScriptEnabled")
public class MyWebView extends WebView {


	// view state
	public boolean pendingLoad = false;
	public float zoomThreshold;			// scale below which the wide view port is used
	public LannorioRssReaderActivity activity = null;	// parent activity context, for calling Toast

	// flags
	public boolean hwAccelerated;
	public final boolean locked = false;


	// constructors
	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyWebView(Context context) {
		super(context);
	}

	// init as a primary view: setup default parameters
	public MyWebView(LannorioRssReaderActivity context) {
		super(context);
		activity = context;

		configureSettings();
		// Set after configureSettings so the first wide view port switch afterwards skips its zoom
		// hint toast.
		suppressToast = true;
	}

	// to be overridden
	public void configureSettings() {
		WebSettings ws = getSettings();					// control settings

		ws.setCacheMode(WebSettings.LOAD_NORMAL);					// handle caching flags
		ws.setJavaScriptEnabled(true);			// handle Javascript flag
		ws.setBuiltInZoomControls(true);			// enable pinch-zoom
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setSupportMultipleWindows(false);
		ws.setSupportZoom(true);
		ws.setAllowFileAccess(true);			// allow to load 'file://' URL
		this.setHorizontalScrollBarEnabled(true);
		ws.setUseWideViewPort(false);
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		requestLayout();				// force update
	}


	// skips the next zoom hint toast
	public boolean suppressToast;


	public void updateWideViewPort() {

		WebSettings ws = getSettings();
		boolean isSet = ws.getUseWideViewPort();
	}

	@Override
	public void draw(Canvas canvas) {
		// A NullPointerException raised while WebView draws is caught and dropped, so the draw
		// pass just ends early instead of propagating it.
		try {
			super.draw(canvas);



		} catch (NullPointerException ex) {

		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onVisibilityChanged(@NonNull View changedView, int visibility) {

		super.onVisibilityChanged(changedView, visibility);
	}

	public boolean invalidatePending = false;

	/**
	 * Clears invalidatePending only after invalidate(), so the flag stays true until the redraw
	 * request has actually been made.
	 */
	public Runnable invalidateTask = new Runnable() {
		@Override
		public void run() {
			invalidate();
			invalidatePending = false;
		}
	};

	public void setHwAccel(boolean state) {
		setHwAccelAPI11(state);

	}

	/**
	 * A hardware layer renders the view into a GPU texture, a software layer into a bitmap drawn
	 * in software; hwAccelerated mirrors the last requested state.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setHwAccelAPI11(boolean state) {
		if (state) {		// change value

			this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			hwAccelerated = true;

		} else {
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			hwAccelerated = false;
		}
	}

}
