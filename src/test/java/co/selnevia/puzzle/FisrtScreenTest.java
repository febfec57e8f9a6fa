/*
 * Starts FisrtScreen from the package's launch intent before each test and checks where each
 * button leads. Play goes to Puzzler on picture 0, Settings to Settings, More to About, and Rate
 * to the store page. Rate is also checked where no app takes the store intent. The tap helper
 * clicks a view and returns the next intent the cover started, or null if none.
 */
package co.selnevia.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import co.selnevia.agnesmonicawallpapergame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FisrtScreenTest {

	private Intent launch;
	private FisrtScreen cover;

	@Before
	public void startFromTheLauncher() {
		Context context = RuntimeEnvironment.getApplication();
		// Using the launch intent also checks that the manifest's launcher entry is FisrtScreen.
		launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		cover = Robolectric.buildActivity(FisrtScreen.class, launch).setup().get();
	}

	private Intent tap(int id) {
		cover.findViewById(id).performClick();
		return shadowOf(cover).getNextStartedActivity();
	}

	@Test
	public void launcherOpensTheCoverWithItsFourButtons() {
		assertEquals(FisrtScreen.class.getName(), launch.getComponent().getClassName());
		for (int id : new int[] { R.id.btnPlay, R.id.btnSetting, R.id.btnMore, R.id.BtnRate })
			assertTrue(cover.findViewById(id).isShown());
	}

	@Test
	public void playStartsPuzzlerOnTheFirstPicture() {
		Intent started = tap(R.id.btnPlay);
		assertEquals(Puzzler.class.getName(), started.getComponent().getClassName());
		// A default of -1 makes a missing extra fail instead of passing as 0.
		assertEquals(0, started.getIntExtra("id", -1));
	}

	@Test
	public void settingsStartsSettings() {
		assertEquals(Settings.class.getName(), tap(R.id.btnSetting).getComponent().getClassName());
	}

	@Test
	public void moreStartsAbout() {
		assertEquals(About.class.getName(), tap(R.id.btnMore).getComponent().getClassName());
	}

	@Test
	public void rateOpensTheStorePage() {
		Intent started = tap(R.id.BtnRate);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("market://details?id=co.selnevia.agnesmonicawallpapergame"), started.getData());
	}

	@Test
	public void rateWithNoStoreToastsAndTheScreenStillAnswers() {
		// With activity checking on, starting an intent that nothing resolves fails, as on a phone
		// with no store. The later Play tap shows the cover still works afterwards.
		shadowOf(cover.getApplication()).checkActivities(true);
		assertNull(tap(R.id.BtnRate));
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
		assertEquals(Puzzler.class.getName(), tap(R.id.btnPlay).getComponent().getClassName());
	}
}
