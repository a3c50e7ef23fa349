package com.melnolia.crossword.gui;

/**
 * Marker interface with no methods, like CellHighlighter.
 */
public interface SelectionListener
{
}
