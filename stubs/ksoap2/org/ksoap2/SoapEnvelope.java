/*
 * Stand-in for the ksoap2-android SOAP client, which no package registry here serves: only the
 * members that this app calls, written from its calls.
 */
package org.ksoap2;

/**
 * A SOAP 1.1 envelope: what goes out (bodyOut) and what came back (bodyIn).
 */
public class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";

	/** The reply's body: a SoapObject, or the SoapFault that it held. */
	public Object bodyIn;
	public Object bodyOut;
	/** Written as the envelope's soap:encodingStyle when set. */
	public String encodingStyle;

	public SoapEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
