// Stand-in for the ads SDK's value wrapper, under the shrunk name MainActivity calls (not served by
// any registry reached here).
package c.b.b.a.c;

public final class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
