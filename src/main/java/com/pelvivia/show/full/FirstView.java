/*
 * Splash screen: a full-screen layout in which three logo texts slide rightward off the screen.
 * onCreate measures the screen width, starts the animation, reads and logs the device id, then
 * posts DeviceCheckRunnable to run after 5000 ms. The animator listener classes and the runnable
 * receive this activity, so they share its fields. onDestroy cancels the animation set.
 */
package com.pelvivia.show.full;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

public class FirstView extends Activity{
	
	int screenWidth;
	
	TextView logoText1,logoText2,logoText3;
	
	AnimatorSet logoAnimatorSet;
	
	String deviceId;
	
	String splashMessage="";
	String splashSubtitle="";
	
	 /**
	  * Returns true when any one of the Build property string checks matches; it reads only Build
	  * constants.
	  */
	 public static boolean isEmulator() {
	        boolean result = false;

	        result |= Build.FINGERPRINT.startsWith("generic");
	        result |= Build.FINGERPRINT.startsWith("unknown");
	        result |= Build.MODEL.contains("google_sdk");
	        result |= Build.MODEL.contains("Emulator");
	        result |= Build.MODEL.contains("Android SDK built for x86");
	        result |= Build.MANUFACTURER.contains("Genymotion");
	        result |= (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
	        result |= "google_sdk".equals(Build.PRODUCT);

	        return result;
	    }
	 
	 /**
	  * Same logic as Channels.registerDevice: an empty id starts asynchronous registration,
	  * otherwise the id is saved under Registration/regid.
	  */
	 final void registerDevice() {
			GCMRegistrar.checkDevice(getApplicationContext());
			GCMRegistrar.checkManifest(getApplicationContext());
			String regId = GCMRegistrar.getRegistrationId(getApplicationContext());
			
			Log.i("Reg Idddddddddddddddddddddddddddddd", regId+"");
			
			if (regId.equals("")) {
				GCMRegistrar.register(getApplicationContext(), AppConfig.senderId);
			} else {
				
				SharedPreferences prefs = this.getSharedPreferences("Registration",
					    MODE_PRIVATE);
				SharedPreferences.Editor prefsEdit = prefs.edit();
				prefsEdit.putString("regid", regId);
				prefsEdit.commit();
				
			}
		}
	
	public void startLogoAnimation(){
		
		
		// Keyframes scale with the screen width. With a width of 1080, logoText1 moves through
		// 550, 565, 590 and 993.6 to 1085, ending just past the right edge. A repeat count of 0
		// means the REVERSE mode never takes effect.
		ValueAnimator animator1 = ObjectAnimator.ofFloat(logoText1, "x",logoText1.getX()-40,logoText1.getX()-50, screenWidth/2+10,screenWidth/2+25,screenWidth/2+50,screenWidth*0.92f,screenWidth+5);
		animator1.setDuration(5200);
		animator1.setRepeatCount(0);
		animator1.setRepeatMode(ValueAnimator.REVERSE);
		animator1.addListener(new LogoText1AnimatorListener(this));
		
		ValueAnimator animator2 = ObjectAnimator.ofFloat(logoText2, "x", logoText2.getX()-50,screenWidth/2.1f+10,screenWidth/2.1f+25,screenWidth/2.1f+50,screenWidth*0.94f,screenWidth+5);
		animator2.setDuration(6000);
		animator2.setRepeatCount(0);
		animator2.setStartDelay(200);
		animator2.setRepeatMode(ValueAnimator.REVERSE);
		animator2.addListener(new LogoText2AnimatorListener(this));
		
		ValueAnimator animator3 = ObjectAnimator.ofFloat(logoText3, "x", logoText3.getX()-50, screenWidth/2.2f+10,screenWidth/2.2f+25,screenWidth/2.2f+50,screenWidth*0.94f,screenWidth+5);
		animator3.setDuration(6500);
		animator3.setRepeatCount(0);
		animator3.setStartDelay(500);
		animator3.setRepeatMode(ValueAnimator.REVERSE);
		animator3.addListener(new LogoText3AnimatorListener(this));
		
			// Played together, the set ends when its slowest animator does: logoText3 at 500 +
			// 6500 = 7000 ms, which is after the 5000 ms device check.
			logoAnimatorSet=new AnimatorSet();
			logoAnimatorSet.playTogether(animator2,animator3,animator1);
			logoAnimatorSet.start();
			// The listener is added after start while the set is still running, so it still gets
			// the end callback.
			logoAnimatorSet.addListener(new LogoAnimatorSetListener(this));
	}
	
    @Override	
    public void onBackPressed() {
    	// back is ignored on the splash screen
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		setContentView(R.layout.firstview);
		
		logoText1=(TextView) findViewById(R.id.textView1);
		logoText2=(TextView) findViewById(R.id.textView2);
		logoText3=(TextView) findViewById(R.id.textView3);
		
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		screenWidth=metrics.widthPixels;
		
		startLogoAnimation();
		
		Handler handler = new Handler();
		
		TelephonyManager tm= (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with an empty string turns a null id into the text null, which Log.i would
		// otherwise reject.
		deviceId = tm.getDeviceId();
		Log.i("device_id", deviceId+"");
		
		handler.postDelayed(new DeviceCheckRunnable(this), 5000);
		
	}
	
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	// stop the logo animation and drop its listeners
    	if (logoAnimatorSet!=null) {
    		logoAnimatorSet.cancel();
    		logoAnimatorSet.removeAllListeners();
		}
    	
	}
	
	
	
	
	
	

}
