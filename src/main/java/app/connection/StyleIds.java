/*
 * Holds one mutable static int id, named as the default style.
 */
package app.connection;

public abstract class StyleIds {
    public static int defaultStyleId = 2131951630;
}
