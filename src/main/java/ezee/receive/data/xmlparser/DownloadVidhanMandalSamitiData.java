/*
 * Reads a SOAP SamitiDetails response with DOM and returns one DownloadSamiti per Table found
 * under the requested house. generateAdhivationObject maps vidhan_type to the element name stored
 * in Type and parses xmlSource. It then descends from the envelope's soap:Body through the first
 * child at each level to SamitiDetailsResult and the house element named by Type. The SName,
 * SDescription and VidhanMSType children of each Table fill the name, description and type.
 * Failures are logged, and the result is null if parsing failed or partial if a later step threw.
 */
package ezee.receive.data.xmlparser;

import android.util.Log;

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

public class DownloadVidhanMandalSamitiData {

	 private static final String SOAPBODY = "soap:Body";
	 private static final String SamitiDetailsResponse = "SamitiDetailsResponse";
	 private static final String SamitiDetailsResult = "SamitiDetailsResult";


	 private static final String TABLE = "Table";
	 private static final String SAMITINAME = "SName";
	 private static final String SAMITIDESCRIPTION = "SDescription";
	 private static final String SAMITITYPE = "VidhanMSType";

	 /**
	  * Kept between calls on one instance: an unrecognised vidhan_type leaves the previous value,
	  * and on a new instance leaves null, which throws at the house-name comparison so the list is
	  * returned as it stands.
	  */
	 private String Type=null;
	/**
	 * @param xmlSource SOAP response of SamitiDetails
	 * @param vidhan_type "Vidhan Parishad" or "Vidhan Sabha"
	 * @return ArrayList<DownloadSamiti> containing all DownloadSamiti data of VidhanParishad/VidhanSabha.
	 */
	public ArrayList<DownloadSamiti> generateAdhivationObject(String xmlSource,String vidhan_type) {
		DocumentBuilderFactory docBuildFactoy = DocumentBuilderFactory
				.newInstance();
		ArrayList<DownloadSamiti> samitiList = null;
		DownloadSamiti samiti = null;

		try {

			//if vidhanParishad.

			if(vidhan_type.equals("Vidhan Parishad"))
			{
				Type="VidhanParishad";
			}
			else if(vidhan_type.equals("Vidhan Sabha"))
			{
				// Example: "Vidhan Sabha" gives VidhanSabha, so a result whose first child is
				// VidhanParishad yields an empty list.
				Type="VidhanSabha";
			}

			DocumentBuilder docBuilder = docBuildFactoy.newDocumentBuilder();
			// external entities are never fetched
			docBuilder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// An empty source for every entity or DTD reference means nothing outside
					// xmlSource is read.
					return new InputSource(new StringReader(""));
				}
			});
			Document doc = docBuilder.parse(new InputSource(new StringReader(
					xmlSource)));
			if (doc != null) {
				NodeList nodeList = doc.getChildNodes();


				Log.i("nodeList.item(0)", "IT IS " + nodeList.item(0).toString());

				// Allocated only after parse succeeds; when parse throws, the catch leaves this
				// null and null is returned.
				samitiList = new ArrayList<DownloadSamiti>();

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



							// Names are matched on getNodeName, which includes the prefix because
							// namespace awareness is left off, so a body under any prefix other
							// than soap is not recognised.
							if (SOAPBODY.equals(nodeName)) {

							 NodeList bodyChildren=node_body.getChildNodes();
							 // Only the first child at each step is inspected, so formatting
							 // whitespace between tags puts a text node first and nothing is
							 // collected.
							 Node Samiti_node=bodyChildren.item(0);

							 if(Samiti_node!=null)
							 {

								 final String responseName = Samiti_node.getNodeName().trim();

								if (SamitiDetailsResponse.equals(responseName)) {

									 NodeList samitiDetailsResponseChild = Samiti_node.getChildNodes();
									 Node samitiDetailsResult = samitiDetailsResponseChild
											.item(0);

									 if(SamitiDetailsResult.equals(samitiDetailsResult.getNodeName().trim()))
									 {
										 NodeList VidhanParisad_VidhanSabha_Response = samitiDetailsResult.getChildNodes();
										 Node vidhanParisad_VidhanSabha = VidhanParisad_VidhanSabha_Response.item(0);
		                                 Log.d("NAOD  In SamitiDetailsResult", "" + VidhanParisad_VidhanSabha_Response.getLength());
		                                 if(Type.equals(vidhanParisad_VidhanSabha.getNodeName().trim()))
				                          {
		                                	 //list or data of Vidhan parishad
		                                	 NodeList vidhanParisad = vidhanParisad_VidhanSabha.getChildNodes();
		                                	 Log.d("CHILD LENGTH VIDHAN SABHA/PARISHAD", "" + vidhanParisad.getLength());

		                                	 // Non-Table children such as whitespace text are
		                                	 // skipped; each Table adds one DownloadSamiti.
		                                	 for (int k = 0; k < vidhanParisad.getLength(); k++) {
													Node tableNode = vidhanParisad.item(k);
													Log.i("TABLE", tableNode.getNodeName().trim());
													// TABLE
													if (TABLE.equals(tableNode
															.getNodeName().trim())) {
														Log.i("Vidhan TABLE CHILD",
																""
																		+ tableNode.getChildNodes()
																				.getLength());

														NodeList itemDetails = tableNode
																.getChildNodes();

														if (itemDetails != null) {
															// Fields are copied only when present; when a name
															// appears twice in one Table the later text
															// overwrites the earlier.
															samiti = new DownloadSamiti();
															for (int m = 0; m < itemDetails
																	.getLength(); m++) {

																Node fieldNode = itemDetails
																		.item(m);

																if (SAMITINAME
																		.equals(fieldNode
																				.getNodeName()
																				.trim())) {

																	samiti.setName(fieldNode.getTextContent());
																		Log.i("VIDHANMANDAL_Samiti Name", fieldNode.getTextContent());

																}
																if (SAMITIDESCRIPTION
																		.equals(fieldNode
																				.getNodeName()
																				.trim())) {

																	samiti.setDescription(fieldNode.getTextContent());
																		Log.i("VIDHANMANDAL_DESCRIPTION", fieldNode.getTextContent());

																}

																if (SAMITITYPE
																.equals(fieldNode
																		.getNodeName()
																		.trim())) {

																	samiti.setType(fieldNode.getTextContent());
																		Log.i("VIDHANMANDAL_SAMITI_TYPE", fieldNode.getTextContent());
																}
															}
															samitiList.add(samiti);
														}
													}//END OF CHECKING FOR TABLE
												}

				                          }//END OF CHECKING VIDHAN PARISHAD/VIDHAN SABHA.

									}

								}//END OF CHECKING FOR VIDHAN_MANDAL_DETAILS RESPONSE
							 }
							}//END OF CHECKING FOR SOPA BODY

						}

					}//END OF FOR FOR I

					// Returned once all envelope children are scanned; with a null root the final
					// return hands back the still empty list.
					return samitiList;

				}
			}//END OF CHECKING FOR DOC
		} catch (Exception e) {
			Log.i("Exception while generating adhiveshion object ", e.getMessage());
		}
		return samitiList;

	}

}
