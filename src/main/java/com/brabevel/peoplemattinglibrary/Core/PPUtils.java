/*
 * Parses text such as "1,3,192,192" into longs, splitting on a regex delimiter; an empty or
 * non-numeric piece throws NumberFormatException.
 */
package com.brabevel.peoplemattinglibrary.Core;

public class PPUtils {

    public static long[] parseLongsFromString(String string, String delimiter) {
        String[] pieces = string.trim().split(delimiter);
        long[] longs = new long[pieces.length];
        for (int i = 0; i < pieces.length; i++) {
            longs[i] = Long.parseLong(pieces[i].trim());
        }
        return longs;
    }
}
