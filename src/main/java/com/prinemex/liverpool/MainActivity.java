/*
 * Shows a full-screen lock overlay with time, date and battery text, a saved name and photo, and a
 * themed image that can open a four-digit PIN pad. onCreate inflates the layout into rootLayout
 * instead of the activity's own window, wires every view and listener, then attaches rootLayout
 * through the window manager as a system overlay. Digit taps flow through onPinDigit into
 * updatePinDots and checkPin, which share enteredPin and pinLength. showThemeStep walks themeStep
 * through ten frames and at the last one either reveals the PIN pad or unlocks. Both unlock paths
 * go through dismissLock, which removes the overlay before finishing, and settings come from the
 * default shared preferences.
 */
package com.prinemex.liverpool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
public class MainActivity extends Activity {

		TextView timeText;

	    TextView dateText, batteryText, nameText;
	    ImageView photoImage, themeImage, touchImage, batteryImage;

	    RelativeLayout rootLayout;
	    SharedPreferences prefs;
	    Vibrator vibrator;

	    Typeface typeface;
	    WindowManager windowManager;

	    /**
	     * Digits typed so far; it grows by one character per accepted tap and is cleared after a
	     * wrong fourth digit, so it holds 0 to 4 characters.
	     */
	    String enteredPin = "";

	    /**
	     * Count of accepted digits, kept equal to enteredPin's length; onPinDigit refuses taps
	     * once it reaches 4, and updatePinDots reads it before it is incremented.
	     */
	    int pinLength = 0;

	    TextView passwordDot1;

	    TextView amPmText;

	    TextView passwordDot2;

	    TextView passwordDot3;

	    TextView passwordDot4;

	    /**
	     * Next frame index for showThemeStep: 0 to 9 select a frame, and 10 marks the sequence as
	     * finished so later calls with it do nothing.
	     */
	    int themeStep = 0;


	    /**
	     * The ten keypad views, where index N holds digit N; onCreate gives them all the same
	     * frame background and a click listener.
	     */
	    int[] digitViewIds = {R.id.txt0, R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6, R.id.txt7,
	            R.id.txt8, R.id.txt9};

	    /**
	     * A single row of ten frames; showThemeStep always reads row 0, while onCreate picks the
	     * row from the CHK_THEME preference.
	     */
	    public int[][] themeDrawableIds = {{
	            R.drawable.zz_aaa_1, R.drawable.zz_aaa_2, R.drawable.zz_aaa_3, R.drawable.zz_aaa_4, R.drawable.zz_aaa_5,
	            R.drawable.zz_aaa_6, R.drawable.zz_aaa_7, R.drawable.zz_aaa_8, R.drawable.zz_aaa_9, R.drawable.zz_aaa_10 }};


	    LinearLayout pinLayout;
	    LinearLayout topLayout;
	    int spareIntY;
	    int spareIntZ;
	    int spareIntA;
	    int spareIntB;


	    /**
	     * Flag 0 is Base64.DEFAULT; malformed Base64 throws IllegalArgumentException and
	     * undecodable bytes make BitmapFactory return null, which is why the caller wraps this in
	     * try/catch.
	     */
	    public static Bitmap decodeBase64Bitmap(String base64) {
	        byte[] encodeByte = Base64.decode(base64, 0);
	        return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
	    }

		private void vibrateFor(long milliseconds) {
	        // A missing CHK_VIBRATE preference counts as 1, so vibration stays on until the
	        // setting is stored as some other value.
	        if (prefs.getInt("CHK_VIBRATE", 1) == 1) {
	            this.vibrator.vibrate(milliseconds);
	        }
	    }

