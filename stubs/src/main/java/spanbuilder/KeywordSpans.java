/*
 * Stand-in for a span builder library (not identified, not served by the Maven registry): KeywordSpans is the
 * entry point, a singleton held in the field INSTANCE.
 */
package spanbuilder;

import android.widget.TextView;

public final class KeywordSpans {

    public static final KeywordSpans INSTANCE = new KeywordSpans();

    private KeywordSpans() {
    }

    /** a builder for the given view and its full text */
    public KeywordSpanBuilder with(TextView textView, String text) {
        return new KeywordSpanBuilder(textView, text);
    }
}
