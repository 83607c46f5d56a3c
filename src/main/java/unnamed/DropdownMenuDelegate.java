package unnamed;

/**
 * Handed to a DropdownMenuAdapter by its creator; the adapter keeps no reference to it.
 */
public interface DropdownMenuDelegate {
}
