/*
 * Fades every tile of a love tile container together by tweening the alpha of each tile's
 * background color.
 */
package ru.ixravo.fengshuisolitaire.graphics.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.tiles.LoveTile;
import ru.ixravo.fengshuisolitaire.bl.tiles.LoveTileContainer;

public final class LoveTileContainerAccessor implements TweenAccessor<LoveTileContainer> {

    public static final int ALPHA = 2;

    @Override
    public int getValues(LoveTileContainer container, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case ALPHA:
                // Reads the starting alpha from the first tile alone. The container needs at least
                // one tile, and every tile is then set from this one tweened value.
                final LoveTile tile = container.getTiles().first();
                returnValues[0] = tile.getBackground().getColor().a;
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(LoveTileContainer container, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ALPHA:
                for (LoveTile tile : new Array.ArrayIterator<LoveTile>(container.getTiles())) {
                    final Color color = tile.getBackground().getColor();
                    // Only the alpha channel changes; the background's red, green and blue stay as
                    // they were.
                    color.a = newValues[0];
                    tile.getBackground().setColor(color);
                }
                break;
        }
    }
}
