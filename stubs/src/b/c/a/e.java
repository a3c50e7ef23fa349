package b.c.a;

/**
 * Stand-in for the SOAP library's serializable entity: an object read and written as an indexed
 * list of named properties.
 */
public interface e {

	/** Value of property index. */
	Object a(int index);

	/** Fills info with the name and type of property index. */
	void a(int index, g info);

	/** Sets property index from a value read off the wire. */
	void a(int index, Object value);

	/** Number of properties. */
	int a_();
}
