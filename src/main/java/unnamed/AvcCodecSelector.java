/*
 * Exposes the platform MediaCodecList through CodecListProvider, so callers walk codecs by index
 * from 0 to getCodecCount() minus one. A type is accepted only when it is exactly "video/avc",
 * whatever its capabilities.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class AvcCodecSelector implements CodecListProvider {
    public AvcCodecSelector(CodecListMarker marker) {
    }

    @Override // unnamed.CodecListProvider
    public final boolean isSoftwareOnly() {
        // Always false.
        return false;
    }

    @Override // unnamed.CodecListProvider
    public final boolean isSupportedType(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "video/avc".equals(str);
    }

    @Override // unnamed.CodecListProvider
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override // unnamed.CodecListProvider
    public final MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }
}
