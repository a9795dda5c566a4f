/*
 * Plays spark particle effects from a pool through one lazily created instance. load must run
 * before spawnSpark, because it builds the pool from the loaded spark asset. update advances each
 * live effect and returns completed ones to the pool, while render draws the live list. dispose
 * disposes the live effects and clears the instance, so the next getInstance call builds a new
 * manager.
 */
package ru.ixravo.fengshuisolitaire.graphics;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.resources.Assets;

public final class EffectsManager {
    private static EffectsManager instance;

    /**
     * Effects now playing: spawnSpark adds them and update removes them once they complete.
     */
    private final Array<ParticleEffect> effects = new Array<ParticleEffect>();
    private ParticleEffectPool sparks;

    public static EffectsManager getInstance() {
        if (instance == null) {
            instance = new EffectsManager();
        }
        return instance;
    }

    private EffectsManager() {
    }

    public void load() {
        // The pool starts with room for 10 and keeps at most 10 freed effects; obtain makes a new
        // copy of the asset when none is free.
        sparks = new ParticleEffectPool(Assets.get("fx/spark.txt", ParticleEffect.class), 10, 10);
    }

    public void spawnSpark(Vector2 position) {
        ParticleEffect effect = sparks.obtain();
        effect.setPosition(position.x, position.y);
        effect.reset();
        effects.add(effect);
    }

    public void render(SpriteBatch batch) {
        for (ParticleEffect effect: new Array.ArrayIterator<ParticleEffect>(effects)) {
            effect.draw(batch);
        }
    }

    public void update(float delta) {
        // Iterates over a copy, so removing a completed effect skips none of those after it.
        for (ParticleEffect effect: new Array.ArrayIterator<ParticleEffect>(new Array<ParticleEffect>(effects))) {
            effect.update(delta);
            if (effect.isComplete()) {
                effects.removeValue(effect, true);
                sparks.free((ParticleEffectPool.PooledEffect)effect);
            }
        }
    }

    public void dispose() {
        for (ParticleEffect effect : new Array.ArrayIterator<ParticleEffect>(effects)) {
            effect.dispose();
        }
        instance = null;
    }

}
