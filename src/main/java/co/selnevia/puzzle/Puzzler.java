/*
 * Cuts a picture into a square grid of tiles, scatters the tiles at random over a RelativeLayout,
 * and lets the player drag one tile onto another to swap them until every tile is back in its home
 * cell. Each new board is built in a fixed order. readSettings sizes the grid from preferences and
 * the layout, newPuzzle scales the picture and shows it whole, and initPicBlocks replaces it with
 * shuffled tiles. The map hmR, keyed by grid cell, is the shared board state that onTouch swaps,
 * hintPuzzle redraws and checkOK tests. A solved board plays a sound and opens a dialog that can
 * start the next picture, open the rating page or set the wallpaper.
 */
package co.selnevia.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.selnevia.agnesmonicawallpapergame.R;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * Purpose -main game activity.  Game play and graphics ...
 * 
 */
public class Puzzler extends Activity implements OnTouchListener, OnChronometerTickListener {

	/**
	 * Built in onCreate and released in onDestroy; the four int fields below hold the sample ids
	 * that load returns and play takes.
	 */
	private SoundPool	sndPool;
	private int			sndFanfair;
	private int			sndDrag;
	private int			sndDrop;
	private int			sndLevel;

	/**
	 * Counts the ticks received through onChronometerTick.
	 */
	private int			timeCount = 0;
	/**
	 * Board state, keyed by grid cell c + r*cols, with the tile view now in that cell as the
	 * value. A tile's view id is 1000 plus its home cell, so the board is solved when each key
	 * holds the view whose id is key + 1000.
	 */
	private HashMap<Integer, ImageView> hmR;

	private ImageView		masterImageView;
	private Bitmap			masterBitmap;

	/**
	 * Creation time, read only to seed the two generators below.
	 */
	private Date			cd;
	/**
	 * Separate generators pick the column and the row of a tile's random cell.
	 */
	private Random			mixRX;
	private Random			mixRY;

	private RelativeLayout	rl;

	private int				picWidth;
	private int				picHeight;
	/**
	 * Pixel caps on the board; readSettings clamps the layout size to these.
	 */
	private int				MAX_HEIGHT = 800;
	private int				MAX_WIDTH  = 800;
	private int				rows = 5;
	private int				cols = 5;
	/**
	 * Default sizes rounded down to a multiple of the grid; with 800 and 5 both stay 800.
	 * readSettings keeps these until the layout reports a size.
	 */
	private int				viewHeight  = (MAX_HEIGHT/rows)*rows;
	private int				viewWidth   = (MAX_WIDTH/cols)*cols;
	/**
	 * True while the whole picture is shown in place of the tiles.
	 */
	private boolean			showHint = false;
	/**
	 * Set when tiles are dealt and cleared when a board is solved; touches and hints do nothing
	 * while it is false.
	 */
	private boolean			startGame = false;
	/**
	 * True from the first down or move of a drag until its release.
	 */
	private boolean			dragging = false;
	//Current Puzzle
	private int				currentPuzzle = 0;
	//Total number of puzzles
	private int				noImages = 25;
	static int				resource = -1;
    
	@Override
	public void onChronometerTick(Chronometer chronometer) {
		timeCount++;
	}
	
