/*
 * Stand-in for the span builder library behind the shrunk package d.d.a (not identified, not served by the Maven
 * registry; the names are the shrunk ones the app calls): a_2 is one keyword to mark in the text.
 */
package d.d.a;

public class a_2 {

    /** how the keyword is marked */
    public enum a_3 {
        COLOR
    }

    final String text;
    final a_3 type;
    final int color;
    final boolean clickable;
    final boolean underline;

    /**
     * @param text      the keyword; every occurrence in the text is marked
     * @param type      how to mark it
     * @param color     its text colour
     * @param clickable whether a tap on it reaches the builder's click listener
     * @param underline whether it is underlined
     */
    public a_2(String text, a_3 type, int color, boolean clickable, boolean underline) {
        this.text = text;
        this.type = type;
        this.color = color;
        this.clickable = clickable;
        this.underline = underline;
    }
}
