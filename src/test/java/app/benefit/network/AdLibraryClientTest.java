/*
 * Sends requests through the ad library's OkHttp clients to a loopback HTTP server, where the
 * request path chooses the response status. The shared RetrofitFactory client must turn 400 and
 * 500 into ApiException with a matching error type and let other statuses through untouched. The
 * external-auth client must set Authorization from its session token store. While the store is
 * empty it must drop the caller's own header, and once a token is cached it must replace it. The
 * server records each request's header so the test can check it after the call.
 */
package app.benefit.network;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.zenvitec.buzzad.benefit.core.network.ApiException;
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory;
import com.zenvitec.buzzad.benefit.extauth.data.network.ExternalAuthRetrofitClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** The ad library's client: its error statuses and the external login's Authorization header. */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryClientTest {
    private HttpServer server;
    /**
     * This is volatile because the server's handler thread writes it while the test thread reads
     * it after the call returns.
     */
    private volatile String authorization;

    /** Answers /<status> with that status and remembers the request's Authorization header. */
    @Before
    public void start() throws IOException {
        // Port 0 lets the system choose a free port, which get reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] body = "{}".getBytes();
            // The path after the leading slash is parsed as the status. So /404 answers 404 with
            // the two-byte body {}.
            exchange.sendResponseHeaders(Integer.parseInt(exchange.getRequestURI().getPath().substring(1)), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Response get(OkHttpClient client, int status) throws IOException {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + status;
        // Every request carries its own Authorization value, so the server's record shows whether
        // the client kept, replaced or removed it.
        return client.newCall(new Request.Builder().url(url).header("Authorization", "from-caller").build()).execute();
    }

    /**
     * This returns the error type of the ApiException the call throws. A call that gets an answer
     * fails the test instead, so the return after fail is never reached.
     */
    private ApiException.ErrorType failure(int status) throws IOException {
        try (Response response = get(RetrofitFactory.INSTANCE.client, status)) {
            fail("answered " + response.code());
            return null;
        } catch (ApiException e) {
            return e.errorType;
        }
    }

    @Test
    public void status400And500BecomeApiExceptionsAndOthersPass() throws IOException {
        assertEquals(ApiException.ErrorType.INVALID_PARAMETERS, failure(400));
        assertEquals(ApiException.ErrorType.SERVER_ERROR, failure(500));
        // 404 is neither 400 nor 500, so the response and its body come through unchanged.
        try (Response response = get(RetrofitFactory.INSTANCE.client, 404)) {
            assertEquals(404, response.code());
            assertEquals("{}", response.body().string());
        }
    }

    @Test
    public void externalLoginSendsTheStoredTokenAsAuthorizationAndNoneWithoutOne() throws IOException {
        ExternalAuthRetrofitClient external = new ExternalAuthRetrofitClient(ApplicationProvider.getApplicationContext());
        get(external.client, 200).close();
        // No token is cached yet, so even the caller's from-caller header must not reach the
        // server.
        assertNull(authorization);

        // After a token is cached, the same client must send exactly that text in place of the
        // caller's value.
        external.sessionTokenStore.cache("Bearer token-1");
        get(external.client, 200).close();
        assertEquals("Bearer token-1", authorization);
    }
}
