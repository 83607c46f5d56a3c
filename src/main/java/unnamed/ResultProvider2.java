/*
 * Single-method interface for a source that hands back a ProvidedResult on request.
 */
package unnamed;

public interface ResultProvider2 {
    ProvidedResult getResult();
}
