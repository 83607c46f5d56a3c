package unnamed;

public class RequirementHolder {
    public static Requirement defaultRequirement;
    public static Requirement requirement = RequirementHolder.defaultRequirement = Requirement.REQUIRED;

    // Calling this only forces the static fields above to be initialized.
    public static void initialize() {
    }
}
