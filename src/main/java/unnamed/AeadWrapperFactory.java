/*
 * Wraps a primitive set as a single MAC primitive. computeMac uses only the set's primary entry
 * and puts that entry's identifier in front of the tag. When the primary uses the LEGACY prefix
 * type, one zero byte is added to the end of the data before it is MAC-ed.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.logging.Logger;

public final class AeadWrapperFactory implements MessageRegistrar {
    static final class WrappedAead implements MacPrimitive {
        /**
         * A single zero byte. It is appended to the input only when the primary entry uses the
         * LEGACY prefix type.
         */
        public final byte[] legacySuffix = new byte[]{(byte) 0};
        public final MessageFactory<MacPrimitive> primitiveSet;

        private WrappedAead(MessageFactory<MacPrimitive> messageFactory) {
            this.primitiveSet = messageFactory;
        }

        @Override
        public final byte[] computeMac(byte[] bArr) throws GeneralSecurityException {
            if (this.primitiveSet.primary.outputPrefixType.equals(Meta.LEGACY)) {
                // For example, with LEGACY the data {1,2} is MAC-ed as {1,2,0}, and the output is
                // the identifier followed by that tag.
                return CommonUtils.concat(new byte[][]{this.primitiveSet.primary.getIdentifier(), ((MacPrimitive) this.primitiveSet.primary.primitive).computeMac(CommonUtils.concat(new byte[][]{bArr, this.legacySuffix}))});
            }
            return CommonUtils.concat(new byte[][]{this.primitiveSet.primary.getIdentifier(), ((MacPrimitive) this.primitiveSet.primary.primitive).computeMac(bArr)});
        }
    }

    static {
        Logger.getLogger(AeadWrapperFactory.class.getName());
    }

    @Override
    public final Class<MacPrimitive> getPrimitiveClass() {
        return MacPrimitive.class;
    }

    @Override
    public final Object wrap(MessageFactory messageFactory) {
        // The raw MessageFactory is passed through unchecked; the wrapper keeps it and reads its
        // primary on each computeMac call.
        return new WrappedAead(messageFactory);
    }
}
