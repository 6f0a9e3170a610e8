// Stand-in for the remote-config settings and their builder l_2.b (no fetches, so the interval is not kept).
package e.f.e.z;

public class l_2 {
    public static class b {

        public b a(long seconds) {
            return this;
        }
    }

    public l_2(b builder, Object unused) {
    }
}
