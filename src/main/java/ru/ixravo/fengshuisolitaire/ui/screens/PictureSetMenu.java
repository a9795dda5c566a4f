/*
 * Builds a scrollable menu with one tablet for each picture set in the collection metadata.
 * Tapping a tablet starts play, or offers a rewarded-ad unlock when the set is locked. show
 * creates the background and a fill-parent container, and resize empties that container and
 * rebuilds it through layout, so show must run before the first resize. When an ad provider is
 * registered, the first set is always open and each other set opens only if it reports itself
 * unlocked. Accepting the unlock dialog plays a rewarded ad, and the ad's callback saves the
 * unlock, rebuilds the layout and shows a reward dialog.
 */
package ru.ixravo.fengshuisolitaire.ui.screens;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import ru.ixravo.fengshuisolitaire.dal.Collection;
import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.graphics.tween.ActorAccessor;
import ru.ixravo.fengshuisolitaire.providers.IAdProvider;
import ru.ixravo.fengshuisolitaire.providers.IAnalyticsProvider;
import ru.ixravo.fengshuisolitaire.providers.Providers;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.PreferencesManager;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.dialogs.OpenPictureSetDialog;
import ru.ixravo.fengshuisolitaire.ui.dialogs.RewardDialog;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.AbstractTablet;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.TabletFactory;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.TextButtonWithShadow;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenHelper;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenManager;

public final class PictureSetMenu extends Menu {

    /**
     * Loaded once, in the constructor, from the asset manager; every rebuild in layout walks this
     * same collection.
     */
    private final Collection collection;
    /**
     * Held in a field so updateOrientation can re-fit and re-show the reward dialog while it is
     * still on the stage.
     */
    private RewardDialog rewardDialog;
    /**
     * Replaced on each locked-tablet click, so only the most recently opened unlock dialog is
     * re-fitted on orientation change.
     */
    private OpenPictureSetDialog openPictureSetDialog;
    private TextButton backButton;

