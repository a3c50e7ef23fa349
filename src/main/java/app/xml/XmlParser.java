package app.xml;

import java.io.IOException;

/**
 * The pull parser the XML layer reads with.
 */
public interface XmlParser {

   String getPositionDescription();

   int getLineNumber();

   int getColumnNumber();

   /**
    * Text of the current element; the parser then stands on its end tag.
    */
   String nextText() throws ParseException, IOException;
}
