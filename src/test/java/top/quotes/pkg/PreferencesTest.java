/*
 * Exercises the Preferences screen reached from Main. The colour bars and theme radios change a
 * preview quote, Default restores the preset of the current theme, Save writes to "mysettings",
 * and Cancel leaves it untouched. The helpers read the same file the app uses and set all three
 * bars at once. The expected colours are what the screen shows, which is not the raw bar progress.
 */
package top.quotes.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PreferencesTest extends AppTest {

	/**
	 * Same file name and mode as the app's screens, so values written here are what the app reads.
	 */
	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
	}

	static int preview(Activity pref) {
		return ((TextView) pref.findViewById(R.id.txt_pref_quote)).getCurrentTextColor();
	}

	/**
	 * Each setProgress can fire its listener on its own, so colours in between pass by; only the
	 * final state is asserted.
	 */
	static void progress(Activity pref, int red, int green, int blue) {
		((SeekBar) pref.findViewById(R.id.sb_color_red)).setProgress(red);
		((SeekBar) pref.findViewById(R.id.sb_color_green)).setProgress(green);
		((SeekBar) pref.findViewById(R.id.sb_color_blue)).setProgress(blue);
	}

	@Test
	public void opensWithStoredColourAndTheme() throws Exception {
		Activity pref = open(startMain(), R.id.btn_pref);
		// With nothing stored, the screen shows 255/171/0 with rb_b checked and the wall_original
		// background.
		assertEquals(Color.rgb(255, 171, 0), preview(pref));
		assertTrue(((RadioButton) pref.findViewById(R.id.rb_b)).isChecked());
		assertEquals(R.drawable.wall_original, drawn(pref.findViewById(R.id.l_pref)));

		// Written while no Preferences screen is open, so the next screen must load these stored
		// values.
		settings().edit().putInt("red", 1).putInt("green", 2).putInt("blue", 3).putBoolean("theme", false).commit();
		pref = open(startMain(), R.id.btn_pref);
		assertEquals(Color.rgb(1, 2, 3), preview(pref));
		assertTrue(((RadioButton) pref.findViewById(R.id.rb_w)).isChecked());
		assertEquals(R.drawable.w_wall, drawn(pref.findViewById(R.id.l_pref)));
		assertEquals(Color.BLACK, ((TextView) pref.findViewById(R.id.rb_b)).getCurrentTextColor());
	}

	@Test
	public void barsRecolourThePreview() throws Exception {
		Activity pref = open(startMain(), R.id.btn_pref);
		progress(pref, 10, 40, 100);
		// The preview maps progress p to 4 + 2.5p: 10 gives 29, 40 gives 104, 100 gives 254. A bar
		// at 0 still gives 4, as the next check shows.
		assertEquals(Color.rgb(29, 104, 254), preview(pref));
		progress(pref, 0, 40, 100);
		assertEquals(Color.rgb(4, 104, 254), preview(pref));
	}

	@Test
	public void themeRadiosSwitchBackgroundTextAndPreset() throws Exception {
		Activity pref = open(startMain(), R.id.btn_pref);
		progress(pref, 10, 40, 100);
		click(pref, R.id.rb_w);
		assertEquals(R.drawable.w_wall, drawn(pref.findViewById(R.id.l_pref)));
		assertEquals(Color.BLACK, ((TextView) pref.findViewById(R.id.rb_w)).getCurrentTextColor());
		// Choosing the light theme replaces the bar colour with that theme's black preset and
		// turns the radio text black.
		assertEquals(Color.rgb(0, 0, 0), preview(pref));
		assertFalse(((RadioButton) pref.findViewById(R.id.rb_b)).isChecked());
		click(pref, R.id.rb_b);
		assertEquals(R.drawable.wall_original, drawn(pref.findViewById(R.id.l_pref)));
		assertEquals(Color.WHITE, ((TextView) pref.findViewById(R.id.rb_w)).getCurrentTextColor());
		// Back on the dark theme, the preset is 255/171/0 again and the radio text is white.
		assertEquals(Color.rgb(255, 171, 0), preview(pref));
	}

	@Test
	public void defaultResetsToThePresetWithoutStoring() throws Exception {
		Activity pref = open(startMain(), R.id.btn_pref);
		progress(pref, 10, 40, 100);
		click(pref, R.id.btn_def);
		assertEquals(Color.rgb(255, 171, 0), preview(pref));
		assertEquals(pref.getString(R.string.def_color_selected), toast());
		click(pref, R.id.rb_w);
		progress(pref, 20, 40, 100);
		click(pref, R.id.btn_def);
		assertEquals(Color.rgb(0, 0, 0), preview(pref));
		// Neither Default nor the radios store anything; only Save writes to the file.
		assertFalse(settings().contains("red"));
		assertFalse(settings().contains("theme"));
	}

	@Test
	public void saveStoresWhatMainAndQuotesThenShow() throws Exception {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		// Main is paused first, so the resume below runs its theme code again with the saved
		// values.
		controller.pause();
		Activity pref = open(main, R.id.btn_pref);
		click(pref, R.id.rb_w);
		progress(pref, 10, 40, 100);
		click(pref, R.id.btn_save);
		assertTrue(pref.isFinishing());
		// 29 is the shown colour for progress 10, not the progress itself.
		assertEquals(29, settings().getInt("red", 0));
		assertFalse(settings().getBoolean("theme", true));
		controller.resume();
		assertEquals(R.drawable.w5, drawn(main.l_main));
		// A new quote screen reads the saved colour, 29/104/254.
		Activity quotes = TVquotesTest.quotes(false, R.id.ib_1);
		assertEquals(Color.rgb(29, 104, 254), ((TextView) quotes.findViewById(R.id.txt_quote)).getCurrentTextColor());
	}

	@Test
	public void cancelLeavesWithoutStoring() throws Exception {
		Activity pref = open(startMain(), R.id.btn_pref);
		click(pref, R.id.rb_w);
		click(pref, R.id.btn_cancel);
		assertTrue(pref.isFinishing());
		assertFalse(settings().contains("theme"));
		// After Cancel, a new Main still shows the default w2 background.
		assertEquals(R.drawable.w2, drawn(startMain().findViewById(R.id.l_main)));
	}
}
