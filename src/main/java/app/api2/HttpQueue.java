/*
 * Builds one process-wide Volley RequestQueue, created the first time HttpQueueHolder is touched
 * and started at once. The queue has no response cache and six network threads. HTTPS connections
 * go through a TlsSocketFactory over the platform's default trust store.
 */
package app.api2;

import app.push.sdk.common.security.TlsSocketFactory;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.TrustManagerFactory;

public class HttpQueue {

    public static class HttpQueueHolder {
        public static final HttpQueue instance = new HttpQueue();
    }

    private HttpQueue(){
        TlsSocketFactory sslSocketFactory;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            sslSocketFactory = new TlsSocketFactory(trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
            // With a null factory, HurlStack leaves connections on the default SSL socket factory.
            sslSocketFactory = null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            sslSocketFactory = null;
        } catch (KeyStoreException e) {
            e.printStackTrace();
            sslSocketFactory = null;
        }
        BasicNetwork pBasicStack = new BasicNetwork(new HurlStack(null, sslSocketFactory));
        requestQueue = new RequestQueue(new NoCache(), pBasicStack, 6);
        requestQueue.start();
    }

    /**
     * Although declared after the constructor, this field's initializer runs before the
     * constructor body, so the null is replaced by the started queue.
     */
    public RequestQueue requestQueue = null;

}
