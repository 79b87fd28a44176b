/*
 * Builds episode rows from two parallel lists: ids supply each row's text, and urls at the same
 * position decide its colour.
 */
package com.pelvivia.show.full;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class EpisodesAdapter extends ArrayAdapter<String> {
	final Episodes episodes;
	ArrayList<String> urls;

	EpisodesAdapter(Context context, Episodes episodes, ArrayList<String> ids, ArrayList<String> urls) {
		super(context, R.layout.episode_item, ids);
		this.episodes = episodes;
		this.urls = urls;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = LayoutInflater.from(getContext()).inflate(R.layout.episode_item, parent, false);
		TextView name = (TextView) row.findViewById(R.id.episodeName);
		name.setText(getItem(position));
		// An empty url shows the row in red; urls must hold at least as many entries as ids, or
		// get throws.
		if (urls.get(position).equals("")) {
			name.setTextColor(Color.RED);
		}
		// Each row gets its own listener built with its position, so a tap on the row view itself
		// does the work.
		row.setOnClickListener(new EpisodeClickListener(this, position));
		return row;
	}
}
