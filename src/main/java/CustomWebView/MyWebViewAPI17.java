package CustomWebView;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebSettings;

import it.lannorio.newsengine.LannorioRssReaderActivity;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class MyWebViewAPI17 extends MyWebView {


	// constructors
	protected MyWebViewAPI17(LannorioRssReaderActivity context) {
		super(context);
	}

	// to be overridden
	@Override
	public void configureSettings() {
		// Unlike the API11 variant, this leaves scroll bars and layout algorithm at their defaults
		// and requests no layout.
		WebSettings ws = getSettings();					// control settings
		ws.setDomStorageEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_NORMAL);					// handle caching flags
		ws.setJavaScriptEnabled(true);			// handle Javascript flag
		ws.setBuiltInZoomControls(true);			// enable pinch-zoom
		ws.setDisplayZoomControls(true);	// API11
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setSupportMultipleWindows(false);
		ws.setSupportZoom(true);
		ws.setAllowFileAccess(true);			// allow to load 'file://' URL
		ws.setUseWideViewPort(false);
		ws.setLoadWithOverviewMode(false);

		ws.setPluginState(WebSettings.PluginState.ON);		// OFF, ON or ON_DEMAND

		// Runs last so the check sees the viewport setting just applied.
		updateWideViewPort();
	}
}
