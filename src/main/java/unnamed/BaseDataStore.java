/*
 * Abstract store whose subclasses supply the settings, cache and history objects.
 */
package unnamed;

public abstract class BaseDataStore extends TargetProviders {
  public abstract AdViewBinder getSettings();
  
  public abstract RewardedAdPresenter getCache();
  
  public abstract HistoryStore getHistory();
}
