/*
 * Sink implementation that only holds the given Stream as delegate.
 */
package unnamed;

public final class DelegatingWrapper implements Sink{
	public final Stream delegate;
	
	public DelegatingWrapper(Stream d){
		this.delegate=d;
	}
}
