/*
 * Lets the tween engine animate a sprite's alpha, rotation or Y position, using one value for
 * each.
 */
package ru.ixravo.fengshuisolitaire.graphics.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public final class SpriteAccessor implements TweenAccessor<Sprite> {

    /**
     * These type codes are private, so callers outside this class must pass the raw numbers 0, 1
     * and 2 to select them.
     */
    private static final int ALPHA = 0;
    private static final int ROTATION = 1;
    private static final int Y = 2;

    @Override
    public int getValues(Sprite sprite, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case ALPHA:
                returnValues[0] = sprite.getColor().a;
                return 1;
            case ROTATION:
                returnValues[0] = sprite.getRotation();
                return 1;
            case Y:
                returnValues[0] = sprite.getY();
                return 1;
        }
        // Codes other than the three above fall through the switch and return -1.
        return -1;
    }

    @Override
    public void setValues(Sprite sprite, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ALPHA:
                // Keeps the sprite's red, green and blue so that only alpha changes.
                sprite.setColor(sprite.getColor().r, sprite.getColor().g, sprite.getColor().b, newValues[0]);
                break;
            case ROTATION:
                sprite.setRotation(newValues[0]);
                break;
            case Y:
                sprite.setY(newValues[0]);
                break;
        }
    }
}
