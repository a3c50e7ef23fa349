/*
 * Carries the integer InsertPlayerDetailsResult of an InsertPlayerDetails reply as its one
 * serializable property.
 */
package com.melnolia.crossword.webservice;

import org.ksoap2.serialization.PropertyInfo;

public final class InsertPlayerDetailsResponse extends SoapEntity {

	public int insertResult;
	
	@Override
	public final Object getProperty(int index) {
		return insertResult;
	}

	@Override
	public final void getPropertyInfo(int index, PropertyInfo info) {
		info.name = "InsertPlayerDetailsResult";
		info.type = Integer.TYPE;
	}

	@Override
	public final void setProperty(int index, Object value) {
		// Converting through toString and then parsing accepts either an Integer or text from the
		// envelope; non-numeric text throws NumberFormatException.
		insertResult = Integer.parseInt(value.toString());
	}

	@Override
	public final int getPropertyCount() {
		return 1;
	}
}
