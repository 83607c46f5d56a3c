/*
 * Allows pinning shortcuts except on desktop AIS builds. On SDK 26 and above, the system
 * ShortcutManager must also support pin requests.
 */
package unnamed;

import android.content.pm.ShortcutManager;

import com.fenvoro.lemonade.LemonUtilities;

public final class PinShortcutFeature extends FilterPolicy {

  @Override
  public boolean isAllowed() {
    return !LemonUtilities.isDesktopAisBuild() && (!LemonUtilities.isSdkAtLeast(26) || LemonUtilities
        .sApplicationContext.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported());
  }
}
