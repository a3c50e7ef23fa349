package org.ksoap2.serialization;

/**
 * Stand-in for the SOAP library's property info: the element name and the type of one property.
 */
public final class PropertyInfo {
	public String name;
	public Class type;
}
