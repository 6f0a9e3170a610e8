// Stand-in for the ads AdRequest and its builder e_2.a (no options are used).
package e.f.b.b.a;

public class e_2 {
    public static class a {
    }

    public e_2(a builder) {
    }
}
