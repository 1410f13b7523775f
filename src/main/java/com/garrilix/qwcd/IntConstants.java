/*
 * Holds the binding property ids the qwcd bindings use: zero (also ALL, the id a LiveData change
 * arrives with), two (the click handlers) and twelve (the view model), matching the names that
 * DataBinderMapperImpl gives these ids.
 */
package com.garrilix.qwcd;

public class IntConstants {

    public static final int TWO = 2;
    public static final int TWELVE = 12;
    public static final int ZERO = 0;
    public static final int ALL = 0;
    public static final int VIEW_MODEL = 12;
    public static final int CLICK = 2;
    public static final int CLICK_PROXY = 2;
    public static final int PROXY_CLICK = 2;
}
