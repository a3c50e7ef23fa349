/*
 * An empty final class that declares no fields or methods.
 */
package com.melnolia.crossword;

public final class Defaults {
}
