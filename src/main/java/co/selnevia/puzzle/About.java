/*
 * Shows the bundled about page in a WebView and hides the progress bar once the page has finished
 * loading, so the spinner is visible only while the asset loads.
 */
package co.selnevia.puzzle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import co.selnevia.agnesmonicawallpapergame.R;

/**
 * Purpose - shows the about page from assets; the progress bar hides once it has loaded.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		final ProgressBar progressBar = findViewById(R.id.progressBar12);
		WebView webView = findViewById(R.id.webview);
		// The client is set before loadUrl, so the callback is in place when this load finishes.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}
		});
		webView.loadUrl("file:///android_asset/about.html");
	}
}
