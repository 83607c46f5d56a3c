package unnamed;

import android.graphics.Point;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * What the native side reports for a context menu, decoded from its byte array. Layout, big
 * endian as written by java.io.DataOutputStream: int x, int y (dips), int flags, int editFlags,
 * long imageId, then the strings linkUrl, copyableLinkUrl, srcUrl and selectionText, each as
 * modified UTF-8 (writeUTF). A short or broken array leaves the remaining fields empty.
 */
public class ContextMenuParams {
    public Point position = new Point();
    public int flags;
    public int editFlags;
    public long imageId;
    public String linkUrl = "";
    public String copyableLinkUrl = "";
    public String srcUrl = "";
    public String selectionText = "";

    public ContextMenuParams(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            position.set(in.readInt(), in.readInt());
            flags = in.readInt();
            editFlags = in.readInt();
            imageId = in.readLong();
            linkUrl = in.readUTF();
            copyableLinkUrl = in.readUTF();
            srcUrl = in.readUTF();
            selectionText = in.readUTF();
        } catch (IOException e) {
            // Fields not reached keep their empty values.
        }
    }
}
