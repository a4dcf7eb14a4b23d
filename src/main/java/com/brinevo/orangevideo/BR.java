/*
 * Fixed binding variable ids; the app's mapper scans these public int fields by reflection to turn
 * an id back into its name.
 */
package com.brinevo.orangevideo;

/**
 * The binding variable ids the binding classes use.
 */
public class BR {
    public static final int _all = 0;
    public static final int tab = 1;
    public static final int emptyBean = 3;
    public static final int source = 4;
    public static final int video = 5;
    public static final int type = 6;
    public static final int local = 7;
    public static final int vm = 8;
}
