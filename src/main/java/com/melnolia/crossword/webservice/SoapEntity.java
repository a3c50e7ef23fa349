/*
 * Abstract base that marks the request and reply entities as ksoap2 KvmSerializable, adding no
 * members of its own.
 */
package com.melnolia.crossword.webservice;

import org.ksoap2.serialization.KvmSerializable;

public abstract class SoapEntity implements KvmSerializable {
}
