/*
 * Plays one bundled raw track at a time from a list, keeping playingIndex and the per-row
 * TrackSettings styles in step so the adapter draws the playing row with its own icon and color.
 * Row taps call playTrack or stopTrack; playTrack stops any previous track first. stopTrack is
 * also reached from track completion and from the delayed stopRunnable that onActivityResult
 * posts. The timer button lowers MainActivity.autoAdFlag before starting the picker, and
 * onActivityResult raises it again. onCreateView must run before any play or stop, since it fills
 * trackSettings and builds the adapter.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.fragments;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import pritenor.anachidislamiaramadan.nasheedislamiquemp3.R;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.activities.MainActivity;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.activities.TimerItemsActivity;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.models.IconStyle;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.models.RowViews;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.models.TrackSettings;

/**
 * Player page. A tap on a row plays its track and marks the row; a tap on the playing row stops
 * it. The timer button opens TimerItemsActivity, and its result stops playback after that time.
 */
public class Player extends Fragment {

	// tracks, trackTitles and trackSubtitles are parallel arrays, as in MoreAppsDialog.
	int [] tracks = { R.raw.nasheed1, R.raw.nasheed2, R.raw.nasheed3 };
	int [] trackTitles = { R.string.track1_title, R.string.track2_title, R.string.track3_title };
	int [] trackSubtitles = { R.string.track1_subtitle, R.string.track2_subtitle, R.string.track3_subtitle };

	// Delays for the timer's indexes 0 to 6 (30 sec to 1 h); 7 and 8 set none.
	int [] timerDelays = { 30000, 60000, 300000, 600000, 900000, 1800000, 3600000 };

	/**
	 * One entry per track, filled in onCreateView; each entry's style decides how the adapter
	 * draws that row.
	 */
	TrackSettings [] trackSettings = new TrackSettings[tracks.length];
	/**
	 * -1 means nothing plays; otherwise it indexes both tracks and trackSettings, and mediaPlayer
	 * holds that track's player.
	 */
	int playingIndex = -1;
	MediaPlayer mediaPlayer;
	BaseAdapter tracksAdapter;
	/**
	 * Bound to the main looper so stopRunnable runs on the UI thread, where it may touch the
	 * adapter.
	 */
	Handler timerHandler = new Handler(Looper.getMainLooper());
	Runnable stopRunnable = new Runnable() {

		@Override
		public void run() {
			stopTrack();
		}
	};

	private void stopTrack(){

		// The early return makes a stop harmless when nothing plays, for example a timer firing
		// after the track already ended.
		if (playingIndex < 0) return;
		mediaPlayer.release();
		// A fresh IconStyle is the not-playing look; this must happen before playingIndex is
		// cleared, since it is the row index.
		trackSettings[playingIndex].style = new IconStyle();
		playingIndex = -1;
		tracksAdapter.notifyDataSetChanged();
	}

	private void playTrack(int i){

		// Stopping first releases the previous player and resets its row, so only one row is ever
		// marked.
		stopTrack();
		mediaPlayer = MediaPlayer.create(getActivity(), tracks[i]);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// A track that ends by itself unmarks its row just as a tap on it would.
				stopTrack();
			}
		});
		mediaPlayer.start();

		// playingStyle holds resource ids; getView resolves the color id into a color value when
		// it draws.
		IconStyle playingStyle = new IconStyle();
		playingStyle.setIcon(R.drawable.ic_playing);
		playingStyle.setTextColor(R.color.music_playing_text);
		trackSettings[i].style = playingStyle;
		playingIndex = i;
		// Redraws the visible rows, so the old row loses its mark and the new one gains it.
		tracksAdapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_player, container, false);

		// Entries are rebuilt on each onCreateView, so a new view starts with every row in the
		// default style.
		for (int i = 0; i < tracks.length; i++) trackSettings[i] = new TrackSettings();

		tracksAdapter = new BaseAdapter() {

			@Override
			public int getCount() {
				return tracks.length;
			}

			@Override
			public Object getItem(int position) {
				return trackSettings[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View row, ViewGroup parent) {

				if (row == null) {
					row = getLayoutInflater().inflate(R.layout.row, parent, false);
					// The RowViews tag caches the child views, so a recycled row skips the
					// lookups.
					row.setTag(new RowViews(row.findViewById(R.id.icon), row.findViewById(R.id.thumb),
							row.findViewById(R.id.container), row.findViewById(R.id.title),
							row.findViewById(R.id.subtitle), (LinearLayout) row));
				}
				RowViews rowViews = (RowViews) row.getTag();
				IconStyle style = trackSettings[position].getStyle();
				// getTextColor gives a color resource id, turned here into the color value both
				// text views use.
				int textColor = getResources().getColor(style.getTextColor());

				rowViews.getTitleView().setText(trackTitles[position]);
				rowViews.getTitleView().setTextColor(textColor);
				rowViews.getSubtitleView().setText(trackSubtitles[position]);
				rowViews.getSubtitleView().setTextColor(textColor);
				rowViews.getIconView().setImageResource(style.getIcon());
				rowViews.getIconView().setPadding(style.getPadding(), style.getPadding(), style.getPadding(), style.getPadding());
				return row;
			}
		};

		ListView list = rootView.findViewById(R.id.list);
		list.setAdapter(tracksAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Any other row, including a tap while nothing plays, starts that row's track.
				if (position == playingIndex) stopTrack();
				else playTrack(position);
			}
		});

		// autoAdFlag 0 keeps MainActivity.onPause from sending the user back to the entry page
		// while the picker is in front.
		rootView.findViewById(R.id.timerButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MainActivity.autoAdFlag = 0;
				// Request code 0; onActivityResult does not check it.
				startActivityForResult(new Intent(getActivity(), TimerItemsActivity.class), 0);
			}
		});
		return rootView;
	}

	/**
	 * The "time" extra is the picker's index: 0 to 6 stop playback after that delay, 7 and 8 only
	 * cancel a pending stop. Cancel returns no result and changes nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Raised before the result check, so a cancelled picker also restores the flag.
		MainActivity.autoAdFlag = 1;
		if (resultCode != Activity.RESULT_OK) return;

		// Dropping the earlier stop first means a new pick replaces it rather than adding a second
		// one.
		timerHandler.removeCallbacks(stopRunnable);
		// A missing extra gives 8. For example, index 1 posts a stop 60000 ms away, while 7 fails
		// the check because 7 is not below the 7 delays.
		int index = data.getIntExtra("time", 8);
		if (index < timerDelays.length) timerHandler.postDelayed(stopRunnable, timerDelays[index]);
	}
}
