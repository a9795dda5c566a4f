/*
 * Right half of a picture texture. For the same strip it turns half a turn beyond the left half,
 * and sets its origin so that it also pivots exactly at the given position, which lies length to
 * the left of its right edge.
 */
package ru.ixravo.fengshuisolitaire.bl.pictures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public final class RightHalf extends Half {

  @Override
  protected void setInitialRotation(int stripNumber) {
    // E.g. strip 0 gives 180 degrees, strip 1 gives 270, and strip 2 wraps to 0.
    initialRotation = (stripNumber * 90 + 180) % 360;
  }

  @Override
  protected void moveSprite(Vector2 position, float length) {
    float centerY = sprite.getHeight() / 2;
    float centerX = sprite.getWidth() / 2;
    float currentSteps = length - centerX;

    sprite.setOrigin(length, centerY);
    sprite.setCenter(position.x - currentSteps, position.y);
  }

  RightHalf(TextureRegion region, Picture parent) {
    super(parent);

    // Starts at half the region width, takes half the width and keeps the full height.
    sprite = new Sprite(region, region.getRegionWidth() / 2, 0
            , region.getRegionWidth()/2
            , region.getRegionHeight());
  }
}
