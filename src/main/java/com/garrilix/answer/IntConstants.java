/*
 * Holds the binding property ids the answer bindings use: the ids qwcd's table names (click 2,
 * item 8, type 10, vm 12) and the answer layouts' own (fragment, homeData, proxy, result,
 * retryListener), matching the names DataBinderMapperImpl gives them.
 */
package com.garrilix.answer;

public class IntConstants {

    public static final int ALL = 0;
    public static final int CLICK = 2;
    public static final int ITEM = 8;
    public static final int TYPE = 10;
    public static final int VM = 12;
    public static final int FRAGMENT = 14;
    public static final int HOME_DATA = 15;
    public static final int PROXY = 16;
    public static final int RESULT = 17;
    public static final int RETRY_LISTENER = 18;
}
