/*
 * Plays the love and yes-or-no sets. In the love set two hearts can be flipped, and their sum is
 * shown both on the table and on the result screen. In the yes-or-no set one tile is flipped to
 * show its word, and there is no result button. A new deal allows flipping again.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import java.util.Arrays;

import org.junit.Test;

import ru.ixravo.fengshuisolitaire.ui.screens.PictureSetMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.Play;
import ru.ixravo.fengshuisolitaire.ui.screens.ResultMenu;

public class CardGamesTest extends PlayTest {

    private Array<LoveTile> hearts() {
        return ((LoveTileContainer) container()).getTiles();
    }

    /** Deals the love set and flips two hearts; returns their sum. */
    private int flipTwoHearts() {
        openSet("Love", "love", false);
        deal();
        assertFalse(resultEnabled());
        LoveTile first = hearts().get(0);
        LoveTile second = hearts().get(5);
        tapTile(first);
        tapTile(second);
        // A third tap after two flipped hearts leaves that heart face down, so only two turn per
        // deal.
        tapTile(hearts().get(7));
        assertFalse(first.isNotFlipped() || second.isNotFlipped());
        assertTrue(hearts().get(7).isNotFlipped());
        return first.getNumber() + second.getNumber();
    }

    @Test
    public void loveShowsTheSumOfTwoHeartsAndItsPicture() {
        int sum = flipTwoHearts();
        assertTrue(phone.texts().contains("Sum: " + sum));
        assertTrue(resultEnabled());
        tap("Result");
        assertTrue(phone.screen() instanceof ResultMenu);
        // The result screen shows the sum as its second text, followed by Menu and Restart.
        assertEquals(String.valueOf(sum), phone.texts().get(1));
        assertEquals(Arrays.asList("Menu", "Restart"), phone.texts().subList(2, 4));
    }

    @Test
    public void resultMenuAndBackReturnToThePictureSets() {
        flipTwoHearts();
        tap("Result");
        tap("Menu");
        assertTrue(phone.screen() instanceof PictureSetMenu);
        // Love is still unlocked by openSet, so tapping it enters its game again.
        tap("Love");
        deal();
        tapTile(hearts().get(0));
        tapTile(hearts().get(1));
        tap("Result");
        // Back on the result screen skips the game and returns to the picture sets.
        phone.back();
        assertTrue(phone.screen() instanceof PictureSetMenu);
    }

    @Test
    public void restartPlaysTheSameSetAgain() {
        flipTwoHearts();
        tap("Result");
        tap("Restart");
        assertTrue(phone.screen() instanceof Play);
        assertTrue(container() instanceof LoveTileContainer);
        assertFalse(container().isDealt());
    }

    @Test
    public void yesOrNoShowsTheWordUnderOneTile() {
        openSet("Yes or no", "yesornot", false);
        assertNull(phone.find("Result"));
        deal();
        Array<YesOrNotTile> tiles = ((YesOrNotTileContainer) container()).getTiles();
        tapTile(tiles.get(2));
        tapTile(tiles.get(4));
        assertFalse(tiles.get(2).isNotFlipped());
        // Only the first tapped tile turns, and the label shows its word.
        assertTrue(tiles.get(4).isNotFlipped());
        assertTrue(phone.texts().contains("The answer is: " + tiles.get(2).getWord()));
        assertNull(phone.find("Result"));

        // A fresh deal lifts the one-tile limit, so the tile refused before can now be flipped.
        deal();
        tapTile(tiles.get(4));
        assertFalse(tiles.get(4).isNotFlipped());
    }
}
