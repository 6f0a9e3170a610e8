// Stand-in for the ads AdError: why an ad could not load or show.
package e.f.b.b.a;

public class a {

    public a(String message) {
    }
}
