package app.common.text.util;

/**
 * Joins strings in order: start(a).append(b).toString() gives a + b.
 */
public class TextBuilder {
    public final StringBuilder text;

    private TextBuilder(String first) {
        text = new StringBuilder(first);
    }

    public static TextBuilder start(String first) {
        return new TextBuilder(first);
    }

    public TextBuilder append(String next) {
        text.append(next);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
