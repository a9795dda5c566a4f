/*
 * Tests the elements set: its help dialog and the modern game, where each tap turns a tile a
 * quarter and the count of pictures made is updated. It also tests the classic game, where taps
 * turn nothing, and that a tile's own side lookup agrees with what it draws. The static helpers
 * work out from sprite rotations alone which half faces each side and which pictures meet across
 * neighbouring tiles. Spark effects are counted through a private list of the effects manager.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ru.ixravo.fengshuisolitaire.bl.pictures.Half;
import ru.ixravo.fengshuisolitaire.bl.pictures.LeftHalf;
import ru.ixravo.fengshuisolitaire.bl.pictures.Picture;
import ru.ixravo.fengshuisolitaire.graphics.EffectsManager;
import ru.ixravo.fengshuisolitaire.resources.PreferencesManager;
import ru.ixravo.fengshuisolitaire.ui.screens.PictureSetMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.ResultMenu;

public class ClassicGameTest extends PlayTest {

    /** The half whose sprite is drawn at the side, read from the sprites' turn. */
    static Half drawnHalf(ClassicTile tile, int side) {
        for (Half half : tile.getHalves()) {
            // Rotation 0 puts a left half on side 0 and a right half on side 2, and each 90
            // degrees adds one. The double modulo keeps negative angles in 0 to 3: a left half at
            // -90 gives -1, then 3; a right half at 270 gives 5, then 1.
            int facing = Math.round(half.getSprite().getRotation() / 90f) + (half instanceof LeftHalf ? 0 : 2);
            if (((facing % 4) + 4) % 4 == side) {
                return half;
            }
        }
        return null;
    }

    /** The pictures whose two halves are drawn side by side on the dealt grid. */
    static List<Picture> drawnPictures(Array<Array<ClassicTile>> tiles) {
        List<Picture> pictures = new ArrayList<>();
        for (int col = 0; col < tiles.size; col++) {
            for (int row = 0; row < tiles.get(col).size; row++) {
                ClassicTile tile = tiles.get(col).get(row);
                // Side 0 meets side 2 of the tile in the next column, and side 1 meets side 3 of
                // the tile in the next row, so each neighbouring pair is checked once.
                if (col + 1 < tiles.size) {
                    addIfMet(pictures, drawnHalf(tile, 0), drawnHalf(tiles.get(col + 1).get(row), 2));
                }
                if (row + 1 < tiles.get(col).size) {
                    addIfMet(pictures, drawnHalf(tile, 1), drawnHalf(tiles.get(col).get(row + 1), 3));
                }
            }
        }
        return pictures;
    }

    private static void addIfMet(List<Picture> pictures, Half first, Half second) {
        // A picture counts as made when the two halves on facing sides belong to the same Picture
        // object.
        if (first.getPicture() == second.getPicture()) {
            pictures.add(first.getPicture());
        }
    }

    @SuppressWarnings("unchecked")
    private Array<Array<ClassicTile>> tiles() {
        return ((ClassicTileContainer) container()).tiles;
    }

    private static int sparks() {
        try {
            // Reads the private effects array of the manager returned by getInstance through
            // reflection; a lookup failure becomes an IllegalStateException.
            Field effects = EffectsManager.class.getDeclaredField("effects");
            effects.setAccessible(true);
            return ((Array<?>) effects.get(EffectsManager.getInstance())).size;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theHelpShowsUntilOkIsTapped() {
        openSet("Elements", "classic", true);
        assertEquals("How to play", phone.texts().get(2));
        assertTrue(phone.texts().get(3).startsWith("Tap Deal, or the table, to shuffle and deal the tiles. Tap a tile"));
        tap("OK");
        // OK saves that this set's help was shown, so reopening the set brings no OK button.
        assertTrue(PreferencesManager.isPictureSetHelpShown("classic"));
        phone.back();
        assertTrue(phone.screen() instanceof PictureSetMenu);
        tap("Elements");
        phone.render(0.5f);
        assertNull(phone.find("OK"));
    }

    @Test
    public void modernGameTurnsTilesCountsMetPicturesAndShowsThem() {
        openSet("Elements", "classic", false);
        assertFalse(resultEnabled());
        // A tap on the table also deals. The wait gives up to 30 seconds for dealing and shuffling
        // to both end.
        phone.tapAt(100, 100);
        until("a deal by a tap", () -> container().isDealt() && !container().isShuffling, 30);
        phone.render(0.3f);
        List<Picture> met = drawnPictures(tiles());
        assertTrue(phone.texts().contains("Pictures made: " + met.size()));
        // Result is enabled exactly when at least one picture is made.
        assertEquals(!met.isEmpty(), resultEnabled());

        // Always takes one turn, then goes on while no picture is made, up to 36 turns. Tiles are
        // taken column first: turn 4 picks column 1, row 1, and turn 9 wraps back to column 0, row
        // 0.
        for (int turn = 0; turn == 0 || turn < 36 && met.isEmpty(); turn++) {
            ClassicTile tile = tiles().get(turn % 3).get(turn / 3 % 3);
            float rotation = tile.getRotation();
            until("the last sparks to fade", () -> sparks() == 0, 3);
            List<Picture> before = met;
            int sparks = 0;
            phone.tapWorld(tile.getOrigin());
            // Renders forty frames and keeps the highest spark count seen. Sparks must appear
            // exactly when the turn made a picture that was not made before.
            for (int frame = 0; frame < 40; frame++) {
                phone.frame();
                sparks = Math.max(sparks, sparks());
            }
            // Each tap adds 90 degrees modulo 360, so 270 becomes 0.
            assertEquals((rotation + 90) % 360, tile.getRotation(), 0.01);
            met = drawnPictures(tiles());
            assertTrue(phone.texts().contains("Pictures made: " + met.size()));
            assertEquals(!before.containsAll(met), sparks > 0);
        }
        assertTrue(resultEnabled());
        tap("Result");
        assertTrue(phone.screen() instanceof ResultMenu);
        for (Picture picture : met) {
            assertTrue(phone.texts().contains(picture.getPictureInfo().getTitle()));
        }
        // The result screen lists two texts for each made picture plus two more.
        assertEquals(met.size() * 2 + 2, phone.texts().size());
    }

    @Test
    public void classicGameShowsItsHelpAndTurnsNoTile() {
        // Switches to the classic game type first, so openSet uses its help key and text; the type
        // is switched back at the end.
        PreferencesManager.switchGameType();
        openSet("Elements", "classic", true);
        assertTrue(phone.texts().get(3).startsWith("Tap Deal, or the table, to shuffle and deal the tiles. The tiles stay"));
        tap("OK");
        deal();
        ClassicTile tile = tiles().get(1).get(1);
        float rotation = tile.getRotation();
        tapTile(tile);
        assertEquals(rotation, tile.getRotation(), 0);
        assertTrue(phone.texts().contains("Pictures made: " + drawnPictures(tiles()).size()));
        PreferencesManager.switchGameType();
    }

    @Test
    public void aTurnedTileReadsTheHalvesItDraws() {
        openSet("Elements", "classic", false);
        for (ClassicTile tile : ((ClassicTileContainer) container()).getTiles()) {
            for (int quarter = 0; quarter < 4; quarter++) {
                tile.rotate(quarter * 90);
                for (int side = 0; side < 4; side++) {
                    // For every tile and every angle, the tile's side lookup must return the half
                    // that the sprite rotations place on that side.
                    assertSame(drawnHalf(tile, side), tile.getHalfAtSide(side));
                }
            }
        }
    }

    @Test
    public void backLeavesTheGame() {
        openSet("Elements", "classic", false);
        phone.back();
        assertTrue(phone.screen() instanceof PictureSetMenu);
    }
}
