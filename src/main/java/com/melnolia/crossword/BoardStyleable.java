/*
 * Two public static arrays hold these ids: ten in levelIds and four in styleIds, each listed in
 * ascending order.
 */
package com.melnolia.crossword;

// attribute resource ids of the board's styleables
public final class BoardStyleable {

    public static final int[] levelIds = {2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977,
            2130771978, 2130771979, 2130771980, 2130771981};

    public static final int[] styleIds = {2130771968, 2130771969, 2130771970, 2130771971};
}
