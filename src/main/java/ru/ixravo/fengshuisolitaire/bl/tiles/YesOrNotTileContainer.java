/*
 * Runs the "yes or no" round: each tile carries a hidden yes or no word, and one tap turns a
 * single tile face up and shows its word as the heading. The gesture handler returned by
 * getInputProcessor shares the flipped counter with addCollectBackAnimation. The handler raises it
 * to its cap of one on the first flip, which blocks further flips, and collecting the tiles back
 * sets it to zero so the next deal can flip again. Taps before the tiles are dealt start a shuffle
 * instead. The three animation hooks add tweens to a timeline that the base container supplies.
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
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.graphics.tween.YesOrNotTileAccessor;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.screens.Hud;

import static ru.ixravo.fengshuisolitaire.constants.Constants.TILE_PADDING;

public final class YesOrNotTileContainer extends AbstractTileContainer<YesOrNotTile> {

    /**
     * Number of tiles turned face up in the current deal; the tap handler compares it with
     * maxFlipped.
     */
    private int flipped;

    @Override
    public void init(PicturesSet picturesSet) {
        super.init(picturesSet);
        // Replaces the base tiles with a factory-built matrix whose tiles already have their words
        // assigned.
        tiles = new YesOrNotTileFactory(picturesSet).getTiles();
    }

    @Override
    boolean canShowResults() {
        // Always false, so the flip callback keeps the HUD result button disabled.
        return false;
    }

    @Override
    protected void afterShufflingActions(final Hud hud) {}

    @Override
    public boolean hasResultsScreen() {
        return false;
    }

    @Override
    public void showResult(PicturesSet set) {}

    @Override
    public String getHelpStringName() {
        return "yesornot_help";
    }

    @Override
    public InputProcessor getInputProcessor(final Hud hud, final Camera camera, final TweenManager tweenManager) {
        return new GestureDetector(new GestureDetector.GestureAdapter() {

            // Tiles whose flip animation is still running; a tile is added before its flip starts
            // and removed in the flip's end callback, so it cannot be flipped twice at once.
            private final Array<YesOrNotTile> lockedTiles = new Array<YesOrNotTile>();
            // One flip per deal: after the first flip, flipped equals this cap and every later tap
            // is ignored until the collect-back animation resets the counter.
            private final int maxFlipped = 1;

            @Override
            public boolean tap(float x, float y, int count, int button) {
                // Only single taps count; double taps fall through and are still reported as
                // handled.
                if (count == 1) {
                    if (isDealt()) {
                        // Screen coordinates must be unprojected into world space before they can
                        // be hit-tested against tile bounds.
                        Vector3 touchPoint = camera.unproject(new Vector3(x, y, 0));
                        for (final YesOrNotTile tile : new Array.ArrayIterator<YesOrNotTile>(getTiles())) {
                            // Checked for each tile, so once one tile is flipped in this loop the
                            // remaining tiles are skipped.
                            if (!isShuffling && flipped < maxFlipped) {
                                if (!lockedTiles.contains(tile, true) && tile.contains(touchPoint) && tile.isNotFlipped()) {
                                    lockedTiles.add(tile);
                                    flipped += 1;
                                    flipTile(tweenManager, tile, new TweenCallback() {
                                        @Override
                                        public void onEvent(int i, BaseTween<?> baseTween) {
                                            lockedTiles.removeValue(tile, true);
                                            hud.setHeading(getHeadingText());
                                            hud.setResultButtonEnabled(canShowResults());
                                            hud.showHeading();
                                        }

                                        // Returns the word of the last face-up tile in iteration
                                        // order, or an empty string when none is face up. With the
                                        // cap of one, this is the word of the tile just flipped.
                                        private String getHeadingText() {
                                            String word = null;
                                            for (YesOrNotTile aTile : new Array.ArrayIterator<YesOrNotTile>(getTiles())) {
                                                if (!aTile.isNotFlipped()) {
                                                    word = aTile.getWord();
                                                }
                                            }

                                            return word != null ? Assets.getBundle().format("yesornot_result", word) : "";
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        shuffle(tweenManager, hud);
                    }
                }
                return true;
            }

            // Squeezes the tile to zero width, turns it face up and stretches it back
            private void flipTile(TweenManager tweenManager, final YesOrNotTile tile, TweenCallback tweenCallback) {
                // The sound plays at once, while the visual flip spans two 0.2 s tweens, 0.4 s in
                // total. The face is swapped at the midpoint, when the width is zero, and the
                // caller's callback runs only after the timeline finishes.
                SoundManager.getInstance().playCardSound();
                // The width is captured before animating so the second tween can restore it
                // exactly.
                final double initialWidth = tile.getWidth();
                Timeline timeline = Timeline.createSequence().beginSequence()
                        .push(Tween.to(tile, YesOrNotTileAccessor.FLIP, .2f).target(0))
                        .push(Tween.call(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                tile.setFlipped(true);
                            }
                        }))
                        .push(Tween.to(tile, YesOrNotTileAccessor.FLIP, .2f).target((float) initialWidth))
                        .setCallback(tweenCallback);
                timeline.start(tweenManager);
            }
        });
    }

    @Override
    protected void addTileShuffleAnimation(Timeline timeline, int left, int top, AbstractTile abstractTile, int i, int j, int size) {
        // Places a tile at grid cell (i, j), with each step being one tile size plus TILE_PADDING.
        // For example, left 20, size 100, i 2 gives x = 20 + 2 * 105 = 230.
        timeline.push(Tween.to(abstractTile, YesOrNotTileAccessor.POSITION, .2f)
                .target(left + i * (size + TILE_PADDING), top + j * (size + TILE_PADDING))
                .ease(TweenEquations.easeInOutCubic));
    }

    @Override
    protected void addCollectBackAnimation(Timeline timeline, Array<Array<YesOrNotTile>> tilesToCollect) {
        // Resetting here re-enables flipping for the next deal.
        flipped = 0;
        // Takes the first tile's width as the stack size, so tilesToCollect must have a non-empty
        // first row.
        Vector2 tilePos = orientation.getInitialPositionForCards(tilesToCollect.get(0).get(0).getWidth());
        timeline.beginParallel();
        int stackPos = 0;
        for (int i = 0; i < tilesToCollect.size; i++) {
            for (int j = 0; j < tilesToCollect.get(i).size; j++) {
                final YesOrNotTile tile = tilesToCollect.get(i).get(j);
                // Tiles turn face down immediately when the timeline is built, not when their
                // tween plays.
                tile.setFlipped(false);
                // Each tile lands one unit higher than the previous one. The k-th collected tile
                // ends at tilePos.y + k, which gives a slightly offset stack.
                final Vector2 end = new Vector2(tilePos.x, tilePos.y + stackPos);
                timeline.beginParallel()
                        .push(Tween.call(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                SoundManager.getInstance().playCardSound();
                            }
                        }))
                        .push(Tween.to(tile, YesOrNotTileAccessor.POSITION, .5f)
                                .target(end.x, end.y)
                                .ease(TweenEquations.easeOutExpo))
                        .end();
                stackPos++;
            }
        }
        // All tiles move in parallel over 0.5 s, then a 0.3 s pause follows before the next
        // timeline step.
        timeline.end().pushPause(0.3f);
    }

    @Override
    protected void addShuffleAnimation(Timeline timeline, final Array<Array<YesOrNotTile>> tiles) {
        Vector2 tilePos = orientation.getInitialPositionForCards(tiles.get(0).get(0).getWidth());
        // The reorder runs during playback, not now. Array.shuffle on the outer array reorders the
        // rows only, and the position tweens below are built from the current order.
        timeline.push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                tiles.shuffle();
            }
        }));
        timeline.beginParallel();
        for (int i = 0; i < tiles.size; i++) {
            for (int j = 0; j < tiles.get(i).size; j++) {
                AbstractTile tile = tiles.get(i).get(j);
                // Each tile scatters around the start position by a random whole offset within
                // plus or minus its width on each axis. With width 100, each offset lies between
                // -100 and 100 inclusive.
                final Vector2 end = new Vector2(
                        tilePos.x + MathUtils.random((int) -tile.getWidth(), (int) tile.getWidth()),
                        tilePos.y + MathUtils.random((int) -tile.getWidth(), (int) tile.getWidth()));
                timeline.beginParallel()
                        .push(Tween.call(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                SoundManager.getInstance().playCardSound();
                            }
                        }))
                        .push(Tween.to(tile, YesOrNotTileAccessor.POSITION, .3f)
                                .target(end.x, end.y)
                                .ease(TweenEquations.easeOutExpo))
                        .end();
            }
        }
        // The scatter tweens run together over 0.3 s, followed by a 0.1 s pause.
        timeline.end().pushPause(0.1f);
    }
}
