package org.ksoap2.serialization;

import java.util.HashMap;

/**
 * Stand-in for the SOAP library's envelope: the request body going out, the response body coming
 * in, and the element-to-class mappings used to read the response.
 */
public final class SoapSerializationEnvelope {
	/** .NET style: arguments are written in the request's namespace. */
	public boolean dotNet;
	/** body out */
	public Object bodyOut;
	/** body in */
	public Object bodyIn;
	/** the XML Schema namespace */
	public final String xsd = "http://www.w3.org/2001/XMLSchema";

	final HashMap<String, Class> classes = new HashMap<String, Class>();
	final HashMap<Class, Marshal> marshals = new HashMap<Class, Marshal>();

	/** Maps element {ns}name to clazz. */
	public final void addMapping(String ns, String name, Class clazz) {
		classes.put(ns + "|" + name, clazz);
	}

	/** Maps {ns}name to clazz, read by marshal. */
	public final void addMapping(String ns, String name, Class clazz, Marshal marshal) {
		addMapping(ns, name, clazz);
		marshals.put(clazz, marshal);
	}

	public final Class classFor(String ns, String name) {
		return classes.get(ns + "|" + name);
	}

	public final Marshal marshalFor(Class clazz) {
		return marshals.get(clazz);
	}
}
