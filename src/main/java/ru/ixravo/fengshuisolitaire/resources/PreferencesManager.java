/*
 * Static access to one libGDX Preferences store holding the language, the game type, on/off flags
 * and per-set help markers. setDefaultLocale fills in the language on first start, so it should
 * run before getLanguage is read; Assets uses getLanguage to pick the bundle and collection. Each
 * write is flushed at once.
 */
package ru.ixravo.fengshuisolitaire.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Locale;

import static ru.ixravo.fengshuisolitaire.constants.Constants.CLASSIC_GAME_TYPE;
import static ru.ixravo.fengshuisolitaire.constants.Constants.MODERN_GAME_TYPE;

public class PreferencesManager {
    /**
     * Built eagerly when the class loads, which already needs Gdx.app to be set up.
     */
    private static final PreferencesManager ourInstance = new PreferencesManager();
    private static final String LANGUAGE = "language";
    private static final String GAME_TYPE = "game_type";
    private final Preferences preferences;

    private static PreferencesManager getInstance() {
        return PreferencesManager.ourInstance;
    }

    private PreferencesManager() {
        // The store is named after SoundManager's class, and SoundManager's "sounds" and "music"
        // flags land in it through putBoolean.
        preferences = Gdx.app.getPreferences(SoundManager.class.getName());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getInstance().preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getInstance().preferences.putBoolean(key, value).flush();
    }

    /**
     * Установка языка згруженности игры
     */
    public static void setDefaultLocale() {
        Preferences preferences = getInstance().preferences;
        // A stored language becomes the JVM default locale; with none stored, the device language
        // is kept if it is "ru" and otherwise replaced by "en" (e.g. "de" becomes "en"), then
        // saved.
        String language = preferences.getString(PreferencesManager.LANGUAGE, "");
        if (!language.equals("")) {
            Locale.setDefault(new Locale(language));
        } else {
            language = Locale.getDefault().getLanguage();

            if (!language.equals("ru")) {
                language = "en";
            }
            preferences.putString(PreferencesManager.LANGUAGE, language);
            preferences.flush();
        }
    }

    /**
     * Получение текущего языка
     * @return текущий язык
     */
    public static String getLanguage() {
        // Without a stored value this returns the empty string.
        return getInstance().preferences.getString(LANGUAGE);
    }

    /**
     * Получение текущего типа игры
     * @return текущий тип игры
     */
    public static String getGameType() {
        return getInstance().preferences.getString(GAME_TYPE, MODERN_GAME_TYPE);
    }

    /**
     * Смена языка
     */
    public static void switchLanguage() {
        Preferences preferences = getInstance().preferences;
        String language = preferences.getString(PreferencesManager.LANGUAGE);
        // "ru" turns into "en", "en" into "ru", and anything else into "en".
        language = language.equals("ru") ? "en" : language.equals("en") ? "ru" : "en";
        // The bundle falls back to the default locale, so it follows the choice as at start.
        Locale.setDefault(new Locale(language));
        preferences.putString(PreferencesManager.LANGUAGE, language);
        preferences.flush();
    }

    /**
     * Смена типа игры
     */
    public static void switchGameType() {
        Preferences preferences = getInstance().preferences;
        String type = preferences.getString(GAME_TYPE, MODERN_GAME_TYPE);
        // The two known types swap; any other stored value is written back unchanged.
        type = type.equals(MODERN_GAME_TYPE) ? CLASSIC_GAME_TYPE : type.equals(CLASSIC_GAME_TYPE) ? MODERN_GAME_TYPE : type;
        preferences.putString(PreferencesManager.GAME_TYPE, type);
        preferences.flush();
    }

    /**
     * Сохранение состояние помощи для набора
     *
     * @param setName название набора
     */
    public static void setPictureSetHelpShown(String setName) {
        putBoolean(getHelpKey(setName), true);
    }

    /**
     * Проверка показывалось ли помощь для набора
     *
     * @param setName название набора
     */
    public static boolean isPictureSetHelpShown(String setName) {
        return getBoolean(getHelpKey(setName), false);
    }

    private static String getHelpKey(String setName) {
        // Help markers are per set and per game type, e.g. set "animals" gives
        // "animals_<type>_help_shown", so switching the type shows help again.
        return setName + "_" + getGameType() + "_help_shown";
    }
}
