// Stand-in for the ads FullScreenContentCallback: a() dismissed, b(error) failed to show, c() shown.
package e.f.b.b.a;

public class l_2 {
    public void a() {
    }

    public void b(a error) {
    }

    public void c() {
    }
}
