package unnamed;

import android.content.Context;

public class PrimaryService {
    public final Context context;

    public PrimaryService(Context context) {
        this.context = context;
    }
}
