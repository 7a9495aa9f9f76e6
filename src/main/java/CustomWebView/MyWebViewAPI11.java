package CustomWebView;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;

import it.lannorio.newsengine.LannorioRssReaderActivity;

// version for Android 3.0+ (honeycomb)
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyWebViewAPI11 extends MyWebView {


	// constructors
	protected MyWebViewAPI11(LannorioRssReaderActivity context) {
		super(context);
	}


	// to be overridden
	@Override
	public void configureSettings() {
		WebSettings ws = getSettings();					// control settings
		// Unlike the base settings, this enables DOM storage, shows the zoom buttons, hides the
		// horizontal scroll bar and turns plugins on.
		ws.setDomStorageEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_NORMAL);					// handle caching flags
		ws.setJavaScriptEnabled(true);			// handle Javascript flag
		ws.setBuiltInZoomControls(true);			// enable pinch-zoom
		ws.setDisplayZoomControls(true);	// API11
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setSupportMultipleWindows(false);
		ws.setSupportZoom(true);
		ws.setAllowFileAccess(true);			// allow to load 'file://' URL
		this.setHorizontalScrollBarEnabled(false);
		ws.setUseWideViewPort(false);
		// Overview mode stays off, matching the disabled wide viewport.
		ws.setLoadWithOverviewMode(false);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		ws.setPluginState(WebSettings.PluginState.ON);		// OFF, ON or ON_DEMAND
		requestLayout();				// force update
	}
}
