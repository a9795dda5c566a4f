/*
 * Describes one picture by its region name in an atlas, plus a title and a description, all read
 * through getters.
 */
package ru.ixravo.fengshuisolitaire.dal;

public final class PictureInfo {
    protected String nameInAtlas;
    protected String title;
    protected String description;

    public String getTitle() {
        return title;
    }

    public String getNameInAtlas() {
        return nameInAtlas;
    }

    public String getDescription() {
        return description;
    }
}
