/*
 * Sorts strings in String.compareTo lexicographic order. A null argument on either side throws
 * NullPointerException.
 */
package com.taldelia.baselib.net.model;

import java.util.Comparator;

/**
 * @ScriptName: MapKeyComparator
 * @Function: string comparator
 */
public class MapKeyComparator implements Comparator<String> {
    @Override
    public int compare(String lhs, String rhs) {
        return lhs.compareTo(rhs);
    }
}
