/*
 * Runs a percussion play screen: instrument and face images sized from the display respond to
 * touch with a short sample and a brief animation, while an optional backing track chosen by the
 * launching intent's TUNE extra plays behind them. onCreate finds the views and scales every image
 * once, keeping most resting bitmaps in fields. onResume builds a new SoundPool, loads all
 * samples, attaches the touch listeners and starts the track. onPause stops and releases both
 * players, so every resume rebuilds them. The anim_ helpers briefly swap in a pressed image
 * through the tapped view's background. Back returns to Bongo, and retry restarts the track.
 */
package jp.garbetia.cutemomo19xx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class FunnyFriends extends Activity {

	/**
	 * Backing-track player, assigned in onResume only for tune 0, 1 or 2; for other tune values it
	 * stays null, which the back button and onPause check before using it.
	 */
	private MediaPlayer mp;
	/**
	 * Sample pool rebuilt on every onResume and released in onPause; the listeners read this field
	 * at tap time, so they use whichever pool is current.
	 */
	private SoundPool sp;
	/**
	 * Sound IDs returned by sp.load; they belong to the pool that issued them and are reloaded
	 * together with it on each resume.
	 */
	int s_bongo_h, s_bongo_l, s_cabasa, s_conga_ho, s_conga_l;
	int s_cowbell, s_cuica_m, s_cuica_o, s_voice_go, s_guiro_l;
	int s_guiro_s, s_hoooh, s_huuah_7, s_huuah_9, s_surdo_o;
	int s_timbales_h, s_timbales_l, s_vibraslap;
	Button back, retry;
	TextView music;
	/**
	 * Display size in pixels, read once in onCreate; every image, button and text size below is a
	 * fraction of these two values.
	 */
	int width, height;
	/**
	 * Value of the TUNE extra: 0 to 2 pick a backing track, and 3 runs without one and hides
	 * retry.
	 */
	int tune;
	ImageView bongo_h, bongo_l, cabasa, conga_h, conga_l, cowbell, cuica,
			guiro;
	ImageView hoooh, huuah_sun, huuah_moon, moonface, sunface, surdo, timbales_h,
			timbales_l;
	ImageView vibraslap, voice_go;
	/**
	 * Resting images kept in fields because most of them are reused by the anim_ helpers as the
	 * final frame, which is what stays visible once a one-shot animation ends.
	 */
	Bitmap bitmap_bongo_h, bitmap_bongo_l, bitmap_cabasa, bitmap_conga_h,
			bitmap_conga_l;
	Bitmap bitmap_cowbell, bitmap_moonface, bitmap_sunface, bitmap_surdo,
			bitmap_timbales_h;
	Bitmap bitmap_timbales_l, bitmap_vibraslap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = getIntent();
		Bundle ex = data.getExtras();
		// Read once here, and used later by the track switch in onResume, which runs after
		// onCreate.
		tune = ex.getInt("TUNE");

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		width = disp.getWidth();
		height = disp.getHeight();

		setContentView(R.layout.funnyfriends);

		back = (Button) findViewById(R.id.back);
		back.setTypeface(Typeface.createFromAsset(getAssets(), "ADRENOCH.TTF"));
		// Buttons scale with the screen: on 480 x 800 this gives 96 x 57 px with text size 20,
		// because 480 / 23 truncates from 20.86.
		back.setWidth(width / 5);
		back.setHeight(height / 14);
		back.setTextSize(width / 23);

		retry = (Button) findViewById(R.id.retry);
		retry.setTypeface(Typeface.createFromAsset(getAssets(), "ADRENOCH.TTF"));
		retry.setWidth(width / 5);
		retry.setHeight(height / 14);
		retry.setTextSize(width / 23);

		music = (TextView) findViewById(R.id.music);
		music.setTypeface(Typeface.createFromAsset(getAssets(), "JOKERMAN.TTF"));

		// Each image below follows the same steps: decode the drawable at full size, scale a copy
		// to a fraction of the screen, and show that copy; the stand spans a quarter of the width
		// and the full height.
		ImageView stand = (ImageView) findViewById(R.id.stand);
		Bitmap bm_stand = BitmapFactory.decodeResource(getResources(),
				R.drawable.stand);
		Bitmap bitmap_stand = Bitmap.createScaledBitmap(bm_stand, width / 4,
				height, true);
		stand.setImageBitmap(bitmap_stand);

		ImageView center = (ImageView) findViewById(R.id.center);
		Bitmap bm_center = BitmapFactory.decodeResource(getResources(),
				R.drawable.center);
		// Integer division keeps this divider very thin: a 480 px wide screen gives 480 / 200 = 2
		// px.
		Bitmap bitmap_center = Bitmap.createScaledBitmap(bm_center, width / 200,
				height, true);
		center.setImageBitmap(bitmap_center);

		timbales_h = (ImageView) findViewById(R.id.timbales_h);
		Bitmap bm_timbales_h = BitmapFactory.decodeResource(getResources(),
				R.drawable.timbales_h);
		bitmap_timbales_h = Bitmap.createScaledBitmap(bm_timbales_h,
				width / 6, height / 5, true);
		timbales_h.setImageBitmap(bitmap_timbales_h);

		timbales_l = (ImageView) findViewById(R.id.timbales_l);
		Bitmap bm_timbales_l = BitmapFactory.decodeResource(getResources(),
				R.drawable.timbales_l);
		bitmap_timbales_l = Bitmap.createScaledBitmap(bm_timbales_l,
				width / 6, height / 5, true);
		timbales_l.setImageBitmap(bitmap_timbales_l);

		cowbell = (ImageView) findViewById(R.id.cowbell);
		Bitmap bm_cowbell = BitmapFactory.decodeResource(getResources(),
				R.drawable.cowbell);
		bitmap_cowbell = Bitmap.createScaledBitmap(bm_cowbell, width / 8,
				height / 8, true);
		cowbell.setImageBitmap(bitmap_cowbell);

		ImageView sunface_body = (ImageView) findViewById(R.id.sunface_body);
		Bitmap bm_sunface_body = BitmapFactory.decodeResource(getResources(),
				R.drawable.sunface_body);
		// height * 2 / 5 multiplies first, so a height of 800 gives 1600 / 5 = 320, whereas 2 / 5
		// alone would be 0 in integer math.
		Bitmap bitmap_sunface_body = Bitmap.createScaledBitmap(bm_sunface_body,
				width / 3, height * 2 / 5, true);
		sunface_body.setImageBitmap(bitmap_sunface_body);

		sunface = (ImageView) findViewById(R.id.sunface);
		Bitmap bm_sunface = BitmapFactory.decodeResource(getResources(),
				R.drawable.sunface);
		bitmap_sunface = Bitmap.createScaledBitmap(bm_sunface, width / 3,
				height * 2 / 5, true);
		sunface.setImageBitmap(bitmap_sunface);

		ImageView hand_sun = (ImageView) findViewById(R.id.hand_sun);
		Bitmap bm_hand_sun = BitmapFactory.decodeResource(getResources(),
				R.drawable.hand_sun);
		Bitmap bitmap_hand_sun = Bitmap.createScaledBitmap(bm_hand_sun,
				width / 22, height / 9, true);
		hand_sun.setImageBitmap(bitmap_hand_sun);

		ImageView moonface_body = (ImageView) findViewById(R.id.moonface_body);
		Bitmap bm_moonface_body = BitmapFactory.decodeResource(getResources(),
				R.drawable.moonface_body);
		Bitmap bitmap_moonface_body = Bitmap.createScaledBitmap(
				bm_moonface_body, width / 3, height / 2, true);
		moonface_body.setImageBitmap(bitmap_moonface_body);

		moonface = (ImageView) findViewById(R.id.moonface);
		Bitmap bm_moonface = BitmapFactory.decodeResource(getResources(),
				R.drawable.moonface);
		bitmap_moonface = Bitmap.createScaledBitmap(bm_moonface, width / 3,
				height / 3, true);
		moonface.setImageBitmap(bitmap_moonface);

		ImageView hand_moon = (ImageView) findViewById(R.id.hand_moon);
		Bitmap bm_hand_moon = BitmapFactory.decodeResource(getResources(),
				R.drawable.hand_moon);
		Bitmap bitmap_hand_moon = Bitmap.createScaledBitmap(bm_hand_moon,
				width / 10, height / 9, true);
		hand_moon.setImageBitmap(bitmap_hand_moon);

		conga_h = (ImageView) findViewById(R.id.conga_h);
		Bitmap bm_conga_h = BitmapFactory.decodeResource(getResources(),
				R.drawable.conga_h);
		bitmap_conga_h = Bitmap.createScaledBitmap(bm_conga_h, width / 7,
				height / 3, true);
		conga_h.setImageBitmap(bitmap_conga_h);

		conga_l = (ImageView) findViewById(R.id.conga_l);
		Bitmap bm_conga_l = BitmapFactory.decodeResource(getResources(),
				R.drawable.conga_l);
		bitmap_conga_l = Bitmap.createScaledBitmap(bm_conga_l, width / 7,
				height / 3, true);
		conga_l.setImageBitmap(bitmap_conga_l);

		bongo_l = (ImageView) findViewById(R.id.bongo_l);
		Bitmap bm_bongo_l = BitmapFactory.decodeResource(getResources(),
				R.drawable.bongo_l);
		bitmap_bongo_l = Bitmap.createScaledBitmap(bm_bongo_l, width / 6,
				height / 4, true);
		bongo_l.setImageBitmap(bitmap_bongo_l);

		bongo_h = (ImageView) findViewById(R.id.bongo_h);
		Bitmap bm_bongo_h = BitmapFactory.decodeResource(getResources(),
				R.drawable.bongo_h);
		bitmap_bongo_h = Bitmap.createScaledBitmap(bm_bongo_h, width / 6,
				height / 4, true);
		bongo_h.setImageBitmap(bitmap_bongo_h);

		cuica = (ImageView) findViewById(R.id.cuica);
		Bitmap bm_cuica = BitmapFactory.decodeResource(getResources(),
				R.drawable.cuica);
		Bitmap bitmap_cuica = Bitmap.createScaledBitmap(bm_cuica, width / 6,
				height / 5, true);
		cuica.setImageBitmap(bitmap_cuica);

		vibraslap = (ImageView) findViewById(R.id.vibraslap);
		Bitmap bm_vibraslap = BitmapFactory.decodeResource(getResources(),
				R.drawable.vibraslap);
		bitmap_vibraslap = Bitmap.createScaledBitmap(bm_vibraslap, width / 6,
				height / 6, true);
		vibraslap.setImageBitmap(bitmap_vibraslap);

		cabasa = (ImageView) findViewById(R.id.cabasa);
		Bitmap bm_cabasa = BitmapFactory.decodeResource(getResources(),
				R.drawable.cabasa);
		bitmap_cabasa = Bitmap.createScaledBitmap(bm_cabasa, width / 7,
				height / 7, true);
		cabasa.setImageBitmap(bitmap_cabasa);

		guiro = (ImageView) findViewById(R.id.guiro);
		Bitmap bm_guiro = BitmapFactory.decodeResource(getResources(),
				R.drawable.guiro);
		Bitmap bitmap_guiro = Bitmap.createScaledBitmap(bm_guiro, width / 9,
				height / 6, true);
		guiro.setImageBitmap(bitmap_guiro);

		surdo = (ImageView) findViewById(R.id.surdo);
		Bitmap bm_surdo = BitmapFactory.decodeResource(getResources(),
				R.drawable.surdo);
		bitmap_surdo = Bitmap.createScaledBitmap(bm_surdo, width / 6,
				height / 3, true);
		surdo.setImageBitmap(bitmap_surdo);

		// All four voice buttons show the same huuah image at an eighth of each dimension; they
		// differ only in the sample they play and the face they animate.
		voice_go = (ImageView) findViewById(R.id.go);
		Bitmap bm_voice_go = BitmapFactory.decodeResource(getResources(),
				R.drawable.huuah);
		Bitmap bitmap_voice_go = Bitmap.createScaledBitmap(bm_voice_go,
				width / 8, height / 8, true);
		voice_go.setImageBitmap(bitmap_voice_go);

		hoooh = (ImageView) findViewById(R.id.hoooh);
		Bitmap bm_hoooh = BitmapFactory.decodeResource(getResources(),
				R.drawable.huuah);
		Bitmap bitmap_hoooh = Bitmap.createScaledBitmap(bm_hoooh, width / 8,
				height / 8, true);
		hoooh.setImageBitmap(bitmap_hoooh);

		huuah_sun = (ImageView) findViewById(R.id.huuah_sun);
		Bitmap bm_huuah_sun = BitmapFactory.decodeResource(getResources(),
				R.drawable.huuah);
		Bitmap bitmap_huuah_sun = Bitmap.createScaledBitmap(bm_huuah_sun,
				width / 8, height / 8, true);
		huuah_sun.setImageBitmap(bitmap_huuah_sun);

		huuah_moon = (ImageView) findViewById(R.id.huuah_moon);
		Bitmap bm_huuah_moon = BitmapFactory.decodeResource(getResources(),
				R.drawable.huuah);
		Bitmap bitmap_huuah_moon = Bitmap.createScaledBitmap(bm_huuah_moon,
				width / 8, height / 8, true);
		huuah_moon.setImageBitmap(bitmap_huuah_moon);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Allows up to 5 samples on the music stream at once; each play below asks for priority 1,
		// no loop, rate 1.0 and full left and right volume. The samples load asynchronously, so a
		// tap that comes before its sample finishes loading may stay silent.
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		s_bongo_h = sp.load(this, R.raw.bongo_h, 1);
		s_bongo_l = sp.load(this, R.raw.bongo_l, 1);
		s_cabasa = sp.load(this, R.raw.cabasa, 1);
		s_conga_ho = sp.load(this, R.raw.conga_ho, 1);
		s_conga_l = sp.load(this, R.raw.conga_l, 1);
		s_cowbell = sp.load(this, R.raw.cowbell, 1);
		s_cuica_m = sp.load(this, R.raw.cuica_m, 1);
		s_cuica_o = sp.load(this, R.raw.cuica_o, 1);
		s_voice_go = sp.load(this, R.raw.go, 1);
		s_guiro_l = sp.load(this, R.raw.guiro_l, 1);
		s_guiro_s = sp.load(this, R.raw.guiro_s, 1);
		s_hoooh = sp.load(this, R.raw.hoooh, 1);
		s_huuah_7 = sp.load(this, R.raw.huuah_7, 1);
		s_huuah_9 = sp.load(this, R.raw.huuah_9, 1);
		s_surdo_o = sp.load(this, R.raw.surdo_o, 1);
		s_timbales_h = sp.load(this, R.raw.timbales_h, 1);
		s_timbales_l = sp.load(this, R.raw.timbales_l, 1);
		s_vibraslap = sp.load(this, R.raw.vibraslap, 1);

		// Listeners are set on every resume, and each call replaces the previous listener. Every
		// listener returns true for all events so that it receives the whole gesture; timbales and
		// cowbell play on ACTION_DOWN and run the R.anim.motion tween on the tapped view.
		timbales_h.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_timbales_h, 1.0F, 1.0F, 1, 0, 1.0F);

					// A new Animation is loaded on every tap, and startAnimation replaces any
					// tween still running, so quick taps restart the motion from the beginning.
					Animation anim = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.motion);
					v.startAnimation(anim);

					break;

				default:
					break;
				}
				return true;
			}
		});

		timbales_l.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_timbales_l, 1.0F, 1.0F, 1, 0, 1.0F);

					Animation anim = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.motion);
					v.startAnimation(anim);

					break;

				default:
					break;
				}
				return true;
			}
		});

		cowbell.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_cowbell, 1.0F, 1.0F, 1, 0, 1.0F);

					Animation anim = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.motion);
					v.startAnimation(anim);

					break;

				default:
					break;
				}
				return true;
			}
		});

		conga_h.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_conga_ho, 1.0F, 1.0F, 1, 0, 1.0F);
					// The drums use frame animation rather than the tween: the helper shows a
					// pressed image and then the resting image as the view's background.
					anim_conga_h(getApplicationContext(), v);

					break;

				default:
					break;
				}
				return true;
			}
		});

		conga_l.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_conga_l, 1.0F, 1.0F, 1, 0, 1.0F);
					anim_conga_l(getApplicationContext(), v);

					break;

				default:
					break;
				}
				return true;
			}
		});

		bongo_l.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_bongo_l, 1.0F, 1.0F, 1, 0, 1.0F);
					anim_bongo_l(getApplicationContext(), v);

					break;

				default:
					break;
				}
				return true;
			}
		});

		bongo_h.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_bongo_h, 1.0F, 1.0F, 1, 0, 1.0F);
					anim_bongo_h(getApplicationContext(), v);

					break;

				default:
					break;
				}
				return true;
			}
		});

		// Besides playing the open sample on touch, this listener also reacts to dragging, which
		// works only because returning true on ACTION_DOWN keeps ACTION_MOVE events coming.
		cuica.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_cuica_o, 1.0F, 1.0F, 1, 0, 1.0F);
					break;
				case MotionEvent.ACTION_MOVE:
					// Every move event while the finger drags starts s_cuica_m again, so a drag
					// produces a run of short sounds after the opening s_cuica_o.
					sp.play(s_cuica_m, 1.0F, 1.0F, 1, 0, 1.0F);
					sp.stop(s_cuica_m);
					break;

				default:
					break;
				}
				return true;
			}
		});

		vibraslap.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_vibraslap, 1.0F, 1.0F, 1, 0, 1.0F);
					anim_vibraslap(getApplicationContext(), v);
					break;

				default:
					break;
				}
				return true;
			}
		});

		cabasa.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_cabasa, 1.0F, 1.0F, 1, 0, 1.0F);
					anim_cabasa(getApplicationContext(), v);
					break;

				default:
					break;
				}
				return true;
			}
		});

		// Uses the same scheme as the cuica: the short scrape on touch, then s_guiro_l on each
		// move event while dragging.
		guiro.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_guiro_s, 1.0F, 1.0F, 1, 0, 1.0F);
					break;
				case MotionEvent.ACTION_MOVE:
					sp.play(s_guiro_l, 1.0F, 1.0F, 1, 0, 1.0F);
					sp.stop(s_guiro_l);
					break;

				default:
					break;
				}
				return true;
			}
		});

		surdo.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_surdo_o, 1.0F, 1.0F, 1, 0, 1.0F);
					anim_surdo(getApplicationContext(), v);
					break;

				default:
					break;
				}
				return true;
			}
		});

		voice_go.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_voice_go, 1.0F, 1.0F, 1, 0, 1.0F);
					// The voice buttons animate a face, not the tapped view: voice_go and huuah_moon
					// animate the moon, while hoooh and huuah_sun animate the sun.
					anim_moon(getApplicationContext(), moonface);
					break;

				default:
					break;
				}
				return true;
			}
		});

		hoooh.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Plays its own sample but animates sunface rather than the tapped hoooh view.
					sp.play(s_hoooh, 1.0F, 1.0F, 1, 0, 1.0F);
					anim_sun(getApplicationContext(), sunface);
					break;

				default:
					break;
				}
				return true;
			}
		});

		huuah_sun.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_huuah_7, 1.0F, 1.0F, 1, 0, 1.0F);
					anim_sun(getApplicationContext(), sunface);
					break;

				default:
					break;
				}
				return true;
			}
		});

		huuah_moon.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sp.play(s_huuah_9, 1.0F, 1.0F, 1, 0, 1.0F);
					anim_moon(getApplicationContext(), moonface);
					break;

				default:
					break;
				}
				return true;
			}
		});

		// Tunes 0 to 2 create a player, show the title and start from position 0. The longer title
		// gets width / 22 instead of width / 15, for example 21 px instead of 32 px on a 480 px
		// wide screen. Tune 3 hides retry because there is no track to restart, and any other
		// value also leaves mp null and plays nothing.
		switch (tune) {
		case 0:
			mp = MediaPlayer.create(this, R.raw.amapola);
			music.setText("Amapola");
			music.setTextSize(width / 15);
			mp.seekTo(0);
			mp.start();
			break;
		case 1:
			mp = MediaPlayer.create(this, R.raw.ticotico);
			music.setText("TicoTico");
			music.setTextSize(width / 15);
			mp.seekTo(0);
			mp.start();
			break;
		case 2:
			mp = MediaPlayer.create(this, R.raw.sakurasakura);
			music.setText("SakuraSakura");
			music.setTextSize(width / 22);
			mp.seekTo(0);
			mp.start();
			break;
		case 3:
			retry.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}

		// Stops the track if one exists, opens Bongo and finishes this activity so it does not
		// stay on the back stack; the pause that follows then releases the player and the pool.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mp != null) {
					// stop leaves the player in its Stopped state, and it must be prepared again
					// before it can start.
					mp.stop();
					try {
						mp.prepare();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				Intent intent = new Intent(FunnyFriends.this, Bongo.class);
				startActivity(intent);
				finish();
			}
		});

		// Restarts the track from the beginning: stop, prepare again, rewind to 0 and start.
		retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mp.stop();
				try {
					mp.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mp.seekTo(0);
				mp.start();
			}
		});

	}

	/**
	 * Each anim_ helper follows this pattern: a one-shot AnimationDrawable shows the pressed image
	 * for 100 ms and then the resting bitmap for 50 ms as the view's background. A one-shot
	 * animation holds its last frame, so the view looks at rest again afterward, and a later tap
	 * simply replaces the background with a new animation.
	 */
	void anim_bongo_l(Context context, View v) {
		AnimationDrawable anim = new AnimationDrawable();

		Bitmap bm_bongo_lb = BitmapFactory.decodeResource(getResources(),
				R.drawable.bongo_lb2);
		// The pressed image is decoded and scaled again on every tap, at the same width / 6 by
		// height / 4 as the resting bongo, so both frames fill the same area.
		Bitmap bitmap_bongo_lb = Bitmap.createScaledBitmap(bm_bongo_lb,
				width / 6, height / 4, true);

		anim.addFrame(new BitmapDrawable(bitmap_bongo_lb), 100);
		anim.addFrame(new BitmapDrawable(bitmap_bongo_l), 50);

		anim.setOneShot(true);

		v.setBackgroundDrawable(anim);

		anim.start();

		// Making the foreground image transparent lets the background frames show. It stays 0
		// after the first tap, so from then on the background alone draws the bongo.
		bongo_l.setAlpha(0);

	}

	void anim_bongo_h(Context context, View v) {
		AnimationDrawable anim = new AnimationDrawable();

		Bitmap bm_bongo_hb = BitmapFactory.decodeResource(getResources(),
				R.drawable.bongo_hb2);
		Bitmap bitmap_bongo_hb = Bitmap.createScaledBitmap(bm_bongo_hb,
				width / 6, height / 4, true);

		anim.addFrame(new BitmapDrawable(bitmap_bongo_hb), 100);
		anim.addFrame(new BitmapDrawable(bitmap_bongo_h), 50);

		anim.setOneShot(true);

		v.setBackgroundDrawable(anim);

		anim.start();

		bongo_h.setAlpha(0);

	}

	/**
	 * Follows the same two-frame pattern at the conga size of width / 7 by height / 3, for example
	 * 68 x 266 px on a 480 x 800 screen.
	 */
	void anim_conga_h(Context context, View v) {
		AnimationDrawable anim = new AnimationDrawable();

		Bitmap bm_conga_hb = BitmapFactory.decodeResource(getResources(),
				R.drawable.conga_hb);
		Bitmap bitmap_conga_hb = Bitmap.createScaledBitmap(bm_conga_hb,
				width / 7, height / 3, true);

		anim.addFrame(new BitmapDrawable(bitmap_conga_hb), 100);
		anim.addFrame(new BitmapDrawable(bitmap_conga_h), 50);

		anim.setOneShot(true);

		v.setBackgroundDrawable(anim);

		anim.start();

		conga_h.setAlpha(0);

	}

	void anim_conga_l(Context context, View v) {
		AnimationDrawable anim = new AnimationDrawable();

		Bitmap bm_conga_lb = BitmapFactory.decodeResource(getResources(),
				R.drawable.conga_hb);
		Bitmap bitmap_conga_lb = Bitmap.createScaledBitmap(bm_conga_lb,
				width / 7, height / 3, true);

		anim.addFrame(new BitmapDrawable(bitmap_conga_lb), 100);
		anim.addFrame(new BitmapDrawable(bitmap_conga_l), 50);

		anim.setOneShot(true);

		v.setBackgroundDrawable(anim);

		anim.start();

		conga_l.setAlpha(0);
	}

	/**
	 * Follows the same pattern at width / 7 by height / 7, matching the resting cabasa bitmap made
	 * in onCreate.
	 */
	void anim_cabasa(Context context, View v) {
		AnimationDrawable anim = new AnimationDrawable();

		Bitmap bm_cabasa_b = BitmapFactory.decodeResource(getResources(),
				R.drawable.cabasa_b);
		Bitmap bitmap_cabasa_b = Bitmap.createScaledBitmap(bm_cabasa_b,
				width / 7, height / 7, true);

		anim.addFrame(new BitmapDrawable(bitmap_cabasa_b), 100);
		anim.addFrame(new BitmapDrawable(bitmap_cabasa), 50);

		anim.setOneShot(true);

		v.setBackgroundDrawable(anim);

		anim.start();

		cabasa.setAlpha(0);

	}

	/**
	 * Face animation: the moonface_go image holds for 150 ms, longer than a drum press, and then
	 * the resting face returns. Callers pass moonface as v, so the background and the alpha change
	 * land on the same view.
	 */
	void anim_moon(Context context, View v) {
		AnimationDrawable anim = new AnimationDrawable();

		Bitmap bm_moon = BitmapFactory.decodeResource(getResources(),
				R.drawable.moonface_go);
		Bitmap bitmap_moon = Bitmap.createScaledBitmap(bm_moon, width / 3,
				height / 3, true);

		anim.addFrame(new BitmapDrawable(bitmap_moon), 150);
		anim.addFrame(new BitmapDrawable(bitmap_moonface), 50);

		anim.setOneShot(true);

		v.setBackgroundDrawable(anim);

		anim.start();

		moonface.setAlpha(0);
	}

	/**
	 * Mirrors anim_moon for the sun, scaled to width / 3 by height * 2 / 5 to match the resting
	 * sun face.
	 */
	void anim_sun(Context context, View v) {
		AnimationDrawable anim = new AnimationDrawable();

		Bitmap bm_sun = BitmapFactory.decodeResource(getResources(),
				R.drawable.sunface_hoooh);
		Bitmap bitmap_sun = Bitmap.createScaledBitmap(bm_sun, width / 3,
				height * 2 / 5, true);

		anim.addFrame(new BitmapDrawable(bitmap_sun), 150);
		anim.addFrame(new BitmapDrawable(bitmap_sunface), 50);

		anim.setOneShot(true);

		v.setBackgroundDrawable(anim);

		anim.start();

		sunface.setAlpha(0);
	}

	/**
	 * Follows the same pattern at width / 6 by height / 3, with a 100 ms pressed frame and a 50 ms
	 * resting frame.
	 */
	void anim_surdo(Context context, View v) {
		AnimationDrawable anim = new AnimationDrawable();

		Bitmap bm_surdo_b = BitmapFactory.decodeResource(getResources(),
				R.drawable.surdo_b2);
		Bitmap bitmap_surdo_b = Bitmap.createScaledBitmap(bm_surdo_b,
				width / 6, height / 3, true);

		anim.addFrame(new BitmapDrawable(bitmap_surdo_b), 100);
		anim.addFrame(new BitmapDrawable(bitmap_surdo), 50);

		anim.setOneShot(true);

		v.setBackgroundDrawable(anim);

		anim.start();

		surdo.setAlpha(0);

	}

	/**
	 * Builds a rattle rather than a single press: four rounds of under, rest, up and rest at 50 ms
	 * per frame, so 16 frames run for 4 x 4 x 50 = 800 ms and finish on the resting image.
	 */
	void anim_vibraslap(Context context, View v) {
		AnimationDrawable anim = new AnimationDrawable();

		Bitmap bm_vibraslap_under = BitmapFactory.decodeResource(
				getResources(), R.drawable.vibraslap_under);
		Bitmap bitmap_vibraslap_under = Bitmap.createScaledBitmap(
				bm_vibraslap_under, width / 6, height / 6, true);

		Bitmap bm_vibraslap_up = BitmapFactory.decodeResource(getResources(),
				R.drawable.vibraslap_up);
		Bitmap bitmap_vibraslap_up = Bitmap.createScaledBitmap(bm_vibraslap_up,
				width / 6, height / 6, true);

		for (int i = 0; i < 4; i++) {
			anim.addFrame(new BitmapDrawable(bitmap_vibraslap_under), 50);
			anim.addFrame(new BitmapDrawable(bitmap_vibraslap), 50);
			anim.addFrame(new BitmapDrawable(bitmap_vibraslap_up), 50);
			anim.addFrame(new BitmapDrawable(bitmap_vibraslap), 50);
		}

		anim.setOneShot(true);

		v.setBackgroundDrawable(anim);

		anim.start();

		vibraslap.setAlpha(0);

	}

	/**
	 * Tears down what onResume built. The next onResume creates a new SoundPool, reloads every
	 * sample, reattaches the listeners and, for tunes 0 to 2, creates a new player.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (mp != null) {
			mp.stop();
			try {
				mp.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// After release the player's resources are freed, so it must not be started again
			// until onResume assigns a new one.
			mp.release();
		}

		// Releasing the pool drops every loaded sample, which is why all the sound IDs are loaded
		// again on resume.
		sp.release();
	}

}
