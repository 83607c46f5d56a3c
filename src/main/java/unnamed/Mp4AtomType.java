/*
 * Defines integer codes for four-character MP4 box and sample-entry types, each computed once at
 * class load by MediaUtil.toIntegerCode from its name, plus helpers for such 32-bit words. An
 * instance wraps one code and prints it back as four characters through fourCcToString. getVersion
 * and getFlags split the first word of a full box into an 8-bit version and 24-bit flags, the
 * layout used by the ISO base media file format.
 */
package unnamed;

public class Mp4AtomType {
    public static final int ALAC;
    /**
     * Seven codes are set in their declarations and the rest in the static block. Java runs both
     * in textual order at class initialization, and each blank final must be assigned exactly once
     * there or the class will not compile.
     */
    public static final int AVC1 = MediaUtil.toIntegerCode("avc1");
    public static final int AVC3 = MediaUtil.toIntegerCode("avc3");
    public static final int AVCC;
    public static final int AC3;
    public static final int CAMM;
    public static final int C608;
    public static final int CO64;
    public static final int CTTS;
    public static final int D263 = MediaUtil.toIntegerCode("d263");
    public static final int DATA;
    public static final int DAC3;
    public static final int DDTS;
    public static final int DEC3;
    public static final int DTSC;
    public static final int DTSE;
    public static final int DTSH;
    public static final int DTSL;
    public static final int EC3;
    public static final int EDTS;
    public static final int ELST;
    public static final int ENCA;
    public static final int ENCV;
    public static final int ESDS;
    public static final int FRMA;
    public static final int FTYP = MediaUtil.toIntegerCode("ftyp");
    public static final int HDLR;
    public static final int HEV1 = MediaUtil.toIntegerCode("hev1");
    public static final int HVC1 = MediaUtil.toIntegerCode("hvc1");
    public static final int HVCC;
    public static final int ILST;
    public static final int LPCM;
    public static final int MDHD;
    public static final int MDIA;
    public static final int MEAN;
    public static final int META;
    public static final int MINF;
    public static final int MOOF;
    public static final int MOOV;
    public static final int MP3;
    public static final int MP4A;
    public static final int MP4V;
    public static final int MVEX;
    public static final int MVHD;
    public static final int NAME;
    public static final int PASP;
    public static final int PROJ;
    public static final int S263 = MediaUtil.toIntegerCode("s263");
    public static final int SAMR;
    public static final int SAWB;
    public static final int SCHI;
    public static final int SCHM;
    public static final int ST3D;
    public static final int STBL;
    public static final int STCO;
    public static final int STPP;
    public static final int STSC;
    public static final int STSD;
    public static final int STSS;
    public static final int STSZ;
    public static final int STTS;
    public static final int STZ2;
    public static final int SINF;
    public static final int SOWT;
    public static final int SV3D;
    public static final int TENC;
    public static final int TKHD;
    public static final int TRAK;
    public static final int TTML;
    public static final int TX3G;
    public static final int UDTA;
    public static final int VP08;
    public static final int VP09;
    public static final int VPCC;
    public static final int WAVE;
    public static final int WVTT;
    /**
     * The wrapped code. Nothing ties it to the constants above, so any int, including one for an
     * unlisted box, can be held and printed.
     */
    public final int type;

