/*
 * Implements CodecSupport directly over the platform MediaCodecList. It never blocks hardware
 * decoding, and the constructor ignores its options.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class CodecListProvider implements CodecSupport {

    public CodecListProvider(CodecConfig codecOptions){}

    @Override
    public final boolean isHardwareDecodeBlocked() {
        return false;
    }

    @Override
    public final boolean isSupportedCodec(String mime, MediaCodecInfo.CodecCapabilities capabilities) {
        // capabilities is not consulted; only an exact, case-sensitive match on video/avc is
        // accepted.
        return "video/avc".equals(mime);
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }
}
