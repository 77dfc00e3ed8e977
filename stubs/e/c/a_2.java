// Stand-in for the shrunk Kotlin list helper MainActivity calls (the name is not served); the
// served kotlin-stdlib does the work.
package e.c;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class a_2 {
    public static <T> List<T> a(T[] array) {
        return ArraysKt.asList(array);
    }
}
