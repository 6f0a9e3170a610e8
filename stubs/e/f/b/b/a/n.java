// Stand-in for the ads LoadAdError: an ad load that failed.
package e.f.b.b.a;

public class n extends a {
    public n(String message) {
        super(message);
    }
}
