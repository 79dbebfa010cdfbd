package network.connection;

import ia.h0_2;
import ia.i0_2;
import ia.k0_2;

import java.io.IOException;

import pa.f0_2;

import va.s_2;
import va.y_2;

/**
 * One request/response pair of a call, bound to a codec and its connection. Failures are tracked
 * on both the finder and the connection.
 */
public final class Exchange {
   public final RealCall call;
   public final gb.d_2 eventListener;
   public final ExchangeFinder finder;
   public final na.d_2 codec;
   public final RealConnection connection;
   public boolean isDuplex;
   public boolean hasFailure;

   public Exchange(RealCall call, gb.d_2 eventListener, ExchangeFinder finder, na.d_2 codec) {
      l9.b_2.m(eventListener, "eventListener");
      this.call = call;
      this.eventListener = eventListener;
      this.finder = finder;
      this.codec = codec;
      // Taken from the codec once here. trackFailure asks the codec again.
      this.connection = codec.d();
   }

   /**
    * A non-null e is tracked before the call is told which sides are done. The call's messageDone
    * decides what is returned.
    */
   public final IOException complete(boolean requestDone, boolean responseDone, IOException e) {
      if (e != null) {
         this.trackFailure(e);
      }

      gb.d_2 listener = this.eventListener;

      if (responseDone) {
         // The getClass() calls on listener only act as null checks; no listener method is
         // invoked.
         listener.getClass();
         if (e != null) {
            l9.b_2.m(this.call, "call");
         } else {
            l9.b_2.m(this.call, "call");
         }
      }

      if (requestDone) {
         if (e != null) {
            listener.getClass();
            l9.b_2.m(this.call, "call");
         } else {
            listener.getClass();
            l9.b_2.m(this.call, "call");
         }
      }

      return this.call.messageDone(this, responseDone, requestDone, e);
   }

   public final k0_2 openResponseBody(i0_2 response) throws IOException {
      try {
         String contentType = i0_2.b(response, "Content-Type");
         long contentLength = this.codec.b(response);
         y_2 source = this.codec.f(response);
         ResponseBodySource responseBodySource = new ResponseBodySource(this, source, contentLength);
         return new k0_2(contentType, contentLength, new s_2(responseBodySource));
      } catch (IOException e) {
         this.eventListener.getClass();
         l9.b_2.m(this.call, "call");
         this.trackFailure(e);
         throw e;
      }
   }

   public final h0_2 readResponseHeaders(boolean expectContinue) throws IOException {
      try {
         h0_2 builder = this.codec.c(expectContinue);
         // The codec may return null. Only a non-null builder is bound to this exchange.
         if (builder != null) {
            builder.m = this;
         }
         return builder;
      } catch (IOException e) {
         this.eventListener.getClass();
         l9.b_2.m(this.call, "call");
         this.trackFailure(e);
         throw e;
      }

   }

   /**
    * Counters are changed under the connection's lock, so exchanges sharing one connection see
    * consistent counts.
    */
   public final void trackFailure(IOException e) {
      this.hasFailure = true;
      this.finder.trackFailure(e);
      RealConnection connection = this.codec.d();
      synchronized(connection) {
         l9.b_2.m(this.call, "call");

         if (e instanceof f0_2) {
            // The first refused stream is tolerated. From the second on, the connection takes no
            // new exchanges and a route failure is counted.
            if (((f0_2)e).r == pa.b_2.REFUSED_STREAM) {
               int refusedCount = connection.refusedStreamCount;
               connection.refusedStreamCount = ++refusedCount;
               if (refusedCount > 1) {
                  connection.noNewExchanges = true;
                  ++connection.routeFailureCount;
               }
            } else if (((f0_2)e).r != pa.b_2.CANCEL || !this.call.canceled) {
               connection.noNewExchanges = true;
               ++connection.routeFailureCount;
            }
         } else {
            // A connection with non-null allocations counts as multiplexed. It is retired only for
            // pa.a_2, while a non-multiplexed one is retired on any other IOException.
            boolean multiplexed = connection.allocations!=null?true:false;
            if (!multiplexed || e instanceof pa.a_2) {
               connection.noNewExchanges = true;
               // The route failure is reported to the client only while the connection has no
               // successful exchange.
               if (connection.successCount == 0) {
                  RealConnection.reportFailure(this.call.client, connection.route, e);
                  ++connection.routeFailureCount;
               }
            }
         }
      }

   }
}
