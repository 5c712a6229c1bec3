/*
 * Drives Main through the shared helpers and checks its screen, its dialogs and, for each button,
 * the intent it records rather than a real next screen. Values are written straight into the
 * "mysettings" file to steer the theme. Robolectric resets preferences and recorded shadow state
 * between tests, so each test begins as a first launch.
 */
package top.quotes.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainTest extends AppTest {

	/** The start: the launcher filter leads to Main, which shows its screen. */
	@Test
	public void launcherStartsMainWithItsScreen() throws Exception {
		Activity main = startMain();
		assertEquals(Main.class, main.getClass());
		assertTrue(main.findViewById(R.id.btn_tv_series).isShown());
		assertEquals(main.getString(R.string.chooser), text(main, R.id.btn_tv_series));
	}

	@Test
	public void welcomeDialogOnlyOnFirstLaunch() throws Exception {
		startMain();
		ShadowAlertDialog hello = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hello), hello.getTitle());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.launch_text), hello.getMessage());
		// The second start runs in the same test and sees what the first one stored, so a null
		// here proves the welcome is shown only once.
		ShadowDialog.reset();
		startMain();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backgroundFollowsStoredThemeAlsoOnResume() throws Exception {
		// Built directly rather than through startMain, so the same instance can be paused and
		// resumed; l_main is read as a field.
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		// w2 is the background with no stored theme. Storing theme false switches it to w5 at the
		// next resume, and a new Main shows w5 too.
		assertEquals(R.drawable.w2, drawn(main.l_main));
		main.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().putBoolean("theme", false).commit();
		controller.pause().resume();
		assertEquals(R.drawable.w5, drawn(main.l_main));
		assertEquals(R.drawable.w5, drawn(startMain().findViewById(R.id.l_main)));
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		Activity main = startMain();
		Intent series = click(main, R.id.btn_tv_series);
		assertEquals("top.quotes.pkg.TV_SERIES", series.getAction());
		// The default true means this passes only if the extra is present and false; the default
		// false below works the same way for true.
		assertFalse(series.getBooleanExtra("top.quotes.pkg.original", true));
		// Resolved through the manifest's filter for the custom TV_SERIES action.
		assertEquals(TVseries.class, start(series).getClass());
		assertTrue(click(main, R.id.btn_tv_series_original).getBooleanExtra("top.quotes.pkg.original", false));
		assertEquals(Top.class, open(main, R.id.btn_top).getClass());
		assertEquals(Preferences.class, open(main, R.id.btn_pref).getClass());
	}

	@Test
	public void aboutDialogLinksToTheBlog() throws Exception {
		Activity main = startMain();
		// The about button starts nothing by itself; the blog link comes only from the dialog's
		// negative button.
		assertNull(click(main, R.id.btn_about));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.about), shadowOf(about).getMessage());
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		Intent blog = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, blog.getAction());
		assertEquals("http://quotes-blog.example/", blog.getDataString());
	}

	@Test
	public void rateAndMoreOpenStorePagesAndExitFinishes() throws Exception {
		Activity main = startMain();
		assertEquals("https://play.google.com/store/apps/details?id=top.quotes.pkg",
				click(main, R.id.btn_rate).getDataString());
		assertEquals("https://play.google.com/store/apps/details?id=top.comic.pkg",
				click(main, R.id.btn_more).getDataString());
		assertFalse(main.isFinishing());
		// isFinishing turns true only after the exit click, so exit finishes Main instead of
		// starting a screen.
		click(main, R.id.btn_exit);
		assertTrue(main.isFinishing());
	}
}
