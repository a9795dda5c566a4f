/*
 * Base for the game's modal, fixed-position dialogs: a centred title, one wrapped text label and a
 * row of text buttons, all drawn with the shared skin. Subclasses call setText in their
 * constructor, and buttons are added afterwards. resize then applies an orientation's sizes and
 * font scales to the title, the text and every button. getPrefWidth and getPrefHeight report the
 * sizes that resize stored.
 */
package ru.ixravo.fengshuisolitaire.ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.resources.SoundManager;
import ru.ixravo.fengshuisolitaire.ui.orientation.AbstractOrientation;

abstract public class CustomDialog extends Dialog {
    private Cell<Label> textLabelCell;
    private Label textLabel;
    /**
     * Both stay 0 until resize runs, so the dialog reports no preferred size before that.
     */
    private float prefWidth;
    private float prefHeight;
    /**
     * When true, height comes from the content layout instead of the orientation's fixed dialog
     * height.
     */
    protected boolean isAutoSize = false;

    CustomDialog(String title) {
        super(title, Assets.getSkin());
        initialize();
    }

    /**
     * Needs setText to have run first, and every button cell must hold a TextButton, because both
     * are dereferenced here. Returns this for chaining.
     */
    public CustomDialog resize(AbstractOrientation orientation) {
        prefWidth = orientation.getDialogWidth();
        prefHeight = orientation.getDialogHeight();
        this.padTop(orientation.getDialogPadTop());

        invalidate();
        getTitleLabel().setFontScale(orientation.getDialogTitleFontScale());
        textLabel.setFontScale(orientation.getDialogTextFontScale());
        // Fixing the label cell's width to the dialog width lets the wrapped text break lines
        // within it.
        textLabelCell.width(prefWidth);
        getContentTable().invalidate();

        for (Cell cell : getButtonTable().getCells()) {
            cell.height(orientation.getDialogButtonHeight()).width(orientation.getDialogButtonWidth()).pad(orientation.getDialogButtonPad());
            ((TextButton) cell.getActor()).getLabel().setFontScale(orientation.getDialogButtonFontScale());
        }

        getButtonTable().invalidate();

        return this;
    }



    private void initialize() {
        getTitleLabel().setAlignment(Align.center);
        setModal(true);
        setMovable(false);
        setResizable(false);
    }

    void setText(String text) {
        textLabel = new Label(text, Assets.getSkin(), "black");
        textLabel.setWrap(true);
        textLabel.setAlignment(Align.center, Align.center);
        textLabelCell = getContentTable().add(textLabel);
    }

    @Override
    public CustomDialog button(String text, Object listener) {
        TextButton button = new TextButton(text, Assets.getSkin());
        button.addListener((InputListener) listener);
        button(button);
        return this;
    }

    public CustomDialog closeButton(String text) {
        button(text, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.getInstance().playMenuButtonSound();
                hide();
            }
        });
        return this;
    }

    @Override
    public float getPrefWidth() {
        return prefWidth;
    }

    @Override
    public float getPrefHeight() {
            return isAutoSize ? super.getPrefHeight() : prefHeight;
    }
}
