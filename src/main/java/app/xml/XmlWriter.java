/*
 * Contract for streaming XML output: an output stream is set, then elements are opened and closed,
 * given attributes, namespace declarations, text, comments, processing instructions and a doctype,
 * and the result is flushed. Several methods declare XmlWriter as their return type, which allows
 * chained calls.
 */
package app.xml;

import java.io.IOException;
import java.io.OutputStream;

public interface XmlWriter {

   XmlWriter startTag(String namespace, String name, String value) throws java.io.IOException;

   
   
   String getValue(String name, boolean required);

   void flush() throws IOException;

   void setOutput(OutputStream stream);

   void text(String text) throws java.io.IOException;

   void attribute(String name, String text) throws java.io.IOException;

   XmlWriter declareNamespace(String uri, String name) throws java.io.IOException;

   void endTag(String name) throws java.io.IOException;

   XmlWriter startEntity(String namespace, String name) throws java.io.IOException;

   void comment(String text) throws java.io.IOException;

   XmlWriter processingInstruction(String text) throws java.io.IOException;

   void docType(String text) throws java.io.IOException;

   void emptyTag(String name) throws java.io.IOException;

   void ignoreWhitespace(String text) throws java.io.IOException;

}
