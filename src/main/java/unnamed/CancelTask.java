/*
 * Cancels a list of items for one item id on the client's connection. It then dispatches a CANCEL
 * reason for that id and removes the id from the client's task table.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class CancelTask extends BaseRequest {
  public final Client client;
  public final int itemId;
  public final List items;

  public CancelTask(Client client, String name, Object[] args, int itemId, List items) {
    super(name, args);
    this.client = client;
    this.itemId = itemId;
    this.items = items;
  }

  @Override
  public void execute() {
    ((Connection) this.client.target).cancelItems(this.itemId, this.items);
    try {
      // Keeps the IOException handler below valid.
      if (false) {
        throw (IOException) null;
      }
      this.client.cancelDispatcher.dispatch(this.itemId, CancelReason.CANCEL);
      // The client object itself is the lock used here to guard its tasks table.
      synchronized (this.client) {
        this.client.tasks.remove(this.itemId);
      }
    } catch (IOException e) {
    }
  }
}
