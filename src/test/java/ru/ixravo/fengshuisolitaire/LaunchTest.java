/*
 * Checks what a fresh launch sets up and how the game behaves on back, on Exit and across a pause
 * and resume. Each test starts from a newly booted game that already shows the main menu. Before
 * reading texts or tapping, the tests render a second and a half of frames.
 */
package ru.ixravo.fengshuisolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;

import java.util.Arrays;

import org.junit.Test;

import ru.ixravo.fengshuisolitaire.providers.IAdProvider;
import ru.ixravo.fengshuisolitaire.providers.IAnalyticsProvider;
import ru.ixravo.fengshuisolitaire.providers.IFontProvider;
import ru.ixravo.fengshuisolitaire.providers.Providers;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.ui.screens.AboutMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.MainMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.SplashScreen;

public class LaunchTest extends GameTest {

    @Test
    public void launchReachesTheMainMenuWithProvidersAndMusic() {
        // The main menu is current before any frame is rendered, but its texts are read only after
        // rendering.
        assertTrue(phone.screen() instanceof MainMenu);
        assertTrue(Providers.getInstance().hasProvider(IAnalyticsProvider.class));
        assertTrue(Providers.getInstance().hasProvider(IFontProvider.class));
        assertTrue(Providers.getInstance().hasProvider(IAdProvider.class));
        phone.render(1.5f);
        assertEquals(Arrays.asList("Feng Shui", "New game", "About", "Settings", "Exit"), phone.texts());
        assertTrue(Assets.get("sound/music.mp3", Music.class).isPlaying());
    }

    @Test
    public void backOnTheMainMenuQuits() {
        // Back on the main menu finishes the activity instead of opening another screen.
        phone.back();
        assertTrue(phone.activity().isFinishing());
    }

    @Test
    public void exitQuits() {
        phone.render(1.5f);
        tap("Exit");
        assertTrue(phone.activity().isFinishing());
    }

    @Test
    public void resumeKeepsTheScreen() {
        phone.render(1.5f);
        tap("About");
        // Pausing and resuming keeps this same screen object, not a newly built About screen.
        Screen about = phone.screen();
        phone.pauseAndResume();
        assertSame(about, phone.screen());
        assertTrue(about instanceof AboutMenu);
    }

    @Test
    public void resumeWithTheSkinLostReloadsThroughTheSplash() {
        phone.render(1.5f);
        tap("About");
        // Disposing the assets drops the skin, so the resume passes through the splash screen. The
        // splash screen then gets up to 20 seconds of wall-clock frames to load back to the main
        // menu.
        Assets.getInstance().dispose();
        phone.pauseAndResume();
        assertTrue(phone.screen() instanceof SplashScreen);
        until("the reload", () -> phone.screen() instanceof MainMenu, 20);
    }
}
