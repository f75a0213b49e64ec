/*
 * Drives the feedback screen through views found by id, after phone() gives the device its ids and
 * an SMS service. A valid submit sends one SMS of the form MHVMFB*committee*subject*details and
 * opens the list screen. An empty subject or empty details sends nothing, a committee number above
 * 40 is wiped, and cancel clears only subject and details.
 */
package ezee.Maharashtra.VidhanMandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager.TextMultipartParams;
import org.robolectric.shadows.ShadowToast;

/** The feedback form. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

	FeedBack form;

	@Before
	public void setUp() {
		// Also clears the last sent SMS, so an assertNull on it proves that this test sent none.
		AppTestSupport.phone();
		form = Robolectric.buildActivity(FeedBack.class).setup().get();
	}

	private EditText field(int id) {
		return (EditText) form.findViewById(id);
	}

	@Test
	public void submitSendsTheFeedbackSmsAndReturnsToTheList() {
		field(R.id.et_subject).setText("Parking");
		field(R.id.et_details).setText("More space near gate 2");
		form.findViewById(R.id.button1).performClick();

		TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		// Feedback goes to a fixed number, not to one typed on the form.
		assertEquals("5550100100", sms.getDestinationAddress());
		// The parts are joined because a long text may be split; an empty committee field goes out
		// as 0.
		assertEquals("MHVMFB*0*Parking*More space near gate 2", String.join("", sms.getParts()));
		assertEquals(VidhanMandal_ListActivity.class.getName(), AppTestSupport.nextStarted(form));
		assertEquals("SMS Sent!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void submitCarriesTheCommitteeNumber() {
		field(R.id.et_commity).setText("12");
		field(R.id.et_subject).setText("Parking");
		field(R.id.et_details).setText("More space");
		form.findViewById(R.id.button1).performClick();
		assertEquals("MHVMFB*12*Parking*More space",
				String.join("", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts()));
	}

	@Test
	public void emptySubjectOrDetailsSendsNothing() {
		field(R.id.et_subject).setText("Parking");
		// Details are left empty here; the next click tries the opposite case.
		form.findViewById(R.id.button1).performClick();
		assertEquals("Please Enter Correct Information", ShadowToast.getTextOfLatestToast());
		field(R.id.et_subject).setText("");
		field(R.id.et_details).setText("More space");
		form.findViewById(R.id.button1).performClick();
		assertEquals("Please Enter Correct Information", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
		assertNull(AppTestSupport.nextStarted(form));
	}

	@Test
	public void committeeNumberOverFortyIsCleared() {
		// 40 is the highest number kept; 41 clears the field as soon as it is set, with a toast.
		field(R.id.et_commity).setText("40");
		assertEquals("40", field(R.id.et_commity).getText().toString());
		field(R.id.et_commity).setText("41");
		assertEquals("", field(R.id.et_commity).getText().toString());
		assertEquals("Number Sholud be less than 40", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelClearsSubjectAndDetails() {
		field(R.id.et_commity).setText("12");
		field(R.id.et_subject).setText("Parking");
		field(R.id.et_details).setText("More space");
		// button2 is cancel: it empties subject and details but leaves the committee number.
		form.findViewById(R.id.button2).performClick();
		assertEquals("", field(R.id.et_subject).getText().toString());
		assertEquals("", field(R.id.et_details).getText().toString());
		assertEquals("12", field(R.id.et_commity).getText().toString());
	}
}
