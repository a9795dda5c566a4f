/*
 * Builds the grid of love tiles from the picture set's atlas. Each tile gets a number drawn
 * without replacement from a pool holding 1 to 6 twice each, so no number appears on more than two
 * tiles.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.resources.Assets;

final class LoveTileFactory extends AbstractTileFactory<LoveTile> {

    private final Array<Integer> numbers = new Array<>(new Integer[]{1, 1, 2, 2, 3, 3,
            4, 4, 5, 5, 6, 6});
    private final TextureAtlas textureAtlas;

    public LoveTileFactory(PicturesSet picturesSet) {
        // The atlas is set before the matrix is built because createTile reads it.
        textureAtlas = Assets.getInstance().getPictureSet(picturesSet.getAtlasName());
        createTileMatrix(picturesSet.getCols(), picturesSet.getRows());
        rollTiles();
    }

    private void rollTiles() {
        for (Array<LoveTile> column : tiles) {
            for (LoveTile tile : column) {
                int number = numbers.random();
                numbers.removeValue(number, true);
                tile.setNumber(number);
            }
        }
    }

    @Override
    protected LoveTile createTile() {
        return new LoveTile(textureAtlas);
    }

}
