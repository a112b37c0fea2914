// Stand-in for the ad service's banner view: no network, no ads. A loaded banner is a plain grey
// strip, and destroy() takes it off the screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View 
{
	public AdView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	/**
	 * Skips the real ad-size and unit-id check.
	 */
	public void loadAd(AdRequest request) 
	{
		setBackgroundColor(Color.LTGRAY);
	}

	public void destroy() 
	{
		setVisibility(GONE);
	}
}
