package ru.ixravo.fengshuisolitaire.helpers;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Fits an image into a square box while keeping its aspect ratio.
 */
public final class ResizeHelper {
    /**
     * Расчет ширины для отображения целой картинки
     *
     * @param image  изображение
     * @param width  ширина
     * @return скорректированная ширина
     */
    public static float getScaledWidth(Image image, float width) {
        float scaledWidth;
        if (image.getWidth() > image.getHeight()) {
            scaledWidth = width;
        } else {
            // Portrait or square images shrink in width, e.g. 100x200 with width 50 gives 25. Zero
            // image height yields NaN or infinity.
            scaledWidth = width * (image.getWidth() / image.getHeight());
        }

        return scaledWidth;
    }

    /**
     * Расчет высоты для отображения целой картинки
     *
     * @param image  изображение
     * @param height высота
     * @return скорректированная высота
     */
    public static float getScaledHeight(Image image, float height) {
        float scaledHeight;
        if (image.getWidth() > image.getHeight()) {
            // Landscape images shrink in height, e.g. 200x100 with height 50 gives 25.
            scaledHeight = height * (image.getHeight() / image.getWidth());
        } else {
            scaledHeight = height;
        }

        return scaledHeight;
    }
}
