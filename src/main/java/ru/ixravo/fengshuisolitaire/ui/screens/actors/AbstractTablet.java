/*
 * Base for picture tablets, which are buttons showing an image with a title and an optional
 * description. The setters only store values; the subclass build(orientation) reads them to lay
 * out the contents, and it reads image and tabletStyle directly, so setImage and setStyle must be
 * called before build. Every tablet draws a black shadow offset by (10, -10) beneath itself, and
 * the shadow's alpha follows a quarter of the tablet's alpha.
 */
package ru.ixravo.fengshuisolitaire.ui.screens.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import ru.ixravo.fengshuisolitaire.ui.orientation.AbstractOrientation;

import static ru.ixravo.fengshuisolitaire.constants.Constants.SHADOW_TRANSPARENCY;
import static ru.ixravo.fengshuisolitaire.constants.Constants.TEXTBUTTON_SHADOW_SHIFT;

public abstract class AbstractTablet extends Button {

    Image image;
    Image shadow;
    String text;
    String labelStyle;
    String description;
    String descriptionStyle;
    /**
     * When true, build() tints the image gray; this flag does not block clicks.
     */
    boolean disable;
    TabletStyle tabletStyle;

    AbstractTablet(Skin skin, String styleName) {
        super(skin, styleName);
        shadow = new Image(getSkin().get("empty", TextureRegion.class));
        shadow.setColor(new Color(0, 0, 0, SHADOW_TRANSPARENCY));
        shadow.setAlign(Align.center);
    }

    public abstract void build(AbstractOrientation orientation);

    public void setStyle(TabletStyle tabletStyle) {
        this.tabletStyle = tabletStyle;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setText(String text, String labelStyle) {
        this.text = text;
        this.labelStyle = labelStyle;
    }

    public void addClickListener(EventListener listener) {
        addListener(listener);
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setDescription(String description, String style) {
        this.description = description;
        this.descriptionStyle = style;
    }

    /**
     * The float overload goes through the Color overload so that both paths update the shadow.
     */
    @Override
    public void setColor(float r, float g, float b, float a) {
        setColor(new Color(r, g, b, a));
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        // The shadow stays black and scales with the tablet's alpha; for example, an alpha of 0.8
        // gives a shadow alpha of 0.2.
        shadow.setColor(0.0f, 0.0f, 0.0f, color.a * SHADOW_TRANSPARENCY);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The shadow is drawn before the button so it appears behind it, 10 units right and 10
        // down, at the same size.
        if (shadow != null) {
            shadow.setPosition(getX() + TEXTBUTTON_SHADOW_SHIFT, getY() - TEXTBUTTON_SHADOW_SHIFT);
            shadow.setSize(getWidth(), getHeight());
            shadow.draw(batch, alpha);
        }
        super.draw(batch, alpha);
    }

    /**
     * showTitleInImage chooses between overlaying the title on the image and placing it in a
     * separate label under or beside it.
     */
    public static class TabletStyle {
        public boolean showTitleInImage;
    }
}
