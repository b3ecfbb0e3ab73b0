/*
 * Stand-in for the span builder library behind the shrunk package d.d.a (not identified, not served by the Maven
 * registry): d_2 is the entry point, a singleton held in the field a.
 */
package d.d.a;

import android.widget.TextView;

public final class d_2 {

    public static final d_2 a = new d_2();

    private d_2() {
    }

    /** a builder for the given view and its full text */
    public b_2 b(TextView textView, String text) {
        return new b_2(textView, text);
    }
}