    static {
        MediaUtil.toIntegerCode("mdat");
        // Each name is converted once here, so later checks against these fields are plain int
        // comparisons with no string work.
        MOOV = MediaUtil.toIntegerCode("moov");
        MVHD = MediaUtil.toIntegerCode("mvhd");
        TRAK = MediaUtil.toIntegerCode("trak");
        MDIA = MediaUtil.toIntegerCode("mdia");
        MINF = MediaUtil.toIntegerCode("minf");
        STBL = MediaUtil.toIntegerCode("stbl");
        AVCC = MediaUtil.toIntegerCode("avcC");
        HVCC = MediaUtil.toIntegerCode("hvcC");
        ESDS = MediaUtil.toIntegerCode("esds");
        MOOF = MediaUtil.toIntegerCode("moof");
        MediaUtil.toIntegerCode("traf");
        MVEX = MediaUtil.toIntegerCode("mvex");
        MediaUtil.toIntegerCode("mehd");
        TKHD = MediaUtil.toIntegerCode("tkhd");
        EDTS = MediaUtil.toIntegerCode("edts");
        ELST = MediaUtil.toIntegerCode("elst");
        MDHD = MediaUtil.toIntegerCode("mdhd");
        HDLR = MediaUtil.toIntegerCode("hdlr");
        STSD = MediaUtil.toIntegerCode("stsd");
        MediaUtil.toIntegerCode("pssh");
        SINF = MediaUtil.toIntegerCode("sinf");
        SCHM = MediaUtil.toIntegerCode("schm");
        SCHI = MediaUtil.toIntegerCode("schi");
        TENC = MediaUtil.toIntegerCode("tenc");
        ENCV = MediaUtil.toIntegerCode("encv");
        ENCA = MediaUtil.toIntegerCode("enca");
        FRMA = MediaUtil.toIntegerCode("frma");
        MediaUtil.toIntegerCode("saiz");
        MediaUtil.toIntegerCode("saio");
        MediaUtil.toIntegerCode("sbgp");
        MediaUtil.toIntegerCode("sgpd");
        MediaUtil.toIntegerCode("uuid");
        MediaUtil.toIntegerCode("senc");
        PASP = MediaUtil.toIntegerCode("pasp");
        TTML = MediaUtil.toIntegerCode("TTML");
        MediaUtil.toIntegerCode("vmhd");
        MP4V = MediaUtil.toIntegerCode("mp4v");
        STTS = MediaUtil.toIntegerCode("stts");
        STSS = MediaUtil.toIntegerCode("stss");
        CTTS = MediaUtil.toIntegerCode("ctts");
        STSC = MediaUtil.toIntegerCode("stsc");
        STSZ = MediaUtil.toIntegerCode("stsz");
        STZ2 = MediaUtil.toIntegerCode("stz2");
        STCO = MediaUtil.toIntegerCode("stco");
        CO64 = MediaUtil.toIntegerCode("co64");
        TX3G = MediaUtil.toIntegerCode("tx3g");
        WVTT = MediaUtil.toIntegerCode("wvtt");
        STPP = MediaUtil.toIntegerCode("stpp");
        C608 = MediaUtil.toIntegerCode("c608");
        SAMR = MediaUtil.toIntegerCode("samr");
        SAWB = MediaUtil.toIntegerCode("sawb");
        META = MediaUtil.toIntegerCode("meta");
        ILST = MediaUtil.toIntegerCode("ilst");
        MEAN = MediaUtil.toIntegerCode("mean");
        NAME = MediaUtil.toIntegerCode("name");
        DATA = MediaUtil.toIntegerCode("data");
        MediaUtil.toIntegerCode("emsg");
        ST3D = MediaUtil.toIntegerCode("st3d");
        SV3D = MediaUtil.toIntegerCode("sv3d");
        PROJ = MediaUtil.toIntegerCode("proj");
        VP08 = MediaUtil.toIntegerCode("vp08");
        VP09 = MediaUtil.toIntegerCode("vp09");
        VPCC = MediaUtil.toIntegerCode("vpcC");
        CAMM = MediaUtil.toIntegerCode("camm");
        MP4A = MediaUtil.toIntegerCode("mp4a");
        MP3 = MediaUtil.toIntegerCode(".mp3");
        WAVE = MediaUtil.toIntegerCode("wave");
        LPCM = MediaUtil.toIntegerCode("lpcm");
        SOWT = MediaUtil.toIntegerCode("sowt");
        AC3 = MediaUtil.toIntegerCode("ac-3");
        DAC3 = MediaUtil.toIntegerCode("dac3");
        EC3 = MediaUtil.toIntegerCode("ec-3");
        DEC3 = MediaUtil.toIntegerCode("dec3");
        DTSC = MediaUtil.toIntegerCode("dtsc");
        DTSH = MediaUtil.toIntegerCode("dtsh");
        DTSL = MediaUtil.toIntegerCode("dtsl");
        DTSE = MediaUtil.toIntegerCode("dtse");
        DDTS = MediaUtil.toIntegerCode("ddts");
        UDTA = MediaUtil.toIntegerCode("udta");
        ALAC = MediaUtil.toIntegerCode("alac");
        MediaUtil.toIntegerCode("tfdt");
        MediaUtil.toIntegerCode("tfhd");
        MediaUtil.toIntegerCode("trex");
        MediaUtil.toIntegerCode("trun");
        MediaUtil.toIntegerCode("sidx");
    }

    public Mp4AtomType(int i) {
        this.type = i;
    }

    /**
     * Unpacks big-endian, so the top byte becomes the first character and the low byte the last.
     * For 0x66747970 the bytes 0x66, 0x74, 0x79 and 0x70 give "ftyp". The unsigned shift >>>
     * already leaves the first byte in 0..255, so only the other three need & 255.
     */
    public static String fourCcToString(int i) {
        return new StringBuilder(4).append((char) (i >>> 24)).append((char) ((i >> 16) & 255)).append((char) ((i >> 8) & 255)).append((char) (i & 255)).toString();
    }

    /**
     * Keeps the low 24 bits of a full box's first word, which hold its flags. For the word
     * 0x01000005 this returns 5.
     */
    public static int getFlags(int i) {
        return 16777215 & i;
    }

    /**
     * Takes the top 8 bits. The & 255 undoes the sign extension from >>, so 0x81000000 gives 129
     * instead of -127, and 0x01000005 gives 1.
     */
    public static int getVersion(int i) {
        return (i >> 24) & 255;
    }

    /**
     * Delegates to fourCcToString, so an instance holding 0x6D6F6F76 prints moov.
     */
    @Override
    public String toString() {
        return fourCcToString(this.type);
    }
}
