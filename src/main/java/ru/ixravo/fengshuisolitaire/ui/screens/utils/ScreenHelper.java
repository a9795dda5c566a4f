/*
 * Static helpers that apply one font scale, cell size or button style to any number of scene2d
 * buttons or table cells in one call, so a screen can configure a group of widgets together.
 */
package ru.ixravo.fengshuisolitaire.ui.screens.utils;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * Help class for screens
 */
public class ScreenHelper {

    public static void setButtonsFontScale(float scale, TextButton... buttons) {
        for (TextButton button : buttons) {
            button.getLabel().setFontScale(scale);
        }
    }

    public static void setCellsSize(float width, float height, Cell... cells) {
        for (Cell cell : cells) {
            // Cell.size fixes the minimum, preferred and maximum size at once, so the table cannot
            // stretch or shrink these cells.
            cell.size(width, height);
        }
    }

    public static void setButtonsStyle(TextButton.TextButtonStyle style, TextButton... buttons) {
        for (TextButton button : buttons) {
            button.setStyle(style);
        }
    }
}
