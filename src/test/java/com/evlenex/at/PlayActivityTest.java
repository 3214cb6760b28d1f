/*
 * Drives PlayActivity through Robolectric. start() gives every track's resource URI a duration in
 * ShadowMediaPlayer, then builds and sets up the activity. Each test then clicks views, picks
 * dialog rows or advances the main looper's clock, and checks the player, the gallery selection
 * and view visibility. The helpers share the controller and activity fields, so start() must run
 * before any other helper. After each action they idle the main looper so that queued work runs
 * before the asserts.
 */
package com.evlenex.at;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** Each test starts PlayActivity as Android would, through Robolectric, and drives its views. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	/**
	 * Ten minutes is far more than any test advances the clock (at most 121 seconds), so a track
	 * never ends on its own.
	 */
	private static final int LONG_TRACK = 10 * 60 * 1000;
	/**
	 * One second, so a test can make tracks end on purpose; for example, pass(3 * SHORT_TRACK +
	 * 100) covers three whole plays.
	 */
	private static final int SHORT_TRACK = 1000;
	private ActivityController<PlayActivity> controller;
	private PlayActivity activity;

	/** The host's part: each track's data source and duration, then the launch. */
	private void start(int trackMillis) {
		// Every id the activity can switch to gets the same duration and a preparation delay of 0.
		// The URI is built from the package and the raw id, as the player's source is.
		for (int id : PlayActivity.list) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
					"android.resource://com.evlenex.at/" + id), new MediaInfo(trackMillis, 0));
		}
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views and player exist once get() returns.
		controller = Robolectric.buildActivity(PlayActivity.class).setup();
		activity = controller.get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Asserts that a track is playing and that the gallery selection equals playId. It then
	 * returns the raw resource id the player was created from, for comparison with R.raw ids.
	 */
	private int playing() {
		assertTrue(activity.mp3Player.isPlaying());
		assertEquals(activity.playId, activity.g.getSelectedItemPosition());
		return shadowOf(activity.mp3Player).getSourceResId();
	}

	/**
	 * Opens the mode dialog with setbtn and clicks one row. It then checks that settext now reads
	 * setl[row] and that the dialog has closed.
	 */
	private void pickMode(int row) {
		click(R.id.setbtn);
		ListView modes = activity.setDialog.findViewById(R.id.set_play_list);
		shadowOf(modes).performItemClick(row);
		idle();
		assertEquals(activity.setl[row], activity.settext.getText().toString());
		assertFalse(activity.setDialog.isShowing());
	}

	/**
	 * Moves the fake clock forward and runs every main-looper task due in that span; track ends
	 * and timer ticks happen this way.
	 */
	private static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Only the minute is set, so the hour stays as the dialog shows it, which is 0 by default.
	 */
	private void startTimer(int minutes) {
		click(R.id.timebtn);
		activity.timePicker.setCurrentMinute(minutes);
		activity.startbtn.performClick();
		idle();
		assertFalse(activity.timeDialog.isShowing());
	}

	/**
	 * Menu item 2 or a Back key-down both lead to the same question. The newest AlertDialog is
	 * returned once it is checked to be showing.
	 */
	private AlertDialog askExit(boolean byMenu) {
		if (byMenu) {
			shadowOf(activity).getOptionsMenu().performIdentifierAction(2, 0);
		} else {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private int shown(int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void startShowsTheScreenAndPlaysTheFirstTrack() {
		start(LONG_TRACK);
		// The first track, z1, starts without any click.
		assertEquals(R.raw.z1, playing());
		assertEquals(activity.s[0], activity.button.getText().toString());
		// The gallery holds five pictures, one per track.
		assertEquals(5, activity.g.getAdapter().getCount());
		assertEquals(View.INVISIBLE, shown(R.id.mylist));
		assertEquals(View.INVISIBLE, shown(R.id.playbtn));
		assertEquals(View.VISIBLE, shown(R.id.pausebtn));
		for (int id : new int[] { R.id.passbtn, R.id.stopbtn, R.id.timebtn, R.id.setbtn,
				R.id.timetext, R.id.settext, R.id.seekbar, R.id.gallery }) {
			assertEquals(View.VISIBLE, shown(id));
		}
	}

	@Test
	public void trackListShowsPlaysAndHides() {
		start(LONG_TRACK);
		click(R.id.spinner);
		assertEquals(View.VISIBLE, shown(R.id.mylist));
		assertEquals(R.drawable.banner_button_press,
				shadowOf(activity.button.getBackground()).getCreatedFromResId());
		// Row 2 plays z3, shows s[2] on the button and closes the list.
		shadowOf(activity.li).performItemClick(2);
		idle();
		assertEquals(R.raw.z3, playing());
		assertEquals(activity.s[2], activity.button.getText().toString());
		assertEquals(View.INVISIBLE, shown(R.id.mylist));

		click(R.id.spinner);
		MediaPlayer player = activity.mp3Player;
		// Picking the track that is already playing closes the list but keeps the same player
		// object, which goes on playing.
		shadowOf(activity.li).performItemClick(2);
		idle();
		assertEquals(View.INVISIBLE, shown(R.id.mylist));
		assertTrue(player == activity.mp3Player && player.isPlaying());
		click(R.id.spinner);
		click(R.id.spinner);
		// Opening and closing the list again puts back the unpressed banner background.
		assertEquals(R.drawable.banner_button,
				shadowOf(activity.button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void gallerySelectionStopsAndPlaysItsTrack() {
		start(LONG_TRACK);
		MediaPlayer first = activity.mp3Player;
		activity.g.setSelection(3);
		idle();
		// Selecting position 3 releases the old player (END) before z4 plays on the new one.
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals(R.raw.z4, playing());
		assertEquals(activity.s[3], activity.button.getText().toString());
	}

	@Test
	public void playAndPauseSwapPlaces() {
		start(LONG_TRACK);
		click(R.id.pausebtn);
		assertFalse(activity.mp3Player.isPlaying());
		assertEquals(View.VISIBLE, shown(R.id.playbtn));
		assertEquals(View.INVISIBLE, shown(R.id.pausebtn));
		click(R.id.playbtn);
		assertEquals(R.raw.z1, playing());
		assertEquals(View.INVISIBLE, shown(R.id.playbtn));
		assertEquals(View.VISIBLE, shown(R.id.pausebtn));
	}

	@Test
	public void previousAndNextWrapAround() {
		start(LONG_TRACK);
		// From z1, previous wraps to z5 and then goes to z4.
		click(R.id.passbtn);
		assertEquals(R.raw.z5, playing());
		click(R.id.passbtn);
		assertEquals(R.raw.z4, playing());
		click(R.id.stopbtn);
		// Next goes from z4 to z5, wraps to z1, then goes to z2.
		click(R.id.stopbtn);
		assertEquals(R.raw.z1, playing());
		click(R.id.stopbtn);
		assertEquals(R.raw.z2, playing());
	}

	@Test
	public void volumeBarFollowsAndSetsTheMusicStream() {
		start(LONG_TRACK);
		AudioManager audio = activity.getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Progress is a percentage of the maximum music volume. If the maximum were 15, progress
		// 40 would set 15 * 40 / 100 = 6 after integer division.
		assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max,
				activity.seekbar.getProgress());
		activity.seekbar.setProgress(100);
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.seekbar.setProgress(40);
		assertEquals(max * 40 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void aboutAndHelpShowTheirTexts() {
		start(LONG_TRACK);
		Menu menu = shadowOf(activity).getOptionsMenu();
		int[][] items = { { 0, R.string.about }, { 1, R.string.help } };
		for (int[] item : items) {
			menu.performIdentifierAction(item[0], 0);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(activity.getString(item[1]),
					shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void singleStopsAndRepeatTrackReplaysWhenATrackEnds() {
		start(SHORT_TRACK);
		MediaPlayer player = activity.mp3Player;
		// Mode 1 replays the track: after three full lengths the same player is still playing z1.
		pickMode(1);
		pass(3 * SHORT_TRACK + 100);
		assertTrue(player == activity.mp3Player);
		assertEquals(R.raw.z1, playing());
		// Mode 0 stops when the track ends, leaving the same player object idle.
		pickMode(0);
		pass(SHORT_TRACK);
		assertTrue(player == activity.mp3Player);
		assertFalse(player.isPlaying());
	}

	@Test
	public void playlistModesGoOnToTheNextTrackWhenATrackEnds() {
		start(SHORT_TRACK);
		for (int row = 2; row <= 4; row++) {
			pickMode(1);
			// playId goes 0, 1, 2 across the loop, so playId + 1 stays within list; each pass of
			// 1100 ms moves on one track, ending on z4.
			pickMode(row);
			int next = PlayActivity.list[activity.playId + 1];
			pass(SHORT_TRACK + 100);
			assertEquals(next, playing());
		}
		pickMode(2);
		pass(SHORT_TRACK + 100);
		assertEquals(R.raw.z5, playing());
		// SHORT_TRACK alone is enough here because the earlier 100 ms extra carries over; from z5
		// the playlist wraps to z1.
		pass(SHORT_TRACK);
		assertEquals(R.raw.z1, playing());
	}

	@Test
	public void sleepTimerCountsDownStopsAndEndsPlayback() {
		start(LONG_TRACK);
		click(R.id.timebtn);
		assertEquals(0, (int) activity.timePicker.getCurrentHour());
		// The picker opens at 0 hours 15 minutes before startTimer changes the minute.
		assertEquals(15, (int) activity.timePicker.getCurrentMinute());
		startTimer(1);
		pass(1000);
		// One second into a one-minute timer, both the screen text and the dialog's countdown read
		// 00:59.
		assertEquals("00:59", activity.timetext.getText().toString());
		assertEquals("00:59", activity.timeView_change.getText().toString());

		click(R.id.timebtn);
		// Stopping the timer freezes the text at 00:59 and puts the picker and start button back
		// in place of the countdown.
		activity.timestopbtn.performClick();
		pass(60 * 1000);
		assertEquals("00:59", activity.timetext.getText().toString());
		assertEquals(View.VISIBLE, activity.timePicker.getVisibility());
		assertEquals(View.VISIBLE, activity.startbtn.getVisibility());
		assertEquals(View.GONE, activity.timeView_change.getVisibility());
		assertEquals(View.GONE, activity.timestopbtn.getVisibility());

		activity.timeDialog.dismiss();
		startTimer(1);
		pass(60 * 1000);
		// When the timer runs out it shows "Done!" and stops playback; pressing play afterwards
		// starts z1 again.
		assertEquals("Done!", activity.timetext.getText().toString());
		assertFalse(activity.mp3Player.isPlaying());
		shadowOf(activity.mp3Player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		click(R.id.playbtn);
		assertEquals(R.raw.z1, playing());
	}

	@Test
	public void exitAsksFirstAndYesReleasesThePlayer() {
		// The same checks run once by the menu and once by the Back key, each time with a freshly
		// started activity.
		for (boolean byMenu : new boolean[] { true, false }) {
			start(LONG_TRACK);
			MediaPlayer player = activity.mp3Player;
			// As on a phone, a call on the released player throws.
			shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
			askExit(byMenu).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
			// Answering No leaves z1 playing and the activity running.
			assertEquals(R.raw.z1, playing());
			assertFalse(activity.isFinishing());

			startTimer(1);
			askExit(byMenu).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals(State.END, shadowOf(player).getState());
			assertTrue(activity.isFinishing());
			String left = activity.timetext.getText().toString();
			controller.destroy();
			pass(60 * 1000);
			// After Yes releases the player, destroying the activity and waiting a minute leaves
			// timetext unchanged, so the countdown has stopped.
			assertEquals(left, activity.timetext.getText().toString());
		}
	}

	@Test
	public void recreatingTheScreenReleasesThePlayerAndTheTimer() {
		start(LONG_TRACK);
		PlayActivity old = activity;
		MediaPlayer player = activity.mp3Player;
		startTimer(1);
		String left = old.timetext.getText().toString();
		// Recreating the activity destroys the old instance: its player ends and its timer no
		// longer updates the old instance's timetext.
		controller.recreate();
		pass(60 * 1000);
		assertEquals(State.END, shadowOf(player).getState());
		assertEquals(left, old.timetext.getText().toString());
	}
}
