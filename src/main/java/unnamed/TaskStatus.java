/*
 * Task states, with a lookup that maps a stored ordinal back to its constant and throws
 * IllegalArgumentException for any value outside 0 to 5. Reordering the constants changes which
 * stored number maps to which state.
 */
package unnamed;

public enum TaskStatus {
    START,
    COMPLETE,
    FAILED,
    IN_PROGRESS,
    UNKNOWN,
    IN_PROGRESS_TO_CLOUD_STORAGE;

    public static TaskStatus fromOrdinal(int ordinal) {
        for (TaskStatus value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        throw new IllegalArgumentException(LogUtil2.concat("Invalid ordinal - ", ordinal));
    }
}
