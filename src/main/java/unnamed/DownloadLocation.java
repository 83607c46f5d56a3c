package unnamed;

/**
 * Where downloads are saved. Stored by name; the start page reads the ordinal.
 */
public enum DownloadLocation {
    ASK,
    SHARED_STORAGE,
    SD_CARD
}
