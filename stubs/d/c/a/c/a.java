// Stand-in for AndroidX arch Function: maps one value to another.
package d.c.a.c;

public interface a {
    Object e(Object input);
}
