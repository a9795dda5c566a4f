/*
 * Base for one half of a picture's texture. It holds the half's sprite, a link to the parent
 * picture and a used flag. prepare sizes the sprite to the tile, has the subclass place it and set
 * its base rotation from the strip number, then adds an extra rotation on top of that base.
 */
package ru.ixravo.fengshuisolitaire.bl.pictures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public abstract class Half {
  private final Picture parent;
  Sprite sprite;
  float initialRotation;
  /**
   * Set when a half is taken, and never reset in the shown code. Picture.getRandomHalf skips
   * halves whose flag is set.
   */
  private boolean isUsed;

  public Picture getPicture() {
    return parent;
  }

  public Sprite getSprite() {
    return sprite;
  }

  public void setUsed() {
    isUsed = true;
  }

  public boolean isUsed() {
    return isUsed;
  }

  Half(Picture parent) {
    this.parent = parent;
  }

  public boolean isFromSamePicture(Half h) {
    // Compares parent pictures with equals. Picture does not override equals, so this is an
    // identity check.
    return h.getPicture().equals(getPicture());
  }

  protected abstract void setInitialRotation(int stripNumber);

  protected abstract void moveSprite(Vector2 position, float length);

  public void setRotation(float rotation) {
    sprite.setRotation(initialRotation + rotation);
  }

  private void scaleSprite(double tileSize) {
    // Height is tileSize divided by the larger of twice the width-to-height ratio and 1.5, and the
    // width keeps the aspect ratio. E.g. a 200×100 half with tileSize 300: the ratio term is 4, so
    // height is 75 and width is 150.
    float newHeight = (float) (tileSize / Math.max(sprite.getWidth() * 2 / sprite.getHeight(), 1.5));
    float newWidth = newHeight / (sprite.getHeight() / sprite.getWidth());
    sprite.setSize(newWidth, newHeight);
  }

  public void draw(SpriteBatch batch) {
    sprite.draw(batch);
  }

  /**
   * Order matters: the sprite must be sized before moveSprite reads its width and height, and
   * initialRotation must be set before setRotation adds to it.
   */
  public void prepare(int stripNumber, Vector2 position, double tileSize, float rotation) {
    scaleSprite(tileSize);
    moveSprite(position, (float) tileSize / 2F);
    setInitialRotation(stripNumber);
    setRotation(rotation);
  }
}
