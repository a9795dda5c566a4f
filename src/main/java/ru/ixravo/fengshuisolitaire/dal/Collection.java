/*
 * Groups picture sets under a title and description. The protected fields are filled outside this
 * class and exposed only through getters.
 */
package ru.ixravo.fengshuisolitaire.dal;

import com.badlogic.gdx.utils.Array;

public class Collection {
    protected Array<PicturesSet> picturesSets;
    protected String title;
    protected String description;

    public Array<PicturesSet> getPicturesSets() {
        return picturesSets;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
