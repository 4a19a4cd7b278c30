/*
 * Holds shared default settings as static constants, each set once when the class is first
 * initialized: selection, load type, cache, retry, sort, update mode, header type and a request
 * config.
 */
package app.config;

import ag.d_2;
import ag.f_2;
import ag.h_2;
import ag.j;
import ag.k_2;
import ag.l_2;
import ag.m_2;
import ag.p_2;

import com.tonyodev.fetch2.Error;

public abstract class AppDefaults {

    public static final k_2 defaultSelection;

    public static final l_2 defaultLoadType;

    public static final Error defaultCachePolicy;

    public static final p_2 defaultRetryPolicy;

    public static final m_2 defaultSortOrder;

    public static final d_2 defaultUpdateMode;

    public static final h_2 defaultHeaderType;

    public static final aw.h_2 defaultRequestConfig;

    static {

        defaultSelection = k_2.ALL;

        f_2 companion = k_2.b;

        defaultLoadType = l_2.NORMAL;

        defaultCachePolicy = Error.NONE;

        defaultRetryPolicy = p_2.NONE;

        defaultSortOrder = m_2.ASC;

        defaultUpdateMode = d_2.UPDATE_ACCORDINGLY;

        new j();

        defaultHeaderType = new h_2();

        defaultRequestConfig = new aw.h_2(4);

        // Only the reference is final: b is written after construction, so any later write to b is
        // seen by every reader of this shared object.
        defaultRequestConfig.b = "fetch2";
    }
}
