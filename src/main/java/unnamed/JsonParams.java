/*
 * Reads one JSON object and keeps the string value of its params member, skipping every other
 * member; extra is never set here.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonParams {
    public final String params;
    public String extra;

    public JsonParams(JsonReader reader) throws IOException {
        String params = "";
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Guards the hashCode call below against a null name.
            if (nextName == null) {
                nextName = "";
            }

            char c = 65535;
            // The hash test is followed by equals, so only the exact name params selects the
            // value.
            if (nextName.hashCode() == -995427962 && nextName.equals("params")) {
                c = 0;
            }
            if (c != 0) {
                reader.skipValue();
            } else {
                params = reader.nextString();
            }
        }
        // If no params member appears, the initial value is kept; if it appears more than once,
        // the last one wins.
        this.params = params;
        reader.endObject();
    }
}
