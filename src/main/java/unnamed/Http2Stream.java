/*
 * Carries one HTTP/2 request and its response over a stream opened on the shared connection.
 * writeRequestHeaders must run first: it builds the pseudo-headers and the filtered header list,
 * then opens the stream that createRequestBody, finishRequest, readResponseHeaders and
 * openResponseBody all use. Response headers are turned back into a status line and a header set.
 * The body is wrapped so the reporter learns the byte count once reading ends or fails.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Http2Stream implements HttpCodec {
    public static final ByteString CONNECTION = ByteString.encodeUtf8("connection");
    public static final ByteString ENCODING = ByteString.encodeUtf8("encoding");
    public static final ByteString HOST = ByteString.encodeUtf8("host");
    public static final ByteString KEEP_ALIVE = ByteString.encodeUtf8("keep-alive");
    public static final ByteString PROXY_CONNECTION = ByteString.encodeUtf8("proxy-connection");
    public static final ByteString TE = ByteString.encodeUtf8("te");
    public static final ByteString TRANSFER_ENCODING = ByteString.encodeUtf8("transfer-encoding");
    public static final ByteString UPGRADE = ByteString.encodeUtf8("upgrade");
    /**
     * Holds connection-specific headers plus the pseudo-header names, so copying the request's own
     * headers cannot duplicate the pseudo-headers added first.
     */
    public static final List<ByteString> REQUEST_SKIP_HEADERS = Util.immutableList(CONNECTION, HOST, KEEP_ALIVE, PROXY_CONNECTION, TE, TRANSFER_ENCODING, ENCODING, UPGRADE, Header.PSEUDO_METHOD, Header.PSEUDO_PATH, Header.PSEUDO_SCHEME, Header.PSEUDO_AUTHORITY);
    /**
     * Names dropped while building the response header set; the status pseudo-header is handled
     * separately.
     */
    public static final List<ByteString> RESPONSE_SKIP_HEADERS = Util.immutableList(CONNECTION, HOST, KEEP_ALIVE, PROXY_CONNECTION, TE, TRANSFER_ENCODING, ENCODING, UPGRADE);
    public final Client connection;
    public final StreamReporter streamReporter;
    public final Http2Connector.Chain chain;
    /**
     * Stays null until writeRequestHeaders opens it, and the other codec methods use it without
     * checking.
     */
    public StreamHolder stream;

    public Http2Stream(HttpClient2 client, Http2Connector.Chain chain2, StreamReporter streamReporter2, Client connection2) {
        this.chain = chain2;
        this.streamReporter = streamReporter2;
        this.connection = connection2;
    }

    @Override
    public void flushRequest() {
        this.connection.writer.flush();
    }

    @Override
    public ChunkSink createRequestBody(HttpRequest request, long contentLength) {
        return this.stream.getSink();
    }

    @Override
    public ResponseBody2 openResponseBody(HttpResponseBuilder response) {
        // The body start is reported before the source is wrapped.
        StreamReporter streamReporter = this.streamReporter;
        streamReporter.eventListener.responseBodyStart(streamReporter.call);
        String contentType = response.headers.get("Content-Type");
        if (contentType == null) {
            contentType = null;
        }

        // Content length comes from the response headers, and reads go through CountingSource so
        // the final byte count reaches the reporter.
        return new ResponseBody(contentType, HeaderUtils.contentLength(response), Okio.buffer(new CountingSource(this.stream.source)));
    }

    @Override
    public void writeRequestHeaders(HttpRequest request) throws IOException {
        // A call made after the stream exists does nothing, so headers are sent at most once.
        if (this.stream == null) {
            boolean hasRequestBody = request.body != null;
            Headers headers = request.headers;
            // The extra capacity leaves room for the four pseudo-headers.
            ArrayList<Header> requestHeaders = new ArrayList<Header>(headers.size() + 4);
            requestHeaders.add(new Header(Header.PSEUDO_METHOD, request.method));
            requestHeaders.add(new Header(Header.PSEUDO_PATH, JsonUtils.requestPath(request.url)));
            // The authority pseudo-header is added only when the request has a Host header, and
            // Host itself is then skipped in the loop below.
            String host = request.headers.get("Host");
            if (host != null) {
                requestHeaders.add(new Header(Header.PSEUDO_AUTHORITY, host));
            }

            requestHeaders.add(new Header(Header.PSEUDO_SCHEME, request.url.scheme));
            int length = headers.size();
            for (int i = 0; i < length; i++) {
                // Names are lowercased with a fixed locale before the skip check, so "Keep-Alive"
                // becomes "keep-alive" and is dropped.
                ByteString name = ByteString.encodeUtf8(headers.name(i).toLowerCase(Locale.US));
                if (!REQUEST_SKIP_HEADERS.contains(name)) {
                    requestHeaders.add(new Header(name, headers.value(i)));
                }
            }
            // The last argument is true only when the request has a body.
            this.stream = this.connection.newStream(0, requestHeaders, hasRequestBody);


            // Both timeouts are read in milliseconds from the chain, which must be an
            // InterceptorChain or the cast fails.
            this.stream.readTimeout.timeout(((InterceptorChain) this.chain).readTimeout, TimeUnit.MILLISECONDS);
            this.stream.writeTimeout.timeout(((InterceptorChain) this.chain).writeTimeout, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public HttpResponseBuilder.Builder readResponseHeaders(boolean z) throws ProtocolException, StreamException {
        // Null entries in this list mark the end of a header block.
        List<Header> headerList = this.stream.takeHeaders();
        Headers.Builder headersBuilder = new Headers.Builder();
        StatusLine statusLine = null;
        int size = headerList.size();
        for (int i = 0; i < size; i++) {
            Header header = headerList.get(i);
            if (header == null) {
                // a blank entry ends an interim 100 response; start over with fresh headers
                if (statusLine != null && statusLine.code == 100) {
                    headersBuilder = new Headers.Builder();
                    statusLine = null;
                }
            } else {
                ByteString byteString = header.name;
                String utf8 = header.value.utf8();
                if (byteString.equals(Header.RESPONSE_STATUS)) {
                    // The status value gets a version prefix so the status-line parser can read
                    // it; a ":status" of "200" becomes "HTTP/1.1 200".
                    statusLine = StatusLine.parse("HTTP/1.1 " + utf8);
                } else if (!RESPONSE_SKIP_HEADERS.contains(byteString)) {
                    HeaderParser.instance.addHeaderLenient(headersBuilder, byteString.utf8(), utf8);
                }
            }
        }
        if (statusLine != null) {
            HttpResponseBuilder.Builder builder = new HttpResponseBuilder.Builder();
            builder.protocol = HttpProtocol.HTTP_2;
            builder.code = statusLine.code;
            builder.message = statusLine.message;
            List<String> list = headersBuilder.namesAndValues;
            // The collected names and values are copied into a new builder, so the returned
            // builder does not share its list with headersBuilder.
            String[] namesAndValues = list.toArray(new String[list.size()]);
            Headers.Builder builder2 = new Headers.Builder();
            Collections.addAll(builder2.namesAndValues, namesAndValues);
            builder.headers = builder2;

            // When the caller asks for it, an interim 100 response yields null, so the caller
            // reads headers again for the final response.
            if (z && HeaderParser.instance.responseCode(builder) == 100) {
                return null;
            }
            return builder;
        }
        // Reached when no status header was seen, or when the last block was a 100 response that a
        // null entry reset.
        throw new ProtocolException("Expected ':status' header not present");
    }

    @Override
    public void finishRequest() {
        // Closing the sink ends the request-body side of the stream.
        this.stream.getSink().close();
    }

    /**
     * Counts the bytes read from the response stream and reports the stream as finished at most
     * once.
     */
    class CountingSource extends ForwardingSource {
        public boolean closed = false;
        public long bytesRead = 0;

        public CountingSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer2 buffer, long j) {
            try {
                j = this.delegate.read(buffer, j);
                // An end-of-stream result of -1 is not counted.
                if (j > 0) {
                    this.bytesRead += j;
                }
                return j;
            } catch (Exception e) {
                // the delegate may throw an IOException without declaring it
                if (e instanceof IOException) {
                    // The failure is reported with the bytes read so far before the exception is
                    // rethrown.
                    notifyFinished((IOException) e);
                }
                throw e;
            }
        }

        @Override
        public void close() {
            this.delegate.close();
            // A null error marks a normal finish; if a read already failed, the closed flag stops
            // a second report.
            notifyFinished(null);
        }

        public final void notifyFinished(IOException iOException) {
            if (!this.closed) {
                this.closed = true;
                Http2Stream http2Stream = Http2Stream.this;
                http2Stream.streamReporter.streamFinished(false, http2Stream, this.bytesRead, iOException);
            }
        }
    }
}
