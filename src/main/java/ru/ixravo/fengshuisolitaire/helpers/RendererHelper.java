/*
 * Static drawing helpers for screens: clearing the frame buffer, fading and sliding a scene2d
 * table into view through a TweenManager the caller must keep updating, sizing sprites as squares,
 * and counting the tiles in a pyramid of rows.
 */
package ru.ixravo.fengshuisolitaire.helpers;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.tiles.AbstractTile;
import ru.ixravo.fengshuisolitaire.graphics.tween.ActorAccessor;

public final class RendererHelper {
    /**
     * The clear color is GL state that stays set, so later plain clearScreen calls also fill
     * white.
     */
    public static void whiteWashScreen() {
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        clearScreen();
    }

    public static void clearScreen() {
        int flags = GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT;
        // Buffers set up with coverage sampling need their coverage bit cleared too.
        if (Gdx.graphics.getBufferFormat().coverageSampling) {
            flags |= GL20.GL_COVERAGE_BUFFER_BIT_NV;
        }
        Gdx.gl.glClear(flags);
    }

    /**
     * Настройка первого анимационное появление таблицы
     *
     * @param table       таблица
     * @param tweenManager анимационный менеджер
     */
    public static void tableFadeIn(Table table, TweenManager tweenManager, Stage stage) {
        // Tween.from plays from the given target back to the current value, so alpha rises from 0
        // to its current value over half a second.
        Tween.from(table, ActorAccessor.ALPHA, 0.5f)
                .target(0)
                .start(tweenManager);

        // Both tweens run at once; with a world height of 800 the table starts at y=100 and slides
        // to its laid-out y.
        float position = stage.getViewport().getWorldHeight() / 8;
        Tween.from(table, ActorAccessor.Y, 0.5f)
                .target(position)
                .start(tweenManager);
    }

    /**
     * Установка размеров для спрайта
     *
     * @param sprite спрайт
     * @param width  ширина
     */
    public static void resizeSprite(Sprite sprite, double width) {
        sprite.setSize((float) width, (float) width);
        sprite.setOriginCenter();
    }

    /**
     * Вычисление количества тайлов на доске
     *
     * @param pyramid полученная пирамида
     * @return колиество тайлов
     */
    public static int getTilesCount(Array<Array<AbstractTile>> pyramid) {
        int count = 0;
        // A fresh iterator keeps this loop off the pyramid's shared reusable iterators; an empty
        // pyramid gives 0.
        for (Array<AbstractTile> abstractTiles : new Array.ArrayIterator<>(pyramid)) {
            count += abstractTiles.size;
        }

        return count;
    }
}
