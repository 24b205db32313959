/*
 * Robolectric tests for the player page. Each test launches MainActivity and enters the player
 * page. It then taps rows or feeds picker results, and checks playingIndex, the media player's
 * state and the title colors the adapter drew. Every track is given a two-hour length, so playback
 * ends only by a tap, a timer or two hours of looper time. Idling the main looper after each tap
 * lets row redraws run.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import pritenor.anachidislamiaramadan.nasheedislamiquemp3.R;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.activities.MainActivity;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.activities.MainActivityTest;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.activities.TimerItemsActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;
	Player player;
	ListView list;

	@Before
	public void enterPlayer() {
		// Stands for the device's decoder: every bundled track plays for two hours.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7200000, 0));
		controller = MainActivityTest.launch();
		activity = controller.get();
		MainActivityTest.click(activity, R.id.enterbutton);
		// The fragment under fragmentPlayer is the Player whose fields the tests read.
		player = (Player) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentPlayer);
		list = activity.findViewById(R.id.list);
	}

	void tap(int row) {
		// Row view, position and id all come from the same row index.
		list.performItemClick(list.getChildAt(row), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	int titleColor(int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getCurrentTextColor();
	}

	@Test
	public void tapPlaysAndMarksTrackAndTapOnPlayingRowStopsIt() throws Exception {
		// The not-playing color the default style is expected to show.
		int notPlaying = activity.getColor(R.color.music_not_playing_text);
		tap(0);
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(activity.getColor(R.color.music_playing_text), titleColor(0));

		// Writing the row's item fails with an exception unless its settings and the style they
		// hold can be serialized.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(list.getItemAtPosition(0));

		tap(1);
		// Tapping another row stopped the first, whose title returned to the not-playing color.
		assertEquals(notPlaying, titleColor(0));
		assertEquals(1, player.playingIndex);

		// A second tap on the playing row stops it without starting anything.
		tap(1);
		assertEquals(-1, player.playingIndex);
		assertEquals(notPlaying, titleColor(1));

		tap(2);
		// Two hours of looper time reach the track's end, so completion stops it and unmarks the
		// row.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
		assertEquals(-1, player.playingIndex);
		assertEquals(notPlaying, titleColor(2));
	}

	@Test
	public void timerButtonPicksTimeThatStopsPlayback() {
		tap(0);
		MainActivityTest.click(activity, R.id.timerButton);
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals(TimerItemsActivity.class.getName(), picker.getComponent().getClassName());
		// Pausing while the picker is in front keeps page 1, since the timer button set autoAdFlag
		// to 0.
		controller.pause();
		assertEquals(1, activity.currentPage);

		// Index 1 posts a stop 60000 ms away, and handling the result sets autoAdFlag back to 1.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("time", 1));
		assertEquals(1, MainActivity.autoAdFlag);
		// At 59 s the track still plays; one more second reaches the 60000 ms stop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertTrue(player.mediaPlayer.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(-1, player.playingIndex);
	}

	@Test
	public void unlimitedCancelsPendingStopAndCancelChangesNothing() {
		tap(0);
		MainActivityTest.click(activity, R.id.timerButton);
		Intent picker = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("time", 0));
		// The cancelled result returns before removeCallbacks, so the 30 s stop from index 0 still
		// fires.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(-1, player.playingIndex);

		tap(0);
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("time", 0));
		// Picking 7 removes the pending 30 s stop and posts none, so an hour later the track still
		// plays.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("time", 7));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		assertTrue(player.mediaPlayer.isPlaying());
	}
}
