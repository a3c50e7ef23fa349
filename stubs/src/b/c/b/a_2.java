package b.c.b;

import android.util.Log;
import android.util.Xml;

import app.xml.ParseException;
import app.xml.XmlParser;
import b.c.a.e;
import b.c.a.f;
import b.c.a.g;
import b.c.a.h;
import b.c.a.j;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the SOAP library's HTTP transport: posts the envelope's request as SOAP 1.1 and
 * reads the response body into the classes the envelope maps. A SOAP fault fills e and f and
 * throws.
 */
public final class a_2 {
	static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	final String url;
	String xmlVersionTag = "";
	/** debug: log what is sent and received */
	public boolean d;
	/** fault code and fault string of the last call */
	public String e;
	public String f;

	public a_2(String url) {
		this.url = url;
	}

	/** Sets the XML declaration written before the envelope. */
	public final void a(String xmlVersionTag) {
		this.xmlVersionTag = xmlVersionTag;
	}

	/** Posts the envelope's body out and sets its body in from the response. */
	public final void a(String soapAction, j envelope) throws IOException, XmlPullParserException {
		byte[] request = write(envelope);
		if (d) {
			Log.d("SoapTransport", new String(request, "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();
			InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			try {
				read(in, envelope);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	private byte[] write(j envelope) throws IOException {
		h request = (h) envelope.b_3;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(xmlVersionTag.getBytes("UTF-8"));
		XmlSerializer xml = Xml.newSerializer();
		xml.setOutput(out, "UTF-8");
		xml.setPrefix("soap", SOAP_ENV);
		xml.setPrefix("xsi", XSI);
		xml.setPrefix("xsd", envelope.j);
		xml.startTag(SOAP_ENV, "Envelope");
		xml.startTag(SOAP_ENV, "Body");
		xml.setPrefix("", request.namespace);
		xml.startTag(request.namespace, request.name);
		String argumentNamespace = envelope.p ? request.namespace : "";
		for (int i = 0; i < request.names.size(); i++) {
			writeValue(xml, argumentNamespace, request.names.get(i), request.values.get(i));
		}
		xml.endTag(request.namespace, request.name);
		xml.endTag(SOAP_ENV, "Body");
		xml.endTag(SOAP_ENV, "Envelope");
		xml.endDocument();
		return out.toByteArray();
	}

	private void writeValue(XmlSerializer xml, String ns, String name, Object value) throws IOException {
		xml.startTag(ns, name);
		if (value == null) {
			xml.attribute(XSI, "nil", "true");
		} else if (value instanceof e) {
			e entity = (e) value;
			for (int i = 0; i < entity.a_(); i++) {
				g info = new g();
				entity.a(i, info);
				writeValue(xml, ns, info.h, entity.a(i));
			}
		} else {
			xml.text(String.valueOf(value));
		}
		xml.endTag(ns, name);
	}

	private void read(InputStream in, j envelope) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		while (!(parser.next() == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
			if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new IOException("no SOAP body in the response");
			}
		}
		parser.nextTag();
		if ("Fault".equals(parser.getName())) {
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				String name = parser.getName();
				String text = parser.nextText();
				if ("faultcode".equals(name)) {
					e = text;
				} else if ("faultstring".equals(name)) {
					f = text;
				}
			}
			throw new IOException("SOAP fault " + e + ": " + f);
		}
		Class type = envelope.classFor(parser.getNamespace(), parser.getName());
		if (type == null) {
			throw new IOException("no mapping for {" + parser.getNamespace() + "}" + parser.getName());
		}
		envelope.a = readValue(parser, type, envelope);
	}

	// reads the element the parser stands on and leaves the parser on its end tag
	private Object readValue(XmlPullParser parser, Class type, j envelope) throws IOException, XmlPullParserException {
		if ("true".equals(parser.getAttributeValue(XSI, "nil"))) {
			parser.nextText();
			return null;
		}
		f marshal = envelope.marshalFor(type);
		if (marshal != null) {
			return marshal.a(new Reader(parser), parser.getNamespace());
		}
		if (type == null || !e.class.isAssignableFrom(type)) {
			return parser.nextText();
		}
		e entity;
		try {
			entity = (e) type.newInstance();
		} catch (Exception ex) {
			throw new IOException("cannot make " + type, ex);
		}
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			int index = indexOf(entity, parser.getName());
			if (index < 0) {
				skip(parser);
				continue;
			}
			g info = new g();
			entity.a(index, info);
			Object value = readValue(parser, info.l, envelope);
			if (value != null) {
				entity.a(index, value);
			}
		}
		return entity;
	}

	private static int indexOf(e entity, String name) {
		for (int i = 0; i < entity.a_(); i++) {
			g info = new g();
			entity.a(i, info);
			if (name.equals(info.h)) {
				return i;
			}
		}
		return -1;
	}

	private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			}
		}
	}

	/** The XmlParser marshals read through, over the pull parser. */
	static final class Reader implements XmlParser {
		final XmlPullParser parser;

		Reader(XmlPullParser parser) {
			this.parser = parser;
		}

		public String getPositionDescription() {
			return parser.getPositionDescription();
		}

		public int getLineNumber() {
			return parser.getLineNumber();
		}

		public int getColumnNumber() {
			return parser.getColumnNumber();
		}

		public String nextText() throws ParseException, IOException {
			try {
				return parser.nextText();
			} catch (XmlPullParserException ex) {
				throw new ParseException(ex.getMessage(), this, ex);
			}
		}
	}
}
