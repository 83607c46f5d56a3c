/*
 * Provider that returns the source string lowercased, rejecting a null result.
 */
package unnamed;

import java.util.Locale;

/**
 * Returns the lowercase version of the string.
 */

public final class LowerCaseProvider implements Provider2 {
    public final StringProvider source;

    public LowerCaseProvider(StringProvider source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        // Locale.ROOT keeps the result the same whatever the device locale; a null source value
        // throws NullPointerException.
        String result = source.value.toLowerCase(Locale.ROOT);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
