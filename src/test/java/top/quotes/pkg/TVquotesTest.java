/*
 * Tests the quote screen, TVquotes, reached by clicking a series view on the series list. Quotes
 * come from per-series files in two languages, and the counter text "n/m" gives the position and
 * the number of quotes loaded. The Borgia constants hold the expected texts, each ending with a
 * newline as the screen shows them. settings() writes colour and theme into "mysettings" before a
 * screen is opened, so that screen reads them.
 */
package top.quotes.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class TVquotesTest extends AppTest {

	/**
	 * The Russian Borgia quotes in their shown order, for a series list opened without the
	 * original flag; index 0 is shown first.
	 */
	static final List<String> BORGIA = Arrays.asList("Семья — это власть, а власть — это семья.\n",
			"Рим помнит всё, даже то, что хочет забыть.\n", "Папа может простить всё, кроме скуки.\n");
	/**
	 * The first English Borgia quote; there are two in English, as the "1/2" counter below shows.
	 */
	static final String BORGIA_EN = "Family is power, and power is family.\n";

	/**
	 * Goes from Main to the series list to the quote screen, so each call opens three activities.
	 */
	static Activity quotes(boolean original, int seriesView) throws Exception {
		return open(series(original), seriesView);
	}

	static void settings(int red, int green, int blue, boolean theme) {
		RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit()
				.putInt("red", red).putInt("green", green).putInt("blue", blue).putBoolean("theme", theme).commit();
	}

	@Test
	public void seriesOpensWithTitleFirstQuoteCounterColourAndBackground() throws Exception {
		settings(10, 20, 30, true);
		Activity borgia = quotes(false, R.id.ib_1);
		assertEquals(borgia.getString(R.string.title_borgia), text(borgia, R.id.txt_title));
		assertEquals(BORGIA.get(0), text(borgia, R.id.txt_quote));
		assertEquals("1/3", text(borgia, R.id.txt_number));
		assertEquals(Color.rgb(10, 20, 30), ((TextView) borgia.findViewById(R.id.txt_quote)).getCurrentTextColor());
		assertEquals(R.drawable.wall, drawn(borgia.findViewById(R.id.l_bkg)));
		// A height above 0 shows the layout was measured after setup.
		assertTrue(borgia.findViewById(R.id.scroll).getHeight() > 0);

		// Same theme but the original flag: the English text, two quotes and the wall_original
		// background, so the background depends on the flag as well as the theme.
		Activity got = quotes(true, R.id.ib_2);
		assertEquals(got.getString(R.string.title_got), text(got, R.id.txt_title));
		assertEquals("Winter is near and the wood is short.\n", text(got, R.id.txt_quote));
		assertEquals("1/2", text(got, R.id.txt_number));
		assertEquals(R.drawable.wall_original, drawn(got.findViewById(R.id.l_bkg)));

		settings(10, 20, 30, false);
		// With theme false, the original list's quote screen uses w_wall.
		assertEquals(R.drawable.w_wall, drawn(quotes(true, R.id.ib_2).findViewById(R.id.l_bkg)));
	}

	@Test
	public void nextAndPreviousWrapAtBothEnds() throws Exception {
		Activity borgia = quotes(false, R.id.ib_1);
		// Previous from the first quote wraps to the last, 3/3, and next from the last wraps back
		// to 1/3.
		click(borgia, R.id.btn_prevQuote);
		assertEquals("3/3", text(borgia, R.id.txt_number));
		assertEquals(BORGIA.get(2), text(borgia, R.id.txt_quote));
		click(borgia, R.id.btn_nextQuote);
		assertEquals("1/3", text(borgia, R.id.txt_number));
		click(borgia, R.id.btn_nextQuote);
		assertEquals("2/3", text(borgia, R.id.txt_number));
		assertEquals(BORGIA.get(1), text(borgia, R.id.txt_quote));
	}

	@Test
	public void tapShowsARandomQuoteOfTheSeries() throws Exception {
		Activity borgia = quotes(false, R.id.ib_1);
		for (int i = 0; i < 5; i++) {
			click(borgia, R.id.txt_quote);
			String shown = text(borgia, R.id.txt_quote);
			// indexOf gives -1 for text outside the list, which would make "0/3" and fail, so the
			// tap must show a listed quote with a matching counter.
			assertEquals((BORGIA.indexOf(shown) + 1) + "/3", text(borgia, R.id.txt_number));
		}
	}

	@Test
	public void switchSwapsTheLanguage() throws Exception {
		Activity borgia = quotes(false, R.id.ib_1);
		// The test moves to quote 2 first, to show that a language switch restarts at the first
		// quote: "1/2" in English, then "1/3" rather than "2/3" on the way back.
		click(borgia, R.id.btn_nextQuote);
		assertEquals(borgia.getString(R.string.btn_switch), text(borgia, R.id.btn_switch));
		click(borgia, R.id.btn_switch);
		assertEquals(borgia.getString(R.string.btn_switch_rus), text(borgia, R.id.btn_switch));
		assertEquals(BORGIA_EN, text(borgia, R.id.txt_quote));
		assertEquals("1/2", text(borgia, R.id.txt_number));
		click(borgia, R.id.btn_switch);
		assertEquals(BORGIA.get(0), text(borgia, R.id.txt_quote));
		assertEquals("1/3", text(borgia, R.id.txt_number));
	}

	@Test
	public void nextAndPreviousSeriesWrap() throws Exception {
		Activity quotes = quotes(false, R.id.ib_1);
		click(quotes, R.id.btn_nextQuote);
		// Previous from Borgia, the first series, wraps to Lost at the end and starts at its first
		// quote; next from Lost comes back to Borgia, then goes on to GoT.
		click(quotes, R.id.btn_prev_series);
		assertEquals(quotes.getString(R.string.title_lost), text(quotes, R.id.txt_title));
		assertEquals("Мы все здесь не случайно.\n", text(quotes, R.id.txt_quote));
		assertEquals("1/2", text(quotes, R.id.txt_number));
		click(quotes, R.id.btn_next_series);
		assertEquals(quotes.getString(R.string.title_borgia), text(quotes, R.id.txt_title));
		assertEquals(BORGIA.get(0), text(quotes, R.id.txt_quote));
		click(quotes, R.id.btn_next_series);
		assertEquals(quotes.getString(R.string.title_got), text(quotes, R.id.txt_title));
	}

	@Test
	public void shareSendsQuoteSignAndTitle() throws Exception {
		Activity borgia = quotes(false, R.id.ib_1);
		Intent chooser = click(borgia, R.id.imbtn_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent inside EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the quote, then ad_sign, " - " and the series title.
		assertEquals(BORGIA.get(0) + borgia.getString(R.string.ad_sign) + " - " + borgia.getString(R.string.title_borgia),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void topButtonAppendsQuotesToTheCard() throws Exception {
		File top = new File(Environment.getExternalStorageDirectory(), "TV Series Quotes/My Top.txt");
		// With the card removed, the save gives an error toast and creates no file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity borgia = quotes(false, R.id.ib_1);
		click(borgia, R.id.imbtn_top);
		assertTrue(toast().startsWith("Error, the SDCard is not found"));
		assertFalse(top.exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A directory made at the file's own path blocks the write on a mounted card, which gives
		// the same toast; once it is deleted the save works, because its parent folder is still
		// there.
		assertTrue(top.mkdirs());
		click(borgia, R.id.imbtn_top);
		assertTrue(toast().startsWith("Error, the SDCard is not found"));
		assertTrue(top.delete());
		click(borgia, R.id.imbtn_top);
		assertEquals(borgia.getString(R.string.top_saved), toast());
		click(borgia, R.id.btn_nextQuote);
		click(borgia, R.id.imbtn_top);
		// Each save appends the quote and "\n***\n"; a quote already ends in a newline, so a blank
		// line comes before each separator.
		assertEquals(BORGIA.get(0) + "\n***\n" + BORGIA.get(1) + "\n***\n",
				new String(Files.readAllBytes(top.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void wallpaperButtonAsksThenSetsTheSeriesPicture() throws Exception {
		Activity borgia = quotes(false, R.id.ib_1);
		WallpaperManager wallpapers = WallpaperManager.getInstance(borgia);
		click(borgia, R.id.imbtn_wallpaper);
		assertEquals(borgia.getString(R.string.wall_set), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		// The shadow records set bitmaps, so null means the negative button set no wallpaper.
		assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
		click(borgia, R.id.imbtn_wallpaper);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals(borgia.getString(R.string.wall_OK), toast());
	}

	@Test
	public void longPressCopiesTheQuote() throws Exception {
		Activity borgia = quotes(false, R.id.ib_1);
		click(borgia, R.id.btn_nextQuote);
		// The long press copies the quote on screen, here index 1 after one next.
		borgia.findViewById(R.id.txt_quote).performLongClick();
		idle();
		ClipboardManager clipboard = (ClipboardManager) borgia.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(BORGIA.get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	/** Every series loads two or more whole quotes in each language; only 13 and 14 have one file. */
	@Test
	public void everySeriesLoadsItsOwnFileInBothLanguages() throws Exception {
		Activity quotes = quotes(false, R.id.ib_1);
		for (int k = 1; k <= 21; k++) {
			String title = text(quotes, R.id.txt_title), russian = text(quotes, R.id.txt_quote);
			// A series always opens at "1/m", so substring(2) is m, the number of quotes loaded.
			assertTrue(title, Integer.parseInt(text(quotes, R.id.txt_number).substring(2)) >= 2);
			click(quotes, R.id.btn_switch);
			String original = text(quotes, R.id.txt_quote);
			// Empty text means the other language did not load; "***" means the separator slipped
			// into a quote.
			assertFalse(title, original.isEmpty() || original.contains("***"));
			// For every series but 13 and 14, the two languages must differ.
			assertEquals(title, k == 13 || k == 14, russian.equals(original));
			click(quotes, R.id.btn_switch);
			click(quotes, R.id.btn_next_series);
			// A changed title catches a next-series button that does not move; the 21 steps walk
			// every series once.
			assertNotEquals(title, text(quotes, R.id.txt_title));
		}
	}

	/** With no stored settings the quote is 255/171/0 on the dark background. */
	@Test
	public void colourAndThemeDefaults() throws Exception {
		Activity quotes = quotes(false, R.id.ib_1);
		assertEquals(Color.rgb(255, 171, 0), ((TextView) quotes.findViewById(R.id.txt_quote)).getCurrentTextColor());
		assertEquals(R.drawable.wall, drawn(quotes.findViewById(R.id.l_bkg)));

		// With Main's static mSettings cleared and the screen started straight from its action,
		// the screen still shows 255/171/0 on the dark wall and says so with the default-colour
		// toast.
		Main.mSettings = null;
		quotes = start(new Intent("top.quotes.pkg.TV_QUOTES").putExtra("top.quotes.pkg.myKey", 1));
		assertEquals(quotes.getString(R.string.def_color_selected), toast());
		assertEquals(Color.rgb(255, 171, 0), ((TextView) quotes.findViewById(R.id.txt_quote)).getCurrentTextColor());
		assertEquals(R.drawable.wall, drawn(quotes.findViewById(R.id.l_bkg)));
	}
}
