/*
 * Full-screen video player. onCreate builds the view tree in code, creates the loading dialog,
 * then plays the vidLink URI with a media controller. It attaches prepared and error listeners
 * that receive this activity, and the prepared listener also gets a VideoPlayTimerTask. onPause
 * stores the playback position and onResume seeks back to it. Back navigation reopens Episodes
 * with every identifier it came with, and loadInterstitialAd picks one of two ad providers by
 * AppConfig.adNetworkName.
 */
package com.pelvivia.show.full;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.syrator.AdController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class VideoPlay extends Activity {
	
	

	protected VideoView videoView;
	
	protected TextView bufferingText;
	
	protected ProgressBar bufferingBar;
	
	InterstitialAd interstitialAd;
	
	AdRequest adRequest;
	
	Timer timer;
	
	/**
	 * Playback position in milliseconds, saved by onPause; it is 0 until the first pause.
	 */
	int savedPosition;
	
	AlertDialog loadingDialog;
	
	Button okButton;
	TextView titleText;
	TextView subtitleText;
	
	boolean adShown=false;
	
	String videoLink="";
	
	String episodeLink;
	String seriesLink;
	String channelId;
	String channelLink;
	
	/**
	 * The views get fixed ids 1 to 5 because RelativeLayout rules find siblings by id; the
	 * buffering text's BELOW rule depends on the spinner's id 4.
	 */
	private void buildLayout() {
        // Root Layout
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setId(1);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.TOP);
        rootLayout.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootLayoutParams);
        // setContentView is called here, so the caller must request window features before calling
        // this method.
        setContentView(rootLayout);

        // Display size (queried, not used)
        Display display = ((WindowManager) getSystemService(Activity.WINDOW_SERVICE))
                .getDefaultDisplay();
        display.getWidth();
        display.getHeight();
        
        // Ad Frame Layout
        FrameLayout adFrameLayout = new FrameLayout(this);
        LinearLayout.LayoutParams adFrameLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adFrameLayout.setLayoutParams(adFrameLayoutParams);
        
        AdView bannerAd = new AdView(this);

		// With the adsence network, the banner and an empty frame sit above the player in the
		// vertical root. Otherwise AdController loads its own ad and neither view is added.
		if (AppConfig.adNetworkName.equalsIgnoreCase("adsence")) {
	        bannerAd.setAdUnitId(AppConfig.bannerAdUnitId);
	        bannerAd.setAdSize(AdSize.BANNER);
	        bannerAd.loadAd(new AdRequest.Builder().build());
	        
	        rootLayout.addView(bannerAd);
	        rootLayout.addView(adFrameLayout);
	        
	        AdRequest adRequest=new AdRequest.Builder().build();
	        
	        bannerAd.loadAd(adRequest);
		}
		else{
			
			new AdController(this, AppConfig.bannerAdZoneId).loadAd();
		}

        // Videoplayer Layout
        RelativeLayout videoPlayerLayout = new RelativeLayout(this);
        videoPlayerLayout.setId(2);
        videoPlayerLayout.setGravity(Gravity.TOP);
        videoPlayerLayout.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams videoPlayerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoPlayerLayout.setLayoutParams(videoPlayerLayoutParams);
        rootLayout.addView(videoPlayerLayout);

        // Video View
        videoView = new VideoView(this);
        videoView.setId(3);
        RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The video and the spinner are both centered, and the spinner, added later, draws over
        // the middle of the video.
        videoViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(videoViewParams);
        videoPlayerLayout.addView(videoView);
        
        bannerAd.bringChildToFront(rootLayout);

        // Buffering Spinner
        bufferingBar = new ProgressBar(
                this);
        bufferingBar.setIndeterminate(true);
        bufferingBar.setVisibility(View.VISIBLE);
        bufferingBar.setEnabled(true);
        bufferingBar.setId(4);
        RelativeLayout.LayoutParams bufferingLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bufferingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bufferingBar.setLayoutParams(bufferingLayoutParams);
        videoPlayerLayout.addView(bufferingBar);

        // Buffering Text
        bufferingText = new TextView(this);
        bufferingText.setId(5);
        RelativeLayout.LayoutParams bufferingTextLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bufferingTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bufferingTextLayoutParams.addRule(RelativeLayout.BELOW, bufferingBar
                .getId());
        bufferingText.setLayoutParams(bufferingTextLayoutParams);
        bufferingText.setTextColor(Color.LTGRAY);
        bufferingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bufferingText.setText("Buffering Highbandwidth Video");
        videoPlayerLayout.addView(bufferingText);
    }
	
	/**
	 * The adsence branch creates an InterstitialAd, starts loading it, then sets
	 * VideoInterstitialListener; any other network name goes to AdController with VideoAdListener.
	 * Each call replaces interstitialAd and adRequest with new instances.
	 */
	void loadInterstitialAd(){
		
		if (AppConfig.adNetworkName.equalsIgnoreCase("adsence")){
		
		interstitialAd = new InterstitialAd(VideoPlay.this);
		// Insert the Ad Unit ID
		interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);

		// Create ad request
		adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new VideoInterstitialListener(this));
		
		}else {
			
			
			new AdController(this, AppConfig.interstitialAdZoneId, new VideoAdListener(this)).loadAd();
			
		}
		
		
	}
	
	@Override
	public void onBackPressed() {
		// Episodes rebuilds its list from eplink and the channel fields, so all of them are
		// forwarded. This activity then finishes so playback does not stay on the back stack.
		Intent episodesIntent=new Intent(VideoPlay.this,Episodes.class);
		episodesIntent.putExtra("vidLink", videoLink);
		episodesIntent.putExtra("eplink", episodeLink);
		episodesIntent.putExtra("serlink",seriesLink);
		episodesIntent.putExtra("channelid", channelId);
		episodesIntent.putExtra("channel_link", channelLink);
		startActivity(episodesIntent);
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This must come before buildLayout, which calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		buildLayout();
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    Handler handler=new Handler();
	    
	    // The timer is created here, but only the task is passed on, to VideoPreparedListener;
	    // onDestroy cancels the timer.
	    timer=new Timer();
		
	    VideoPlayTimerTask timerTask=new VideoPlayTimerTask(this, handler);
	    
	    AlertDialog.Builder builder=new AlertDialog.Builder(VideoPlay.this);
		builder.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.networkdialog, null);
		okButton=(Button) layout.findViewById(R.id.close);
		titleText=(TextView) layout.findViewById(R.id.messagenotify);
		subtitleText=(TextView) layout.findViewById(R.id.messagenotifyscroll);
		
		okButton.setOnClickListener(new VideoPlayDismissListener(this));
		
		builder.setView(layout);
		loadingDialog=builder.create();
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
	    
		// vidLink must be present; it is parsed as-is into the URI the VideoView streams.
		videoLink=getIntent().getExtras().getString("vidLink");
	    
	    Uri video = Uri.parse(videoLink);
	    videoView.setVideoURI(video);
	    
	    episodeLink=getIntent().getExtras().getString("eplink");
		seriesLink=getIntent().getExtras().getString("serlink");
		channelId=getIntent().getExtras().getString("channelid");
		channelLink=getIntent().getExtras().getString("channel_link");
	    
	    MediaController mc = new MediaController(this);
	    videoView.setMediaController(mc);
	    
	    Bundle intentBundle = getIntent().getExtras();
	    // The controller shows at startup only when show_controller_on_startup is true, and
	    // mc.show(0) keeps it visible until it is hidden explicitly.
	    boolean showController = (intentBundle != null) ? intentBundle.getBoolean("show_controller_on_startup",false) : false;

	    if ( showController )
	        mc.show(0);
	    
	    videoView.setKeepScreenOn(true);
	    
	    // The listeners are attached while still inside onCreate, before any prepare or error
	    // callback can run on the main thread.
	    videoView.setOnPreparedListener(new VideoPreparedListener(this, timerTask));
	    videoView.setOnErrorListener(new VideoErrorListener(this));

	    videoView.requestFocus();
	    videoView.start();
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Clearing the field drops this activity's reference to the view, and cancelling the timer
	    // stops any tasks scheduled on it.
	    videoView = null;
	    
	    if (timer!=null) {
	    	timer.cancel();
	    	timer=null;
		}
	    
	    
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    // get current position and pause
	    savedPosition = videoView.getCurrentPosition();
	    videoView.pause();
	    bufferingBar.setVisibility(View.VISIBLE);
	    bufferingText.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    Log.i("onResume", "onResume");
	    
	    // set new position
	    videoView.seekTo(savedPosition);
	    
	    videoView.start();
	}

}