	/**
	 * Loads the sounds, seeds the shuffle and wires the five buttons. Each button that changes the
	 * board runs readSettings, newPuzzle and initPicBlocks in that order, since each step needs
	 * fields set by the one before it.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.main);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//Sound Pool - Drag, Drop, Win, Level Out
		sndPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0); 
		// The pool allows one stream, so starting a new sound can cut off the one already playing.
		sndFanfair = sndPool.load(this, R.raw.win, 10);
		sndDrag = sndPool.load(this, R.raw.drag, 10);
		sndDrop = sndPool.load(this, R.raw.drop, 10);
		// < Level Out in GoodJob!  >
		sndLevel = sndPool.load(this, R.raw.level, 10);

		// Set time factor for the pseudo-random number generator
		cd = new Date();

		long seedX = cd.getTime();
		mixRX = new Random(seedX);
		
		// Dividing by 35 gives the row generator a different seed from the column one, so the two
		// sequences differ.
		long seedY = cd.getTime() / 35;
		mixRY = new Random(seedY);
				
	    rl = this.findViewById(R.id.RelativeLayout); 

	    //Set event listeners for all Control Buttons
		ImageView imagebuttonStart = this.findViewById(R.id.btnStart);
	    imagebuttonStart.setOnClickListener(new OnClickListener() {
	          public void onClick(View v) {
	        	  readSettings();
	        	  newPuzzle();
	        	  initPicBlocks();
	          }
	    });
	    
	    ImageView imagebuttonMore = this.findViewById(R.id.btnMore);
	    imagebuttonMore.setOnClickListener(new OnClickListener() {
	          public void onClick(View v) {
				  Intent myIntent = new Intent(Puzzler.this, About.class);
				  Puzzler.this.startActivity(myIntent);
	          }
	    });	    

	    ImageView imagebuttonHint = this.findViewById(R.id.btnHint);
	    imagebuttonHint.setOnClickListener(new OnClickListener() {
	          public void onClick(View v) {
				  hintPuzzle();
	          }
	    });

	    
	    ImageView imagebuttonNext = this.findViewById(R.id.btnNext);
	    imagebuttonNext.setOnClickListener(new OnClickListener() {
	          public void onClick(View v) {
	        	  // Next and Prev step through the noImages pictures and wrap, so 24 goes to 0 and
	        	  // 0 goes back to 24.
	        	  currentPuzzle++;
	        	  if(currentPuzzle >= noImages)
	        		  currentPuzzle = 0;
	        	  readSettings();
	        	  newPuzzle();
	        	  initPicBlocks();
	          }
	    });
	    
	    ImageView imagebuttonPrev = this.findViewById(R.id.btnPrev);
	    imagebuttonPrev.setOnClickListener(new OnClickListener() {
	          public void onClick(View v) {
	        	  currentPuzzle--;
	        	  if(currentPuzzle < 0)
	        		  currentPuzzle = noImages-1;
	        	  readSettings();
	        	  newPuzzle();
	        	  initPicBlocks();
	          }
	    });	    
	    
		// Cut the first board once the layout has its size.
		rl.post(new Runnable() {
			// Without the post, readSettings would see a width and height of zero and fall back to
			// the 800-pixel defaults.
			public void run() {
				readSettings();
				newPuzzle();
				initPicBlocks();
			}
		});
	}	

	@Override
	protected void onDestroy() {
		// Frees the loaded samples before the activity goes away.
		sndPool.release();
		super.onDestroy();
	}

	/**
	 * Sets rows and cols to the same preference value and sizes a square board that fits the
	 * layout, capped at 800 pixels and rounded down to a multiple of the grid. Example: a 720 by
	 * 1200 layout with 3 rows gives height min(1200,800)=800, rounded to 798, width 720, and side
	 * min(720,798)=720, so tiles are 240 pixels.
	 */
	public boolean readSettings() {
	    //Find dimensions of layout in order to draw things correctly
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Defaults to 3; Integer.decode throws NumberFormatException for a non-numeric string, and
        // a value of 0 would make the divisions below fail.
        int listPref  = Integer.decode(prefs.getString("listPref", "3"));        
		
        rows = listPref;
	    cols = listPref;
	    // A zero size means the layout is not measured yet, so the previous size is kept and only
	    // re-rounded.
	    if(rl.getHeight() > 0)
	    	viewHeight = Math.min(rl.getHeight(),MAX_HEIGHT );
	    viewHeight  = (viewHeight / rows)*rows;
	    
	    if(rl.getWidth() > 0)
	    	viewWidth = (Math.min(rl.getWidth(),MAX_WIDTH));
	    viewWidth = (viewWidth / cols)*cols;

	    // Both sides take the smaller value, so the board is always square.
	    viewHeight = Math.min(viewWidth,viewHeight);
	    viewWidth = Math.min(viewWidth, viewHeight);
		return true;
	}

