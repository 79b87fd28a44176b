/*
 * Turns channel JSON objects into grid rows, showing each object's name as text and loading its
 * image address into the row through the shared ImageLoader instance.
 */
package com.pelvivia.show.full;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

class ChannelsAdapter extends ArrayAdapter<JSONObject> {

	ChannelsAdapter(Context context, ArrayList<JSONObject> channels) {
		super(context, R.layout.channel_item, channels);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is never reused.
		View row = LayoutInflater.from(getContext()).inflate(R.layout.channel_item, parent, false);
		JSONObject channel = getItem(position);
		((TextView) row.findViewById(R.id.channelName)).setText(channel.optString("name"));
		// optString returns an empty string for a missing key, so a channel without an image key
		// hands the loader an empty address.
		ImageLoader.getInstance().displayImage(channel.optString("image"), (ImageView) row.findViewById(R.id.channelImage));
		return row;
	}
}
