/*
 * Builds the settings screen: a heading over a column of five shadowed buttons, drawn on top of a
 * maples-and-rocks backdrop. Each toggle button flips one setting through SoundManager or
 * PreferencesManager and then rebuilds its own label from the current state, so the text always
 * shows the stored value. The language in force when show() ran is kept so that goBack() reloads
 * language-dependent assets only when the language actually changed, and then returns to the main
 * menu. updateOrientation() uses the actors and cells that show() creates, so it relies on show()
 * having run first.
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

import ru.ixravo.fengshuisolitaire.graphics.tween.ActorAccessor;
import ru.ixravo.fengshuisolitaire.helpers.RendererHelper;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.PreferencesManager;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.Maples;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.TextButtonWithShadow;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenHelper;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenManager;

public final class SettingsMenu extends Menu {

    private TextButton buttonSounds;
    /**
     * The cells are kept so updateOrientation() can resize each button's slot in the table; sizing
     * the button alone would not change the layout.
     */
    private Cell<TextButton> buttonSoundsCell;
    private TextButton buttonMusic;
    private Cell<TextButton> buttonMusicCell;
    private TextButton buttonLanguage;
    private Cell<TextButton> buttonLanguageCell;
    private TextButton buttonGameType;
    private Cell<TextButton> buttonGameTypeCell;
    private TextButton buttonBack;
    private Cell<TextButton> buttonBackCell;
    /**
     * The language snapshot taken in show(); goBack() compares the current preference against it.
     */
    private String language;
    private Maples maples;

    @Override
    protected void updateOrientation() {
        // Every size and style here comes from the current orientation object, so this can be
        // called again whenever the orientation changes.
        maples.resize(orientation);
        heading.setFontScale(orientation.getHeadingScale());
        ScreenHelper.setButtonsFontScale(orientation.getButtonFontScale(),
                buttonSounds, buttonMusic, buttonLanguage, buttonGameType, buttonBack);
        ScreenHelper.setCellsSize(orientation.getButtonWidth(), orientation.getButtonHeight(),
                buttonSoundsCell, buttonMusicCell, buttonLanguageCell, buttonGameTypeCell, buttonBackCell);
        ScreenHelper.setButtonsStyle(Assets.getSkin().get(orientation.getButtonStyle(),
                TextButton.TextButtonStyle.class), buttonSounds, buttonMusic, buttonLanguage, buttonGameType, buttonBack);
    }

    @Override
    public void show() {
        super.show();

        maples = new Maples();
        stage.addActor(maples);

        // Recorded before any button can change the language, so it always holds the value from
        // when the screen was entered.
        language = PreferencesManager.getLanguage();

        container = new Table(Assets.getSkin());
        // The table fills the stage so its rows center on screen; it is added after the maples, so
        // it is drawn above them.
        container.setFillParent(true);
        stage.addActor(container);

        heading = new Label(Assets.getBundle().get("settings_label"),
                Assets.getSkin(), "title-bordered");

        buttonSounds = new TextButtonWithShadow(getSoundsButtonLabel());
        buttonMusic = new TextButtonWithShadow(getMusicButtonLabel());
        buttonLanguage = new TextButtonWithShadow(getLanguageButtonLabel());
        buttonGameType = new TextButtonWithShadow(getGameTypeLabel());
        buttonBack = new TextButtonWithShadow(Assets.getBundle().get("back_button"));

        // Listeners close over the button fields, so the buttons must be assigned before this
        // call.
        setButtonListeners();

        // Runs before the buttons are placed in the table; the timeline starts by setting every
        // button's alpha to 0, so they never show at full opacity first.
        addAnimation();

        // The 150-unit gap below the heading separates it from the button column; each button cell
        // then gets 20 units of padding on all sides.
        container.add(heading).padBottom(150);
        container.row();

        buttonSoundsCell = container.add(buttonSounds);
        buttonSoundsCell.pad(20);
        container.row();
        buttonMusicCell = container.add(buttonMusic);
        buttonMusicCell.pad(20);
        container.row();
        buttonLanguageCell = container.add(buttonLanguage);
        buttonLanguageCell.pad(20);
        container.row();
        buttonGameTypeCell = container.add(buttonGameType);
        buttonGameTypeCell.pad(20);
        container.row();
        buttonBackCell = container.add(buttonBack);
        buttonBackCell.pad(20);

        // The back button is visible only on WebGL. On other platforms its cell is still created
        // and sized by updateOrientation(), and goBack() stays reachable through the Menu base
        // class.
        buttonBack.setVisible(Gdx.app.getType() == Application.ApplicationType.WebGL);
    }

    /**
     * The stored game type string is used directly as the bundle key, so every game type value
     * needs a matching bundle entry.
     */
    private String getGameTypeLabel() {
        return Assets.getBundle().get(PreferencesManager.getGameType());
    }

    /**
     * Only "ru" selects the Russian label; any other stored value, whether "en" or anything else,
     * falls back to the English label.
     */
    private String getLanguageButtonLabel() {
        String lang;
        if (PreferencesManager.getLanguage().equals("ru")) {
            lang = Assets.getBundle().get("language_ru");
        }
        else {
            lang = Assets.getBundle().get("language_en");
        }

        return lang;
    }

    /**
     * Reads the live SoundManager flag, so calling this right after switchSounds() returns the
     * label for the new state.
     */
    private String getSoundsButtonLabel() {
        String sounds;
        if (SoundManager.getInstance().isPlaySounds()) {
            sounds = Assets.getBundle().get("sounds_button_on");
        }
        else {
            sounds = Assets.getBundle().get("sounds_button_off");
        }

        return sounds;
    }

    private String getMusicButtonLabel() {
        String music;
        if (SoundManager.getInstance().isPlayMusic()) {
            music = Assets.getBundle().get("music_button_on");
        }
        else {
            music = Assets.getBundle().get("music_button_off");
        }
        return music;
    }

    /**
     * Each handler follows the same order: play the click sound, toggle the setting, then refresh
     * that button's label from the new state.
     */
    private void setButtonListeners() {
        buttonSounds.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.getInstance().playMenuButtonSound();
                SoundManager.getInstance().switchSounds();
                buttonSounds.getLabel().setText(getSoundsButtonLabel());
            }
        });

        buttonMusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.getInstance().playMenuButtonSound();
                SoundManager.getInstance().switchMusic();
                buttonMusic.getLabel().setText(getMusicButtonLabel());
            }
        });

        buttonLanguage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.getInstance().playMenuButtonSound();
                // Only the preference changes here; the resources tied to the language are
                // reloaded later, in goBack().
                PreferencesManager.switchLanguage();
                buttonLanguage.getLabel().setText(getLanguageButtonLabel());
            }
        });

        buttonGameType.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.getInstance().playMenuButtonSound();
                PreferencesManager.switchGameType();
                buttonGameType.getLabel().setText(getGameTypeLabel());
            }
        });

        buttonBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.getInstance().playMenuButtonSound();
                // Returning goes through goBack() so the language check and any reload happen
                // before the main menu is shown.
                goBack();
            }
        });
    }

    /**
     * The instant set tweens hide all five buttons first. The heading then fades in over 0.25 s,
     * followed by each button in turn at 0.25 s each, so the last button is fully visible after
     * about 1.5 s.
     */
    private void addAnimation() {
        Timeline.createSequence()
                .beginSequence()
                    .push(Tween.set(buttonSounds, ActorAccessor.ALPHA).target(0))
                    .push(Tween.set(buttonMusic, ActorAccessor.ALPHA).target(0))
                    .push(Tween.set(buttonLanguage, ActorAccessor.ALPHA).target(0))
                    .push(Tween.set(buttonGameType, ActorAccessor.ALPHA).target(0))
                    .push(Tween.set(buttonBack, ActorAccessor.ALPHA).target(0))
                    .push(Tween.from(heading, ActorAccessor.ALPHA, .25f).target(0))
                    .push(Tween.to(buttonSounds, ActorAccessor.ALPHA, .25f).target(1))
                    .push(Tween.to(buttonMusic, ActorAccessor.ALPHA, .25f).target(1))
                    .push(Tween.to(buttonLanguage, ActorAccessor.ALPHA, .25f).target(1))
                    .push(Tween.to(buttonGameType, ActorAccessor.ALPHA, .25f).target(1))
                    .push(Tween.to(buttonBack, ActorAccessor.ALPHA, .25f).target(1))
                .end()
                .start(tweenManager);

        // The whole table fades in through RendererHelper, alongside the timeline above.
        RendererHelper.tableFadeIn(container, tweenManager, stage);
    }

    @Override
    protected void goBack() {
        // For example, entering with "en", switching to "ru" and then back to "en" leaves the two
        // values equal, so no reload happens.
        if (!language.equals(PreferencesManager.getLanguage())) {
            Assets.reloadLanguageDependantResources();
        }
        ScreenManager.goToMainMenu();
    }
}
