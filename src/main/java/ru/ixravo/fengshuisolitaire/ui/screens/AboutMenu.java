/*
 * Shows the about screen: the collection's title above its description, which sits in a scroll
 * pane, plus a back button. show builds the whole widget tree on the stage that Menu.show creates
 * and starts the fade-in. Menu.resize then calls updateOrientation, which rescales fonts, the
 * button cell and the maples to the current orientation. The Back or Escape key, or the button,
 * leads through goBack to the main menu.
 */
package ru.ixravo.fengshuisolitaire.ui.screens;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import ru.ixravo.fengshuisolitaire.dal.Collection;
import ru.ixravo.fengshuisolitaire.graphics.tween.ActorAccessor;
import ru.ixravo.fengshuisolitaire.helpers.RendererHelper;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.Maples;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.TextButtonWithShadow;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenHelper;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenManager;

public final class AboutMenu extends Menu
{
    private TextButton  buttonExit;
    /**
     * Kept so updateOrientation can resize the button through its table cell, since the cell, not
     * the button, sets its layout size.
     */
    private Cell<TextButton> buttonExitCell;
    private Label description;
    private Maples maples;

    /**
     * Reads only the orientation that Menu.resize has just rebuilt, and relies on show having
     * already created every actor it touches.
     */
    @Override
    protected void updateOrientation()
    {
        maples.resize(orientation);
        heading.setFontScale(orientation.getHeadingScale());
        description.setFontScale(orientation.getAboutFontScale());
        ScreenHelper.setButtonsFontScale(orientation.getButtonFontScale(), buttonExit);
        ScreenHelper.setCellsSize(orientation.getButtonWidth(), orientation.getButtonHeight(), buttonExitCell);
        ScreenHelper.setButtonsStyle(Assets.getSkin().get(orientation.getButtonStyle(), TextButton.TextButtonStyle.class), buttonExit);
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

        // The title and the description both come from this one collection metadata asset.
        final Collection collection = Assets.get("metadata/collection.json", Collection.class);
        heading = new Label(collection.getTitle(), Assets.getSkin(), "title-bordered");
        description = new Label(collection.getDescription(), Assets.getSkin(), "black");
        buttonExit  = new TextButtonWithShadow(Assets.getBundle().get("back_button"));

        // With wrapping on, the label takes its width from the scroll pane, so long text grows
        // downward and scrolls instead of widening the table.
        description.setWrap(true);
        description.setAlignment(Align.center);

        final ScrollPane scrollPane = new ScrollPane(description, Assets.getSkin());

        // The tweens target the actors themselves, so they can be set up before the cells are
        // added to the table.
        addButtonListeners();
        addAnimation();

        container.add(heading).padTop(150f).padBottom(150f);
        container.row();
        // expand and fill give the scroll pane all the space left between the heading and the
        // button.
        container.add(scrollPane).padLeft(20f).padRight(20f).expand().fill();
        container.row();
        buttonExitCell = container.add(buttonExit);
        buttonExitCell.pad(20f);

        // The button is visible only on WebGL. Elsewhere the Back or Escape key handled in Menu
        // reaches goBack instead.
        buttonExit.setVisible(Gdx.app.getType() == Application.ApplicationType.WebGL);
    }

    private void addButtonListeners()
    {
        buttonExit.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                SoundManager.getInstance().playMenuButtonSound();
                goBack();
            }
        });
    }

    @Override
    protected void goBack()
    {
        ScreenManager.goToMainMenu();
    }

    /**
     * The steps run in order: the description is hidden at once, the heading fades in over 0.25 s,
     * and then the description fades in over 0.25 s. The text is fully shown about 0.5 s after
     * show.
     */
    private void addAnimation()
    {
        Timeline.createSequence()
                .beginSequence()
                .push(Tween.set(description, ActorAccessor.ALPHA).target(0f))
                .push(Tween.from(heading, ActorAccessor.ALPHA, 0.25f).target(0f))
                .push(Tween.to(description, ActorAccessor.ALPHA, 0.25f).target(1f))
                .end()
                .start(tweenManager);

        RendererHelper.tableFadeIn(container, tweenManager, stage);
    }
}
