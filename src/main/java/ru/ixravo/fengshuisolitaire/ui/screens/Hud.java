/*
 * Builds the in-game overlay stage: a heading that starts hidden, and a button table with deal,
 * optional result and, on WebGL, menu buttons. show creates the actors and may open the help
 * dialog. After that the game attaches its actions through setShuffleListener and
 * setResultListener, toggles the result button, sets and shows the heading, and reads the stage
 * through getInputAdapter. Each resize rebuilds the button table, as a right-hand column in
 * landscape or a centred row in portrait. render only draws the stage, with no screen clear and no
 * background, so whatever was drawn before it stays underneath.
 */
package ru.ixravo.fengshuisolitaire.ui.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import ru.ixravo.fengshuisolitaire.providers.IAdProvider;
import ru.ixravo.fengshuisolitaire.providers.Providers;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.PreferencesManager;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.dialogs.HelpDialog;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.TextButtonWithShadow;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenHelper;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenManager;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.TextButtonHelper;

public final class Hud extends Menu
{
    private TextButton shuffleButton;
    private TextButton resultButton;
    private TextButton backButton;
    private Table buttonContainer;
    private Cell<Table> buttonContainerCell;
    private HelpDialog helpDialog;
    /**
     * When false, the result button is left out of the layout, although it is still created and
     * can still get a listener.
     */
    private boolean hasResultsScreen;
    private String atlasName;
    private String helpStringName;
    /**
     * Counts deal clicks since the last ad. The ad provider decides from this count whether to
     * show one.
     */
    private int shuffleClickCounter;

    Hud(String atlasName, String helpStringName, boolean hasResultsScreen)
    {
        this.atlasName = atlasName;
        this.helpStringName = helpStringName;
        this.hasResultsScreen = hasResultsScreen;
    }

    @Override
    protected void updateOrientation()
    {
        // contains with identity checks whether this exact dialog is still on the stage, that is,
        // still open. A closed dialog is left alone and is not shown again.
        if (helpDialog != null && stage.getActors().contains(helpDialog, true))
        {
            helpDialog.resize(orientation);
            helpDialog.show(stage);
        }

        ScreenHelper.setButtonsStyle(Assets.getSkin().get(orientation.getButtonStyle(), TextButton.TextButtonStyle.class),
                backButton, shuffleButton, resultButton);

        ScreenHelper.setButtonsFontScale(orientation.getHudButtonFontScale(), shuffleButton, resultButton, backButton);

        // In landscape the buttons stand in a narrow column, so their labels are rewritten
        // vertically. Portrait puts back the plain text.
        if (orientation.isLandscape())
        {
            shuffleButton.setText(TextButtonHelper.makeTextVertical(Assets.getBundle().get("deal_button")));
            resultButton.setText(TextButtonHelper.makeTextVertical(Assets.getBundle().get("result_button")));
            backButton.setText(TextButtonHelper.makeTextVertical(Assets.getBundle().get("menu_button")));
        }
        else
        {
            shuffleButton.setText(Assets.getBundle().get("deal_button"));
            resultButton.setText(Assets.getBundle().get("result_button"));
            backButton.setText(Assets.getBundle().get("menu_button"));
        }

        // The table is emptied and refilled on every resize, so the adds below make up the whole
        // layout.
        buttonContainer.clear();
        final float width = orientation.getHudButtonWidth();
        final float height = orientation.getHudButtonHeight();

        buttonContainerCell.align(orientation.isLandscape() ? Align.right : Align.center);

        // Order example: on WebGL in landscape the column reads menu, result, deal from top to
        // bottom. In portrait the row reads menu, deal, result from left to right. A row() call
        // follows each button only in landscape.
        if (Gdx.app.getType() == Application.ApplicationType.WebGL)
        {
            orientation.addHudButtonPad(buttonContainer.add(backButton).size(width, height));
            if (orientation.isLandscape())
            {
                buttonContainer.row();
            }
        }

        if (orientation.isLandscape())
        {
            if (hasResultsScreen)
            {
                orientation.addHudButtonPad(buttonContainer.add(resultButton).size(width, height));
                buttonContainer.row();
            }
            orientation.addHudButtonPad(buttonContainer.add(shuffleButton).size(width, height));
        }
        else
        {
            orientation.addHudButtonPad(buttonContainer.add(shuffleButton).size(width, height));
            if (hasResultsScreen)
            {
                orientation.addHudButtonPad(buttonContainer.add(resultButton).size(width, height));
            }
        }
    }

