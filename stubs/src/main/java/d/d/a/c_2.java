/*
 * Stand-in for the span builder library behind the shrunk package d.d.a (not identified, not served by the Maven
 * registry): c_2 receives the keyword the user tapped.
 */
package d.d.a;

public interface c_2 {

    void a(String keyword);
}
