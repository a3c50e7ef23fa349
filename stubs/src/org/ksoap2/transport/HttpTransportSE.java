/*
 * The request is built in memory first: the version tag, then the envelope, the operation element,
 * and its arguments, with KvmSerializable values written property by property. The request is then
 * posted, and the response is pull-parsed. The parser skips to Body, then either collects a Fault
 * and throws, or reads the first element into bodyIn through the envelope's class mappings and
 * marshals.
 */
package org.ksoap2.transport;

import android.util.Log;
import android.util.Xml;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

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
 * reads the response body into the classes the envelope maps. A SOAP fault fills faultCode and faultString and
 * throws.
 */
public final class HttpTransportSE {
	static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	final String url;
	String xmlVersionTag = "";
	/** debug: log what is sent and received */
	public boolean debug;
	/** fault code and fault string of the last call */
	public String faultCode;
	public String faultString;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/** Sets the XML declaration written before the envelope. */
	public final void setXmlVersionTag(String xmlVersionTag) {
		this.xmlVersionTag = xmlVersionTag;
	}

	/** Posts the envelope's body out and sets its body in from the response. */
	public final void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = write(envelope);
		// In this stub, debug only logs the request, unlike ksoap2, whose transport keeps the sent
		// and received text in its requestDump and responseDump fields.
		if (debug) {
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

	private byte[] write(SoapSerializationEnvelope envelope) throws IOException {
		SoapObject request = (SoapObject) envelope.bodyOut;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(xmlVersionTag.getBytes("UTF-8"));
		XmlSerializer xml = Xml.newSerializer();
		xml.setOutput(out, "UTF-8");
		xml.setPrefix("soap", SOAP_ENV);
		xml.setPrefix("xsi", XSI);
		xml.setPrefix("xsd", envelope.xsd);
		xml.startTag(SOAP_ENV, "Envelope");
		xml.startTag(SOAP_ENV, "Body");
		xml.setPrefix("", request.namespace);
		xml.startTag(request.namespace, request.name);
		String argumentNamespace = envelope.dotNet ? request.namespace : "";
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
		} else if (value instanceof KvmSerializable) {
			KvmSerializable entity = (KvmSerializable) value;
			for (int i = 0; i < entity.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				entity.getPropertyInfo(i, info);
				writeValue(xml, ns, info.name, entity.getProperty(i));
			}
		} else {
			xml.text(String.valueOf(value));
		}
		xml.endTag(ns, name);
	}

	private void read(InputStream in, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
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
					faultCode = text;
				} else if ("faultstring".equals(name)) {
					faultString = text;
				}
			}
			throw new IOException("SOAP fault " + faultCode + ": " + faultString);
		}
		Class type = envelope.classFor(parser.getNamespace(), parser.getName());
		if (type == null) {
			throw new IOException("no mapping for {" + parser.getNamespace() + "}" + parser.getName());
		}
		envelope.bodyIn = readValue(parser, type, envelope);
	}

	// reads the element the parser stands on and leaves the parser on its end tag
	private Object readValue(XmlPullParser parser, Class type, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		if ("true".equals(parser.getAttributeValue(XSI, "nil"))) {
			parser.nextText();
			return null;
		}
		Marshal marshal = envelope.marshalFor(type);
		if (marshal != null) {
			return marshal.readInstance(parser, parser.getNamespace());
		}
		if (type == null || !KvmSerializable.class.isAssignableFrom(type)) {
			return parser.nextText();
		}
		KvmSerializable entity;
		try {
			entity = (KvmSerializable) type.newInstance();
		} catch (Exception ex) {
			throw new IOException("cannot make " + type, ex);
		}
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			int index = indexOf(entity, parser.getName());
			if (index < 0) {
				skip(parser);
				continue;
			}
			PropertyInfo info = new PropertyInfo();
			entity.getPropertyInfo(index, info);
			Object value = readValue(parser, info.type, envelope);
			if (value != null) {
				entity.setProperty(index, value);
			}
		}
		return entity;
	}

	private static int indexOf(KvmSerializable entity, String name) {
		for (int i = 0; i < entity.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			entity.getPropertyInfo(i, info);
			if (name.equals(info.name)) {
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
}
