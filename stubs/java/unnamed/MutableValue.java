// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's settable future: it holds the value last set.
package unnamed;

public class MutableValue<T> {
    public T value;

    public void set(T value) {
        this.value = value;
    }
}
