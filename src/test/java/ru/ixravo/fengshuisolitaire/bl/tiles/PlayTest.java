/*
 * Shared steps for tests of a set's game. They open the set unlocked from the picture sets, deal
 * and wait for the deal to finish, tap a tile at its origin and read whether Result is enabled.
 * The game screen keeps its tile container in a private field, so it is read by reflection.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.lang.reflect.Field;

import ru.ixravo.fengshuisolitaire.GameTest;
import ru.ixravo.fengshuisolitaire.resources.PreferencesManager;
import ru.ixravo.fengshuisolitaire.ui.screens.Play;

/**
 * Opens a set's game from the picture sets and reaches into its tile container.
 */
abstract class PlayTest extends GameTest {

    /** Opens the set, unlocked, with its help dialog shown or already dismissed before. */
    void openSet(String title, String atlasName, boolean showHelp) {
        PreferencesManager.putBoolean(atlasName, true);
        // The help key joins the atlas name and the current game type, for example
        // classic_modern_help_shown. Storing the opposite of showHelp decides whether the help
        // dialog appears.
        PreferencesManager.putBoolean(atlasName + "_" + PreferencesManager.getGameType() + "_help_shown", !showHelp);
        phone.render(1.5f);
        tap("New game");
        phone.render(0.5f);
        tap(title);
        assertTrue(phone.screen() instanceof Play);
    }

    AbstractTileContainer<?> container() {
        try {
            Field field = Play.class.getDeclaredField("tileContainer");
            field.setAccessible(true);
            return (AbstractTileContainer<?>) field.get(phone.screen());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void deal() {
        tap("Deal");
        // Waits up to 30 seconds until the tiles are dealt and no longer shuffling, then renders a
        // little longer before tiles are tapped.
        until("the deal", () -> container().isDealt() && !container().isShuffling, 30);
        phone.render(0.3f);
    }

    void tapTile(AbstractTile tile) {
        phone.tapWorld(tile.getOrigin());
        phone.render(0.6f);
    }

    boolean resultEnabled() {
        return !((TextButton) phone.find("Result").getParent()).isDisabled();
    }
}
