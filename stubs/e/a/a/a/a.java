// Stand-in for the string-builder helper of a minified support library.
package e.a.a.a;

public class a {
    public static StringBuilder q(String s) {
        StringBuilder builder = new StringBuilder();
        builder.append(s);
        return builder;
    }
}
