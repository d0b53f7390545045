package com.mirozo.namemaker.data;

import android.app.Application;
import android.os.RemoteException;

import g4.aq;
import g4.db0;
import g4.er;
import g4.l10;
import g4.ln;
import g4.mr;
import g4.q10;
import g4.xp;
import g4.yp;
import g4.zp;

import k3.a_2;

import l3.b_2;
import l3.c_2;

/**
 * Runs once per process before any activity, so ad setup starts before StartActivity builds its
 * loader.
 */
public class AppController extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        c_2 listener = new c_2() {
            @Override
            public void a(b_2 initializationStatus) {

            }
        };
        // Initialize the mobile ads SDK once; later calls only queue the listener.
        aq manager = aq.a();
        synchronized (manager.b) {
            if (manager.d) {
                aq.a().a.add(listener);
            } else if (manager.e) {
                manager.c();
            } else {
                // d is set before any setup call, so a second entry takes the queueing branch even
                // if setup below fails.
                manager.d = true;
                aq.a().a.add(listener);
                try {
                    // Created lazily on first use and kept in the static field.
                    if (l10.b == null) {
                        l10.b = new l10();
                    }
                    l10.b.a(this, null);
                    manager.d(this);
                    manager.c.v2(new zp(manager));
                    manager.c.c2(new q10());
                    manager.c.b();
                    manager.c.Z1(null, new e4.b_2<>(null));
                    mr.a(this);
                    er<Boolean> flag = mr.c3;
                    if (!ln.d.c.a(flag).booleanValue() && !manager.b().endsWith("0")) {
                        a_2.o3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.g = new yp(manager);
                        db0.b.post(new xp(manager, listener));
                    }
                } catch (RemoteException e) {
                    // A failure is only logged. d stays true, so later calls queue their listener
                    // and never retry setup.
                    a_2.K3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }
}
