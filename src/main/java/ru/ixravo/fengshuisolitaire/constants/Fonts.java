/*
 * Style names used to look up fonts, for plain, title, bordered, black and red text.
 */
package ru.ixravo.fengshuisolitaire.constants;

public class Fonts {
    public static final String DEFAULT_FONT = "default-font";
    public static final String TITLE_FONT_BORDERED = "title-font-bordered";
    public static final String TITLE_FONT = "title-font";
    public static final String DEFAULT_BLACK = "default-black";
    public static final String TITLE_RED = "title-red";
}
