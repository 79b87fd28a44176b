/*
 * Custom bar view that inflates slidingbarview into itself and keeps the SlideHolder found in it.
 * It attaches ChannelsLauncherListener to the first link text and OpenLinkListener to the second,
 * each given this bar and the context.
 */
package com.pelvivia.show.full;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.agimind.widget.SlideHolder;

public class slidingbar extends LinearLayout
{

    SlideHolder slideHolder;

    public slidingbar(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.i("ConnectionButton", "Ready to inflate");

        // Inflate the view from the layout resource.
        View view = mInflater.inflate(R.layout.slidingbarview,
                null);
        // Inflated with a null parent, so the root gets no layout params from the XML; these make
        // it fill the bar.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        TextView link1Text = (TextView) view
                .findViewById(R.id.link1);
        TextView link2Text = (TextView) view
                .findViewById(R.id.link2);

        slideHolder = (SlideHolder)view.findViewById(R.id.mainSlideHolder);


        this.addView(view);

        link1Text.setOnClickListener(new ChannelsLauncherListener(this,context));
        link2Text.setOnClickListener(new OpenLinkListener(this,context));



    }
}
