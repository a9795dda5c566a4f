/*
 * Checks that screens rebuild for the screen's shape. A 1920 by 1080 resize moves menu buttons to
 * the skin's big style, puts the game on its landscape tablet with stacked labels, and reshows an
 * open dialog wider while keeping the same object.
 */
package ru.ixravo.fengshuisolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;

import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.ui.screens.Play;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.AbstractTablet;

public class LayoutTest extends GameTest {

    /**
     * Button texts are labels inside a TextButton, so the style is read from the label's parent.
     */
    private Object buttonStyle(String text) {
        return ((TextButton) phone.find(text).getParent()).getStyle();
    }

    private Object skinButtonStyle(String name) {
        return Assets.getSkin().get(name, TextButton.TextButtonStyle.class);
    }

    @Test
    public void menusAndTheGameTakeTheLandscapeFormWhenTheScreenTurns() {
        phone.render(1.5f);
        // At 1080 by 1920 the button uses the skin's default style; the same button uses the big
        // style after the landscape resize.
        assertSame(skinButtonStyle("default"), buttonStyle("New game"));
        phone.resize(1920, 1080);
        assertSame(skinButtonStyle("big"), buttonStyle("New game"));

        tap("Settings");
        phone.render(1.5f);
        assertSame(skinButtonStyle("big"), buttonStyle("Game: modern"));
        phone.back();

        tap("About");
        assertEquals(3f, phone.labels().get(1).getFontScaleX(), 0);
        phone.back();

        tap("New game");
        phone.render(1);
        // The nearest AbstractTablet above the set's title is compared by its simple class name.
        assertEquals("LandscapeTablet", ancestor(phone.find("Elements"), AbstractTablet.class).getClass().getSimpleName());
        tap("Elements");
        assertTrue(phone.screen() instanceof Play);
        Label deal = phone.find("Deal");
        // In landscape the Deal label holds one letter per line. Resizing back to portrait
        // restores the one-line text on the same label.
        assertEquals("D\ne\na\nl", deal.getText().toString());
        phone.resize(1080, 1920);
        assertEquals("Deal", deal.getText().toString());
    }

    @Test
    public void anOpenDialogShowsAgainAtTheNewSize() {
        phone.render(1.5f);
        tap("New game");
        phone.render(1);
        tap("Love");
        Dialog dialog = ancestor(phone.find("Locked set"), Dialog.class);
        assertNotNull(dialog);
        assertEquals(950f, dialog.getWidth(), 0);

        phone.resize(1920, 1080);
        phone.render(1);
        // The resize reshows the same Dialog instance, widened from 950 to 1500.
        assertSame(dialog, ancestor(phone.find("Locked set"), Dialog.class));
        assertEquals(1500f, dialog.getWidth(), 0);
    }
}
