/*
 * Base for the app's Robolectric tests. Its static helpers start screens by resolving intents
 * through the package manager, so a test reaches each screen the way a user would, by clicking on
 * the previous one and starting whatever that click sent. Every helper that acts drains the main
 * looper afterwards, so posted work, dialogs and toasts are in place before a test asserts.
 */
package top.quotes.pkg;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app's screens as Android does, from the intents the app itself sends. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Launches the activity that the manifest's filters pick for this intent. */
	static Activity start(Intent intent) throws Exception {
		// With flags 0, only the manifest's intent filters decide which activity answers.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity for " + intent, info);
		Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// setup() runs create, start, post-create, resume and visible, so the layout exists before
		// idle() flushes the posted tasks.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static Activity startMain() throws Exception {
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("top.quotes.pkg"));
	}

	/** Clicks the view and returns the intent that the click started, or null. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
		// Takes the oldest recorded start and removes it, so two clicks give their two intents in
		// order. open() needs a click that actually started something.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Clicks through to the next screen: Main's series button, a series view, and so on. */
	static Activity open(Activity activity, int id) throws Exception {
		return start(click(activity, id));
	}

	static Activity series(boolean original) throws Exception {
		return open(startMain(), original ? R.id.btn_tv_series_original : R.id.btn_tv_series);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void clickDialog(int which) {
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static int drawn(View view) {
		Drawable d = view.getBackground();
		// Gives the resource id the background came from, so tests can compare it with R.drawable
		// ids.
		return shadowOf(d).getCreatedFromResId();
	}

	static String text(Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}

}
