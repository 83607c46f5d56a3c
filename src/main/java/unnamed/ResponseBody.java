/*
 * Response body whose content-type string, length and BufferedSource are fixed at construction.
 */
package unnamed;

public final class ResponseBody extends ResponseBody3 {
    public final String contentTypeString;
    public final long contentLength;
    public final BufferedSource source;

    public ResponseBody(String contentTypeString, long contentLength, BufferedSource source) {
        this.contentTypeString = contentTypeString;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override public long contentLength() {
        return contentLength;
    }

    /**
     * The media type is parsed again on every call. A null string yields a null media type.
     */
    @Override public MediaType contentType() {
        return contentTypeString != null ? MediaType.parse(contentTypeString) : null;
    }

    @Override public BufferedSource source() {
        return source;
    }
}