	/**
	 * Scales the current picture to the board and shows it whole. It needs readSettings first,
	 * since tile sizes come from viewWidth, viewHeight, rows and cols. The starting intent must
	 * carry an "id" extra; without extras getExtras returns null and this fails.
	 */
	public boolean newPuzzle() {
		showHint = false;
		// A fresh map, so hmR is never null when initPicBlocks or hintPuzzle run.
		hmR = new HashMap<Integer, ImageView>(); 

	    //Image picture choice
		Intent startingIntent = this.getIntent();
		int thisImageId = startingIntent.getExtras().getInt("id");
		ImageAdapter ia = new ImageAdapter(this);		

		//Resize the master puzzle image based on rows,cols
		masterBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
				ia.mImageIds[thisImageId]+currentPuzzle), 
				viewHeight, viewWidth, false);

	    // Clears the previous board, tiles or hint, before the whole picture is added.
	    rl.removeAllViews();
	    
	    //Get the dimensions of each picture chunk
		picHeight = masterBitmap.getHeight()/rows;
		// Integer division. readSettings rounded the size to a multiple of the grid, so the tiles
		// cover the picture exactly, for example 720/3 = 240.
		picWidth = masterBitmap.getWidth()/cols;
		//Text view holding the current elapsed time (not added to the layout)
		TextView t = new TextView(this);
		String ss = String.valueOf(SystemClock.elapsedRealtime());
		t.setText(ss);

		//Show the puzzler master 
		masterImageView = new ImageView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.leftMargin = 0;
		params.topMargin = 0;
		params.height = viewHeight;
		params.width = viewWidth;
		masterImageView.setLayoutParams(params);
		masterImageView.setImageBitmap(masterBitmap);
		rl.addView(masterImageView);
		return true;
	}

	/**
	 * Toggles between the whole picture and the tiles, and does nothing while startGame is false.
	 * Tiles are re-added cell by cell from hmR with their layout params untouched, so each one
	 * reappears where it was.
	 */
	private void hintPuzzle() {
	    //Allow for hint functionality: showHint is true while the whole picture shows
		if (startGame) {
			if (showHint) {
			    rl.removeAllViews();
		        for (int r=0; r<rows; r++) {
		        	for (int c=0; c<cols; c++) {
		        		int key = (c + r*cols);
		        		ImageView iv = hmR.get(key);
		        		// A missing key is logged and skipped instead of being added.
		        		if (iv != null)
		        			rl.addView(iv);
		        		else
		        			Log.d("Puzzler","hintPuzzle() - key " + key);
		        	}
		        }
				showHint = false;
			}
			else {
			    rl.removeAllViews();
				// A new view showing the same master bitmap, sized to the board, stands in for the
				// tiles until the next toggle.
				ImageView mImageView_Overlay = new ImageView(this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		        params.leftMargin = 0;
		        params.topMargin = 0;
		        params.height = viewHeight;
		        params.width = viewWidth;
		        mImageView_Overlay.setLayoutParams(params);
		        mImageView_Overlay.setImageBitmap(masterBitmap);
		        rl.addView(mImageView_Overlay);
				showHint = true;
			}
		}
	}

	/**
	 * Sets the system wallpaper to the resource id that newPuzzle decodes and shows a centered
	 * toast. An IOException prints its trace and skips the toast.
	 */
	private void setWallpaper() {
		try {
			Intent startingIntent = this.getIntent();
			int thisImageId = startingIntent.getExtras().getInt("id");
			ImageAdapter ia = new ImageAdapter(this);
	        WallpaperManager wpmgr = WallpaperManager.getInstance(this);
	        wpmgr.setResource(ia.mImageIds[thisImageId]+currentPuzzle);
	        
	        Toast toast = Toast.makeText(getApplicationContext(), "* The wallpaper has been set *", Toast.LENGTH_SHORT);
	        toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deals the tile for each home cell (r,c) into a random free cell (X,Y) and records it in hmR
	 * under X + Y*cols. Needs newPuzzle first for masterBitmap, picWidth, picHeight and a non-null
	 * hmR.
	 */
	private void initPicBlocks() {
		startGame = true;
	    rl.removeAllViews();
	    hmR.clear();
		
		int X=0,Y=0;
        for (int r=0; r<rows; r++) {
        	for (int c=0; c<cols; c++) {
            	//Use a random number generator to position the picture piece
        		do {
                    // Draws again until the cell is not yet in hmR. Tiles and cells both number
                    // rows*cols and one cell fills per tile, so a free cell always exists, though
                    // the last tiles may need many draws.
                    X = mixRX.nextInt(cols);
                    Y = mixRY.nextInt(rows);
        		} while (hmR.containsKey(X + (Y*cols)));
        		//Put into HashMap - key=position on the master , value=newly generated view
        		ImageView iv = new ImageView(this);
        		// Registered before the bitmap is cut, so every cell has a view even if the cut
        		// below fails.
        		hmR.put(X + (Y*cols), iv);
        		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                // X,Y positions plus block size
        		int id = 1000+(c + r*cols);                 //Unique ID
        		// The id records the home cell. With 3 columns, the tile from row 1, column 2 gets
        		// 1000 + 2 + 3 = 1005, and checkOK expects it in cell 5.
        		iv.setId(id);
        		// The tile is placed at its random cell, while its image is cut from its home cell
        		// below.
        		params.leftMargin = (picWidth*X);
                params.topMargin = (picHeight*Y);
                params.width = picWidth;
                params.height = picHeight;
                iv.setLayoutParams(params);
                try{
                	//Pick out the 'X' and 'Y' from the master and place it on the jigsaw.
                	Bitmap bmx = Bitmap.createBitmap(masterBitmap, c*picWidth,r*picHeight, picWidth, picHeight);
                	iv.setImageBitmap(bmx);
	                iv.setOnTouchListener(this);
	                iv.setLongClickable(true);
	                rl.addView(iv);
                } catch (IllegalArgumentException ec) {
                    // On a failed cut the view stays in hmR but is not added to the layout.
                    Log.d("Puzzler","initPicBlocks() - X , Y, Width, Height " 
                    		+ c*picWidth+","+r*picHeight+","+masterBitmap.getWidth()
                    		+","+masterBitmap.getHeight());
                }
        	}
        }

	}
	
	/**
	 * Raw touch point where the drag started, with Y already shifted 100 pixels up.
	 */
	private float oldX,oldY;
	/**
	 * Cell key under the drag start, which picks the tile that follows the finger.
	 */
	int orgKey;
	/**
	 * Down and move both drag the tile found at the start cell, centering it on the touch point
	 * shifted 100 pixels up. Release snaps that tile back, swaps it with the tile under the
	 * release point and checks for a solved board. Returns false before a game starts and true
	 * otherwise.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (!startGame)
			return false;
	    
		ImageView imageV;
		RelativeLayout.LayoutParams params;
		float x =  event.getRawX();
		float y =  event.getRawY();
		int xcol,xrow,srcCol,srcRow,destCol,destRow, newKey, srcKey;
		
		// Keeps x and y between 5 and size-6 pixels. On a 720 board, x=719 becomes 714, which is
		// column 2 with 240-pixel tiles.
		if(x >=viewWidth-5)
			x = viewWidth-6;
		if(x < 5)
			x = 5;
		if(y >=viewHeight-5)
			y = viewHeight-6;
		if(y <5)
			y = 5;
		
        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_MOVE:
				// Only the first event of a gesture records the start, and later moves reuse
				// orgKey. With 240-pixel tiles and 3 columns, a touch at (500, 400) gives oldY
				// 300, column 2, row 1 and orgKey 5.
				if (!dragging) {
					dragging = true;
					oldX = x;
					oldY = y-100;
					//track the start location of source
					xcol = (int)oldX/picWidth;  //column of source
					xrow = (int)oldY/picHeight; //row of source
	        		orgKey = xcol + (xrow*cols);
	        		Log.d("Puzzler","onTouch() - Drop orgKey " + xcol + "," + xrow);
					sndPool.play(sndDrag, 0.9f, 0.9f, 0, 0, 1f);
				}
	        	
				imageV = hmR.get(orgKey);
	        	// Subtracting half a tile centers the tile on the finger. Bringing it to front
	        	// draws it above the other tiles while it moves.
	        	params = (RelativeLayout.LayoutParams)imageV.getLayoutParams();
        		//Adjust the location to allow drop to the center of souce and not the destination
	        	params.leftMargin = (int)(x-picWidth/2);
        		params.topMargin = (int)(y-100-picHeight/2);
        		params.width = picWidth;
        		params.height = picHeight;
        		imageV.setLayoutParams(params);
        		rl.bringChildToFront(imageV);
	        	break;
	        case MotionEvent.ACTION_UP:
	        	//Get the start row & column
	        	if (dragging) {
	        		// Recomputed from the stored start point, so srcKey equals orgKey.
	        		srcCol = (int)oldX/picWidth;             //column of source
	        		srcRow = (int)oldY/picHeight;            //row of source
	        		srcKey = srcCol + (srcRow*cols);
	        		imageV = hmR.get(srcKey);
	        		Log.d("Puzzler","onTouch() - Drop srcKey " + srcCol + "," + srcRow);
	        		//Get the end Row & column
	        		destCol = (int)x/picWidth;            //column of destination
	        		// The destination uses the current point with the same 100-pixel shift as the
	        		// start.
	        		destRow = ((int)y-100)/picHeight;    //row of destination

	        		newKey = destCol + (destRow*cols);
	        		ImageView imageV2 = hmR.get(newKey);
					Log.d("Puzzler","onTouch() - Drop newKey " + destCol + "," + destRow);
					sndPool.play(sndDrop, 0.9f, 0.9f, 0, 0, 1f);

	        		// A null view for either key raises NullPointerException, which is logged; the
	        		// drag still ends and the board is still checked.
	        		try {
		        		//Swap them around or put back the source
		        		//Return the source to its HOME
			        	imageV2 = hmR.get(orgKey);
			        	// The dragged tile is snapped back to its start cell first, so a drop on
			        	// its own cell leaves it in place.
			        	params = (RelativeLayout.LayoutParams)imageV2.getLayoutParams();
		        		params.leftMargin = picWidth*srcCol;
		        		params.topMargin = picHeight*srcRow;
		        		params.width = picWidth;
		        		params.height = picHeight;
		        		imageV2.setLayoutParams(params);
	
		        		//If swapping blocks - exchange their locations on the HASHMAP
		        		if (newKey != srcKey) {
			        		//Move the source to the destination
		    	        	params = (RelativeLayout.LayoutParams)imageV.getLayoutParams();
			        		params.leftMargin = picWidth*destCol;
			        		params.topMargin = picHeight*destRow;
			        		params.width = picWidth;
			        		params.height = picHeight;
			        		imageV.setLayoutParams(params);
	
			        		//Move the destination to source
			        		imageV2 = hmR.get(newKey);
			        		params = (RelativeLayout.LayoutParams)imageV2.getLayoutParams();
			        		params.leftMargin = picWidth*srcCol;
			        		params.topMargin = picHeight*srcRow;
			        		params.width = picWidth;
			        		params.height = picHeight;
			        		imageV2.setLayoutParams(params);
		        		
			        		// Swapping the entries keeps hmR in step with the screen positions
			        		// that checkOK reads.
			        		hmR.put(newKey,imageV);
			        		hmR.put(srcKey,imageV2);
		        		}
	        		} catch (NullPointerException e) {
	        			Log.d("Puzzler","onTouch() - Drop Exception Src, Dest" + srcKey + "," + newKey);
	        		}
	        		if (checkOK()) {
	        			// Solving the last picture (index 24) opens the level dialog; any other
	        			// picture opens the picture dialog.
	        			if(currentPuzzle >= 24)
	        			{
	    					//Level complete!
	    					sndPool.play(sndLevel, 0.9f, 0.9f, 0, 0, 1f);
	    					final Dialog levelDialog = new Dialog(this);
	    					levelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    					levelDialog.setContentView(R.layout.level);
	    					((ImageView) levelDialog.findViewById(R.id.image)).setImageResource(R.drawable.z_level);

	        				Button dialogButtonNext = levelDialog.findViewById(R.id.dialogButtonNEXT);
	        				dialogButtonNext.setOnClickListener(new OnClickListener() {
	        				public void onClick(View v) {
	        					//Go back to the home screen i.e. Settings
	        					Intent myIntent = new Intent(Puzzler.this, Settings.class);
	        					// Opens the settings screen and also deals the next picture here,
	        					// wrapping past the last one to 0.
	        					Puzzler.this.startActivity(myIntent);
	        					currentPuzzle++;
	        					if(currentPuzzle >= noImages)
	        						currentPuzzle = 0;
	        					readSettings();
	        				    newPuzzle();
	        					initPicBlocks();
	        					levelDialog.dismiss();}
	        				});

	        				Button dialogButtonRate = levelDialog.findViewById(R.id.dialogButtonRATE);
	        				dialogButtonRate.setOnClickListener(new OnClickListener() {
	        				public void onClick(View v) {
	        					   Uri uri = Uri.parse(getString(R.string.uri_app_rate));
	        					   Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        					    try {
	        					    startActivity(goToMarket);
	        					    } catch (ActivityNotFoundException e) {
	        					    Toast.makeText(getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();
	        					    } 	
	        					    // After trying the rating page, this moves to the next picture
	        					    // just as the Next button does.
	        					    currentPuzzle++;
	        					    if(currentPuzzle >= noImages)
	        					        currentPuzzle = 0;
	        					    //Start the next puzzle
		        					readSettings();
		        				    newPuzzle();
		        					initPicBlocks();
		        					levelDialog.dismiss();}
	        				});
	                        
	                        levelDialog.show();
	        			}
	        			else
	        			{
	        				//WOW - Completed image you received ...
					        sndPool.play(sndFanfair, 0.9f, 0.9f, 0, 0, 1f);
					        final Dialog dialog = new Dialog(this);
					        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					        dialog.setContentView(R.layout.custom);
					        dialog.setCancelable(true);
					        ImageView image = dialog.findViewById(R.id.image);
					        Intent startingIntent = this.getIntent();
						    int thisImageId = startingIntent.getExtras().getInt("id");
						    ImageAdapter ia = new ImageAdapter(this);
						    // Shows the solved picture, using the same resource id arithmetic as
						    // newPuzzle.
						    image.setImageResource(ia.mImageIds[thisImageId]+currentPuzzle);
	        				Button dialogButtonNext = dialog.findViewById(R.id.dialogButtonNEXT);
	        				dialogButtonNext.setOnClickListener(new OnClickListener() {
	        				public void onClick(View v) {
	        					currentPuzzle++;
	        					if(currentPuzzle >= noImages)
	        						currentPuzzle = 0;
	        					readSettings();
	        				    newPuzzle();
	        					initPicBlocks();
	        					dialog.dismiss();}
	        				});

	        				Button dialogButtonRate = dialog.findViewById(R.id.dialogButtonRATE);
	        				dialogButtonRate.setOnClickListener(new OnClickListener() {
	        				public void onClick(View v) {
	        					   Uri uri = Uri.parse(getString(R.string.uri_app_rate));
	        					   Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        					    try {
	        					    startActivity(goToMarket);
	        					    } catch (ActivityNotFoundException e) {
	        					    Toast.makeText(getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();
	        					    } 	
	        					    currentPuzzle++;
		        					if(currentPuzzle >= noImages)
		        						currentPuzzle = 0;
		        					readSettings();
		        				    newPuzzle();
		        					initPicBlocks();
	        					dialog.dismiss();}
	        				});
	        				   
	        				Button dialogButtonWallpaper = dialog.findViewById(R.id.dialogButtonWALLPAPER);
	        				dialogButtonWallpaper.setOnClickListener(new OnClickListener() {
	        				public void onClick(View v) {
	        					// The dialog stays open, so the player can still choose next or
	        					// rate.
	        					Puzzler.this.setWallpaper();}
	        				});
	        				dialog.show();
	        			}
	        		    // Stops touches and hints until a new board is dealt, so solved tiles
	        		    // cannot move under the dialog.
	        		    startGame = false;
	        		}
					// Cleared only when a drag ends, so the next down records a new start.
					dragging = false;
	        	}
	        	break;
        	}
        	return true;
    }

	/**
	 * Returns true only when every cell holds the tile whose id is cell + 1000, stopping at the
	 * first mismatch. It calls getId on each entry, so every key from 0 to rows*cols-1 must be
	 * present in hmR.
	 */
	public boolean checkOK() {
	    int viewID,key,offset;
        for (int r=0; r<rows; r++) {
        	for (int c=0; c<cols; c++) {
        		key = c + (r*cols);
    			ImageView imageV = hmR.get(key);
    			viewID = imageV.getId();
    			offset = viewID - key;
    			if (offset != 1000) 
    				return false;
    		}
    	} 
    	return true;
    }

	@Override
	public void onBackPressed() {
		// Replaces the default back action with a confirm dialog. Yes finishes the activity, Rate
		// opens the rating link without leaving, and Cancel only closes the dialog.
		// setCancelable(false) stops back or an outside touch from dismissing it.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	        // set title
	    alertDialogBuilder.setTitle(R.string.app_name)
	    .setIcon(R.drawable.ic_launcher)
	    .setMessage("Are you sure you want to exit?")
	    .setCancelable(false)
	    .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int id) {
	        // if this button is clicked, close
	        // current activity
	        Puzzler.this.finish();
	      }
	    })
	    .setNeutralButton("Rate",new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int id) {
		        // if this button is clicked, open the market page
		    	   Uri uri = Uri.parse(getString(R.string.uri_app_rate));
				   Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				    try {
				    // If no app can open the link, a toast reports it and the activity keeps
				    // running.
				    startActivity(goToMarket);
				    } catch (ActivityNotFoundException e) {
				    Toast.makeText(getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();
				    } 		      }
		    })
	    .setNegativeButton("Cancel", null)
	   .show();
	}
}
