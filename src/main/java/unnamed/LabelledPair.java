/*
 * Plain mutable holder that ties a label to two log sources, with no behaviour beyond
 * construction.
 */
package unnamed;

/**
 * Represents a pair of log sources.
 */
public final class LabelledPair {
    public String label;
    public LogSource first;
    public LogSource second;

    public LabelledPair(String label, LogSource first, LogSource second) {
        this.label = label;
        this.first = first;
        this.second = second;
    }

}
