// Stand-in for part of the ads SDK's start-up, under the shrunk name MainActivity calls (not served
// by any registry reached here). The client's start-up callback for a manager.
package c.b.b.a.e.a;

public final class yp {
    public final zp manager;

    public yp(zp manager) {
        this.manager = manager;
    }
}
