/*
 * Runs the game with a Russian system locale and checks that a first run saves Russian and shows
 * Russian menus, then that the settings' language button, once back is pressed, turns the main
 * menu English.
 */
package ru.ixravo.fengshuisolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

import ru.ixravo.fengshuisolitaire.resources.PreferencesManager;

@Config(qualifiers = "ru")
public class FirstRunRussianTest extends GameTest {

    @Test
    public void aRussianSystemStartsInRussianAndSwitchesToEnglish() {
        assertEquals("ru", PreferencesManager.getLanguage());
        phone.render(1.5f);
        assertTrue(phone.texts().contains("Новая игра"));

        tap("Настройки");
        phone.render(1.5f);
        tap("Язык: русский");
        phone.back();
        phone.render(1.5f);
        assertTrue(phone.texts().contains("New game"));
    }
}
