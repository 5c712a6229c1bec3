/*
 * Tests Top, the screen reached from Main that lists the quotes the quote screen saved into one
 * text file on external storage. The file is made either through the real save button or written
 * by hand. ShadowEnvironment's storage state decides whether the SDCardOK checks of both screens
 * accept the card.
 */
package top.quotes.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TopTest extends AppTest {

	static File topFile() {
		// The same path that the quote screen's save button writes to.
		return new File(Environment.getExternalStorageDirectory(), "TV Series Quotes/My Top.txt");
	}

	@Test
	public void showsSavedQuotesOnceEachAndClears() throws Exception {
		// Saves quote 1 twice and quote 2 once; Top shows each only once, so the repeat is
		// dropped.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity quotes = TVquotesTest.quotes(false, R.id.ib_1);
		click(quotes, R.id.imbtn_top);
		click(quotes, R.id.imbtn_top);
		click(quotes, R.id.btn_nextQuote);
		click(quotes, R.id.imbtn_top);
		Activity top = open(startMain(), R.id.btn_top);
		assertEquals(TVquotesTest.BORGIA.get(0) + "\n***\n" + TVquotesTest.BORGIA.get(1) + "\n***\n",
				text(top, R.id.txt_quote_top));
		// A height above 0 shows the text was laid out.
		assertTrue(top.findViewById(R.id.txt_quote_top).getHeight() > 0);

		click(top, R.id.btn_clear);
		// Clearing deletes the file and puts the default text back.
		assertFalse(topFile().exists());
		assertEquals(top.getString(R.string.top_clear_action), toast());
		assertEquals(top.getString(R.string.def_top_text), text(top, R.id.txt_quote_top));
	}

	@Test
	public void unusableStorageReadsNothing() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(TVquotesTest.quotes(false, R.id.ib_1), R.id.imbtn_top);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// The file exists, but with the card removed Top reads nothing and shows the default text.
		Activity top = open(startMain(), R.id.btn_top);
		assertTrue(toast().startsWith("Error, the SDCard is not found"));
		assertEquals(top.getString(R.string.def_top_text), text(top, R.id.txt_quote_top));
		click(top, R.id.btn_clear);
		// Clear does not touch the file while the card is refused.
		assertTrue(topFile().exists());
	}

	/** Entries end at lines of exactly "***"; repeats and text after the last separator are dropped. */
	@Test
	public void entriesSplitOnExactSeparatorLines() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		topFile().getParentFile().mkdirs();
		// Example: "a\nb" comes twice and the repeat is dropped; the line " ***" is not exactly
		// "***", so it stays inside the entry with "c"; "d" has no separator after it and is lost.
		Files.write(topFile().toPath(), "a\nb\n***\na\nb\n***\n ***\nc\n***\nd\n".getBytes(StandardCharsets.UTF_8));
		Activity top = open(startMain(), R.id.btn_top);
		assertEquals("a\nb\n***\n ***\nc\n***\n", text(top, R.id.txt_quote_top));
	}

	/** Both screens refuse the card in the broken states, with a toast, and accept the others. */
	@Test
	public void storageStatesThatRefuseTheCard() {
		String[] refused = {Environment.MEDIA_NOFS, Environment.MEDIA_REMOVED, Environment.MEDIA_SHARED,
				Environment.MEDIA_UNMOUNTABLE, Environment.MEDIA_UNMOUNTED};
		for (String state : refused) {
			ShadowEnvironment.setExternalStorageState(state);
			// Each reset means toast() reads only the toast of the check that follows.
			ShadowToast.reset();
			assertFalse(state, Top.SDCardOK(RuntimeEnvironment.getApplication()));
			assertTrue(toast().startsWith("Error"));
			ShadowToast.reset();
			assertFalse(state, TVquotes.SDCardOK(RuntimeEnvironment.getApplication()));
			assertTrue(toast().startsWith("Error"));
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertTrue(Top.SDCardOK(RuntimeEnvironment.getApplication()));
		assertTrue(TVquotes.SDCardOK(RuntimeEnvironment.getApplication()));
		// Read-only is accepted with a warning toast; only the latest toast is checked.
		assertTrue(toast().startsWith("Warning"));
		ShadowToast.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_CHECKING);
		assertTrue(Top.SDCardOK(RuntimeEnvironment.getApplication()));
		assertTrue(TVquotes.SDCardOK(RuntimeEnvironment.getApplication()));
		// Checking is accepted without any toast.
		assertNull(toast());
	}
}
