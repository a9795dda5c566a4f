/*
 * Dialog whose title and text come from the "dialog_heading" and "dialog_text" bundle entries.
 */
package ru.ixravo.fengshuisolitaire.ui.dialogs;

import ru.ixravo.fengshuisolitaire.resources.Assets;

public class OpenPictureSetDialog extends CustomDialog {

    public OpenPictureSetDialog() {
        super(Assets.getBundle().get("dialog_heading"));
        setText(Assets.getBundle().get("dialog_text"));
    }
}
