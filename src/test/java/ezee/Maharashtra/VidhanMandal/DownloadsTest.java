/*
 * Runs each download task against the VidhanMandalService started per test, waits for its
 * background work and main-thread callbacks, then checks what the database holds and which codes
 * reached the handler. Sessions and committees are replaced per house and programmes as a whole,
 * an empty or failed reply keeps the stored rows, and the two schedule tasks rewrite the meeting
 * schedule and open the list screen.
 */
package ezee.Maharashtra.VidhanMandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ezee.maha.DB.DataBaseAdapter;
import ezee.parse.xml.parseSentResponse;
import ezee.receive.data.DownloadData;
import ezee.receive.data.DownloadKaryakramData;
import ezee.receive.data.DownloadSamitiData;
import ezee.receive.data.RetriveDataAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.VidhanMandalService;

/** The downloads of one kind and the meeting schedule. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

	VidhanMandalService service;
	Activity host;
	ProgressDialog dialog;
	/**
	 * Collects msg.what of every message the tasks send: 1 after a stored download, 0 when nothing
	 * was stored.
	 */
	final List<Integer> messages = new ArrayList<Integer>();
	/**
	 * Bound to the main looper, so messages arrive only when finishTasks idles it, not while the
	 * task is still running.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(msg.what);
		}
	};
	/**
	 * JUnit builds a new instance for each test, so each test gets its own adapter.
	 */
	DataBaseAdapter data = AppTestSupport.database();

	@Before
	public void setUp() throws Exception {
		service = VidhanMandalService.start();
		host = Robolectric.buildActivity(MaharashtraActivity.class).setup().get();
		dialog = new ProgressDialog(host);
	}

	@After
	public void tearDown() throws Exception {
		// Lets every task finish before the service stops, so none is still reaching it when the
		// next test starts.
		AppTestSupport.finishTasks();
		service.stop();
	}

	private void run(AsyncTask<String, Void, ?> task) throws InterruptedException {
		task.execute("");
		AppTestSupport.finishTasks();
		// Each task must dismiss the progress dialog it was handed, whether it stored rows or not.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void sessionDownloadsReplaceTheirHouseOnly() throws Exception {
		AppTestSupport.session("Vidhan Sabha", "2020-01-01T00:00:00", "Old Sabha session");
		AppTestSupport.session("Vidhan Parishad", "2020-01-01T00:00:00", "Old Parishad session");
		// DownloadData exists in both the receive and send packages; both are driven the same way,
		// and each replaces only the house it was given.
		run(new DownloadData(host, dialog, "Vidhan Sabha", handler));
		assertEquals(List.of("2026-12-08T00:00:00", "2026-12-15T00:00:00", "2026-12-22T00:00:00"),
				data.getVidhanSabhaDate());
		assertEquals(List.of("2020-01-01T00:00:00"), data.getVidhanParishadDate());

		run(new ezee.send.data.DownloadData(host, dialog, "Vidhan Parishad", handler));
		assertEquals(List.of("2026-12-09T00:00:00", "2026-12-16T00:00:00", "2026-12-23T00:00:00"),
				data.getVidhanParishadDate());
		assertEquals(List.of(1, 1), messages);
	}

	@Test
	public void aReplyWithoutEntriesKeepsTheStoredRows() throws Exception {
		AppTestSupport.session("Lok Sabha", "2020-01-01T00:00:00", "Kept");
		run(new DownloadData(host, dialog, "Lok Sabha", handler));
		assertEquals(1, data.getAdhiveshion("Lok Sabha", "2020-01-01T00:00:00").getCount());
		// A reply with no entries reports 0 and deletes nothing, so the old Lok Sabha row stays.
		assertEquals(List.of(0), messages);
	}

	@Test
	public void committeeDownloadReplacesThatHousesCommittees() throws Exception {
		AppTestSupport.committee("Vidhan Parishad", "Old Parishad committee", "Stored before the download.");
		AppTestSupport.committee("Vidhan Sabha", "Old Sabha committee", "Stored before the download.");
		run(new DownloadSamitiData(host, dialog, "Vidhan Parishad", handler));
		// The Vidhan Parishad list read back still holds the row stored for Vidhan Sabha, ahead of
		// the three downloaded names; only the old Parishad row is gone.
		assertEquals(List.of("Old Sabha committee", "Committee on Subordinate Legislation", "Library Committee",
				"Committee on Government Assurances"), data.getVidhanParishadSamiti());
		assertEquals(List.of(1), messages);
	}

	@Test
	public void anUnreachableServiceLeavesTheCommitteesInPlace() throws Exception {
		AppTestSupport.committee("Vidhan Sabha", "Old Sabha committee", "Stored before the download.");
		// The proxy points at a closed port, so the request fails and the task reports 0.
		AppTestSupport.serviceUnreachable();
		run(new DownloadSamitiData(host, dialog, "Vidhan Sabha", handler));
		assertEquals(List.of("Old Sabha committee"), data.getVidhanSabhaSamiti());
		assertEquals(List.of(0), messages);
	}

	@Test
	public void programmeDownloadReplacesTheProgrammes() throws Exception {
		AppTestSupport.programme("Old programme", "Gone after the download", "2020-01-01T00:00:00");
		run(new DownloadKaryakramData(host, dialog, "0", handler));
		assertEquals(List.of("Budget presentation", "Members' orientation", "Youth parliament"),
				data.getVidhanMandalKrayakram());
		Cursor programme = data.getAvailableVidhanMandalKrayakram("Budget presentation");
		programme.moveToFirst();
		// The stored date has no time part, e.g. 2026-12-10.
		assertEquals("2026-12-10", programme.getString(programme.getColumnIndex("karyakram_Date")));
		assertEquals(List.of(1), messages);
	}

	private List<String> schedule() {
		Cursor rows = AppTestSupport.database().open().getScheduleTime();
		List<String> schedule = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++, rows.moveToNext()) {
			// Each row becomes its four columns joined by spaces, e.g. 2 204 02:30:00 PM
			// 2026-12-09.
			schedule.add(rows.getInt(0) + " " + rows.getInt(1) + " " + rows.getString(2) + " " + rows.getString(3));
		}
		return schedule;
	}

	private void insertScheduleRow() {
		DataBaseAdapter database = AppTestSupport.database().open();
		// Marker row: it survives only if a task leaves the schedule untouched.
		database.insertTimeShedule(9, 9, "09:00:00 AM", "2020-01-01");
		database.close();
	}

	@Test
	public void bothScheduleTasksReplaceTheScheduleAndOpenTheList() throws Exception {
		List<String> meetings = List.of("2 204 02:30:00 PM 2026-12-09", "3 310 04:00:00 PM 2026-12-10");
		insertScheduleRow();
		new RetriveDataAsyncTask(host, AppTestSupport.context(), "2026-12-09").execute("");
		AppTestSupport.finishTasks();
		assertEquals(meetings, schedule());
		// Checked on the application, not on the host, since the task starts the list screen
		// through the context handed to it.
		assertEquals(VidhanMandal_ListActivity.class.getName(),
				shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Data download Successfully!", ShadowToast.getTextOfLatestToast());

		insertScheduleRow();
		new ezee.send.data.RetriveDataAsyncTask(host, AppTestSupport.context(), "2026-12-10").execute("");
		AppTestSupport.finishTasks();
		// The date narrows what is stored: 2026-12-09 brings both meetings, 2026-12-10 only the
		// one of that day, and the marker row is gone each time.
		assertEquals(meetings.subList(1, 2), schedule());
	}

	@Test
	public void aScheduleWithoutMeetingsLeavesOnePlaceholderRow() {
		insertScheduleRow();
		new parseSentResponse(AppTestSupport.context()).getNodeValue("<NewDataSet></NewDataSet>");
		// An empty NewDataSet still replaces the marker, leaving one placeholder row.
		assertEquals(List.of("1 1 11:11:00 AM 2001-01-01"), schedule());
	}

	@Test
	public void anUnreachableScheduleServiceChangesNothing() throws Exception {
		insertScheduleRow();
		AppTestSupport.serviceUnreachable();
		new RetriveDataAsyncTask(host, AppTestSupport.context(), "0").execute("");
		AppTestSupport.finishTasks();
		assertEquals(List.of("9 9 09:00:00 AM 2020-01-01"), schedule());
		// With the service unreachable, the marker row stays and no screen is opened.
		assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
