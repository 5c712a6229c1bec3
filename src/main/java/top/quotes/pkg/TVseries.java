/*
 * Shows twenty-one image tiles on a three-page ViewFlipper whose pages are picked with three radio
 * buttons. Tapping a tile starts the "top.quotes.pkg.TV_QUOTES" action, passing the tile's number
 * and, when the launching intent asked for it, an origin flag. Long-pressing any tile opens a
 * one-item context menu that opens a fixed web list in the browser. MyAds fills a bottom banner at
 * random, once at creation and again on each page switch, and makes a tap on the banner open the
 * address that matches the image shown.
 */
package top.quotes.pkg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.Random;

public class TVseries extends Activity {

	/**
	 * One listener shared by all three radio buttons; it tells them apart by view id, so a new
	 * page button needs both a case here and a setOnClickListener call below.
	 */
	View.OnClickListener radioListener;

	HorizontalScrollView h_scroll;
	ViewFlipper VF;
	LinearLayout l_ad;
	RadioButton r_0, r_1, r_2;
	/**
	 * btn_1 to btn_21 are bound once in onCreate, each to a listener that sends its own number;
	 * btn_ad and t_view are looked up again on every MyAds call.
	 */
	ImageView btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7, btn_8, btn_9,
			btn_10, btn_11, btn_12, btn_13, btn_14, btn_15, btn_16, btn_17,
			btn_18, btn_19, btn_20, btn_21, btn_ad;
	/**
	 * Copied once in onCreate from the launching intent; every tile listener reads it at click
	 * time instead of capturing it.
	 */
	Boolean originEnabled = false;
	/**
	 * Number of the most recently tapped tile, 0 until the first tap; each tile listener writes it
	 * and then sends it straight away as "top.quotes.pkg.myKey".
	 */
	public Integer k = 0;
	TextView t_view;