    public PictureSetMenu() {
        collection = Assets.get("metadata/collection.json", Collection.class);
    }

    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        // Without clearing, each resize would stack another scroll pane on top of the previous
        // one.
        container.clear();
        layout();
    }

    @Override
    protected void updateOrientation() {
        // The identity lookup (true) tests whether this exact dialog is still on the stage. The
        // "yes" handler removes it, so a dialog already answered is not shown again.
        if (openPictureSetDialog != null && stage.getActors().contains(openPictureSetDialog, true)) {
            openPictureSetDialog.resize(orientation);
            openPictureSetDialog.show(stage);
        }
        if (rewardDialog != null && stage.getActors().contains(rewardDialog, true)) {
            rewardDialog.resize(orientation);
            rewardDialog.show(stage);
        }
    }

    @Override
    public void show() {
        super.show();
        background = new Background();
        background.show();
        container = new Table(Assets.getSkin());
        container.setFillParent(true);
        stage.addActor(container);
    }

    @Override
    protected void goBack() {
        ScreenManager.goToMainMenu();
    }

    private void layout() {
        final Table table = new Table();
        for (int i = 0; i < collection.getPicturesSets().size; i++) {
            final PicturesSet picturesSet = collection.getPicturesSets().get(i);
            // In portrait, row() before each tablet gives every set its own row, making a vertical
            // column. In landscape, all tablets share one row.
            if (!orientation.isLandscape()) {
                table.row();
            }
            boolean isUnlocked = true;
            String titleStyle = "title";
            // With no ad provider, every set stays unlocked and gets the plain "title" style. With
            // one, index 0 is always open. For example, with sets A, B and C where only C reports
            // unlocked, A and C open and B gets "title-red".
            if (Providers.getInstance().hasProvider(IAdProvider.class)) {
                isUnlocked = i == 0 || picturesSet.isUnlocked();
                if (!isUnlocked) {
                    titleStyle = "title-red";
                }
            }
            final AbstractTablet tablet = TabletFactory.create(orientation);
            tablet.setStyle(new AbstractTablet.TabletStyle());
            tablet.setImage(new Image(picturesSet.getImage()));
            tablet.setText(picturesSet.getTitle(), titleStyle);
            // Captured as an effectively final copy so the anonymous listener can read it.
            final boolean finalIsUnlocked = isUnlocked;
            tablet.addClickListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, final float x, final float y) {
                    SoundManager.getInstance().playMenuButtonSound();
                    // The provider is looked up again at click time; if none is registered, the
                    // click always goes straight to play.
                    final IAdProvider adProvider = Providers.getInstance().getProvider(IAdProvider.class);
                    if (adProvider == null || finalIsUnlocked) {
                        final IAnalyticsProvider analyticsProvider = Providers.getInstance()
                                .getProvider(IAnalyticsProvider.class);
                        if (analyticsProvider != null) {
                            analyticsProvider.logStartLevel(picturesSet.getAtlasName());
                        }
                        ScreenManager.goToPlay(picturesSet);
                    } else {
                        openPictureSetDialog = new OpenPictureSetDialog();
                        openPictureSetDialog
                                .button(Assets.getBundle().get("yes"), new ClickListener() {
                                    @Override
                                    public void clicked(InputEvent event, float x, float y) {
                                        SoundManager.getInstance().playMenuButtonSound();
                                        // The dialog is taken off the stage before the ad starts,
                                        // so updateOrientation will not bring it back during or
                                        // after the ad.
                                        stage.getActors().removeValue(openPictureSetDialog, true);
                                        unlockPictureSet(adProvider, picturesSet);
                                    }
                                })
                                .closeButton(Assets.getBundle().get("no"))
                                .resize(orientation)
                                .key(Input.Keys.BACK, false)
                                .show(stage);
                    }
                }
            });
            // The tablet is flagged disabled for locked sets, but its click listener is still the
            // one that offers the unlock dialog.
            tablet.setDisable(!isUnlocked);
            tablet.build(orientation);
            final Cell cell = table.add(tablet)
                    .width(orientation.getTabletWidth(false))
                    .height(orientation.getTabletHeight())
                    .pad(orientation.getTabletPad());
            // The outer edge of the first tablet, and of the last one, gets twice the normal pad.
            // With a pad of 10 in landscape, the first cell gets 20 on its left. If there is only
            // one set, only the first-tablet branch runs.
            if (i == 0) {
                if (orientation.isLandscape()) {
                    cell.padLeft(2 * orientation.getTabletPad());
                } else {
                    cell.padTop(2 * orientation.getTabletPad());
                }
            } else if (i == collection.getPicturesSets().size - 1) {
                if (orientation.isLandscape()) {
                    cell.padRight(2 * orientation.getTabletPad());
                } else {
                    cell.padBottom(2 * orientation.getTabletPad());
                }
            }
        }
        // This button is added to the tablet table, so it scrolls together with the tablets.
        backButton = new TextButtonWithShadow(orientation.getResultButtonText(Assets.getBundle().get("back_button")));
        setButtonListeners();
        final Table buttonTable = new Table(Assets.getSkin());
        final Cell cell = buttonTable.add(backButton);
        cell.pad(20).align(Align.center);
        // In portrait the button table goes on its own row below the column; in landscape it sits
        // after the last tablet.
        if (!orientation.isLandscape()) {
            table.row();
        }
        table.add(buttonTable);
        // The back button is visible only when running on WebGL.
        buttonTable.setVisible(Gdx.app.getType() == Application.ApplicationType.WebGL);
        final ScrollPane pane = new ScrollPane(table);
        // The flags are (x, y): portrait blocks horizontal scrolling and landscape blocks vertical
        // scrolling, so the pane scrolls only along the line of tablets.
        pane.setScrollingDisabled(!orientation.isLandscape(), orientation.isLandscape());
        pane.setFillParent(true);
        addAnimation(pane);
        container.add(pane).expand().fill();

        ScreenHelper.setButtonsFontScale(orientation.getButtonFontScale(), backButton);
        // The cell sized here is the back-button cell. It is 250 wide and a tablet's height tall
        // in landscape, and a tablet's width by a HUD button's height in portrait.
        if (orientation.isLandscape()) {
            ScreenHelper.setCellsSize(250, orientation.getTabletHeight(), cell);
        } else {
            ScreenHelper.setCellsSize(orientation.getTabletWidth(false),
                    orientation.getHudButtonHeight(), cell);
        }
        ScreenHelper.setButtonsStyle(Assets.getSkin().get(orientation.getButtonStyle(), TextButton.TextButtonStyle.class), backButton);
    }

    private void setButtonListeners() {
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, final float x, final float y) {
                SoundManager.getInstance().playMenuButtonSound();
                goBack();
            }
        });
    }

    /**
     * Fades the pane in over 0.3 s: its alpha is set to 1, then animated from 0.
     */
    private void addAnimation(final ScrollPane pane) {
        final Timeline timeline = Timeline.createSequence();
        timeline.beginSequence()
                .push(Tween.set(pane, ActorAccessor.ALPHA).target(1))
                .push(Tween.from(pane, ActorAccessor.ALPHA, 0.3f).target(0))
                .end()
                .start(tweenManager);
    }

    /**
     * The reward dialog is built before the ad is requested, but it is shown only from the task
     * handed to showRewardsAd. Any unlock, save or rebuild happens only when the provider runs
     * that task.
     */
    private void unlockPictureSet(final IAdProvider adProvider, final PicturesSet picturesSet) {
        rewardDialog = new RewardDialog();
        rewardDialog.closeButton(Assets.getBundle().get("ok"))
                .key(Input.Keys.BACK, false);
        adProvider.showRewardsAd(new Timer.Task() {
            @Override
            public void run() {
                final IAnalyticsProvider analyticsProvider = Providers.getInstance().getProvider(IAnalyticsProvider.class);
                if (analyticsProvider != null) {
                    analyticsProvider.logSetUnlocked(picturesSet.getAtlasName());
                }
                // The flag is stored under the set's atlas name. The layout is then rebuilt from
                // scratch so that every tablet's lock state and title style are worked out again.
                PreferencesManager.putBoolean(picturesSet.getAtlasName(), true);
                container.clear();
                layout();
                rewardDialog.resize(orientation)
                        .show(stage);
            }
        });
    }
}
