/*
 * Builds the adjacency list for a grid given as columns of classic tiles. It pairs each vertically
 * neighbouring pair within a column, and each pair of tiles at the same row index in neighbouring
 * columns. For 3 columns of 4 tiles this gives 3×3 vertical plus 2×4 horizontal pairs, 17
 * combinations in all.
 */
package ru.ixravo.fengshuisolitaire.bl.combinations;

import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.tiles.ClassicTile;
import ru.ixravo.fengshuisolitaire.constants.TileSide;

final class CombinationFactory {

  private Array<Combination> combinations;

  public CombinationFactory(Array<Array<ClassicTile>> strips) {
    createMatrix(strips);
  }

  private void createMatrix(Array<Array<ClassicTile>> strips) {
    combinations = new Array<Combination>();
    // The loop stops one column short because each pass pairs column i with column i+1. The last
    // column's vertical pairs are added after the loop, and with no columns at all peek throws
    // IllegalStateException.
    for (int i = 0; i < strips.size - 1; i++) {
      Array<ClassicTile> currentColumn = strips.get(i);
      createOneColumnCombinations(currentColumn);
      createTwoColumnCombinations(currentColumn, strips.get(i + 1));
    }
    createOneColumnCombinations(strips.peek());
  }

  private void createTwoColumnCombinations(Array<ClassicTile> currentStrip
          , Array<ClassicTile> nextStrip) {
    // Rows are matched by index, so nextStrip must hold at least as many tiles as currentStrip.
    // Tile j in the next column shows its WEST side against the EAST side of tile j in this
    // column.
    for (int j = 0; j < currentStrip.size; j++) {
      ClassicTile firstTile = currentStrip.get(j);
      ClassicTile secondTile = nextStrip.get(j);
      Combination c = new Combination(TileSide.WEST, secondTile, TileSide.EAST, firstTile);
      combinations.add(c);
    }
  }

  private void createOneColumnCombinations(Array<ClassicTile> currentColumn) {
    // Tile j's NORTH side is paired with tile j+1's SOUTH side, which treats tile j+1 as lying
    // north of tile j. A column with a single tile adds no pairs.
    for (int j = 0; j < currentColumn.size - 1; j++) {
      ClassicTile firstTile = currentColumn.get(j);
      ClassicTile secondTile = currentColumn.get(j + 1);
      Combination c = new Combination(TileSide.NORTH, firstTile, TileSide.SOUTH, secondTile);
      combinations.add(c);
    }
  }

  public Array<Combination> getCombinations() {
    return combinations;
  }

}
