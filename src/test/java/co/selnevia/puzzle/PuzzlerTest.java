/*
 * Drives Puzzler under Robolectric with native graphics, starting on picture 0 as Play does. It
 * checks shuffling, dragging, solving, the solved dialog's buttons, hint, picture stepping and the
 * Back question. A piece's id is 1000 plus the slot it was cut from, and its current slot is read
 * back from its layout margins. Pictures are told apart by the colour of one corner pixel. Each
 * helper that touches the UI runs the main looper for 50 ms afterwards, so posted work finishes
 * before asserting.
 */
package co.selnevia.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.selnevia.agnesmonicawallpapergame.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzlerTest {

	private static final Uri RATE = Uri.parse("market://details?id=co.selnevia.agnesmonicawallpapergame");

	private Puzzler puzzler;
	private RelativeLayout board;

	@Before
	public void play() {
		// The intent that FisrtScreen's Play sends.
		Intent intent = new Intent().putExtra("id", 0);
		puzzler = Robolectric.buildActivity(Puzzler.class, intent).setup().get();
		board = puzzler.findViewById(R.id.RelativeLayout);
		settle();
	}

	private void settle() {
		// Idling for a span of time, not just idle(), also runs tasks posted with a delay of up to
		// 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private void tap(int id) {
		puzzler.findViewById(id).performClick();
		settle();
	}

	private void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		settle();
	}

	/** The colour of a drawable's top left corner, where no word or number is drawn. */
	private int color(int drawable) {
		// Decoding gives real pixel values because of the native graphics mode set on the class.
		return BitmapFactory.decodeResource(puzzler.getResources(), drawable).getPixel(2, 2);
	}

	private int picture(int n) {
		// Adds n to the id of a1, so it assumes the drawable ids follow the picture order.
		return color(R.drawable.a1 + n);
	}

	private static int corner(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(2, 2);
	}

	/** The picture on the board, read from the piece cut from its top left corner. */
	private int shown() {
		return corner((ImageView) board.findViewById(1000));
	}

	private int cols() {
		// The board is square, so the square root of the piece count is the column count: 9 pieces
		// give 3, 16 give 4.
		return (int) Math.round(Math.sqrt(board.getChildCount()));
	}

	/** The slot that the piece cut from slot key now sits in. */
	private int slotOf(int key) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) board.findViewById(1000 + key).getLayoutParams();
		// Margins divided by piece size give the column and row. For example, with 3 columns, a
		// piece one width across and one height down is in slot 1 + 1 * 3 = 4.
		return params.leftMargin / params.width + params.topMargin / params.height * cols();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		puzzler.dispatchTouchEvent(event);
		event.recycle();
		settle();
	}

	/** Drags the piece in one slot over another, with the screen coordinates of their centres. */
	private void drag(int from, int to) {
		View piece = board.findViewById(1000);
		int w = piece.getLayoutParams().width, h = piece.getLayoutParams().height, cols = cols();
		int[] origin = new int[2];
		board.getLocationOnScreen(origin);
		// Slot s sits at column s % cols and row s / cols, and half a piece is added to reach its
		// centre. For example, slot 5 of 3 columns is column 2, row 1.
		touch(MotionEvent.ACTION_DOWN, origin[0] + from % cols * w + w / 2, origin[1] + from / cols * h + h / 2);
		// The move lands 10 pixels left of the target centre, so the move and up events report
		// different positions.
		touch(MotionEvent.ACTION_MOVE, origin[0] + to % cols * w + w / 2 - 10, origin[1] + to / cols * h + h / 2);
		touch(MotionEvent.ACTION_UP, origin[0] + to % cols * w + w / 2, origin[1] + to / cols * h + h / 2);
	}

	/** Drags every piece home and returns the dialog that then shows. */
	private Dialog solve() {
		// Each drag puts the target slot's piece into the vacated slot, so slots are reread on
		// every pass. Pieces already placed stay put, because later targets are higher slots.
		for (int key = 0; key < board.getChildCount(); key++)
			if (slotOf(key) != key)
				drag(slotOf(key), key);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void opensOnTheFirstPictureCutIntoShuffledPiecesAndStartCutsAfresh() {
		assertEquals(9, board.getChildCount());
		assertEquals(picture(0), shown());
		// Three pieces span the board width: the 3 x 3 default.
		assertEquals(board.getWidth(), board.findViewById(1000).getWidth() * 3);
		boolean shuffled = false;
		for (int key = 0; key < 9; key++)
			shuffled |= slotOf(key) != key;
		assertTrue(shuffled);

		View before = board.findViewById(1000);
		tap(R.id.btnStart);
		assertEquals(9, board.getChildCount());
		// A different view object shows that Start cut fresh pieces rather than moving the old
		// ones.
		assertNotSame(before, board.findViewById(1000));
		assertEquals(picture(0), shown());
	}

	@Test
	public void draggingAPieceSwapsItWithTheOneInTheTargetSlot() {
		View first = board.getChildAt(0);
		// The target is the next slot, wrapping 8 to 0; other is the piece that holds it before
		// the drag.
		int from = slotOf(first.getId() - 1000), to = (from + 1) % 9;
		View other = null;
		for (int key = 0; key < 9; key++)
			if (slotOf(key) == to)
				other = board.findViewById(1000 + key);

		drag(from, to);
		assertEquals(to, slotOf(first.getId() - 1000));
		assertEquals(from, slotOf(other.getId() - 1000));
		// The sound pool is read from Puzzler's private field sndPool to check that both sounds
		// played.
		SoundPool sounds = ReflectionHelpers.getField(puzzler, "sndPool");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.drag));
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.drop));
	}

	@Test
	public void solvingShowsThePictureAndNextGoesOn() {
		Dialog dialog = solve();
		assertTrue(dialog.isShowing());
		assertEquals(picture(0), corner((ImageView) dialog.findViewById(R.id.image)));
		tap(dialog, R.id.dialogButtonNEXT);
		assertFalse(dialog.isShowing());
		assertEquals(9, board.getChildCount());
		assertEquals(picture(1), shown());
	}

	@Test
	public void solvedRateToastsWhereNoStoreTakesItAndGoesOn() {
		shadowOf(puzzler.getApplication()).checkActivities(true);
		tap(solve(), R.id.dialogButtonRATE);
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
		assertEquals(picture(1), shown());
	}

	@Test
	public void solvedWallpaperSetsThePicture() {
		tap(solve(), R.id.dialogButtonWALLPAPER);
		assertTrue(WallpaperManager.getInstance(puzzler).hasResourceWallpaper(R.drawable.a1));
		assertEquals("* The wallpaper has been set *", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void solvingTheLastPictureShowsTheLevelAndNextOpensSettings() {
		// Prev on the first picture wraps to the last, so solving it reaches the end-of-pictures
		// level dialog.
		tap(R.id.btnPrev);
		Dialog dialog = solve();
		assertEquals(color(R.drawable.z_level), corner((ImageView) dialog.findViewById(R.id.image)));
		tap(dialog, R.id.dialogButtonNEXT);
		assertEquals(Settings.class.getName(), shadowOf(puzzler).getNextStartedActivity().getComponent().getClassName());
		assertFalse(dialog.isShowing());
		// Besides opening Settings, Next also returns the board to picture 0.
		assertEquals(picture(0), shown());
	}

	@Test
	public void levelRateOpensTheStoreAndGoesOn() {
		tap(R.id.btnPrev);
		tap(solve(), R.id.dialogButtonRATE);
		assertEquals(RATE, shadowOf(puzzler).getNextStartedActivity().getData());
		assertEquals(picture(0), shown());
	}

	@Test
	public void hintShowsTheWholePictureThenThePieces() {
		// Hint toggles: the first tap shows the whole picture as one child, and the second
		// restores the pieces.
		tap(R.id.btnHint);
		assertEquals(1, board.getChildCount());
		assertEquals(picture(0), corner((ImageView) board.getChildAt(0)));
		tap(R.id.btnHint);
		assertEquals(9, board.getChildCount());
		tap(R.id.btnHint);
		assertEquals(1, board.getChildCount());
	}

	@Test
	public void nextAndPrevWrapBothWays() {
		tap(R.id.btnPrev);
		assertEquals(picture(24), shown());
		tap(R.id.btnNext);
		assertEquals(picture(0), shown());
		tap(R.id.btnNext);
		assertEquals(picture(1), shown());
	}

	@Test
	public void moreStartsAbout() {
		tap(R.id.btnMore);
		assertEquals(About.class.getName(), shadowOf(puzzler).getNextStartedActivity().getComponent().getClassName());
	}

	/** Presses Back and answers the question with the given button. */
	private AlertDialog back(int button) {
		// Calls onBackPressed directly; the question's three buttons map to stay, rate and exit.
		puzzler.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		settle();
		return dialog;
	}

	@Test
	public void backAsksBeforeExiting() {
		AlertDialog dialog = back(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		assertFalse(puzzler.isFinishing());

		back(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(RATE, shadowOf(puzzler).getNextStartedActivity().getData());

		back(DialogInterface.BUTTON_POSITIVE);
		assertTrue(puzzler.isFinishing());
	}
}
