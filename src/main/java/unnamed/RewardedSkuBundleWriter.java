/*
 * Result callback that writes the owner context's package name into the received Bundle under the
 * rewarded_sku_package key. An argument that is not a Bundle makes the cast throw.
 */
package unnamed;

import android.os.Bundle;

public final class RewardedSkuBundleWriter implements ResultCallback4 {
    public final BundleTaskProvider owner;

    public RewardedSkuBundleWriter(BundleTaskProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object o) {
        BundleTaskProvider owner = this.owner;
        ((Bundle) o).putString("rewarded_sku_package", owner.context.getPackageName());
    }
}
