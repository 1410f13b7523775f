/*
 * Holds three named int constants: zero, two and twelve.
 */
package com.garrilix.qwcd;

public class IntConstants {

    public static final int TWO = 2;
    public static final int TWELVE = 12;
    public static final int ZERO = 0;
}
