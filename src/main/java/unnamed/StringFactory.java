/*
 * Supplies the string held in the module's response, reading it on every get() and passing it
 * through oa.a with a non-null message first.
 */
package unnamed;

public final class StringFactory implements Provider2
{
    public final AdResponseHolder module;
    
    public StringFactory(final AdResponseHolder module) {
        this.module = module;
    }
    
    @Override
    public final Object get() {
        final String value = this.module.response.value;
        oa.a(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
