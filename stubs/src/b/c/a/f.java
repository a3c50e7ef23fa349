package b.c.a;

import app.xml.XmlParser;
import app.xml.XmlWriter;

import java.io.IOException;

/**
 * Stand-in for the SOAP library's marshal: reads and writes values of one XML Schema type.
 */
public interface f {

	/** Reads the value of the element the parser stands on. */
	Object a(XmlParser parser, String namespace);

	/** Registers this marshal in the envelope. */
	void a(j envelope);

	/** Writes obj as element text. */
	void a(XmlWriter writer, Object obj) throws IOException;
}
