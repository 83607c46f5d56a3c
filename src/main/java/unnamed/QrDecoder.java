/*
 * Decodes the data codewords of a QR symbol from a sampled BitMatrix. decodeInternal takes the
 * version and format info from the DecodeContext, unmasks the matrix, marks the function-pattern
 * modules and reads the remaining modules in zigzag column pairs into raw codewords. It then
 * splits these into interleaved error-correction blocks, corrects each block with Reed-Solomon
 * over GF(256), and passes the joined data bytes to DecodedBitStreamParser. decode adds a mirrored
 * retry around this.
 */
package unnamed;

import java.util.Map;

public final class QrDecoder {
    /**
     * One Reed-Solomon decoder over the QR GF(256) field serves every block of every call.
     */
    public final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GaloisField.QR_CODE_FIELD_256);

    public final DecoderResult decodeInternal(DecodeContext context, Map<DecodeHintType, ?> hints) throws ErrorFactory, FormatErrorFactory {
        Version version = context.parseVersion();
        ErrorCorrectionLevel ecLevel = context.parseFormatInfo().errorCorrectionLevel;
        FormatInfo formatInfo = context.parseFormatInfo();
        Version parsedVersion = context.parseVersion();
        // The format info's dataMask number indexes DataMask.values() directly, so the enum order
        // must follow the mask numbering.
        DataMask dataMask = DataMask.values()[formatInfo.dataMask];
        BitMatrix bitMatrix = context.bits;
        int bitMatrixDimension = bitMatrix.height;
        // Unmasks context.bits in place, so every later read of context.bits in this call sees
        // data bits.
        dataMask.unmaskBitMatrix(bitMatrix, bitMatrixDimension);
        int dimension = parsedVersion.dimensionForVersion();
        // Marks the modules that carry no data; the 9x9, 8x9 and 9x8 regions cover the three
        // finder patterns with their separators and format bits.
        BitMatrix functionModules = new BitMatrix(dimension, dimension);
        functionModules.setRegion(0, 0, 9, 9);
        functionModules.setRegion(dimension - 8, 0, 8, 9);
        functionModules.setRegion(0, dimension - 8, 9, 8);
        int max = parsedVersion.alignmentPatternCenters.length;
        for (int x = 0; x < max; x++) {
            int top = parsedVersion.alignmentPatternCenters[x] - 2;
            for (int y = 0; y < max; y++) {
                // Each pair of centers gets a 5x5 alignment pattern except the three corners that
                // the finders occupy. With centers {6,18}, only the pattern at left 16, top 16 is
                // marked.
                if ((x != 0 || (y != 0 && y != max - 1)) && (x != max - 1 || y != 0)) {
                    functionModules.setRegion(parsedVersion.alignmentPatternCenters[y] - 2, top, 5, 5);
                }
            }
        }
        // The timing patterns in column 6 and row 6 run between the finders; at dimension 21 each
        // one spans 21 - 17 = 4 modules.
        functionModules.setRegion(6, 9, 1, dimension - 17);
        functionModules.setRegion(9, 6, dimension - 17, 1);
        // Versions 7 and up reserve two 6x3 version-information blocks next to the top-right and
        // bottom-left finders.
        if (parsedVersion.versionNumber > 6) {
            functionModules.setRegion(dimension - 11, 0, 3, 6);
            functionModules.setRegion(0, dimension - 11, 6, 3);
        }
        byte[] codewords = new byte[parsedVersion.totalCodewords];
        int bitsRead = 0;
        int column = bitMatrixDimension - 1;
        int currentByte = 0;
        boolean readingUp = true;
        int resultOffset = 0;
        // Reads the modules in pairs of columns, alternating up and down, skipping function patterns
        while (true) {
            if (column <= 0) {
                break;
            }
            // The vertical timing column is skipped by shifting one column left. For dimension 21,
            // the pairs that follow (8,7) are therefore (5,4), (3,2) and (1,0).
            if (column == 6) {
                column--;
            }
            int count = 0;
            while (count < bitMatrixDimension) {
                int row = readingUp ? (bitMatrixDimension - 1) - count : count;
                int offset = 0;
                while (offset < 2) {
                    int moduleX = column - offset;
                    if (!functionModules.get(moduleX, row)) {
                        bitsRead++;
                        // Bits fill each byte with the most significant bit first; bits left over
                        // after the last full byte are never stored.
                        currentByte <<= 1;
                        if (context.bits.get(moduleX, row)) {
                            currentByte |= 1;
                        }
                        if (bitsRead == 8) {
                            codewords[resultOffset] = (byte) currentByte;
                            resultOffset++;
                            bitsRead = 0;
                            currentByte = 0;
                        }
                    }
                    offset++;
                }
                count++;
            }
            readingUp = !readingUp;
            column -= 2;
        }
        if (resultOffset != parsedVersion.totalCodewords) {
            throw ErrorFactory.getChecksumInstance();
        }
        if (codewords.length != version.totalCodewords) {
            throw new IllegalArgumentException();
        }
        // ecBlocks is indexed by the level's ordinal, so the declaration order of
        // ErrorCorrectionLevel must match the table.
        Version.EcBlocks ecBlocks = version.ecBlocks[ecLevel.ordinal()];
        Version.EcBlock[] ecBlockArray = ecBlocks.ecBlocks;
        int totalBlocks = 0;
        for (Version.EcBlock ecBlock : ecBlockArray) {
            totalBlocks += ecBlock.count;
        }
        DataBlock[] result = new DataBlock[totalBlocks];
        int numResultBlocks = 0;
        for (Version.EcBlock ecBlock : ecBlockArray) {
            for (int i = 0; i < ecBlock.count; i++) {
                int numDataCodewords = ecBlock.dataCodewords;
                int numBlockCodewords = ecBlocks.ecCodewordsPerBlock + numDataCodewords;
                result[numResultBlocks] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
                numResultBlocks++;
            }
        }
        // Blocks in the first group are the shortest. Scanning back for the last block of that
        // length finds where the blocks that are one byte longer begin. With lengths 33, 33, 34
        // and 34, lastIndex stops at 1 and longerBlocksStartAt is 2.
        int shorterBlocksTotalCodewords = result[0].codewords.length;
        int lastIndex = result.length;
        while (true) {
            lastIndex--;
            if (lastIndex < 0 || result[lastIndex].codewords.length == shorterBlocksTotalCodewords) {
                break;
            }
        }
        int longerBlocksStartAt = lastIndex + 1;
        int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.ecCodewordsPerBlock;
        int rawCodewordsOffset = 0;
        // Codewords are interleaved as byte i of every block, then byte i+1, so they are dealt out
        // to the blocks round-robin.
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].codewords[i] = codewords[rawCodewordsOffset];
                rawCodewordsOffset++;
            }
        }
        // Only the longer blocks have this extra data byte.
        for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
            result[j].codewords[shorterBlocksNumDataCodewords] = codewords[rawCodewordsOffset];
            rawCodewordsOffset++;
        }
        int blockLength = result[0].codewords.length;
        for (int i = shorterBlocksNumDataCodewords; i < blockLength; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                // The error-correction bytes follow, still dealt round-robin. In longer blocks
                // each one lands one index later: with 15 data bytes per short block, index 15 in
                // a short block pairs with index 16 in a long one.
                result[j].codewords[j < longerBlocksStartAt ? i : i + 1] = codewords[rawCodewordsOffset];
                rawCodewordsOffset++;
            }
        }
        int totalBytes = 0;
        for (DataBlock dataBlock : result) {
            totalBytes += dataBlock.numDataCodewords;
        }
        byte[] codewordBytes = new byte[totalBytes];
        int resultIndex = 0;
        for (DataBlock dataBlock : result) {
            byte[] blockCodewords = dataBlock.codewords;
            int numDataCodewords = dataBlock.numDataCodewords;
            int[] processedData = new int[blockCodewords.length];
            for (int i = 0; i < blockCodewords.length; i++) {
                // Masking with 0xff turns signed bytes into 0..255, so -1 becomes 255.
                processedData[i] = blockCodewords[i] & 0xff;
            }
            try {
                // Corrects processedData in place using the block's error-correction count; only
                // the corrected data bytes are kept, appended in block order.
                this.rsDecoder.decode(processedData, blockCodewords.length - numDataCodewords);
                for (int i = 0; i < numDataCodewords; i++) {
                    blockCodewords[i] = (byte) processedData[i];
                }
                for (int i = 0; i < numDataCodewords; i++) {
                    codewordBytes[resultIndex] = blockCodewords[i];
                    resultIndex++;
                }
            } catch (ReedSolomonException e) {
                // An uncorrectable block is reported as a format error.
                throw FormatErrorFactory.getFormatInstance();
            }
        }
        return DecodedBitStreamParser.decode(codewordBytes, version, ecLevel, hints);
    }

    /**
     * If the normal read fails, the decoder retries it with the context set to mirrored. If the
     * retry also fails, it rethrows the first attempt's exception, preferring a checksum error
     * over a format error.
     */
    public DecoderResult decode(BitMatrix bits, Map<DecodeHintType, ?> hints) throws ErrorFactory, FormatErrorFactory {
        DecodeContext context = new DecodeContext(bits);
        ErrorFactory checksumErrorCause = null;
        FormatErrorFactory formatErrorCause = null;
        try {
            return decodeInternal(context, hints);
        } catch (ErrorFactory e) {
            checksumErrorCause = e;
        } catch (FormatErrorFactory e2) {
            formatErrorCause = e2;
        }
        // Retry with the mirrored image
        try {
            // The cached version and format info are cleared so that both are parsed again with
            // mirrored set, before mirror() is called.
            context.reset();
            context.cachedFormatInfo = null;
            context.cachedVersion = null;
            context.mirrored = true;
            context.parseVersion();
            context.parseFormatInfo();
            context.mirror();
            DecoderResult result = decodeInternal(context, hints);
            // A successful mirrored read is tagged with MirroredMetadata so callers can tell it
            // apart.
            result.metadata = new MirroredMetadata(true);
            return result;
        } catch (ErrorFactory | FormatErrorFactory e3) {
            if (checksumErrorCause != null) {
                throw checksumErrorCause;
            }
            if (formatErrorCause != null) {
                throw formatErrorCause;
            }
            throw e3;
        }
    }
}
