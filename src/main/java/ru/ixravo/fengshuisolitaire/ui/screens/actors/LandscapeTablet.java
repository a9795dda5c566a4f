/*
 * Lays out a landscape tablet as a column. The image sits in a 500×500 cell on top, and below it a
 * container holds the title, the description, or both. Which labels appear depends on
 * tabletStyle.showTitleInImage and on whether a description was set; with an in-image title and no
 * description, the lower container stays empty.
 */
package ru.ixravo.fengshuisolitaire.ui.screens.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import ru.ixravo.fengshuisolitaire.helpers.ResizeHelper;
import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.ui.orientation.AbstractOrientation;

class LandscapeTablet extends AbstractTablet {

    LandscapeTablet(Skin skin, String styleName) {
        super(skin, styleName);
    }

    @Override
    public void build(AbstractOrientation orientation) {
        if (disable) {
            // The gray tint is applied to the shared Image actor before it is added to the stack.
            image.setColor(Color.GRAY);
        }
        // Add image
        Stack stack = new Stack();
        stack.add(image);
        // Add picture's title if needed
        if (tabletStyle.showTitleInImage) {
            // The title is stacked over the picture in the "white" style at double scale.
            Label label = new Label(text, Assets.getSkin(), "white");
            label.setAlignment(Align.center);
            label.setFontScale(2f);
            stack.add(label);
        }
        Table imageContainer = new Table(Assets.getSkin());
        // The stack is sized by ResizeHelper against a 450 bound, which fits inside the 500 cell
        // with 20 units of padding.
        imageContainer.add(stack)
                .align(Align.center)
                .size(ResizeHelper.getScaledWidth(image, 450), ResizeHelper.getScaledHeight(image, 450))
                .pad(20);
        // Add picture to tablet
        add(imageContainer)
                .size(500, 500)
                .align(Align.center)
                .pad(20);
        row();
        boolean descriptionProvided = description != null;
        Cell buttonCell = null;
        Table buttonContainer = new Table(Assets.getSkin());
        if (!tabletStyle.showTitleInImage) {
            Actor buttonLabel;
            if (!descriptionProvided) {
                // Without a description, the orientation supplies the title actor; with one, a
                // wrapped centered Label is used so it can share the width with the description.
                buttonLabel = orientation.getButtonLabel(text, labelStyle);
            }
            else {
                Label label = new Label(text, Assets.getSkin(), labelStyle);
                label.setWrap(true);
                label.setAlignment(Align.center);
                buttonLabel = label;
            }
            // Add picture's title in tablet
            buttonCell = buttonContainer.add(buttonLabel)
                    .expandX().fillX()
                    .align(Align.top)
                    .pad(20);
        }
        // Add picture details if exist
        if (descriptionProvided) {
            buttonContainer.row();
            Label label = new Label(description, Assets.getSkin(), descriptionStyle);
            label.setWrap(true);
            label.setAlignment(Align.center);
            // The description is drawn at 2.5× scale and takes all the remaining space in the
            // container.
            label.setFontScale(2.5f);
            buttonContainer.add(label)
                    .align(Align.center)
                    .expand()
                    .fill()
                    .pad(20);

        }
        else if (!tabletStyle.showTitleInImage && buttonCell != null) {
            // With only a title, its cell expands and is pushed 150 units down, which moves it
            // into the empty space below the image.
            buttonCell.expand().padTop(150);
        }
        add(buttonContainer).expand().fill().align(Align.top);
    }
}
