/*
 * Base for SOAP array types: a Vector that presents itself to ksoap2 as one repeated property, so
 * each element read from a reply is appended through setProperty. Subclasses choose the element
 * class and element name, and registerElement maps the array type and its element class onto an
 * envelope.
 */
package com.melnolia.crossword.webservice;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import java.util.Vector;

public abstract class SoapVectorList extends Vector implements KvmSerializable {

	@Override
	public final Object getProperty(int index) {
		// Returns the list itself for every index, in line with the single property count.
		return this;
	}

	protected String elementName() {
		return "item";
	}

	@Override
	public final void getPropertyInfo(int index, PropertyInfo info) {
		info.name = elementName();
		info.type = elementClass();
	}

	protected abstract Class elementClass();

	@Override
	public final void setProperty(int index, Object value) {
		// Appends instead of storing by index, so elements keep the order they appear in the
		// reply.
		addElement(value);
	}

	public final void registerElement(SoapSerializationEnvelope envelope, String nameSpace, String xmlName) {
		envelope.addMapping(nameSpace, xmlName, getClass());

		Class objClass = elementClass();

		try {
			// A throwaway instance is built only to test whether the element class is
			// KvmSerializable. Without a public no-argument constructor, the element mapping is
			// skipped and the error is printed.
			Object obj = objClass.newInstance();

			if (obj instanceof KvmSerializable) {
				envelope.addMapping(nameSpace, "", objClass);

			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	@Override
	public final int getPropertyCount() {
		return 1;
	}
}
