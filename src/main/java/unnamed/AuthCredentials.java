/*
 * Serializable holder of a token, a status string and session data.
 */
package unnamed;

import java.io.Serializable;

public class AuthCredentials implements Serializable {
    public String mToken;
    public String mStatus;
    public SessionData userData;
}
