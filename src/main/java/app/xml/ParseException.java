/*
 * Checked exception for XML pull parsing failures. The constructor joins the optional message, the
 * parser's position description and the cause into one text, and records the parser's line and
 * column. printStackTrace prints that text and then the cause's own trace.
 */
package app.xml;

import org.xmlpull.v1.XmlPullParser;

public final class ParseException extends Exception {

   protected int line;
   protected int column;
   protected Throwable cause;

   

   public ParseException(String message, XmlPullParser parser, Throwable cause) {

      // Each non-null part adds its text followed by a space, and a null part adds nothing; with
      // all three null the message is empty.
      super(new StringBuilder().append( message==null?"":message + " ")

      .append(parser==null?"":"(position:" + parser.getPositionDescription() + ") ")

      .append(cause==null?"":"caused by: " + cause).toString(), cause);

      // -1 marks an unknown position, and both fields keep it when no parser is passed.
      this.column = -1;

      this.line = -1;

      if (parser != null) {

         this.line = parser.getLineNumber();

         this.column = parser.getColumnNumber();

      }

      this.cause = cause;

   }

   

   public final void printStackTrace() {

      if (this.cause == null) {

         super.printStackTrace();

      } else {

         // Locking System.err keeps the message line and the cause's trace together if other
         // threads print to it at the same time.
         synchronized(System.err) {

            System.err.println(super.getMessage() + "; nested exception is:");

            this.cause.printStackTrace();

         }

      }
}
}
