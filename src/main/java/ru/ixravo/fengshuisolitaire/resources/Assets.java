/*
 * Wraps one libGDX AssetManager as a lazily built singleton that every static method goes through.
 * preload synchronously loads the splash texture and music; load and loadSkin only queue the rest,
 * which completes as update is polled or finishLoading is called, after which get, getSkin and
 * getBundle return the assets. The bundle and the collection follow the stored language and are
 * swapped by reloadLanguageDependantResources; picture atlases load on demand per collection.
 * dispose frees everything and drops the singleton.
 */
package ru.ixravo.fengshuisolitaire.resources;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Locale;

import ru.ixravo.fengshuisolitaire.constants.Fonts;
import ru.ixravo.fengshuisolitaire.dal.Collection;
import ru.ixravo.fengshuisolitaire.providers.IFontProvider;
import ru.ixravo.fengshuisolitaire.providers.Providers;
import ru.ixravo.fengshuisolitaire.resources.loaders.CollectionLoader;

/**
 * Asset manager
 */
public final class Assets {
    private static Assets instance;
    private static final String SKIN_PATH = "skin/uiskin.json";
    private static final String ATLAS_PATH = "skin/uiskin.atlas";

    private final AssetManager assetManager;

    private Assets() {
        assetManager = new AssetManager();
        // Collection has no built-in loader, so this registration must exist before any Collection
        // is queued; it resolves paths as internal files.
        assetManager.setLoader(Collection.class, new CollectionLoader(new InternalFileHandleResolver()));
    }

    public static Assets getInstance() {
        if (instance == null) {
            instance = new Assets();
        }

        return instance;
    }

    /**
     * Continues file loading; returns true when all queued assets are loaded
     */
    public static synchronized boolean update() {
        // Advances loading one step per call and is meant to be polled each frame, returning true
        // once nothing is queued; the class lock keeps two threads from stepping the manager
        // together.
        return getInstance().assetManager.update();
    }

    /**
     * Progress of loading
     */
    public static float getProgress() {
        return getInstance().assetManager.getProgress();
    }

    /**
     * Завершение загрузки всех файлов
     */
    public static void finishLoading() {
        getInstance().assetManager.finishLoading();
    }

    /**
     * Синхронная загрузка минимально необходимого контента
     */
    public static void preload() {
        AssetManager assetManager = getInstance().assetManager;

        //Texture
        assetManager.load("img/splash.png", Texture.class);

        //Music
        assetManager.load("sound/music.mp3", Music.class);
        // Blocks until both files are ready, so the splash can draw and the music can start before
        // the bulk load.
        assetManager.finishLoading();
    }

    /**
     * Асинхронная загрузка всего контента
     */
    public static void load() {
        AssetManager assetManager = getInstance().assetManager;

        //Resources
        assetManager.load("i18n/bundle", I18NBundle.class, new I18NBundleLoader.I18NBundleParameter(
                new Locale(PreferencesManager.getLanguage())));
        assetManager.load("img/pictures/picture-logos.atlas", TextureAtlas.class);
        // The collection parameter carries the language and the path of the logos atlas queued
        // just above.
        assetManager.load("metadata/collection.json", Collection.class,
                new CollectionLoader.CollectionParameter(PreferencesManager.getLanguage(), "img/pictures/picture-logos.atlas"));

        //Sound
        assetManager.load("sound/menu_button.ogg", Sound.class);
        assetManager.load("sound/spark.wav", Sound.class);
        // The card clips are queued as Music, the type SoundManager asks for; get with another
        // type would not find them.
        assetManager.load("sound/card1.ogg", Music.class);
        assetManager.load("sound/card2.ogg", Music.class);
        assetManager.load("sound/card3.ogg", Music.class);
        assetManager.load("sound/card4.ogg", Music.class);
        assetManager.load("sound/card5.ogg", Music.class);
        assetManager.load("sound/card6.ogg", Music.class);

        //Visual fx
        assetManager.load("fx/spark.txt", ParticleEffect.class);
    }

