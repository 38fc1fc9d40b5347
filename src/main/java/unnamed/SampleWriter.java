/*
 * Writes per-sample encryption data to a TrackOutput while tracking the current sample in a
 * SampleTable. getSampleFlags and getEncryptionInfo describe the current sample, writeSample emits
 * its encryption header, and advanceSample moves to the next sample and its group position. reset
 * clears the table and all counters.
 */
package unnamed;

public final class SampleWriter {
    public int groupIndex;
    public int chunkIndex;
    public final ByteReader scratchA;
    public int sampleIndex;
    public int chunkOffset;
    public GainSetting currentFormat;
    public final TrackOutput output;
    public SampleInfo sampleInfo;
    public boolean hasEncryption;
    public final SampleTable sampleTable;
    public TrackFormat format;
    public final ByteReader headerBuffer;
    public final ByteReader dataBuffer;
    public GainSetting pendingFormat;

    public SampleWriter(TrackOutput trackOutput, TrackFormat trackFormat, SampleInfo sampleInfo, GainSetting gainSetting) {
        this.output = trackOutput;
        this.format = trackFormat;
        this.sampleInfo = sampleInfo;
        this.currentFormat = gainSetting;
        this.sampleTable = new SampleTable();
        this.scratchA = new ByteReader();
        this.headerBuffer = new ByteReader(1);
        this.dataBuffer = new ByteReader();
        // A MIME type CharUtil supports defers configuring the output; otherwise it is configured
        // with the given format here.
        if (CharUtil.isSupported(gainSetting.mimeType)) {
            this.pendingFormat = gainSetting;
        }
        this.format = trackFormat;
        this.sampleInfo = sampleInfo;
        if (this.pendingFormat == null) {
            trackOutput.configure(this.currentFormat);
        }
        reset();
    }

    public final int getSampleFlags() {
        int i;
        if (!this.hasEncryption) {
            i = this.format.sampleFlags[this.sampleIndex];
        } else {
            i = this.sampleTable.syncSamples[this.sampleIndex] ? 1 : 0;
        }
        // Adds 1073741824 to the base flags whenever the current sample has valid encryption info.
        return getEncryptionInfo() != null ? i | 1073741824 : i;
    }

    public final EncryptionInfo getEncryptionInfo() {
        EncryptionInfo encryptionInfo;
        // The table's own entry wins; otherwise the format's drm array is indexed by
        // sampleInfo.index, and an entry that is not valid counts as none.
        if (this.hasEncryption) {
            SampleTable sampleTable = this.sampleTable;
            SampleInfo sampleInfo = sampleTable.info;
            String str = AppConstants.label;
            int i = sampleInfo.index;
            encryptionInfo = sampleTable.encryption;
            if (encryptionInfo == null) {
                EncryptionInfo[] encryptionInfoArr = this.format.drm.encryptionInfos;
                if (encryptionInfoArr == null) {
                    encryptionInfo = null;
                } else {
                    encryptionInfo = encryptionInfoArr[i];
                }
            }
            if (encryptionInfo != null && encryptionInfo.valid) {
                return encryptionInfo;
            }
        }
        return null;
    }

    /**
     * Returns true while still inside the current group: with groupSizes {3}, three calls return
     * true, true, false, the third moving chunkIndex to 1 and groupIndex back to 0.
     */
    public final boolean advanceSample() {
        this.sampleIndex++;
        if (!this.hasEncryption) {
            return false;
        }
        int i = this.groupIndex + 1;
        this.groupIndex = i;
        int[] iArr = this.sampleTable.groupSizes;
        int i2 = this.chunkIndex;
        if (i == iArr[i2]) {
            this.chunkIndex = i2 + 1;
            this.groupIndex = 0;
            return false;
        }
        return true;
    }

    public final int writeSample(int i, int i2) {
        ByteReader byteReader;
        EncryptionInfo encryptionInfo = getEncryptionInfo();
        if (encryptionInfo == null) {
            return 0;
        }
        int unsignedByte = encryptionInfo.size;
        SampleTable sampleTable = this.sampleTable;
        if (unsignedByte != 0) {
            byteReader = sampleTable.buffer;
        } else {
            byte[] bArr = encryptionInfo.data;
            String str = AppConstants.label;
            int iLength = bArr.length;
            byteReader = this.dataBuffer;
            byteReader.setData(bArr, iLength);
            unsignedByte = bArr.length;
        }
        int i3 = this.sampleIndex;
        boolean z = sampleTable.hasDependencyFlags && sampleTable.dependencyFlags[i3];
        boolean z2 = z || i2 != 0;
        ByteReader byteReader2 = this.headerBuffer;
        // Low bits hold the data size, plus 128 when a subsample block follows; size 8 with
        // subsamples gives 136.
        byteReader2.data[0] = (byte) ((!z2 ? 0 : 128) | unsignedByte);
        byteReader2.setPosition(0);
        TrackOutput trackOutput = this.output;
        trackOutput.writeData(byteReader2, 1, 1);
        trackOutput.writeData(byteReader, unsignedByte, 1);
        if (!z2) {
            return unsignedByte + 1;
        }
        ByteReader byteReader3 = this.scratchA;
        // With no table subsample data but non-zero i2, an 8-byte block is built: count 1, i2 as
        // the first short (low byte only), then i as a big-endian int, so size plus 9 bytes are
        // written.
        if (!z) {
            byteReader3.ensureCapacity(8);
            byte[] bArr2 = byteReader3.data;
            bArr2[0] = 0;
            bArr2[1] = 1;
            bArr2[2] = 0;
            bArr2[3] = (byte) (i2 & 255);
            bArr2[4] = (byte) ((i >> 24) & 255);
            bArr2[5] = (byte) ((i >> 16) & 255);
            bArr2[6] = (byte) ((i >> 8) & 255);
            bArr2[7] = (byte) (i & 255);
            trackOutput.writeData(byteReader3, 8, 1);
            return unsignedByte + 9;
        }
        ByteReader byteReader4 = sampleTable.buffer;
        // Peeks the 16-bit entry count and rewinds; each entry takes 6 bytes after the 2-byte
        // count, so 2 entries span 14 bytes.
        int unsignedShort = byteReader4.readUnsignedShort();
        byteReader4.skip(-2);
        int i4 = (unsignedShort * 6) + 2;
        // For non-zero i2 the block is copied and i2 added to the first entry's 16-bit value, e.g.
        // 10 plus 4 gives 14; otherwise the table buffer is written as is.
        if (i2 != 0) {
            byteReader3.ensureCapacity(i4);
            byte[] bArr3 = byteReader3.data;
            byteReader4.readBytes(bArr3, 0, i4);
            int i5 = ((bArr3[3] & 255) | ((bArr3[2] & 255) << 8)) + i2;
            bArr3[2] = (byte) ((i5 >> 8) & 255);
            bArr3[3] = (byte) (i5 & 255);
        } else {
            byteReader3 = byteReader4;
        }
        trackOutput.writeData(byteReader3, i4, 1);
        return unsignedByte + 1 + i4;
    }

    /**
     * Also run by the constructor, so a new writer starts at sample 0 with no encryption.
     */
    public final void reset() {
        this.sampleTable.count = 0;
        this.sampleTable.decodeTime = 0L;
        this.sampleTable.decodeTimeSet = false;
        this.sampleTable.hasDependencyFlags = false;
        this.sampleTable.encryptionNeedsFill = false;
        this.sampleTable.encryption = null;
        this.sampleIndex = 0;
        this.chunkIndex = 0;
        this.groupIndex = 0;
        this.chunkOffset = 0;
        this.hasEncryption = false;
    }
}
