package top.quotes.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/** The start: the launcher filter of the manifest leads to Main, which shows its screen. */
	@Test
	public void launcherStartsMainWithItsScreen() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("top.quotes.pkg");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		assertEquals(Main.class.getName(), info.activityInfo.name);
		launch.setClassName("top.quotes.pkg", info.activityInfo.name);
		Activity main = Robolectric.buildActivity(Main.class, launch).setup().get();
		Button series = main.findViewById(R.id.btn_tv_series);
		assertTrue(series.isShown());
		assertEquals(main.getString(R.string.chooser), series.getText().toString());
	}
}
