// Stand-in for SmoothBottomBar's item reselected listener.
package j.a.a;

public interface b {
    default void a(int index) {
    }
}
