/*
 * Lays out a portrait tablet as a row. The text container comes first, so it sits on the left and
 * expands; the image follows in a 300×300 cell aligned to the right. The title is drawn at 0.6×
 * scale and the description at 1.5×, both smaller than in the landscape layout. A disabled tablet
 * has its image tinted gray, and showTitleInImage moves the title onto the picture instead of the
 * text column.
 */
package ru.ixravo.fengshuisolitaire.ui.screens.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import ru.ixravo.fengshuisolitaire.helpers.ResizeHelper;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.ui.orientation.AbstractOrientation;

class PortraitTablet extends AbstractTablet {

    PortraitTablet(Skin skin, String styleName) {
        super(skin, styleName);
    }

    @Override
    public void build(AbstractOrientation orientation) {
        if (disable) {
            image.setColor(Color.GRAY);
        }
        Table buttonContainer = new Table(Assets.getSkin());
        Cell buttonCell = null;
        if (!tabletStyle.showTitleInImage) {
            Label titleLabel = new Label(text, Assets.getSkin(), labelStyle);
            titleLabel.setFontScale(0.6f);
            titleLabel.setAlignment(Align.center);
            titleLabel.setWrap(true);
            buttonCell = buttonContainer.add(titleLabel)
                    .expandX().fillX()
                    .align(Align.center)
                    .pad(20);
        }
        // A description goes on its own row below the title and takes the remaining space.
        if (description != null) {
            buttonContainer.row();
            Label label = new Label(description, Assets.getSkin(), descriptionStyle);
            label.setWrap(true);
            label.setAlignment(Align.center);
            label.setFontScale(1.5f);
            buttonContainer.add(label)
                    .align(Align.center)
                    .expand()
                    .fill()
                    .pad(20);

        }
        else if (!tabletStyle.showTitleInImage && buttonCell != null) {
            // With only a title, its cell expands to fill the container, which centers it
            // vertically without the extra top padding used in landscape.
            buttonCell.expand();
        }
        add(buttonContainer)
                .expand()
                .fill()
                .align(Align.center);

        Stack stack = new Stack();
        stack.add(image);
        if (tabletStyle.showTitleInImage) {
            Label label = new Label(text, Assets.getSkin(), "white");
            label.setAlignment(Align.center);
            label.setFontScale(1.5f);
            stack.add(label);
        }
        Table imageContainer = new Table(Assets.getSkin());
        // The stack is sized by ResizeHelper against a 300 bound inside the 300 cell, with 20
        // units of padding.
        imageContainer.add(stack)
                .align(Align.center)
                .size(ResizeHelper.getScaledWidth(image, 300), ResizeHelper.getScaledHeight(image, 300))
                .pad(20);
        add(imageContainer)
                .size(300, 300)
                .align(Align.right)
                .pad(20);
    }
}