	@Override
	protected void onCreate(Bundle onSavedInstanceState) {
		super.onCreate(onSavedInstanceState);
		setContentView(R.layout.tv_series);

		r_0 = (RadioButton) findViewById(R.id.radio0);
		r_1 = (RadioButton) findViewById(R.id.radio1);
		r_2 = (RadioButton) findViewById(R.id.radio2);
		VF = (ViewFlipper) findViewById(R.id.ViewFlipper01);
		h_scroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		AppRater.app_launched(this);
		

		// MyAds looks views up by id, so it must run after setContentView; calling it here fills
		// the banner before the user picks any page.
		MyAds();

		Toast t = Toast.makeText(getApplicationContext(), getResources()
				.getString(R.string.choose_tv), Toast.LENGTH_SHORT);
		// The y offset of 93 lifts the toast that many pixels above the bottom edge, so it sits
		// clear of the banner area.
		t.setGravity((Gravity.BOTTOM), 0, 93);
		t.show();

		// A missing extra gives false, so tiles then send no origin key at all.
		originEnabled = getIntent().getBooleanExtra(
				"top.quotes.pkg.original", false);
		radioListener = new View.OnClickListener() {
			public void onClick(View v_radio) {
				// Each case shows page 0, 1 or 2, picks a new banner, and scrolls the horizontal
				// scroller back to its left edge so the new page starts at its first tile; any
				// other id falls through and does nothing.
				switch (v_radio.getId()) {
				case R.id.radio0: {
					VF.setDisplayedChild(0);
					MyAds();
					h_scroll.scrollTo(0, 0);
					break;
				}
				case R.id.radio1: {
					VF.setDisplayedChild(1);
					MyAds();
					h_scroll.scrollTo(0, 0);
					break;
				}
				case R.id.radio2: {
					VF.setDisplayedChild(2);
					MyAds();
					h_scroll.scrollTo(0, 0);
					break;
				}

				}
			}
		};
		r_0.setOnClickListener(radioListener);
		r_1.setOnClickListener(radioListener);
		r_2.setOnClickListener(radioListener);

		// Each tile follows the same three steps: look it up, register it for the context menu so
		// a long-press reaches onCreateContextMenu, then attach a click listener. Blocks 2 to 21
		// differ only in the number, so a change to the intent keys must be made in all
		// twenty-one.
		btn_1 = (ImageView) findViewById(R.id.ib_1);
		registerForContextMenu(btn_1);
		btn_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, tapping tile 1 sends myKey=1; myOriginKey is put only when
				// originEnabled is true, so the receiver sees the key missing rather than false
				// otherwise.
				k = 1;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				// The intent names only an action, so the system resolves which activity opens it.
				startActivity(i);
			}
		});

		btn_2 = (ImageView) findViewById(R.id.ib_2);
		registerForContextMenu(btn_2);
		btn_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 2;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_3 = (ImageView) findViewById(R.id.ib_3);
		registerForContextMenu(btn_3);
		btn_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 3;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_4 = (ImageView) findViewById(R.id.ib_4);
		registerForContextMenu(btn_4);
		btn_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 4;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_5 = (ImageView) findViewById(R.id.ib_5);
		registerForContextMenu(btn_5);
		btn_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 5;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_6 = (ImageView) findViewById(R.id.ib_6);
		registerForContextMenu(btn_6);
		btn_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 6;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_7 = (ImageView) findViewById(R.id.ib_7);
		registerForContextMenu(btn_7);
		btn_7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 7;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_8 = (ImageView) findViewById(R.id.ib_8);
		registerForContextMenu(btn_8);
		btn_8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 8;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_9 = (ImageView) findViewById(R.id.ib_9);
		registerForContextMenu(btn_9);
		btn_9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 9;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_10 = (ImageView) findViewById(R.id.ib_10);
		registerForContextMenu(btn_10);
		btn_10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 10;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_11 = (ImageView) findViewById(R.id.ib_11);
		registerForContextMenu(btn_11);
		btn_11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 11;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_12 = (ImageView) findViewById(R.id.ib_12);
		registerForContextMenu(btn_12);
		btn_12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 12;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_13 = (ImageView) findViewById(R.id.ib_13);
		registerForContextMenu(btn_13);
		btn_13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 13;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_14 = (ImageView) findViewById(R.id.ib_14);
		registerForContextMenu(btn_14);
		btn_14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 14;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_15 = (ImageView) findViewById(R.id.ib_15);
		registerForContextMenu(btn_15);
		btn_15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 15;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_16 = (ImageView) findViewById(R.id.ib_16);
		registerForContextMenu(btn_16);
		btn_16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 16;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_17 = (ImageView) findViewById(R.id.ib_17);
		registerForContextMenu(btn_17);
		btn_17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 17;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_18 = (ImageView) findViewById(R.id.ib_18);
		registerForContextMenu(btn_18);
		btn_18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 18;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_19 = (ImageView) findViewById(R.id.ib_19);
		registerForContextMenu(btn_19);
		btn_19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 19;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		btn_20 = (ImageView) findViewById(R.id.ib_20);
		registerForContextMenu(btn_20);
		btn_20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 20;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

		// Last tile; the numbers sent run 1 through 21, one per tile, with no gaps.
		btn_21 = (ImageView) findViewById(R.id.ib_21);
		registerForContextMenu(btn_21);
		btn_21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				k = 21;
				Intent i = new Intent("top.quotes.pkg.TV_QUOTES");
				i.putExtra("top.quotes.pkg.myKey", k);
				if (originEnabled) {
					i.putExtra("top.quotes.pkg.myOriginKey", true);
				}
				startActivity(i);
			}
		});

	}

	/**
	 * Only calls the parent, so content changes trigger nothing extra here.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	/**
	 * Picks one of three banners with equal odds and sets the image and text together, so both
	 * always show the same choice.
	 */
	public void MyAds() { 
		
		btn_ad = (ImageView)findViewById(R.id.iv_ad);
		t_view = (TextView)findViewById(R.id.t_ad);
		final Random rand = new Random();
		// nextInt(3) returns 0, 1 or 2; the same value chooses the address in the click listener
		// below.
		final int num = rand.nextInt(3); 
		switch (num) { 
		case 0: 
			
			btn_ad.setBackgroundResource(R.drawable.android); 
			t_view.setText(R.string.ad_android);
			break;
		case 1: 
			btn_ad.setBackgroundResource(R.drawable.quarter);
			t_view.setText(R.string.ad_q);
			break;
		case 2: 
			btn_ad.setBackgroundResource(R.drawable.blogger); 
			t_view.setText(R.string.ad_blog);
			break; 
		default: 
			btn_ad.setBackgroundResource(R.drawable.quarter);
			t_view.setText(R.string.ad_q);
			break;		
		} 
		l_ad = (LinearLayout) findViewById(R.id.l_advert);
		// setOnClickListener replaces the listener left by the previous call, and the new one
		// captures the final num, so a tap always opens the address for the banner on screen now.
		l_ad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v_ad) {
				
				String url;
				// 0 opens the community site, 1 opens a store listing and 2 opens the blog,
				// matching the images set in the switch above.
				switch(num) {
				case 0:
					url = "http://community.example/";
					 if (!url.startsWith("https://") && !url.startsWith("http://")){
					        url = "http://" + url;
					 }
					break;
				case 1:
					url = "https://play.google.com/store/apps/details?id=top.comic.pkg";
					 if (!url.startsWith("https://") && !url.startsWith("http://")){
					        url = "http://" + url;
					 }
					break;
				case 2:
					url = "http://blog.example/";
					 if (!url.startsWith("https://") && !url.startsWith("http://")){
					        url = "http://" + url;
					 }
					break;
				default:
					url = "https://play.google.com/store/apps/details?id=top.comic.pkg";
					 if (!url.startsWith("https://") && !url.startsWith("http://")){
					        url = "http://" + url;
					 }
					break;
						
				}
				// ACTION_VIEW with the parsed address lets the system pick the app that opens it.
				Intent openUrlIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					startActivity(openUrlIntent);
				
			}
		});
	}

	/**
	 * Every registered tile gets the same single item; v is never examined, so which tile was
	 * long-pressed makes no difference.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(getResources().getString(R.string.goto_site));
	}

	/**
	 * Any item opens the same fixed list page; the toast is shown before the browser starts, and
	 * returning true marks the selection as handled.
	 */
	public boolean onContextItemSelected(MenuItem menuitem) {
		Intent browserIntent;
		browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.kinopoisk.ru/level/20/serial/list/"));
		Toast toast = Toast.makeText(getApplicationContext(), getResources()
				.getString(R.string.info_load), Toast.LENGTH_LONG);
		toast.show();
		startActivity(browserIntent);
		return true;
	}
}
