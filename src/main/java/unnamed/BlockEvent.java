package unnamed;

public class BlockEvent {
    public final boolean block;

    public BlockEvent(boolean block) {
        this.block = block;
    }
}
