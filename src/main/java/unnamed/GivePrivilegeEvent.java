package unnamed;

public class GivePrivilegeEvent {
}
