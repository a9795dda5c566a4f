/*
 * Landscape layout values: larger fonts, dialogs and buttons than portrait, the "big" skin styles,
 * and button text routed through TextButtonHelper.
 */
package ru.ixravo.fengshuisolitaire.ui.orientation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import ru.ixravo.fengshuisolitaire.ui.screens.utils.TextButtonHelper;

public final class LandscapeOrientation extends AbstractOrientation {

    @Override
    public Vector2 getInitialPositionForCards(double cardSize) {
        // Cards start BUTTON_PAD from the left edge and, with y counted up from the bottom,
        // BUTTON_PAD below the top. A 1080-pixel-high screen with 200-pixel cards gives (20, 860).
        double x = BUTTON_PAD;
        double y = Gdx.graphics.getHeight() - cardSize - BUTTON_PAD;
        return new Vector2((float) x, (float) y);
    }

    public String getButtonStyle() {
        return "big";
    }

    public String getWhiteButtonStyle() {
        return "big-white";
    }

    /**
     * Pads only the bottom and right of a HUD button cell, by getHudPadding (50).
     */
    public void addHudButtonPad(Cell<TextButton> cell) {
        cell.padBottom(getHudPadding());
        cell.padRight(getHudPadding());
    }

    /**
     * Passes the text to TextButtonHelper.makeTextVertical; portrait returns it unchanged.
     */
    public String getResultButtonText(String text) {
        return TextButtonHelper.makeTextVertical(text);
    }

    /**
     * Uses a labels table from TextButtonHelper instead of the single Label that portrait builds.
     */
    public Actor getButtonLabel(String text, String style) {
        return TextButtonHelper.getLabelsTable(text, style);
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    public float getHeadingScale() {
        return 3.1f;
    }

    public float getDialogButtonFontScale() {
        return 1.6f;
    }

    public float getDialogTextFontScale() {
        return 2.5f;
    }

    public float getDialogTitleFontScale() {
        return 1.6f;
    }

    public float getDialogButtonHeight() {
        return 200f;
    }

    public float getDialogButtonWidth() {
        return 600f;
    }

    public float getDialogPadTop() {
        return 200f;
    }

    public float getDialogButtonPad() {
        return 40f;
    }

    /**
     * Dialog size is 1500 by 800, applied by CustomDialog.resize unless a dialog sizes its height
     * automatically.
     */
    public float getDialogHeight() {
        return 800f;
    }

    public float getDialogWidth() {
        return 1500f;
    }

    public float getMaplesScale() {
        return 3f;
    }

    public float getRockScale() {
        return 4f;
    }

    public float getSplashScale() {
        return 4f;
    }

    public float getHudButtonFontScale() {
        return 1.1f;
    }

    public float getHudButtonWidth() {
        return 280f;
    }

    public float getHudPadding() {
        return 50;
    }

    /**
     * HUD buttons are tall and narrow here (280 by 850), the reverse of portrait's 480 by 150.
     */
    public float getHudButtonHeight() {
        return 850f;
    }

    public float getTabletPad() {
        return 40f;
    }

    public float getButtonFontScale() {
        return 1.5f;
    }

    public float getAboutFontScale() {
        return 3f;
    }

    public float getTabletHeight() {
        return 1750f;
    }

    /**
     * The left tablet is 1000 wide and the right 750; both are 1750 high.
     */
    public float getTabletWidth(boolean isLeft) {
        return isLeft ? 1000f : 750f;
    }

    public float getButtonHeight() {
        return 250f;
    }

    public float getButtonWidth() {
        return 1200f;
    }

    public float getResultButtonFontScale() {
        return 1.3f;
    }
}
