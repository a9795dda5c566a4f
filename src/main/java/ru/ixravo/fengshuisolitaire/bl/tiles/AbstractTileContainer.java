/*
 * Holds a column-major grid of tiles and drives its lifecycle. init loads the pictures, resize
 * lays the tiles out either on the grid or stacked at the deck, and shuffle plays a tween timeline
 * that scatters and gathers the tiles before dealing them onto the grid. Subclasses build the
 * tiles and supply each animation step, the post-deal actions, input handling and results. The
 * isShuffling and isDealt flags are shared by resize, shuffle and subclass input, so layout and
 * taps follow the running animation.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.pictures.Picture;
import ru.ixravo.fengshuisolitaire.bl.pictures.PictureFactory;
import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.orientation.AbstractOrientation;
import ru.ixravo.fengshuisolitaire.ui.screens.Hud;

import static ru.ixravo.fengshuisolitaire.constants.Constants.TILE_PADDING;

public abstract class AbstractTileContainer<T extends AbstractTile> {

    /**
     * Number of scatter passes played per shuffle.
     */
    private static final int SHUFFLE_COUNT = 3;

    /**
     * Counts shuffles started; any value above zero lets results be shown.
     */
    private int shuffleCount;

    boolean isShuffling;

    AbstractOrientation orientation;

    private boolean isDealt;

    /**
     * Indexed as tiles.get(col).get(row). shuffle reorders both levels, so a tile's cell changes
     * with each deal.
     */
    Array<Array<T>> tiles;

    protected Array<Picture> pictures;

    protected PicturesSet picturesSet;

    public void init(PicturesSet picturesSet) {
        this.picturesSet = picturesSet;
        this.pictures = new PictureFactory(picturesSet).getPictures();
    }

    /**
     * Flattens the grid column by column into a new array; the tile objects themselves are shared
     * with the grid.
     */
    public Array<T> getTiles() {
        Array<T> result = new Array<T>();
        for (Array<T> array : new Array.ArrayIterator<Array<T>>(tiles)) {
            result.addAll(array);
        }
        return result;
    }

    public void render(SpriteBatch batch) {
        for (Array<T> array : new Array.ArrayIterator<Array<T>>(tiles)) {
            for (T tile : new Array.ArrayIterator<T>(array)) {
                tile.render(batch);
            }
        }
    }

    /**
     * Reads the column count from the outer array and the row count from the first column, so the
     * grid must not be empty. Each tile is resized before it is positioned because setPosition
     * builds the hit box from the width. For example, tileSide 100 puts column 2 at startX +
     * 2·(100 + TILE_PADDING).
     */
    public void resize(int width, int height) {
        int cols = tiles.size;
        int rows = tiles.get(0).size;
        TileProperties tileProperties = new TileProperties(width, height, cols, rows).compute();
        final int tileSide = tileProperties.getTileSide();
        final int startX = tileProperties.getStartX();
        final int startY = tileProperties.getStartY();
        int stackPos = 0;
        for (int col = 0; col < tiles.size; col++) {
            for (int row = 0; row < tiles.get(col).size; row++) {
                T tile = tiles.get(col).get(row);
                tile.setWidth(tileSide);
                // Tiles sit on the grid with the tile padding between them only once dealt and
                // idle; mid-shuffle they stay in the deck stack so a resize does not fight the
                // running tweens.
                if (isDealt && !isShuffling) {
                    tile.setPosition(new Vector2(col * (tileSide + TILE_PADDING) + startX, row * (tileSide + TILE_PADDING) + startY));
                } else {
                    // not laid out yet: keep the tiles stacked at the deck position
                    Vector2 pos = orientation.getInitialPositionForCards(tileSide);
                    // Each stacked tile sits one unit above the previous one, in grid order.
                    tile.setPosition(new Vector2(pos.x, pos.y + stackPos));
                    stackPos++;
                }
            }
        }

    }

    boolean canShowResults() {
        return shuffleCount > 0;
    }

    public void setOrientation(AbstractOrientation orientation) {
        this.orientation = orientation;
    }

    boolean isDealt() {
        return isDealt;
    }

    private void setDealt() {
        isDealt = true;

    }

    /**
     * Does nothing while a shuffle is already running. Cell sizes come from the screen and the
     * picture set, not from the current grid.
     */
    public void shuffle(final TweenManager tweenManager, final Hud hud) {
        if (isShuffling) return;
        for (Array<T> array : new Array.ArrayIterator<Array<T>>(tiles)) array.shuffle();
        tiles.shuffle();
        shuffleCount++;
        isShuffling = true;
        // Results stay disabled for the whole animation.
        hud.setResultButtonEnabled(false);

        TileProperties tileProperties = new TileProperties(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()
                , picturesSet.getCols(), picturesSet.getRows()).compute();
        final int tileSide = tileProperties.getTileSide();
        final int startX = tileProperties.getStartX();
        final int startY = tileProperties.getStartY();

        Timeline timeline = Timeline.createSequence();
        for (int pass = 0; pass < SHUFFLE_COUNT; pass++) {
            // Undealt tiles are already stacked, so the first gather is skipped. An undealt grid
            // plays scatter and gather three times; a dealt grid adds one gather at the start,
            // four gathers in all.
            if ((pass == 0 && isDealt()) || pass > 0) {
                addCollectBackAnimation(timeline, tiles);
            }
            addShuffleAnimation(timeline, tiles);
        }
        addCollectBackAnimation(timeline, tiles);
        // Fires when the whole sequence ends. The deal timeline is built at that point, so it
        // reads the grid order left by any reordering done during playback.
        timeline.start(tweenManager).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // deal the tiles onto the grid, starting from the top row
                Timeline timeline = Timeline.createSequence();
                for (int row = picturesSet.getRows() - 1; row >= 0; row--) {
                    for (int col = 0; col < picturesSet.getCols(); col++) {
                        final AbstractTile tile = tiles.get(col).get(row);
                        tile.setWidth(tileSide);
                        // Each tile gets its own parallel block that starts with a card sound. The
                        // blocks run one after another, so the tiles land one at a time.
                        Timeline tileTimeline = timeline.beginParallel().push(Tween.call(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> baseTween) {
                                SoundManager.getInstance().playCardSound();
                            }
                        }));
                        addTileShuffleAnimation(tileTimeline, startX, startY, tile, col, row, tileSide);
                        tileTimeline.end();
                    }
                }
                // Only here does the container become dealt and idle, which switches resize to
                // grid layout and lets taps rotate tiles.
                timeline.start(tweenManager).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        setDealt();
                        afterShufflingActions(hud);
                        isShuffling = false;
                    }
                });
            }
        });
    }

    /**
     * Adds one tile's move from the deck into cell (col, row). It is called with a parallel block
     * already open, and the caller closes that block.
     */
    protected abstract void addTileShuffleAnimation(
            Timeline tileTimeline
            , int startX
            , int startY
            , AbstractTile tile
            , int col
            , int row
            , int tileSide);

    /**
     * Runs once the deal finishes, before isShuffling is cleared.
     */
    protected abstract void afterShufflingActions(Hud hud);

    /**
     * Adds the step that gathers every tile back to the deck.
     */
    protected abstract void addCollectBackAnimation(Timeline timeline, Array<Array<T>> tiles);

    /**
     * Adds one scatter pass around the deck.
     */
    protected abstract void addShuffleAnimation(Timeline timeline, Array<Array<T>> tiles);

    public abstract void showResult(PicturesSet picturesSet);

    public abstract InputProcessor getInputProcessor(Hud hud, Camera camera, TweenManager tweenManager);

    public abstract String getHelpStringName();

    public abstract boolean hasResultsScreen();
}
