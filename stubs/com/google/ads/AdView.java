// Stand-in for the ad SDK's AdView: no network; a plain grey box of the banner's size that says "Ad".
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
	/**
	 * adUnitId is ignored here, while the SDK's AdView uses it to request ads.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density),
				(int) (size.height * density)));
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}

	/** Loads nothing: the placeholder is already showing. */
	public void loadAd(AdRequest request) {
	}
}
