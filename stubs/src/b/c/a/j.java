package b.c.a;

import java.util.HashMap;

/**
 * Stand-in for the SOAP library's envelope: the request body going out, the response body coming
 * in, and the element-to-class mappings used to read the response.
 */
public final class j {
	/** .NET style: arguments are written in the request's namespace. */
	public boolean p;
	/** body out */
	public Object b_3;
	/** body in */
	public Object a;
	/** the XML Schema namespace */
	public final String j = "http://www.w3.org/2001/XMLSchema";

	final HashMap<String, Class> classes = new HashMap<String, Class>();
	final HashMap<Class, f> marshals = new HashMap<Class, f>();

	/** Maps element {ns}name to clazz. */
	public final void a(String ns, String name, Class clazz) {
		classes.put(ns + "|" + name, clazz);
	}

	/** Maps {ns}name to clazz, read by marshal. */
	public final void a(String ns, String name, Class clazz, f marshal) {
		a(ns, name, clazz);
		marshals.put(clazz, marshal);
	}

	public final Class classFor(String ns, String name) {
		return classes.get(ns + "|" + name);
	}

	public final f marshalFor(Class clazz) {
		return marshals.get(clazz);
	}
}
