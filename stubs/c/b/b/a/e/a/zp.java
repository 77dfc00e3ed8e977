// Stand-in for part of the ads SDK's start-up, under the shrunk name MainActivity calls (not served
// by any registry reached here). It is the one start-up manager: it keeps the listeners waiting for
// the start-up and makes the client; nothing is fetched.
package c.b.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public final class zp {
    private static zp instance;

    public final Object c_4 = new Object();
    /** Start-up has begun. */
    public boolean e;
    /** Start-up has finished. */
    public boolean f;
    public final List<OnInitializationCompleteListener> b_4 = new ArrayList<>();
    public Client d;
    /** The request settings; never null. */
    public final Object g = new Object();
    public InitializationStatus h;

    public static synchronized zp a() {
        if (instance == null) {
            instance = new zp();
        }
        return instance;
    }

    /** The status of a finished start-up. */
    public InitializationStatus c() {
        return h;
    }

    public void d(Context context) {
        if (d == null) {
            d = new Client();
        }
    }

    /** The SDK's version. */
    public String b() {
        return "0.0.1";
    }

    /**
     * The SDK's client; its calls cross to the SDK's service, so each may throw RemoteException.
     * This one has no service behind it, so each call does nothing.
     */
    public static final class Client {
        public void c1(yp listener) throws RemoteException {
        }

        public void n0(k10 adapterCreator) throws RemoteException {
        }

        public void b() throws RemoteException {
        }

        public void i0(String appId, c.b.b.a.c.b_2<?> context) throws RemoteException {
        }
    }
}
