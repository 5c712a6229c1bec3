// Stand-in for the TapForTap ad SDK: remembers the app id and does nothing else. It shows no ad and
// reaches no network.
package com.tapfortap;

import android.content.Context;

public class TapForTap {
	static String appId;

	public static void setDefaultAppId(String id) {
		appId = id;
	}

	public static void checkIn(Context context) {
	}
}
