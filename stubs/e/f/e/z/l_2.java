// Stand-in for the remote-config settings and their builder l_2.b.
package e.f.e.z;

public class l_2 {
    public static class b {
        public long a = 43200L;

        public b a(long seconds) {
            a = seconds;
            return this;
        }
    }

    public final long a;

    public l_2(b builder, Object unused) {
        a = builder.a;
    }
}
