/*
 * Feeds fixed XML to the three parsers and checks which entries they yield. The SAX handler is
 * driven directly by a namespace-aware SAXParser. The two reply parsers each take a whole SOAP
 * envelope as a string and a house name. SABHA is a compact one-line envelope with a single Table;
 * variants of it test the house filter, added whitespace and a reply that is not XML.
 */
package ezee.Maharashtra.VidhanMandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ezee.maha.model.Adhiveshion;
import ezee.maha.model.DownloadKaryakram;
import ezee.maha.model.DownloadSamiti;
import ezee.receive.data.xmlparser.DownloadDataXmlParser;
import ezee.receive.data.xmlparser.DownloadVidhanMandalData;
import ezee.receive.data.xmlparser.DownloadVidhanmMandalKarayakram;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

/** The SAX handler and the reply parsers: what they must and must not accept. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	/**
	 * A format string: %s receives the content of soap:Body.
	 */
	private static final String ENVELOPE = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soap:Body>%s</soap:Body></soap:Envelope>";
	/**
	 * The &amp; entity in VidhanDescr checks that descriptions come back decoded.
	 */
	private static final String SABHA = String.format(ENVELOPE, "<VidhanMandalDetailsResponse xmlns=\"http://tempuri.org/\">"
			+ "<VidhanMandalDetailsResult><VidhanSabha><Table><VidhanDate>2026-12-08T00:00:00</VidhanDate>"
			+ "<VidhanDescr>Opens &amp; sits.</VidhanDescr><Vidhanmandal>Vidhan Sabha</Vidhanmandal></Table>"
			+ "</VidhanSabha></VidhanMandalDetailsResult></VidhanMandalDetailsResponse>");

	@Test
	public void saxHandlerTurnsEachTableIntoASession() throws Exception {
		DownloadDataXmlParser handler = new DownloadDataXmlParser();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader("<NewDataSet><Table><date>2026-12-08</date><description>Opens.</description><type>Vidhan Sabha</type>"
				+ "</Table><Table><date>2026-12-09</date><description>Sits &amp; adjourns.</description><type>Vidhan Parishad</type>"
				+ "</Table></NewDataSet>")), handler);
		// Each Table becomes one Adhiveshion, in document order, so index 1 is the second Table.
		assertEquals(2, handler.adhiveshionData.size());
		Adhiveshion second = handler.adhiveshionData.get(1);
		assertEquals("2026-12-09", second.getDate());
		// SAX may deliver text around an entity in several characters() calls. The whole string
		// coming back shows the handler joins those pieces.
		assertEquals("Sits & adjourns.", second.getDescription());
		assertEquals("Vidhan Parishad", second.getType());
	}

	@Test
	public void sessionParserReadsOnlyACompactReplyOfTheAskedHouse() {
		List<Adhiveshion> sessions = new DownloadVidhanMandalData().generateAdhivationObject(SABHA, "Vidhan Sabha");
		assertEquals(1, sessions.size());
		assertEquals("2026-12-08T00:00:00", sessions.get(0).getDate());
		assertEquals("Opens & sits.", sessions.get(0).getDescription());
		assertEquals("Vidhan Sabha", sessions.get(0).getType());

		// Asking for a house that the reply does not contain gives an empty list, not null.
		assertEquals(0, new DownloadVidhanMandalData().generateAdhivationObject(SABHA, "Vidhan Parishad").size());
		// Newline and indentation inserted before VidhanSabha make the parser find nothing. Only
		// the compact form is read, so a pretty-printed reply yields zero sessions without an
		// error.
		assertEquals(0, new DownloadVidhanMandalData()
				.generateAdhivationObject(SABHA.replace("<VidhanSabha>", "\n  <VidhanSabha>"), "Vidhan Sabha").size());
		// A reply that is not XML gives null, whereas a readable reply with no rows gives an empty
		// list, so callers must tell the two apart.
		assertNull(new DownloadVidhanMandalData().generateAdhivationObject("Service Unavailable", "Vidhan Sabha"));
	}

	@Test
	public void allDetailsParserKeepsEachKindInDocumentOrder() {
		// Mixes the three known kinds with an Unknown element to check both the dispatch by
		// element name and the skipping.
		String reply = String.format(ENVELOPE, "<AllDetailsResponse><AllDetailsResult><NewDataSet>"
				+ "<SamitiDetails><SName>Library Committee</SName><SDescription>Books.</SDescription>"
				+ "<VidhanMSType>Vidhan Parishad</VidhanMSType></SamitiDetails>"
				+ "<ProgrameDetails><ProgName>Budget</ProgName><ProgDescription>Laid.</ProgDescription>"
				+ "<LastModifieddate>2026-12-10T11:00:00</LastModifieddate></ProgrameDetails>"
				+ "<Unknown><X>1</X></Unknown>"
				+ "<VidhanMandalDetails><VidhanDate>2026-12-08T00:00:00</VidhanDate><VidhanDescr>Opens.</VidhanDescr>"
				+ "<Vidhanmandal>Vidhan Sabha</Vidhanmandal></VidhanMandalDetails>"
				+ "</NewDataSet></AllDetailsResult></AllDetailsResponse>");
		DownloadVidhanmMandalKarayakram parser = new DownloadVidhanmMandalKarayakram();
		ArrayList<Object> entries = parser.generateAdhivationObject(reply, "");
		// Unknown is dropped. SamitiDetails becomes DownloadSamiti, ProgrameDetails becomes
		// DownloadKaryakram and VidhanMandalDetails becomes Adhiveshion, all kept in document
		// order.
		assertEquals(3, entries.size());
		assertEquals("Library Committee", ((DownloadSamiti) entries.get(0)).getName());
		assertEquals("2026-12-10T11:00:00", ((DownloadKaryakram) entries.get(1)).getLastModifiedDate());
		assertEquals("Vidhan Sabha", ((Adhiveshion) entries.get(2)).getType());
		// success is set on the parser instance after this parse, so it is read from the same
		// object.
		assertTrue(parser.success);
		// None of SABHA's elements is one of the three kinds, so this parser yields an empty list.
		assertEquals(0, new DownloadVidhanmMandalKarayakram().generateAdhivationObject(SABHA, "").size());
	}
}
