// Stand-in for the old AdMob SDK's banner: an empty view of a banner's size (full width, 50dp high).
// It shows no ad and reaches no network.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	/**
	 * Ignores size and adUnitId, which the SDK uses to size the banner and fetch ads.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				Math.round(50 * getResources().getDisplayMetrics().density));
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
