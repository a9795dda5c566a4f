/*
 * Draws one numbered tile: a shadow in every state, then either the cover or the front with its
 * number centred on it. The container flips the tile by setting the flipped state and animating
 * its horizontal width. setHorizontalWidth shrinks or grows the sprites around the tile's centre
 * and keeps their heights. Position and size changes go to the base class first and are then
 * applied to the cover.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import ru.ixravo.fengshuisolitaire.constants.Fonts;
import ru.ixravo.fengshuisolitaire.helpers.RendererHelper;
import ru.ixravo.fengshuisolitaire.resources.Assets;

import static ru.ixravo.fengshuisolitaire.constants.Constants.SHADOW_TRANSPARENCY;

final public class LoveTile extends AbstractTile {

    private final Sprite cover;
    private final BitmapFont bitmapFont;

    private boolean isFlipped;
    private int number;

    LoveTile(TextureAtlas textureAtlas) {
        cover = textureAtlas.createSprite("heart-cover");
        background = textureAtlas.createSprite("heart-front");
        // The shadow is a plain skin region tinted black, with SHADOW_TRANSPARENCY as its alpha,
        // so it shows as a translucent dark block under the tile.
        shadow = new Sprite(Assets.getSkin()
                .get("empty", TextureRegion.class));
        shadow.setColor(new Color(0, 0, 0, SHADOW_TRANSPARENCY));
        bitmapFont = Assets.getSkin().getFont(Fonts.DEFAULT_FONT);
    }

    @Override
    public void render(SpriteBatch sb) {
        shadow.draw(sb);
        if (isFlipped) {
            background.draw(sb);
            // The number stays hidden while the front is narrow. It shows only when the front
            // width is within half the full width, so for a width of 100 it appears once the front
            // is wider than 50.
            if (Math.abs(width - background.getWidth()) < width / 2) {
                String numberText = String.valueOf(number);
                GlyphLayout glyphLayout = new GlyphLayout(bitmapFont, numberText);
                // Subtracting half the text width and adding half its height centres the text on
                // the origin, because BitmapFont draws from the top-left of the text.
                bitmapFont.draw(sb, numberText,
                        getOrigin().x - glyphLayout.width / 2,
                        getOrigin().y + glyphLayout.height / 2);
            }
        } else {
            cover.draw(sb);
        }
    }

    @Override
    public void setPosition(Vector2 position) {
        super.setPosition(position);
        cover.setPosition(position.x, position.y);
    }

    void setFlipped(boolean isFlipped) {
        this.isFlipped = isFlipped;
    }

    boolean isNotFlipped() {
        return !isFlipped;
    }

    @Override
    public void updateBackground() {
        super.updateBackground();

        RendererHelper.resizeSprite(cover, width);
    }

    int getNumber() {
        return number;
    }

    void setNumber(int number) {
        this.number = number;
    }

    public float getHorizontalWidth() {
        return background.getWidth();
    }

    public void setHorizontalWidth(float width) {
        // The new left edge keeps the tile centred: a width of 100 narrowed to 40 starts 30 to the
        // right of the position.
        float newX = (float) (position.x + (this.width - width) / 2);
        background.setSize(width, background.getHeight());
        background.setPosition(newX, background.getY());
        shadow.setSize(width, shadow.getHeight());
        shadow.setPosition(newX + SHADOW_SHIFT, shadow.getY());
        cover.setSize(width, cover.getHeight());
        cover.setPosition(newX, cover.getY());
    }

}
