package network.connection;

import ia.a0_2;
import ia.i0_2;
import ia.u;

import java.io.IOException;

/**
 * Finds a codec for the call, records the new Exchange on the call and marks both bodies open
 * before continuing with chain.
 */
public final class ConnectInterceptor implements u {
   public static final ConnectInterceptor INSTANCE = new ConnectInterceptor();

   @Override
   public final i0_2 a(na.f chain) {
      try {
         RealCall realCall = chain.a;
         // Under the call's lock, the call must still expect exchanges and no request or response
         // body may be open.
         synchronized(realCall) {
            if (!realCall.expectMoreExchanges) {
               throw new IllegalStateException("released".toString());
            } else if (realCall.responseBodyOpen) {
               throw new IllegalStateException("Check failed.".toString());
            } else if (realCall.requestBodyOpen) {
               throw new IllegalStateException("Check failed.".toString());
            }
         }

         ExchangeFinder exchangeFinder = realCall.exchangeFinder;
         l9.b_2.j(exchangeFinder);
         a0_2 client = realCall.client;
         l9.b_2.m(client, "client");

         na.d_2 newCodec;
         // Failures while finding a connection are recorded on the finder before rethrowing. A
         // plain IOException is wrapped in RouteException.
         try {
            newCodec = exchangeFinder.find(chain.f, chain.g, chain.h, client.w, !l9.b_2.d(chain.e.b, "GET")).newCodec(client, chain);
         } catch (RouteException routeException) {
            exchangeFinder.trackFailure(routeException.lastConnectException);
            throw routeException;
         } catch (IOException e) {
            exchangeFinder.trackFailure(e);
            throw new RouteException(e);
         }

         Exchange exchange = new Exchange(realCall, realCall.eventListener, exchangeFinder, newCodec);
         realCall.exchange = exchange;
         realCall.interceptorScopedExchange = exchange;
         // Set under the same lock as the checks above, so another exchange on this call fails
         // them while these flags stay set.
         synchronized(realCall) {
            realCall.requestBodyOpen = true;
            realCall.responseBodyOpen = true;
         }

         // A cancel that arrived while connecting surfaces as IOException before the chain
         // continues.
         if (realCall.canceled) {
            throw new IOException("Canceled");
         }

         return na.f.a(chain, 0, exchange, null, 61).b(chain.e);
      } catch (Throwable throwable) {
         // Checked exceptions such as IOException pass through unchanged even though the method
         // declares none.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
