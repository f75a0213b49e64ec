/*
 * Opens the list screen with the VidhanMandalService running and the phone set up, then checks
 * what opening does: an unsent registration is uploaded and marked sent, and the service data is
 * stored without any message. It also covers the sync menu, the offline case where each data tile
 * asks for a sync, the links from each tile to its screen, and the about text, which is stored
 * once and shown verbatim.
 */
package ezee.Maharashtra.VidhanMandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ezee.maha.DB.DataBaseAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.VidhanMandalService;

/** The list screen: its tiles, links and menu. */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

	VidhanMandalService service;

	@Before
	public void setUp() throws Exception {
		// Started before phone() and stopped in tearDown only after finishTasks, so no task is
		// left calling a stopped service.
		service = VidhanMandalService.start();
		AppTestSupport.phone();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.finishTasks();
		service.stop();
	}

	private VidhanMandal_ListActivity open() {
		return Robolectric.buildActivity(VidhanMandal_ListActivity.class).setup().get();
	}

	/**
	 * Marks the mobile network as disconnected, which the screen reports as No Network.
	 */
	private static void offline() {
		ConnectivityManager connectivity = (ConnectivityManager) AppTestSupport.context()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.DISCONNECTED));
	}

	/**
	 * An empty list comes back as one row starting with No Data, so that case counts as 0.
	 */
	private static int count(java.util.List<String> rows) {
		return rows.size() == 1 && rows.get(0).startsWith("No Data") ? 0 : rows.size();
	}

	@Test
	public void openingUploadsAnUnsentRegistrationAndQuietlyStoresTheServiceData() throws Exception {
		// Status 0 marks the stored registration as not yet sent.
		AppTestSupport.register(0);
		VidhanMandal_ListActivity screen = open();
		AppTestSupport.finishTasks();

		assertEquals(1, service.registrations().size());
		assertEquals(AppTestSupport.DEVICE_ID, service.registrations().get(0).get("strDevId"));
		assertEquals("2", service.registrations().get(0).get("typeOfUse_Id"));
		// After a successful upload the stored status becomes 1.
		assertEquals(1, AppTestSupport.database().getRegistrationResponseStatus());
		DataBaseAdapter data = AppTestSupport.database();
		// Opening also downloads programmes, Parishad committees and both houses' session dates,
		// and nothing closes the screen.
		assertEquals(3, count(data.getVidhanMandalKrayakram()));
		assertEquals(6, count(data.getVidhanParishadSamiti()));
		assertEquals(3, count(data.getVidhanSabhaDate()));
		assertEquals(3, count(data.getVidhanParishadDate()));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void withNoRegistrationStoredItOpensAndSendsNothing() throws Exception {
		// There is no registration row at all, so there is nothing to upload.
		assertNull(AppTestSupport.database().getRegistrationDetails());
		VidhanMandal_ListActivity screen = open();
		AppTestSupport.finishTasks();
		assertEquals(0, service.registrations().size());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void sentRegistrationIsNotSentAgain() throws Exception {
		AppTestSupport.register(1);
		open();
		AppTestSupport.finishTasks();
		assertEquals(0, service.registrations().size());
	}

	@Test
	public void syncReplacesTheStoredDataAndSaysSo() throws Exception {
		AppTestSupport.register(1);
		VidhanMandal_ListActivity screen = open();
		AppTestSupport.finishTasks();
		// Stored after opening, so only the sync can remove it.
		AppTestSupport.programme("Old programme", "Gone after sync", "2020-01-01T00:00:00");

		shadowOf(screen).clickMenuItem(R.id.action_Sync);
		// The progress dialog shows while the sync runs and is dismissed when it ends.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		AppTestSupport.finishTasks();

		assertFalse(progress.isShowing());
		assertEquals("Data Download Successfully...", AppTestSupport.latestAlertMessage());
		assertFalse(AppTestSupport.database().getVidhanMandalKrayakram().contains("Old programme"));
		assertEquals(3, count(AppTestSupport.database().getVidhanMandalKrayakram()));
	}

	@Test
	public void syncWithTheServiceUnreachableFailsAndKeepsTheData() throws Exception {
		AppTestSupport.register(1);
		VidhanMandal_ListActivity screen = open();
		AppTestSupport.finishTasks();
		// Made unreachable only after the first download, so the three stored programmes must
		// survive the failed sync.
		AppTestSupport.serviceUnreachable();

		shadowOf(screen).clickMenuItem(R.id.action_Sync);
		AppTestSupport.finishTasks();

		assertEquals("Failed To Download...", AppTestSupport.latestAlertMessage());
		assertEquals(3, count(AppTestSupport.database().getVidhanMandalKrayakram()));
	}

	@Test
	public void offlineItSaysNoNetworkAndEveryDataTileAsksForASync() throws Exception {
		AppTestSupport.register(0);
		offline();
		VidhanMandal_ListActivity screen = open();
		// The toast comes at once on opening, before any task runs.
		assertEquals("No Network", ShadowToast.getTextOfLatestToast());
		AppTestSupport.finishTasks();
		// Offline, the unsent registration is not uploaded.
		assertEquals(0, service.registrations().size());

		for (int tile : new int[] { R.id.adhivation_ImageView, R.id.samitya_ImageView,
				R.id.vidhanMandalKaryakram_ImageView }) {
			// Cleared so that latestAlertMessage reads this tile's dialog and not the previous
			// one.
			ShadowDialog.reset();
			screen.findViewById(tile).performClick();
			assertEquals("No Data Avilable Please Sync Data", AppTestSupport.latestAlertMessage());
			assertNull(AppTestSupport.nextStarted(screen));
		}
		shadowOf(screen).clickMenuItem(R.id.action_Sync);
		// Sync while offline only shows the No Network toast.
		assertEquals("No Network", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tilesLinksAndSettingsOpenTheirScreens() throws Exception {
		AppTestSupport.register(1);
		VidhanMandal_ListActivity screen = open();
		AppTestSupport.finishTasks();

		// views and screens are paired by index: clicking views[i] must start screens[i].
		int[] views = { R.id.adhivation_ImageView, R.id.samitya_ImageView, R.id.vidhanMandalKaryakram_ImageView,
				R.id.vidhanMandalVishi_ImageView, R.id.feedback_text, R.id.abhinavit_text };
		Class<?>[] screens = { MaharashtraActivity.class, SamityaActivity.class,
				VidhanMandalKaryakramActivity.class, VidhanMandalVishiActivity.class, FeedBack.class,
				AbhinavActivity.class };
		for (int i = 0; i < views.length; i++) {
			screen.findViewById(views[i]).performClick();
			assertEquals(screens[i].getName(), AppTestSupport.nextStarted(screen));
		}
		// The settings menu reopens registration.
		shadowOf(screen).clickMenuItem(R.id.action_settings);
		assertEquals(RegistrationActivity.class.getName(), AppTestSupport.nextStarted(screen));
	}

	@Test
	public void aboutTileStoresTheTextOnceAndTheAboutScreenShowsIt() {
		AppTestSupport.register(1);
		// Offline, so no download runs while the tile is clicked.
		offline();
		VidhanMandal_ListActivity screen = open();
		screen.findViewById(R.id.vidhanMandalVishi_ImageView).performClick();
		screen.findViewById(R.id.vidhanMandalVishi_ImageView).performClick();
		// Two clicks still leave one data row, so the text is stored only once.
		assertEquals(1, AppTestSupport.database().getAboutVidhanMandal("data"));
		String stored = AppTestSupport.database().getAllAboutVidhanMandal();
		assertTrue(stored.length() > 100);

		VidhanMandalVishiActivity about = Robolectric.buildActivity(VidhanMandalVishiActivity.class).setup().get();
		// The about screen shows the stored text unchanged.
		assertEquals(stored, ((android.widget.TextView) about.findViewById(R.id.show_VidhanMandal_Vishi_TextView))
				.getText().toString());
	}
}
