/*
 * Stand-in for the ksoap2-android SOAP client, which no package registry here serves: only the
 * members that this app calls, written from its calls.
 */
package org.ksoap2.serialization;

/**
 * A leaf element of a reply; toString() is its text.
 */
public class SoapPrimitive {

	final String namespace;
	final String name;
	final String value;

	public SoapPrimitive(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
