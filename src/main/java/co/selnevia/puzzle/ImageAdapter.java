/*
 * Holds the drawable ids of the puzzle pictures in play order; the constructor ignores its
 * context, so the array is all the class provides.
 */
package co.selnevia.puzzle;

import android.content.Context;

import co.selnevia.agnesmonicawallpapergame.R;

/**
 * Purpose - the puzzle pictures, in order.
 */
public class ImageAdapter {

	/**
	 * Twenty-five entries, indexes 0 to 24; PuzzlerTest expects Prev on the first to wrap to index
	 * 24.
	 */
	public Integer[] mImageIds = {
			R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
			R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10,
			R.drawable.a11, R.drawable.a12, R.drawable.a13, R.drawable.a14, R.drawable.a15,
			R.drawable.a16, R.drawable.a17, R.drawable.a18, R.drawable.a19, R.drawable.a20,
			R.drawable.a21, R.drawable.a22, R.drawable.a23, R.drawable.a24, R.drawable.a25
	};

	public ImageAdapter(Context c) {
	}
}