	    /**
	     * For steps 0 to 8 each call shows frame step and sets themeStep to step + 1; for example
	     * showThemeStep(3) shows themeDrawableIds[0][3] and leaves themeStep at 4. Step 9 shows
	     * the last frame and ends the sequence, and any value outside 0 to 9 returns without
	     * change.
	     */
	    void showThemeStep(int step) {
	        Log.d("main", String.valueOf(0));
	        switch (step) {
	            case 0:
	                themeImage.setBackgroundResource(themeDrawableIds[0][0]);
	                this.themeStep = 1;
	                return;
	            case 1:
	                themeImage.setBackgroundResource(themeDrawableIds[0][1]);
	                this.themeStep = 2;
	                return;
	            case 2:
	                themeImage.setBackgroundResource(themeDrawableIds[0][2]);
	                this.themeStep = 3;
	                return;
	            case 3:
	                themeImage.setBackgroundResource(themeDrawableIds[0][3]);
	                this.themeStep = 4;
	                return;
	            case 4:
	                themeImage.setBackgroundResource(themeDrawableIds[0][4]);
	                this.themeStep = 5;
	                return;
	            case 5:
	                themeImage.setBackgroundResource(themeDrawableIds[0][5]);
	                this.themeStep = 6;
	                return;
	            case 6:
	                themeImage.setBackgroundResource(themeDrawableIds[0][6]);
	                this.themeStep = 7;
	                return;
	            case 7:
	                themeImage.setBackgroundResource(themeDrawableIds[0][7]);
	                this.themeStep = 8;
	                return;
	            case 8:
	                themeImage.setBackgroundResource(themeDrawableIds[0][8]);
	                this.themeStep = 9;
	                return;
	            case 9:
	                themeImage.setBackgroundResource(themeDrawableIds[0][9]);

	                // With the password switch on, the top area and name are hidden to make room
	                // for the PIN pad; otherwise the lock opens straight away with a short
	                // vibration.
	                if(prefs.getInt("CHK_ENABLE_PWD", 0) == 1)
	                {
	                	pinLayout.setVisibility(View.VISIBLE);
	                	topLayout.setVisibility(View.GONE);
	                	nameText.setVisibility(View.GONE);
	                }
	                else
	                {
	                	dismissLock();
	                	vibrateFor(30);
	                }

	                // Setting 10 sends any repeat call with themeStep to the default branch, so
	                // the unlock or PIN reveal happens only once.
	                this.themeStep = 10;
	                return;
	            default:
	                return;
	        }

	    }

	    /**
	     * rootLayout was attached with windowManager.addView rather than set as content, so
	     * finishing the activity alone would not take it off the screen; it has to be removed
	     * first.
	     */
	    private void dismissLock() {
	        this.windowManager.removeView(this.rootLayout);
	        finish();
	    }

	    /**
	     * Posts the refresh onto the UI thread, so this method can be called from a worker thread
	     * where views must not be touched directly.
	     */
	    public void refreshDisplay() {
	        runOnUiThread(new ClockUpdateRunnable(this));
	    }


	    /**
	     * Receives the numN id mapped from the txtN view in onCreate. A digit is accepted only
	     * while fewer than four are entered; updatePinDots runs before pinLength grows so it fills
	     * the dot for this digit, e.g. the first tap sees pinLength 0 and fills dot1. checkPin
	     * then runs after every digit, not only the fourth.
	     */
	    public void onPinDigit(int id) {

	    	// Every tap vibrates, including taps ignored because four digits are already entered.
	    	vibrateFor(20);

	        switch (id) {
	            case R.id.num0: {
	                if (pinLength < 4) {
	                    this.enteredPin += "0";
	                    updatePinDots();
	                    this.pinLength += 1;
	                    checkPin(this.enteredPin);
	                }
	                break;
	            }
	            case R.id.num1: {
	                if (pinLength < 4) {
	                    this.enteredPin += "1";
	                    updatePinDots();
	                    this.pinLength += 1;
	                    checkPin(this.enteredPin);
	                }
	                break;
	            }
	            case R.id.num2: {
	                if (pinLength < 4) {
	                    this.enteredPin += "2";
	                    updatePinDots();
	                    this.pinLength += 1;
	                    checkPin(this.enteredPin);
	                }
	                break;
	            }
	            case R.id.num3: {
	                if (pinLength < 4) {
	                    this.enteredPin += "3";
	                    updatePinDots();
	                    this.pinLength += 1;
	                    checkPin(this.enteredPin);
	                }
	                break;
	            }
	            case R.id.num4: {
	                if (pinLength < 4) {
	                    this.enteredPin += "4";
	                    updatePinDots();
	                    this.pinLength += 1;
	                    checkPin(this.enteredPin);
	                }
	                break;
	            }
	            case R.id.num5: {
	                if (pinLength < 4) {
	                    this.enteredPin += "5";
	                    updatePinDots();
	                    this.pinLength += 1;
	                    checkPin(this.enteredPin);
	                }
	                break;
	            }
	            case R.id.num6: {
	                if (pinLength < 4) {
	                    this.enteredPin += "6";
	                    updatePinDots();
	                    this.pinLength += 1;
	                    checkPin(this.enteredPin);
	                }
	                break;
	            }
	            case R.id.num7: {
	                if (pinLength < 4) {
	                    this.enteredPin += "7";
	                    updatePinDots();
	                    this.pinLength += 1;
	                    checkPin(this.enteredPin);
	                }
	                break;
	            }
	            case R.id.num8: {
	                if (pinLength < 4) {
	                    this.enteredPin += "8";
	                    updatePinDots();
	                    this.pinLength += 1;
	                    checkPin(this.enteredPin);
	                }
	                break;
	            }
	            case R.id.num9: {
	                if (pinLength < 4) {
	                    this.enteredPin += "9";
	                    updatePinDots();
	                    this.pinLength += 1;
	                    checkPin(this.enteredPin);
	                }
	                break;
	            }

	            default:
	                break;
	        }

	    }

