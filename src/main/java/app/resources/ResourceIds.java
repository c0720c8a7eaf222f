/*
 * Holds two fixed integer id arrays, nine in imageIds and eight in styleIds, for other code to
 * index.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] imageIds = {2130903162, 2130903362, 2130903628, 2130903773, 2130903774, 2130903775,
            2130903803, 2130903814, 2130903959};

    public static final int[] styleIds = {2130903248, 2130903460, 2130903485, 2130903699, 2130903700, 2130903767,
            2130903831, 2130903973};
}
