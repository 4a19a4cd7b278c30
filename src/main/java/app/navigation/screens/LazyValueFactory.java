/*
 * Implements Function0 so that one class can act as the initializer for many Kotlin lazies, each
 * instance returning a different object from invoke() according to its id. Branches build kotlinx
 * serializers, a main-thread Handler, reflective SQLiteDatabase method handles or an empty map, or
 * return static fields of other classes.
 */
package app.navigation.screens;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.gartafen.dozabanesho.core.domain.models.CartoonType;

import app.profile.x2_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;

// Computes one of several lazily initialized values, chosen by id.
public final class LazyValueFactory implements Function0 {
    /**
     * Set once in the constructor; each invoke() switches on it, and unlisted values take the
     * default branch.
     */
    public final int id;

    public LazyValueFactory(int id) {
        this.id = id;
    }

    @java.lang.Override()
    public final java.lang.Object invoke() {
        Method method = null;
        switch (id) {
            case 0:
                // Builds a new CartoonType enum serializer on each call, named by the full class
                // name; case 2 builds an identical one.
                return EnumsKt.createSimpleEnumSerializer("com.gartafen.dozabanesho.core.domain.models.CartoonType", CartoonType.values());
            case 1:
                // Wraps the SupportScreen singleton with no annotations, so decoding returns
                // INSTANCE rather than a new object.
                return new ObjectSerializer("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.SupportScreen",
                        SupportScreen.INSTANCE, new Annotation[0]);
            case 2:
                return EnumsKt.createSimpleEnumSerializer("com.gartafen.dozabanesho.core.domain.models.CartoonType", CartoonType.values());
            case 3:
                return new jy.d_2(gr.d_2.a, 0);
            case 4: {
                gv.i_2 delegate = new gv.i_2();
                Class<?> logClass;
                try {
                    // Without android.util.Log on the classpath, the delegate is wrapped only once
                    // and the Log-based layer is skipped.
                    logClass = Class.forName("android.util.Log");
                } catch (ClassNotFoundException e) {
                    return new gv.d0_2(delegate);
                }
                // The gv.f_2 layer holding the Log class is added only when fz.d_2.b().b() yields
                // an hz.c_2.
                return !(fz.d_2.b().b() instanceof hz.c_2) ? new gv.d0_2(delegate) : new gv.d0_2(new gv.f_2(logClass, delegate));
            }
            case 5:
                // Work posted to this Handler runs on the main thread, whichever thread created
                // it.
                return new Handler(Looper.getMainLooper());
            case 6:
                return new jy.d_2(jy.r1_2.a, 0);
            case 7:
                return new jy.d_2(jy.r1_2.a, 0);
            case 8:
                return new jy.d_2(jy.r1_2.a, 0);
            case 9:
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    // This is needed because getDeclaredMethod can return a non-public member; any
                    // Throwable here leaves method null, so null is returned.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable ignored) {
                }
                return method;
            case 10:
                try {
                    // Looks up beginTransaction on the return type of the Method held in i9.c_2.c,
                    // with parameters int, SQLiteTransactionListener, int and CancellationSignal
                    // in that order; a null Method, a null return type or any Throwable yields
                    // null.
                    Method threadSessionMethod = (Method) ((Lazy) i9.c_2.c).getValue();
                    if (threadSessionMethod != null) {
                        Class<?> returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            Class<?>[] parameterTypes = new Class<?>[4];
                            parameterTypes[0] = int.class;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = int.class;
                            parameterTypes[3] = CancellationSignal.class;
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable ignored) {
                }
                return method;
            case 11:
                return new jy.d_2(jy.r1_2.a, 0);
            case 12:
                return new jy.d_2(jy.r1_2.a, 0);
            case 13:
                return new jy.d_2(jy.r1_2.a, 0);
            case 14:
                return new jy.d_2(jt.m_2.a, 0);
            case 15:
                return new jy.d_2(jy.r1_2.a, 0);
            case 16:
                return new jy.d_2(jy.r1_2.a, 0);
            case 17:
                // A fresh empty map on each call, iterated in insertion order.
                return new LinkedHashMap<>();
            case 18:
                return ky.e0_2.b;
            case 19:
                return ky.x_2.b;
            case 20:
                return ky.u_2.b;
            case 21:
                return ky.b0_2.b;
            case 22:
                return ky.h_2.b;
            case 23:
                return new jy.d_2(li.a_2.a, 0);
            case 24:
                return new jy.d_2(lq.d_2.a, 0);
            case 25:
                return new z1.q0_2(z1.a0_2.c(1308617531));
            case 26: {
                x2_2 local = m0.q_2.a;
                return null;
            }
            case 27:
                return new r3.m_2(0L);
            case 28:
                return new r3.m_2(0L);
            // Ids outside 0 to 28, negatives included, end up here.
            default:
                return new jy.d_2(ms.n_2.a, 0);
        }
    }
}
