/*
 * Provides the base for the menu screens. show creates a fresh stage with an ExtendViewport of
 * 1080x1920 and a tween manager, and routes input to the stage first, then to a key handler that
 * maps Back or Escape to goBack. resize rebuilds the orientation and then calls the subclass's
 * updateOrientation. render clears the screen or draws the optional Background, then advances
 * tweens and the stage. hide disposes the screen, and the next show builds everything again.
 */
package ru.ixravo.fengshuisolitaire.ui.screens;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import ru.ixravo.fengshuisolitaire.FengShuiSolitaire;
import ru.ixravo.fengshuisolitaire.helpers.RendererHelper;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.orientation.AbstractOrientation;
import ru.ixravo.fengshuisolitaire.ui.orientation.OrientationFactory;

abstract class Menu extends ScreenAdapter
{
    /**
     * These fields are package-private so subclasses can share them. A subclass's show must call
     * super.show first and set container before the first resize.
     */
    Stage stage;
    Background background;
    AbstractOrientation orientation;
    Table container;
    Label heading;
    TweenManager tweenManager;

    /**
     * By default one frame, the first render, runs with zero delta.
     */
    private int zeroDeltaFramesCount = 1;

    @Override
    public void resize(int width, int height)
    {
        // The orientation is replaced before updateOrientation runs, so subclasses always read the
        // one that fits the new size.
        orientation = OrientationFactory.create(width, height);

        container.invalidate();
        // true recentres the camera so the virtual world stays aligned with the new window.
        stage.getViewport().update(width, height, true);
        if (background != null)
        {
            background.resize(width, height);
        }
        updateOrientation();
    }

    @Override
    public void dispose()
    {
        stage.dispose();
        if (background != null)
        {
            background.dispose();
        }
    }

    @Override
    public void show()
    {
        tweenManager = new TweenManager();
        stage = new Stage();
        stage.setViewport(new ExtendViewport(FengShuiSolitaire.WORLD_WIDTH, FengShuiSolitaire.WORLD_HEIGHT));
        // The stage comes first in the multiplexer, so dialogs and widgets see keys before the
        // Back and Escape handler does.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, new InputAdapter()
        {
            @Override
            public boolean keyDown(int keycode)
            {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE)
                {
                    SoundManager.getInstance().playMenuButtonSound();
                    goBack();
                }
                // Returning false leaves the key unconsumed, so any processor after this one still
                // receives it.
                return false;
            }
        }));
    }

    @Override
    public void render(float delta)
    {
        // the first frames are rendered with zero delta
        if (zeroDeltaFramesCount > 0)
        {
            // The frames replaced with zero delta keep tweens and actions from jumping ahead by
            // the long gap that can come before the first frame.
            zeroDeltaFramesCount--;
            delta = 0f;
        }

        if (background == null)
        {
            RendererHelper.whiteWashScreen();
        }
        else
        {
            RendererHelper.clearScreen();
            background.render(delta);
        }

        // Background.render applies its own viewport, so the stage's viewport has to be applied
        // again before drawing the menu.
        stage.getViewport().apply();
        stage.getCamera().update();

        tweenManager.update(delta);
        stage.act(delta);

        stage.draw();
    }

    @Override
    public void hide()
    {
        // Disposing on hide means the stage cannot be reused, and show must create it again before
        // the next render.
        dispose();
    }

    /**
     * Lets a subclass change how many upcoming frames run with zero delta, counted from the next
     * render.
     */
    protected void setZeroDeltaFramesCount(int zeroDeltaFramesCount)
    {
        this.zeroDeltaFramesCount = zeroDeltaFramesCount;
    }

    protected abstract void goBack();

    protected abstract void updateOrientation();

}
