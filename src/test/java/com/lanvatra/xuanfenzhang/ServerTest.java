package com.lanvatra.xuanfenzhang;

import com.lanvatra.xuanfenzhang.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Base of the tests that talk to the server stand-in: each test class gets a fresh server with
 * the data of data.json.
 */
public abstract class ServerTest {

    protected static StubServer sServer;

    @BeforeClass
    public static void startServer() {
        sServer = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }
}
