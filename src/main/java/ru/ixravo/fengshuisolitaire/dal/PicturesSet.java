/*
 * Describes a playable picture set: its atlas, grid size in columns and rows, background settings
 * and picture entries. It also holds the name of the tile container class that plays it. The
 * protected fields are filled outside this class. Only the preview image is set here, through
 * addImage, and getTileContainer builds the matching container by reflection.
 */
package ru.ixravo.fengshuisolitaire.dal;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

import ru.ixravo.fengshuisolitaire.bl.tiles.AbstractTileContainer;
import ru.ixravo.fengshuisolitaire.resources.PreferencesManager;

public final class PicturesSet {
    protected String atlasName;
    protected Array<PictureInfo> pictureInfos;
    protected String title;
    protected int cols;
    protected int rows;
    protected String playBackground;
    protected Color background;
    protected String tileContainerName;
    /**
     * Stays null until addImage is called.
     */
    private TextureRegion image;

    public int getCols() {
        return cols;
    }

    public int getRows() {
        return rows;
    }

    public String getPlayBackground() {
        return playBackground;
    }

    public String getAtlasName() {
        return atlasName;
    }

    public String getTitle() {
        return title;
    }

    public TextureRegion getImage() {
        return image;
    }

    public void addImage(TextureAtlas textureAtlas) {
        // Looks up a region whose name equals this set's atlasName, so the preview image is named
        // after the set itself.
        this.image = textureAtlas.findRegion(atlasName);
    }

    public Color getBackground() {
        return background;
    }

    public boolean isUnlocked() {
        // The unlock flag is a stored preference keyed by the atlas name and defaults to locked
        // when absent.
        return PreferencesManager.getBoolean(getAtlasName(), false);
    }

    public AbstractTileContainer<?> getTileContainer() {
        try {
            // tileContainerName must be a fully qualified class name with a no-argument
            // constructor. Each call builds a new container, and on a reflection failure the stack
            // trace is printed and null is returned.
            return (AbstractTileContainer<?>) ClassReflection.newInstance(ClassReflection.forName(tileContainerName));
        } catch (ReflectionException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Array<PictureInfo> getPictureInfos() {
        return pictureInfos;
    }
}
