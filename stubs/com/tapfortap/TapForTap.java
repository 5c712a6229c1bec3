// Stand-in for the TapForTap ad SDK: takes the app id and the check-in and does nothing. It shows no
// ad and reaches no network.
package com.tapfortap;

import android.content.Context;

public class TapForTap {
	public static void setDefaultAppId(String id) {
	}

	public static void checkIn(Context context) {
	}
}
