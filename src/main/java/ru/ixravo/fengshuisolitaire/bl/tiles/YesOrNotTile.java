/*
 * Draws a tile that hides a word behind a cover and shows it on the front once flipped, with a
 * shadow beneath in either state. Its flip works by narrowing and widening the sprites' horizontal
 * width around the tile's centre, as with the numbered tile. The cover follows every position and
 * size change made to the base sprites.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import com.badlogic.gdx.Gdx;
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

final public class YesOrNotTile extends AbstractTile {

    private final Sprite cover;
    private final BitmapFont bitmapFont;

    private boolean isFlipped;
    private String word;

    YesOrNotTile(TextureAtlas textureAtlas) {
        cover = textureAtlas.createSprite("yesornot-cover");
        background = textureAtlas.createSprite("yesornot-front");
        shadow = new Sprite(Assets.getSkin()
                .get("empty", TextureRegion.class));
        shadow.setColor(new Color(0, 0, 0, SHADOW_TRANSPARENCY));
        bitmapFont = Assets.getSkin().getFont(Fonts.TITLE_FONT);
        // The title font is scaled with the screen width: 0.35 at 540 pixels and 0.1 more for each
        // further 540, so 1080 gives 0.45. The scale is set on the font object the skin hands out,
        // so other text drawn with that font shares it.
        bitmapFont.getData().setScale(0.35f +
                0.1f * (Gdx.graphics.getWidth() - 540) / 540);
    }

    @Override
    public void render(SpriteBatch sb) {
        shadow.draw(sb);
        if (isFlipped) {
            background.draw(sb);
            // The word shows only while the front is within a third of the full width, so for a
            // width of 90 it appears once the front is wider than 60.
            if (Math.abs(width - background.getWidth()) < width / 3) {
                String wordText = String.valueOf(word);
                GlyphLayout glyphLayout = new GlyphLayout(bitmapFont, wordText);
                bitmapFont.draw(sb, wordText,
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

    String getWord() {
        return word;
    }

    void setWord(String word) {
        this.word = word;
    }

    public float getHorizontalWidth() {
        return background.getWidth();
    }

    public void setHorizontalWidth(float width) {
        // Centres the narrowed sprites: the left edge moves right by half the width removed, and
        // the shadow keeps its SHADOW_SHIFT offset from that edge.
        float newX = (float) (position.x + (this.width - width) / 2);
        background.setSize(width, background.getHeight());
        background.setPosition(newX, background.getY());
        shadow.setSize(width, shadow.getHeight());
        shadow.setPosition(newX + SHADOW_SHIFT, shadow.getY());
        cover.setSize(width, cover.getHeight());
        cover.setPosition(newX, cover.getY());
    }

}
