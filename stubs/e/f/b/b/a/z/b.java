// Stand-in for the ads InitializationStatus.
package e.f.b.b.a.z;

public class b {
}
