/*
 * A TextButton with the skin's default style that draws a translucent black shadow 10 units right
 * and 10 units down behind itself. Every setColor call, including an alpha-only change, resets the
 * shadow to a quarter of the button's alpha. Because of this, fading the button, as the settings
 * menu does, also fades its shadow, for example to 0.125 at half opacity.
 */
package ru.ixravo.fengshuisolitaire.ui.screens.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import ru.ixravo.fengshuisolitaire.resources.Assets;

import static ru.ixravo.fengshuisolitaire.constants.Constants.SHADOW_TRANSPARENCY;
import static ru.ixravo.fengshuisolitaire.constants.Constants.TEXTBUTTON_SHADOW_SHIFT;

public class TextButtonWithShadow extends TextButton {

    Image shadow;

    public TextButtonWithShadow(String text) {
        super(text, Assets.getSkin());

        shadow = new Image(getSkin().get("empty", TextureRegion.class));
        shadow.setColor(new Color(0, 0, 0, SHADOW_TRANSPARENCY));
        shadow.setAlign(Align.center);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        setColor(new Color(r, g, b, a));
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        shadow.setColor(0.0f, 0.0f, 0.0f, color.a * SHADOW_TRANSPARENCY);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The shadow is drawn before the button so it appears underneath it, at the button's
        // current size.
        if (shadow != null) {
            shadow.setPosition(getX() + TEXTBUTTON_SHADOW_SHIFT, getY() - TEXTBUTTON_SHADOW_SHIFT);
            shadow.setSize(getWidth(), getHeight());
            shadow.draw(batch, alpha);
        }
        super.draw(batch, alpha);
    }
}
