/*
 * Provider that returns the module's string set after passing it through AppUtils.checkNotNull
 * with a message saying null is not allowed.
 */
package unnamed;

import java.util.Set;

public final class SetProvider3 implements Provider2 {
	public final StringSetModule module;

	public SetProvider3(StringSetModule module) {
		this.module = module;
	}

	@Override
	public final Object get() {
		Set<String> set = module.provideStringSet();
		AppUtils.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
		return set;
	}
}
