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
		ArrayList<DownloadKaryakram> downloadKaryakram = null;
		try {

			DocumentBuilder docBuilder = docBuildFactoy.newDocumentBuilder();
			Document doc = docBuilder.parse(new InputSource(new StringReader(
					xmlSource)));
			if (doc != null) {
				NodeList nodeList = doc.getChildNodes();
				// Get all node list that has child like soap:body
				Log.i("nodeList.item(0)", "IT IS " + nodeList.item(0).toString());
				downloadKaryakram = new ArrayList<DownloadKaryakram>();
				Node node = nodeList.item(0);
				if (node != null) {
					NodeList child_childNodes = node.getChildNodes();
					for (int i = 0; i < child_childNodes.getLength(); i++) {
						Log.i("CHILD NODE SIZE", "" + child_childNodes.getLength());
						/* BEGIN HERE FOR SOAPBody */
						Node iterator = child_childNodes.item(i);
						String Name = iterator.getNodeName().trim();
						Log.i("NODENAME", Name);
						if (iterator != null) {
							if (SOAPBODY.equals(iterator.getNodeName().trim())) {
								NodeList NAODiterator = iterator.getChildNodes();
								Node FOLDLevel = NAODiterator.item(0);
								if (FOLDLevel != null) {
									if (ProgrammeDetailsResponse.equals(FOLDLevel
											.getNodeName().trim())) {
										NodeList FOLDiterator = FOLDLevel.getChildNodes();
										Node CURRENTIterator = FOLDiterator.item(0);
										if (ProgrammeDetailsResult.equals(CURRENTIterator.getNodeName().trim())) {
											NodeList NODEiterator = CURRENTIterator.getChildNodes();
											Node NodeParlamentLevel = NODEiterator.item(0);
											
											Log.d("NAOD  In ProgrammeDetailsResult", ""+ NODEiterator.getLength());
											NodeList TABLEiterator = NodeParlamentLevel.getChildNodes();
											Log.d("CHILD LENGTH VIDHAN SABHA/PARISHAD","" + TABLEiterator.getLength());
											for (int j = 0; j < TABLEiterator.getLength(); j++) {
												Node tableiterator = TABLEiterator.item(j);
												Node tablecurrentLevel = TABLEiterator.item(j);
												Log.i("TABLE",tableiterator.getNodeName().trim());
												if (TABLE.equals(tableiterator.getNodeName().trim())) {
													Log.i("Vidhan TABLE CHILD","" + tablecurrentLevel.getChildNodes().getLength());
													NodeList ItemDetailsChild = tablecurrentLevel.getChildNodes();
													if (ItemDetailsChild != null) {
														DownloadKaryakram obj = new DownloadKaryakram();
														int k = 0;
														for (k = 0; k < ItemDetailsChild.getLength(); k++) {
															Node CurrentChild = ItemDetailsChild.item(k);

															/*
															 * Get the programme
															 * fields
															 */
															if (ProgName.equals(CurrentChild
																			.getNodeName()
																			.trim())) {
																obj.setProgramName(CurrentChild
																				.getTextContent());
																Log.i("VIDHANMANDAL_Program_Name",	CurrentChild.getTextContent());
															}
															if (ProgDescription.equals(CurrentChild
																	.getNodeName()
																	.trim())) {
																obj.setProgramDescription(CurrentChild
																				.getTextContent());
																Log.i("VIDHANMANDAL_Program_DESCRIPTION",CurrentChild.getTextContent());
															}
															if (LastModifieddate
																	.equals(CurrentChild
																			.getNodeName()
																			.trim())) {
																obj.setLastModifiedDate(CurrentChild
																				.getTextContent());
																Log.i("VIDHANMANDAL_Karyakram_LastModifieddate",CurrentChild.getTextContent());
															}
														}
														downloadKaryakram.add(obj);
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
		return downloadKaryakram;
	}
}
