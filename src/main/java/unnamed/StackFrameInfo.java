/*
 * Holds one stack frame's class, method, file and line, maps them to and from JSON, and compares
 * and hashes over all four fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Model object for information about a single frame in a stack trace.
 */
public class StackFrameInfo implements JsonSerializer {
    public String methodName;
    /**
     * Boxed Integer rather than int, so a frame can have no line number at all.
     */
    public Integer lineNumber;
    public String fileName;
    public String className;

    @Override
    public void writeJson(JSONStringer writer) throws JSONException {
        // Keys are written in class, method, line, file order, which differs from the field order.
        // readJson looks keys up by name, so the order does not matter when reading.
        JsonUtils.write(writer, "className", className);
        JsonUtils.write(writer, "methodName", methodName);
        JsonUtils.write(writer, "lineNumber", lineNumber);
        JsonUtils.write(writer, "fileName", fileName);
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        // String fields fall back to null when their keys are absent. The line number goes through
        // JsonUtils.readInteger, since it is a boxed Integer.
        className = json.optString("className", null);
        methodName = json.optString("methodName", null);
        lineNumber = JsonUtils.readInteger(json, "lineNumber");
        fileName = json.optString("fileName", null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || StackFrameInfo.class != o.getClass()) return false;

        StackFrameInfo that = (StackFrameInfo) o;

        if (className != null ? !className.equals(that.className) : that.className != null)
            return false;
        if (methodName != null ? !methodName.equals(that.methodName) : that.methodName != null)
            return false;
        // equals on the boxed Integer compares values, not object identity.
        if (lineNumber != null ? !lineNumber.equals(that.lineNumber) : that.lineNumber != null)
            return false;
        return !(fileName != null ? !fileName.equals(that.fileName) : that.fileName != null);

    }

    @Override
    public int hashCode() {
        // Combines hashes with the multiplier 31 over the same fields as equals, with null fields
        // adding 0. A frame whose fields are all null hashes to 0, so hashCode stays consistent
        // with equals.
        int result = className != null ? className.hashCode() : 0;
        result = 31 * result + (methodName != null ? methodName.hashCode() : 0);
        result = 31 * result + (lineNumber != null ? lineNumber.hashCode() : 0);
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        return result;
    }
}
