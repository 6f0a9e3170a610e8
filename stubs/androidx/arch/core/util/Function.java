// Stand-in for AndroidX arch Function: maps one value to another.
package androidx.arch.core.util;

public interface Function {
    Object apply(Object input);
}
