/*
 * Runs the love layout: the player taps up to two dealt tiles to flip them, and the sum of their
 * numbers picks the result picture whose title is that number. The tap handler counts started
 * flips in the shared flipped field and locks each tile until its flip animation completes. The
 * completion callback recomputes sum and updates the heading and the result button. Collecting the
 * cards back resets flipped and turns every tile face down, and showResult reads the sum left by
 * the last completed flip.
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

import ru.ixravo.fengshuisolitaire.bl.pictures.Picture;
import ru.ixravo.fengshuisolitaire.dal.PicturesSet;
import ru.ixravo.fengshuisolitaire.graphics.tween.LoveTileAccessor;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.screens.Hud;
import ru.ixravo.fengshuisolitaire.ui.screens.actors.AbstractTablet;
import ru.ixravo.fengshuisolitaire.ui.screens.utils.ScreenManager;

import static ru.ixravo.fengshuisolitaire.constants.Constants.TILE_PADDING;

final public class LoveTileContainer extends AbstractTileContainer<LoveTile> {

    /**
     * Total of the numbers on face-up tiles. It is rewritten at the end of each flip animation,
     * and showResult uses it to choose the picture.
     */
    private int sum;
    /**
     * Flips started this round. A flip is counted when it begins rather than when it ends, so a
     * third tap is refused even while two flips are still running. addCollectBackAnimation resets
     * it to zero.
     */
    private int flipped;

    @Override
    public void init(PicturesSet picturesSet) {
        super.init(picturesSet);
        tiles = new LoveTileFactory(picturesSet).getTiles();
    }

    @Override
    public void showResult(PicturesSet currentPicturesSet) {
        Picture picture = null;
        for (Picture p : pictures) {
            // A picture matches when its title is the sum written as text, so a sum of 7 selects
            // the picture titled "7".
            if (p.getPictureInfo().getTitle().equals(String.valueOf(sum))) {
                picture = p;
                break;
            }

        }
        AbstractTablet.TabletStyle tabletStyle = new AbstractTablet.TabletStyle();
        tabletStyle.showTitleInImage = true;

        ScreenManager.goToResultMenu(new Array<>(new Picture[]{picture}),
                currentPicturesSet, tabletStyle);
    }

    @Override
    public InputProcessor getInputProcessor(final Hud hud, final Camera camera,
                                            final TweenManager tm) {
        return new GestureDetector(new GestureDetector.GestureAdapter() {

            // Tiles whose flip animation is still running. A tile can't be tapped again until its
            // callback removes it, and the result button stays off while any tile remains here.
            private final Array<LoveTile> lockedTiles = new Array<>();
            private final int maxFlipped = 2;

            @Override
            public boolean tap(float x, float y, int count, int button) {
                // Only single taps count. If the tiles are not dealt yet, a tap calls shuffle
                // instead of flipping anything.
                if (count == 1) {
                    if (isDealt()) {
                        // The screen tap is unprojected into world coordinates so it can be tested
                        // against tile bounds.
                        final Vector3 touchPoint = camera.unproject(new Vector3(x, y, 0));
                        for (final LoveTile tile : getTiles()) {
                            if (!isShuffling && flipped < maxFlipped
                                    && !lockedTiles.contains(tile, true) && tile.contains(touchPoint)
                                    && tile.isNotFlipped()) {
                                lockedTiles.add(tile);
                                flipped++;
                                flipTile(tm, tile, new TweenCallback() {
                                    @Override
                                    public void onEvent(int i, BaseTween<?> baseTween) {
                                        // The tile is unlocked only after the whole flip sequence
                                        // ends. The heading and result button then reflect the
                                        // completed state; results wait for every flip to end.
                                        lockedTiles.removeValue(tile, true);
                                        hud.setHeading(getHeadingText());
                                        hud.setResultButtonEnabled(canShowResults() && lockedTiles.size == 0);
                                        hud.showHeading();
                                    }

                                    private String getHeadingText() {
                                        Array<Integer> numbers = new Array<>();
                                        for (LoveTile tile : getTiles()) {
                                            if (tile.isNotFlipped()) {
                                                continue;
                                            }
                                            numbers.add(tile.getNumber());
                                        }
                                        if (numbers.size > 0) {
                                            // The sum is rebuilt from all face-up tiles each time,
                                            // so it does not depend on the order in which flips
                                            // finish. With no face-up tile, sum keeps its old
                                            // value and the heading is empty.
                                            sum = 0;
                                            for (int n : numbers) {
                                                sum += n;
                                            }
                                            return Assets.getBundle().format("love_sum", sum);
                                        }
                                        return "";
                                    }

                                });
                            }
                        }
                    } else {
                        shuffle(tm, hud);
                    }
                }
                return true;
            }

            // Animates the tile width: shrink, flip, grow back
            private void flipTile(TweenManager tm, final LoveTile tile, TweenCallback callback) {
                SoundManager.getInstance().playCardSound();
                final double width = tile.getWidth();
                Timeline.createSequence()
                        .beginSequence()
                        .push(Tween.to(tile, LoveTileAccessor.FLIP, 0.2f).target(0f))
                        .push(Tween.call(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                // The face changes only when the width has reached zero, so the
                                // switch from cover to front can't be seen.
                                tile.setFlipped(true);
                            }
                        }))
                        .push(Tween.to(tile, LoveTileAccessor.FLIP, 0.2f).target((float) width))
                        .setCallback(callback)
                        .start(tm);
            }

        });
    }

    @Override
    public String getHelpStringName() {
        return "love_help";
    }

    @Override
    protected void addTileShuffleAnimation(Timeline timeline, int startX, int startY,
                                           AbstractTile tile, int x, int y, int tileSide) {
        // Places a tile in its grid cell. With startX 20, a tile side of 100 and a padding of 5,
        // column 2 lands at 20 + 2 × 105 = 230.
        timeline.push(Tween.to(tile, LoveTileAccessor.POSITION, 0.2f)
                .target(startX + x * (tileSide + TILE_PADDING), startY + y * (tileSide + TILE_PADDING))
                .ease(TweenEquations.easeInOutCubic));
    }

    @Override
    boolean canShowResults() {
        return super.canShowResults() && flipped == 2;
    }

    @Override
    protected void addCollectBackAnimation(Timeline timeline, final Array<Array<LoveTile>> tiles) {
        flipped = 0;
        // All tiles gather at one resting point, computed from the first tile's width.
        Vector2 restingCardsPosition = orientation.getInitialPositionForCards(tiles.get(0).get(0).getWidth());

        timeline.beginParallel();
        int counter = 0;
        for (int i = 0; i < tiles.size; i++) {
            for (int j = 0; j < tiles.get(i).size; j++) {
                final LoveTile tile = tiles.get(i).get(j);
                // Tiles turn face down as soon as this method runs, not when their tween plays.
                tile.setFlipped(false);
                Vector2 endPosition = new Vector2(restingCardsPosition.x,
                        restingCardsPosition.y + counter++);

                timeline.beginParallel()
                        .push(Tween.call(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                SoundManager.getInstance().playCardSound();
                            }
                        }))
                        .push(Tween.to(tile, LoveTileAccessor.POSITION, 0.5f)
                                .target(endPosition.x, endPosition.y)
                                .ease(TweenEquations.easeOutExpo))
                        .end();
            }
        }
        // Closing the outer parallel group makes every tile move at the same time, and a 0.3
        // second pause follows.
        timeline.end()
                .pushPause(0.3f);
    }

    @Override
    protected void afterShufflingActions(Hud hud) { }

    @Override
    protected void addShuffleAnimation(Timeline timeline, final Array<Array<LoveTile>> tiles) {
        Vector2 restingCardsPosition = orientation.getInitialPositionForCards(
                tiles.get(0).get(0).getWidth());
        timeline.push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The shuffle happens when the timeline reaches this call. It reorders only the
                // outer arrays, moving whole groups of tiles rather than single tiles.
                tiles.shuffle();
            }
        }));

        timeline.beginParallel();
        for (int i = 0; i < tiles.size; i++) {
            for (int j = 0; j < tiles.get(i).size; j++) {
                AbstractTile tile = tiles.get(i).get(j);
                // Each tile lands at a random offset of up to one tile width either way from the
                // resting point. A width of 100 gives offsets from -100 to 100 on each axis.
                Vector2 endPosition = new Vector2(restingCardsPosition.x + MathUtils.random((int) -tile.getWidth(),
                        (int) tile.getWidth()),
                        restingCardsPosition.y + MathUtils.random((int) -tile.getWidth(),
                                (int) tile.getWidth()));

                timeline.beginParallel()
                        .push(Tween.call(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                SoundManager.getInstance().playCardSound();
                            }
                        }))
                        .push(Tween.to(tile, LoveTileAccessor.POSITION, 0.3f)
                                .target(endPosition.x, endPosition.y)
                                .ease(TweenEquations.easeOutExpo))
                        .end();
            }
        }
        // As in the collect step, all scatter moves run in parallel, followed by a 0.1 second
        // pause.
        timeline.end()
                .pushPause(0.1f);
    }

    @Override
    public boolean hasResultsScreen() {
        return true;
    }

}
