package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * Stand-in for the SOAP library's request object: an operation element with named arguments.
 */
public final class SoapObject {
	public final String namespace;
	public final String name;
	public final ArrayList<String> names = new ArrayList<String>();
	public final ArrayList<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/** Adds an argument. */
	public final SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}
}
