/*
 * Fades all tiles of a classic tile container at once. One tweened alpha is applied to each tile's
 * background and to the sprite of every half on that tile.
 */
package ru.ixravo.fengshuisolitaire.graphics.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.pictures.Half;
import ru.ixravo.fengshuisolitaire.bl.tiles.ClassicTile;
import ru.ixravo.fengshuisolitaire.bl.tiles.ClassicTileContainer;

public final class TileContainerAccessor implements TweenAccessor<ClassicTileContainer> {

    public static final int ALPHA = 2;

    @Override
    public int getValues(ClassicTileContainer container, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case ALPHA:
                // The start value is the first tile's background alpha, so the container must hold
                // at least one tile; the half sprites are not read.
                final ClassicTile tile = container.getTiles().first();
                returnValues[0] = tile.getBackground().getColor().a;
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(ClassicTileContainer container, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ALPHA:
                for (ClassicTile tile : new Array.ArrayIterator<ClassicTile>(container.getTiles())) {
                    for (Half half : new Array.ArrayIterator<Half>(tile.getHalves())) {
                        final Sprite sprite = half.getSprite();
                        // Half sprites take the alpha directly and keep their own color channels.
                        sprite.setAlpha(newValues[0]);
                    }
                    final Color color = tile.getBackground().getColor();
                    color.a = newValues[0];
                    // Changes only the alpha of the background color before passing it to
                    // setBackgroundColor.
                    tile.setBackgroundColor(color);
                }
                break;
        }
    }
}
