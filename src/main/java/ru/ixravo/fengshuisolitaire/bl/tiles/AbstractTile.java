/*
 * Base for a square tile drawn as a background sprite with an offset shadow, kept in step with a
 * bounding box used for hit tests and for finding the tile's centre. Subclasses create both
 * sprites and draw them. Size and position changes are pushed into the sprites and the box
 * together.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

import ru.ixravo.fengshuisolitaire.helpers.RendererHelper;

public abstract class AbstractTile {

    /**
     * Shadow offset in world units: the shadow is placed this far right of the background and this
     * far below it.
     */
    public static final int SHADOW_SHIFT = 3;

    protected Vector2 position = new Vector2();
    
    Sprite background;
            
    Sprite shadow;

    BoundingBox boundingBox;

    double width;

    float rotation;

    AbstractTile() {
    }

    public Vector2 getOrigin() {
        return new Vector2(boundingBox.getCenterX(),boundingBox.getCenterY());
    }

    public boolean contains(Vector3 touchPoint) {
        return boundingBox.contains(touchPoint);
    }

    public abstract void render(SpriteBatch batch);

    public float getRotation() {
        return rotation;
    }

    /**
     * Java's remainder keeps the sign, so 450 becomes 90 and -90 stays -90. Both sprites get the
     * same angle.
     */
    public void rotate(float degrees) {
        rotation = degrees % 360;
        background.setRotation(rotation);
        shadow.setRotation(rotation);
    }

    public Vector2 getPosition() {
        return position;
    }

    /**
     * Builds the square box from the current width, so setWidth must run first. At (10, 20) with
     * width 100 the box spans (10, 20) to (110, 120).
     */
    public void setPosition(Vector2 position) {
        this.position = position;
        background.setPosition(position.x, position.y);
        background.setOriginCenter();
        shadow.setPosition(position.x + SHADOW_SHIFT, position.y - SHADOW_SHIFT);
        shadow.setOriginCenter();
        boundingBox = new BoundingBox(
                new Vector3(position.x, position.y, 0)
                , new Vector3((float) (position.x + width), (float) (position.y + width), 0));
    }

    public double getWidth() {
        return width;
    }

    /**
     * Leaves the box at the origin, so hit tests are off until setPosition runs again.
     */
    public void setWidth(double width) {
        this.width = width;
        updateBackground();
        boundingBox = new BoundingBox(new Vector3(0, 0, 0), new Vector3((float) width, (float) width, 0));
    }

    public void updateBackground() {
        RendererHelper.resizeSprite(background, width);
        RendererHelper.resizeSprite(shadow, width);
    }

    public Sprite getBackground() {
        return background;
    }
}
