// Stand-in for part of the ads SDK's start-up, under the shrunk name MainActivity calls (not served
// by any registry reached here). The mediation adapter maker; it makes none.
package c.b.b.a.e.a;

public final class k10 {
}
