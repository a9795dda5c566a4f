/*
 * Lets the tween engine read and write an actor's Y position, color, alpha or rotation, chosen by
 * the type code passed in. getValues writes the current values into the array and returns how many
 * it wrote. setValues applies the interpolated values back in the same order.
 */
package ru.ixravo.fengshuisolitaire.graphics.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Accessor for actor objects and their Y position, color, alpha and rotation values
 */
public final class ActorAccessor implements TweenAccessor<Actor> {

    /**
     * These are the type codes; RGB is private, so only code in this class can refer to it by
     * name.
     */
    public static final int Y = 0;
    private static final int RGB = 1;
    public static final int ALPHA = 2;
    public static final int ROTATION = 3;

    @Override
    public int getValues(Actor actor, int tweenType, float[] returnValues) {
        switch (tweenType) {
            // RGB fills three slots with red, green and blue, and leaves alpha to the ALPHA type.
            case RGB:
                returnValues[0] = actor.getColor().r;
                returnValues[1] = actor.getColor().g;
                returnValues[2] = actor.getColor().b;
                return 3;
            case ALPHA:
                returnValues[0] = actor.getColor().a;
                return 1;
            case Y:
                returnValues[0] = actor.getY();
                return 1;
            case ROTATION:
                returnValues[0] = actor.getRotation();
                return 1;
            default:
                // Returns -1 for any type code not handled above.
                return -1;
        }
    }

    @Override
    public void setValues(Actor actor, int tweenType, float[] newValues) {

        switch (tweenType) {
            case RGB:
                // Keeps the current alpha so that an RGB tween changes only the color channels.
                actor.setColor(newValues[0], newValues[1], newValues[2], actor.getColor().a);
                break;
            case ALPHA:
                actor.setColor(actor.getColor().r, actor.getColor().g, actor.getColor().b, newValues[0]);
                break;
            case Y:
                actor.setY(newValues[0]);
                break;
            case ROTATION:
                actor.setRotation(newValues[0]);
            default:
                break;
        }
    }
}
