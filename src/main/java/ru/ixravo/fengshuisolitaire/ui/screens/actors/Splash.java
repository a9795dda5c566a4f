/*
 * An image actor for the splash logo, taken from the "img/splash.png" texture in Assets, so that
 * texture must already be loaded when it is constructed. Its origin is centered, so the rotation
 * and scaling applied by the splash timeline and resize() pivot around the middle of the logo.
 * setAlpha changes only the alpha and keeps the current RGB.
 */
package ru.ixravo.fengshuisolitaire.ui.screens.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.ui.orientation.AbstractOrientation;

public class Splash extends Image {

    public Splash() {
        super();

        Texture logoTexture = Assets.get("img/splash.png", Texture.class);
        setDrawable(new TextureRegionDrawable(new TextureRegion(logoTexture)));
        setAlign(Align.center);
        setScaling(Scaling.stretch);
        // The actor is sized to the texture's preferred size, so the stretch scaling applies no
        // distortion at construction.
        setSize(getPrefWidth(), getPrefHeight());
        setOrigin(Align.center);
    }

    public void setAlpha(float alpha) {
        setColor(getColor().r, getColor().g, getColor().b, alpha);
    }

    public void resize(AbstractOrientation orientation) {
        setScale(orientation.getSplashScale());
    }
}
