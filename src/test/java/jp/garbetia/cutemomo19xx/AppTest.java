/*
 * Robolectric tests drive the app as a user would: title() opens Bongo through the package's
 * launch intent, follow() builds the FunnyFriends screen from the intent Bongo started, and
 * choose() joins the two through the select dialog. Before each test, host() gives every
 * MediaPlayer media info and records each player the app creates, so tune() always means the
 * newest one. Sample playback is checked on the SoundPool that FunnyFriends keeps in its private
 * field sp, read by reflection. JUnit makes a new AppTest for each test, so the players list
 * starts empty every time.
 */
package jp.garbetia.cutemomo19xx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.google.ads.AdView;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTypeface;

/** One test for each thing the app does, then the branches those rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Filled only by the create listener set in host(), in creation order;
	 * freePlayStartsWithoutTune relies on it staying empty when no tune is chosen.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	/**
	 * Must run before any activity is built, since both settings affect only players created after
	 * them.
	 */
	@Before
	public void host() {
		// The host's part: Robolectric's MediaPlayer decodes nothing, so every tune gets media info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/**
	 * setup() runs create, start, resume and the first layout, so views exist and have sizes;
	 * Bongo receives the same intent the launcher would send.
	 */
	private static Bongo title() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(Bongo.class, launch).setup().get();
	}

	private static ActivityController<FunnyFriends> follow(Activity from) {
		// This pops the intent from the queue, so each started intent can be followed only once;
		// if nothing was started it is null and next.getComponent() throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(FunnyFriends.class.getName(), next.getComponent().getClassName());
		// Building with the started intent keeps its extras, such as TUNE.
		return Robolectric.buildActivity(FunnyFriends.class, next).setup();
	}

	private static Dialog select(Bongo bongo) {
		bongo.findViewById(R.id.select).performClick();
		// This is the most recently shown dialog; cancelAndBackCloseTheDialogAndKeepTheChoice
		// shows that Bongo shows the same instance on each click.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof NeoDialog && dialog.isShowing());
		return dialog;
	}

	/**
	 * A radio of 0 clicks no button and keeps the dialog's own state, which
	 * okWithNoTuneCheckedGivesTheFirst shows gives tune 0.
	 */
	private static ActivityController<FunnyFriends> choose(int radio) {
		Bongo bongo = title();
		Dialog dialog = select(bongo);
		if (radio != 0) {
			dialog.findViewById(radio).performClick();
		}
		dialog.findViewById(R.id.ok).performClick();
		assertTrue(bongo.isFinishing());
		return follow(bongo);
	}

	private static void touch(View view, int action) {
		// Times, coordinates and meta state are all 0, so only the action differs between calls;
		// the event passes through the view's touch listeners as a real touch would.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private static ShadowSoundPool sounds(FunnyFriends friends) throws Exception {
		// Read afresh on each call, since pauseReleasesAndResumeRestarts expects a new pool after
		// resume.
		Field sp = FunnyFriends.class.getDeclaredField("sp");
		sp.setAccessible(true);
		return shadowOf((SoundPool) sp.get(friends));
	}

	private MediaPlayer tune() {
		// Throws IndexOutOfBoundsException when the app created no player, as in free play.
		return players.get(players.size() - 1);
	}

	private void assertPlayingFromStart() {
		// Idling runs the work the app posted to the main looper, so the tune has started before
		// its state is read; under 100 ms counts as the start.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(State.STARTED, shadowOf(tune()).getState());
		assertTrue(tune().getCurrentPosition() < 100);
	}

	@Test
	public void startShowsTitleBannerAndButtons() {
		Bongo bongo = title();
		int width = bongo.getResources().getDisplayMetrics().widthPixels;
		int height = bongo.getResources().getDisplayMetrics().heightPixels;
		BitmapDrawable picture = (BitmapDrawable) ((ImageView) bongo.findViewById(R.id.title_b)).getDrawable();
		assertEquals(width, picture.getBitmap().getWidth());
		assertEquals(height / 3, picture.getBitmap().getHeight());
		// AdView is the stub class here, so this checks only that Bongo put an ad view first in
		// R.id.mob.
		assertTrue(((LinearLayout) bongo.findViewById(R.id.mob)).getChildAt(0) instanceof AdView);
		for (int id : new int[] {R.id.normal, R.id.select}) {
			TextView button = bongo.findViewById(id);
			// Text size must be a eleventh of the screen width within half a pixel: a 320-pixel
			// width gives 320 / 11 = 29 in integer division, accepting 28.5 to 29.5.
			assertEquals(width / 11, button.getTextSize(), 0.5f);
			// Robolectric's typeface shadow records the font asset that was asked for, so the name
			// is checked without loading the font.
			ShadowTypeface font = Shadow.extract(button.getTypeface());
			assertEquals("ADRENOCH.TTF", font.getFontDescription().getFamilyName());
		}
	}

	@Test
	public void freePlayStartsWithoutTune() {
		Bongo bongo = title();
		bongo.findViewById(R.id.normal).performClick();
		assertTrue(bongo.isFinishing());
		FunnyFriends friends = follow(bongo).get();
		// Free play sends TUNE 3, past the chosen tunes 0 to 2, and creates no MediaPlayer.
		assertEquals(3, friends.getIntent().getIntExtra("TUNE", -1));
		assertEquals(View.INVISIBLE, friends.findViewById(R.id.retry).getVisibility());
		assertTrue(players.isEmpty());
	}

	@Test
	public void chosenTunePlaysFromStartWithItsName() {
		int[] radios = {R.id.radio0, R.id.radio1, R.id.radio2};
		int[] tunes = {R.raw.amapola, R.raw.ticotico, R.raw.sakurasakura};
		String[] names = {"Amapola", "TicoTico", "SakuraSakura"};
		// The three arrays are matched by index; each pass opens a new title screen, so tune() is
		// the player of that pass's FunnyFriends.
		for (int i = 0; i < 3; i++) {
			FunnyFriends friends = choose(radios[i]).get();
			assertEquals(i, friends.getIntent().getIntExtra("TUNE", -1));
			assertEquals(names[i], ((TextView) friends.findViewById(R.id.music)).getText().toString());
			assertEquals(tunes[i], shadowOf(tune()).getSourceResId());
			assertPlayingFromStart();
		}
	}

	@Test
	public void okWithNoTuneCheckedGivesTheFirst() {
		Bongo bongo = title();
		Dialog dialog = select(bongo);
		for (int id : new int[] {R.id.radio0, R.id.radio1, R.id.radio2}) {
			assertFalse(((RadioButton) dialog.findViewById(id)).isChecked());
		}
		dialog.findViewById(R.id.ok).performClick();
		assertEquals(0, follow(bongo).get().getIntent().getIntExtra("TUNE", -1));
		assertEquals(R.raw.amapola, shadowOf(tune()).getSourceResId());
	}

	@Test
	public void cancelAndBackCloseTheDialogAndKeepTheChoice() {
		Bongo bongo = title();
		Dialog dialog = select(bongo);
		// Checking radio2 after radio1 unchecks radio1, so the buttons form one group.
		dialog.findViewById(R.id.radio1).performClick();
		dialog.findViewById(R.id.radio2).performClick();
		assertFalse(((RadioButton) dialog.findViewById(R.id.radio1)).isChecked());
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		// Reopening gives the same dialog, still with radio2 checked; neither cancel nor back
		// starts an activity or finishes Bongo.
		assertSame(dialog, select(bongo));
		assertTrue(((RadioButton) dialog.findViewById(R.id.radio2)).isChecked());
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		assertFalse(bongo.isFinishing());
		assertNull(shadowOf(bongo).getNextStartedActivity());
	}

	@Test
	public void eachInstrumentPlaysItsOwnSampleAndAnimates() throws Exception {
		FunnyFriends friends = choose(0).get();
		// view touched, sample it plays, view that animates, and whether it runs R.anim.motion
		Object[][] instruments = {
				{R.id.timbales_h, R.raw.timbales_h, R.id.timbales_h, true},
				{R.id.timbales_l, R.raw.timbales_l, R.id.timbales_l, true},
				{R.id.cowbell, R.raw.cowbell, R.id.cowbell, true},
				{R.id.conga_h, R.raw.conga_ho, R.id.conga_h, false},
				{R.id.conga_l, R.raw.conga_l, R.id.conga_l, false},
				{R.id.bongo_l, R.raw.bongo_l, R.id.bongo_l, false},
				{R.id.bongo_h, R.raw.bongo_h, R.id.bongo_h, false},
				{R.id.cabasa, R.raw.cabasa, R.id.cabasa, false},
				{R.id.vibraslap, R.raw.vibraslap, R.id.vibraslap, false},
				{R.id.surdo, R.raw.surdo_o, R.id.surdo, false},
				{R.id.go, R.raw.go, R.id.moonface, false},
				{R.id.hoooh, R.raw.hoooh, R.id.sunface, false},
				{R.id.huuah_sun, R.raw.huuah_7, R.id.sunface, false},
				{R.id.huuah_moon, R.raw.huuah_9, R.id.moonface, false}};
		ShadowSoundPool pool = sounds(friends);
		for (Object[] row : instruments) {
			assertTouchPlays(pool, friends.findViewById((Integer) row[0]), MotionEvent.ACTION_DOWN, (Integer) row[1]);
			ImageView animated = friends.findViewById((Integer) row[2]);
			// Rows marked true run a tween animation on the view; the others get an
			// AnimationDrawable background with image alpha 0, which hides the still picture. The
			// voice rows animate a face, not the touched view.
			if ((Boolean) row[3]) {
				assertNotNull(animated.getAnimation());
			} else {
				assertTrue(animated.getBackground() instanceof AnimationDrawable);
				assertEquals(0, animated.getImageAlpha());
			}
		}
		// For the scrapers a press plays the first sample and a move the second.
		int[][] scrapers = {{R.id.cuica, R.raw.cuica_o, R.raw.cuica_m}, {R.id.guiro, R.raw.guiro_s, R.raw.guiro_l}};
		for (int[] row : scrapers) {
			assertTouchPlays(pool, friends.findViewById(row[0]), MotionEvent.ACTION_DOWN, row[1]);
			assertTouchPlays(pool, friends.findViewById(row[0]), MotionEvent.ACTION_MOVE, row[2]);
		}
	}

	private static void assertTouchPlays(ShadowSoundPool pool, View view, int action, int sample) throws Exception {
		// Clearing first keeps earlier touches from counting.
		pool.clearPlayed();
		touch(view, action);
		// Every R.raw resource is checked, so a touch that plays an extra sample fails as well as
		// one that misses; getInt(null) works because the fields are static, and the field name
		// labels a failure.
		for (Field raw : R.raw.class.getFields()) {
			assertEquals(raw.getName(), raw.getInt(null) == sample, pool.wasResourcePlayed(raw.getInt(null)));
		}
	}

	@Test
	public void retryRestartsTheTune() {
		FunnyFriends friends = choose(R.id.radio1).get();
		// Three seconds moves the player past 0 within its 60-second duration, so the restart can
		// be seen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(tune().getCurrentPosition() > 0);
		friends.findViewById(R.id.retry).performClick();
		assertPlayingFromStart();
	}

	@Test
	public void backStopsTheTuneAndReturnsToTitle() {
		FunnyFriends friends = choose(R.id.radio2).get();
		friends.findViewById(R.id.back).performClick();
		assertFalse(tune().isPlaying());
		assertTrue(friends.isFinishing());
		assertEquals(Bongo.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backWithoutTuneReturnsToTitle() {
		Bongo bongo = title();
		bongo.findViewById(R.id.normal).performClick();
		FunnyFriends friends = follow(bongo).get();
		friends.findViewById(R.id.back).performClick();
		assertTrue(friends.isFinishing());
		assertEquals(Bongo.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Pausing must release the player, leaving it in END; resuming creates a new player and a new
	 * pool, and the surdo touch proves the new pool loaded its samples.
	 */
	@Test
	public void pauseReleasesAndResumeRestarts() throws Exception {
		ActivityController<FunnyFriends> controller = choose(0);
		MediaPlayer first = tune();
		ShadowSoundPool firstPool = sounds(controller.get());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		controller.pause();
		assertEquals(State.END, shadowOf(first).getState());
		controller.resume();
		assertNotSame(first, tune());
		assertEquals(R.raw.amapola, shadowOf(tune()).getSourceResId());
		assertPlayingFromStart();
		ShadowSoundPool pool = sounds(controller.get());
		assertNotSame(firstPool, pool);
		touch(controller.get().findViewById(R.id.surdo), MotionEvent.ACTION_DOWN);
		assertTrue(pool.wasResourcePlayed(R.raw.surdo_o));
	}
}
