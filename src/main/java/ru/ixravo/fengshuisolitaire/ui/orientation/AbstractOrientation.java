/*
 * Defines the layout values that differ between landscape and portrait screens: scales, sizes,
 * paddings and skin style names, plus builders for button text and labels. OrientationFactory
 * picks a subclass from the screen size. Code such as CustomDialog.resize reads its getters to
 * size widgets.
 */
package ru.ixravo.fengshuisolitaire.ui.orientation;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

abstract public class AbstractOrientation {
    /**
     * Shared pixel paddings; both subclasses use BUTTON_PAD as the gap between the first card and
     * the screen edges.
     */
    public static final int HEADING_PAD = 150;
    public static final int LABEL_PAD = 40;
    public static final int BUTTON_PAD = 20;
    abstract public float getHeadingScale();
    abstract public float getButtonWidth();
    abstract public float getButtonHeight();
    abstract public String getButtonStyle();
    abstract public String getWhiteButtonStyle();
    abstract public float getButtonFontScale();
    abstract public float getRockScale();

    abstract public float getAboutFontScale();

    abstract public float getHudButtonHeight();

    abstract public float getHudButtonWidth();

    abstract public float getHudButtonFontScale();

    abstract public float getHudPadding();

    abstract public void addHudButtonPad(Cell<TextButton> cell);

    abstract public String getResultButtonText(String text);

    abstract public Actor getButtonLabel(String text, String style);

    abstract public float getMaplesScale();

    abstract public float getDialogWidth();

    abstract public float getDialogHeight();

    abstract public float getDialogButtonHeight();

    abstract public float getDialogButtonWidth();

    abstract public float getSplashScale();

    abstract public float getResultButtonFontScale();

    /**
     * Returns where cards start for a card of side cardSize, in screen pixels derived from the
     * current window size.
     */
    abstract public Vector2 getInitialPositionForCards(double cardSize);

    /**
     * isLeft lets an orientation give the left and right tablets different widths.
     */
    abstract public float getTabletWidth(boolean isLeft);

    abstract public float getTabletHeight();

    abstract public float getTabletPad();

    abstract public float getDialogButtonFontScale();

    abstract public float getDialogTextFontScale();

    abstract public float getDialogTitleFontScale();

    abstract public float getDialogPadTop();

    abstract public float getDialogButtonPad();

    abstract public boolean isLandscape();
}
