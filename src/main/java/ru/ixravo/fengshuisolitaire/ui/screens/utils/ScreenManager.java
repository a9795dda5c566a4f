package ru.ixravo.fengshuisolitaire.ui.screens.utils;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.pictures.Picture;
import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.ui.screens.AboutMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.MainMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.PictureSetMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.Play;
import ru.ixravo.fengshuisolitaire.ui.screens.ResultMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.SettingsMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.SplashScreen;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.AbstractTablet;

/**
 * Game screens management
 */
public final class ScreenManager {



    /**
     * Assumes the running application listener is a libGDX Game; any other listener makes this
     * cast throw ClassCastException. Game.setScreen hides the old screen and shows the new one but
     * does not dispose the old one.
     */
    private static void setScreen(Screen screen) {
        ((Game) Gdx.app.getApplicationListener()).setScreen(screen);
    }

    /**
     * Change screen to main menu
     */
    public static void goToMainMenu() {
        // Every navigation builds a new screen instance instead of reusing one, so each screen's
        // constructor runs again on every visit.
        setScreen(new MainMenu());
    }

    /**
     * Change screen to pictures set menu
     */
    public static void goToPictureSetMenu() {
        setScreen(new PictureSetMenu());
    }

    /**
     * Change screen to about menu
     */
    public static void goToAboutMenu() {
        setScreen(new AboutMenu());
    }

    /**
     * Change screen to play
     */
    public static void goToPlay(PicturesSet picturesSet) {
        setScreen(new Play(picturesSet));
    }

    /**
     * Change screen to result menu
     * @param alreadySelected pictures, that placed on field
     * @param picturesSet from what set chose pictures
     * @param selectedTabletStyle style for field
     */
    public static void goToResultMenu(Array<Picture> alreadySelected, PicturesSet picturesSet, AbstractTablet.TabletStyle selectedTabletStyle) {
        // The selected pictures, set and tablet style are handed straight to the result screen,
        // which shows the field as it was when play ended.
        setScreen(new ResultMenu(alreadySelected, picturesSet, selectedTabletStyle));
    }

    /**
     * Change screen to splash screen
     */
    public static void goToSplash() {
        setScreen(new SplashScreen());
    }

    /**
     * Change screen to settings menu
     */
    public static void goToSettings() {
        setScreen(new SettingsMenu());
    }
}
