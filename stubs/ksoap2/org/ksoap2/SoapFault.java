/*
 * Stand-in for the ksoap2-android SOAP client, which no package registry here serves: only the
 * members that this app calls, written from its calls.
 */
package org.ksoap2;

import java.io.IOException;

/**
 * A soap:Fault reply; its message is the faultstring.
 */
public class SoapFault extends IOException {

	public final String faultcode;
	public final String faultstring;

	public SoapFault(String faultcode, String faultstring) {
		super(faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}
