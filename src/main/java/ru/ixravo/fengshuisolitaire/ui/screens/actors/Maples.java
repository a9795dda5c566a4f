/*
 * A full-screen decorative table with maples anchored to the top-left corner and rocks to the
 * bottom-right. Each image's origin is set to its anchored corner, so the scaling applied in
 * resize() grows the image from that corner and keeps it pinned to the screen edge. Linear
 * filtering is set on the underlying textures so scaled images stay smooth; this changes the
 * filter for every region sharing those textures.
 */
package ru.ixravo.fengshuisolitaire.ui.screens.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.ui.orientation.AbstractOrientation;

public class Maples extends Table {

    private final Image maples;
    private final Image rocks;

    public Maples() {
        setFillParent(true);

        TextureRegion topMaples = Assets.getSkin().get("top-maples", TextureRegion.class);
        topMaples.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        maples = new Image(topMaples);
        // The origin is at the top-left, so scaling extends right and down from the corner.
        maples.setOrigin(0, maples.getHeight());
        add(maples)
                .expand()
                .align(Align.topLeft);

        TextureRegion bottomRocks = Assets.getSkin().get("rocks", TextureRegion.class);
        bottomRocks.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        rocks = new Image(bottomRocks);
        // The origin is at the bottom-right, so scaling extends left and up from that corner.
        rocks.setOrigin(rocks.getWidth(), 0);
        add(rocks)
                .expand()
                .align(Align.bottomRight);
    }

    public void resize(AbstractOrientation orientation) {
        maples.setScale(orientation.getMaplesScale());
        rocks.setScale(orientation.getRockScale());
    }
}
