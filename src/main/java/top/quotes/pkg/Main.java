/*
 * Builds the start screen: it registers with the ad library, shows a welcome dialog once, paints
 * the background from the stored theme, and wires buttons that open other screens by intent action
 * or open web pages. The shared preferences handle sits in a static field that the preferences
 * screen also assigns and writes to. The theme flag stored there picks the background here.
 * onResume reads it again, so a theme saved on the preferences screen shows up when the user
 * returns.
 */
package top.quotes.pkg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tapfortap.AdView;
import com.tapfortap.TapForTap;

public class Main extends Activity {

	/**
	 * Static so Preferences can use the same handle. It stays null until one of the two activities
	 * assigns it in onCreate.
	 */
	public static SharedPreferences mSettings;
	public static final String APP_PREFERENCES = "mysettings"; // file name
	public static final String APP_PREFERENCES_COLOR_RED = "red";
	public static final String APP_PREFERENCES_COLOR_GREEN = "green";
	public static final String APP_PREFERENCES_COLOR_BLUE = "blue";
	/**
	 * Read with a default of true, so a fresh install gets the w2 background here and the black
	 * radio button in Preferences.
	 */
	public static final String APP_PREFERENCES_THEME = "theme"; // true - Black, false - White
	
	/**
	 * Boolean key that records whether the welcome dialog has already been shown.
	 */
	public static final String welcomeScreenShownPref = "welcomeScreenShown";

	Button btn_top;
	Button btn_tv, btn_tv_org;
	
	LinearLayout l_main;
	
	ImageButton btn_exit;
	ImageButton btn_pref;
	ImageButton btn_about;
	ImageButton btn_rate;
	ImageButton btn_more;

	/**
	 * Created once in onCreate and reused by every About tap, which overwrites its message, title,
	 * icon and buttons each time.
	 */
	AlertDialog alertDialog;

	// Определен ли фон
	boolean theme = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Configures the ad library and checks this activity in before the layout that holds the
		// ad view is inflated.
		TapForTap.setDefaultAppId("YOUR_TAPFORTAP_APP_ID");
        TapForTap.checkIn(this);
        setContentView(R.layout.main);
        AdView adView = (AdView)findViewById(R.id.ad_view);

			// NOSENSOR makes the activity ignore the orientation sensor.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		
		mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);

		// Defaults to false, so on a first run with no stored key the dialog below is shown.
		Boolean welcomeScreenShown = mSettings.getBoolean(welcomeScreenShownPref, false);
		

		       if(!welcomeScreenShown){
		           String whatsNewTitle = getResources().getString(R.string.hello);
		           String whatsNewText = getResources().getString(R.string.launch_text);
		           // show() does not block, so the flag below is committed as soon as the dialog
		           // appears, not when OK is pressed. The dialog is therefore shown at most once
		           // per stored preferences, even if the user leaves without tapping OK.
		           new AlertDialog.Builder(this)
		                   .setIcon(R.drawable.ic_launcher)
		                   .setTitle(whatsNewTitle)
		                   .setMessage(whatsNewText)
		                   .setPositiveButton("OK", new DialogInterface.OnClickListener() {

		                       public void onClick(DialogInterface dialog, int which){
		                           dialog.dismiss();
		                       }
		                   })
		                   .show();

		           SharedPreferences.Editor editor = mSettings.edit();
		           editor.putBoolean(welcomeScreenShownPref, true);
		           editor.commit(); 
		       }
		       
		alertDialog = new AlertDialog.Builder(this).create();

		
		l_main = (LinearLayout) findViewById(R.id.l_main);
		
		// поиск фона и установка
		theme = (mSettings.getBoolean(APP_PREFERENCES_THEME, true));
		// true selects w2 and false selects w5. onResume repeats this so that changes saved in
		// Preferences appear on return.
		if (theme) {
			l_main.setBackgroundResource(R.drawable.w2);
		} else
			l_main.setBackgroundResource(R.drawable.w5);

		btn_tv = (Button) findViewById(R.id.btn_tv_series);
		// Both series buttons start the same action and differ only in the boolean extra: false
		// here, true for the other button.
		btn_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(
						"top.quotes.pkg.TV_SERIES")
						.putExtra("top.quotes.pkg.original", false));
			}
		});

		btn_tv_org = (Button) findViewById(R.id.btn_tv_series_original);
		btn_tv_org.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(
						"top.quotes.pkg.TV_SERIES")
						.putExtra("top.quotes.pkg.original", true));
			}
		});

		btn_top = (Button) findViewById(R.id.btn_top);
		btn_top.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent("top.quotes.pkg.TOP"));
			}
		});

		btn_exit = (ImageButton) findViewById(R.id.btn_exit);
		btn_exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() closes only this activity.
				finish();
			}
		});

		btn_pref = (ImageButton) findViewById(R.id.btn_pref);
		// findViewById returns null when the current layout has no view with this id, so the
		// listener is attached only if the preferences button exists.
		if (btn_pref != null) {
			btn_pref.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent("top.quotes.pkg.PREFERENCES");
					startActivity(it);
				}
			});
		}

		btn_about = (ImageButton) findViewById(R.id.btn_about);
		btn_about.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// setCancelable(false) stops the back key from closing the dialog, so one of its
				// two buttons must be used.
				alertDialog.setMessage(getString(R.string.about));
				alertDialog.setCancelable(false);
				alertDialog.setTitle(R.string.about_title);
				alertDialog.setIcon(R.drawable.about);
				alertDialog.setButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				// The second button opens the project page in a viewer via ACTION_VIEW and then
				// closes the dialog.
				alertDialog.setButton2(getString(R.string.link),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// open project
								String url = "http://quotes-blog.example/";
								if (!url.startsWith("https://")
										&& !url.startsWith("http://")) {
									url = "http://" + url;
								}
								Intent in = new Intent(Intent.ACTION_VIEW, Uri
										.parse(url));
								startActivity(in);
								// Close dialog
								dialog.cancel();
							}
						});
				alertDialog.show();
			}

		});

		btn_rate = (ImageButton) findViewById(R.id.btn_rate);
		btn_rate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// open project
				String url = "https://play.google.com/store/apps/details?id=top.quotes.pkg";
				if (!url.startsWith("https://") && !url.startsWith("http://")) {
					url = "http://" + url;
				}
				// ACTION_VIEW with a web URI lets the platform choose an app that can show the
				// page. startActivity throws ActivityNotFoundException if no app can.
				Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(in);
			}
		});
		
		btn_more = (ImageButton) findViewById(R.id.btn_more);
		btn_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// open project
				String url = "https://play.google.com/store/apps/details?id=top.comic.pkg";
				if (!url.startsWith("https://") && !url.startsWith("http://")) {
					url = "http://" + url;
				}
				// Same pattern as the rate button, but it points at a different app's store page.
				Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(in);
			}
		});

	};

	@Override
	protected void onResume() {
		// Runs after onCreate and on every return to this screen, so the background follows the
		// theme last saved in Preferences.
		super.onResume();
		
		// поиск фона и установка
		theme = (mSettings.getBoolean(APP_PREFERENCES_THEME, true));
		if (theme) {
			l_main.setBackgroundResource(R.drawable.w2);
		} else
			l_main.setBackgroundResource(R.drawable.w5);
	}

};
