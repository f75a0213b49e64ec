/*
 * Turns the XML text of a SOAP response into a list of DownloadKaryakram objects by walking the
 * DOM at fixed positions: the root element, its soap:Body child, that body's first child
 * (ProgrammeDetailsResponse), its first child (ProgrammeDetailsResult) and that node's first
 * child, whose Table children each become one object. Within each Table, the text of the ProgName,
 * ProgDescription and LastModifieddate children is copied, and other children are ignored.
 * Exceptions are logged and swallowed, so callers get null, an empty list or a partly filled list
 * rather than an error.
 */
package ezee.receive.data.xmlparser;

import android.util.Log;

import ezee.maha.model.DownloadKaryakram;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DownloadVidhanmandalKrayakram {
	/**
	 * Element names compared against trimmed DOM node names; matching is exact and case-sensitive,
	 * including the soap: prefix, because a default DocumentBuilderFactory is not namespace-aware.
	 */
	private static final String ProgrammeDetailsResult = "ProgrammeDetailsResult";
	private String Type = null;
	private static final String TABLE = "Table";
	private static final String ProgrammeDetailsResponse = "ProgrammeDetailsResponse";
	private static final String SOAPBODY = "soap:Body";
	private static final String ProgName ="ProgName";
	private static final String ProgDescription ="ProgDescription";
	private static final String LastModifieddate ="LastModifieddate";
	

	public ArrayList<DownloadKaryakram> generateAdhivationObject(
			String xmlSource, String vidhan_type) {
		DocumentBuilderFactory docBuildFactoy = DocumentBuilderFactory.newInstance();
		// Stays null if the builder cannot be created or the text fails to parse, because the list
		// is only created after a successful parse.
		ArrayList<DownloadKaryakram> downloadKaryakram = null;
		try {

			DocumentBuilder docBuilder = docBuildFactoy.newDocumentBuilder();
			// The whole response must already be in memory as a string; the StringReader feeds it
			// to the parser.
			Document doc = docBuilder.parse(new InputSource(new StringReader(
					xmlSource)));
			if (doc != null) {
				NodeList nodeList = doc.getChildNodes();
				// Get all node list that has child like soap:body
				Log.i("nodeList.item(0)", "IT IS " + nodeList.item(0).toString());
				downloadKaryakram = new ArrayList<DownloadKaryakram>();
				// Only the first top-level node is examined; in a SOAP reply this is the Envelope
				// element, but a leading comment or processing instruction would be picked instead
				// and yield an empty list.
				Node node = nodeList.item(0);
				if (node != null) {
					NodeList envelopeChildren = node.getChildNodes();
					for (int i = 0; i < envelopeChildren.getLength(); i++) {
						Log.i("CHILD NODE SIZE", "" + envelopeChildren.getLength());
						/* BEGIN HERE FOR SOAPBody */
						Node node_body = envelopeChildren.item(i);
						String nodeName = node_body.getNodeName().trim();
						Log.i("NODENAME", nodeName);
						if (node_body != null) {
							if (SOAPBODY.equals(node_body.getNodeName().trim())) {
								NodeList bodyChildren = node_body.getChildNodes();
								// Positional lookups with item(0) assume no whitespace text node
								// sits before the expected element; with indented XML the first
								// child is a text node, its name fails the check and nothing is
								// added.
								Node ProgrammeDetails_node = bodyChildren.item(0);
								if (ProgrammeDetails_node != null) {
									if (ProgrammeDetailsResponse.equals(ProgrammeDetails_node
											.getNodeName().trim())) {
										NodeList programmeDetailsResponseChild = ProgrammeDetails_node.getChildNodes();
										Node programmeDetailsResult = programmeDetailsResponseChild.item(0);
										if (ProgrammeDetailsResult.equals(programmeDetailsResult.getNodeName().trim())) {
											NodeList programmeDetailsResultChild = programmeDetailsResult.getChildNodes();
											// If the result node or this first child is missing, a
											// null is dereferenced and the exception is caught
											// below, returning the empty list already created.
											Node dataSet = programmeDetailsResultChild.item(0);
											
											Log.d("NAOD  In ProgrammeDetailsResult", ""+ programmeDetailsResultChild.getLength());
											NodeList dataSetEntries = dataSet.getChildNodes();
											Log.d("CHILD LENGTH VIDHAN SABHA/PARISHAD","" + dataSetEntries.getLength());
											// Only children named Table become entries; any other
											// sibling, such as a schema element or whitespace
											// text, is skipped.
											for (int j = 0; j < dataSetEntries.getLength(); j++) {
												Node tableNode = dataSetEntries.item(j);
												Log.i("TABLE",tableNode.getNodeName().trim());
												if (TABLE.equals(tableNode.getNodeName().trim())) {
													Log.i("Vidhan TABLE CHILD","" + tableNode.getChildNodes().getLength());
													NodeList itemDetails = tableNode.getChildNodes();
													if (itemDetails != null) {
														// One new object per Table row; a field absent from
														// the row leaves that property at the object's
														// default, and a repeated field overwrites the
														// earlier value, so the last one wins.
														DownloadKaryakram karyakram = new DownloadKaryakram();
														int k = 0;
														for (k = 0; k < itemDetails.getLength(); k++) {
															Node fieldNode = itemDetails.item(k);

															/*
															 * Get the programme
															 * fields
															 */
															if (ProgName.equals(fieldNode
																			.getNodeName()
																			.trim())) {
																karyakram.setProgramName(fieldNode
																				.getTextContent());
																Log.i("VIDHANMANDAL_Program_Name",	fieldNode.getTextContent());
															}
															if (ProgDescription.equals(fieldNode
																	.getNodeName()
																	.trim())) {
																karyakram.setProgramDescription(fieldNode
																				.getTextContent());
																Log.i("VIDHANMANDAL_Program_DESCRIPTION",fieldNode.getTextContent());
															}
															if (LastModifieddate
																	.equals(fieldNode
																			.getNodeName()
																			.trim())) {
																karyakram.setLastModifiedDate(fieldNode
																				.getTextContent());
																Log.i("VIDHANMANDAL_Karyakram_LastModifieddate",fieldNode.getTextContent());
															}
														}
														// Added even when none of the three fields matched,
														// so every Table row yields exactly one entry, in
														// document order.
														downloadKaryakram.add(karyakram);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			Log.i("Exception while generating adhiveshion object ", String.valueOf(e.getMessage()));
		}
		// Example: a body holding two Table elements returns a list of size 2; an exception while
		// reading the second leaves only the first in the list.
		return downloadKaryakram;
	}
}
