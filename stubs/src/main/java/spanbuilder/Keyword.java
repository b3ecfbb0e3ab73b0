/*
 * Stand-in for a span builder library (not identified, not served by the Maven registry): Keyword is one keyword
 * to mark in the text.
 */
package spanbuilder;

public class Keyword {

    /** how the keyword is marked */
    public enum Style {
        COLOR
    }

    final String text;
    final Style style;
    final int color;
    final boolean clickable;
    final boolean underline;

    /**
     * @param text      the keyword; every occurrence in the text is marked
     * @param style     how to mark it
     * @param color     its text colour
     * @param clickable whether a tap on it reaches the builder's click listener
     * @param underline whether it is underlined
     */
    public Keyword(String text, Style style, int color, boolean clickable, boolean underline) {
        this.text = text;
        this.style = style;
        this.color = color;
        this.clickable = clickable;
        this.underline = underline;
    }
}
