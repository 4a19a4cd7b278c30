/*
 * Passes seven brand names to CoroutineIntrinsics.registerBrands once, when the class is first
 * initialized.
 */
package app.event;

import app.concurrent.CoroutineIntrinsics;

public abstract class BrandList {

    /**
     * Compile-time constant, so reading it does not run the static block.
     */
    public static final int FIRST_INDEX = 0;

    static {
        CoroutineIntrinsics.registerBrands(new String[]{
            "huawei", "honor", "xiaomi", "oneplus", "samsung", "meizu", "asus"
        });
    }
}
