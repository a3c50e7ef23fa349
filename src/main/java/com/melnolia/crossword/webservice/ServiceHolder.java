/*
 * Declares an empty final class with no members.
 */
package com.melnolia.crossword.webservice;

public final class ServiceHolder {
}
