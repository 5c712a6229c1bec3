// Stand-in for the TapForTap ad SDK's banner: an empty view that the layout inflates. It shows no
// ad and reaches no network.
package com.tapfortap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
