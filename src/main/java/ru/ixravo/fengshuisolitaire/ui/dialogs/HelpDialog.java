/*
 * Help dialog showing the bundle entry named by help, with height sized to that text.
 */
package ru.ixravo.fengshuisolitaire.ui.dialogs;

import ru.ixravo.fengshuisolitaire.resources.Assets;

public class HelpDialog extends CustomDialog {


    public HelpDialog(String help) {
        super(Assets.getBundle().get("help_heading"));
        isAutoSize = true;
        setText(Assets.getBundle().get(help));
    }
}
