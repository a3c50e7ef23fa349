/*
 * Converts between XML Schema dateTime text and java.util.Date for ksoap2 envelopes. register
 * binds the xsd dateTime type to Date using this marshal. readInstance parses incoming text field
 * by field into a Calendar, and writeInstance formats outgoing dates as ISO text.
 */
package com.melnolia.crossword.webservice;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public final class DateMarshaller implements Marshal {

	/**
	 * The type that TopPlayer reports for its date property, so it matches the mapping that
	 * register adds.
	 */
	public static Class dateType = Date.class;

	@Override
	public final Object readInstance(XmlPullParser parser, String namespace) {
		try {
			String string = parser.nextText();

			Calendar c = Calendar.getInstance();

			// The fixed offsets assume the text starts as yyyy-MM-dd; Calendar months are
			// zero-based, so month text 12 becomes 11.
			c.set(Calendar.YEAR, Integer.parseInt(string.substring(0, 4)));
			c.set(Calendar.MONTH, Integer.parseInt(string.substring(5, 7)) - 1 + Calendar.JANUARY);
			c.set(Calendar.DATE, Integer.parseInt(string.substring(8, 10)));

			// A date-only value of ten characters gets midnight in the default zone.
			if (string.length() < 11) {
				c.set(Calendar.HOUR_OF_DAY, 0);
				c.set(Calendar.MINUTE, 0);
				c.set(Calendar.SECOND, 0);
				c.set(Calendar.MILLISECOND, 0);
			} else {

				String time = string.substring(11);

				c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
				c.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)));
				c.set(Calendar.SECOND, Integer.parseInt(time.substring(6, 8)));

				int pos = 8;

				// Fraction digits are scaled down from hundreds: text .25 gives 2*100 + 5*10 = 250
				// ms, and digits past the third add nothing because mul has reached zero.
				if (pos < time.length() && time.charAt(pos) == '.') {
					int mul = 100;
					int value = 0;

					while (true) {
						final int ch = ++pos < time.length() ? time.charAt(pos) : -1;
						if (ch < '0' || ch > '9') {
							break;
						}
						value += (ch - '0') * mul;
						mul /= 10;
					}

					c.set(Calendar.MILLISECOND, value);
				} else {
					c.set(Calendar.MILLISECOND, 0);
				}

				// pos now points just past the seconds or the fraction. An offset such as +05:30
				// becomes zone GMT+05:30, Z means GMT, and any other character throws.
				if (pos < time.length()) {
					if (time.charAt(pos) == '+' || time.charAt(pos) == '-') {
						c.setTimeZone(TimeZone.getTimeZone("GMT" + time.substring(pos)));
					} else if (time.charAt(pos) != 'Z') {
						throw new RuntimeException("illegal time format!");
					} else {
						c.setTimeZone(TimeZone.getTimeZone("GMT"));
					}

				}

			}
			return c.getTime();

		} catch (Exception e) {
			// a malformed value gives the current time
		}
		// Reached on any caught parse failure, including the format error thrown above, so callers
		// get the current time instead of an exception.
		return new Date();
	}

	@Override
	public final void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(envelope.xsd, "dateTime", dateType, this);
	}

	@Override
	public final void writeInstance(XmlSerializer writer, Object obj) throws IOException {
		writer.text(org.kobjects.isodate.IsoDate.dateToString((Date) obj));
	}
}
