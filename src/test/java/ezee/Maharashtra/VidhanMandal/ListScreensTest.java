/*
 * Checks the list screens under Robolectric. Each test stores rows through AppTestSupport first,
 * builds a screen with open, and then flattens its ExpandableListView with rows into one string
 * per group, so a whole list is compared in a single assertEquals. The tests cover the house
 * buttons, the session lists per house, the committee and programme lists, the placeholders shown
 * when nothing is stored, and the fixed adhivation list. Data is always stored before open, so the
 * screen builds its list from it.
 */
package ezee.Maharashtra.VidhanMandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that list sessions, committees and programmes. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	private static <T extends Activity> T open(Class<T> screen) {
		// setup() takes the activity through create, start and resume, so its views and adapters
		// exist when the activity is returned.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Each group as "group > child", or the group alone where it has no child. */
	private static List<String> rows(Activity screen, int listId) {
		ExpandableListView list = (ExpandableListView) screen.findViewById(listId);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		List<String> rows = new ArrayList<String>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// With convertView null the adapter inflates a fresh view. The cast expects every
			// group view to be a TextView, so a compound row layout would fail here with
			// ClassCastException.
			String row = ((TextView) adapter.getGroupView(g, false, null, list)).getText().toString();
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				// Children are appended in order, so group "A" with children "B" and "C" gives "A
				// > B > C".
				row += " > " + ((TextView) adapter.getChildView(g, c, false, null, list)).getText();
			}
			rows.add(row);
		}
		return rows;
	}

	@Test
	public void houseButtonsOpenAHouseWithSessionsAndSayWhenThereAreNone() {
		// Only Vidhan Sabha has a stored session. Its button therefore starts a screen, while the
		// Vidhan Parishad button shows an alert and starts nothing.
		AppTestSupport.session("Vidhan Sabha", "2026-12-08T00:00:00", "Winter session opens.");
		MaharashtraActivity houses = open(MaharashtraActivity.class);
		houses.findViewById(R.id.vidhan_sabhaButton).performClick();
		assertEquals(VidhanSabhaActivity.class.getName(), AppTestSupport.nextStarted(houses));
		houses.findViewById(R.id.vidhan_parishadButton).performClick();
		assertEquals("No Data Available For Vidhan Parishad", AppTestSupport.latestAlertMessage());
		assertNull(AppTestSupport.nextStarted(houses));
	}

	@Test
	public void eachHouseListsItsDatesWithTheirDescriptions() {
		AppTestSupport.session("Vidhan Sabha", "2026-12-08T00:00:00", "Winter session opens.");
		// The house name has a trailing space, yet the Sabha screen still lists the row second.
		// Matching a row to its house must therefore not depend on that space.
		AppTestSupport.session("Vidhan Sabha ", "2026-12-15T00:00:00", "Supplementary demands.");
		AppTestSupport.session("Vidhan Parishad", "2026-12-09T00:00:00", "Council sitting opens.");
		// Both house screens use the list id parishad_listview, and each lists only its own
		// house's rows in stored order.
		assertEquals(List.of("2026-12-08T00:00:00 > Winter session opens.", "2026-12-15T00:00:00 > Supplementary demands."),
				rows(open(VidhanSabhaActivity.class), R.id.parishad_listview));
		assertEquals(List.of("2026-12-09T00:00:00 > Council sitting opens."),
				rows(open(VidhanParishadActivity.class), R.id.parishad_listview));
	}

	@Test
	public void withNothingStoredTheListsShowOnlyTheirPlaceholder() {
		// The placeholder texts differ ("Date" here, "Data" below), and each exact string is
		// pinned.
		assertEquals(List.of("No Date Available"), rows(open(VidhanSabhaActivity.class), R.id.parishad_listview));
		assertEquals(List.of("No Data Available"), rows(open(SamityaActivity.class), R.id.show_VidhanMandal_SamitiList));
		assertEquals(List.of("No Data Available"),
				rows(open(VidhanMandalKaryakramActivity.class), R.id.show_VidhanMandal_KryakramList));
	}

	@Test
	public void committeeScreensListTheStoredCommittees() {
		AppTestSupport.committee("Vidhan Sabha", "Public Accounts Committee", "Examines the accounts.");
		AppTestSupport.committee("Vidhan Parishad", "Library Committee", "Advises on the library.");
		List<String> all = List.of("Public Accounts Committee > Examines the accounts.",
				"Library Committee > Advises on the library.");
		// The all-committees screen lists both houses' committees in stored order.
		assertEquals(all, rows(open(SamityaActivity.class), R.id.show_VidhanMandal_SamitiList));
		// The Sabha committee screen keeps only its own house's committee.
		assertEquals(List.of("Public Accounts Committee > Examines the accounts."),
				rows(open(SamitiVidhanSabhaActivity.class), R.id.show_SamitiVidhanSabha_List));

		SamitiVidhanParishadActivity parishad = open(SamitiVidhanParishadActivity.class);
		// The Parishad committee screen shows both committees, the same rows as the all-committees
		// list.
		assertEquals(all, rows(parishad, R.id.show_SamitiVidhanParishad_List));
		((ExpandableListView) parishad.findViewById(R.id.show_SamitiVidhanParishad_List)).expandGroup(1);
		// Expanding group 1 sets the screen's value field to the group position as text.
		assertEquals("1", parishad.value);
	}

	@Test
	public void programmesScreenListsTheStoredProgrammes() {
		AppTestSupport.programme("Budget presentation", "Annual financial statement.", "2026-12-10T11:00:00");
		assertEquals(List.of("Budget presentation > Annual financial statement."),
				rows(open(VidhanMandalKaryakramActivity.class), R.id.show_VidhanMandal_KryakramList));
	}

	@Test
	public void adhivationListsFiveDatesAndKeepsOneOpen() {
		// No data is stored, because these five dates and their "No Data" children are fixed.
		AdhivationActivity screen = open(AdhivationActivity.class);
		assertEquals(List.of("8-Dec-2014 > No Data", "9-Dec-2014 > No Data", "10-Dec-2014 > No Data",
				"11-Dec-2014 > No Data", "12-Dec-2014 > No Data"), rows(screen, R.id.adhivation_ExpandableListView));
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.adhivation_ExpandableListView);
		list.expandGroup(0);
		// Expanding group 3 collapses group 0, so at most one group stays open.
		list.expandGroup(3);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(3));
	}
}
