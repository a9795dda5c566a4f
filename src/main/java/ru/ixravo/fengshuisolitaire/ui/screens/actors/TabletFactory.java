/*
 * Picks the tablet layout from the orientation: LandscapeTablet when isLandscape() is true,
 * otherwise PortraitTablet. Both use the shared skin and the orientation's white button style.
 * Callers then set the image, style and text before calling build.
 */
package ru.ixravo.fengshuisolitaire.ui.screens.actors;

import ru.ixravo.fengshuisolitaire.resources.Assets;
import ru.ixravo.fengshuisolitaire.ui.orientation.AbstractOrientation;

public class TabletFactory {

    public static AbstractTablet create(AbstractOrientation orientation) {
        if (orientation.isLandscape()) {
            return new LandscapeTablet(Assets.getSkin(), orientation.getWhiteButtonStyle());
        }
        else {
            return new PortraitTablet(Assets.getSkin(), orientation.getWhiteButtonStyle());
        }
    }

}
