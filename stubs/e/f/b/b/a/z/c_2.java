// Stand-in for the ads OnInitializationCompleteListener.
package e.f.b.b.a.z;

public interface c_2 {
    void a(b status);
}
