/*
 * Holds the game's sound clips taken from Assets and plays them when the "sounds" or "music" flags
 * in PreferencesManager allow. load must run after Assets has finished loading the clips, and
 * playBackgroundMusic before switchMusic, which uses the music it fetched. dispose frees the clips
 * and drops the singleton.
 */
package ru.ixravo.fengshuisolitaire.resources;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

public final class SoundManager {
    private static SoundManager instance;
    /**
     * Card clips are Music objects, matching how Assets queues them.
     */
    private final Array<Music> cardSounds;
    private Sound sparkSound;
    private Sound menuButtonSound;
    private Music backgroundMusic;

    public SoundManager() {
        cardSounds = new Array<>();
    }

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }

        return instance;
    }

    /**
     * Загрузка нужных звуков
     */
    public void load() {
        // Cards
        cardSounds.add(Assets.get("sound/card1.ogg", Music.class));
        cardSounds.add(Assets.get("sound/card2.ogg", Music.class));
        cardSounds.add(Assets.get("sound/card3.ogg", Music.class));
        cardSounds.add(Assets.get("sound/card4.ogg", Music.class));
        cardSounds.add(Assets.get("sound/card5.ogg", Music.class));
        // Each call appends, so a second call would hold every clip twice.
        cardSounds.add(Assets.get("sound/card6.ogg", Music.class));

        // Visuals
        sparkSound = Assets.get("sound/spark.wav", Sound.class);

        // System sounds
        menuButtonSound = Assets.get("sound/menu_button.ogg", Sound.class);
    }

    /**
     * Воспроизведение случайного звука карты при проигрывании
     */
    public void playCardSound() {
        if (getInstance().isPlaySounds()) {
            // Array.random picks one of the loaded clips with equal chance.
            cardSounds.random().play();
        }
    }

    /**
     * Воспроизведение звука при нажатии на кужку меню
     */
    public void playMenuButtonSound() {
        // The null check lets this be called before load has run.
        if (getInstance().isPlaySounds() && menuButtonSound != null) {
            menuButtonSound.play();
        }
    }

    /**
     * Воспроизведение звука при взрыве искры
     */
    public void playSparkSound() {
        if (getInstance().isPlaySounds()) {
            sparkSound.play();
        }
    }

    public boolean isPlaySounds() {
        return PreferencesManager.getBoolean("sounds", true);
    }

    public boolean isPlayMusic() {
        return PreferencesManager.getBoolean("music", true);
    }

    /**
     * Воспроизведение фоновой музыки
     */
    public void playBackgroundMusic() {
        if (backgroundMusic == null) {
            // Fetched on first use; music.mp3 comes from Assets.preload, so this works before the
            // bulk load ends.
            backgroundMusic = Assets.get("sound/music.mp3", Music.class);
        }
        backgroundMusic.setVolume(0.4f);
        // Volume and looping are set even when music is off, so a later switchMusic can just start
        // it.
        backgroundMusic.setLooping(true);
        if (isPlayMusic()) {
            backgroundMusic.play();
        }
    }

    /**
     * Освобождение ресурсов
     */
    public void dispose() {
        for (Music cardSound : new Array.ArrayIterator<>(cardSounds)) {
            cardSound.dispose();
        }

        if (sparkSound != null) {
            sparkSound.dispose();
        }

        if (menuButtonSound != null) {
            menuButtonSound.dispose();
        }

        instance = null;
    }

    public void switchSounds() {
        PreferencesManager.putBoolean("sounds", !isPlaySounds());
    }

    public void switchMusic() {
        // state is the old flag: if music was off it is now on and starts looping, otherwise it
        // stops.
        boolean state = isPlayMusic();
        PreferencesManager.putBoolean("music", !state);
        if (!state) {
            getInstance().backgroundMusic.setLooping(true);
            getInstance().backgroundMusic.play();
        } else {
            getInstance().backgroundMusic.stop();
        }
    }
}
