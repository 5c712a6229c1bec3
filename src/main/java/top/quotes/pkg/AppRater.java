/*
 * Keeps a launch count and a first-launch time in a private preferences file and shows a
 * three-button rating dialog from the given context once both limits are passed. Each call adds
 * one to the count and saves it before testing it, so the dialog can appear on the fifth call at
 * the earliest. The dialog's listeners write back to the same file, through the prefs captured
 * here.
 */
package top.quotes.pkg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the launches of the series list and, once enough launches and days have passed since the
 * first one, asks the user to rate the app. Rating or refusing stops the asking; "remind" starts
 * the count again.
 */
public class AppRater {
	/**
	 * All four keys share this one file, so clearing it restarts the whole cycle, including the
	 * stop flag.
	 */
	private static final String APP_RATER = "apprater"; // file name
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String DATE_FIRST_LAUNCH = "date_firstlaunch";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(final Context mContext) {
		final SharedPreferences prefs = mContext.getSharedPreferences(APP_RATER, Context.MODE_PRIVATE);
		// Once rate or refuse has set this flag, nothing more is counted and the file stays as it
		// is.
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) return;

		long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		long firstLaunch = prefs.getLong(DATE_FIRST_LAUNCH, 0);
		// Zero means no time is stored yet, so the first counted call stamps the current time and
		// later calls keep it.
		if (firstLaunch == 0) firstLaunch = System.currentTimeMillis();
		// The count is saved before the check, so every call counts even when it goes on to show
		// the dialog.
		prefs.edit().putLong(LAUNCH_COUNT, launchCount).putLong(DATE_FIRST_LAUNCH, firstLaunch).commit();

		// Example: with 4 launches stored and the first 3 days ago, this call makes 5, and 5 is
		// not below 5; 3 days is 259,200,000 ms, so the time test passes too. The 24L keeps the
		// product in long arithmetic.
		if (launchCount < LAUNCHES_UNTIL_PROMPT
				|| System.currentTimeMillis() < firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) return;

		new AlertDialog.Builder(mContext)
				.setTitle(R.string.app_name)
				.setMessage(R.string.please_rate)
				.setPositiveButton(R.string.do_rate_it, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://play.google.com/store/apps/details?id=top.quotes.pkg")));
					}
				})
				.setNeutralButton(R.string.remind, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Removing both keys makes the next call count 1 again and stamp a new
						// first-launch time.
						prefs.edit().remove(LAUNCH_COUNT).remove(DATE_FIRST_LAUNCH).commit();
					}
				})
				.setNegativeButton(R.string.lazy, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.show();
	}
}
