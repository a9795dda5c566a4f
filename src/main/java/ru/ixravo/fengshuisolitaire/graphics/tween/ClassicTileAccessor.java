/*
 * Exposes a classic tile's rotation and its two-coordinate position to the tween engine by type
 * code. getValues returns how many values it wrote, one or two, and setValues applies the
 * interpolated values.
 */
package ru.ixravo.fengshuisolitaire.graphics.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

import ru.ixravo.fengshuisolitaire.bl.tiles.ClassicTile;

public final class ClassicTileAccessor implements TweenAccessor<ClassicTile> {

    public static final int ROTATION = 1;
    public static final int POSITION = 2;

    @Override
    public int getValues(ClassicTile tile, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case ROTATION:
                returnValues[0] = tile.getRotation();
                return 1;
            case POSITION:
                final Vector2 position = tile.getPosition();
                returnValues[0] = position.x;
                returnValues[1] = position.y;
                return 2;
            default:
                // Returns -1 for any other type code.
                return -1;
        }
    }

    @Override
    public void setValues(ClassicTile tile, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ROTATION:
                tile.rotate(newValues[0]);
                break;
            case POSITION:
                // Builds a new vector on each step from the two tweened coordinates, x first and
                // then y, in the order getValues writes them.
                tile.setPosition(new Vector2(newValues[0], newValues[1]));
                break;
            default:
                break;
        }
    }

}
