/*
 * Lets the tween engine animate a YesOrNotTile's position as an x, y pair and, under the FLIP
 * code, its horizontal width as a single value. getValues returns how many slots it filled, or -1
 * for other codes, and setValues writes the tweened values back.
 */
package ru.ixravo.fengshuisolitaire.graphics.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

import ru.ixravo.fengshuisolitaire.bl.tiles.YesOrNotTile;

public final class YesOrNotTileAccessor implements TweenAccessor<YesOrNotTile> {

    public static final int POSITION = 1;
    public static final int FLIP = 2;

    @Override
    public int getValues(YesOrNotTile tile, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION:
                final Vector2 position = tile.getPosition();
                returnValues[0] = position.x;
                returnValues[1] = position.y;
                return 2;
            case FLIP:
                returnValues[0] = tile.getHorizontalWidth();
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(YesOrNotTile tile, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION:
                // Builds a new vector from x and then y, the order in which getValues writes them.
                tile.setPosition(new Vector2(newValues[0], newValues[1]));
                break;
            case FLIP:
                tile.setHorizontalWidth(newValues[0]);
                break;
        }
    }
}
