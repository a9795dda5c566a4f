/*
 * Pairs a full texture region and its info with a left half and a right half cut from that region.
 * Each half keeps a back reference so halves can be matched to the same picture. getRandomHalf
 * hands out a half that is not yet marked used.
 */
package ru.ixravo.fengshuisolitaire.bl.pictures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.dal.PictureInfo;

public class Picture {

  private final LeftHalf leftHalf;
  private final RightHalf rightHalf;
  private final TextureRegion fullImage;
  private final PictureInfo pictureInfo;

  public PictureInfo getPictureInfo() {
    return pictureInfo;
  }

  public TextureRegion getFullImage() {
    return fullImage;
  }

  public Picture(TextureRegion textureRegion, PictureInfo pictureInfo) {
    // The halves receive this while the constructor is still running, so they only store the
    // reference.
    leftHalf = new LeftHalf(textureRegion, this);
    rightHalf = new RightHalf(textureRegion, this);
    fullImage = textureRegion;
    this.pictureInfo = pictureInfo;
  }

  public LeftHalf getLeftHalf() {
    return leftHalf;
  }

  public RightHalf getRightHalf() {
    return rightHalf;
  }

  // Get free half of this picture
  public Half getRandomHalf() {
    // When both halves are free the choice is random, when one is used the other is returned, and
    // when both are used the result is null. The returned half is not marked used here.
    if (!leftHalf.isUsed() && !rightHalf.isUsed()) {
      Array<Half> halves = new Array<Half>();
      halves.add(leftHalf);
      halves.add(rightHalf);
      return halves.random();
    } else if (!leftHalf.isUsed()) {
      return leftHalf;
    } else if (!rightHalf.isUsed()) {
      return rightHalf;
    } else return null;
  }
}
