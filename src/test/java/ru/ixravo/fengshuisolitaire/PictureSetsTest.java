/*
 * Checks the picture sets screen: which sets start open, and how a locked set is opened by a
 * rewarded video. It also checks what reaches the analytics and ad log tags through Robolectric's
 * log, and when the interstitial ad comes between deals. Open and locked sets are told apart by
 * the title's font from the skin and by the colour of the first image in the set's tablet. Helpers
 * open the sets screen, enter the first set past its help, and search actor trees depth first.
 */
package ru.ixravo.fengshuisolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Arrays;

import org.junit.Test;

import ru.ixravo.fengshuisolitaire.providers.AndroidAdProvider;
import ru.ixravo.fengshuisolitaire.providers.IAdProvider;
import ru.ixravo.fengshuisolitaire.providers.Providers;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.PreferencesManager;
import ru.ixravo.fengshuisolitaire.ui.screens.MainMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.PictureSetMenu;
import ru.ixravo.fengshuisolitaire.ui.screens.Play;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.AbstractTablet;

public class PictureSetsTest extends GameTest {

    private void openPictureSets() {
        phone.render(1.5f);
        tap("New game");
        phone.render(0.5f);
    }

    /** Opens the first set's game, past its help where an earlier run has not dismissed it. */
    private void playElements() {
        tap("Elements");
        // A null find means this set's help was dismissed before, so OK is tapped only when it is
        // present.
        if (phone.find("OK") != null) {
            tap("OK");
        }
    }

    private BitmapFont titleFont(String title) {
        return phone.find(title).getStyle().font;
    }

    private Color logoColour(String title) {
        return find(ancestor(phone.find(title), AbstractTablet.class), Image.class).getColor();
    }

    /**
     * Searches depth first in child order, testing each child before descending into it. Returns
     * the first actor of the type, or null when none is found.
     */
    private static <T> T find(Group group, Class<T> type) {
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof Group ? find((Group) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theFirstSetIsOpenAndTheOthersLocked() {
        openPictureSets();
        assertEquals(Arrays.asList("Elements", "Love", "Yes or no"), phone.texts());
        // An open set's title uses the skin's title-font and its image is white; a locked set uses
        // title-red and gray.
        assertSame(Assets.getSkin().getFont("title-font"), titleFont("Elements"));
        assertEquals(Color.WHITE, logoColour("Elements"));
        assertSame(Assets.getSkin().getFont("title-red"), titleFont("Yes or no"));
        assertEquals(Color.GRAY, logoColour("Yes or no"));
        phone.back();
        assertTrue(phone.screen() instanceof MainMenu);
    }

    @Test
    public void anOpenSetLogsALevelStartAndOpensItsGame() {
        openPictureSets();
        tap("Elements");
        assertTrue(phone.screen() instanceof Play);
        // The analytics log holds exactly one line, a level start for the classic level.
        assertEquals("level_start item_name=Level classic\n", log("FirebaseAnalytics"));
    }

    @Test
    public void noLeavesALockedSetLocked() {
        openPictureSets();
        tap("Yes or no");
        assertTrue(phone.texts().contains("Watch a short video to open this set?"));
        tap("No");
        phone.render(0.5f);
        assertNull(phone.find("Locked set"));
        assertSame(Assets.getSkin().getFont("title-red"), titleFont("Yes or no"));
        // Refusing the video leaves the set's preference key false and sends nothing to analytics.
        assertFalse(PreferencesManager.getBoolean("yesornot", false));
        assertEquals("", log("FirebaseAnalytics"));
    }

    @Test
    public void aWatchedAdUnlocksTheSetForGood() {
        openPictureSets();
        tap("Love");
        tap("Yes");
        // The logged line names the activity, so the video must have been shown on the current
        // one.
        assertTrue(log("UnityAds").contains("show Android_Rewarded on " + phone.activity()));
        assertEquals("level_up item_name=Set name love\n", log("FirebaseAnalytics"));
        assertTrue(PreferencesManager.getBoolean("love", false));
        assertSame(Assets.getSkin().getFont("title-font"), titleFont("Love"));
        assertTrue(phone.texts().contains("The set is open now."));
        tap("OK");
        phone.render(0.5f);
        assertNull(phone.find("Thank you"));

        // A newly booted game reads the unlock back from preferences, so the set shows white and
        // opens its game directly.
        phone.finish();
        phone = new Phone().boot(width(), height());
        openPictureSets();
        assertEquals(Color.WHITE, logoColour("Love"));
        tap("Love");
        assertTrue(phone.screen() instanceof Play);
    }

    @Test
    public void theResumedActivityShowsTheAds() {
        // After pause and resume, the ad must be shown on the activity that is current then, as
        // named in the log.
        phone.pauseAndResume();
        openPictureSets();
        tap("Yes or no");
        tap("Yes");
        assertTrue(log("UnityAds").contains("show Android_Rewarded on " + phone.activity()));
    }

    @Test
    public void interstitialAdsComeOnlyAfterThreeDealsAndOneTimeInTen() {
        IAdProvider ads = Providers.getInstance().getProvider(IAdProvider.class);
        // Arguments 0 to 3 never allow an ad over 200 calls. With 4, about one call in ten does,
        // so the expected 100 of 1000 tries is accepted anywhere from 51 to 149 to leave room for
        // chance.
        for (int i = 0; i < 200; i++) {
            assertFalse(ads.isAdShow(i % 4));
        }
        int shown = 0;
        for (int i = 0; i < 1000; i++) {
            shown += ads.isAdShow(4) ? 1 : 0;
        }
        assertTrue(String.valueOf(shown), shown > 50 && shown < 150);
    }

    @Test
    public void aDealAfterTheInterstitialAdRunsWhenTheAdEndsOrFails() {
        boolean[] dealt = {false};
        AndroidAdProvider ads = (AndroidAdProvider) Providers.getInstance().getProvider(IAdProvider.class);
        ads.showSkippableAd(() -> dealt[0] = true);
        assertTrue(log("UnityAds").contains("show Android_Interstitial on " + phone.activity()));
        // The deal callback runs within one frame after the interstitial is shown.
        phone.frame();
        assertTrue(dealt[0]);

        dealt[0] = false;
        // Without an active network the callback must still run after one frame.
        shadowOf((ConnectivityManager) phone.activity().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ads.showSkippableAd(() -> dealt[0] = true);
        phone.frame();
        assertTrue(dealt[0]);
    }

    @Test
    public void leavingAGameReleasesWhatItDraws() {
        openPictureSets();
        // The count of managed shader programs taken on the sets screen must match after entering
        // a game and backing out.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        playElements();
        phone.back();
        phone.render(0.5f);
        assertTrue(phone.screen() instanceof PictureSetMenu);
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    @Test
    public void dealsSometimesShowTheInterstitialAd() {
        openPictureSets();
        playElements();
        // Taps Deal up to 120 times without rendering between taps, stopping once the interstitial
        // shows up in the ad log.
        for (int i = 0; i < 120 && !log("UnityAds").contains("Android_Interstitial"); i++) {
            phone.tap("Deal");
        }
        assertTrue(log("UnityAds").contains("show Android_Interstitial"));
    }
}
