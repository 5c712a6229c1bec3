/*
 * Shows one quote at a time from 21 TV series and lets the user step through quotes, jump between
 * series, switch between two language versions, share a quote, append it to a text file on
 * external storage, and set a series picture as wallpaper. The series number k comes from the
 * launching Intent, and the 0-based quote index q drives the display. QuotesCollectionInit clears
 * every quote list and fills only the one for k from a raw resource. SelectedTVseries then sets
 * the title, the wallpaper id and the first quote through QuotesChooser, which also refreshes
 * series_size. Every handler that changes k or the language calls QuotesCollectionInit before
 * reading quotes, because every other list is left empty; colour and theme come from
 * Main.mSettings when it exists.
 */
package top.quotes.pkg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Holds one quote list per series and language as fields, but only the list matching k and
 * originEnabled has content at any time; the rest stay cleared until QuotesCollectionInit picks
 * them.
 */
public class TVquotes extends Activity {
    
	/**
	 * Lists without the _EN suffix are filled from a series' base raw file under key k, and the
	 * _EN ones from the file under key k+100; each entry is one quote block as split by readFile.
	 */
	ArrayList<String> Borgia_Quotes = new ArrayList<String>();
	ArrayList<String> Borgia_Quotes_EN = new ArrayList<String>();
	ArrayList<String> GOT_Quotes = new ArrayList<String>();
	ArrayList<String> GOT_Quotes_EN = new ArrayList<String>();
	ArrayList<String> HMD_Quotes = new ArrayList<String>();
	ArrayList<String> HMD_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Californication_Quotes = new ArrayList<String>();
	ArrayList<String> Californication_Quotes_EN = new ArrayList<String>();
	ArrayList<String> HIMYM_Quotes = new ArrayList<String>();
	ArrayList<String> HIMYM_Quotes_EN = new ArrayList<String>();
	ArrayList<String> TBBT_Quotes = new ArrayList<String>();
	ArrayList<String> TBBT_Quotes_EN = new ArrayList<String>();
	ArrayList<String> GG_Quotes = new ArrayList<String>();
	ArrayList<String> GG_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Dexter_Quotes = new ArrayList<String>();
	ArrayList<String> Dexter_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Super_Quotes = new ArrayList<String>();
	ArrayList<String> Super_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Misfits_Quotes = new ArrayList<String>();
	ArrayList<String> Misfits_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Scrubs_Quotes = new ArrayList<String>();
	ArrayList<String> Scrubs_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Fringe_Quotes = new ArrayList<String>();
	ArrayList<String> Fringe_Quotes_EN = new ArrayList<String>();
	/**
	 * Interns and HT have no _EN counterpart; QuotesCollectionInit maps keys 113 and 114 back to
	 * these same lists and files, so toggling the language shows the same quotes.
	 */
	ArrayList<String> Interns_Quotes = new ArrayList<String>();
	ArrayList<String> HT_Quotes = new ArrayList<String>();
	ArrayList<String> VD_Quotes = new ArrayList<String>();
	ArrayList<String> VD_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Sex_Quotes = new ArrayList<String>();
	ArrayList<String> Sex_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Who_Quotes = new ArrayList<String>();
	ArrayList<String> Who_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Glee_Quotes = new ArrayList<String>();
	ArrayList<String> Glee_Quotes_EN = new ArrayList<String>();
	ArrayList<String> TB_Quotes = new ArrayList<String>();
	ArrayList<String> TB_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Desperate_Quotes = new ArrayList<String>();
	ArrayList<String> Desperate_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Lost_Quotes = new ArrayList<String>();
	ArrayList<String> Lost_Quotes_EN = new ArrayList<String>();
	ArrayList<String> Friends_Quotes = new ArrayList<String>();
	ArrayList<String> Friends_Quotes_EN = new ArrayList<String>();

	/**
	 * Index of the shown quote, 0-based, in the current list; the counter label shows q + 1.
	 */
	Integer q = 0;
	/**
	 * Size of the current list, written only by QuotesChooser as a side effect, so it is correct
	 * only after a quote has been fetched for the current k and language.
	 */
	Integer series_size = 0;
	/**
	 * Highest series number; the series buttons wrap k within 1..volume, matching cases 1 to 21 in
	 * SelectedTVseries and QuotesChooser.
	 */
	Integer volume = 21;
	Button b_next,b_prev,b_next_series,b_prev_series,b_switch;
	ImageButton im_share, im_top, im_wall;
	LinearLayout l_bkg;
	TextView t_quote,t_title,t_num;
	ScrollView scroll;
	/**
	 * Selected series number, read from the Intent and changed by the series buttons; 0 when the
	 * extra is missing.
	 */
	Integer k;
	AlertDialog alertDialog;
	/**
	 * Quote text colour components, each 0..255, applied once in onCreate.
	 */
	int r,g,b;
	/**
	 * When true the k+100 file and the _EN lists are used, and the switch button shows the
	 * btn_switch_rus label.
	 */
	Boolean originEnabled = false;
	/**
	 * Together with originEnabled, picks one of three background drawables in onCreate.
	 */
	boolean theme;
	/**
	 * Drawable resource id of the current series picture, set by SelectedTVseries and decoded by
	 * SetWallpaper; stays 0 until a case from 1 to 21 runs.
	 */
	int wallpaper; 

