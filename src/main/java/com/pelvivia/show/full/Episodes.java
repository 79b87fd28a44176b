/*
 * Episode list screen for one series. onCreate reads the episode, series and channel links from
 * the launching Intent, adds an ad, and builds a non-cancellable loading dialog. It then starts
 * RetrieveLinksTask for the episode link, handing it this activity. Back navigation rebuilds the
 * season screen from the stored identifiers instead of relying on the back stack.
 */
package com.pelvivia.show.full;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.agimind.widget.SlideHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Episodes extends Activity {

	ArrayList episodeNames=new ArrayList();
	ArrayList episodeUrls=new ArrayList();
	ArrayList episodeIds=new ArrayList();
	
	ListView episodeList;
	String episodeLink;
	String channelId;
	String channelLink;
	SlideHolder slideMenu;
	TextView statusText;
	
	AlertDialog loadingDialog;
	
	Button closeButton;
	TextView messageText;
	TextView subtitleText;
	String seriesLink;
	

	
	@Override
	public void onBackPressed() {
		// Main reads channelid, channel_link and serlink to reload its seasons, so all three are
		// forwarded before this activity finishes and leaves the back stack.
		Intent episodesIntent=new Intent(Episodes.this,Main.class);
		episodesIntent.putExtra("channelid", channelId);
		episodesIntent.putExtra("channel_link", channelLink);
		episodesIntent.putExtra("serlink", seriesLink);
		startActivity(episodesIntent);
		finish();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.episodes);
		
		// All four extras are read directly from getExtras; VideoPlay sends them back when the
		// user returns from playback.
		episodeLink=getIntent().getExtras().getString("eplink");
		seriesLink=getIntent().getExtras().getString("serlink");
		channelId=getIntent().getExtras().getString("channelid");
		channelLink=getIntent().getExtras().getString("channel_link");
		episodeList=(ListView) findViewById(R.id.listView2);
		statusText=(TextView) findViewById(R.id.statusText);
		
		
		// Only the name adsence, ignoring case, selects the inline banner in linearLayoutMainAD;
		// any other value defers to AppConfig.loadAd.
		if (AppConfig.adNetworkName.equalsIgnoreCase("adsence")) {
	        AdView adView = new AdView(this);
	        adView.setAdUnitId(AppConfig.bannerAdUnitId);
	        adView.setAdSize(AdSize.BANNER);
	        LinearLayout layout=(LinearLayout) findViewById(R.id.linearLayoutMainAD);
	        layout.addView(adView);
	        AdRequest adRequest = new AdRequest.Builder()
	        .build();
	        
	        adView.loadAd(adRequest);
		}else {
			
			AppConfig.loadAd(this);
		}
		
		AlertDialog.Builder builder=new AlertDialog.Builder(Episodes.this);
		builder.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.networkdialog, null);
		closeButton=(Button) layout.findViewById(R.id.close);
		messageText=(TextView) layout.findViewById(R.id.messagenotify);
		subtitleText=(TextView) layout.findViewById(R.id.messagenotifyscroll);
		
		closeButton.setOnClickListener(new EpisodesDismissListener(this));
		
		builder.setView(layout);
		// The dialog is created here but not shown, and back presses and outside touches cannot
		// close it.
		loadingDialog=builder.create();
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		
		ImageView slideButton = (ImageView) findViewById(R.id.slideButtonChannels);
		slideMenu = (SlideHolder) findViewById(R.id.slideHolderChannels);
		
		slideButton.setOnClickListener(new EpisodesSlideMenuListener(this));
		
		
		// Loading starts last, after every view and dialog field has been assigned.
		new RetrieveLinksTask(this, episodeLink).execute();
		
		
	}

}
