/*
 * Builds the tile grid column by column, calling createTile once per cell; subclasses supply the
 * tile type.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import com.badlogic.gdx.utils.Array;

abstract class AbstractTileFactory<T extends AbstractTile> {

    Array<Array<T>> tiles;

    public Array<Array<T>> getTiles() {
        return tiles;
    }

    /**
     * Produces cols lists of rows tiles each, so 3 by 4 makes 12 tiles.
     */
    void createTileMatrix(int cols, int rows) {
        tiles = new Array<Array<T>>();
        for (int col = 0; col < cols; col++) {
            Array<T> array = new Array<T>();
            for (int row = 0; row < rows; row++) {
                array.add(createTile());
            }
            tiles.add(array);
        }
    }

    protected abstract T createTile();

}
