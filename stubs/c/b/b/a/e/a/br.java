// Stand-in for part of the ads SDK's start-up, under the shrunk name MainActivity calls (not served
// by any registry reached here). One feature flag and its value.
package c.b.b.a.e.a;

public final class br<T> {
    public final T value;

    public br(T value) {
        this.value = value;
    }
}
