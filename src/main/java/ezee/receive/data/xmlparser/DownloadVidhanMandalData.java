/*
 * Turns a SOAP VidhanMandalDetails response into Adhiveshion records for one house, using DOM.
 * generateAdhivationObject first maps vidhan_type to an element name kept in Type. It then follows
 * a fixed path: soap:Body under the envelope, the first child of the body, that element's first
 * child, then the house element named by Type. Every Table under that element becomes one record
 * built from its VidhanDate, VidhanDescr and Vidhanmandal children. Exceptions are logged and the
 * list as built so far is returned.
 */
package ezee.receive.data.xmlparser;

import android.util.Log;

import ezee.maha.model.Adhiveshion;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class DownloadVidhanMandalData {

	 private static final String SOAPBODY = "soap:Body";
	 private static final String VidhanMandalDetailsResponse = "VidhanMandalDetailsResponse";
	 private static final String VidhanMandalDetailsResult = "VidhanMandalDetailsResult";

	 private static final String TABLE = "Table";
	 private static final String VIDHANDATE = "VidhanDate";
	 private static final String VIDHANDESCRIPTION = "VidhanDescr";
	 private static final String VIDHANMANDAL = "Vidhanmandal";

	 /**
	  * Set on each call from vidhan_type; a label matching neither branch leaves the value from an
	  * earlier call, or null on a new instance, and a null Type throws at the house-name
	  * comparison so the list is returned as it stands.
	  */
	 private String Type=null;
	/**
	 * @param xmlSource SOAP response of VidhanMandalDetails
	 * @param vidhan_type "Vidhan Parishad" or "Vidhan Sabha"
	 * @return ArrayList<Adhiveshion> containing all adhiveshions data of VidhanParishad/VidhanSabha.
	 */
	public ArrayList<Adhiveshion> generateAdhivationObject(String xmlSource,String vidhan_type) {
		DocumentBuilderFactory docBuildFactoy = DocumentBuilderFactory
				.newInstance();
		ArrayList<Adhiveshion> adhiveshion = null;
		Adhiveshion adhi = null;

		try {
			//if vidhanParishad.

			if(vidhan_type.equals("Vidhan Parishad"))
			{
				// Example: "Vidhan Parishad" selects VidhanParishad, so only a VidhanParishad
				// element under the result is read and a VidhanSabha one is ignored.
				Type="VidhanParishad";
			}
			else if(vidhan_type.equals("Vidhan Sabha"))
			{
				Type="VidhanSabha";
			}

			DocumentBuilder docBuilder = docBuildFactoy.newDocumentBuilder();
			// external entities are never fetched
			docBuilder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// Every external reference resolves to an empty source, so the parse reads
					// nothing beyond xmlSource.
					return new InputSource(new StringReader(""));
				}
			});
			Document doc = docBuilder.parse(new InputSource(new StringReader(
					xmlSource)));
			if (doc != null) {
				NodeList nodeList = doc.getChildNodes();


				Log.i("nodeList.item(0)", "IT IS " + nodeList.item(0).toString());

				// Created only after a successful parse, so malformed XML leaves it null and the
				// method returns null rather than an empty list.
				adhiveshion = new ArrayList<Adhiveshion>();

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

							// The factory is not set namespace-aware, so getNodeName gives the
							// prefixed name: the body must be spelled soap:Body while the inner
							// elements are compared without any prefix.
							if (SOAPBODY.equals(nodeName)) {

							 NodeList bodyChildren=node_body.getChildNodes();
							 // Each level reads only item(0), so the path matches only when no
							 // whitespace text node or other node comes before the expected
							 // element, as in an unindented response.
							 Node VidhanMandal_node=bodyChildren.item(0);

							 if(VidhanMandal_node!=null)
							 {
								 final String responseName = VidhanMandal_node.getNodeName().trim();

								if (VidhanMandalDetailsResponse.equals(responseName)) {

									 NodeList vidhanMandalDetailsResponseChild = VidhanMandal_node.getChildNodes();
									 Node vidhanMandalDetailsResult = vidhanMandalDetailsResponseChild
											.item(0);

									 if(VidhanMandalDetailsResult.equals(vidhanMandalDetailsResult.getNodeName().trim()))
									 {
										 NodeList VidhanParisad_VidhanSabha_Response = vidhanMandalDetailsResult.getChildNodes();
										 Node vidhanParisad_VidhanSabha = VidhanParisad_VidhanSabha_Response.item(0);
		                                 Log.d("NAOD  In VidhanMandalDetailsResult", "" + VidhanParisad_VidhanSabha_Response.getLength());
		                                 if(Type.equals(vidhanParisad_VidhanSabha.getNodeName().trim()))
				                          {
		                                	 //list or data of Vidhan parishad
		                                	 NodeList vidhanParisad = vidhanParisad_VidhanSabha.getChildNodes();
		                                	 Log.d("CHILD LENGTH VIDHAN SABHA/PARISHAD", "" + vidhanParisad.getLength());

		                                	 // Each Table child yields exactly one record;
		                                	 // whitespace text nodes and other elements between
		                                	 // the tables are passed over by the name check.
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
															// A new record per Table; a field missing from the
															// Table is not set here, and a repeated field keeps
															// its last value.
															adhi = new Adhiveshion();
															for (int m = 0; m < itemDetails
																	.getLength(); m++) {

																Node fieldNode = itemDetails
																		.item(m);

																if (VIDHANDATE
																		.equals(fieldNode
																				.getNodeName()
																				.trim())) {

																	// getTextContent joins all text under the field and
																	// is not trimmed, unlike the node names.
																	adhi.setDate(fieldNode.getTextContent());
																		Log.i("VIDHAN_DATE", fieldNode.getTextContent());

																}
																if (VIDHANDESCRIPTION
																		.equals(fieldNode
																				.getNodeName()
																				.trim())) {

																	adhi.setDescription(fieldNode.getTextContent());
																		Log.i("VIDHAN_DESCRIPTION", fieldNode.getTextContent());

																}

																if (VIDHANMANDAL
																.equals(fieldNode
																		.getNodeName()
																		.trim())) {

																	adhi.setType(fieldNode.getTextContent());
																		Log.i("VIDHAN_TYPE", fieldNode.getTextContent());
																}
															}
															adhiveshion.add(adhi);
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

					// Reached after every envelope child has been checked; a null root skips this
					// and the final return gives the empty list.
					return adhiveshion;

				}
			}//END OF CHECKING FOR DOC
		} catch (Exception e) {
			Log.i("Exception while generating adhiveshion object ", e.getMessage());
		}
		return adhiveshion;

	}

}
