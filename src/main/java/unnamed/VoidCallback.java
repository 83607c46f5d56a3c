/*
 * Interface that redeclares the no-argument call of RxJava's Action0, so its implementations work
 * wherever an Action0 is accepted.
 */
package unnamed;

public interface VoidCallback extends rx.functions.Action0 {
    void call();
}
