/*
 * Home screen that prepares shared state and, when online, starts background work. onCreate
 * empties the static lists, configures the image loader singleton, records the installed version
 * code and package name, and builds a network dialog. With a network it starts VersionCheckTask,
 * forwards any notification payload to NotificationDialog and, unless AppConfig.testMode is set,
 * starts ChannelsRegistrationTask. Without a network it only shows the network dialog. The helper
 * task and listener classes all receive this activity, so its package-visible fields form their
 * shared state.
 */
package com.pelvivia.show.full;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.agimind.widget.SlideHolder;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;

public class Channels extends Activity {
	
	SlideHolder slideMenu;
	/**
	 * These lists are static, so they outlive any one Channels instance and are shared across
	 * instances; onCreate clears them on every creation.
	 */
	static ArrayList channelList=new ArrayList();
	static ArrayList favoriteList=new ArrayList();
	static ArrayList recentList=new ArrayList();
	static ArrayList categoryList=new ArrayList();
	
	ProgressDialog progressDialog;
	AlertDialog exitDialog;
	
	Button exitYesButton;
	Button exitNoButton;
	Button exitMoreButton;
	
	int versionCode=0;
	int savedVersionCode=0;
	
	String packageName;
	
	GridView channelGrid;
	
	AlertDialog networkDialog;
	Button closeButton;
	TextView messageText;
	TextView subtitleText;
	
	String regIdCache="";
	
	String payload;
	
	boolean registered=false;
	
	/**
	 * Without a stored id it starts an asynchronous registration, whose result arrives in
	 * GCMIntentService.onRegistered. With an id, it saves it under Registration/regid, the same
	 * preference key that service writes.
	 */
	final void registerDevice() {
		GCMRegistrar.checkDevice(getApplicationContext());
		GCMRegistrar.checkManifest(getApplicationContext());
		String regId = GCMRegistrar.getRegistrationId(getApplicationContext());
		
		Log.i("Reg Idddddddddddddddddddddddddddddd", regId+"");
		
		if (regId.equals("")) {
			GCMRegistrar.register(getApplicationContext(), AppConfig.senderId);
		} else {
			
			SharedPreferences prefs = Channels.this.getSharedPreferences("Registration",
				    MODE_PRIVATE);
			SharedPreferences.Editor prefsEdit = prefs.edit();
			prefsEdit.putString("regid", regId);
			prefsEdit.commit();
			
		}
	}
	
	
	/**
	 * Returns true whenever the system reports any active network and false when that report is
	 * null; no connection is attempted.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		      = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (connectivityManager.getActiveNetworkInfo() != null) {
			
			return true;   
		    
		}
		
		return false;
		 
 	
	}

	@Override
	public void onBackPressed() {
		// Each back press builds a fresh non-cancellable exit dialog, so back presses and outside
		// touches cannot close it and only its buttons remain.
		AlertDialog.Builder builder=new AlertDialog.Builder(Channels.this);
		builder.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.exitdialog, null);
		exitYesButton=(Button) layout.findViewById(R.id.exityes);
		exitNoButton=(Button) layout.findViewById(R.id.exitno);
		exitMoreButton=(Button) layout.findViewById(R.id.exitmore);
		exitYesButton.setOnClickListener(new ChannelsDismissFinishListener(this));
		exitMoreButton.setOnClickListener(new ChannelsDismissListener(this));
		exitNoButton.setOnClickListener(new ChannelsOpenLinkListener(this));
		builder.setView(layout);
		exitDialog=builder.create();
		exitDialog.setCanceledOnTouchOutside(false);
		exitDialog.setCancelable(false);
		exitDialog.show();
		
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Clearing first keeps a re-created activity from appending to entries left by an earlier
		// instance.
		channelList.clear();
		favoriteList.clear();
		recentList.clear();
		categoryList.clear();
		
		setContentView(R.layout.channels);
		
		// image loader: default display options, memory cache and size limit
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		        .cacheInMemory(true)
		        .cacheOnDisk(true)
		        .imageScaleType(ImageScaleType.EXACTLY)
		        .displayer(new FadeInBitmapDisplayer(300))
		        .build();
		
		// The disk cache limit is 100 * 1024 * 1024 = 104,857,600 bytes. WeakMemoryCache holds
		// bitmaps through weak references, so garbage collection can empty the memory cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.defaultDisplayImageOptions(defaultOptions)
		.memoryCache(new WeakMemoryCache())
		.diskCacheSize(100 * 1024 * 1024)
		.build();
		
		// ImageLoader is a process-wide singleton, and it must be configured before any display
		// call made with it.
		ImageLoader.getInstance().init(config);

		
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = pInfo.versionCode;
			packageName=pInfo.packageName;
			// Both fields start equal to the installed versionCode; if the package lookup fails,
			// both stay 0.
			savedVersionCode=versionCode;
			Log.i("version code",versionCode+"");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		ImageView slideButton = (ImageView) findViewById(R.id.slideButtonChannels);
		slideMenu = (SlideHolder) findViewById(R.id.slideHolderChannels);
		slideButton.setOnClickListener(new ChannelsSlideMenuListener(this));
		
		
		AlertDialog.Builder builder=new AlertDialog.Builder(Channels.this);
		builder.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.networkdialog, null);
		closeButton=(Button) layout.findViewById(R.id.close);
		messageText=(TextView) layout.findViewById(R.id.messagenotify);
		subtitleText=(TextView) layout.findViewById(R.id.messagenotifyscroll);
		
		closeButton.setOnClickListener(new ChannelsCloseListener(this));
		
		builder.setView(layout);
		networkDialog=builder.create();
		networkDialog.setCanceledOnTouchOutside(false);
		networkDialog.setCancelable(false);
		

		// The result is stored in AppConfig, so other classes see the value taken at this moment.
		AppConfig.networkAvailable=isNetworkAvailable();
		
		if (AppConfig.networkAvailable) {
		new VersionCheckTask(this).execute();
		
		// Expects the launching Intent to carry a payload extra; an empty string means there is no
		// notification text to show.
		payload=getIntent().getExtras().getString("payload");
		if (!payload.equals("")){
		Intent dialogIntent=new Intent(this,NotificationDialog.class);
		dialogIntent.putExtra("payload", payload);
		// The dialog starts in a new task, and MULTIPLE_TASK allows a separate task on each
		// launch.
		dialogIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK); dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(dialogIntent);
		}
		if(!AppConfig.testMode)
		new ChannelsRegistrationTask(this).execute();
		}else {
			if (!networkDialog.isShowing())
				networkDialog.show();
		}
		
		channelGrid=(GridView) findViewById(R.id.channelsGrid1);
		
		
		
		
	}

}