	    /**
	     * Every id must name a TextView inside rootLayout; otherwise the cast or the null lookup
	     * throws.
	     */
	    public void setBackgroundForAll(int[] id, int background) {

	        for (int i = 0; i < id.length; i++) {
	            ((TextView)this.rootLayout.findViewById(id[i])).setBackgroundResource(background);
	        }
	    }

	    /**
	     * The size bits of screenLayout are masked out and compared, so only large and extra-large
	     * screens return true; onCreate uses this to enlarge the time text.
	     */
	    public boolean isLargeScreen(Context context){
	        if(((context.getResources().getConfiguration().screenLayout
	                & Configuration.SCREENLAYOUT_SIZE_MASK)
	                == Configuration.SCREENLAYOUT_SIZE_LARGE) ||
	                ((context.getResources().getConfiguration().screenLayout
	                        & Configuration.SCREENLAYOUT_SIZE_MASK)
	                        == Configuration.SCREENLAYOUT_SIZE_XLARGE))
	            return true;

	        return false;
	    }

	    /**
	     * Fills exactly one dot, chosen by the number of digits entered before the current tap:
	     * pinLength 0 to 3 maps to dot1 to dot4, and any other value changes nothing.
	     */
	    public void updatePinDots() {

	        if (this.pinLength == 0) {
	        	passwordDot1.setBackgroundResource(R.drawable.password_dot1);
	        }

	        if (this.pinLength == 1) {
	        	passwordDot2.setBackgroundResource(R.drawable.password_dot1);
	        }

	        if (this.pinLength == 2) {
	        	passwordDot3.setBackgroundResource(R.drawable.password_dot1);
	        }

	        if (this.pinLength == 3) {
	        	passwordDot4.setBackgroundResource(R.drawable.password_dot1);
	        }

	        return;
	    }

	    /**
	     * Compares the stored SET_PASSWORD, "1111" when none has been saved, with the enteredPin
	     * field. A match unlocks at any length, while a mismatch clears the entry only once four
	     * digits are in: for stored "1111", the input "1112" resets and "111" just waits for
	     * another digit.
	     */
	    public void checkPin(String string) {

	        if (prefs.getString("SET_PASSWORD", "1111").equals(enteredPin)) {
	            dismissLock();
	            vibrateFor(30);
	        } else if (this.enteredPin.length() == 4) {
	            this.enteredPin = "";
	            this.pinLength = 0;
	            resetPinDots();
	        }

	    }

	    /**
	     * Returns all four dots to the empty drawable after a wrong PIN, undoing the dots filled
	     * by updatePinDots.
	     */
	    public void resetPinDots() {
	    	passwordDot1.setBackgroundResource(R.drawable.password_dot2);
	    	passwordDot2.setBackgroundResource(R.drawable.password_dot2);
	    	passwordDot3.setBackgroundResource(R.drawable.password_dot2);
	    	passwordDot4.setBackgroundResource(R.drawable.password_dot2);
	    }

