/*
 * XORs characters back from the end with alternating keys: for length 3, indices 2 and 0 use 0x4c,
 * index 1 uses 0x54.
 */
package com.syrator;

public class AdDefines {
    public static String decodeString(String encoded) {
        char[] tc = new char[encoded.length()];
        for (int i = encoded.length() - 1; i >= 0; i=i-2) {
            tc[i] = (char)(encoded.charAt(i) ^ 0x4c);
            if (i-1 < 0) break;
            tc[i-1] = (char)(encoded.charAt(i-1) ^ 0x54);
        }
        return new String(tc);
    }
}
