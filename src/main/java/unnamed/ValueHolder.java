/*
 * Holds one HeldValue in a final field; the value may be null.
 */
package unnamed;

import android.support.annotation.Nullable;

public class ValueHolder {
	@Nullable
	public final HeldValue value;

	public ValueHolder(@Nullable HeldValue value) {
		this.value = value;
	}
}