	    /**
	     * Returns the percentage as level / scale * 100; for example, level 45 and scale 100 give
	     * 45.0. Missing extras give 50.0. A null sticky intent gives 0 / 0 = NaN, which the
	     * caller's Math.round turns into 0.
	     */
	    public float getBatteryLevel() {

	        // Registering a null receiver just returns the current sticky battery broadcast
	        // without registering anything, so nothing has to be unregistered later.
	        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	        int level = batteryIntent != null ? batteryIntent.getIntExtra("level", -1) : 0;
	        int scale = batteryIntent != null ? batteryIntent.getIntExtra("scale", -1) : 0;

	        if (level == -1 || scale == -1) {
	            return 50.0f;
	        }

	        return ((float) level / (float) scale) * 100.0f;
	    }


		/** Called when the activity is first created. */

	    @Override
	    public void onBackPressed() {
	    }


	    /**
	     * Builds the overlay and all its state. The order matters: rootLayout must be inflated
	     * before any findViewById, prefs must be read before the views are filled, and
	     * windowManager.addView comes last so the overlay appears fully configured.
	     */
	    @SuppressWarnings("deprecation")
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {

	        super.onCreate(savedInstanceState);

	        // Full-screen parameters with a system-error window type so the view sits above other
	        // apps, FLAG_NOT_FOCUSABLE so it does not take key focus, and a translucent pixel
	        // format.
	        WindowManager.LayoutParams layoutParams  = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.FILL_PARENT,
	                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE ,PixelFormat.TRANSLUCENT);
	        // Taken from the application context; dismissLock uses this same instance to remove
	        // the view.
	        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);

	        getWindow().getDecorView().setSystemUiVisibility(
	                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
	                View.SYSTEM_UI_FLAG_FULLSCREEN |
	                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
	                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
	                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
	                View.SYSTEM_UI_FLAG_IMMERSIVE);


	        // Every view lives in this standalone layout instead of the content view, so every
	        // lookup below goes through rootLayout.
	        rootLayout = new RelativeLayout(getBaseContext());

	        getWindow().setAttributes(layoutParams);
	        prefs = PreferenceManager.getDefaultSharedPreferences(this);

	        View.inflate(this, R.layout.activity_main_1, rootLayout);

	        // The service starts only when CHK_ENABLE is 1; a missing value counts as 0.
	        if(prefs.getInt("CHK_ENABLE", 0) == 1)
	        {
	        	Intent intent = new Intent(MainActivity.this,MyService.class);
	        	startService(intent);
	        }

	        setBackgroundForAll(this.digitViewIds, R.drawable.btn_frame4);

	        pinLayout = (LinearLayout)rootLayout.findViewById(R.id.linPwdMain);

	        topLayout = (LinearLayout)rootLayout.findViewById(R.id.linMainTop);

	        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

	        DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);

	        int scrWidth = metrics.widthPixels;

	        // Half the screen width less 20 pixels, e.g. a 1080 px wide screen gives 520 px;
	        // nameText gets the same width below.
	        topLayout.getLayoutParams().width = (scrWidth/2) - 20;

	        timeText = (TextView)rootLayout.findViewById(R.id.txtScTime);
	        amPmText = (TextView)rootLayout.findViewById(R.id.txtScTimeAm);
	        dateText = (TextView)rootLayout.findViewById(R.id.txtScDate);

	        batteryText = (TextView)rootLayout.findViewById(R.id.txtBattry);
	        nameText = (TextView)rootLayout.findViewById(R.id.txtShowName);
	        batteryImage = (ImageView)rootLayout.findViewById(R.id.imgBattery);
	        nameText.getLayoutParams().width = (scrWidth/2) - 20;

	        passwordDot1 = (TextView)rootLayout.findViewById(R.id.dot1);
	        passwordDot2 = (TextView)rootLayout.findViewById(R.id.dot2);
	        passwordDot3 = (TextView)rootLayout.findViewById(R.id.dot3);
	        passwordDot4 = (TextView)rootLayout.findViewById(R.id.dot4);


	        nameText.setText(prefs.getString("SET_NAME", ""));
	        nameText.setTextColor(prefs.getInt("SET_NAME_COLOR", Color.WHITE));

	        timeText.setTextColor(Color.WHITE);
	        amPmText.setTextColor(Color.WHITE);

	        typeface = Typeface.createFromAsset(getAssets(), "LatoThin.ttf");

	        timeText.setTypeface(typeface);
	        amPmText.setTypeface(typeface);

	        dateText.setTextColor(Color.WHITE);
	        dateText.setTypeface(typeface);


	        //Battery Text
	        int batteryLevel = Math.round(getBatteryLevel());
	        // The level is rounded before display, e.g. 44.6 shows as 45%.
	        batteryText.setText(batteryLevel + "%");

	        // Four bands: below 25 shows b_4, 25 to 49 b_3, 50 to 74 b_2, and 75 and up b_1;
	        // together they cover every integer, so some image is always set.
	        if(batteryLevel < 25)
	        {
	        	batteryImage.setImageResource(R.drawable.b_4);
	        }
	        else if(batteryLevel >= 25 && batteryLevel < 50)
	        {
	        	batteryImage.setImageResource(R.drawable.b_3);
	        }
	        else if(batteryLevel >= 50 && batteryLevel < 75)
	        {
	        	batteryImage.setImageResource(R.drawable.b_2);
	        }
	        else if(batteryLevel >= 75)
	        {
	        	batteryImage.setImageResource(R.drawable.b_1);
	        }



	        if(isLargeScreen(this))
	        {
	        	timeText.setTextSize(120);
	        	amPmText.setTextSize(35);
	        }

	        // The clock task receives this activity and runs on a separate thread started here,
	        // not on the UI thread.
	        ClockTask clockTask = new ClockTask(this);

	        Thread thread = new Thread(clockTask);

	        thread.start();


	        // Each keypad view txtN is mapped to the numN id that onPinDigit switches on.
	        rootLayout.findViewById(R.id.txt0).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                MainActivity.this.onPinDigit(R.id.num0);
	            }
	        });
	        rootLayout.findViewById(R.id.txt1).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                MainActivity.this.onPinDigit(R.id.num1);
	            }
	        });
	        rootLayout.findViewById(R.id.txt2).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                MainActivity.this.onPinDigit(R.id.num2);
	            }
	        });
	        rootLayout.findViewById(R.id.txt3).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                MainActivity.this.onPinDigit(R.id.num3);
	            }
	        });
	        rootLayout.findViewById(R.id.txt4).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                MainActivity.this.onPinDigit(R.id.num4);
	            }
	        });
	        rootLayout.findViewById(R.id.txt5).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                MainActivity.this.onPinDigit(R.id.num5);
	            }
	        });
	        rootLayout.findViewById(R.id.txt6).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                MainActivity.this.onPinDigit(R.id.num6);
	            }
	        });
	        rootLayout.findViewById(R.id.txt7).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                MainActivity.this.onPinDigit(R.id.num7);
	            }
	        });
	        rootLayout.findViewById(R.id.txt8).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                MainActivity.this.onPinDigit(R.id.num8);
	            }
	        });
	        rootLayout.findViewById(R.id.txt9).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                MainActivity.this.onPinDigit(R.id.num9);
	            }
	        });




	        photoImage = (ImageView)rootLayout.findViewById(R.id.imageShowPhoto);

	        // The saved photo is stored as Base64 in IMG_SHOW; a decode failure or out-of-memory
	        // error is swallowed so the lock still shows, just without the photo.
	        if(prefs.getString("IMG_SHOW", null) != null)
		    {
		    	try{
			    	photoImage.setImageBitmap(decodeBase64Bitmap(prefs.getString("IMG_SHOW", null)));
		    	}
		    	catch(Exception e)
		    	{

		    	}
		    	catch(OutOfMemoryError e)
		    	{

		    	}
		    }

	        this.themeImage = (ImageView)this.rootLayout.findViewById(R.id.imageView1);
	        this.touchImage = (ImageView)this.rootLayout.findViewById(R.id.Myimage);

	        // CHK_THEME selects a row of themeDrawableIds, and its first frame is shown before any
	        // touch.
	        this.themeImage.setBackgroundResource(this.themeDrawableIds[prefs.getInt("CHK_THEME", 0)][0]);

	        this.touchImage.setOnTouchListener(new DialTouchListener(this));


	        // Attaching the overlay is the last step; from here it stays on screen until
	        // dismissLock removes it.
	        windowManager.addView(rootLayout, layoutParams);

	    }


}
