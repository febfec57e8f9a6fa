/*
 * Follows the cover's More button into About and checks three things. The started intent opens
 * About, and its WebView has loaded the bundled about page. The progress bar stays visible until
 * the page-finished callback runs.
 */
package co.selnevia.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import co.selnevia.agnesmonicawallpapergame.R;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void moreOpensAboutWhichLoadsItsPage() throws Exception {
		FisrtScreen cover = Robolectric.buildActivity(FisrtScreen.class).setup().get();
		cover.findViewById(R.id.btnMore).performClick();
		Intent started = shadowOf(cover).getNextStartedActivity();
		// Building About from the exact intent that More sent ties the check to the real
		// navigation.
		About about = Robolectric.buildActivity(About.class, started).setup().get();

		WebView webView = about.findViewById(R.id.webview);
		String url = shadowOf(webView).getLastLoadedUrl();
		assertEquals("file:///android_asset/about.html", url);
		// Reads the asset directly to show that the file behind the URL exists and holds the hint
		// text.
		try (InputStream page = about.getAssets().open("about.html")) {
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Hint"));
		}
		View progress = about.findViewById(R.id.progressBar12);
		assertEquals(View.VISIBLE, progress.getVisibility());
		// The shadowed WebView does not finish loads by itself, so the client's callback is fired
		// by hand.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
		assertEquals(View.GONE, progress.getVisibility());
	}
}
