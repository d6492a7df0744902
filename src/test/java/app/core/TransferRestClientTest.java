/*
 * Drives the TransferProvider client against BankStubServer through a whole transfer lifecycle.
 * The test stages a transfer, replaces it with a second staged transfer and confirms that second
 * one. It then checks the schedule and deletes the transfer. Each step uses the ids and version
 * returned by the step before it, so the calls must run in this order.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.lanmetec.cpf.service.ServiceException;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class TransferRestClientTest {

    /**
     * Collects the transfer ids in list order.
     */
    private static List<String> ids(List<UpdateTransferRequest> transfers) {
        List<String> ids = new ArrayList<>();
        for (UpdateTransferRequest transfer : transfers) {
            ids.add(transfer.getId());
        }
        return ids;
    }

    /**
     * Stages a $5.00 transfer. The staged value names the transfer being replaced, or null for
     * none, and the staged transfer is read from the response.
     */
    private static UpdateTransferRequest stage(TransferProvider client, String replacing) {
        UpdateTransferRequest transfer = new UpdateTransferRequest();
        transfer.setAmount("$5.00");
        transfer.setDate("2031-03-01");
        RemoveStagedRequest request = new RemoveStagedRequest();
        request.setStagedValue(replacing);
        request.setBody(transfer);
        return client.removeStaged(request).getTransfer();
    }

    @Test
    public void stagesConfirmsListsAndDeletesTransfers() throws Exception {
        BankStubServer.start();
        TransferProvider client = PluginRegistry.getInstance().get(TransferProvider.class);
        String first = stage(client, null).getId();
        UpdateTransferRequest second = stage(client, first);

        TransferRequest byId = new TransferRequest();
        byId.setTransferId(first);
        // Replacing removed the first transfer, so looking it up fails with a ServiceException
        // carrying status 404.
        assertEquals(404, assertThrows(ServiceException.class, () -> client.getTransfer(byId)).getStatusCode());
        byId.setTransferId(second.getId());
        assertEquals(PostStatus.staged, client.getTransfer(byId).getTransfer().getPostStatus());

        UpdateTransferRequest confirm = new UpdateTransferRequest();
        confirm.setId(second.getId());
        // The confirm carries the version returned by staging.
        confirm.setVersion(second.getVersion());
        confirm.setPostStatus(PostStatus.confirmed);
        UpdateTransferEnvelope envelope = new UpdateTransferEnvelope();
        envelope.setRequest(confirm);
        // A confirmed transfer comes back with status scheduled, and it then appears in the
        // schedule.
        assertEquals(PostStatus.scheduled, client.updateTransfer(envelope).getRequest().getPostStatus());
        assertTrue(ids(client.getSchedule(new ScheduleRequest()).getTransfers()).contains(second.getId()));

        DeleteTransferRequest delete = new DeleteTransferRequest();
        delete.setTransferId(second.getId());
        // getTransferDetails takes the delete request and returns the removed transfer's id.
        assertEquals(second.getId(), client.getTransferDetails(delete).getId());
        List<String> left = ids(client.getTransfers(new TransfersRequest()).getTransfers());
        assertFalse(left.contains(first));
        assertFalse(left.contains(second.getId()));
    }
}
