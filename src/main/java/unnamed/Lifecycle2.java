/*
 * Declares four callbacks that implementers receive for pause, resume, stop and destroy events.
 */
package unnamed;

public interface Lifecycle2 {
    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

}
