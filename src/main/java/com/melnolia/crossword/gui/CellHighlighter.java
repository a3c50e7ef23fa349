/*
 * Declares an empty public interface in the gui package; it has no methods.
 */
package com.melnolia.crossword.gui;

public interface CellHighlighter
{
}
