// Stand-in for SmoothBottomBar's item selected listener.
package j.a.a;

public interface c_2 {
    boolean a(int index);
}
