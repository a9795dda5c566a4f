/*
 * Builds the tile matrix for the yes-or-no round from a picture set's atlas and grid size, then
 * gives each tile a word. The words are drawn at random, without replacement, from a pool of six
 * "yes" and six "no" strings taken from the resource bundle. The atlas field must be assigned
 * before createTileMatrix runs, because createTile reads it.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.resources.Assets;

final class YesOrNotTileFactory extends AbstractTileFactory<YesOrNotTile> {

    private final TextureAtlas textureAtlas;

    public YesOrNotTileFactory(PicturesSet picturesSet) {
        this.textureAtlas = Assets.getInstance().getPictureSet(picturesSet.getAtlasName());
        createTileMatrix(picturesSet.getCols(), picturesSet.getRows());
        rollTiles();
    }

    private void rollTiles() {
        String yes = Assets.getBundle().get("yes");
        String no = Assets.getBundle().get("no");
        // A fixed pool of twelve entries, so a cols × rows grid of twelve gets exactly six of each
        // word.
        Array<String> words = new Array<String>(new String[]{yes, yes, yes, yes, yes, yes,
                no, no, no, no, no, no});
        for (final Array<YesOrNotTile> row : new Array.ArrayIterator<Array<YesOrNotTile>>(tiles)) {
            for (final YesOrNotTile tile : new Array.ArrayIterator<YesOrNotTile>(row)) {
                // Each draw removes one entry, matched by reference. Once the pool is empty,
                // Array.random returns null, so tiles past the twelfth get a null word.
                String word = words.random();
                words.removeValue(word, true);
                tile.setWord(word);
            }
        }
    }

    @Override
    protected YesOrNotTile createTile() {
        return new YesOrNotTile(textureAtlas);
    }
}
