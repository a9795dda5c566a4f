package ru.ixravo.fengshuisolitaire.bl.tiles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.pictures.Half;
import ru.ixravo.fengshuisolitaire.resources.Assets;

import static ru.ixravo.fengshuisolitaire.constants.Constants.SHADOW_TRANSPARENCY;

/**
 * Tile with four picture halves, one on each side, indexed by side 0..3.
 */
public final class ClassicTile extends AbstractTile {

    // one half per side of the tile
    private final Array<Half> halves = new Array<Half>(4);

    public ClassicTile() {
        TextureRegion bg = new TextureRegion(Assets.getSkin().get("empty", TextureRegion.class));
        background = new Sprite(bg);
        shadow = new Sprite(bg);
        shadow.setColor(new Color(0, 0, 0, SHADOW_TRANSPARENCY));
        // Fills the array with four nulls so set(pos) works for any side; every slot must be
        // filled before rendering, rotating or positioning.
        halves.setSize(4);
    }

    @Override
    public void render(SpriteBatch batch) {
        shadow.draw(batch);
        background.draw(batch);
        for (Half half : new Array.ArrayIterator<Half>(halves)) {
            half.draw(batch);
        }
    }

    /**
     * @param half half to place, ignored if a half of the same picture is already on this tile
     * @param pos  side index (0..3) the half is placed at
     */
    public void addHalf(Half half, int pos) {
        // Keeps two halves of one picture off the same tile; the half is then left unused and its
        // slot stays null.
        if (isHalfFromPictureUsedInTile(half)) return;
        half.setUsed();
        halves.set(pos, half);
    }

    public Array<Half> getHalves() {
        return halves;
    }

    private boolean isHalfFromPictureUsedInTile(Half aHalf) {
        for (Half half : new Array.ArrayIterator<Half>(halves)) {
            if (half != null && half.isFromSamePicture(aHalf)) {
                return true;
            }
        }
        return false;
    }

    public float getTargetRotation() {
        // Rotation target is one quarter turn further; it may exceed 360 until rotate wraps it.
        return rotation + 90;
    }

    /**
     * Maps a screen side to a stored slot by quarter turns: a positive rotation turns the halves
     * anticlockwise, the way sides count, so at rotation 90 side 1 reads slot (1 - 1) % 4 = 0.
     */
    public Half getHalfAtSide(int side) {
        int delta = (int) (rotation / 90);
        return halves.get((side - delta + 4) % 4);
    }

    public void setBackgroundColor(Color color) {
        background.setColor(color);
    }

    @Override
    public void rotate(float degrees) {
        super.rotate(degrees);
        for(Half half:new Array.ArrayIterator<Half>(halves)){
            half.setRotation(rotation);
        }
    }

    @Override
    public void setPosition(Vector2 position) {
        super.setPosition(position);
        for (int i = 0; i < halves.size; i++) {
            // Halves are laid out from the new centre, so super.setPosition must run first to
            // rebuild the box.
            halves.get(i).prepare(i, getOrigin(),boundingBox.getWidth(), rotation);
        }
    }


}
