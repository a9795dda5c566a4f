/*
 * Lays text out vertically, one character per line, and splits a phrase into words placed side by
 * side as columns of vertical labels, styled from the shared skin at 1.2x font scale.
 */
package ru.ixravo.fengshuisolitaire.ui.screens.utils;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import ru.ixravo.fengshuisolitaire.resources.Assets;

public class TextButtonHelper {
    public static String makeTextVertical(String text) {
        String verticalText = "";

        for (int i = 0; i < text.length(); i++) {
            verticalText += text.charAt(i);

            // No newline follows the last character, so there is no trailing empty line; for
            // example, "ab" becomes "a\nb".
            if (i < text.length() - 1) {
                verticalText += "\n";
            }
        }

        return verticalText;
    }

    public static Table getLabelsTable(String text, String labelStyle) {
        String[] splitText = text.split(" ");

        Table table = new Table(Assets.getSkin());
        for (String word: splitText) {
            Label label = new Label(makeTextVertical(word), Assets.getSkin(), labelStyle);
            label.setFontScale(1.2f);

            // All words go into one row, one column per word, aligned top-left with 40 units of
            // padding on every side.
            table.add(label).align(Align.topLeft).pad(40f);
        }
        return table;
    }
}
