/*
 * Waits on each future in the list in order and puts each result into a JSON array. A future that
 * fails or is interrupted is skipped.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;

public final class FutureJsonCollector implements Callable {
	public final List futures;

	public FutureJsonCollector(List list) {
		this.futures = list;
	}

	@Override
	public final Object call() {
		List futures = this.futures;
		JSONArray jsonArray = new JSONArray();
		Iterator it = futures.iterator();
		while (it.hasNext()) {
			// Each element must be an AsyncResult, or the cast throws ClassCastException.
			Future future = (AsyncResult) it.next();
			try {
				jsonArray.put(future.get());
			} catch (InterruptedException | ExecutionException unused) {
			}
		}
		// Returns null when nothing was collected, including for an empty list.
		return jsonArray.length() == 0 ? null : new StringBundleWriter(jsonArray.toString());
	}
}
