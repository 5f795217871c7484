/*
 * Edits the name shown on the lock screen and its colour, stored as SET_NAME and SET_NAME_COLOR in
 * the default shared preferences. defaultColor holds the pending colour: it starts from the saved
 * value and is written together with the name when Done is pressed. openColorPicker builds a
 * dialog titled "Choose color" and hands it listener objects bound to this activity. Ad setup and
 * lifecycle forwarding follow the same pattern as the other settings screens, and setup failures
 * are ignored.
 */
package com.prinemex.liverpool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.k;

public class SetNameActivity extends Activity{
	
	EditText edtName;
	Button btnDone;
	RelativeLayout colorLayout;
	View colorView;
	
	SharedPreferences prefs;
	/**
	 * Pending name colour; white until onCreate loads the saved SET_NAME_COLOR, and saved together
	 * with the name on Done.
	 */
	int defaultColor = Color.WHITE;
	
	private h adView;
	private k interstitial;
	
	private boolean isNetworkConnected() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    if (ni == null) {
	       return false;
	    } else {
	      if (ni.isConnected()) {
	          return true;
	      }
	    }
	    return false;
	}
	
	/**
	 * Any exception while building or showing the dialog is swallowed, so the tap simply does
	 * nothing.
	 */
	public void openColorPicker()
	{
		try{
            // The dialog's starting value is read from the saved SET_NAME_COLOR, white when unset,
            // not from defaultColor.
            com.a.a.a.b.a(this).a("Choose color").a(prefs.getInt("SET_NAME_COLOR", Color.WHITE)).a(com.a.a.f.FLOWER).b(12)
                    .a(new ColorChangeListener(this)).a("OK", new ColorPickerListener(this))
                    .a("Cancel", new SetNameDialogListener(this)).a().show();
		}
		catch(Exception e)
		{
			return;
		}
	}
	
	@Override
	public void onBackPressed() {

    	super.onBackPressed();
    	
            if (interstitial.a()) {
                interstitial.b();
            }
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_name);
        
        try{
	        // Create the adView.
	        adView = new h(this);
	        adView.setAdSize(g.g);
	        adView.setAdUnitId(AppConfig.bannerAdUnitId);

	        RelativeLayout layout = (RelativeLayout)
	                findViewById(R.id.adView);
	        
	        // When offline, the banner container is hidden, but the view is still added and a
	        // request is still made.
	        if(!isNetworkConnected())
	        {
	        	layout.setVisibility(View.GONE);
	        }

	        // Add the adView to it.
	        layout.addView(adView);

	        // Initiate a generic request to load it with an ad.
	        d_2 adRequest = new f().a();
	        adView.a(adRequest);
            
            interstitial = new k(this);
            interstitial.a(AppConfig.interstitialAdUnitId);
            interstitial.a(adRequest);
            interstitial.a(new SetNameAdListener(this));
        }
        catch(Exception e)
        {
        	
        }
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        colorView = (View)findViewById(R.id.viewC);
        // defaultColor and the preview swatch both start from the saved colour, or white when none
        // is stored.
        defaultColor = prefs.getInt("SET_NAME_COLOR", Color.WHITE);
        colorView.setBackgroundColor(prefs.getInt("SET_NAME_COLOR", Color.WHITE));
        
        colorLayout = (RelativeLayout)findViewById(R.id.relSetColor);
        
        colorLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				openColorPicker();
			}
		});
        
        edtName = (EditText)findViewById(R.id.edtName);
        edtName.setText(prefs.getString("SET_NAME", ""));
        
        btnDone = (Button)findViewById(R.id.btnNameDone);
        btnDone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The name is trimmed, so one made only of spaces counts as empty and is rejected.
				String editName = edtName.getText().toString().trim();
				
				if(editName.isEmpty())
				{
					edtName.setError("Please enter your name.");
					return;
				}
				else
				{
					// Name and colour are committed in one edit, and SERVICE_REFRESH is then set
					// to true in a second commit.
					prefs.edit().putString("SET_NAME", editName).putInt("SET_NAME_COLOR", defaultColor).commit();
					prefs.edit().putBoolean("SERVICE_REFRESH", true).commit();
					Toast.makeText(SetNameActivity.this, "Name Saved Successfully.", Toast.LENGTH_SHORT).show();
					
					// If interstitial was never created the call throws and the catch still closes
					// the screen; when a() is true, b() runs and the activity is not finished
					// here.
					try{
				    	if (interstitial.a()) {
				            interstitial.b();
				        }
				    	else
				    	{
				    		SetNameActivity.this.finish();
				    	}
					}
					catch(Exception e)
					{
						SetNameActivity.this.finish();
					}
				}
			}
		});
        
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	// adView is null only when its construction in onCreate threw, and the same guard protects
    	// onPause and onDestroy.
    	if (adView != null) {
            adView.a();
        }
    }
    
    @Override
    public void onPause()
    {
    	if (adView != null) {
	      adView.b();
	    }
    	super.onPause();
    }
    
    @Override
    public void onDestroy()
    {
    	if (adView != null) {
	      adView.c();
	    }
    	super.onDestroy();
    }
}
