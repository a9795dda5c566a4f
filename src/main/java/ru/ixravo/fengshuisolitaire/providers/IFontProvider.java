/*
 * Builds a bitmap font at a given size from a font file, with fill and border colors.
 */
package ru.ixravo.fengshuisolitaire.providers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public interface IFontProvider extends IBaseProvider {
    BitmapFont getFont(int size, String fontPath, Color fontColor, Color borderColor);
}
