/*
 * Shows the main menu: the collection's title and four stacked buttons for play, about, settings
 * and exit, over the maples actor. show creates the actors, wires each button to a ScreenManager
 * jump or to exit, and starts a sequence that fades the heading in and then the buttons one by
 * one. Menu.resize later calls updateOrientation, which restyles and resizes the buttons through
 * their stored cells. Back or Escape quits the app through goBack.
 */
package ru.ixravo.fengshuisolitaire.ui.screens;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.ixravo.fengshuisolitaire.dal.Collection;
import ru.ixravo.fengshuisolitaire.graphics.tween.ActorAccessor;
import ru.ixravo.fengshuisolitaire.helpers.RendererHelper;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.Maples;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.TextButtonWithShadow;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenHelper;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenManager;

public final class MainMenu extends Menu
{
    private TextButton buttonPlay;
    private TextButton buttonAbout;
    private TextButton buttonSettings;
    private TextButton buttonExit;
    /**
     * The cells are kept because button width and height are set on the cell that holds each
     * button, not on the button itself.
     */
    private Cell<TextButton> buttonPlayCell;
    private Cell<TextButton> buttonAboutCell;
    private Cell<TextButton> buttonSettingsCell;
    private Cell<TextButton> buttonExitCell;
    private Maples maples;

    /**
     * Called from Menu.resize after the orientation is rebuilt. It applies the same scale, size
     * and style to all four buttons, so they always match.
     */
    @Override
    protected void updateOrientation()
    {
        maples.resize(orientation);
        heading.setFontScale(orientation.getHeadingScale());
        ScreenHelper.setButtonsFontScale(orientation.getButtonFontScale(), buttonPlay, buttonAbout, buttonSettings, buttonExit);
        ScreenHelper.setCellsSize(orientation.getButtonWidth(), orientation.getButtonHeight(), buttonPlayCell, buttonAboutCell, buttonSettingsCell, buttonExitCell);
        ScreenHelper.setButtonsStyle(Assets.getSkin().get(orientation.getButtonStyle(), TextButton.TextButtonStyle.class), buttonPlay, buttonAbout, buttonSettings, buttonExit);
    }

    @Override
    public void show()
    {
        super.show();

        maples = new Maples();
        stage.addActor(maples);

        container = new Table(Assets.getSkin());
        container.setFillParent(true);
        stage.addActor(container);

        // The same metadata asset supplies the about screen's title, so both screens show the same
        // heading.
        final Collection collection = Assets.get("metadata/collection.json", Collection.class);
        heading = new Label(collection.getTitle(), Assets.getSkin(), "title-bordered");
        buttonPlay = new TextButtonWithShadow(Assets.getBundle().get("new_game_button"));
        buttonAbout = new TextButtonWithShadow(Assets.getBundle().get("about_button"));
        buttonSettings = new TextButtonWithShadow(Assets.getBundle().get("settings_button"));
        buttonExit = new TextButtonWithShadow(Assets.getBundle().get("exit_button"));
        // The listeners and tweens bind to the actors directly, so adding them before the cells
        // exist is fine.
        setButtonListeners();
        addAnimation();

        // Each button gets its own row with 20 px padding all round, which stacks them vertically
        // under the heading.
        container.add(heading).padBottom(150f);
        container.row();
        buttonPlayCell = container.add(buttonPlay);
        buttonPlayCell.pad(20f);
        container.row();
        buttonAboutCell = container.add(buttonAbout);
        buttonAboutCell.pad(20f);
        container.row();
        buttonSettingsCell = container.add(buttonSettings);
        buttonSettingsCell.pad(20f);
        container.row();
        buttonExitCell = container.add(buttonExit);
        buttonExitCell.pad(20f);
        container.row();

        // Exit is hidden on WebGL, the reverse of the about screen's back button. The exit cell
        // keeps its space, because a hidden actor still takes part in layout.
        buttonExit.setVisible(Gdx.app.getType() != Application.ApplicationType.WebGL);
    }

    private void setButtonListeners()
    {
        buttonPlay.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                SoundManager.getInstance().playMenuButtonSound();
                ScreenManager.goToPictureSetMenu();
            }
        });

        buttonAbout.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                SoundManager.getInstance().playMenuButtonSound();
                ScreenManager.goToAboutMenu();
            }
        });

        buttonSettings.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                SoundManager.getInstance().playMenuButtonSound();
                ScreenManager.goToSettings();
            }
        });

        buttonExit.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                SoundManager.getInstance().playMenuButtonSound();
                Gdx.app.exit();
            }
        });
    }

    /**
     * Timing example: all four buttons go invisible at once, then the heading fades in over 0.25
     * s, then each button fades in over 0.25 s in turn. Exit is fully shown after about 1.25 s.
     */
    private void addAnimation()
    {
        Timeline.createSequence()
                .beginSequence()
                .push(Tween.set(buttonPlay, ActorAccessor.ALPHA).target(0f))
                .push(Tween.set(buttonAbout, ActorAccessor.ALPHA).target(0f))
                .push(Tween.set(buttonSettings, ActorAccessor.ALPHA).target(0f))
                .push(Tween.set(buttonExit, ActorAccessor.ALPHA).target(0f))
                .push(Tween.from(heading, ActorAccessor.ALPHA, 0.25f).target(0f))
                .push(Tween.to(buttonPlay, ActorAccessor.ALPHA, 0.25f).target(1f))
                .push(Tween.to(buttonAbout, ActorAccessor.ALPHA, 0.25f).target(1f))
                .push(Tween.to(buttonSettings, ActorAccessor.ALPHA, 0.25f).target(1f))
                .push(Tween.to(buttonExit, ActorAccessor.ALPHA, 0.25f).target(1f))
                .end()
                .start(tweenManager);

        RendererHelper.tableFadeIn(container, tweenManager, stage);
    }

    /**
     * Back or Escape on the main menu closes the whole app.
     */
    @Override
    protected void goBack()
    {
        Gdx.app.exit();
    }
}