    private AdView adView;
    
    /**
     * Binds views, reads k and the language flag from the Intent, loads the selected series and
     * styles the screen, then wires all click handlers; the load must come before the counter text
     * because series_size is only set while the first quote is fetched.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_quotes);
        scroll = (ScrollView) findViewById(R.id.scroll);
        t_quote = (TextView) findViewById(R.id.txt_quote);
        t_title = (TextView) findViewById(R.id.txt_title);
        t_num = (TextView) findViewById(R.id.txt_number);
        l_bkg = (LinearLayout) findViewById(R.id.l_bkg);
        b_prev = (Button) findViewById(R.id.btn_prevQuote);
        b_next = (Button) findViewById(R.id.btn_nextQuote);
        b_prev_series = (Button) findViewById(R.id.btn_prev_series);
        b_next_series = (Button) findViewById(R.id.btn_next_series);
        b_switch = (Button) findViewById(R.id.btn_switch);
        im_share = (ImageButton) findViewById(R.id.imbtn_share);
        im_top = (ImageButton) findViewById(R.id.imbtn_top);
        im_wall = (ImageButton) findViewById(R.id.imbtn_wallpaper);
        alertDialog = new AlertDialog.Builder(this).create();
        
        //get values from the previous activity
        try 
        {
        	Intent i = getIntent();
        	// A missing extra gives 0, which SelectedTVseries shows as a placeholder and for which
        	// QuotesCollectionInit finds no list.
        	k = i.getIntExtra("top.quotes.pkg.myKey", 0);
        	originEnabled = i.getBooleanExtra("top.quotes.pkg.myOriginKey", false);
        	String info = getResources().getString(R.string.tap_random);
        	Toast.makeText(getApplicationContext(), info, 
        												Toast.LENGTH_SHORT).show();
        }
        catch(NullPointerException e)
        {
        	Log.e("Error", "mykey = null");
        	Toast.makeText(getApplicationContext(), 
        			"Fatal ERROR! Restart app", Toast.LENGTH_SHORT).show();
        }
        if (originEnabled)
        {
        	b_switch.setText(R.string.btn_switch_rus);
        } else {
        	b_switch.setText(R.string.btn_switch);
        }
        // Order matters: the list is filled first, since SelectedTVseries reads quote 0 from the
        // list for k and would find it empty otherwise.
        QuotesCollectionInit();
        SelectedTVseries(k);
        //get settings
        if (Main.mSettings != null)
        {
        	// Each stored component falls back to 255, 171 and 0, the same values used below when
        	// no settings object exists.
        	r = Main.mSettings.getInt(Main.APP_PREFERENCES_COLOR_RED, 255);
        	g = Main.mSettings.getInt(Main.APP_PREFERENCES_COLOR_GREEN, 171);
        	b = Main.mSettings.getInt(Main.APP_PREFERENCES_COLOR_BLUE, 0);
        	theme = Main.mSettings.getBoolean(Main.APP_PREFERENCES_THEME, true);
        }
        else
        {
			// Without stored settings the default colour and theme are used and the user is told
			// so.
			Toast.makeText(getApplicationContext(), getResources().getString
					(R.string.def_color_selected),Toast.LENGTH_SHORT).show();
        	r = 255;
        	g = 171;
        	b = 0;
        	theme = true;
        }
        // Three backgrounds: theme on with the language flag gives wall_original, theme on without
        // it gives wall, and theme off gives w_wall whatever the flag.
        if (theme && originEnabled)
        {
        	l_bkg.setBackgroundResource(R.drawable.wall_original);
        }
        else
        {
        	if (theme && !originEnabled)
        	{
        		l_bkg.setBackgroundResource(R.drawable.wall);
        	}
        	else
        	{
                l_bkg.setBackgroundResource(R.drawable.w_wall);
        	}
        }
        // Uses series_size as just set by the first QuotesChooser call, e.g. a 40-quote list shows
        // 1/40; with k of 0 it stays 0 and shows 1/0.
        String initialNum = "1/"+series_size.toString();
        t_num.setText(initialNum);
        t_quote.setTextColor(Color.rgb(r,g,b));
        
        //long click on the quote opens the copy menu
		registerForContextMenu(t_quote);
		// Create the adView
        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        // The banner is appended as the last child of the background layout and its request starts
        // at once; onDestroy releases it.
        l_bkg.addView(adView);
        adView.loadAd(new AdRequest());
        
        // Advances q with wrap-around: with 5 quotes, q of 4 becomes 5, exceeds 4 and resets to 0,
        // so the label reads 1/5.
        b_next.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) 
        	{ 
        		//load next quote
        		q++;
        		if (q > series_size-1) {q = 0;}
        		// Scrolls back to the top so the new quote is not shown from the previous scroll
        		// offset.
        		scroll.scrollTo(0, 0);
        		t_quote.setText(QuotesChooser(k,q));
        		// The label is 1-based, so q of 0 shows as 1 over series_size.
        		Integer i = q + 1;
        		String result = i.toString()+"/"+series_size.toString();
        		t_num.setText(result);
        	}
       	});
 
        b_prev.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) 
        	{ 
        		q--;
        		// Stepping back from the first quote wraps to the last: with 5 quotes, q of 0
        		// becomes -1 and then 4, shown as 5/5.
        		if (q < 0) {q = series_size-1;}
        		t_quote.setText(QuotesChooser(k,q));
        		scroll.scrollTo(0, 0);
        		Integer i = q + 1;
        		String result = i.toString()+"/"+series_size.toString();
        		t_num.setText(result);
        	}
       	});
        
        // Toggles the language flag, reloads the list for the same k from the other file and
        // restarts at the first quote; the reload must precede QuotesChooser because the previous
        // list has just been cleared.
        b_switch.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) 
        	{ 
        		 if (originEnabled)  
        		 {
        			originEnabled = false;
        			b_switch.setText(R.string.btn_switch);
        		 }
        		 else
        		 {
        			originEnabled = true;
        			b_switch.setText(R.string.btn_switch_rus);
        		 }
        		 QuotesCollectionInit();
        		 q = 0;//reset current index
        		 scroll.scrollTo(0, 0);
        		 t_quote.setText(QuotesChooser(k,q));
        		 Integer i = q + 1;
        		 String result = i.toString()+"/"+series_size.toString();
        		 t_num.setText(result);
        	}
       	});
        
        b_prev_series.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) 
        	{ 
        		k--;
        		// Wraps k from 1 to volume, e.g. 1 becomes 0 and then 21; SelectedTVseries resets
        		// q to 0, so the label below always starts at 1.
        		if (k < 1) {k = volume;}
        		QuotesCollectionInit();
        		SelectedTVseries(k);
        		scroll.scrollTo(0, 0);
        		Integer i = q + 1;
        		String result = i.toString()+"/"+series_size.toString();
        		t_num.setText(result);
        	}
       	});
        
        b_next_series.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) 
        	{ 
        		//load next series
        		k++;
        		// Wraps k from volume to 1, e.g. 21 becomes 22 and then 1; the reload that follows
        		// clears the old series' list before the new one is read.
        		if (k > volume) {k = 1;}
        		QuotesCollectionInit();
        		SelectedTVseries(k);
        		scroll.scrollTo(0, 0);
        		Integer i = q + 1;
        		String result = i.toString()+"/"+series_size.toString();
        		t_num.setText(result);
        	}
       	});
        
        t_quote.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) 
        	{
        		// load random quote
        		Random r = new Random(); 
        		// nextInt gives a value in 0..series_size-1, so the random index always lies
        		// inside the shown list; nextInt requires a positive bound, so series_size must be
        		// above 0 here.
        		q = r.nextInt(series_size);
        		scroll.scrollTo(0, 0);
        		t_quote.setText(QuotesChooser(k,q));
        		Integer i = q + 1;
        		String text = i.toString() + "/" + series_size.toString();
        		t_num.setText(text);
        	}
       	});
        
        im_share.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) 
        	{ 
        		//share menu 
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The shared text is the quote, then the ad_sign string, a dash and the series title, sent
		// as plain text through the system chooser.
		String shareBody =  t_quote.getText() + getResources().getString
													(R.string.ad_sign) + " - "
														+ t_title.getText();
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);	
		startActivity(Intent.createChooser(sharingIntent, getResources().getString
												(R.string.share_with)));
        	}
       	}); 
        
        im_top.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) 
        	{ 
        		//save quote to my top
        if (SDCardOK(getApplicationContext()))
        {
           String s = (String) t_quote.getText();
	  		// The folder sits in the root of external storage; mkdirs also creates any missing
	  		// parent folders.
	  		File sdcard = new File(Environment.getExternalStorageDirectory(), "TV Series Quotes");
            if(!sdcard.exists()){
            	sdcard.mkdirs();
            }
            File root = Environment.getExternalStorageDirectory();
            try 
            {
                // FileWriter in append mode keeps earlier saved quotes and creates the file on
                // first use.
                BufferedWriter fw = new BufferedWriter(new FileWriter(new File(sdcard, "My Top.txt"),true));
                try {
                if (root.canWrite())
                {
                	// Each entry ends with a *** line, the same separator that readFile uses to
                	// split quote blocks.
                	s=s+"\n***\n";
                    fw.append(s);
                    fw.close(); 
                   	// The confirmation toast is shown only once the quote is written.
                   	Toast.makeText(getApplicationContext(),
            		R.string.top_saved, Toast.LENGTH_SHORT).show();
                }
                } finally {
                    // The finally block closes the writer even when the root is not writable and
                    // nothing is appended; closing it again after the earlier close has no effect.
                    fw.close();
                }
            } 
            catch (IOException e) 
            {
                // Write failures are only logged; no toast tells the user.
                Log.e("One", "Could not write file " + e.getMessage());
            }
        }
        	}
       	});
        
        // Reuses the single dialog created in onCreate, replacing its title, icon and both button
        // listeners on every click before showing it.
        im_wall.setOnClickListener(new View.OnClickListener() { 
   				public void onClick(View v) 
        	{ 
        		//ask before setting the series picture as wallpaper
				alertDialog.setTitle(R.string.wall_set);
				alertDialog.setIcon(R.drawable.wallpaper4);
				// setButton2 sets the negative button, which only dismisses the dialog.
				alertDialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() 
				{
		        	public void onClick(DialogInterface dialog, int id)
		        	{
		        		dialog.dismiss();
		        	}
		        });
		        
		        // The positive button applies the picture of the series shown at the moment of the
		        // tap, since SetWallpaper reads the wallpaper field only then.
		        alertDialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() 
		        {
		        	public void onClick(DialogInterface dialog, int id)
		        	{
		        		SetWallpaper();
		        		dialog.cancel();
		        	}
		        });

			alertDialog.show();
        	}
       	});
    }
    
    /**
     * Decodes the drawable whose id is in wallpaper and hands the bitmap to the system
     * WallpaperManager, with a toast before and after; an IOException from setBitmap shows the
     * error toast instead of the success one.
     */
    public void SetWallpaper()
    {
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
		try{
			Toast.makeText(getApplicationContext(), R.string.wall_adding,
					Toast.LENGTH_SHORT).show();

			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),wallpaper);
			myWallpaperManager.setBitmap(bitmap);
			Toast.makeText(getApplicationContext(), R.string.wall_OK,
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), R.string.wall_err,
					Toast.LENGTH_SHORT).show();
		}
     }
    
    //Check the SD card state
    public static Boolean SDCardOK(Context mContext)
	  {
		  Boolean b;
		  // Maps the external storage state to yes or no: mounted, mounted read-only (with a
		  // warning toast) and any state not listed here give true; no filesystem, removed, shared
		  // over USB, unmountable and unmounted each show an error toast and give false.
		  String auxSDCardStatus = Environment.getExternalStorageState();
		  
		  if(auxSDCardStatus.equals(Environment.MEDIA_MOUNTED)){
		    b = true;
		    
		  }else if(auxSDCardStatus.equals(Environment.MEDIA_MOUNTED_READ_ONLY)){
		    Toast.makeText(
		      mContext, 
		      "Warning, the SDCard it's only in read mode.\n" +
		      "this does not result in malfunction of the read aplication",
		      Toast.LENGTH_LONG).show();
		    b = true;
		    
		  }else if(auxSDCardStatus.equals(Environment.MEDIA_NOFS)){
		    Toast.makeText(
		      mContext, 
		      "Error, the SDCard can't be used, it has not a corret format or is not formated.", 
		      Toast.LENGTH_LONG).show();
		    b = false;
		    
		  }else if(auxSDCardStatus.equals(Environment.MEDIA_REMOVED)){
		    Toast.makeText(
		      mContext, 
		      "Error, the SDCard is not found, to use the reader you need " +
		      "insert a SDCard on the device.", 
		       
		      Toast.LENGTH_LONG).show();
		    b = false;
		    
		  }else if(auxSDCardStatus.equals(Environment.MEDIA_SHARED)){
		    Toast.makeText(
		      mContext, 
		      "Error, the SDCard is not mounted beacuse is using connected by" +
		      " USB. Plug out and try again.",
		      Toast.LENGTH_LONG).show();
		    b = false;
		    
		  }else if(auxSDCardStatus.equals(Environment.MEDIA_UNMOUNTABLE)){
		    Toast.makeText(
		      mContext, 
		      "Error, the SDCard cant be mounted.\n" +
		      "The may be happend when the SDCard is corrupted or crashed.", 
		      Toast.LENGTH_LONG).show();
		    b = false;
		    
		  }else if(auxSDCardStatus.equals(Environment.MEDIA_UNMOUNTED)){
		    Toast.makeText(
		      mContext, 
		      "Error, the SDCArd is on the device but is not mounted." +
		      "Mount it before use the app.", 
		      Toast.LENGTH_LONG).show();
		    b = false;
		  }
		  else
		  {
			  // Any state string not matched above falls through to true.
			  b = true;
		  }
		  return b;
	  }
    
    @Override
    public void onDestroy() {
      // Releases the ad banner before the activity is torn down; adView is created in onCreate, so
      // this relies on onCreate having run.
      adView.destroy();
      super.onDestroy();
    }
    
    @Override 
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
    {
        // Adds one copy item and copies the text to the clipboard right away, while the menu is
        // being built, so the long press alone fills the clipboard whatever the user picks
        // afterwards.
        menu.add(0, v.getId(), 0, getResources().getString(R.string.copy_quote));
    	TextView yourTextView = (TextView) v; 
    	// Uses the android.text ClipboardManager, which takes the text through setText.
    	ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE); 
    	clipboard.setText(yourTextView.getText()); 
    } 

    /**
     * Resets q to 0, then for k from 1 to 21 sets the title, shows the first quote and records the
     * wallpaper id; the list for k must already be loaded. For k of 0 it shows a placeholder and
     * for any other value an error text, leaving title, wallpaper and series_size unchanged.
     */
    public void SelectedTVseries(int k)
    {
    	q=0;//reset counter
    	switch(k) //choose TV series
        { 
    	
    	// 0 is the value when the launching Intent has no key; only a placeholder is shown.
    	case 0: {t_quote.setText("wtf?"); break;}
    	
        case 1: //The Borgias
 	 	{  
 	 	 	t_title.setText(R.string.title_borgia);
 	 		t_quote.setText(QuotesChooser(k,q));
 	       	wallpaper = R.drawable.the_borgias;
 	 		break;
 	 	}
        
 		case 2: //Game of Thrones
 	 	{  
 	 	 	t_title.setText(R.string.title_got);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	       	wallpaper = R.drawable.game_of_thrones1;
 	 		break;
 	 	}
        
 		case 3: //House MD
 		{  
 			t_title.setText(R.string.title_hmd);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	       	wallpaper = R.drawable.house_pic;
 			break;
 		}
        
 		case 4: //Californication
 		{
 			t_title.setText(R.string.title_californication);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	       	wallpaper = R.drawable.californication;
 			break;
 		}
        
 		case 5: //How I Met Your Mother
 		{
 			t_title.setText(R.string.title_himym);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	       	wallpaper = R.drawable.himym;
 			break;
 		}
        
 		case 6: //The Big Bang Theory
 		{
 			t_title.setText(R.string.title_tbbt);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	       	wallpaper = R.drawable.big_bang_theory;
 			break;
 		}
        
 		case 7: //Dexter
 		{
 			t_title.setText(R.string.title_dexter);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	       	wallpaper = R.drawable.dexter;
 			break;
 		}
        
 		case 8: //Gossip Girl
 		{
 			t_title.setText(R.string.title_gg);
 	 	 	t_quote.setText(QuotesChooser(k,q));	
 	       	wallpaper = R.drawable.gg;
 			break;
 		}
        
 		case 9: //Super Natural
 		{
 			t_title.setText(R.string.title_super);
 	 	 	t_quote.setText(QuotesChooser(k,q));	
 	       	wallpaper = R.drawable.supernaturals;
 			break;
 		}
        
 		case 10: //misfits
 		{
 			t_title.setText(R.string.title_misfits);
 	 	 	t_quote.setText(QuotesChooser(k,q));	
 	       	wallpaper = R.drawable.misfits;
 			break;
 		}
        
 		case 11: //Fringe
 		{
 			t_title.setText(R.string.title_fringe);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	       	wallpaper = R.drawable.fringe;
 			break;
 		}
        
 		case 12: //Scrubs
 		{
 			t_title.setText(R.string.title_scrubs);
 	 	 	t_quote.setText(QuotesChooser(k,q));	
 	       	wallpaper = R.drawable.scrubs;
 			break;
 		}
        
 		case 13: //Interns
 		{
 			t_title.setText(R.string.title_interns);
 	 	 	t_quote.setText(QuotesChooser(k,q));	
 	       	wallpaper = R.drawable.interns;
 			break;
 		}
        
 		case 14: //Happy Together
 		{
 			t_title.setText(R.string.title_happy);  
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	 	 	wallpaper = R.drawable.happy_together;
 			break;
 		}
        
 		case 15: //vampire diaries
 		{
 			t_title.setText(R.string.title_vamp);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	 	 	wallpaper = R.drawable.vamp;
 			break;
 		}
        
 		case 16: //sex and the city
 		{
 			t_title.setText(R.string.title_sex);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	 	 	wallpaper = R.drawable.sex;
 			break;
 		}
        
 		case 17: //glee
 		{
 			t_title.setText(R.string.title_glee);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	 	 	wallpaper = R.drawable.glee;
 			break;
 		}
        
 		case 18: //Doctor Who
 		{
 			t_title.setText(R.string.title_who);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	 	 	wallpaper = R.drawable.doc_who;
 			break;
 		}
        
 		case 19: //trueblood
 		{
 			t_title.setText(R.string.title_tb);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	 	 	wallpaper = R.drawable.trueblood;
 			break;
 		}
 		case 20: //Friends
 		{
 			t_title.setText(R.string.title_friends);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	 	 	wallpaper = R.drawable.friends;
 			break;
 		}
 		case 21: //Lost
 		{
 			t_title.setText(R.string.title_lost);
 	 	 	t_quote.setText(QuotesChooser(k,q));
 	 	 	wallpaper = R.drawable.lost;
 			break;
 		}
 		// Numbers above volume or below 0 end here and show an error text.
 		default:
 		{
 			t_quote.setText("Error loading quotes");
 			break;
 		}
        }
    }
    
    /**
     * Returns quote i of series k in the current language and, as a side effect, sets series_size
     * to that list's size. i must be in 0..size-1, otherwise ArrayList.get throws
     * IndexOutOfBoundsException, which also happens when QuotesCollectionInit has not loaded the
     * list. An unknown k returns an error text without touching series_size.
     */
    public String QuotesChooser(int k, int i)
    {
    	String s;
    	switch (k)
    	{
    	case 1: //get The Borgias quotes
       	{
    		if (originEnabled)
    		{
    			series_size = Borgia_Quotes_EN.size();
    			s = Borgia_Quotes_EN.get(i);
    		}
    		else
    		{
    			series_size = Borgia_Quotes.size();
    			s = Borgia_Quotes.get(i);
    		}
    		break;
    	}
    	case 2: //get Game of Thrones quotes
     	{
    		if (originEnabled)
    		{
    			series_size = GOT_Quotes_EN.size();
    			s = GOT_Quotes_EN.get(i);
    		}
    		else
    		{
    			series_size = GOT_Quotes.size();
    			s = GOT_Quotes.get(i);
    		}
    		break;
    	}
    	case 3: //get House MD quotes
    	{
    		if (originEnabled)
    			{
    				series_size = HMD_Quotes_EN.size();
    				s = HMD_Quotes_EN.get(i);
    			}
    		else
    			{
    				series_size = HMD_Quotes.size();
    				s = HMD_Quotes.get(i);
    			}
    		break;
    	}
    	case 4: //get Californication quotes
     	{
    		if (originEnabled)
    		{
    			series_size = Californication_Quotes_EN.size();
    			s = Californication_Quotes_EN.get(i);
    		}else{
    			series_size = Californication_Quotes.size();
    			s = Californication_Quotes.get(i);
    		}
    		break;
    	}
    	case 5: //get HIMYM quotes
     	{
    		if (originEnabled)
    		{
    				series_size = HIMYM_Quotes_EN.size();
    				s = HIMYM_Quotes_EN.get(i);
    		} else{
    				series_size = HIMYM_Quotes.size();
    				s = HIMYM_Quotes.get(i);
    		}
    		break;
    	}
    	case 6: //get TBBT quotes
     	{
    		if (originEnabled)
    		{
    				series_size = TBBT_Quotes_EN.size();
    				s = TBBT_Quotes_EN.get(i);
    		} else{
    				series_size = TBBT_Quotes.size();
    				s = TBBT_Quotes.get(i);
    		}
    		break;
    	}
    	case 7: //get Dexter quotes
     	{
    		if (originEnabled)
    		{
    				series_size = Dexter_Quotes_EN.size();
    				s = Dexter_Quotes_EN.get(i);
    		} else {
    				series_size = Dexter_Quotes.size();
    				s = Dexter_Quotes.get(i);
    		}
    		break;
    	}
    	case 8: //get GG quotes
     	{
    		if (originEnabled)
    		{
    			series_size = GG_Quotes_EN.size();
    			s = GG_Quotes_EN.get(i);
    		} else{
    			series_size = GG_Quotes.size();
    			s = GG_Quotes.get(i);
    		}
    			break;
    	}
    	case 9: //get Super Natural quotes
     	{
    		if (originEnabled)
    		{
    			series_size = Super_Quotes_EN.size();
    			s = Super_Quotes_EN.get(i);
    		} else{
    			series_size = Super_Quotes.size();
    			s = Super_Quotes.get(i);
    		}
    		break;
    	}
    	case 10: //get Misfits quotes
     	{
    		if (originEnabled)
    		{
    			series_size = Misfits_Quotes_EN.size();
    			s = Misfits_Quotes_EN.get(i);
    		} else{
    			series_size = Misfits_Quotes.size();
    			s = Misfits_Quotes.get(i);
    		}
    	break;
    	}
    	case 11: //get Fringe quotes
     	{
    		if (originEnabled)
    		{
    			series_size = Fringe_Quotes_EN.size();
    			s = Fringe_Quotes_EN.get(i);
    		} else{
    			series_size = Fringe_Quotes.size();
    			s = Fringe_Quotes.get(i);
    		}
    		break;
    	}
    	case 12: //get Scrubs quotes
     	{
    		if (originEnabled)
    		{
    			series_size = Scrubs_Quotes_EN.size();
    			s = Scrubs_Quotes_EN.get(i);
    		} else{
    			series_size = Scrubs_Quotes.size();
    			s = Scrubs_Quotes.get(i);
    		}
    		break;
    	}
    	case 13: //get Interns quotes
     	{
    		// Interns and Happy Together ignore originEnabled and always read their single list.
    		series_size = Interns_Quotes.size();
    		s = Interns_Quotes.get(i);
    		break;
    	}
    	case 14: //get Happy Together quotes
     	{
    		series_size = HT_Quotes.size();
    		s = HT_Quotes.get(i);
    		break;
    	}
    	case 15: //get Vampire Diaries quotes
     	{
    			if (originEnabled)
    			{
    				series_size = VD_Quotes_EN.size();
    				s = VD_Quotes_EN.get(i);
    		} else{
    				series_size = VD_Quotes.size();
    				s = VD_Quotes.get(i);
    		}
    		break;
    	}
    	case 16: //get sex and the city quotes
     	{
    			if (originEnabled)
    			{
    				series_size = Sex_Quotes_EN.size();
    				s = Sex_Quotes_EN.get(i);
    		} else{
    				series_size = Sex_Quotes.size();
    				s = Sex_Quotes.get(i);
    		}
    		break;
    	}
    	case 17: //get glee!
     	{
    			if (originEnabled)
    			{
    				series_size = Glee_Quotes_EN.size();
    				s = Glee_Quotes_EN.get(i);
    		} else{
    				series_size = Glee_Quotes.size();
    				s = Glee_Quotes.get(i);
    		}
    		break;
    	}
    	case 18: //get Doctor Who quotes
     	{
    			if (originEnabled)
    			{
    				series_size = Who_Quotes_EN.size();
    				s = Who_Quotes_EN.get(i);
    		} else{
    				series_size = Who_Quotes.size();
    				s = Who_Quotes.get(i);
    		}
    		break;
    	}
    	case 19: //get trueblood quotes
     	{
    			if (originEnabled)
    			{
    				series_size = TB_Quotes_EN.size();
    				s = TB_Quotes_EN.get(i);
    		} else{
    				series_size = TB_Quotes.size();
    				s = TB_Quotes.get(i);
    		}
    		break;
    	}
    	case 20: //Friends
     	{
    			if (originEnabled)
    			{
    				series_size = Friends_Quotes_EN.size();
    				s = Friends_Quotes_EN.get(i);
    		} else{
    				series_size = Friends_Quotes.size();
    				s = Friends_Quotes.get(i);
    		}
    		break;
    	}
    	case 21: //Lost
     	{
    			if (originEnabled)
    			{
    				series_size = Lost_Quotes_EN.size();
    				s = Lost_Quotes_EN.get(i);
    		} else{
    				series_size = Lost_Quotes.size();
    				s = Lost_Quotes.get(i);
    		}
    		break;
    	}
    	default:
    	{
    		s = "Error loading quote!";
    		break;
    	}
    	}
    	return s;
    }
    
	/**
	 * True only for a line that is exactly ***, the quote separator; calling equals on the literal
	 * also gives false for null.
	 */
	private boolean process(String str) {
		return "***".equals(str);    	
	}

	/**
	 * Reads a raw text resource line by line, gathering lines into a buffer, and emits the buffer
	 * as one quote each time a *** line appears. For lines A, B, ***, C, *** it returns two
	 * entries, "A\nB\n" and "C\n"; text after the last *** is dropped, and two separators in a row
	 * add an empty string. Errors are printed and whatever was collected so far is returned.
	 */
	private ArrayList<String> readFile(int serial) {
		ArrayList<String> result = new ArrayList<String>();
		try {
			try {

				BufferedReader in = new BufferedReader(new InputStreamReader(
				getApplicationContext().getResources()
				.openRawResource(serial)));
				
				String line = new String();
				String buff = new String();
				
				while (true) {
					line = in.readLine();
					// readLine returns null at end of stream, which ends the loop.
					if (line == null) {
						break;
					} 

					if (process(line)) {
						result.add(buff);
						buff = new String();
					} else {
						// Lines other than the separator accumulate with their newline restored,
						// so multi-line quotes keep their line breaks.
						buff += line + "\n";
					}
				}
				in.close();
			} catch(Exception e) {
				e.printStackTrace();
			} 
		} catch (Throwable e) {
		} 
		return result;
	}
    
    /**
     * Clears every quote list and builds two maps keyed by series number, k for the base file and
     * k+100 for the other language, one to the target list and one to the raw resource. It then
     * fills only the list for the current k and originEnabled; for example, k of 5 with
     * originEnabled picks key 105, so HIMYM_Quotes_EN gets the blocks of R.raw.how_en. Both maps
     * are rebuilt on every call and discarded afterwards.
     */
    @SuppressLint("UseSparseArrays") 
    public void QuotesCollectionInit()
    {
    	//database reference of lists with quotes
		HashMap<Integer, ArrayList<String>> listList = new HashMap<Integer, ArrayList<String>>();
		
		//database reference of list to files with quotes
		HashMap<Integer, Integer> listFile = new HashMap<Integer, Integer>();

    	// Clearing first keeps addAll below from appending a second copy when the same series is
    	// reloaded, and empties the list of the series shown before.
    	Borgia_Quotes.clear(); 
    	Borgia_Quotes_EN.clear();
    	GOT_Quotes.clear(); 
    	GOT_Quotes_EN.clear();
    	HMD_Quotes.clear(); 
    	HMD_Quotes_EN.clear();
    	Californication_Quotes.clear();
    	Californication_Quotes_EN.clear();
    	HIMYM_Quotes.clear(); 
    	HIMYM_Quotes_EN.clear();
    	TBBT_Quotes.clear(); 
    	TBBT_Quotes_EN.clear();
    	GG_Quotes.clear(); 
    	GG_Quotes_EN.clear();
    	Dexter_Quotes.clear(); 
    	Dexter_Quotes_EN.clear();
    	Super_Quotes.clear(); 
    	Super_Quotes_EN.clear();
    	Fringe_Quotes.clear(); 
    	Fringe_Quotes_EN.clear();
    	Scrubs_Quotes.clear(); 
    	Scrubs_Quotes_EN.clear();
    	Misfits_Quotes.clear(); 
    	Misfits_Quotes_EN.clear();
    	VD_Quotes.clear(); 
    	VD_Quotes_EN.clear();
     	Who_Quotes.clear();
    	Who_Quotes_EN.clear();
    	Glee_Quotes.clear(); 
    	Glee_Quotes_EN.clear();
    	Sex_Quotes.clear(); 
    	Sex_Quotes_EN.clear();
    	Interns_Quotes.clear();
    	HT_Quotes.clear();
    	TB_Quotes.clear(); 
    	TB_Quotes_EN.clear();
    	Desperate_Quotes.clear(); 
    	Desperate_Quotes_EN.clear();
    	Lost_Quotes.clear(); 
    	Lost_Quotes_EN.clear();
    	
    	listList.put(1, Borgia_Quotes);
    	listFile.put(1, R.raw.borgia);
    	listList.put(101, Borgia_Quotes_EN);
    	listFile.put(101, R.raw.borgia_en);
    	
    	listList.put(2, GOT_Quotes);
    	listFile.put(2, R.raw.got);
    	listList.put(102, GOT_Quotes_EN);
    	listFile.put(102, R.raw.got_en);
    	
    	listList.put(3, HMD_Quotes);
    	listFile.put(3, R.raw.house);
    	listList.put(103, HMD_Quotes_EN);
    	listFile.put(103, R.raw.house_en);
    	
    	listList.put(4, Californication_Quotes);
    	listFile.put(4, R.raw.california);
    	listList.put(104, Californication_Quotes_EN);
    	listFile.put(104, R.raw.california_en);
    	
    	listList.put(5, HIMYM_Quotes);
    	listFile.put(5, R.raw.how);
    	listList.put(105, HIMYM_Quotes_EN);
    	listFile.put(105, R.raw.how_en);
    	
    	listList.put(6, TBBT_Quotes);
    	listFile.put(6, R.raw.tbbt);
    	listList.put(106, TBBT_Quotes_EN);
    	listFile.put(106, R.raw.tbbt_en);
    	
    	listList.put(7, Dexter_Quotes);
    	listFile.put(7, R.raw.dexter);
    	listList.put(107, Dexter_Quotes_EN);
    	listFile.put(107, R.raw.dexter_en);
    	
    	listList.put(8, GG_Quotes);
    	listFile.put(8, R.raw.gg);
    	listList.put(108, GG_Quotes_EN);
    	listFile.put(108, R.raw.gg_en);
    	
    	listList.put(9, Super_Quotes);
    	listFile.put(9, R.raw.supernat);
    	listList.put(109, Super_Quotes_EN);
    	listFile.put(109, R.raw.super_en);
    	
    	listList.put(10, Misfits_Quotes);
    	listFile.put(10, R.raw.misfits);
    	listList.put(110, Misfits_Quotes_EN);
    	listFile.put(110, R.raw.misfits_en);
    	
    	listList.put(11, Fringe_Quotes);
    	listFile.put(11, R.raw.fringe);
    	listList.put(111, Fringe_Quotes_EN);
    	listFile.put(111, R.raw.fringe_en);
    	
    	listList.put(12, Scrubs_Quotes);
    	listFile.put(12, R.raw.scrubs);
    	listList.put(112, Scrubs_Quotes_EN);
    	listFile.put(112, R.raw.scrubs_en);
    	
    	listList.put(13, Interns_Quotes);
    	listFile.put(13, R.raw.interns);
    	// Keys 113 and 114 reuse the base list and file, since these two series have only one file
    	// each.
    	listList.put(113, Interns_Quotes);
    	listFile.put(113, R.raw.interns);
    	
    	listList.put(14, HT_Quotes);
    	listFile.put(14, R.raw.happy);
    	listList.put(114, HT_Quotes);
    	listFile.put(114, R.raw.happy);
    	
    	listList.put(15, VD_Quotes);
    	listFile.put(15, R.raw.vamp);
    	listList.put(115, VD_Quotes_EN);
    	listFile.put(115, R.raw.vamp_en);
    	
    	listList.put(16, Sex_Quotes);
    	listFile.put(16, R.raw.sex);
    	listList.put(116, Sex_Quotes_EN);
    	listFile.put(116, R.raw.sex_en);
    	
    	listList.put(17, Glee_Quotes);
    	listFile.put(17, R.raw.glee);
    	listList.put(117, Glee_Quotes_EN);
    	listFile.put(117, R.raw.glee_en);
    	
    	listList.put(18, Who_Quotes);
    	listFile.put(18, R.raw.who);
    	listList.put(118, Who_Quotes_EN);
    	listFile.put(118, R.raw.who_en);
    	
    	listList.put(19, TB_Quotes);
    	listFile.put(19, R.raw.tb);
    	listList.put(119, TB_Quotes_EN);
    	listFile.put(119, R.raw.tb_en);
    	
    	listList.put(20, Friends_Quotes);
    	listFile.put(20, R.raw.friends);
    	listList.put(120, Friends_Quotes_EN);
    	listFile.put(120, R.raw.friends_en);
    	
    	listList.put(21, Lost_Quotes);
    	listFile.put(21, R.raw.lost);
    	listList.put(121, Lost_Quotes_EN);
    	listFile.put(121, R.raw.lost_en);
    	
		// A k outside 1..21 has no map entry, so get returns null and the resulting exception is
		// logged here, leaving every list empty.
		try {
			
			if (originEnabled)
				{
					listList.get(k+100).addAll(readFile(listFile.get(k+100)));
				} else {
					listList.get(k).addAll(readFile(listFile.get(k)));
				}
		} catch (Exception e) {
			Log.e("read from File error", e.getMessage());
			e.printStackTrace();
		}
    }
}
