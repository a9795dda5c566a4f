/*
 * Classic variant: tiles carry picture halves and turn a quarter at a time, while a combination
 * container tracks matched pictures. Before the first deal a tap starts the shuffle; after it, a
 * tap rotates the tile under it and refreshes the heading and the results button. The gather,
 * scatter and deal steps of the base shuffle are built as tween engine timelines with random
 * quarter-turn angles.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.bl.combinations.CombinationContainer;
import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.graphics.tween.ClassicTileAccessor;
import ru.ixravo.fengshuisolitaire.resources.PreferencesManager;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.screens.Hud;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.AbstractTablet;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenManager;

import static ru.ixravo.fengshuisolitaire.constants.Constants.CLASSIC_GAME_TYPE;
import static ru.ixravo.fengshuisolitaire.constants.Constants.TILE_PADDING;

public final class ClassicTileContainer extends AbstractTileContainer<ClassicTile> {

    /**
     * Rebuilt after each deal from the reshuffled grid; match counts and completed pictures are
     * read from it.
     */
    private CombinationContainer combinationContainer;

    private CombinationContainer getCombinationContainer() {
        return combinationContainer;
    }

    @Override
    public void init(PicturesSet picturesSet) {
        // The factory creates the tiles and assigns their halves before the grid is stored. The
        // combination container needs the final grid, so it is built last.
        super.init(picturesSet);
        ClassicTileFactory factory = new ClassicTileFactory(pictures, picturesSet.getCols(), picturesSet.getRows());
        this.tiles = factory.getTiles();
        setTileBackgroundColor(picturesSet.getBackground());
        combinationContainer = new CombinationContainer(tiles);
    }

    @Override
    public void showResult(PicturesSet picturesSet) {
        // Hands the completed pictures to the results screen.
        ScreenManager.goToResultMenu(getCombinationContainer().getCompletedPictures(), picturesSet, new AbstractTablet.TabletStyle());
    }

    @Override
    public InputProcessor getInputProcessor(final Hud hud, final Camera camera, final TweenManager tweenManager) {
        return new GestureDetector(new GestureDetector.GestureAdapter() {
             // Tiles that are mid-rotation; a tap on one is ignored so rotations do not stack.
             private final Array<ClassicTile> lockedTiles = new Array<ClassicTile>();

            @Override
            public boolean tap(float x, float y, int count, int button) {
                // In the classic game type, taps are consumed without any effect.
                if (PreferencesManager.getGameType().equals(CLASSIC_GAME_TYPE)) {
                    return true;
                }
                // Only single taps count; a multi-tap does nothing.
                if (count == 1) {
                    if (isDealt()) {
                        // Screen coordinates are turned into world coordinates before the hit
                        // test.
                        Vector3 touchPoint = camera.unproject(new Vector3(x, y, 0));
                        for (final ClassicTile tile : new Array.ArrayIterator<ClassicTile>(getTiles())) {
                            // Tiles are skipped while a reshuffle runs, even though isDealt is
                            // still true from the last deal.
                            if (isShuffling || lockedTiles.contains(tile,true)) continue;
                            if (tile.contains(touchPoint)) {
                                lockedTiles.add(tile);
                                rotateTile(tweenManager, tile, new TweenCallback() {
                                    @Override
                                    public void onEvent(int i, BaseTween<?> baseTween) {
                                        // Unlocking first lets the tile take the next tap.
                                        lockedTiles.removeValue(tile, true);
                                        hud.setHeading(getCombinationContainer().getCountText());
                                        hud.setResultButtonEnabled(canShowResults());
                                    }
                                });
                            }
                        }
                    } else {
                        // Before the first deal, a tap anywhere starts the shuffle.
                        shuffle(tweenManager, hud);
                    }
                }
                return true;
            }


            // Turns the tile a quarter from its current angle over 0.4 s. On completion the
            // caller's callback runs, then combinations are re-checked and redrawn.
            private void rotateTile(TweenManager tweenManager, final ClassicTile tile, final TweenCallback callback) {
                SoundManager.getInstance().playCardSound();
                Tween.to(tile, ClassicTileAccessor.ROTATION, 0.4f).target(tile.getTargetRotation())
                        .ease(TweenEquations.easeInOutCubic).start(tweenManager).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        callback.onEvent(i, baseTween);
                        combinationContainer.checkCombinations();
                        combinationContainer.render();
                    }
                });
            }
        });
    }

    @Override
    public String getHelpStringName() {
        // The help text key follows the game type.
        return PreferencesManager.getGameType().equals(CLASSIC_GAME_TYPE)
                ? "classic_help" : "modern_help";
    }

    @Override
    protected void addTileShuffleAnimation(Timeline tileTimeline, int startX, int startY, AbstractTile tile, int col, int row, int tileSide) {
        // Picks a random quarter-turn angle, then moves the tile to its grid cell with the same
        // padding as in resize.
        tileTimeline.push(Tween.to(tile, ClassicTileAccessor.ROTATION, 0.2f).target(new Array<Integer>(new Integer[]{0, 90, 180, 270}).random())
                .ease(TweenEquations.easeInOutCubic)).push(Tween.to(tile, ClassicTileAccessor.POSITION, 0.2f)
                .target(col * (tileSide + TILE_PADDING) + startX, row * (tileSide + TILE_PADDING) + startY)
                .ease(TweenEquations.easeInOutCubic));
    }

    @Override
    protected void afterShufflingActions(Hud hud) {
        // A fresh container over the new grid order replaces the old one, since the deal placed
        // tiles in different cells.
        combinationContainer = new CombinationContainer(tiles);
        combinationContainer.render();
        hud.setResultButtonEnabled(canShowResults());
        hud.setHeading(getCombinationContainer().getCountText());
        hud.showHeading();
    }

    @Override
    boolean canShowResults() {
        // Needs both a shuffle started and at least one completed picture.
        return super.canShowResults() && getCombinationContainer().getCompletedCount() > 0;

    }

    @Override
    protected void addCollectBackAnimation(Timeline timelineLocal, Array<Array<ClassicTile>> tiles) {
        // The deck position is computed from the first tile's width for the whole grid.
        Vector2 pos = orientation.getInitialPositionForCards(tiles.get(0).get(0).getWidth());
        // Outer parallel block, so every tile gathers at once.
        timelineLocal.beginParallel();
        int stackPos = 0;
        for (int col = 0; col < tiles.size; col++) {
            for (int row = 0; row < tiles.get(col).size; row++) {
                AbstractTile tile = tiles.get(col).get(row);
                // The stack offset grows by one unit per tile in grid order, matching the stacked
                // layout in resize.
                Vector2 tpos = new Vector2(pos.x, pos.y + stackPos);
                Timeline tl = timelineLocal.beginParallel().push(Tween.call(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> baseTween) {
                        SoundManager.getInstance().playCardSound();
                    }
                }));

                // A random quarter turn over 0.4 s runs alongside a 0.5 s move, so each tile's
                // block lasts 0.5 s.
                tl.push(Tween.to(tile, ClassicTileAccessor.ROTATION, 0.4f)
                        .target(new Array<Integer>(new Integer[]{0, 90, 180, 270}).random())
                        .ease(TweenEquations.easeOutExpo))
                        .push(Tween.to(tile, ClassicTileAccessor.POSITION, 0.5f)
                                .target(tpos.x, tpos.y).ease(TweenEquations.easeOutExpo)).end();
                stackPos++;
            }
        }
        // Closes the outer block and waits 0.3 s before the next step.
        timelineLocal.end().pushPause(0.3f);
    }


    @Override
    protected void addShuffleAnimation(Timeline timelineLocal, final Array<Array<ClassicTile>> tiles) {
        Vector2 pos = orientation.getInitialPositionForCards(tiles.get(0).get(0).getWidth());
        // This reorder runs at playback time, not when the timeline is built. The targets below
        // are fixed now, but the later deal reads the reordered grid.
        timelineLocal.push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> baseTween) {
                tiles.shuffle();
            }
        })).beginParallel();
        for (int col = 0; col < tiles.size; col++) {
            for (int row = 0; row < tiles.get(col).size; row++) {
                AbstractTile tile = tiles.get(col).get(row);
                // Picks a random point within one tile width of the deck on each axis, bounds
                // included. Width 100 at (50, 20) gives x in [-50, 150] and y in [-80, 120].
                Vector2 tpos = new Vector2(pos.x + MathUtils.random((int) -tile.getWidth(), (int) tile.getWidth())
                        , pos.y + MathUtils.random((int) -tile.getWidth(), (int) tile.getWidth()));
                Timeline tl = timelineLocal.beginParallel().push(Tween.call(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> baseTween) {
                        SoundManager.getInstance().playCardSound();
                    }
                }));

                // A 0.2 s turn runs alongside a 0.3 s move.
                tl.push(Tween.to(tile, ClassicTileAccessor.ROTATION, 0.2f)
                        .target(new Array<Integer>(new Integer[]{0, 90, 180, 270}).random())
                        .ease(TweenEquations.easeOutExpo))
                        .push(Tween.to(tile, ClassicTileAccessor.POSITION, 0.3f)
                                .target(tpos.x, tpos.y).ease(TweenEquations.easeOutExpo)).end();
            }
        }
        timelineLocal.end();

    }

    /**
     * Paints every tile with the picture set's background colour.
     */
    private void setTileBackgroundColor(Color color) {
        for (Array<ClassicTile> array : new Array.ArrayIterator<Array<ClassicTile>>(tiles)) {
            for (ClassicTile tile : new Array.ArrayIterator<ClassicTile>(array)) {
                tile.setBackgroundColor(color);
            }
        }
    }

    @Override
    public boolean hasResultsScreen() {
        return true;
    }
}
