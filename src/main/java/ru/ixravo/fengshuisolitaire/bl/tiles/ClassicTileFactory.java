package ru.ixravo.fengshuisolitaire.bl.tiles;

import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.pictures.Picture;

/**
 * Builds the grid and gives every internal and edge side a picture half: inner pairs join
 * neighbours, outer halves wrap between opposite edges.
 */
final class ClassicTileFactory extends AbstractTileFactory<ClassicTile> {

    private int cols;

    private int rows;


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

    private void rollTiles(Array<Picture> pictures) {
        // Works on a copy, so the caller's list is untouched; each binding consumes the first
        // picture.
        Array<Picture> picturesList = new Array<Picture>(pictures);
        // Needs (cols-1)*rows + cols*(rows-1) + rows + cols pictures; with 3x3 that is 6 + 6 + 3 +
        // 3 = 18, and too few makes get(0) throw.
        bindInnerHorizontalHalves(picturesList);
        bindInnerVerticalHalves(picturesList);
        bindOuterHorizontalHalves(picturesList);
        bindOuterVerticalHalves(picturesList);
    }

    private void bindOuterVerticalHalves(Array<Picture> picturesList) {
        for (Array<ClassicTile> array : new Array.ArrayIterator<Array<ClassicTile>>(tiles)) {
            Picture picture = picturesList.get(0);
            // The column's first and last tiles share one picture, wrapping the column's outer
            // sides 3 and 1.
            array.first().addHalf(picture.getLeftHalf(), 3);
            array.peek().addHalf(picture.getRightHalf(), 1);
            picturesList.removeValue(picture, true);
        }
    }

    private void bindOuterHorizontalHalves(Array<Picture> picturesList) {
        for (int row = 0; row < rows; row++) {
            Picture picture = picturesList.get(0);
            // The row's tile in the first and last column share one picture across sides 2 and 0.
            ClassicTile tileLeft = tiles.first().get(row);
            ClassicTile tileRight = tiles.peek().get(row);
            tileLeft.addHalf(picture.getLeftHalf(), 2);
            tileRight.addHalf(picture.getRightHalf(), 0);
            picturesList.removeValue(picture, true);
        }
    }

    private void bindInnerVerticalHalves(Array<Picture> picturesList) {
        for (Array<ClassicTile> array : new Array.ArrayIterator<Array<ClassicTile>>(tiles)) {
            for (int row = 0; row < array.size - 1; row++) {
                Picture picture = picturesList.get(0);
                array.get(row).addHalf(picture.getLeftHalf(), 1);
                array.get(row + 1).addHalf(picture.getRightHalf(), 3);
                picturesList.removeValue(picture, true);
            }
        }
    }

    private void bindInnerHorizontalHalves(Array<Picture> picturesList) {
        for (int col = 0; col < cols - 1; col++) {
            for (int row = 0; row < rows; row++) {
                Picture background = picturesList.get(0);
                Array<ClassicTile> arrayLeft = tiles.get(col);
                Array<ClassicTile> arrayRight = tiles.get(col + 1);
                arrayLeft.get(row).addHalf(background.getLeftHalf(), 0);
                arrayRight.get(row).addHalf(background.getRightHalf(), 2);
                picturesList.removeValue(background, true);
            }
        }
    }
}
