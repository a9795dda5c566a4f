/*
 * One adjacency between two classic tiles: which side of each tile faces the other, and whether
 * the picture halves on those sides come from the same picture. checkCompleteness recomputes that
 * flag. drawEffect then spawns a spark and plays a sound once, at the midpoint of the two tiles,
 * when the pair becomes complete, and re-arms when the pair breaks.
 */
package ru.ixravo.fengshuisolitaire.bl.combinations;

import com.badlogic.gdx.math.Vector2;

import ru.ixravo.fengshuisolitaire.bl.pictures.Picture;
import ru.ixravo.fengshuisolitaire.bl.tiles.ClassicTile;
import ru.ixravo.fengshuisolitaire.graphics.EffectsManager;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;

final class Combination {
  private final ClassicTile firstTile;
  private final ClassicTile secondTile;
  private final int firstSide;
  private final int secondSide;
  private boolean previouslyCompleted;
  /**
   * Set only by checkCompleteness and stays false until that method is first called.
   */
  private boolean isCompleted;

  public Combination(int firstSide, ClassicTile firstTile, int secondSide, ClassicTile secondTile) {

    this.firstSide = firstSide;
    this.firstTile = firstTile;
    this.secondSide = secondSide;
    this.secondTile = secondTile;

  }

  public void checkCompleteness() {
    isCompleted = firstTile.getHalfAtSide(firstSide)
            .isFromSamePicture(secondTile.getHalfAtSide(secondSide));
  }

  public boolean isCompleted(){
    return isCompleted;
  }

  /**
   * previouslyCompleted makes the spark fire once per transition. A pair that stays complete over
   * many frames shows one spark, while breaking it and joining it again shows another.
   */
  public void drawEffect() {

    if (isCompleted && !previouslyCompleted) {
      // The spark is placed at the midpoint of the two tile origins, e.g. origins (100, 200) and
      // (300, 200) give (200, 200).
      previouslyCompleted = true;
      //Add effect to effect handler
      EffectsManager.getInstance().spawnSpark(new Vector2((firstTile.getOrigin().x
              + secondTile.getOrigin().x) / 2
              , (firstTile.getOrigin().y + secondTile.getOrigin().y) / 2));
      //Play sound
      SoundManager.getInstance().playSparkSound();
    }

    if (!isCompleted) {
      previouslyCompleted = false;
    }

  }

  /**
   * Returns null while incomplete. Otherwise the first tile's half is enough, because both halves
   * share the same picture.
   */
  public Picture getCompletedPicture() {
    if (!isCompleted) {
      return null;
    } else {
      return firstTile.getHalfAtSide(firstSide).getPicture();
    }
  }
}
