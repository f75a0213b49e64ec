/*
 * Starts FirstActivity on an empty database and on one holding a sent registration, checking which
 * screen it opens next and that SDT gets copied.
 */
package ezee.Maharashtra.VidhanMandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start copies SDT and opens registration or the list screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

	@Test
	public void freshInstallCopiesSdtAndOpensRegistration() {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		assertEquals(RegistrationActivity.class.getName(), AppTestSupport.nextStarted(first));
		assertTrue(first.isFinishing());
		// A non-empty SDT file in the database folder shows that the asset copy ran.
		assertTrue(first.getDatabasePath("SDT").length() > 0);
	}

	@Test
	public void registeredUserGetsTheListScreen() {
		// Status 1 marks the stored registration as sent.
		AppTestSupport.register(1);
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		assertEquals(VidhanMandal_ListActivity.class.getName(), AppTestSupport.nextStarted(first));
	}
}
