/*
 * Robolectric tests that drive MainActivity from its launch intent and check its two pages, back
 * and pause handling, the more-apps dialog, and the share and store intents it starts. The helpers
 * launch, click, assertPage and nextStarted are shared, and PlayerTest reuses launch and click.
 * click idles the main looper after each click, so posted work such as a page change has run
 * before anything is asserted.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pritenor.anachidislamiaramadan.nasheedislamiquemp3.R;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.dialogs.MoreAppsDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The store page path shared by the market and https links the tests expect.
	 */
	static final String PAGE = "details?id=pritenor.anachidislamiaramadan.nasheedislamiquemp3";

	/** Starts the manifest's launcher activity, as the launcher does. */
	public static ActivityController<MainActivity> launch() {
		Application app = RuntimeEnvironment.getApplication();
		// The same intent the launcher sends, so the activity sees its real starting intent.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start, post-create, resume and visible, so the activity is on
		// screen when returned.
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	public static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs whatever the click posted to the main looper before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertPage(MainActivity activity, int page) {
		assertEquals(page, activity.currentPage);
		// Page 0 shows only the entry fragment and page 1 only the player fragment; each hidden
		// flag must match currentPage.
		assertEquals(page == 1, activity.getSupportFragmentManager().findFragmentById(R.id.fragmentEntree).isHidden());
		assertEquals(page == 0, activity.getSupportFragmentManager().findFragmentById(R.id.fragmentPlayer).isHidden());
	}

	static String nextStarted(MainActivity activity) {
		// Takes the next intent off the queue of started activities, so consecutive calls see
		// consecutive starts.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void launchShowsEntryPage() {
		assertPage(launch().get(), 0);
	}

	@Test
	public void enterSlidesToPlayer() {
		MainActivity activity = launch().get();
		click(activity, R.id.enterbutton);
		assertPage(activity, 1);
	}

	@Test
	public void backAndPauseOnPlayerReturnToEntryPage() {
		ActivityController<MainActivity> controller = launch();
		MainActivity activity = controller.get();
		click(activity, R.id.enterbutton);
		activity.onBackPressed();
		// Idling lets the posted page change finish before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertPage(activity, 0);

		click(activity, R.id.enterbutton);
		// With no picker in front, pausing on the player page also sends the user back to the
		// entry page.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
		assertPage(activity, 0);
	}

	@Test
	public void backAndQuitOnEntryPageOpenMoreAppsDialog() {
		MainActivity activity = launch().get();
		// Back on the entry page keeps the activity open and shows the more-apps dialog instead.
		activity.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog() instanceof MoreAppsDialog);
		// Dismissing first means the next check can only pass if the quit button shows a dialog
		// again.
		ShadowDialog.getLatestDialog().dismiss();

		click(activity, R.id.buttonQuit);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shareSendsStoreLink() {
		MainActivity activity = launch().get();
		click(activity, R.id.buttonShareApp);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent as its extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Nasheeds", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/" + PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateAndMoreAppsOpenMarketPages() {
		MainActivity activity = launch().get();
		click(activity, R.id.rateappbutton);
		assertEquals("market://" + PAGE, nextStarted(activity));
		click(activity, R.id.moreappbutton);
		// The more-apps button opens the developer's store page rather than this app's.
		assertEquals("market://developer?id=Example+Studio", nextStarted(activity));
	}

	@Test
	public void rateFallsBackToHttpsThenToToast() {
		MainActivity activity = launch().get();
		// From here on, startActivity throws for intents that nothing resolves, so the market link
		// fails and the fallback runs.
		shadowOf(activity.getApplication()).checkActivities(true);
		String https = "https://play.google.com/store/apps/" + PAGE;
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		// Only this app's https page gets a resolver, so rating lands there while the more-apps
		// page, having none, ends in the toast.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(https)), browser);
		click(activity, R.id.rateappbutton);
		assertEquals(https, nextStarted(activity));

		click(activity, R.id.moreappbutton);
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreAppsDialogListsAppsAndOpensTheirPages() {
		MainActivity activity = launch().get();
		activity.showMoreAppsDialog();
		MoreAppsDialog dialog = activity.moreAppsDialog;
		GridView grid = dialog.findViewById(R.id.grid);
		assertEquals(2, grid.getAdapter().getCount());
		// The cell at position 1 is built straight from the adapter to read its title.
		TextView title = grid.getAdapter().getView(1, null, grid).findViewById(R.id.title);
		assertEquals("More nasheeds", title.getText().toString());

		// A click at position 1 opens that app's market page.
		grid.performItemClick(null, 1, 1);
		assertEquals("market://details?id=anachid.afasy.islamicsongsnasheed", nextStarted(activity));
		dialog.findViewById(R.id.rateme).performClick();
		assertEquals("market://" + PAGE, nextStarted(activity));
		dialog.findViewById(R.id.cancelBtn).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void moreAppsDialogToastsWhenNoStoreOpens() {
		MainActivity activity = launch().get();
		// Here no intent resolves at all, so the dialog's rate button must fall through to the
		// error toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.showMoreAppsDialog();
		activity.moreAppsDialog.findViewById(R.id.rateme).performClick();
		assertEquals(activity.getString(R.string.android_market_error), ShadowToast.getTextOfLatestToast());
	}
}
