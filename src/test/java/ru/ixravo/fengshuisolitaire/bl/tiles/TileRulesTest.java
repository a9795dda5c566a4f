/*
 * Checks the tile rules without playing through the screens. It covers how the first set's
 * pictures are split over tiles, and how turning tiles breaks and restores pictures. It also
 * checks the grid's size and position in both screen shapes, and the numbers and words dealt in
 * the other two sets. Sets come from the collection metadata asset, and classic tiles are built
 * directly by PictureFactory and ClassicTileFactory.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import ru.ixravo.fengshuisolitaire.bl.combinations.CombinationContainer;
import ru.ixravo.fengshuisolitaire.bl.pictures.Half;
import ru.ixravo.fengshuisolitaire.bl.pictures.PictureFactory;
import ru.ixravo.fengshuisolitaire.dal.Collection;
import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.resources.Assets;

public class TileRulesTest extends PlayTest {

    private PicturesSet set(int index) {
        return Assets.get("metadata/collection.json", Collection.class).getPicturesSets().get(index);
    }

    private Array<Array<ClassicTile>> classicTiles() {
        PicturesSet set = set(0);
        // Builds a new grid on each call, sized by the set's own columns and rows.
        return new ClassicTileFactory(new PictureFactory(set).getPictures(), set.getCols(), set.getRows()).getTiles();
    }

    @Test
    public void everyPictureIsSplitOverFacingSidesOfTwoTiles() {
        Array<Array<ClassicTile>> tiles = classicTiles();
        List<Half> placed = new ArrayList<>();
        for (Array<ClassicTile> column : tiles) {
            for (ClassicTile tile : column) {
                for (int side = 0; side < 4; side++) {
                    placed.add(tile.getHalves().get(side));
                }
            }
        }
        // Every half placed on a side is distinct: 36 halves, so 18 pictures, each split into a
        // left and a right half.
        assertEquals(36, new HashSet<>(placed).size());
        for (Array<ClassicTile> column : tiles) {
            for (ClassicTile tile : column) {
                for (int side = 0; side < 4; side++) {
                    Half half = tile.getHalves().get(side);
                    // The partner is the right half when this one is the left half, and the left
                    // half otherwise.
                    Half other = half == half.getPicture().getLeftHalf()
                            ? half.getPicture().getRightHalf() : half.getPicture().getLeftHalf();
                    ClassicTile otherTile = owner(tiles, other);
                    assertNotSame(tile, otherTile);
                    // The partner sits on a different tile, on the opposite side: a half on side 1
                    // has its partner on side 3.
                    assertEquals((side + 2) % 4, otherTile.getHalves().indexOf(other, true));
                }
            }
        }
    }

    private static ClassicTile owner(Array<Array<ClassicTile>> tiles, Half half) {
        for (int col = 0; col < tiles.size; col++) {
            for (int row = 0; row < tiles.get(col).size; row++) {
                if (tiles.get(col).get(row).getHalves().contains(half, true)) {
                    return tiles.get(col).get(row);
                }
            }
        }
        throw new AssertionError("half not placed");
    }

    @Test
    public void turningATileBreaksItsPicturesUntilItComesRound() {
        Array<Array<ClassicTile>> tiles = classicTiles();
        CombinationContainer combinations = new CombinationContainer(tiles);
        // As built, every neighbouring pair makes a picture: on a 3 by 3 grid that is 6 across
        // plus 6 down, 12 in all.
        assertEquals(12, combinations.getCompletedCount());
        assertEquals(12, combinations.getCompletedPictures().size);
        ClassicTile centre = tiles.get(1).get(1);
        ClassicTile corner = tiles.get(0).get(0);
        for (int quarter = 1; quarter < 4; quarter++) {
            centre.rotate(quarter * 90);
            // Turning the centre breaks its four pictures, from 12 to 8. Turning the corner also
            // breaks its two, which lie with tiles other than the centre, from 8 to 6. The next
            // pass expects 8 again, so rotate(0) must undo the corner's turn, and rotate(360)
            // brings the centre back to 12.
            assertEquals(8, combinations.getCompletedCount());
            corner.rotate(quarter * 90);
            assertEquals(6, combinations.getCompletedCount());
            corner.rotate(0);
        }
        centre.rotate(360);
        assertEquals(12, combinations.getCompletedCount());
    }

    @Test
    public void theGridIsCentredAndFitsInBothOrientations() {
        TileProperties portrait = new TileProperties(1080, 1920, 3, 3).compute();
        // Both shapes give the same 343-pixel tile side. The portrait grid starts 20 in along x,
        // and the landscape grid 20 in along y, the shorter side of each shape.
        assertEquals(343, portrait.getTileSide());
        assertEquals(20, portrait.getStartX());
        assertEquals(440, portrait.getStartY());
        TileProperties landscape = new TileProperties(1920, 1080, 4, 3).compute();
        assertEquals(343, landscape.getTileSide());
        assertEquals(266, landscape.getStartX());
        assertEquals(20, landscape.getStartY());
    }

    @Test
    public void heartsAreDealtEachNumberTwice() {
        List<Integer> numbers = new ArrayList<>();
        for (Array<LoveTile> column : new LoveTileFactory(set(1)).getTiles()) {
            for (LoveTile tile : column) {
                numbers.add(tile.getNumber());
            }
        }
        Collections.sort(numbers);
        // Twelve hearts carry the numbers 1 to 6, each twice.
        assertEquals(List.of(1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6), numbers);
    }

    @Test
    public void yesAndNoAreDealtSixTimesEach() {
        List<String> words = new ArrayList<>();
        for (Array<YesOrNotTile> column : new YesOrNotTileFactory(set(2)).getTiles()) {
            for (YesOrNotTile tile : column) {
                words.add(tile.getWord());
            }
        }
        // Twelve tiles in all: six read Yes and six read No.
        assertEquals(6, Collections.frequency(words, "Yes"));
        assertEquals(6, Collections.frequency(words, "No"));
        assertTrue(words.size() == 12);
    }
}
