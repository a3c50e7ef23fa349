package b.c.a;

/**
 * Stand-in for the SOAP library's property info: the element name and the type of one property.
 */
public final class g {
	public String h;
	public Class l;
}
