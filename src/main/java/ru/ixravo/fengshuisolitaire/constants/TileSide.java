/*
 * Integer codes for the four tile sides, numbered counter-clockwise from east.
 */
package ru.ixravo.fengshuisolitaire.constants;

public final class TileSide {
    public static final int EAST = 0;
    public static final int NORTH = 1;
    public static final int WEST = 2;
    public static final int SOUTH = 3;
}
