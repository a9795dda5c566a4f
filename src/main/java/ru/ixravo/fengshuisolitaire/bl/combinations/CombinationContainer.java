/*
 * Holds every adjacency combination of the tile grid, built once from the columns by
 * CombinationFactory, and applies each operation to all of them: recheck completeness, draw
 * effects, count completed pairs, collect their pictures and format the counter label.
 */
package ru.ixravo.fengshuisolitaire.bl.combinations;

import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.pictures.Picture;
import ru.ixravo.fengshuisolitaire.bl.tiles.ClassicTile;
import ru.ixravo.fengshuisolitaire.resources.Assets;

public final class CombinationContainer {
  private final Array<Combination> combinations;

  public CombinationContainer(Array<Array<ClassicTile>> strips) {
    CombinationFactory combinationFactory = new CombinationFactory(strips);
    combinations = combinationFactory.getCombinations();
    // Pairs that are already complete at this point will spark on the first render, because
    // previouslyCompleted starts out false.
    checkCombinations();
  }

  /**
   * Does not recheck, so the effects follow the flags from the last checkCombinations or
   * getCompletedCount call.
   */
  public void render() {
    for (Combination c : new Array.ArrayIterator<>(combinations)) {
      c.drawEffect();
    }
  }

  public void checkCombinations() {
    for (Combination c : new Array.ArrayIterator<>(combinations)) {
      c.checkCompleteness();
    }
  }

  public int getCompletedCount() {

    // Recheck all combinations for completed value
    checkCombinations();

    int completed = 0;
    for (Combination c : new Array.ArrayIterator<>(combinations)) {
      if (c.isCompleted()) completed++;
    }
    return completed;
  }

  /**
   * Reads the flags as they were last checked; unlike getCompletedCount, this method does not
   * recheck them.
   */
  public Array<Picture> getCompletedPictures() {
    Array<Picture> pictures = new Array<Picture>();
    for (Combination c : new Array.ArrayIterator<>(combinations)) {
      if (c.isCompleted()) {
        pictures.add(c.getCompletedPicture());
      }
    }
    return pictures;
  }

  /**
   * Formats the "counter_label" bundle entry with the completed count, which also rechecks every
   * combination.
   */
  public String getCountText() {
    return Assets.getBundle().format("counter_label", getCompletedCount());
  }
}
