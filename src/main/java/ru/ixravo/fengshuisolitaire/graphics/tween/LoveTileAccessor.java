/*
 * Lets the tween engine animate a love tile's position as an x, y pair and, under the FLIP code,
 * its horizontal width as a single value. getValues returns how many slots it filled, or -1 for
 * other codes, and setValues writes the tweened values back.
 */
package ru.ixravo.fengshuisolitaire.graphics.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

import ru.ixravo.fengshuisolitaire.bl.tiles.LoveTile;

public final class LoveTileAccessor implements TweenAccessor<LoveTile> {

    public static final int POSITION = 1;
    public static final int FLIP = 2;

    @Override
    public int getValues(LoveTile tile, int tweenType, float[] returnValues) {
        switch(tweenType) {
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
    public void setValues(LoveTile tile, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION:
                // Coordinates arrive in the order getValues wrote them, x and then y.
                tile.setPosition(new Vector2(newValues[0], newValues[1]));
                break;
            case FLIP:
                tile.setHorizontalWidth(newValues[0]);
                break;
        }
    }
}
