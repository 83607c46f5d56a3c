package unnamed;

import android.support.annotation.NonNull;

public class RangeValue {

    @NonNull
    public final int value;

    public RangeValue(int value, int scaleFactor) {
        this.value = value;
    }
}
