/*
 * Shows the pictures completed in a set as a scrollable list of tablets, each with its full image,
 * title and description, followed by Menu and Restart buttons. show creates the set's play
 * background and a fill-parent container. resize empties that container and rebuilds everything
 * through layout, so show must run before the first resize. Menu returns to the picture-set menu
 * and Restart starts the same set again. updateOrientation does nothing because this screen opens
 * no dialogs.
 */
package ru.ixravo.fengshuisolitaire.ui.screens;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.pictures.Picture;
import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.graphics.tween.ActorAccessor;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.AbstractTablet;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.TabletFactory;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.TextButtonWithShadow;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenHelper;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenManager;

public final class ResultMenu extends Menu {

    /**
     * Supplied by the caller and read on every rebuild; an empty array leaves only the two
     * buttons.
     */
    private final Array<Picture> completedPictures;
    private final PicturesSet picturesSet;
    private TextButton restartButton;
    private TextButton menuButton;
    /**
     * Applied to every tablet, so the caller decides how the result tablets look.
     */
    private AbstractTablet.TabletStyle tabletStyle;

    public ResultMenu(final Array<Picture> completedPictures,
                      final PicturesSet picturesSet,
                      final AbstractTablet.TabletStyle tabletStyle) {
        this.completedPictures = completedPictures;
        this.picturesSet = picturesSet;
        this.tabletStyle = tabletStyle;
    }

    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        // Clearing first keeps repeated resizes from stacking panes.
        container.clear();
        layout();
    }

    @Override
    protected void updateOrientation() {
    }

    @Override
    public void show() {
        super.show();
        background = new Background(picturesSet.getPlayBackground());
        background.show();
        container = new Table(Assets.getSkin());
        container.setFillParent(true);
        stage.addActor(container);
    }

    private void layout() {
        final Table table = new Table(Assets.getSkin());
        for (int i = 0; i < completedPictures.size; i++) {
            final Picture picture = completedPictures.get(i);
            // In portrait each tablet gets its own row, forming a vertical column; in landscape
            // they share one row.
            if (!orientation.isLandscape()) {
                table.row();
            }
            final AbstractTablet tablet = TabletFactory.create(orientation);
            tablet.setStyle(tabletStyle);
            tablet.setImage(new Image(picture.getFullImage()));
            tablet.setText(picture.getPictureInfo().getTitle(), "title");
            tablet.setDescription(picture.getPictureInfo().getDescription(), "black");
            tablet.build(orientation);
            // Height is fixed only in landscape. In portrait each tablet keeps the height it asks
            // for, so tablets whose descriptions differ in length can differ in height.
            final Cell cell = table.add(tablet).pad(orientation.getTabletPad()).width(orientation.getTabletWidth(true));
            if (orientation.isLandscape()) {
                cell.height(orientation.getTabletHeight());
            }
            // Only the first tablet's outer edge is doubled here; the far end gets its gap from
            // the button cells' padding.
            if (i == 0) {
                if (orientation.isLandscape()) {
                    cell.padLeft(2 * orientation.getTabletPad());
                } else {
                    cell.padTop(2 * orientation.getTabletPad());
                }
            }
        }
        menuButton = new TextButtonWithShadow(orientation.getResultButtonText(Assets.getBundle().get("menu_button")));
        restartButton = new TextButtonWithShadow(orientation.getResultButtonText(Assets.getBundle().get("restart_button")));
        setButtonListeners();
        if (!orientation.isLandscape()) {
            table.row();
        }
        final Table buttonTable = new Table(Assets.getSkin());
        final Cell firstCell = buttonTable.add(menuButton);
        firstCell.pad(20).align(Align.center);
        // In landscape, row() stacks Menu above Restart in a column after the last tablet. In
        // portrait both buttons share one row, placed below the column.
        if (orientation.isLandscape()) {
            buttonTable.row();
        }
        final Cell secondCell = buttonTable.add(restartButton);
        secondCell.pad(20).align(Align.center);
        // The doubled pad goes on the side facing the end of the scroll: right in landscape,
        // bottom in portrait.
        if (orientation.isLandscape()) {
            firstCell.padRight(2 * orientation.getTabletPad());
            secondCell.padRight(2 * orientation.getTabletPad());
        } else {
            firstCell.padBottom(2 * orientation.getTabletPad());
            secondCell.padBottom(2 * orientation.getTabletPad());
        }
        table.add(buttonTable);
        final ScrollPane pane = new ScrollPane(table, Assets.getSkin());
        // The flags are (x, y): the pane scrolls only along the line of tablets, horizontally in
        // landscape and vertically in portrait.
        pane.setScrollingDisabled(!orientation.isLandscape(), orientation.isLandscape());
        pane.setFillParent(true);
        container.add(pane).expand().fill();
        addAnimation(pane);

        ScreenHelper.setButtonsFontScale(orientation.getResultButtonFontScale(), menuButton, restartButton);
        if (orientation.isLandscape()) {
            // In landscape the two stacked buttons split the tablet height. For a tablet height of
            // 400, each cell is 250 wide and 400 / 2 − 20 = 180 tall.
            ScreenHelper.setCellsSize(250, orientation.getTabletHeight() / 2f - 20, firstCell, secondCell);
        } else {
            ScreenHelper.setCellsSize(orientation.getHudButtonWidth(), orientation.getHudButtonHeight(), firstCell, secondCell);
        }
        ScreenHelper.setButtonsStyle(Assets.getSkin().get(orientation.getButtonStyle(), TextButton.TextButtonStyle.class), menuButton, restartButton);
    }

    private void setButtonListeners() {
        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, final float x, final float y) {
                SoundManager.getInstance().playMenuButtonSound();
                goBack();
            }
        });
        restartButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, final float x, final float y) {
                SoundManager.getInstance().playMenuButtonSound();
                // Restart goes straight to a new play session with the same set.
                ScreenManager.goToPlay(picturesSet);
            }
        });
    }

    @Override
    protected void goBack() {
        ScreenManager.goToPictureSetMenu();
    }

    /**
     * Sets the pane's alpha to 1, then animates it from 0 over 0.3 seconds on the screen's tween
     * manager.
     */
    private void addAnimation(final ScrollPane pane) {
        final Timeline timeline = Timeline.createSequence();
        timeline.beginSequence()
                .push(Tween.set(pane, ActorAccessor.ALPHA).target(1))
                .push(Tween.from(pane, ActorAccessor.ALPHA, 0.3f).target(0))
                .end()
                .start(tweenManager);
    }
}
