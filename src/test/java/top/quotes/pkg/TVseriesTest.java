/*
 * Tests the series list, TVseries, opened from Main with or without the original flag. Each series
 * view sends the quote screen an intent that carries its number, and the list's pages, promo
 * banner and long-press menu each lead somewhere checked here. The rating tests drive AppRater
 * through real list launches, seeding its "apprater" file to stand for earlier launches and days
 * gone by.
 */
package top.quotes.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class TVseriesTest extends AppTest {

	@Test
	public void seriesViewsOpenTheirQuotesInTheChosenLanguage() throws Exception {
		Intent quotes = click(series(false), R.id.ib_3);
		assertEquals("top.quotes.pkg.TV_QUOTES", quotes.getAction());
		// The default 0 proves the extra is present; ib_3 sends 3 and ib_21 sends 21.
		assertEquals(3, quotes.getIntExtra("top.quotes.pkg.myKey", 0));
		// The Russian list sends no original extra at all, while the original list sends true.
		assertFalse(quotes.hasExtra("top.quotes.pkg.myOriginKey"));
		assertEquals(TVquotes.class, start(quotes).getClass());
		quotes = click(series(true), R.id.ib_21);
		assertEquals(21, quotes.getIntExtra("top.quotes.pkg.myKey", 0));
		assertTrue(quotes.getBooleanExtra("top.quotes.pkg.myOriginKey", false));
	}

	@Test
	public void radioButtonsShowTheirPages() throws Exception {
		Activity list = series(false);
		ViewFlipper pages = list.findViewById(R.id.ViewFlipper01);
		click(list, R.id.radio2);
		// The shown page index equals the radio's index.
		assertEquals(2, pages.getDisplayedChild());
		click(list, R.id.radio1);
		assertEquals(1, pages.getDisplayedChild());
		click(list, R.id.radio0);
		assertEquals(0, pages.getDisplayedChild());
	}

	@Test
	public void promoBannerOpensTheLinkOfWhatItShows() throws Exception {
		Activity list = series(false);
		// The banner shows any of three promos, so each pass accepts whichever is on screen and
		// checks that its picture and link belong to it, then turns a page before the next pass.
		for (int page : new int[] {R.id.radio1, R.id.radio2, R.id.radio0, R.id.radio1}) {
			String promo = text(list, R.id.t_ad);
			int picture = drawn(list.findViewById(R.id.iv_ad));
			String link = click(list, R.id.l_advert).getDataString();
			if (promo.equals(list.getString(R.string.ad_android))) {
				assertEquals(R.drawable.android, picture);
				assertEquals("http://community.example/", link);
			} else if (promo.equals(list.getString(R.string.ad_q))) {
				assertEquals(R.drawable.quarter, picture);
				assertEquals("https://play.google.com/store/apps/details?id=top.comic.pkg", link);
			} else {
				assertEquals(list.getString(R.string.ad_blog), promo);
				assertEquals(R.drawable.blogger, picture);
				assertEquals("http://blog.example/", link);
			}
			click(list, page);
		}
	}

	@Test
	public void longPressOffersTheSeriesListPage() throws Exception {
		Activity list = series(false);
		// The long press opens a list dialog; item 0 gives an info_load toast and opens the
		// outside list page.
		list.findViewById(R.id.ib_5).performLongClick();
		idle();
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(list.getString(R.string.goto_site), menu.getAdapter().getItem(0).toString());
		menu.clickOnItem(0);
		idle();
		assertEquals(list.getString(R.string.info_load), toast());
		assertEquals("http://www.kinopoisk.ru/level/20/serial/list/",
				shadowOf(list).getNextStartedActivity().getDataString());
	}

	/** Opens the series list from Main and returns the rating dialog it showed, or null. */
	static ShadowAlertDialog launchAndRater() throws Exception {
		Activity main = startMain();
		// Clears the dialog that Main may have shown, so only a dialog from opening the list is
		// returned.
		ShadowAlertDialog.reset();
		start(click(main, R.id.btn_tv_series));
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Stores launches so far, with the first of them the given number of days ago. */
	static void launchedBefore(int launches, int days) {
		SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// The count stored is the launches so far; opening the list adds one before the check.
		rater.edit().putLong("launch_count", launches)
				.putLong("date_firstlaunch", System.currentTimeMillis() - days * 24L * 60 * 60 * 1000).commit();
	}

	@Test
	public void raterAsksOnlyAfterEnoughLaunchesAndDays() throws Exception {
		// The first launch counts 1. Then 3 launches plus this one make 4, below 5. The next makes
		// 5 with 4 days gone, so it asks. With 10 launches but only 2 days, it does not ask.
		assertNull(launchAndRater());
		launchedBefore(3, 4);
		assertNull(launchAndRater());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_rate), launchAndRater().getMessage());
		launchedBefore(10, 2);
		assertNull(launchAndRater());
	}

	@Test
	public void raterButtonsRateRemindOrStop() throws Exception {
		// 4 launches plus this one make 5, with just over 3 days gone, which is enough to ask.
		launchedBefore(4, 3);
		launchAndRater();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?id=top.quotes.pkg", store.getDataString());
		launchedBefore(20, 20);
		// After rating, even 20 launches over 20 days show nothing.
		assertNull(launchAndRater());

		// Clearing the file also drops the stop flag that rating set.
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().clear().commit();
		launchedBefore(4, 3);
		launchAndRater();
		clickDialog(DialogInterface.BUTTON_NEUTRAL);
		// Remind removed the count and the date, so this launch counts 1 and does not ask.
		assertNull(launchAndRater());
		launchedBefore(4, 3);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_rate), launchAndRater().getMessage());
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		launchedBefore(20, 20);
		// Refusing stops the asking in the same way rating does.
		assertNull(launchAndRater());
	}
}
