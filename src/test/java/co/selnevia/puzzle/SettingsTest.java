/*
 * Checks that choosing 4 x 4 in Settings reaches a Puzzler that is already running. The grid size
 * is read again when Start cuts the picture, not only at launch, so the next Start gives sixteen
 * pieces.
 */
package co.selnevia.puzzle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import co.selnevia.agnesmonicawallpapergame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void choosingFourByFourMakesTheNextStartCutSixteenPieces() {
		Puzzler puzzler = Robolectric.buildActivity(Puzzler.class, new Intent().putExtra("id", 0)).setup().get();
		RelativeLayout board = puzzler.findViewById(R.id.RelativeLayout);
		assertEquals(9, board.getChildCount());

		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Clicking the item opens the preference's choice dialog; idling lets it show before an
		// entry is picked from it.
		shadowOf(settings.getListView()).clickFirstItemContainingText("Grid size");
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).clickFirstItemContainingText("4 x 4");
		shadowOf(Looper.getMainLooper()).idle();

		puzzler.findViewById(R.id.btnStart).performClick();
		assertEquals(16, board.getChildCount());
	}
}
