// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2;

/** Constants. */
public final class C {
    /** A time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** A length that is not known. */
    public static final long LENGTH_UNSET = -1;
    /** read() reached the end of the data. */
    public static final int RESULT_END_OF_INPUT = -1;

    private C() {
    }
}
