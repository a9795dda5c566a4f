/*
 * Shows the logo while assets load, then moves to the main menu. show() preloads first, because
 * the Splash actor reads its texture from Assets, and then queues the main load. render() polls
 * Assets.update() every frame. The switch to the main menu happens only once loading has finished
 * and the timeline's END callback has set readyToGoToMainMenu, so neither a fast load nor a fast
 * animation can cut the other short.
 */
package ru.ixravo.fengshuisolitaire.ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import ru.ixravo.fengshuisolitaire.FengShuiSolitaire;
import ru.ixravo.fengshuisolitaire.graphics.tween.ActorAccessor;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.Splash;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenManager;

public final class SplashScreen extends Menu {

    private Splash splash;
    /**
     * Set only by the timeline's END callback; render() checks it only after Assets.update()
     * returns true.
     */
    private boolean readyToGoToMainMenu;

    @Override
    protected void updateOrientation() {
        splash.resize(orientation);
    }

    @Override
    public void show() {
        super.show();

        container = new Table();
        container.setFillParent(true);
        stage.addActor(container);

        Assets.preload();

        splash = new Splash();
        // The splash starts fully transparent so the first tween fades it from 0 to 1.
        splash.setAlpha(0f);
        container.add(splash);

        Assets.load();

        addAnimation();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        if (Assets.update()) {
            if (readyToGoToMainMenu) {
                ScreenManager.goToMainMenu();
            }
        }

        // The fraction is rounded to a whole percent; for example, a progress of 0.456 is logged
        // as 46%.
        Gdx.app.debug("LOADING", "Progress: " + Math.round(Assets.getProgress() * 100) + "%");
    }

    @Override
    protected void goBack() {
        // Back on the splash screen exits the application rather than navigating.
        Gdx.app.exit();
    }

    private void addAnimation() {
        Timeline.createSequence()
                .push(Tween.to(splash, ActorAccessor.ALPHA, 0.2f).target(1))
                .push(Tween.call(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // These calls block inside a tween callback: the skin and the remaining
                        // queued assets finish loading here, and music starts only after
                        // SoundManager has loaded.
                        Assets.loadSkin();
                        Assets.finishLoading();
                        SoundManager.getInstance().load();
                        SoundManager.getInstance().playBackgroundMusic();
                        // Called right after the blocking load calls above.
                        setZeroDeltaFramesCount(5);
                    }
                }))
                .beginParallel()
                    .push(Tween.to(splash, ActorAccessor.ALPHA, .3f).target(0))
                    .push(Tween.to(splash, ActorAccessor.Y, 1f).target(FengShuiSolitaire.WORLD_HEIGHT))
                    .push(Tween.to(splash, ActorAccessor.ROTATION, .6f).target(-360))
                .end()
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Fires once the parallel block ends. Its longest tween is the 1 s slide
                        // up to the world height, so this runs about 1 s after the load callback.
                        readyToGoToMainMenu = true;
                    }
                })
                .setCallbackTriggers(TweenCallback.END)
                .start(tweenManager);
    }
}
