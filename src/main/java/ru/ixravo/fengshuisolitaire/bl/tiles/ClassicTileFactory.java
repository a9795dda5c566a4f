/*
 * Builds the classic grid and gives every tile four picture halves. Each picture is split across
 * two facing sides, either of neighbouring tiles or of the grid's opposite edges, so the pattern
 * wraps around. Pictures are consumed from the front of a copied list, one per pair of sides.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.pictures.Picture;
import ru.ixravo.fengshuisolitaire.constants.TileSide;

final class ClassicTileFactory extends AbstractTileFactory<ClassicTile> {

    private int cols;

    private int rows;


    /**
     * The matrix must exist before halves are bound.
     */
    ClassicTileFactory(Array<Picture> pictures, int cols, int rows) {
        this.cols = cols;
        this.rows = rows;
        createTileMatrix(cols, rows);
        rollTiles(pictures);
    }

    @Override
    protected ClassicTile createTile() {
        return new ClassicTile();
    }

    /**
     * Uses (cols−1)·rows + cols·(rows−1) + rows + cols = 2·cols·rows pictures, so a 3 by 4 grid
     * takes 8 + 9 + 4 + 3 = 24. The list must hold that many, because get(0) on an empty list
     * throws.
     */
    private void rollTiles(Array<Picture> pictures) {
        Array<Picture> picturesList = new Array<Picture>(pictures);
        bindInnerHorizontalHalves(picturesList);
        bindInnerVerticalHalves(picturesList);
        bindOuterHorizontalHalves(picturesList);
        bindOuterVerticalHalves(picturesList);
    }

    private void bindOuterVerticalHalves(Array<Picture> picturesList) {
        for (Array<ClassicTile> array : new Array.ArrayIterator<Array<ClassicTile>>(tiles)) {
            Picture picture = picturesList.get(0);
            // The column's first and last tiles share one picture, wrapping the column's outer
            // south and north sides.
            array.first().addHalf(picture.getLeftHalf(), TileSide.SOUTH);
            array.peek().addHalf(picture.getRightHalf(), TileSide.NORTH);
            // Removal by identity drops the picture just used, which is the first entry.
            picturesList.removeValue(picture, true);
        }
    }

    private void bindOuterHorizontalHalves(Array<Picture> picturesList) {
        for (int row = 0; row < rows; row++) {
            Picture picture = picturesList.get(0);
            // The row's tile in the first and last column share one picture across the west and
            // east sides.
            ClassicTile tileLeft = tiles.first().get(row);
            ClassicTile tileRight = tiles.peek().get(row);
            tileLeft.addHalf(picture.getLeftHalf(), TileSide.WEST);
            tileRight.addHalf(picture.getRightHalf(), TileSide.EAST);
            picturesList.removeValue(picture, true);
        }
    }

    private void bindInnerVerticalHalves(Array<Picture> picturesList) {
        for (Array<ClassicTile> array : new Array.ArrayIterator<Array<ClassicTile>>(tiles)) {
            // Pairs each tile with the next in its column: the north side of row meets the south
            // side of row + 1.
            for (int row = 0; row < array.size - 1; row++) {
                Picture picture = picturesList.get(0);
                array.get(row).addHalf(picture.getLeftHalf(), TileSide.NORTH);
                array.get(row + 1).addHalf(picture.getRightHalf(), TileSide.SOUTH);
                picturesList.removeValue(picture, true);
            }
        }
    }

    private void bindInnerHorizontalHalves(Array<Picture> picturesList) {
        // Pairs each tile with its right neighbour, east side to west side; the last column is
        // skipped because it has no neighbour to the right.
        for (int col = 0; col < cols - 1; col++) {
            for (int row = 0; row < rows; row++) {
                Picture picture = picturesList.get(0);
                Array<ClassicTile> arrayLeft = tiles.get(col);
                Array<ClassicTile> arrayRight = tiles.get(col + 1);
                arrayLeft.get(row).addHalf(picture.getLeftHalf(), TileSide.EAST);
                arrayRight.get(row).addHalf(picture.getRightHalf(), TileSide.WEST);
                picturesList.removeValue(picture, true);
            }
        }
    }
}
