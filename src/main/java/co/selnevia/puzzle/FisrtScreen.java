/*
 * Shows a full-screen cover menu whose four buttons each start something: the About, Settings or
 * Puzzler screen, or a view intent for the rating address. onCreate binds this activity as the one
 * click listener, and onClick picks the action by comparing the tapped view with the stored button
 * fields.
 */
package co.selnevia.puzzle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import co.selnevia.agnesmonicawallpapergame.R;

public class FisrtScreen extends Activity implements OnClickListener{

	Button btnRate,btnMore,btnPlay,btnSetting;
	boolean isClicked=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cover);
		// The preferences store is set up here, before any button can open another screen.
		CustomSharedPreferences.init(this.getApplicationContext());
		
		btnRate=findViewById(R.id.BtnRate);
		btnMore=findViewById(R.id.btnMore);
		btnPlay=findViewById(R.id.btnPlay);
		btnSetting=findViewById(R.id.btnSetting);
		
		btnRate.setOnClickListener(this);
		btnMore.setOnClickListener(this);
		btnPlay.setOnClickListener(this);
		btnSetting.setOnClickListener(this);
		
	}
	@Override
	protected void onResume() {
		isClicked=false;
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		// The flag drops taps that arrive before the started screen shows. onResume clears it when
		// this screen returns, and Rate clears it at once.
		if(isClicked==false){
			isClicked=true;
			if(v==btnMore){
				Intent intent = new Intent(FisrtScreen.this, About.class);
				startActivity(intent);
			}else if(v==btnPlay){
				Intent i = new Intent();
				// Play always sends id 0 as the extra.
				i.putExtra("id",0);
				i.setClass(getApplicationContext(), Puzzler.class);
				startActivity(i);
			}else if(v==btnSetting){
				Intent intent = new Intent(FisrtScreen.this, Settings.class);
				startActivity(intent);
			}else if(v==btnRate){
				// The address comes from a string resource; if no installed app handles it, the
				// exception is caught and a toast is shown.
				Uri uri = Uri.parse(getString(R.string.uri_app_rate));
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		        try{
		            startActivity(goToMarket);
		        } catch (ActivityNotFoundException e){
		            Toast.makeText(getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();
		          isClicked=false;
		        }finally{
		        	// Runs whether the launch worked or failed, so Rate never leaves later taps
		        	// blocked.
		        	isClicked=false;
		        }
			}
		}
	}
	

}
