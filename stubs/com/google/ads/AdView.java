// Stand-in for the old AdMob SDK's banner: an empty view. It shows no ad and reaches no network.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void destroy() {
	}
}
