/*
 * On execute, hands the owning worker's client to that client's own listener through handle(). The
 * key and values are passed only to the base class.
 */
package unnamed;

// request execution
public class ClientExecuteRequest extends BaseRequest {
  public final Client.Worker owner;
  
  public ClientExecuteRequest(Client.Worker owner, String key, Object... values) {
    super(key, values);
    this.owner = owner;
  }
  
  @Override
  public void execute() {
    Client client = this.owner.client;
    client.listener.handle(client);
  }
}
