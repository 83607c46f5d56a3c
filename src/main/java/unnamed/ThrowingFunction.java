package unnamed;

import org.json.JSONException;

/**
 * A function which can throw a checked exception.
 */
public interface ThrowingFunction<I, O> {
    /**
     * @param in the element to process
     * @return the processing result
     */
    O apply(I in) throws JSONException, ProcessingException, NamedRecordException;
}
