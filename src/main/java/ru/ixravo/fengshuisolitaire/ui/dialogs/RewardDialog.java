/*
 * Dialog showing the "reward_heading" and "reward_text" bundle entries as its title and text.
 */
package ru.ixravo.fengshuisolitaire.ui.dialogs;

import ru.ixravo.fengshuisolitaire.resources.Assets;

public class RewardDialog extends CustomDialog {
    public RewardDialog() {
        super(Assets.getBundle().get("reward_heading"));
        setText(Assets.getBundle().get("reward_text"));
    }
}
