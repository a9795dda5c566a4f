/*
 * Portrait layout values: smaller fonts, dialogs and buttons than landscape, the "default" skin
 * styles, and button text shown as a plain Label.
 */
package ru.ixravo.fengshuisolitaire.ui.orientation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import ru.ixravo.fengshuisolitaire.resources.Assets;

public final class PortraitOrientation extends AbstractOrientation {

    @Override
    public Vector2 getInitialPositionForCards(double cardSize) {
        // Cards are centred horizontally and sit BUTTON_PAD below the top. A 1080 by 1920 screen
        // with 200-pixel cards gives x = (1080 - 200) / 2 = 440 and y = 1920 - 200 - 20 = 1700.
        double x = (Gdx.graphics.getWidth() - cardSize) / 2;
        double y = Gdx.graphics.getHeight() - cardSize - BUTTON_PAD;
        return new Vector2((float) x, (float) y);
    }

    public String getButtonStyle() {
        return "default";
    }

    public String getWhiteButtonStyle() {
        return "default-white";
    }

    public void addHudButtonPad(Cell<TextButton> cell) {
        // Pads all four sides of a HUD button cell by getHudPadding (10).
        cell.pad(getHudPadding());
    }

    /**
     * Text is returned unchanged.
     */
    public String getResultButtonText(String text) {
        return text;
    }

    public Actor getButtonLabel(String text, String style) {
        // style names a Label style in the shared skin.
        return new Label(text, Assets.getSkin(), style);
    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    public float getHeadingScale() {
        return 2.1f;
    }


    /**
     * The dialog title padding, button size, button padding, and button and title font scales are
     * half the landscape values.
     */
    public float getDialogButtonFontScale() {
        return 0.8f;
    }

    public float getDialogTextFontScale() {
        return 1.5f;
    }

    public float getDialogTitleFontScale() {
        return 0.8f;
    }

    public float getDialogButtonHeight() {
        return 100f;
    }

    public float getDialogButtonWidth() {
        return 300f;
    }

    public float getDialogPadTop() {
        return 100f;
    }

    public float getDialogButtonPad() {
        return 20f;
    }

    /**
     * Dialog size is 950 by 500, applied by CustomDialog.resize unless a dialog sizes its height
     * automatically.
     */
    public float getDialogHeight() {
        return 500f;
    }

    public float getDialogWidth() {
        return 950f;
    }

    public float getMaplesScale() {
        return 2.2f;
    }

    public float getRockScale() {
        return 2.7f;
    }

    public float getSplashScale() {
        return 2f;
    }

    public float getHudButtonFontScale() {
        return 1f;
    }

    public float getHudButtonWidth() {
        return 480f;
    }

    public float getHudPadding() {
        return 10;
    }

    /**
     * HUD buttons are wide and short here (480 by 150).
     */
    public float getHudButtonHeight() {
        return 150f;
    }

    public float getTabletPad() {
        return 20f;
    }

    public float getButtonFontScale() {
        return 1f;
    }

    public float getAboutFontScale() {
        return 2f;
    }

    public float getTabletHeight() {
        return 400f;
    }

    /**
     * Ignores isLeft: both tablets are 1000 wide and 400 high.
     */
    public float getTabletWidth(boolean isLeft) {
        return 1000f;
    }

    public float getButtonHeight() {
        return 150f;
    }

    public float getButtonWidth() {
        return 800f;
    }

    public float getResultButtonFontScale() {
        return 1f;
    }
}
