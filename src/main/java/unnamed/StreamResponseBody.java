/*
 * Response body that returns the content type, length and source given to its constructor without
 * computing anything, so the body is read from the supplied BodySource.
 */
package unnamed;

public final class StreamResponseBody extends ResponseBody2 {

    public final ContentType contentType;
    public final long contentLength;
    public final BodySource bodySource;

    public StreamResponseBody(ContentType contentType, long contentLength, BodySource bodySource) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.bodySource = bodySource;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public ContentType contentType() {
        return contentType;
    }

    @Override
    public BodySource source() {
        return bodySource;
    }
}
