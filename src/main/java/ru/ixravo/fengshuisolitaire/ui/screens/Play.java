/*
 * Runs one game session for a picture set. show creates the camera, the tween manager, a stage,
 * the background, the HUD and a sprite batch, initializes the set's tile container, wires input
 * and fades the tiles in. Each render draws the background first, then the stage, then the tiles
 * and effects in one batch, and the HUD last so it sits on top. resize gives the tile container a
 * new orientation, drives running tweens to their end, then resizes every part. hide disposes what
 * show created, so render and resize depend on show having run first.
 */
package ru.ixravo.fengshuisolitaire.ui.screens;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import ru.ixravo.fengshuisolitaire.bl.tiles.AbstractTileContainer;
import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.graphics.EffectsManager;
import ru.ixravo.fengshuisolitaire.helpers.RendererHelper;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.orientation.OrientationFactory;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenManager;

public final class Play extends ScreenAdapter {

    private final PicturesSet picturesSet;
    private final AbstractTileContainer tileContainer;
    private OrthographicCamera camera;
    private Background background;
    private Hud hud;
    private TweenManager tweenManager;
    private SpriteBatch batch;
    private Stage stage;

    public Play(final PicturesSet picturesSet) {
        this.picturesSet = picturesSet;
        // Taken from the set once, at construction; init in show prepares it for this session.
        tileContainer = picturesSet.getTileContainer();
    }

    @Override
    public void render(final float delta) {
        RendererHelper.clearScreen();

        // render background
        background.render(delta);

        // update all
        camera.update();
        // Effects advance before drawing so this frame renders their updated state.
        EffectsManager.getInstance().update(delta);

        // draw game
        batch.setProjectionMatrix(camera.combined);
        stage.act(delta);
        stage.draw();
        // Tweens advance after the stage draws but before the batch, so tiles and effects are
        // drawn with this frame's tween values.
        tweenManager.update(delta);
        batch.begin();
        tileContainer.render(batch);
        EffectsManager.getInstance().render(batch);
        batch.end();

        // draw hud
        hud.render(delta);
    }

    @Override
    public void resize(final int width, final int height) {
        // update all components
        tileContainer.setOrientation(OrientationFactory.create(width, height));
        // Running tweens are finished before the container is re-laid for the new size, so none
        // keep writing old-layout values afterwards.
        stopTileAnimation();
        tileContainer.resize(width, height);
        background.resize(width, height);
        hud.resize(width, height);
        stage.getViewport().update(width, height, true);
    }

    private void stopTileAnimation() {
        // advance far enough to finish running tweens
        tweenManager.update(100);
        // Two 100-second steps finish anything up to 200 seconds long; a tween or delay longer
        // than that would still be running.
        tweenManager.update(100);
    }

    @Override
    public void show() {
        // init camera
        initCamera();
        // init tween engine
        initTweenEngine();
        // load effects
        EffectsManager.getInstance().load();
        // create game stage
        stage = new Stage(new ScreenViewport(camera));
        background = new Background(picturesSet.getPlayBackground());
        background.show();
        // The HUD is given the atlas name, the container's help string name and whether the
        // container has a results screen.
        hud = new Hud(picturesSet.getAtlasName(), tileContainer.getHelpStringName(), tileContainer.hasResultsScreen());
        hud.show();
        batch = new SpriteBatch();
        // Runs after the HUD and batch exist and before input is wired, because setInputProcessor
        // asks the container for its processor.
        tileContainer.init(picturesSet);
        // set input process
        setInputProcessor();
        // fade in tiles
        addAnimation();
    }

    private void setInputProcessor() {
        hud.setShuffleListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                tileContainer.shuffle(tweenManager, hud);
            }
        });
        hud.setResultListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                tileContainer.showResult(picturesSet);
            }
        });

        // The multiplexer passes an event down the list until a processor returns true. The order
        // is HUD, then the back-key adapter, then tiles, so the HUD gets first claim on touches.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(hud.getInputAdapter());
        multiplexer.addProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    SoundManager.getInstance().playMenuButtonSound();
                    ScreenManager.goToPictureSetMenu();
                }
                // Returning false lets the key event continue on to the tile container's
                // processor, even after a screen change has been requested.
                return false;
            }
        });
        multiplexer.addProcessor(tileContainer.getInputProcessor(hud, camera, tweenManager));
        Gdx.input.setInputProcessor(multiplexer);
    }

    private void addAnimation() {
        final Timeline timeline = Timeline.createSequence();
        // Tween type 2 on the tile container is set to 1, then animated from 0 to it over 0.5
        // seconds.
        timeline.beginSequence()
                .push(Tween.set(tileContainer, 2).target(1))
                .push(Tween.from(tileContainer, 2, 0.5f).target(0))
                .end()
                .start(tweenManager);
        // The minimal update puts the animation's starting values in place at once, before the
        // first frame is rendered.
        tweenManager.update(Float.MIN_VALUE);
    }

    private void initTweenEngine() {
        tweenManager = new TweenManager();
        tweenManager.update(Float.MIN_VALUE);
    }

    private void initCamera() {
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Centering the camera on half the screen size maps world units to pixels with the origin
        // at the bottom-left. For example, width 1081 gives x = 540 through integer division.
        camera.position.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 0);
        camera.update();
    }

    @Override
    public void hide() {
        // Each visit builds a new Play, so the HUD, background, batch and stage go with it; the
        // shared effects are left as they are.
        dispose();
    }

    @Override
    public void dispose() {
        // The effects manager and tween manager are not disposed here. The effects are shared and
        // outlive this screen.
        hud.dispose();
        background.dispose();
        batch.dispose();
        stage.dispose();
    }
}
