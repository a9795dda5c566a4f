package ru.ixravo.fengshuisolitaire.providers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * Generates bitmap fonts from TrueType files with FreeType, covering Latin and Cyrillic letters.
 */
public final class AndroidFontProvider implements IFontProvider {
    private static final String CHARACTERS = FreeTypeFontGenerator.DEFAULT_CHARS
            + "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя«»";
    private static final float BORDER_WIDTH = 2f;

    @Override
    public BitmapFont getFont(int size, String fontPath, Color fontColor, Color borderColor) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(fontPath));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        parameter.color = fontColor;
        // A border in the font's own colour would only thicken the letters, so it is drawn only
        // where the colours differ.
        if (!fontColor.equals(borderColor)) {
            parameter.borderColor = borderColor;
            parameter.borderWidth = BORDER_WIDTH;
        }
        parameter.characters = CHARACTERS;
        // The skin scales these fonts up and down, so they are filtered smoothly.
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        BitmapFont font = generator.generateFont(parameter);
        generator.dispose();
        return font;
    }
}
