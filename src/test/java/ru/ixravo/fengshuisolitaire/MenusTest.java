/*
 * Walks from the main menu to its other screens and back, and toggles each settings button. Each
 * toggle is checked on the button's new label and on the state it changes: the sound and music
 * flags, the playing music, the saved language and the saved game type. Two helpers do the
 * walking: one opens a screen from the main menu after rendering, the other returns with back, and
 * each asserts the screen reached.
 */
package ru.ixravo.fengshuisolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;

import java.util.Arrays;

import org.junit.Test;

import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.PreferencesManager;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.screens.AboutMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.MainMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.PictureSetMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.SettingsMenu;

public class MenusTest extends GameTest {

    /**
     * Compares the exact class, so a subclass of the expected screen would fail here.
     */
    private void openFromMainMenu(String button, Class<?> screen) {
        phone.render(1.5f);
        tap(button);
        assertEquals(screen, phone.screen().getClass());
    }

    private void backToMainMenu() {
        phone.back();
        assertTrue(phone.screen() instanceof MainMenu);
    }

    @Test
    public void firstRunWithAnEnglishSystemPicksEnglish() {
        // Robolectric's default locale is English, so the first run saves "en"; the texts are read
        // without rendering any frame.
        assertEquals("en", PreferencesManager.getLanguage());
        assertTrue(phone.texts().contains("New game"));
    }

    @Test
    public void mainMenuOpensThePictureSets() {
        openFromMainMenu("New game", PictureSetMenu.class);
        backToMainMenu();
    }

    @Test
    public void aboutShowsTheCollectionAndGoesBack() {
        openFromMainMenu("About", AboutMenu.class);
        phone.render(1);
        assertEquals(Arrays.asList("Feng Shui", "Old Chinese tile fortunes in three sets. Deal the tiles, join the"
                + " halves of the pictures and read what they tell. Each set has its own game: the elements, love"
                + " and a plain yes or no."), phone.texts());
        backToMainMenu();
    }

    @Test
    public void soundsSwitchOffAndOn() {
        openFromMainMenu("Settings", SettingsMenu.class);
        phone.render(1.5f);
        tap("Sounds: on");
        assertTrue(phone.texts().contains("Sounds: off"));
        // With sounds off, a direct call to play a card sound leaves every card sound idle. After
        // switching back on, the same call leaves exactly one playing.
        assertFalse(SoundManager.getInstance().isPlaySounds());
        SoundManager.getInstance().playCardSound();
        assertEquals(0, playingCardSounds());

        tap("Sounds: off");
        assertTrue(phone.texts().contains("Sounds: on"));
        SoundManager.getInstance().playCardSound();
        assertEquals(1, playingCardSounds());
        backToMainMenu();
    }

    /**
     * Counts how many of the six card sounds, loaded as Music assets card1 to card6, are playing
     * now.
     */
    private static int playingCardSounds() {
        int playing = 0;
        for (int i = 1; i <= 6; i++) {
            if (Assets.get("sound/card" + i + ".ogg", Music.class).isPlaying()) {
                playing++;
            }
        }
        return playing;
    }

    @Test
    public void musicStopsAndStarts() {
        Music music = Assets.get("sound/music.mp3", Music.class);
        openFromMainMenu("Settings", SettingsMenu.class);
        phone.render(1.5f);
        tap("Music: on");
        assertTrue(phone.texts().contains("Music: off"));
        // Switching music off stops the loaded track and clears the manager's flag; switching on
        // starts the same track again.
        assertFalse(music.isPlaying());
        assertFalse(SoundManager.getInstance().isPlayMusic());

        tap("Music: off");
        assertTrue(phone.texts().contains("Music: on"));
        assertTrue(music.isPlaying());
        backToMainMenu();
    }

    @Test
    public void languageSwitchesOnLeavingTheSettings() {
        openFromMainMenu("Settings", SettingsMenu.class);
        phone.render(1.5f);
        tap("Language: English");
        assertTrue(phone.texts().contains("Language: Russian"));
        // The saved language and the button's label change on the tap. The main menu shows the
        // Russian texts only after back is pressed and frames are rendered.
        assertEquals("ru", PreferencesManager.getLanguage());
        backToMainMenu();
        phone.render(1.5f);
        assertEquals(Arrays.asList("Фэн-шуй", "Новая игра", "Об игре", "Настройки", "Выход"), phone.texts());

        tap("Настройки");
        phone.render(1.5f);
        // In Russian the same button reads "Язык: русский"; tapping it switches back to English.
        tap("Язык: русский");
        assertTrue(phone.texts().contains("Язык: английский"));
        backToMainMenu();
        phone.render(1.5f);
        assertTrue(phone.texts().contains("New game"));
    }

    @Test
    public void gameTypeSwitchesInTurn() {
        openFromMainMenu("Settings", SettingsMenu.class);
        phone.render(1.5f);
        tap("Game: modern");
        assertTrue(phone.texts().contains("Game: classic"));
        // Each tap flips the game type between modern and classic, so two taps bring back modern.
        assertEquals("classic", PreferencesManager.getGameType());
        tap("Game: classic");
        assertTrue(phone.texts().contains("Game: modern"));
        assertEquals("modern", PreferencesManager.getGameType());
        backToMainMenu();
    }
}
