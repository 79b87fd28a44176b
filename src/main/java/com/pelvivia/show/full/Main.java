/*
 * Season list screen for one series. onCreate reads the series link and channel identifiers from
 * the launching Intent and builds a non-cancellable loading dialog. It then hands this activity
 * and the series link to ThreadListLoader. Back navigation returns to e_getSerialsActivity with
 * the channel identifiers and finishes this activity.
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
import android.widget.ListView;
import android.widget.TextView;

import com.agimind.widget.SlideHolder;

import java.util.ArrayList;

public class Main extends Activity {
	
	String seriesLink;
	ArrayList seasonList=new ArrayList();
	ArrayList itemList=new ArrayList();
	ListView seasonListView;
	SlideHolder slideMenu;
	
	String channelId;
	String channelLink;
	
	AlertDialog loadingDialog;
	
	Button cancelButton;
	TextView titleText;
	TextView subtitleText;
	
	@Override
	public void onBackPressed() {
		// The channel list is reopened explicitly with channelid and channel_link, then this
		// activity finishes so it does not stay on the back stack.
		Intent channelIntent=new Intent(Main.this,e_getSerialsActivity.class);
		channelIntent.putExtra("channelid", channelId);
		channelIntent.putExtra("channel_link", channelLink);
		startActivity(channelIntent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		// All three extras are read through getExtras directly, so the Intent must carry them;
		// Episodes supplies them on its way back.
		seriesLink=getIntent().getExtras().getString("serlink");
		channelId=getIntent().getExtras().getString("channelid");
		channelLink=getIntent().getExtras().getString("channel_link");
		
		seasonListView=(ListView) findViewById(R.id.listView1);
		
		AlertDialog.Builder builder=new AlertDialog.Builder(Main.this);
		builder.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.networkdialog, null);
		cancelButton=(Button) layout.findViewById(R.id.close);
		titleText=(TextView) layout.findViewById(R.id.messagenotify);
		subtitleText=(TextView) layout.findViewById(R.id.messagenotifyscroll);
		
		cancelButton.setOnClickListener(new MainExitListener(this));
		
		builder.setView(layout);
		// The dialog is built but not shown here, and back presses and outside touches cannot
		// dismiss it.
		loadingDialog=builder.create();
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		
		ImageView slideButton = (ImageView) findViewById(R.id.slideButtonChannels);
		slideMenu = (SlideHolder) findViewById(R.id.slideHolderChannels);
		
		slideButton.setOnClickListener(new MainSlideMenuListener(this));
		
		
		// Loading starts only after every field above is assigned.
		new ThreadListLoader(this, seriesLink).execute();
		
	}

}
