/*
 * Configuration made of a Context, a host request config, an extras Bundle and a title, built only
 * through the nested Builder. toBuilder copies all four fields into a fresh builder, so a changed
 * copy can be built without altering this one; the copied references, including the Bundle, are
 * shared.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class ContextConfig {
    public final Context context;
    public Bundle extras;
    public final AdRequestConfig2 host;
    public final String title;

    private ContextConfig(Builder builder) {
        this.context = builder.context;
        this.host = builder.host;
        this.extras = builder.extras;
        this.title = builder.title;
    }

    public final Builder toBuilder() {
        Builder builder = new Builder();
        builder.context = this.context;
        builder.host = this.host;
        builder.title = this.title;
        builder.extras = this.extras;
        return builder;
    }

    public static final class Builder {
        public Context context;
        public AdRequestConfig2 host;
        public Bundle extras;
        public String title;

        public final ContextConfig build() {
            return new ContextConfig(this);
        }
    }
}
