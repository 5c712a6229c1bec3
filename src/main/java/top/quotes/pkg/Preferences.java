/*
 * Lets the user pick a quote text colour and a black or white theme, previews both live, and saves
 * them only when Save is pressed. The working colour lives in the red, green and blue fields. The
 * seek bars, the theme radio buttons and the default button all overwrite those fields. Save
 * writes them, together with the checked radio button, into the shared preferences held in
 * Main.mSettings, which Main reads back in onResume. Cancel closes the screen without writing
 * anything, so all preview changes are dropped.
 */
package top.quotes.pkg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class Preferences extends Activity {

	SeekBar s_col_r, s_col_g, s_col_b;
	RadioButton r_w, r_b;
	Button b_save, b_cancel, b_def;
	LinearLayout l_pref;
	
	TextView t_quote;

	// Заготовка для значений предпочтений
	int red, green, blue;

	/**
	 * Stored theme flag; true means the black radio button is checked.
	 */
	boolean def_theme;

	// переменная для радиокнопки
	View.OnClickListener radioListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pref);

		// пример строки для установления цвета
		t_quote = (TextView) findViewById(R.id.txt_pref_quote);

		l_pref = (LinearLayout)findViewById(R.id.l_pref);
		
		// radio button white
		r_w = (RadioButton) findViewById(R.id.rb_w);
		// radio button black
		r_b = (RadioButton) findViewById(R.id.rb_b);

		// save button
		b_save = (Button) findViewById(R.id.btn_save);
		// cancel button
		b_cancel = (Button) findViewById(R.id.btn_cancel);
		// default button
		b_def = (Button) findViewById(R.id.btn_def);

		// seek bar of red color
		s_col_r = (SeekBar) findViewById(R.id.sb_color_red);
		// seek bar of green color
		s_col_g = (SeekBar) findViewById(R.id.sb_color_green);
		// seek bar of blue color
		s_col_b = (SeekBar) findViewById(R.id.sb_color_blue);

		// Связываем ползунки с шаблоном
		s_col_r.setOnSeekBarChangeListener(seekBarChangeListener);
		// One listener serves all three bars. It recomputes every channel from every bar, not only
		// the bar that moved, so the first move replaces the colour loaded from storage.
		s_col_b.setOnSeekBarChangeListener(seekBarChangeListener);
		s_col_g.setOnSeekBarChangeListener(seekBarChangeListener);

		// Устанавливаем значения предпочтений

		Main.mSettings = getSharedPreferences(Main.APP_PREFERENCES,
				Context.MODE_PRIVATE);
		// Main.mSettings is assigned just above, so this screen does not depend on Main having set
		// it. The defaults here match the black theme's preset colour.
		red = Main.mSettings.getInt(Main.APP_PREFERENCES_COLOR_RED, 255); //red
		green = Main.mSettings.getInt(Main.APP_PREFERENCES_COLOR_GREEN, 171); //green
		blue = Main.mSettings.getInt(Main.APP_PREFERENCES_COLOR_BLUE, 0); //blue

		def_theme = (Main.mSettings.getBoolean(Main.APP_PREFERENCES_THEME, true));
		// The stored flag decides which radio button starts checked. The background and the radio
		// label colours below follow from that check.
		if (def_theme) // Если тема 1
			r_b.setChecked(true);
		else
			// Если 0
			r_w.setChecked(true);

		// Установка цвета
		t_quote.setTextColor(Color.rgb(red, green, blue));

		// Выставляем цвет радиокнопок для лучшей видимости
		if (r_b.isChecked()) {
			l_pref.setBackgroundResource(R.drawable.wall_original);
			r_w.setTextColor(Color.parseColor("#ffffff"));
			r_b.setTextColor(Color.parseColor("#ffffff"));
		} else {
			l_pref.setBackgroundResource(R.drawable.w_wall);
			r_w.setTextColor(Color.parseColor("#000000"));
			r_b.setTextColor(Color.parseColor("#000000"));
		}
		
		// слушатель переключения
		radioListener = new OnClickListener() {
			public void onClick(View v) {
				// по id определим кнопку, вызвавшую этот обработчик
				RadioButton rb = (RadioButton) v;
				// Choosing a theme also resets the working colour to that theme's preset and
				// discards any seek bar colour: black gives 255, 171, 0 and white gives 0, 0, 0.
				switch (rb.getId()) {

				// выбор черной темы
				case R.id.rb_b: {
					l_pref.setBackgroundResource(R.drawable.wall_original);
					red = 255;
					green = 171;
					blue = 0;
					t_quote.setTextColor(Color.rgb(red, green, blue));
					r_w.setTextColor(Color.parseColor("#ffffff"));
					r_b.setTextColor(Color.parseColor("#ffffff"));
					break;
				}

				// выбор белой темы
				case R.id.rb_w: {
					l_pref.setBackgroundResource(R.drawable.w_wall);
					red = 0;
					green = 0;
					blue = 0;
					t_quote.setTextColor(Color.rgb(red, green, blue));
					r_w.setTextColor(Color.parseColor("#000000"));
					r_b.setTextColor(Color.parseColor("#000000"));
					break;
				}

				default:
					break;
				}
			}
		};

		r_w.setOnClickListener(radioListener);
		r_b.setOnClickListener(radioListener);

		// Обработчик нажатия кнопки
		b_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Сохраняем данные
				SharedPreferences.Editor editor = Main.mSettings.edit();
				editor.putInt(Main.APP_PREFERENCES_COLOR_RED, red);
				editor.putInt(Main.APP_PREFERENCES_COLOR_GREEN, green);
				editor.putInt(Main.APP_PREFERENCES_COLOR_BLUE, blue);
				// The theme is taken from the radio state at save time; white is stored as false.
				if (r_b.isChecked())
					editor.putBoolean(Main.APP_PREFERENCES_THEME, true);
				else
					editor.putBoolean(Main.APP_PREFERENCES_THEME, false);
				// commit() applies the changes before finish(), so Main's onResume reads the new
				// values.
				editor.commit();
				finish();
			}
		});

		// cancel button
		b_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing has been written, so leaving here discards every preview change.
				Preferences.this.finish();

			}
		});

		b_def.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Resets only the working colour to the checked theme's preset. The seek bars keep
				// their positions, and nothing is stored until Save is pressed.
				if (r_b.isChecked()) {
					red = 255;
					green = 171;
					blue = 0;
				}
				else{
					red = 0;
					green = 0;
					blue = 0;
				}
				t_quote.setTextColor(Color.rgb(red, green, blue));
				Toast t = Toast.makeText(Preferences.this.getApplicationContext(),
						Preferences.this.getResources().getString(
								R.string.def_color_selected), Toast.LENGTH_SHORT);
				// The toast is shown at the bottom of the screen, raised 250 pixels by the y
				// offset.
				t.setGravity(Gravity.BOTTOM, 0, 250);
				t.show();
			}
		});

	};

	// обработчик seek bar
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// For a bar position p, each channel is 2p + p/2 + 4 using integer division. For
			// example, p = 0 gives 4, p = 51 gives 102 + 25 + 4 = 131, and p = 100 gives 200 + 50
			// + 4 = 254.
			red = (s_col_r.getProgress() * 10 / 5) + s_col_r.getProgress() /2 + 4;
			green = (s_col_g.getProgress() * 10 / 5) + s_col_g.getProgress() /2 + 4;
			blue = (s_col_b.getProgress() * 10 / 5) + s_col_b.getProgress() /2 + 4;			
			t_quote.setTextColor(Color.rgb(red, green, blue));
		}

		// Touch start and stop need no handling, because the colour is updated on every progress
		// change.
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	};

};
