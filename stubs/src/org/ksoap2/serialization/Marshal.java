package org.ksoap2.serialization;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Stand-in for the SOAP library's marshal: reads and writes values of one XML Schema type.
 */
public interface Marshal {

	/** Reads the value of the element the parser stands on. */
	Object readInstance(XmlPullParser parser, String namespace);

	/** Registers this marshal in the envelope. */
	void register(SoapSerializationEnvelope envelope);

	/** Writes obj as element text. */
	void writeInstance(XmlSerializer writer, Object obj) throws IOException;
}
