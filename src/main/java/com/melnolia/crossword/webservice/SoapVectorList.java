package com.melnolia.crossword.webservice;

import b.c.a.e;
import b.c.a.g;
import b.c.a.j;
import java.util.Vector;

public abstract class SoapVectorList extends Vector implements e {

	@Override
	public final Object a(int index) {
		return this;
	}

	protected String elementName() {
		return "item";
	}

	@Override
	public final void a(int index, g info) {
		info.h = elementName();
		info.l = elementClass();
	}

	protected abstract Class elementClass();

	@Override
	public final void a(int index, Object value) {
		addElement(value);
	}

	public final void registerElement(j envelope, String nameSpace, String xmlName) {
		envelope.a(nameSpace, xmlName, getClass());

		Class objClass = elementClass();

		try {
			Object obj = objClass.newInstance();

			if (obj instanceof e) {
				envelope.a(nameSpace, "", objClass);

			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	@Override
	public final int a_() {
		return 1;
	}
}
