/*
 * Fades every tile of a YesOrNotTile container together through the alpha of each tile's
 * background color.
 */
package ru.ixravo.fengshuisolitaire.graphics.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.tiles.YesOrNotTile;
import ru.ixravo.fengshuisolitaire.bl.tiles.YesOrNotTileContainer;

public final class YesOrNotTileContainerAccessor implements TweenAccessor<YesOrNotTileContainer> {

    public static final int ALPHA = 2;

    @Override
    public int getValues(YesOrNotTileContainer container, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case ALPHA:
                // Only the first tile's alpha is read as the start value. An empty container
                // therefore cannot be tweened, and all tiles are then set to the same alpha.
                final YesOrNotTile tile = container.getTiles().first();
                returnValues[0] = tile.getBackground().getColor().a;
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(YesOrNotTileContainer container, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ALPHA:
                for (YesOrNotTile tile : new Array.ArrayIterator<YesOrNotTile>(container.getTiles())) {
                    final Color color = tile.getBackground().getColor();
                    // Changes only the alpha channel and leaves red, green and blue as they were.
                    color.a = newValues[0];
                    tile.getBackground().setColor(color);
                }
                break;
        }
    }
}
