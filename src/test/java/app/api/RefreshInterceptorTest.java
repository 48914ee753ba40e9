/*
 * Runs the app's Retrofit ApiService against a local web API server to check how the widget-info
 * call handles the stored access token. A stale token is expected to be replaced by a new one and
 * the call retried, so the caller still gets 200 with the member's card data. A token the server
 * rejects outright is expected to end in 403 with both stored tokens emptied. Each test builds a
 * fresh AppGraph after pointing the base URL property at that test's server.
 */
package app.api;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.membership.prefs.PreferenceStore2;

import com.alroro.app.api.protocol.response.WidgetInfoResponse;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import stubs.webapi.WebApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RefreshInterceptorTest {
    private WebApiServer server;
    private PreferenceStore2 preference;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = WebApiServer.start(0);
        // This must come before the AppGraph below is created, and tearDown clears it so the
        // address does not carry over into other tests.
        System.setProperty("alroro.baseUrl", server.baseUrl());
        AppGraph graph = new AppGraph(ApplicationProvider.getApplicationContext(),
                Collections.singletonMap("x-device-id", "SVCAPP"));
        preference = graph.preferenceStoreProvider.get();
        // The member number and refresh token are stored up front. The two tests differ only in
        // the access token they set.
        preference.setMberNo("100000001");
        preference.setRefreshToken("rt-100000001");
        api = graph.dataSourceProvider.get();
    }

    @After
    public void tearDown() {
        System.clearProperty("alroro.baseUrl");
        server.stop();
    }

    @Test
    public void expiredTokenOnWidgetIsReloadedAndTheCallRetried() throws Exception {
        preference.setAuthToken("at-100000001-old");

        // The call is made with the stale token. await keeps idling the main looper until the
        // retried reply arrives.
        Response<WidgetInfoResponse> response = AppGraph.await(
                api.fetchWidgetInfo(preference.getAuthToken2(), preference.getMberNo()));

        assertEquals(200, response.code());
        assertEquals("9410123456789012", response.body().getData().getCardNo());
        assertEquals(12345, response.body().getData().getUbPoint());
        // The stored token must have been replaced, not reused, yet still keep the at- prefix.
        assertNotEquals("at-100000001-old", preference.getAuthToken2());
        assertTrue(preference.getAuthToken2().startsWith("at-"));
    }

    @Test
    public void invalidTokenOnWidgetClearsTheStoredTokens() throws Exception {
        preference.setAuthToken("at-unknown");

        Response<WidgetInfoResponse> response = AppGraph.await(
                api.fetchWidgetInfo(preference.getAuthToken2(), preference.getMberNo()));

        // Here the 403 reaches the caller unchanged, and both tokens read back as empty strings.
        assertEquals(403, response.code());
        assertEquals("", preference.getAuthToken2());
        assertEquals("", preference.getRefreshToken2());
    }
}
