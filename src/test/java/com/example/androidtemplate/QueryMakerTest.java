/*
 * Runs one insert through QueryMaker against the test backend and checks both the answer the app
 * records and the row the backend stores. The answer arrives asynchronously in a shared LiveData,
 * so the test clears it first and then waits for it to become non-empty.
 */
package com.example.androidtemplate;

import static org.junit.Assert.assertEquals;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.QueryMaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QueryMakerTest {

    @Test
    public void insertRunsTheQueryOnTheBackend() {
        BackendServer backend = AppTestSupport.backend();
        // Cleared first because the static LiveData may still hold an earlier answer, which would
        // satisfy the wait before this query returns.
        Admin.query_done.setValue("");
        QueryMaker.insert(RuntimeEnvironment.getApplication(), "INSERT INTO redeem_modes (title) VALUES ('PhonePe')");
        AppTestSupport.waitFor("the answer", () -> !Admin.query_done.getValue().isEmpty());
        assertEquals("{\"code\":\"\",\"status\":\"done\"}", Admin.query_done.getValue());
        assertEquals(1, backend.rows("SELECT * FROM redeem_modes WHERE title = 'PhonePe'").size());
    }
}
