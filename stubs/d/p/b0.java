// Stand-in for AndroidX Transformations.map's observer: sets the function of each value on the mapped live value.
package d.p;

public class b0 implements t<Object> {
    public final q a;
    public final d.c.a.c.a b;

    public b0(q mapped, d.c.a.c.a function) {
        this.a = mapped;
        this.b = function;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(Object value) {
        a.h(b.e(value));
    }
}