    /**
     * Skin loading
     */
    public static void loadSkin() {
        AssetManager assetManager = getInstance().assetManager;
        assetManager.load(ATLAS_PATH, TextureAtlas.class);
        // The skin loader takes the atlas path and a map of prebuilt fonts that the skin JSON can
        // refer to by name.
        assetManager.load(SKIN_PATH, Skin.class, new SkinLoader.SkinParameter(ATLAS_PATH, createFontResources()));
    }

    /**
     * Font creation
     */
    private static ObjectMap<String, Object> createFontResources() {
        IFontProvider fontProvider = Providers.getInstance().getProvider(IFontProvider.class);

        if (fontProvider == null) {
            // A font provider must be registered in Providers before loadSkin runs.
            throw new NullPointerException("You must register font provider");
        }

        ObjectMap<String, Object> resources = new ObjectMap<>();

        // Titles use the china face at 72 and body text the bonzai face at 42; keys differ by fill
        // and border color, e.g. DEFAULT_BLACK is black with a white border.
        resources.put(Fonts.TITLE_FONT, fontProvider.getFont(72, "font/truetype/china.ttf", Color.BLACK, Color.BLACK));
        resources.put(Fonts.DEFAULT_BLACK, fontProvider.getFont(42, "font/truetype/bonzai.ttf", Color.BLACK, Color.WHITE));
        resources.put(Fonts.TITLE_FONT_BORDERED, fontProvider.getFont(72, "font/truetype/china.ttf", Color.BLACK, Color.WHITE));
        resources.put(Fonts.DEFAULT_FONT, fontProvider.getFont(42, "font/truetype/bonzai.ttf", Color.WHITE, Color.WHITE));
        resources.put(Fonts.TITLE_RED, fontProvider.getFont(72, "font/truetype/china.ttf", Color.RED, Color.RED));

        return resources;
    }

    /**
     * Reload game resources, which dependent on language
     */
    public static void reloadLanguageDependantResources() {
        AssetManager assetManager = getInstance().assetManager;
        // Both assets must already be loaded or queued; they are dropped, queued again under the
        // language now stored, and finishLoading blocks until they are back.
        assetManager.unload("i18n/bundle");
        assetManager.unload("metadata/collection.json");

        assetManager.load("i18n/bundle", I18NBundle.class, new I18NBundleLoader.I18NBundleParameter(
                new Locale(PreferencesManager.getLanguage())));
        assetManager.load("metadata/collection.json", Collection.class,
                new CollectionLoader.CollectionParameter(PreferencesManager.getLanguage(),
                        "img/pictures/picture-logos.atlas"));
        assetManager.finishLoading();
    }

    public static <T> T get(String key, Class<T> type) {
        return getInstance().assetManager.get(key, type);
    }

    /**
     * Get all pictures for playing
     */
    public TextureAtlas getPictureSet(String collectionName) {
        AssetManager assetManager = getInstance().assetManager;
        // Loads synchronously; a name such as "birds" maps to img/pictures/birds.atlas, and asking
        // for an already loaded set adds a reference in AssetManager rather than reading the file
        // again.
        assetManager.load("img/pictures/" + collectionName + ".atlas", TextureAtlas.class);
        assetManager.finishLoading();
        return assetManager.get("img/pictures/" + collectionName + ".atlas", TextureAtlas.class);
    }

    public static Skin getSkin() {
        return getInstance().assetManager.get(SKIN_PATH);
    }

    public static I18NBundle getBundle() {
        return getInstance().assetManager.get("i18n/bundle");
    }

    public static boolean isSkinLoaded () {
        return getInstance().assetManager.isLoaded(SKIN_PATH);
    }

    public void dispose() {
        // Disposes every asset the manager holds, then clears the singleton so the next
        // getInstance builds a new manager.
        assetManager.dispose();
        instance = null;
    }
}
