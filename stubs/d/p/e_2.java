// Stand-in for AndroidX GeneratedAdapter: generated caller of an observer's event methods.
package d.p;

public interface e_2 {
    void a(l_2 owner, g_2.a event, boolean onAny, r logger);
}
