package unnamed;

public class TabListChangedEvent {
    public final int oldCount;
    public final int newCount;

    public TabListChangedEvent(int oldCount, int newCount) {
        this.oldCount = oldCount;
        this.newCount = newCount;
    }
}
