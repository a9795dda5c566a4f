package ru.ixravo.fengshuisolitaire.ui.orientation;

public final class OrientationFactory {

    /**
     * Landscape only when width exceeds height; a square or taller screen gets portrait.
     */
    public static AbstractOrientation create(int width, int height) {
        if (width > height)  {
            return new LandscapeOrientation();
        } else {
            return new PortraitOrientation();
        }
    }
}
