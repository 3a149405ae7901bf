/*
 * Drives the network jobs through the host's call helper against a local MockWebServer and checks
 * the JSON each job answers for good, failing and malformed input. Each test instance owns a fresh
 * server, started before and shut down after every test, and queued responses are served in the
 * order they were enqueued.
 */
package com.lanveria.luaCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanveria.AppHost;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NetworkJobsTest extends AppHost {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Wraps the server address for path in the job's parameter object; the URL is pasted in
     * without escaping, so path must not contain quotes or backslashes.
     */
    private String url(String path) {
        return "{\"url\":\"" + server.url(path) + "\"}";
    }

    @Test
    public void checkNetConnectionAnswersByStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse().setResponseCode(404));
        // The 204 goes to the first request and the 404 to the second, so a 204 answers 1 and a
        // 404 answers 0; an unparsable URL also answers 0, while a missing url key gives no answer
        // at all.
        assertEquals("{\"result\":1}", call("checkNetConnection", 1, url("/ok")));
        assertEquals("{\"result\":0}", call("checkNetConnection", 2, url("/missing")));
        assertEquals("{\"result\":0}", call("checkNetConnection", 3, "{\"url\":\"not a url\"}"));
        assertNull(call("checkNetConnection", 4, "{}"));
    }

    @Test
    public void getNetworkStateMapsMobileWifiAndNone() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connected mobile network as the active one, which maps to 2;
        // wifi maps to 1 and no active network to 0.
        assertEquals("{\"netWorkState\":2}", call("getNetworkState", 1, "{}"));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("{\"netWorkState\":1}", call("getNetworkState", 2, "{}"));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("{\"netWorkState\":0}", call("getNetworkState", 3, "{}"));
    }

    @Test
    public void parseXml2JsonTurnsElementsAttributesAndTextIntoJson() throws Exception {
        server.enqueue(new MockResponse().setBody("<?xml version=\"1.0\"?><rss v=\"2\"><item id=\"1\">Flop</item>"
                + "<item id=\"2\">Turn</item><title>Texas</title></rss>"));
        // Elements become objects keyed by tag, attributes become string members beside the
        // children, text goes under content, and a tag repeated under one parent becomes an array
        // in document order.
        assertEquals("{\"rss\":{\"v\":\"2\",\"item\":[{\"id\":\"1\",\"content\":\"Flop\"},{\"id\":\"2\",\"content\":\"Turn\"}],"
                + "\"title\":{\"content\":\"Texas\"}}}", call("parseXml2Json", 1, url("/feed.xml")));
    }

    @Test
    public void parseXml2JsonAnswersEmptyOnServerErrorBadXmlOrBadUrl() throws Exception {
        // A 500 answers an empty object even though its body is well-formed XML.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<error code=\"500\">down</error>"));
        server.enqueue(new MockResponse().setBody("not xml"));
        assertEquals("{}", call("parseXml2Json", 1, url("/feed.xml")));
        assertEquals("{}", call("parseXml2Json", 2, url("/feed.xml")));
        assertEquals("{}", call("parseXml2Json", 3, "{\"url\":\"not a url\"}"));
    }
}
