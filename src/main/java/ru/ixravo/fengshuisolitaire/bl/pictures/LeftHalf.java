/*
 * Left half of a picture texture. It turns a quarter turn per strip number and sets its origin so
 * that it pivots exactly at the given position, which lies length to the right of its left edge.
 */
package ru.ixravo.fengshuisolitaire.bl.pictures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class LeftHalf extends Half {

  @Override
  protected void setInitialRotation(int stripNumber) {
    // E.g. strip 3 gives 270 degrees and strip 4 gives 360, which is not wrapped to 0.
    initialRotation = stripNumber * 90;
  }

  @Override
  protected void moveSprite(Vector2 position, float length) {
    float centerY = sprite.getHeight() / 2;
    float centerX = sprite.getWidth() / 2;
    float currentSteps = length - centerX;

    sprite.setOrigin(sprite.getWidth() - length, centerY);
    sprite.setCenter(position.x + currentSteps, position.y);
  }

  LeftHalf(TextureRegion region, Picture parent) {
    super(parent);

    // Takes the region from x 0, with half the region's width and its full height.
    sprite = new Sprite(region, 0, 0, region.getRegionWidth() / 2, region.getRegionHeight());
  }
}
