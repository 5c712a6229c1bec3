/*
 * Reads the saved-quotes file "My Top.txt" from the "TV Series Quotes" folder on external storage
 * and shows its entries in a scrolling text view. The file is split into entries at lines equal to
 * "***", repeated entries are dropped, and the entries are shown again with "***" between them. A
 * clear button deletes the file and puts the default text back. A banner ad is added on create and
 * destroyed in onDestroy, and SDCardOK decides whether the file is read at all.
 */
package top.quotes.pkg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class Top extends Activity {
	TextView t_top;
	Button b_clear;
	LinearLayout l_bkg;
	/**
	 * Set only after the storage check passes; the clear listener deletes this same file.
	 */
	File file;
	
	  private AdView adView;

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.top);
	    t_top = (TextView)findViewById(R.id.txt_quote_top);
	    t_top.setMovementMethod(new ScrollingMovementMethod());
	    
	    // Create the adView
	    adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	    l_bkg = (LinearLayout)findViewById(R.id.l_bkg);
	    l_bkg.addView(adView);
	    AdRequest request = new AdRequest();
	    // The ad is added and loaded before the storage check, so the banner appears even when
	    // onCreate returns early.
	    adView.loadAd(request);
	    
	    // On unusable storage the method returns before the file is read and before the clear
	    // button is bound.
	    if(!SDCardOK(getApplicationContext())) return;
	    File sdcard = Environment.getExternalStorageDirectory();
		File dir = new File(sdcard.getAbsolutePath() + "/TV Series Quotes");
		file = new File(dir, "My Top.txt");
	    StringBuilder text = new StringBuilder();
	    ArrayList<String> result = new ArrayList<String>();
	    
	         
	         try {
	             BufferedReader in = new BufferedReader(new FileReader(file));
	             String line;
	             String buff = new String();
	             // For example, the lines "A", "B", "***", "A", "B", "***", "C" give one entry
	             // "A\nB\n": the repeat is skipped by contains, and "C" is never followed by
	             // "***", so it is dropped.
	             while ((line = in.readLine()) != null)
	             {
	            	 if (process(line)) {
	            		 if (!result.contains(buff)) result.add(buff);
	            		 buff = new String();
	            	 }
	            	 else {
	                     buff += line + "\n";
	            	 }
             }
	             in.close();
	         }
	         catch (IOException e) {
	        	 e.printStackTrace();
	         }
	     if (!text.equals(R.string.def_top_text)) {
	    	// Each entry is followed by "***\n", so the shown text rebuilds the separators that
	    	// parsing removed.
	    	for (int i = 0; i < result.size(); i++) {
	    		text.append(result.get(i));
	    		text.append("***\n");
	    	}
	     t_top.setText(text);
	     b_clear = (Button)findViewById(R.id.btn_clear);
	     b_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// delete returns false when the file is already gone or can't be removed; in both
				// cases the default text is shown.
				boolean deleted = file.delete();
				if(deleted) {
					Toast.makeText(getApplicationContext(),R.string.top_clear_action,Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(getApplicationContext(),"Error! Check your sdcard and restart app",Toast.LENGTH_SHORT).show();
				}
				t_top.setText(R.string.def_top_text);
			}
		});
	     }
	  }
	  /**
	   * Only an exact "***" line counts as a separator; surrounding spaces make it part of the
	   * entry.
	   */
	  private boolean process(String line) {
		  if("***".equals(line)) return true;
		  return false;
	}


	@Override
	  public void onDestroy() {
	    // Destroy the AdView.
	    adView.destroy();
	    super.onDestroy();
	  }
	
	  /**
	   * Mounted and read-only states return true, read-only with a warning toast; the five listed
	   * failure states show a toast and return false; any other state returns true silently.
	   */
	  public static Boolean SDCardOK(Context mContext){
			Boolean result = true;

			String auxSDCardStatus = Environment.getExternalStorageState();

			if (auxSDCardStatus.equals(Environment.MEDIA_MOUNTED)) {

			    result = true;

			}else if (auxSDCardStatus.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {

			    Toast.makeText(mContext, "Warning, the SDCard it's only in read mode.\nthis does not " +
			    		"result in malfunction of the read aplication", Toast.LENGTH_LONG).show();

			    result = true;

			}else if (auxSDCardStatus.equals(Environment.MEDIA_NOFS)) {

			    Toast.makeText(mContext, "Error, the SDCard can't be used, it has not a corret" +
			    		" format or is not formated.", Toast.LENGTH_LONG).show();

			    result = false;

			}else if (auxSDCardStatus.equals(Environment.MEDIA_REMOVED)) {

			    Toast.makeText(mContext, "Error, the SDCard is not found, to use the reader " +
			    		"you need insert a SDCard on the device.", Toast.LENGTH_LONG).show();

			    result = false;

			}else if (auxSDCardStatus.equals(Environment.MEDIA_SHARED)) {

			    Toast.makeText(mContext, "Error, the SDCard is not mounted beacuse is using " +
			    		"connected by USB. Plug out and try again.", Toast.LENGTH_LONG).show();

			    result = false;

			}else if (auxSDCardStatus.equals(Environment.MEDIA_UNMOUNTABLE)) {

			    Toast.makeText(mContext, "Error, the SDCard cant be mounted.\n" +
			    		"The may be happend when the SDCard is corrupted or crashed.", Toast.LENGTH_LONG).show();

			    result = false;

			}else if (auxSDCardStatus.equals(Environment.MEDIA_UNMOUNTED)) {

			    Toast.makeText(mContext, "Error, the SDCArd is on the device but is not mounted." +
			    		"Mount it before use the app.", Toast.LENGTH_LONG).show();

			    result = false;

			}

			return result;

			}
}
