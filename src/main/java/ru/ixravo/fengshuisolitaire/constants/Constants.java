/*
 * Shared layout, game-type and shadow constants; TILE_PADDING is the gap between grid cells in the
 * tile layouts.
 */
package ru.ixravo.fengshuisolitaire.constants;

public final class Constants {
    public static final int PADDING = 20;
    public static final int TILE_PADDING = 5;
    public static final String MODERN_GAME_TYPE = "modern";
    public static final String CLASSIC_GAME_TYPE = "classic";
    public static final float SHADOW_TRANSPARENCY = .25f;
    public static final int TEXTBUTTON_SHADOW_SHIFT = 10;
}
