/*
 * Runs RepoMain and RepoMainV2 against TestHost, recording every value their LiveData posts and
 * checking the status sequence and the success payload. Each test makes one request for a served
 * id and one for the unserved id missing.
 */
package com.teltavel.busid.mod;

import static com.teltavel.busid.mod.Status.SUCCESS;
import static com.teltavel.busid.mod.Status.ERROR;
import static com.teltavel.busid.mod.Status.LOADING;
import static org.junit.Assert.assertEquals;

import com.teltavel.busid.RepoMainV2;
import com.teltavel.busid.mod.model.BaseResource;
import com.teltavel.busid.mod.model.Data;
import com.teltavel.busid.mod.model.DataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each request posts loading, then success with the body's message and data, or the error text. */
@RunWith(RobolectricTestRunner.class)
public class RepoTest {

    private static List<Status> statuses(List<? extends BaseResource<?>> seen) {
        List<Status> statuses = new ArrayList<>();
        // Posting order is kept, so index 1 is the first request's result and index 3 is the
        // second's.
        seen.forEach(resource -> statuses.add(resource.baseResponseStatus));
        return statuses;
    }

    @Test
    public void repoMainPostsLoadingThenSuccessOrError() throws Exception {
        TestHost.serve("list-v1", "{\"status\":true,\"message\":\"ok\",\"data\":[" + TestHost.item(1, "Bus One") + "]}");
        RepoMain repo = new RepoMain();
        List<BaseResource<List<DataItem>>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, and seen::add records every posted value in
        // order.
        repo.getModBus().observeForever(seen::add);

        repo.requestModBus("download", "list-v1");
        // Two values mean that loading and the first result have arrived before the second request
        // starts, which keeps the four values in order.
        TestHost.waitFor(() -> seen.size() == 2);
        // missing was never served, so this request fails and posts an error.
        repo.requestModBus("download", "missing");
        TestHost.waitFor(() -> seen.size() == 4);

        assertEquals(Arrays.asList(LOADING, SUCCESS, LOADING, ERROR), statuses(seen));
        assertEquals("ok", seen.get(1).getMessage());
        assertEquals("Bus One", seen.get(1).getData().get(0).getName());
        // The error message is the text made from the failure, here Error.
        assertEquals("Error", seen.get(3).getMessage());
    }

    @Test
    public void repoMainV2PostsLoadingThenSuccessOrError() throws Exception {
        TestHost.serve("list-v2", "{\"status\":true,\"message\":\"ok\",\"data\":{\"mod\":["
                + TestHost.item(1, "Bus One") + "],\"livery\":[" + TestHost.item(2, "Livery Two") + "]}}");
        RepoMainV2 repo = new RepoMainV2();
        List<BaseResource<Data>> seen = new ArrayList<>();
        repo.getModLivery().observeForever(seen::add);

        repo.requestModAndLivery("download", "list-v2");
        TestHost.waitFor(() -> seen.size() == 2);
        repo.requestModAndLivery("download", "missing");
        TestHost.waitFor(() -> seen.size() == 4);

        assertEquals(Arrays.asList(LOADING, SUCCESS, LOADING, ERROR), statuses(seen));
        assertEquals("ok", seen.get(1).getMessage());
        assertEquals("Bus One", seen.get(1).getData().getModList().get(0).getName());
        // V2 parses data as an object that holds both the mod list and the livery list.
        assertEquals("Livery Two", seen.get(1).getData().getLiveryList().get(0).getName());
        assertEquals("Error", seen.get(3).getMessage());
    }
}
