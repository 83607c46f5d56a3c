/*
 * Request that, when executed, hands its payload, mode and flag to the client's data handler as a
 * Connection. It then resets the client's writer for the same request id with CancelReason.CANCEL
 * and removes that id from the client's pending requests. An IOException from either call skips
 * the later steps and is swallowed.
 */
package unnamed;

import java.io.IOException;

public class TransferTask extends BaseRequest{
    public final int requestId;
    public final Buffer2 payload;
    public final Client client;
    public final int mode;
    public final boolean flagged;

    public TransferTask(Client client,
                           String id,Object[] args,int requestId,
                           Buffer2 payload,
                           int mode,boolean flagged){
        super(id,args);
        this.client=client;
        this.requestId=requestId;
        this.payload=payload;
        this.mode=mode;
        this.flagged=flagged;
    }

    @Override
    public void execute() {
        // A dataHandler that is not a Connection throws ClassCastException, which the IOException
        // handler does not catch.
        Connection connection=(Connection)client.dataHandler;
        try{
            connection.handleData(requestId,
                    payload,mode,flagged);
            client.writer.reset(requestId,CancelReason.CANCEL);
            synchronized(client){
                client.pendingRequests.remove(requestId);
            }
        }catch(IOException e){
            // I/O failures are ignored
        }
    }
}