    /**
     * Call after show, because the button is created there. Each call adds one more listener, so
     * calling it twice runs the action twice per click.
     */
    void setShuffleListener(final ClickListener listener)
    {
        shuffleButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(final InputEvent event, final float x, final float y)
            {
                shuffleClickCounter++;
                // Every deal hides the heading again, so whatever text showHeading revealed lasts
                // only until the next deal.
                Hud.this.heading.setVisible(false);
                final IAdProvider provider = Providers.getInstance().getProvider(IAdProvider.class);
                // With no provider, or when the provider declines, the action runs at once.
                // Example: if the provider agrees at the third click, the counter goes back to 0
                // and the action waits in the runnable until the provider calls it. The sound
                // plays at that point, not at the tap.
                if (provider != null && provider.isAdShow(shuffleClickCounter))
                {
                    shuffleClickCounter = 0;
                    provider.showSkippableAd(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            onShuffleClick(event, x, y);
                        }
                    });
                }
                else
                {
                    onShuffleClick(event, x, y);
                }
            }

            private void onShuffleClick(InputEvent event, float x, float y)
            {
                SoundManager.getInstance().playMenuButtonSound();
                listener.clicked(event, x, y);
            }
        });
    }

    void setResultListener(final ClickListener listener)
    {
        resultButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // An added listener still fires while the button is disabled, so this check is
                // what blocks both the sound and the action.
                if (!resultButton.isDisabled())
                {
                    SoundManager.getInstance().playMenuButtonSound();
                    listener.clicked(event, x, y);
                }
            }
        });
    }

    public void setResultButtonEnabled(boolean enabled)
    {
        resultButton.setDisabled(!enabled);
        // The grey tint is the only visible sign of the disabled state.
        resultButton.setColor(enabled ? Color.WHITE : Color.GRAY);
    }

    /**
     * Replaces Menu.render completely. Nothing is cleared, no tweens advance and no zero-delta
     * frames apply, so the caller must draw the scene below first.
     */
    @Override
    public void render(final float delta)
    {
        stage.getViewport().apply();
        stage.getCamera().update();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void show()
    {
        super.show();

        // The container goes onto the stage only after its cells are filled.
        container = new Table(Assets.getSkin());
        container.setFillParent(true);

        heading = new Label("", Assets.getSkin(), "title");
        // Hidden at first, and shown only when showHeading is called.
        heading.setVisible(false);

        shuffleButton = new TextButtonWithShadow(Assets.getBundle().get("deal_button"));
        resultButton = new TextButtonWithShadow(Assets.getBundle().get("result_button"));
        backButton = new TextButtonWithShadow(Assets.getBundle().get("menu_button"));
        backButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                SoundManager.getInstance().playMenuButtonSound();
                ScreenManager.goToPictureSetMenu();
            }
        });
        // Starts disabled, with no result available, until the game enables it.
        setResultButtonEnabled(false);

        // colspan, top and expand make the heading take the free height, which pushes the button
        // table to the bottom of the screen.
        container.add(heading).colspan(2).top().expand();
        container.row();
        buttonContainer = new Table(Assets.getSkin());
        buttonContainerCell = container.add(buttonContainer).pad(20f);
        buttonContainerCell.expandX();

        stage.addActor(container);

        // Runs last, so the dialog opens above the already added container.
        showHelpDialog();
    }

    @Override
    protected void goBack()
    {

    }

    /**
     * The dialog object is always created, so updateOrientation can check it, but it opens only
     * when help has not yet been marked shown for this atlas.
     */
    private void showHelpDialog()
    {
        helpDialog = new HelpDialog(helpStringName);
        helpDialog.button(Assets.getBundle().get("ok"), new ClickListener()
        {
            @Override
            public void clicked(final InputEvent event, final float x, final float y)
            {
                SoundManager.getInstance().playMenuButtonSound();
                // Marking help as shown per atlas keeps the dialog from opening again for the same
                // picture set.
                PreferencesManager.setPictureSetHelpShown(atlasName);
                helpDialog.hide();
            }
        });
        // Binds the Back key to the dialog with a false result. Only the OK listener here records
        // the help as shown.
        helpDialog.key(Input.Keys.BACK, false);

        if (!PreferencesManager.isPictureSetHelpShown(atlasName))
        {
            helpDialog.show(stage);
        }
    }

    /**
     * The stage serves as the input processor, so the caller can route input to these buttons and
     * the dialog.
     */
    InputAdapter getInputAdapter()
    {
        return stage;
    }

    public void showHeading()
    {
        heading.setVisible(true);
    }

    public void setHeading(final String text)
    {
        heading.setText(text);
    }
}
