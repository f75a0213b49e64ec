/*
 * Drives RegistrationActivity under Robolectric against a VidhanMandalService started for each
 * test, with AppTestSupport.phone preparing the device. Helpers fill the form, click views, pick a
 * state or district from the latest dialog, and read which drawable a field's background was made
 * from. A save is traced through its SMS, the stored row and the started list screen. After
 * AppTestSupport.finishTasks runs the background work, it is traced further through the upload the
 * service records and the response status moving from 0 to 1. Other tests cover validation, a
 * missing device id, upload over wifi only, editing a stored registration, email autofill, the
 * reference-number visibility rule and how districts depend on the chosen state.
 */
package ezee.Maharashtra.VidhanMandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager.TextMultipartParams;
import org.robolectric.shadows.ShadowToast;

import standin.VidhanMandalService;

/** The registration form, its checks, and what it sends and stores. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	/**
	 * Receives the uploads; registrations() returns each upload's fields as a map.
	 */
	VidhanMandalService service;
	RegistrationActivity screen;

	@Before
	public void setUp() throws Exception {
		// Started before each test and stopped after it, so each test sees only its own uploads.
		service = VidhanMandalService.start();
		AppTestSupport.phone();
	}

	@After
	public void tearDown() throws Exception {
		// Pending background work runs before the service stops, so no upload is still under way
		// when it goes away.
		AppTestSupport.finishTasks();
		service.stop();
	}

	private void open() {
		screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
	}

	private EditText field(int id) {
		return (EditText) screen.findViewById(id);
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
	}

	/** Opens the state or district dialog and picks the row of that name; returns the rows shown. */
	private List<String> pick(int button, String name) {
		click(button);
		// Reads the latest dialog, so this needs the click above to have opened one; otherwise
		// getLatestDialog gives null and this line throws.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
		ListAdapter rows = list.getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			names.add((String) rows.getItem(i));
		}
		int position = names.indexOf(name);
		// A name that is absent clicks nothing but still returns the rows, for tests that only
		// inspect the list.
		if (position >= 0) {
			list.performItemClick(null, position, position);
		}
		return names;
	}

	private void fillForm(String firstName, String mobile) {
		field(R.id.edit_firstname).setText(firstName);
		field(R.id.edit_lastname).setText("Patil");
		field(R.id.et_constituency).setText("Kothrud");
		field(R.id.et_constituencyNo).setText("31");
		field(R.id.edt_UserMobileNO).setText(mobile);
		field(R.id.edit_address).setText("Room 12, Vidhan Bhavan, Vidhan Bhavan Marg, Nariman Point, Mumbai");
		field(R.id.et_pincode).setText("411001");
	}

	private int frame(int id) {
		// getCreatedFromResId gives the drawable resource id the background was inflated from, so
		// borders can be compared with R.drawable ids.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void saveSendsSmsUploadsStoresAndOpensTheList() throws Exception {
		open();
		fillForm("Asha", "9822012345");
		pick(R.id.btn_state, "Maharashtra");
		pick(R.id.btn_dist, "Pune");
		click(R.id.save_button);

		// Robolectric's SmsManager shadow records the last multipart send; the text is long enough
		// to need more than one part.
		TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals("9999999999", sms.getDestinationAddress());
		assertTrue(sms.getParts().size() > 1);
		// Fields are joined by '*', and empty ones keep their separators as "**", so every value
		// stays at a fixed position. The parts are joined to compare the whole text.
		assertEquals("MHVidhanApp*" + AppTestSupport.DEVICE_ID + "*" + AppTestSupport.SIM_SERIAL
				+ "*Asha*Patil*Kothrud*31*9822012345**Room 12, Vidhan Bhavan, Vidhan Bhavan Marg, Nariman Point, Mumbai"
				+ "**1*411001*43809*21*126*0.0*0.0", String.join("", sms.getParts()));
		assertEquals(VidhanMandal_ListActivity.class.getName(), AppTestSupport.nextStarted(screen));
		Cursor row = AppTestSupport.database().getRegistration();
		assertEquals(1, row.getCount());
		assertEquals("Asha", row.getString(row.getColumnIndex("first_name")));
		// The spinner was left untouched, so its first entry is stored.
		assertEquals("Minister", row.getString(row.getColumnIndex("type_of_use")));
		// The SMS, the stored row and the upload below all carry the same state value 21.
		assertEquals("21", row.getString(row.getColumnIndex("state")));
		assertEquals("126", row.getString(row.getColumnIndex("district")));
		// Status is still 0, because the upload has not run until finishTasks.
		assertEquals(0, AppTestSupport.database().getRegistrationResponseStatus());

		AppTestSupport.finishTasks();
		List<Map<String, String>> sent = service.registrations();
		assertEquals(1, sent.size());
		assertEquals("9822012345", sent.get(0).get("AppMobileNo"));
		assertEquals("MHVidhanApp", sent.get(0).get("keyword"));
		assertEquals("21", sent.get(0).get("state"));
		assertEquals("43809", sent.get(0).get("passcode"));
		// Status becomes 1 once the upload has reached the service.
		assertEquals(1, AppTestSupport.database().getRegistrationResponseStatus());
	}

	@Test
	public void wrongFieldsTurnRedStoreNothingAndClearAsTheyBecomeValid() {
		open();
		// An empty first name and a five-digit mobile number are both rejected.
		fillForm("", "98220");
		click(R.id.save_button);
		assertEquals("Please Enter Correct Information", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.edit_text_red_border, frame(R.id.edit_firstname));
		assertEquals(R.drawable.edit_text_red_border, frame(R.id.edt_UserMobileNO));
		// Validation stops the save before any effect: nothing is stored, no SMS is sent and no
		// screen starts.
		assertEquals(0, AppTestSupport.database().isRegister());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
		assertNull(AppTestSupport.nextStarted(screen));

		// Only the text changes, with no second save, so fields are rechecked as they are edited.
		field(R.id.edt_UserMobileNO).setText("9822012345");
		field(R.id.edit_firstname).setText("Asha");
		assertEquals(R.drawable.edit_text_screen_background, frame(R.id.edit_firstname));
		assertEquals(R.drawable.edit_text_screen_background, frame(R.id.edt_UserMobileNO));
	}

	@Test
	public void noDeviceIdStillSendsTheSmsAndRegisters() {
		// With no device id the app still builds the SMS.
		shadowOf((TelephonyManager) AppTestSupport.context().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(null);
		open();
		fillForm("Asha", "9822012345");
		click(R.id.save_button);
		// The null id is concatenated as the text "null".
		assertTrue(String.join("", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts())
				.startsWith("MHVidhanApp*null*"));
		assertEquals(1, AppTestSupport.database().isRegister());
	}

	@Test
	public void withoutAMobileRadioItUploadsOverWifi() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) AppTestSupport.context()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No mobile network info and a connected wifi network: the upload counted below shows that
		// wifi alone is enough.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		open();
		fillForm("Asha", "9822012345");
		click(R.id.save_button);
		AppTestSupport.finishTasks();
		assertEquals(1, service.registrations().size());
	}

	@Test
	public void storedRegistrationFillsTheFormForUpdate() {
		// Stores a registration before open, so the form starts in update mode.
		AppTestSupport.register(1);
		open();
		assertEquals("Update", ((Button) screen.findViewById(R.id.save_button)).getText().toString());
		assertEquals("Asha", field(R.id.edit_firstname).getText().toString());
		assertEquals("9822012345", field(R.id.edt_UserMobileNO).getText().toString());
		assertEquals("Maharashtra", field(R.id.edt_state).getText().toString());
		assertEquals("Pune", field(R.id.edt_dist).getText().toString());
		// The spinner is restored from the stored type of use.
		assertEquals("MLA", ((Spinner) screen.findViewById(R.id.spinner_typeOfUse)).getSelectedItem());

		field(R.id.edit_firstname).setText("Meera");
		click(R.id.save_button);
		// Updating keeps a single registration and overwrites the first name instead of adding a
		// row.
		assertEquals("Update Success", ShadowToast.getTextOfLatestToast());
		assertEquals(1, AppTestSupport.database().isRegister());
		Cursor row = AppTestSupport.database().getRegistration();
		assertEquals("Meera", row.getString(row.getColumnIndex("first_name")));
	}

	@Test
	public void touchingTheEmailFieldFillsTheDeviceAccount() {
		shadowOf(AccountManager.get(AppTestSupport.context()))
				.addAccount(new Account("member@example.org", "com.google"));
		open();
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN is enough to fill the field from the device account.
		field(R.id.et_emailid).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("member@example.org", field(R.id.et_emailid).getText().toString());
	}

	@Test
	public void referenceNumberShowsOnlyForPaPsAndOfficial() {
		open();
		Spinner typeOfUse = (Spinner) screen.findViewById(R.id.spinner_typeOfUse);
		String[] types = { "Minister", "MLA", "Leader", "PA", "PS", "Official" };
		for (int position = 0; position < types.length; position++) {
			typeOfUse.setSelection(position);
			// Spinner selection callbacks are posted to the main looper, so it must be idled
			// before visibility is read.
			shadowOf(Looper.getMainLooper()).idle();
			// Positions 3 to 5 (PA, PS, Official) show the reference fields and 0 to 2 hide them.
			// This holds only while the spinner order matches types.
			int expected = position >= 3 ? View.VISIBLE : View.GONE;
			// The type name is the assertion message, so a failure names the type.
			assertEquals(types[position], expected, screen.findViewById(R.id.edt_referenceMobileNO).getVisibility());
			assertEquals(types[position], expected, screen.findViewById(R.id.Txt_reference_mobile_no).getVisibility());
		}
	}

	@Test
	public void districtsComeFromTheChosenStateOnly() {
		open();
		assertTrue(pick(R.id.btn_state, "Goa").contains("Maharashtra"));
		// After Goa is picked, the district dialog lists only Goa's two districts, in this order.
		assertEquals(List.of("North Goa", "South Goa"), pick(R.id.btn_dist, "South Goa"));
		assertEquals("South Goa", field(R.id.edt_dist).getText().toString());
	}

	@Test
	public void districtButtonWaitsForAState() {
		open();
		click(R.id.btn_dist);
		// With no state chosen, the district button opens no dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
