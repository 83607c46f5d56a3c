package unnamed;

import com.fenvoro.lemonade.RelayFetcher.Response;

/**
 * A callback interface for receiving the result of a request
 */
public interface ResultCallback3 {

    /**
     * Called when the request is successfully processed
     */
    void onSuccess(Response result);

    /**
     * Called when the request is not successfully processed
     */
    void onFailure(Exception e);

}
