/*
 * Lets the user choose the lock-screen photo. pickImage opens an image picker; onActivityResult
 * copies the picked content into tempPhotoFile in internal storage and sends that path to the crop
 * screen; the crop result is then decoded, shown and saved as a Base64 PNG under IMG_SHOW. Request
 * codes tie the steps together: 1 for the picker, 3 for the crop screen, and 2 also leads to
 * cropImage. Any stored photo is decoded and shown in onCreate, and ad setup follows the pattern
 * of the other settings screens.
 */
package com.prinemex.liverpool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.k;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SetPhotoActivity extends Activity{
	
	ImageView imgPhoto;
	TextView txtChangePhoto;

    /**
     * Scratch file shared by the copy and crop steps; it is set in onCreate, so cropImage depends
     * on onCreate having run.
     */
    private File tempPhotoFile;
    SharedPreferences prefs;
    
    private h adView;
	private k interstitial;
	
	public static Bitmap decodeBase64Bitmap(String input)
    {
		 byte[] decodedByte = Base64.decode(input, 0);
		 return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }
	
	/**
	 * PNG is lossless, so the quality value 100 has no effect; the whole encoded string is also
	 * written to the debug log.
	 */
	public static String encodeBitmapToBase64(Bitmap image)
    {
		 Bitmap immagex=image;
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();
		 // A null image makes compress throw a NullPointerException, which the caller catches, so
		 // nothing is saved.
		 immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
		 byte[] b = baos.toByteArray();
		 String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);
		 
		 Log.d("Image Log:", imageEncoded);
		 return imageEncoded;
    }
	
	final void pickImage()
  {
  	Intent intent = new Intent(Intent.ACTION_PICK);
  	intent.setType("image/*");
  	// Request code 1 routes the result to the copy-then-crop branch of onActivityResult.
  	startActivityForResult(intent, 1);
  }
	
	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
	 * caller is responsible for closing both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
      throws IOException
  {
      byte[] buffer = new byte[1024];
      int bytesRead;
      while ((bytesRead = input.read(buffer)) != -1)
      {
          output.write(buffer, 0, bytesRead);
      }
  }
	
	private void cropImage()
  {
  	Intent intent = new Intent(this, CropImage.class);
      // The crop screen receives the temp file's path, an 11:18 aspect ratio and a scale flag;
      // request code 3 brings its result back.
      intent.putExtra("image-path", tempPhotoFile.getPath());
      intent.putExtra("scale", true);
      intent.putExtra("aspectX", 11);
      intent.putExtra("aspectY", 18);
      startActivityForResult(intent, 3);
  }
	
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed results are ignored entirely, and the super call is skipped too.
        if (resultCode == RESULT_OK)
        {      
    				 switch (requestCode)
    				 {
                case 2:                    
                     cropImage();                    
                     break;
                case 1:
                    try
                    {
                        // A null data intent or an unreadable URI throws into the catch, which
                        // logs the error and skips cropping.
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        // The output stream is closed before cropImage, so the whole copy is on
                        // disk when the crop screen reads the path.
                        if (inputStream != null)
                            inputStream.close();  
                        cropImage();
                    }
                    catch (Exception e)
                    {
                        Log.e("Tag", "Error while creating temp file", e);
                    }                    
                    break;
                case 3:
                    
                		// Only the presence of this extra is checked; the bitmap itself is read
                		// from tempPhotoFile, the same path that was handed to the crop screen.
                		String doCrop = data.getStringExtra("image-path");
                		if(doCrop == null)
                		{
                			return;
                		}
                		
                		try{
                                              
                        // decodeFile returns null for a missing or undecodable file, which then
                        // fails inside encodeBitmapToBase64.
                        Bitmap bitmapImage = BitmapFactory.decodeFile(tempPhotoFile.getPath());
                        
                        SharedPreferences.Editor editor = prefs.edit();
                		  editor.putString("IMG_SHOW", encodeBitmapToBase64(bitmapImage));
                		  imgPhoto.setImageBitmap(bitmapImage);
						
                		  // commit comes last, so any exception or out-of-memory error before it
                		  // leaves IMG_SHOW unchanged.
                		  editor.commit();
                		}
                		catch(Exception e)
                		{
                			
                		}catch (OutOfMemoryError e) {
				}
                    
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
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
        setContentView(R.layout.set_photo);
        
  		// The same file name is used on every launch, so each pick overwrites the previous copy.
  		tempPhotoFile =  new File(getFilesDir(), "temp_photo.jpg");
        
      try{
          // Create the adView.
          adView = new h(this);
          adView.setAdSize(g.g);
          adView.setAdUnitId(AppConfig.bannerAdUnitId);

          RelativeLayout layout = (RelativeLayout)
                  findViewById(R.id.adView);
          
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
          interstitial.a(new SetPhotoAdListener(this));
      }
      catch(Exception e)
      {
      	
      }
      
      prefs = PreferenceManager.getDefaultSharedPreferences(this);
      imgPhoto = (ImageView)findViewById(R.id.imgViewPhoto);
      
      // Decode failures and out-of-memory errors are swallowed, leaving the image view at its
      // layout default.
      if(prefs.getString("IMG_SHOW", null) != null)
    {
    	try{
	    	imgPhoto.setImageBitmap(decodeBase64Bitmap(prefs.getString("IMG_SHOW", null)));
    	}
    	catch(Exception e)
    	{
    		
    	}
    	catch(OutOfMemoryError e)
    	{
    		
    	}
    }
      
      txtChangePhoto = (TextView)findViewById(R.id.txtChangePhoto);
      
      txtChangePhoto.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			pickImage();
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
