/*
 * Custom header view that inflates titleview into itself and hands clicks on its overflow image to
 * a TitleHeaderClickListener built with this header.
 */
package com.pelvivia.show.full;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class titleheader extends LinearLayout
{

    public titleheader(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.i("ConnectionButton", "Ready to inflate");

        // Inflate the view from the layout resource.
        View view = mInflater.inflate(R.layout.titleview,
                null);
        // Inflated with a null parent, so these params are what make the inflated root fill the
        // header.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        ImageView leftDrawerToggle = (ImageView)view.findViewById(R.id.overflow);

        leftDrawerToggle.setOnClickListener(new TitleHeaderClickListener(this));

        this.addView(view);


    }
}
