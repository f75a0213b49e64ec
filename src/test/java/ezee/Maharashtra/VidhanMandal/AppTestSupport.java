package ezee.Maharashtra.VidhanMandal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.ts.testset.testsetapp.state.district.CopySDTFile;

import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.model.Adhiveshion;
import ezee.maha.model.DownloadKaryakram;
import ezee.maha.model.DownloadSamiti;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.SmsService;

/**
 * What the tests share: the app's context, finishing its background tasks, stored rows, a
 * phone's ids and a service address where nothing listens.
 */
final class AppTestSupport {

	static final String DEVICE_ID = "356938035643809";
	static final String SIM_SERIAL = "8991101200003204510";

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static DataBaseAdapter database() {
		return new DataBaseAdapter(context());
	}

	/**
	 * Gives the phone its ids and an SMS service, as a device has them, and the SDT database that
	 * the start copies.
	 */
	static void phone() {
		new CopySDTFile(context()).copyFile();
		SmsService.register();
		shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
		TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId(DEVICE_ID);
		shadowOf(telephony).setSimSerialNumber(SIM_SERIAL);
	}

	/** Waits until every AsyncTask started so far has run, then runs what they posted back. */
	static void finishTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue("background tasks did not finish", done.await(60, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Stores a registration as the registration screen does (Maharashtra, Pune). */
	static void register(int serverStatus) {
		database().insertRegistration("01-12-2026", "Asha", "Patil", "Kothrud", "31", "MLA",
				"9822012345", "", "Vidhan Bhavan", "411001", "asha@example.org", "43809", "0", "0", "21",
				"126", serverStatus);
	}

	/** Stores a session as a download does. */
	static void session(String house, String date, String description) {
		Adhiveshion adhiveshion = new Adhiveshion();
		adhiveshion.setType(house);
		adhiveshion.setDate(date);
		adhiveshion.setDescription(description);
		database().insertAdhiveshion(adhiveshion);
	}

	/** Stores a committee as a download does. */
	static void committee(String house, String name, String description) {
		DownloadSamiti samiti = new DownloadSamiti();
		samiti.setType(house);
		samiti.setName(name);
		samiti.setDescription(description);
		database().insertSamiti(samiti);
	}

	/** Stores a programme as a download does. */
	static void programme(String name, String description, String lastModified) {
		DownloadKaryakram karyakram = new DownloadKaryakram();
		karyakram.setProgramName(name);
		karyakram.setProgramDescription(description);
		karyakram.setLastModifiedDate(lastModified);
		database().insertKaryakram(karyakram);
	}

	/** Points the app's HTTP proxy at a port where nothing listens. */
	static void serviceUnreachable() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		}
	}

	static String nextStarted(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static String latestAlertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}
}
