/*
 * Stand-in for a span builder library (not identified, not served by the Maven registry): OnKeywordClickListener
 * receives the keyword the user tapped.
 */
package spanbuilder;

public interface OnKeywordClickListener {

    void onKeywordClick(String keyword);
}
