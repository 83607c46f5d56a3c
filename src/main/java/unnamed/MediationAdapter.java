/*
 * Deprecated adapter contract: destroy, plus Class objects for its additional and server parameter
 * types.
 */
package unnamed;

@Deprecated
public interface MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends ParamBase> {

    void destroy();

    Class<ADDITIONAL_PARAMETERS> getAdditionalParametersType();

    Class<SERVER_PARAMETERS> getServerParametersType();
}
