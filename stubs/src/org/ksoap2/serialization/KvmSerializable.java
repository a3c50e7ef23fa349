package org.ksoap2.serialization;

/**
 * Stand-in for the SOAP library's serializable entity: an object read and written as an indexed
 * list of named properties.
 */
public interface KvmSerializable {

	/** Value of property index. */
	Object getProperty(int index);

	/** Fills info with the name and type of property index. */
	void getPropertyInfo(int index, PropertyInfo info);

	/** Sets property index from a value read off the wire. */
	void setProperty(int index, Object value);

	/** Number of properties. */
	int getPropertyCount();
}
