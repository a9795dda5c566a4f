/*
 * Fits a grid of square tiles inside the screen with a 20-pixel margin on each side and centres
 * the grid. compute must run before the getters, which otherwise return zero.
 */
package ru.ixravo.fengshuisolitaire.bl.tiles;

import static ru.ixravo.fengshuisolitaire.constants.Constants.TILE_PADDING;

class TileProperties {

    private int screenWidth;
    private int screenHeight;
    private int tileSide;
    private int startX;
    private int startY;
    private int inRow;
    private int inCol;

    public TileProperties(int screenWidth, int screenHeight, int inRow, int inCol) {

        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.inRow = inRow;
        this.inCol = inCol;
    }

    public int getTileSide() {
        return tileSide;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public TileProperties compute() {
        final int paddingX = 20;
        final int paddingY = 20;
        final int tilePadding = TILE_PADDING;

        int width = screenWidth - paddingX * 2;
        int height = screenHeight - paddingY * 2;

        // The side is the largest that fits both dimensions. For example, a width of 500 with 4 in
        // a row and 5-pixel gaps gives (500-15)/4 = 121, where the height allows it.
        tileSide = Math.min((width - (inRow - 1) * tilePadding) / inRow, (height - (inCol - 1) * tilePadding) / inCol);
        // Half the width left over after the tiles and gaps is added to the margin. Continuing the
        // example above, (500-484-15)/2 is 0 in integer division, so startX is 20.
        startX = paddingX + (width - tileSide * inRow - (inRow - 1) * tilePadding) / 2;
        startY = paddingY + (height - tileSide * inCol - (inCol - 1) * tilePadding) / 2;

        return this;
    }
}
