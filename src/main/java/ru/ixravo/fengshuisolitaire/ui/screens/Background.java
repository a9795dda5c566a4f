/*
 * Draws a tiled image that scrolls diagonally up and to the right without end, on its own
 * pixel-sized stage. show loads the skin region and builds the actor, resize sizes it one tile
 * larger than the screen, and render moves it and snaps it back after each full tile. Because the
 * drawable repeats, that snap is invisible. A caller must call show before resize or render, since
 * both use the stage and the image it creates.
 */
package ru.ixravo.fengshuisolitaire.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import ru.ixravo.fengshuisolitaire.resources.Assets;

final class Background implements Screen
{

    /**
     * Vertical speed in pixels per second. Horizontal speed is this value times the image's width
     * to height ratio.
     */
    private static final int BACKGROUND_SPEED = 10;

    private Image background;
    private Stage stage;
    private float mRatio;
    private int mImageWidth;
    private int mImageHeight;
    private String playBackground;

    public Background() {
        this("background-maples");
    }

    public Background(String playBackground) {
        this.playBackground = playBackground;
    }

    @Override
    public void show()
    {
        final OrthographicCamera camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Centring the camera on half the screen size makes world units match screen pixels, with
        // the origin at the bottom left.
        camera.position.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 0);
        camera.update();

        stage = new Stage(new ScreenViewport(camera));

        final TextureRegion textureRegion = Assets.getSkin().get(playBackground, TextureRegion.class);
        // The filter is set on the whole texture, so any other skin region that shares it is
        // affected as well.
        textureRegion.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        mImageWidth = textureRegion.getRegionWidth();
        mImageHeight = textureRegion.getRegionHeight();
        mRatio = (float) mImageWidth / mImageHeight;

        final TiledDrawable tiledDrawable = new TiledDrawable(textureRegion);
        background = new Image(tiledDrawable);

        // Starting one tile left and down lets the image move a full tile before it has to wrap.
        background.setPosition(-mImageWidth, -mImageHeight);

        stage.addActor(background);
    }

    @Override
    public void render(float delta)
    {
        stage.getViewport().apply();
        stage.getCamera().update();
        stage.act(delta);

        // scroll diagonally and wrap back once a full tile has passed
        background.moveBy(mRatio * (delta * BACKGROUND_SPEED), delta * BACKGROUND_SPEED);
        // Example: a 200x100 tile gives a ratio of 2, so x moves 20 px/s and y 10 px/s. Both reach
        // 0 after 10 s, and the image jumps back by exactly one tile.
        if (background.getX() >= 0 || background.getY() >= 0) {
            background.setPosition(-mImageWidth, -mImageHeight);
        }

        stage.draw();
    }

    @Override
    public void resize(int width, int height)
    {
        stage.getViewport().update(width, height, true);

        // The extra tile of width and height keeps the screen covered while the image sits up to
        // one tile away from its origin.
        background.setSize(width + mImageWidth, height + mImageHeight);
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void hide()
    {
    }

    @Override
    public void dispose()
    {
        stage.dispose();
    }
}
