/*
 * Tests of pushAdEvent, which picks a task class by mtype and runs it on a pool. Each task records
 * a string in its class's static events list, and the tests compare those lists. The lists are
 * static and outlive a test, so @Before empties them. The last test runs the install referrer task
 * directly.
 */
package com.lanveria.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adtask.ParamTask;
import adtask.SimpleTask;
import adtask.UidTask;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.internal.play_billing.u0;
import com.lanveria.AppHost;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;

import referrer.InstallReferrerTask;

public class AdJobsTest extends AppHost {
    @Before
    public void clear() {
        SimpleTask.events.clear();
        ParamTask.events.clear();
        UidTask.events.clear();
        u0.events.clear();
    }

    /** Calls pushAdEvent (uid 42) and waits for its task on the pool to record into events. */
    private static void ad(String fields, List<String> events) throws Exception {
        int before = events.size();
        assertNull(call("pushAdEvent", 1, "{\"uid\":42," + fields + "}"));
        // Polls every 10 ms for about 2 s, until a new event appears. If none arrives, the loop
        // just ends, which missingFieldsOrUnknownTypeSendNothing relies on.
        for (int i = 0; i < 200 && events.size() == before; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void pushAdEventRunsTheTaskOfItsType() throws Exception {
        // The number in "ad event 0" is not the mtype: type 1 records 0, and types 3, 8 and 9
        // record 1, 2 and 3.
        ad("\"mtype\":1", SimpleTask.events);
        assertEquals(Arrays.asList("ad event 0"), SimpleTask.events);
    }

    @Test
    public void typesWithoutParametersAndTheUserId() throws Exception {
        ad("\"mtype\":3", SimpleTask.events);
        ad("\"mtype\":8", SimpleTask.events);
        ad("\"mtype\":9", SimpleTask.events);
        // mtype 101 records only the uid.
        ad("\"mtype\":101", UidTask.events);
        assertEquals(Arrays.asList("ad event 1", "ad event 2", "ad event 3"), SimpleTask.events);
        assertEquals(Arrays.asList("ad user id 42"), UidTask.events);
    }

    @Test
    public void typesWithParameters() throws Exception {
        ad("\"mtype\":2,\"gameId\":7", ParamTask.events);
        ad("\"mtype\":4,\"currencyCode\":\"USD\",\"pay_money\":\"0.99\",\"orderId\":\"o-1\"", ParamTask.events);
        ad("\"mtype\":5,\"recall_extra\":\"rx\"", ParamTask.events);
        // The gameTime event carries no uid, unlike types 2, 4 and 5.
        ad("\"mtype\":6,\"gameTime\":300", ParamTask.events);
        ad("\"mtype\":7,\"eventName\":\"level_up\",\"params\":{\"lv\":3}", u0.events);
        // A custom event without params records null parameters.
        ad("\"mtype\":7,\"eventName\":\"plain\"", u0.events);
        assertEquals(Arrays.asList("ad event 0 {gameId=7, uid=42}",
                "ad event 1 {currencyCode=USD, orderId=o-1, pay_money=0.99, uid=42}",
                "ad event 2 {recall_extra=rx, uid=42}", "ad event 3 {gameTime=300}"), ParamTask.events);
        assertEquals(Arrays.asList("ad event level_up {lv=3}", "ad event plain null"), u0.events);
    }

    @Test
    public void missingFieldsOrUnknownTypeSendNothing() throws Exception {
        // Without a uid, no task runs and Lua gets no answer.
        assertNull(call("pushAdEvent", 2, "{\"mtype\":1}"));
        // A type 2 without gameId, a type 4 without pay_money and orderId, and the unknown type 50
        // each wait the full poll and record nothing.
        ad("\"mtype\":2", ParamTask.events);
        ad("\"mtype\":4,\"currencyCode\":\"USD\"", ParamTask.events);
        ad("\"mtype\":50", SimpleTask.events);
        assertTrue(SimpleTask.events.isEmpty() && ParamTask.events.isEmpty() && UidTask.events.isEmpty());
    }

    @Test
    public void installReferrerNotSupportedLeavesCheckInstallAdUnset() {
        // Runs the task synchronously with a fresh client; the unsupported referrer service must
        // leave checkInstallAD false.
        new InstallReferrerTask(activity, 8, InstallReferrerClient.newBuilder(activity).build()).run();
        assertFalse(Cocos2dxHelper.getBoolForKey("checkInstallAD", false));
    }
}
