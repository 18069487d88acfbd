/*
 * Orders strings by String.compareTo, that is lexicographically by UTF-16 code unit, so "10" sorts
 * before "9". A null argument throws NullPointerException.
 */
package com.taldelia.shihuatong.model;

import java.util.Comparator;

public class MapKeyComparator implements Comparator<String> {

   @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
     }
}
