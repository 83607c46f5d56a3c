/*
 * Holder that groups an AdapterLoader, AdRequestConfig, AdRequestInfo and AdapterSlot so they
 * travel as one value. It stores the four references as given in final fields, with no checks.
 */
package unnamed;

public final class DependencyBundle {
  public final AdapterLoader firstDependency;

  public final AdRequestConfig secondDependency;

  public final AdRequestInfo thirdDependency;
  public final AdapterSlot fourthDependency;

  public DependencyBundle(AdapterLoader firstDependency, AdRequestConfig secondDependency,
      AdRequestInfo thirdDependency, AdapterSlot fourthDependency) {
    this.firstDependency = firstDependency;
    this.secondDependency = secondDependency;
    this.thirdDependency = thirdDependency;
    this.fourthDependency = fourthDependency;
  }
}
