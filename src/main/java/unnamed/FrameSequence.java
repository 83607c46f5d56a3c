/*
 * Value type with an id, an optional name and a frame list; equality and hash use all three
 * fields, and JSON is read and written under the keys id, name and frames.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class FrameSequence implements JsonSerializer {
    public long id;
    public String name;
    public List<StackFrameInfo> frames;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FrameSequence.class != obj.getClass()) {
            return false;
        }
        FrameSequence e = (FrameSequence)obj;
        // A null field matches only null; frames compare by List.equals, so order matters.
        return this.id == e.id && ((this.name != null) ? this.name.equals(e.name) : (e.name == null)) && ((this.frames != null)?this.frames.equals(e.frames):(e.frames == null));
    }

    @Override
    public int hashCode() {
        final long id = this.id;
        // Folds the 64-bit id into 32 bits by XOR-ing its upper and lower halves.
        final int n = (int)(id ^ id >>> 32);
        int hashCode2;
        if (this.name != null) {
            hashCode2 = this.name.hashCode();
        } else {
            hashCode2 = 0;
        }
        int hashCode3 = 0;
        if (this.frames != null) {
            hashCode3 = this.frames.hashCode();
        }
        // Example: id 1 with null name and frames gives (1 * 31 + 0) * 31 + 0 = 961.
        return (n * 31 + hashCode2) * 31 + hashCode3;
    }

    @Override
    public void readJson(JSONObject obj) throws JSONException {
        // getLong throws JSONException if id is missing, while a missing name becomes null.
        this.id = obj.getLong("id");
        this.name = obj.optString("name", (String)null);
        this.frames = JsonUtils.readObjectArray(obj, "frames", FrameParser.sInstance);
    }

    @Override
    public void writeJson(JSONStringer stringer) throws JSONException {
        JsonUtils.write(stringer, "id", this.id);
        JsonUtils.write(stringer, "name", this.name);
        JsonUtils.writeObjectArray(stringer, "frames", this.frames);
    }
}
