/*
 * Checks that NotificationRepository, built the way the dependency graph builds it, pages notices
 * from the stub web API. The base URL goes into a system property before the graph is made and is
 * cleared afterwards. The member's token and number are stored in the preference store before the
 * repository is created. AppGraph.await blocks until the resource returned by each call is ready.
 */
package app.message;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.membership.prefs.PreferenceStore2;

import com.alroro.app.vo.NotificationList;
import com.alroro.app.vo.Resource;
import com.alroro.app.vo.Status;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.webapi.WebApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationRepositoryTest {
    private WebApiServer server;

    @Before
    public void setUp() throws Exception {
        server = WebApiServer.start(0);
        System.setProperty("alroro.baseUrl", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("alroro.baseUrl");
        server.stop();
    }

    @Test
    public void noticesArePaged() throws Exception {
        AppGraph graph = new AppGraph(ApplicationProvider.getApplicationContext(), Collections.emptyMap());
        PreferenceStore2 preference = graph.preferenceStoreProvider.get();
        preference.setAuthToken("at-100000002");
        preference.setMberNo("100000002");
        // As the notice box gets it in AppComponent.
        NotificationRepository repository =
                new NotificationRepository_Factory(graph.preferenceStoreProvider, graph.dataSourceProvider).get();

        // Page number and page size are passed as strings: page 1 of size 5, then page 3 of size
        // 5.
        Resource<NotificationList> first = AppGraph.await(repository.loadNotifications("1", "5"));
        Resource<NotificationList> last = AppGraph.await(repository.loadNotifications("3", "5"));

        assertTrue(repository.hasData());
        assertEquals(Status.SUCCESS, first.getStatus());
        // With 12 notices in all and 5 per page, the ids run newest first. Page 1 starts with id
        // 12, and page 3 holds only the last 2 notices, ending with id 1.
        assertEquals("12", first.getData().getTotal());
        assertEquals(5, first.getData().getItems().size());
        assertEquals("12", first.getData().getItems().get(0).getId());
        assertEquals(2, last.getData().getItems().size());
        assertEquals("1", last.getData().getItems().get(1).getId());
    }
}
