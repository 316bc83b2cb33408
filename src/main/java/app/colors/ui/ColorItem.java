/*
 * Immutable strings for one swatch; the constructor takes hex first, title second and label third.
 */
package app.colors.ui;

public class ColorItem {
    public final String title;
    public final String hex;
    public final String label;

    public ColorItem(String hex, String title, String label) {
        this.hex = hex;
        this.title = title;
        this.label = label;
    }
}
