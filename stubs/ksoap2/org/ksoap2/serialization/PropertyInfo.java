/*
 * Stand-in for the ksoap2-android SOAP client, which no package registry here serves: only the
 * members that this app calls, written from its calls.
 */
package org.ksoap2.serialization;

/**
 * One named parameter of a request.
 */
public class PropertyInfo {

	String name;
	Object value;
	Object type;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}
}
