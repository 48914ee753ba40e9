/*
 * Checks PushSettingsStore, built from the dependency graph's providers, against the stub web API.
 * Settings saved with a token come back unchanged on load. A load with an empty token gives an
 * error resource carrying the server's own message. setUp stores the base URL and member number
 * before the store is made, and each test then sets the token itself, since the token decides
 * which path is taken.
 */
package app.message;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.membership.prefs.PreferenceStore2;

import com.alroro.app.api.protocol.request.SettingsRequest;
import com.alroro.app.vo.Resource;
import com.alroro.app.vo.Settings;
import com.alroro.app.vo.Status;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.webapi.WebApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PushSettingsStoreTest {
    private WebApiServer server;
    private PreferenceStore2 preference;
    private PushSettingsStore store;

    @Before
    public void setUp() throws Exception {
        server = WebApiServer.start(0);
        System.setProperty("alroro.baseUrl", server.baseUrl());
        AppGraph graph = new AppGraph(ApplicationProvider.getApplicationContext(), Collections.emptyMap());
        preference = graph.preferenceStoreProvider.get();
        preference.setMberNo("100000001");
        // As the settings screens get theirs in AppComponent.
        store = new PushSettingsStore_Factory(graph.preferenceStoreProvider, graph.dataSourceProvider).get();
    }

    @After
    public void tearDown() {
        System.clearProperty("alroro.baseUrl");
        server.stop();
    }

    @Test
    public void savedSettingsReadBack() throws Exception {
        preference.setAuthToken("at-100000001");

        // The four Y/N values go in and come back in the same order.
        Resource<?> saved = AppGraph.await(store.saveSettings(new SettingsRequest("N", "Y", "Y", "N")));
        Resource<Settings> loaded = AppGraph.await(store.loadSettings());

        assertEquals(Status.SUCCESS, saved.getStatus());
        assertEquals(Status.SUCCESS, loaded.getStatus());
        // The loaded Settings also carries a fifth field from the server, and the comparison
        // covers the whole object.
        assertEquals(new Settings("N", "Y", "Y", "N", "1.0.3"), loaded.getData());
    }

    @Test
    public void loadWithoutTokenGivesTheServerMessage() throws Exception {
        preference.setAuthToken("");

        Resource<Settings> loaded = AppGraph.await(store.loadSettings());

        assertEquals(Status.ERROR, loaded.getStatus());
        // The message is the server's text passed through as it is.
        assertEquals("access token missing", loaded.getMessage());
    }
}
