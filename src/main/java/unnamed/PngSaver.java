/*
 * Sends each byte array it receives to the shared ChestnutClient as an "image/png" image for the
 * tab id given at construction.
 */
package unnamed;

import com.fenvoro.chestnut.ChestnutClient;

public class PngSaver implements Consumer<byte[]> {
    public final int tabId;

    public PngSaver(StartPageManager manager, int tabId) {
        this.tabId = tabId;
    }

    @Override
    public void call(byte[] bArr) {
        ChestnutClient.instance.sendImage(tabId, bArr, "image/png");
    }
}
