/*
 * Parses a SOAP AllDetails response with DOM into one mixed list of DownloadKaryakram,
 * DownloadSamiti and Adhiveshion objects. generateAdhivationObject goes from the envelope's
 * soap:Body to the first child of the body and checks that it is AllDetailsResponse. It then takes
 * that element's first child, AllDetailsResult, and uses the first child of the result as the data
 * set. Each ProgrameDetails, SamitiDetails and VidhanMandalDetails entry of the data set becomes
 * one object of the matching type. The success field records whether any program entry was read,
 * and the list is returned even after an exception, holding whatever was added before it.
 */
package ezee.receive.data.xmlparser;

import android.util.Log;

import ezee.maha.model.Adhiveshion;
import ezee.maha.model.DownloadKaryakram;
import ezee.maha.model.DownloadSamiti;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class DownloadVidhanmMandalKarayakram {

	private static final String SOAPBODY = "soap:Body";
	private static final String AllDetailsResponse = "AllDetailsResponse";
	private static final String AllDetailsResult = "AllDetailsResult";
	private static final String NewDataSet = "NewDataSet";

	private static final String ProgrameDetails = "ProgrameDetails";
	private static final String SamitiDetails = "SamitiDetails";
	private static final String VidhanMandalDetails = "VidhanMandalDetails";

	//KARYAKRAM
	private static final String ProgName = "ProgName";
	private static final String ProgDescription = "ProgDescription";
	private static final String adhivationLastModifieddate = "LastModifieddate";

	//SAMITI
	private static final String SName = "SName";
	private static final String SDescription = "SDescription";
	private static final String VidhanMSType = "VidhanMSType";
	private static final String SamitiLastModifieddate = "LastModifieddate";

	//ADHIVESHION
	private static final String VidhanDate = "VidhanDate";
	private static final String VidhanDescr = "VidhanDescr";
	private static final String Vidhanmandal = "Vidhanmandal";
	private static final String LastModifieddate = "LastModifieddate";

	private String Type=null;

	/**
	 * Only ever set to true, after a ProgrameDetails entry is read; nothing here clears it, so
	 * once true it stays true for later calls on the same instance.
	 */
	public boolean success=false;
	public ArrayList<Object> generateAdhivationObject(String xmlSource,
			String vidhan_type) {
		DocumentBuilderFactory docBuildFactoy = DocumentBuilderFactory
				.newInstance();
		// Created before the try and never reassigned, so every return gives a non-null list,
		// empty when parsing fails.
		ArrayList<Object> addVidhanMandalData = new ArrayList<Object>();
		DownloadKaryakram karyakram_object=null;
		DownloadSamiti samiti_object=null;
		Adhiveshion adhiveshion_object=null;
		try {

			DocumentBuilder docBuilder = docBuildFactoy.newDocumentBuilder();
			// external entities are never fetched
			docBuilder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// External entity and DTD references resolve to an empty source, so only
					// xmlSource is read.
					return new InputSource(new StringReader(""));
				}
			});
			Document doc = docBuilder.parse(new InputSource(new StringReader(xmlSource)));
			if (doc != null) {
				NodeList nodeList = doc.getChildNodes();

				Log.i("nodeList.item(0)", "IT IS " + nodeList.item(0).toString());

				// root element (soap:Envelope)
				Node node = nodeList.item(0);
				if (node != null) {
					//Get Children of the envelope.
					NodeList envelopeChildren = node.getChildNodes();


					for(int i=0;i<envelopeChildren.getLength();i++)
					{
						Log.i("CHILD NODE SIZE", ""+envelopeChildren.getLength());

							Node node_body=envelopeChildren.item(i);
							String nodeName = node_body.getNodeName().trim();

							Log.i("NODENAME", nodeName);


							if(node_body !=null)
							{



								// The factory is not namespace-aware, so node names keep their
								// prefix and the body must be named exactly soap:Body.
								if (SOAPBODY.equals(nodeName)) {

								 NodeList bodyChildren=node_body.getChildNodes();
								 // Only item(0) is taken at each level, so the path is found only
								 // when no whitespace or other node precedes the expected element.
								 Node AllDetails_node=bodyChildren.item(0);


								 if(AllDetails_node!=null)
								 {

									 final String responseName = AllDetails_node.getNodeName().trim();

									if (AllDetailsResponse.equals(responseName))
									{


										 NodeList KarayakramAdhiveshionSamitiResponse = AllDetails_node.getChildNodes();
										 Node allDetailsResult = KarayakramAdhiveshionSamitiResponse.item(0);

										 if(AllDetailsResult.equals(allDetailsResult.getNodeName().trim()))
										 {
											 NodeList allDetailsResultChild = allDetailsResult.getChildNodes();
											 // The first child of the result is used as the data
											 // set whatever its name.
											 Node dataSet = allDetailsResultChild.item(0);
			                                 Log.d("NAOD  In AllDetailsResult", "" + allDetailsResultChild.getLength());

			                                	 // entries of the data set (program, samiti and adhiveshion details)
			                                	 NodeList dataSetEntries = dataSet.getChildNodes();
			                                	 Log.d("CHILD LENGTH VIDHAN SABHA/PARISHAD", "" + dataSetEntries.getLength());

			                                	 // Entries are read in document order and each
			                                	 // recognised one appends one object, so the list
			                                	 // interleaves the kinds: ProgrameDetails,
			                                	 // SamitiDetails, ProgrameDetails yields a
			                                	 // DownloadKaryakram, a DownloadSamiti and a
			                                	 // DownloadKaryakram, and callers must test each
			                                	 // element's type.
			                                	 for (int k = 0; k < dataSetEntries.getLength(); k++)
			                                	 {
														Node tableNode = dataSetEntries.item(k);
														Log.i("TABLE", tableNode.getNodeName().trim());


															Log.i("Vidhan TABLE CHILD",""
																			+ tableNode.getChildNodes()
																					.getLength());

															NodeList itemDetails = tableNode
																	.getChildNodes();



															 // The three name checks are independent ifs; an
															 // entry matching none of them adds nothing.
															 if (ProgrameDetails.equals(tableNode
		                                                			.getNodeName().trim()))
																	         {

																		if (itemDetails != null) {
																			// A new object per entry, so reusing
																			// karyakram_object across iterations does not change
																			// objects already in the list.
																			karyakram_object = new DownloadKaryakram();
																			for (int m = 0; m < itemDetails
																					.getLength(); m++) {

																				Node fieldNode = itemDetails
																						.item(m);


																				if (ProgName
																						.equals(fieldNode
																								.getNodeName()
																								.trim())) {

																					// Field text comes from getTextContent, untrimmed,
																					// while node names are trimmed before comparison.
																					karyakram_object.setProgramName(fieldNode.getTextContent());
																						Log.i("AMIT_VIDHANMANDAL_Program_Name", fieldNode.getTextContent());

																				}
																				if (ProgDescription
																						.equals(fieldNode
																								.getNodeName()
																								.trim())) {

																					karyakram_object.setProgramDescription(fieldNode.getTextContent());
																						Log.i("AMIT_VIDHANMANDAL_Program_DESCRIPTION", fieldNode.getTextContent());

																				}

																				// Program entries are the only kind whose
																				// LastModifieddate is copied; samiti and adhiveshion
																				// entries read three fields each.
																				if (adhivationLastModifieddate
																				.equals(fieldNode
																						.getNodeName()
																						.trim())) {

																					karyakram_object.setLastModifiedDate(fieldNode.getTextContent());
																						Log.i("AMIT_VIDHANMANDAL_Karyakram_LastModifieddate", fieldNode.getTextContent());
																				}
																			}


																			// Set once the entry's fields have been copied,
																			// whatever fields were found, so an empty
																			// ProgrameDetails still counts.
																			success=true;

																		}

																 // Added after the field loop, so a field name
																 // repeated within one entry has already left its
																 // last value.
																 addVidhanMandalData.add(karyakram_object);
																} //Checking the Last tag name KARYAKRAM

															 if(SamitiDetails.equals(tableNode.getNodeName().trim())) {

																 NodeList samitiObject = tableNode.getChildNodes();

																 Log.i("SamitiDetails TABLE", tableNode.getNodeName().trim());
																 if (samitiObject != null) {
		                                                			 // Samiti entries fill name, description and type
		                                                			 // from SName, SDescription and VidhanMSType; absent
		                                                			 // fields stay unset.
		                                                			 samiti_object = new DownloadSamiti();


                                                			 for(int presentIteration=0;presentIteration<samitiObject.getLength();
                                                					 presentIteration++)
																		{

                                                				 			Node fieldNode = samitiObject.item(presentIteration);


																			if (SName
																					.equals(fieldNode
																							.getNodeName()
																							.trim())) {

																				samiti_object.setName(fieldNode.getTextContent());
																					Log.i("AMIT_VIDHANMANDAL_SamitiName", fieldNode.getTextContent());

																			}
																			if (SDescription
																					.equals(fieldNode
																							.getNodeName()
																							.trim())) {

																				samiti_object.setDescription(fieldNode.getTextContent());
																					Log.i("AMIT_VIDHANMANDAL_Samiti_DESCRIPTION", fieldNode.getTextContent());

																			}

																			if (VidhanMSType.equals(fieldNode.getNodeName().trim())) {

																				samiti_object.setType(fieldNode.getTextContent());
																					Log.i("AMIT_VIDHANMANDAL_Samiti_Type", fieldNode.getTextContent());
																			}


																		}
																	}
																 // Appended at the entry's position among the data
																 // set children, which keeps document order in the
																 // list.
																 addVidhanMandalData.add(samiti_object);
															 }

															if (VidhanMandalDetails.equals(
		                                                			tableNode.getNodeName().trim())) {

																 NodeList adhiveshionObject = tableNode.getChildNodes();

																 Log.i("VidhanMandalDetails TABLE", tableNode.getNodeName().trim());
																 if (adhiveshionObject != null) {
																	 // Adhiveshion entries take VidhanDate, VidhanDescr
																	 // and Vidhanmandal as date, description and type,
																	 // the same fields DownloadVidhanMandalData reads
																	 // from Table rows.
																	 adhiveshion_object = new Adhiveshion();
																	for (int presentIteration = 0; presentIteration < adhiveshionObject
																			.getLength(); presentIteration++) {

																		Node fieldNode = adhiveshionObject
																				.item(presentIteration);


																		if (VidhanDate
																				.equals(fieldNode
																						.getNodeName()
																						.trim())) {

																			adhiveshion_object.setDate(fieldNode.getTextContent());
																				Log.i("AMIT_VIDHANMANDAL_Adhiveshion_Name", fieldNode.getTextContent());

																		}
																		if (VidhanDescr
																				.equals(fieldNode
																						.getNodeName()
																						.trim())) {

																			adhiveshion_object.setDescription(fieldNode.getTextContent());
																				Log.i("AMIT_VIDHANMANDAL_Adhiveshion_DESCRIPTION", fieldNode.getTextContent());

																		}

																		if (Vidhanmandal.equals(fieldNode.getNodeName().trim())) {

																			adhiveshion_object.setType(fieldNode.getTextContent());
																				Log.i("AMIT_VIDHANMANDAL_Adhiveshion Type", fieldNode.getTextContent());
																		}


																	}
																}
																 addVidhanMandalData.add(adhiveshion_object);
															}
			                                	 }

										}

									}

								 }//END OF CHECKING FOR ALL_DETAILS RESPONSE
							}//END OF CHECKING FOR SOPA BODY

							}

					}//END OF FOR FOR I

									// Reached after all envelope children; if the root were null,
									// control would fall to the final return with the same empty
									// list.
									return addVidhanMandalData;

				}
			}//END OF CHECKING FOR DOC
		} catch (Exception e) {
			// Objects parsed before the failure remain in the list and are returned below.
			Log.i("Exception while generating adhiveshion object ", " ==>"+ e.getMessage());
		}

		return addVidhanMandalData;

	}


}
