// Stand-in for part of the ads SDK's start-up, under the shrunk name MainActivity calls (not served
// by any registry reached here). Its one instance reads the feature flags.
package c.b.b.a.e.a;

public final class kn {
    public static final kn a = new kn();

    public final Flags d = new Flags();

    public static final class Flags {
        public <T> T a(br<T> flag) {
            return flag.value;
        }
    }
}
