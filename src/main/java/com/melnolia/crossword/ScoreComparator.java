/*
 * Orders GameStateStore objects by ascending score and returns -1, 0 or 1. compare never reads the
 * stored clue, and it throws ClassCastException for any other type.
 */
package com.melnolia.crossword;

import java.util.Comparator;

final class ScoreComparator implements Comparator {

    final Clue clue;

            ScoreComparator(Clue clue)
            {
               this.clue = clue;
            }

            public final int compare(Object first, Object second) {
               return ((GameStateStore)first).score < ((GameStateStore)second).score?-1:(((GameStateStore)first).score > ((GameStateStore)second).score?1:0);
            }
         };
