/*
 * Lets the user turn the lock PIN on or off and store a new four-character PIN, kept under
 * CHK_ENABLE_PWD and SET_PASSWORD in the default shared preferences that the lock screen reads.
 * onCreate first sets up the adView and interstitial objects inside a try block whose failures are
 * ignored, so the rest of the screen works even if that setup throws. The toggle row flips the
 * stored flag and its checkbox image together, and the Done button validates both fields before
 * saving. The lifecycle methods forward resume, pause and destroy to adView only when it exists.
 */
package com.prinemex.liverpool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.k;

public class Password extends Activity {

	EditText edtPassword, edtConPassword;
	SharedPreferences prefs;
	ImageView imgToggle;
	RelativeLayout relAdLayout;
	
	private h adView;
	private k interstitial;

	    /**
	     * Returns false when there is no active network, and otherwise reports whether that
	     * network is connected.
	     */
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
	    
	    @Override
	    public void onBackPressed() {

	    	super.onBackPressed();
	    	
	            if (interstitial.a()) {
	                interstitial.b();
	            }
	    }

	    /** Called when the activity is first created. */
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.password);
	        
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
	            interstitial.a(new PasswordAdListener(this));
	        }
	        catch(Exception e)
	        {
	        	
	        }
	        
	        prefs = PreferenceManager.getDefaultSharedPreferences(this);
	        
	        imgToggle = (ImageView)findViewById(R.id.btnPassEnaOnOff);
	        relAdLayout = (RelativeLayout)findViewById(R.id.relPassEnabled);
	        
	        // A missing CHK_ENABLE_PWD counts as 0, so the box starts unchecked.
	        if(prefs.getInt("CHK_ENABLE_PWD", 0) == 1)
	    	{
	    		imgToggle.setImageResource(R.drawable.chek);
	    	}
	    	else
	    	{
	    		imgToggle.setImageResource(R.drawable.unchek);
	    	}

	        relAdLayout.setOnClickListener(new OnClickListener() {

	    		@Override
	    		public void onClick(View v) {
	    			
	    			// Reads the stored value on every tap instead of keeping a field, so the image
	    			// and the preference stay in step; commit writes synchronously before
	    			// returning.
	    			if(prefs.getInt("CHK_ENABLE_PWD", 0) == 1)
	    	    	{
	    	    		imgToggle.setImageResource(R.drawable.unchek);
	    	    		prefs.edit().putInt("CHK_ENABLE_PWD", 0).commit();
	    	    	}
	    	    	else
	    	    	{
	    	    		imgToggle.setImageResource(R.drawable.chek);
	    	    		prefs.edit().putInt("CHK_ENABLE_PWD", 1).commit();
	    	    	}
	    		}
	    	});
	        
	        edtPassword = (EditText)findViewById(R.id.edtPass);
	        edtConPassword = (EditText)findViewById(R.id.edtConPass);
	        
	        Button btnDone = (Button)findViewById(R.id.btnPassDone);
	        
	        btnDone.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Both inputs are trimmed, so " 1234 " is saved as "1234" and "12 " fails the
					// length check as "12".
					String editPass = edtPassword.getText().toString().trim();
					String editConfirm = edtConPassword.getText().toString().trim();
					
					// Checks run in order (password empty, length exactly 4, confirmation empty,
					// then equality), and the first failure sets an error on its field and stops.
					if(editPass.isEmpty())
					{
						edtPassword.setError("Please enter password.");
						return;
					}
					else if(editPass.length() != 4)
					{
						edtPassword.setError("Password should be 4 digit.");
						return;
					}
					
					if(editConfirm.isEmpty())
					{
						edtConPassword.setError("Please confirm your password.");
						return;
					}
					
					if(!editPass.equals(editConfirm))
					{
						edtConPassword.setError("Your password did not matched.");
						return;
					}
					else
					{
						// The new PIN replaces SET_PASSWORD, the value the lock screen compares
						// typed digits against.
						prefs.edit().putString("SET_PASSWORD", editPass).commit();
						
						Toast.makeText(Password.this, "Password saved successfully.", Toast.LENGTH_SHORT).show();
	
						// If interstitial was never created the call throws and the catch still
						// closes the screen; when a() is true, b() runs and the activity is not
						// finished here.
						try{
					    	if (interstitial.a()) {
					            interstitial.b();
					        }
					    	else
					    	{
					    		Password.this.finish();
					    	}
						}
						catch(Exception e)
						{
							Password.this.finish();
						}
					}
				}
			});
	        
	        Button btnReset = (Button)findViewById(R.id.btnPassReset);
	        
	        btnReset.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Only the two input fields are cleared; the stored SET_PASSWORD is left as it
					// was.
					edtPassword.setText("");
					edtConPassword.setText("");
					
					Toast.makeText(Password.this, "Password cleared.", Toast.LENGTH_SHORT).show();
				}
			});
	        
	    }
	    
	    @Override
	    public void onResume()
	    {
	    	super.onResume();
	    	// adView is null only when its construction in onCreate threw, and the same guard
	    	// protects onPause and onDestroy.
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
