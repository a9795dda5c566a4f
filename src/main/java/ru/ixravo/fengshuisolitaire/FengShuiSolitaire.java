/*
 * Root libGDX game. On create it catches the back key, registers tween accessors for actors,
 * sprites, tiles and tile containers, sets the default locale and shows the splash screen. On
 * resize and on resume it checks whether the skin is still loaded, and if it is not, it sends the
 * game back to the splash screen, unless the splash screen is already shown. On dispose it
 * releases the asset, sound, effects and provider singletons before the base class runs its own
 * dispose.
 */
package ru.ixravo.fengshuisolitaire;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

import ru.ixravo.fengshuisolitaire.bl.tiles.ClassicTile;
import ru.ixravo.fengshuisolitaire.bl.tiles.ClassicTileContainer;
import ru.ixravo.fengshuisolitaire.bl.tiles.LoveTile;
import ru.ixravo.fengshuisolitaire.bl.tiles.LoveTileContainer;
import ru.ixravo.fengshuisolitaire.bl.tiles.YesOrNotTile;
import ru.ixravo.fengshuisolitaire.bl.tiles.YesOrNotTileContainer;
import ru.ixravo.fengshuisolitaire.graphics.EffectsManager;
import ru.ixravo.fengshuisolitaire.graphics.tween.ActorAccessor;
import ru.ixravo.fengshuisolitaire.graphics.tween.ClassicTileAccessor;
import ru.ixravo.fengshuisolitaire.graphics.tween.LoveTileAccessor;
import ru.ixravo.fengshuisolitaire.graphics.tween.LoveTileContainerAccessor;
import ru.ixravo.fengshuisolitaire.graphics.tween.SpriteAccessor;
import ru.ixravo.fengshuisolitaire.graphics.tween.TileContainerAccessor;
import ru.ixravo.fengshuisolitaire.graphics.tween.YesOrNotTileAccessor;
import ru.ixravo.fengshuisolitaire.graphics.tween.YesOrNotTileContainerAccessor;
import ru.ixravo.fengshuisolitaire.providers.Providers;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.PreferencesManager;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.screens.SplashScreen;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenManager;

public final class FengShuiSolitaire extends Game {

  /**
   * Fixed virtual world size in world units, in portrait orientation (1080 wide by 1920 high).
   */
  public static final int WORLD_WIDTH = 1080;
  public static final int WORLD_HEIGHT = 1920;

  @Override
  public void create() {

    // Catching BACK stops the Android back key from running its default action, so the game's own
    // input handling receives the key instead.
    Gdx.input.setCatchKey(Keys.BACK, true);
    // Accessors must be registered before any tween targets these classes, so this runs before the
    // first screen is shown.
    registerAccessors();

    PreferencesManager.setDefaultLocale();

    ScreenManager.goToSplash();
  }

  @Override
  public void resize(int width, int height) {
    tryReloadAssets();
    super.resize(width, height);
  }

  @Override
  public void resume() {
    tryReloadAssets();
    super.resume();
  }

  /**
   * Does nothing while no screen is set or while the splash is current. The class comparison is
   * exact, so a subclass of SplashScreen would not count as the splash.
   */
  private void tryReloadAssets() {
    if (getScreen() != null) {
      if (getScreen().getClass() != SplashScreen.class && !Assets.isSkinLoaded()) {
        //Try reload
        ScreenManager.goToSplash();
      }
    }
  }

  private void registerAccessors() {
    Tween.registerAccessor(Actor.class, new ActorAccessor());
    Tween.registerAccessor(ClassicTileContainer.class, new TileContainerAccessor());
    Tween.registerAccessor(LoveTileContainer.class
            , new LoveTileContainerAccessor());
    Tween.registerAccessor(YesOrNotTileContainer.class
            , new YesOrNotTileContainerAccessor());
    Tween.registerAccessor(ClassicTile.class, new ClassicTileAccessor());
    Tween.registerAccessor(LoveTile.class, new LoveTileAccessor());
    Tween.registerAccessor(YesOrNotTile.class, new YesOrNotTileAccessor());
    Tween.registerAccessor(Sprite.class, new SpriteAccessor());
  }

  @Override
  public void dispose() {
    //Finishing application
    Assets.getInstance().dispose();

    // The singletons are released before super.dispose, which hides the current screen.
    SoundManager.getInstance().dispose();
    EffectsManager.getInstance().dispose();
    Providers.getInstance().dispose();

    super.dispose();
  }
}
