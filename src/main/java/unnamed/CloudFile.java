/*
 * Holds a mutable record for a file or folder in a cloud account. It keeps ids, names, URL, path,
 * cookie, timestamp, port and parent id, along with the provider and storage-location enums. The
 * field constructor sets both enums to UNKNOWN. The copy constructor copies every field, enums
 * included, and shares string references with the source.
 */
package unnamed;

/**
 * A file entry with its cloud provider and storage location.
 */
public class CloudFile {
    public enum CloudProvider {
        UNKNOWN("?"),
        DROPBOX("Dropbox"),
        GOOGLE_DRIVE("Google Drive"),
        ONEDRIVE("OneDrive");

        /**
         * The display label given in each constant's declaration, such as "Google Drive".
         */
        public String name;

        CloudProvider(String name) {
            this.name = name;
        }

        /**
         * Finds the constant by a linear scan of values(). Any ordinal outside 0 to 3, for example
         * 4, throws IllegalArgumentException.
         */
        public static CloudProvider fromOrdinal(int ordinal) {
            for (CloudProvider cp : CloudProvider.values()) {
                if (cp.ordinal() == ordinal) {
                    return cp;
                }
            }
            throw new IllegalArgumentException("Invalid ordinal - " + ordinal);
        }

        /**
         * Returns a short lowercase key such as "gdrive". UNKNOWN yields an empty string, and a
         * null argument throws NullPointerException at the switch.
         */
        public static String keyOf(CloudProvider cp) {
            String s = "";
            switch(cp) {
                case DROPBOX:
                    s = "dropbox";
                    break;
                case GOOGLE_DRIVE:
                    s = "gdrive";
                    break;
                case ONEDRIVE:
                    s = "onedrive";
                    break;
                case UNKNOWN:
                default:
                    break;
            }
            return s;
        }
    }

    public enum StorageLocation {
        UNKNOWN,
        SHARED_STORAGE,
        SD_CARD,
    }

    public CloudProvider provider;
    public StorageLocation storage;

    public String id;
    public String accountName;
    public boolean isFolder;
    public String title;
    public String url;
    public String filename;
    public int port;

    public String path;
    public String cookie;
    public long timestamp;

    public String parentId;

    public CloudFile(String id, String title, String url, String path, String filename, String accountName,
                     String cookie, long timestamp, String parentId, int port, boolean isFolder) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.path = path;
        this.filename = filename;
        this.accountName = accountName;
        this.cookie = cookie;
        this.timestamp = timestamp;
        this.parentId = parentId;
        this.port = port;
        this.isFolder = isFolder;
        // Provider and storage are not constructor parameters, so a new entry stays UNKNOWN until
        // a caller assigns them.
        this.provider = CloudProvider.UNKNOWN;
        this.storage = StorageLocation.UNKNOWN;
    }

    public CloudFile(CloudFile file) {
        this.title = file.title;
        this.id = file.id;
        this.url = file.url;
        this.path = file.path;
        this.filename = file.filename;
        this.accountName = file.accountName;
        this.cookie = file.cookie;
        this.timestamp = file.timestamp;
        this.parentId = file.parentId;
        this.port = file.port;
        this.isFolder = file.isFolder;
        this.provider = file.provider;
        this.storage = file.storage;
    }

    @Override
    public String toString() {
        // Only id and url are printed, so cookie and path stay out of log output that uses
        // toString.
        return "id=" + id + ", url=" + url;
    }
}
