/*
 * Token source that writes its fixed token into the token field of each EventTarget passed to
 * apply.
 */
package unnamed;

public final class TokenSetter implements TokenSource {
  public final String token;

  public TokenSetter(String token) {
    this.token = token;
  }

  @Override
  public final void apply(EventTarget eventTarget) {
    eventTarget.token = token;
  }

}
