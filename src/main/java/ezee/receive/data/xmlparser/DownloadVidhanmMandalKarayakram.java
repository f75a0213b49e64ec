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

/**
 * Reads an AllDetails SOAP response. The programme, samiti and adhiveshion entries of the data set
 * are returned together in one list.
 */
public class DownloadVidhanmMandalKarayakram {

	/**
	 * The factory is left namespace-unaware, so names are compared with their prefix. Only a body
	 * written as "soap:Body" matches.
	 */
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
	/**
	 * The three LastModifieddate constants hold the same tag name. Only programme entries store
	 * it.
	 */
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
	 * Set to true once a ProgrameDetails entry is read and never reset here. On a reused instance
	 * it stays true even when a later call finds no programme.
	 */
	public boolean success=false;
	/**
	 * Returns DownloadKaryakram, DownloadSamiti and Adhiveshion objects in document order in one
	 * ArrayList<Object>; callers tell them apart by their type.
	 */
	public ArrayList<Object> generateAdhivationObject(String xmlSource,
			String vidhan_type) {
		DocumentBuilderFactory docBuildFactoy = DocumentBuilderFactory
				.newInstance();
		// The list is created before parsing, so the result is never null. On an exception it
		// holds the entries read up to that point.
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
					NodeList nd = node.getChildNodes();


					for(int i=0;i<nd.getLength();i++)
					{
						Log.i("CHILD NODE SIZE", ""+nd.getLength());

							Node node_body=nd.item(i);
							Node strNodeName = nd.item(i);
							String nodeName = strNodeName.getNodeName().trim();

							Log.i("NODENAME", nodeName);


							if(node_body !=null)
							{


								final String temp2 = node_body.getNodeName().trim();

								if (SOAPBODY.equals(temp2)) {

								 NodeList temp2CHild=node_body.getChildNodes();
								 // Only the first child counts at the body, response and result
								 // levels. Whitespace before the expected element leaves the list
								 // empty.
								 Node ADHIVESHION_node=temp2CHild.item(0);


								 if(ADHIVESHION_node!=null)
								 {

									 final String temp3 = ADHIVESHION_node.getNodeName().trim();

									if (AllDetailsResponse.equals(temp3))
									{


										 NodeList KarayakramAdhiveshionSamitiResponse = ADHIVESHION_node.getChildNodes();
										 Node vidhanMandalDetailsResult = KarayakramAdhiveshionSamitiResponse.item(0);

										 if(AllDetailsResult.equals(vidhanMandalDetailsResult.getNodeName().trim()))
										 {
											 NodeList VidhanParisad_VidhanSabha_Response = vidhanMandalDetailsResult.getChildNodes();
											 // The first child of AllDetailsResult is used without
											 // a name check. Every entry under it is read,
											 // whichever chamber it belongs to.
											 Node vidhanParisad_VidhanSabha = VidhanParisad_VidhanSabha_Response.item(0);
			                                 Log.d("NAOD  In AllDetailsResult", "" + VidhanParisad_VidhanSabha_Response.getLength());

			                                	 // entries of the data set (program, samiti and adhiveshion details)
			                                	 NodeList vidhanParisad = vidhanParisad_VidhanSabha.getChildNodes();
			                                	 Log.d("CHILD LENGTH VIDHAN SABHA/PARISHAD", "" + vidhanParisad.getLength());

			                                	 // Each entry is matched by name to one of three
			                                	 // record types. Entries with any other name,
			                                	 // including whitespace text nodes, add nothing.
			                                	 for (int k = 0; k < vidhanParisad.getLength(); k++)
			                                	 {
														Node tableNode = vidhanParisad.item(k);
														Log.i("TABLE", tableNode.getNodeName().trim());


															Log.i("Vidhan TABLE CHILD",""
																			+ tableNode.getChildNodes()
																					.getLength());

															NodeList itemDetails = tableNode
																	.getChildNodes();



															 if (ProgrameDetails.equals(tableNode
		                                                			.getNodeName().trim()))
																	         {

																		if (itemDetails != null) {
																			// A ProgrameDetails entry with none of its fields
																			// still adds an object with nothing set. A repeated
																			// field keeps the last value.
																			karyakram_object = new DownloadKaryakram();
																			for (int m = 0; m < itemDetails
																					.getLength(); m++) {

																				Node mla1Node = itemDetails
																						.item(m);


																				if (ProgName
																						.equals(mla1Node
																								.getNodeName()
																								.trim())) {

																					karyakram_object.setProgramName(mla1Node.getTextContent());
																						Log.i("AMIT_VIDHANMANDAL_Program_Name", mla1Node.getTextContent());

																				}
																				if (ProgDescription
																						.equals(mla1Node
																								.getNodeName()
																								.trim())) {

																					karyakram_object.setProgramDescription(mla1Node.getTextContent());
																						Log.i("AMIT_VIDHANMANDAL_Program_DESCRIPTION", mla1Node.getTextContent());

																				}

																				if (adhivationLastModifieddate
																				.equals(mla1Node
																						.getNodeName()
																						.trim())) {

																					karyakram_object.setLastModifiedDate(mla1Node.getTextContent());
																						Log.i("AMIT_VIDHANMANDAL_Karyakram_LastModifieddate", mla1Node.getTextContent());
																				}
																			}


																			// Set for every programme entry, even one with no
																			// fields.
																			success=true;

																		}

																 addVidhanMandalData.add(karyakram_object);
																} //Checking the Last tag name KARYAKRAM

															 if(SamitiDetails.equals(tableNode.getNodeName().trim())) {

																 NodeList samitiObject = tableNode.getChildNodes();

																 Log.i("SamitiDetails TABLE", tableNode.getNodeName().trim());
																 if (samitiObject != null) {
		                                                			 // Samiti entries copy only name, description and
		                                                			 // VidhanMSType; their LastModifieddate is not read.
		                                                			 samiti_object = new DownloadSamiti();


                                                			 for(int presentIteration=0;presentIteration<samitiObject.getLength();
                                                					 presentIteration++)
																		{

                                                				 			Node mla1Node = samitiObject.item(presentIteration);


																			if (SName
																					.equals(mla1Node
																							.getNodeName()
																							.trim())) {

																				samiti_object.setName(mla1Node.getTextContent());
																					Log.i("AMIT_VIDHANMANDAL_SamitiName", mla1Node.getTextContent());

																			}
																			if (SDescription
																					.equals(mla1Node
																							.getNodeName()
																							.trim())) {

																				samiti_object.setDescription(mla1Node.getTextContent());
																					Log.i("AMIT_VIDHANMANDAL_Samiti_DESCRIPTION", mla1Node.getTextContent());

																			}

																			if (VidhanMSType.equals(mla1Node.getNodeName().trim())) {

																				samiti_object.setType(mla1Node.getTextContent());
																					Log.i("AMIT_VIDHANMANDAL_Samiti_Type", mla1Node.getTextContent());
																			}


																		}
																	}
																 addVidhanMandalData.add(samiti_object);
															 }

															if (VidhanMandalDetails.equals(
		                                                			tableNode.getNodeName().trim())) {

																 NodeList adhiveshionObject = tableNode.getChildNodes();

																 Log.i("VidhanMandalDetails TABLE", tableNode.getNodeName().trim());
																 if (adhiveshionObject != null) {
																	 // Adhiveshion entries copy only VidhanDate,
																	 // VidhanDescr and Vidhanmandal.
																	 adhiveshion_object = new Adhiveshion();
																	for (int presentIteration = 0; presentIteration < adhiveshionObject
																			.getLength(); presentIteration++) {

																		Node mla1Node = adhiveshionObject
																				.item(presentIteration);


																		if (VidhanDate
																				.equals(mla1Node
																						.getNodeName()
																						.trim())) {

																			adhiveshion_object.setDate(mla1Node.getTextContent());
																				Log.i("AMIT_VIDHANMANDAL_Adhiveshion_Name", mla1Node.getTextContent());

																		}
																		if (VidhanDescr
																				.equals(mla1Node
																						.getNodeName()
																						.trim())) {

																			adhiveshion_object.setDescription(mla1Node.getTextContent());
																				Log.i("AMIT_VIDHANMANDAL_Adhiveshion_DESCRIPTION", mla1Node.getTextContent());

																		}

																		if (Vidhanmandal.equals(mla1Node.getNodeName().trim())) {

																			adhiveshion_object.setType(mla1Node.getTextContent());
																				Log.i("AMIT_VIDHANMANDAL_Adhiveshion Type", mla1Node.getTextContent());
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

									// This list holds the entries from every soap:Body child of
									// the envelope, not only the first.
									return addVidhanMandalData;

				}
			}//END OF CHECKING FOR DOC
		} catch (Exception e) {
			Log.i("Exception while generating adhiveshion object ", " ==>"+ e.getMessage());
		}

		return addVidhanMandalData;

	}


}
