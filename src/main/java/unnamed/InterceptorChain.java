package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Each step builds the next chain at index + 1 and hands it to the interceptor at index. calls
 * counts how many times this chain was proceeded.
 */
public final class InterceptorChain implements Http2Connector.Chain {
   public final EventListener eventListener;
   public final Call call;
   public final HttpRequest request;
   public final int index;
   public final HttpCodec httpCodec;
   public final RealConnection connection;
   public final StreamReporter streamAllocation;
   public final List<Http2Connector> interceptors;
   public final int connectTimeout;
   public final int readTimeout;
   public final int writeTimeout;
   public int calls;

   public InterceptorChain(List<Http2Connector> interceptors, StreamReporter streamAllocation, HttpCodec httpCodec, RealConnection connection, int index, HttpRequest request, Call call, EventListener eventListener, int connectTimeout, int readTimeout, int writeTimeout) {
      this.interceptors = interceptors;
      this.connection = connection;
      this.streamAllocation = streamAllocation;
      this.httpCodec = httpCodec;
      this.index = index;
      this.request = request;
      this.call = call;
      this.eventListener = eventListener;
      this.connectTimeout = connectTimeout;
      this.readTimeout = readTimeout;
      this.writeTimeout = writeTimeout;
   }



   public HttpResponseBuilder proceedWith(HttpRequest request, StreamReporter streamAllocation, HttpCodec httpCodec, RealConnection connection) throws IOException {
      // Proceeding past the last interceptor is an AssertionError.
      if (this.index >= this.interceptors.size()) {
         throw new AssertionError();
      } else {
         ++this.calls;
         // With a codec present (network stage), a rewritten request must keep a host and port the
         // connection supports, and proceed may run only once per chain.
         if (this.httpCodec != null && !this.connection.supportsUrl(request.url)) {
            throw new IllegalStateException(LogUtil2.startMessage("network interceptor ").append(this.interceptors.get(this.index - 1)).append(" must retain the same host and port").toString());
         } else if (this.httpCodec != null && this.calls > 1) {
            throw new IllegalStateException(LogUtil2.startMessage("network interceptor ").append(this.interceptors.get(this.index - 1)).append(" must call proceed() exactly once").toString());
         } else {
            InterceptorChain next = new InterceptorChain(this.interceptors, streamAllocation, httpCodec, connection, this.index + 1, request, this.call, this.eventListener, this.connectTimeout, this.readTimeout, this.writeTimeout);
            Http2Connector interceptor = this.interceptors.get(this.index);
            HttpResponseBuilder response = interceptor.intercept(next);
            // After intercept, the next chain must have been proceeded exactly once, unless this
            // interceptor is the last one.
            if (httpCodec != null && this.index + 1 < this.interceptors.size() && next.calls != 1) {
               throw new IllegalStateException(LogUtil2.concatMessage("network interceptor ", interceptor, " must call proceed() exactly once"));
            } else if (response == null) {
               throw new NullPointerException(LogUtil2.concatMessage("interceptor ", interceptor, " returned null"));
            } else if (response.body == null) {
               throw new IllegalStateException(LogUtil2.concatMessage("interceptor ", interceptor, " returned a response with no body"));
            } else {
               return response;
            }
         }
      }
   }

   /**
    * Reuses this chain's allocation, codec and connection; only the request changes.
    */
   public HttpResponseBuilder proceed2(HttpRequest request) throws IOException {
      return this.proceedWith(request, this.streamAllocation, this.httpCodec, this.connection);
   }
}
