package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * A cursor image shown over the page while a long press arms the right click.
 */
public class CursorImageView extends ImageView {
    public CursorImageView(Context context) {
        super(context);
    }
}
