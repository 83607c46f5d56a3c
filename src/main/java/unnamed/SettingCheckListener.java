/*
 * Handles toggles of switch rows in the sliding menu. The switch's tag names the menu item, and
 * the listener calls the adapter's matching toggle only when the new checked state differs from
 * the live state. That state is read from preferences, the active page, the browser client or the
 * mouse host. Comparing first means a switch update that merely mirrors the current state does not
 * flip the setting back.
 */
package unnamed;

import android.widget.CompoundButton;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.PuffinPage;

public class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SlidingMenuAdapter.SwitchMenuViewHolder viewHolder;
    public final SlidingMenuAdapter adapter;

    public SettingCheckListener(SlidingMenuAdapter.SwitchMenuViewHolder viewHolder, SlidingMenuAdapter adapter){
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag must be a MenuItem: another type throws ClassCastException, and a null tag
        // throws when switched on.
        MenuItem menuItem = (MenuItem) buttonView.getTag();
        // Resolved before the switch even though only OPEN_DESKTOP_SITE uses it; it may be null
        // when no page is active.
        final PuffinPage tab = Preconditions.getActivePage(
            SlidingMenuAdapter.getTabManagerRef(adapter)
        );

        switch (menuItem) {
            case VIDEO_FILTERING:
                if (isChecked != AppSettings.preferencesStore.isVideoFilteringEnabled()) {
                    SlidingMenuAdapter.runToggleVideoFiltering(adapter);
                }
                break;
            case OPEN_DESKTOP_SITE:
                // With no active page there is no desktop mode to compare against, so the change
                // is ignored.
                if(tab == null) break;

                if (isChecked != tab.isDesktopMode()) {
                    SlidingMenuAdapter.runSwitchDesktopMode(adapter);
                }
                break;
            case USE_HTTP_TUNNEL:
                if (isChecked != BrowserClient.instance.getHttpTunnelSettingNativeCallback()) {
                    SlidingMenuAdapter.runToggleHttpTunnel(adapter);
                }
                break;
            case FALLBACK_WITH_HTTP_TUNNEL:
                if (isChecked != BrowserClient.instance.getHttpTunnelFallbackSettingNativeCallback()) {
                    SlidingMenuAdapter.runToggleHttpTunnelFallback(adapter);
                }
                break;
            case FALLBACK_ON_PROXY_ERROR:
                if (isChecked != BrowserClient.instance.getProxyErrorFallbackSettingNativeCallback()) {
                    SlidingMenuAdapter.runToggleProxyErrorFallback(adapter);
                }
                break;
            case GAMEPAD:
                // The mouse host sits behind a reference that may be absent or cleared; either
                // case skips the toggle, as does a matching state.
                if (SlidingMenuAdapter.getMouseHostRef(adapter) != null &&
                    SlidingMenuAdapter.getMouseHostRef(adapter).get() != null &&
                    isChecked != SlidingMenuAdapter.getMouseHostRef(adapter).get().isGamepadVisible())
                {
                    SlidingMenuAdapter.runActivateGamepad(adapter);
                }
                break;
            case MOUSE:
                if (SlidingMenuAdapter.getMouseHostRef(adapter) != null &&
                    SlidingMenuAdapter.getMouseHostRef(adapter).get() != null &&
                    isChecked != SlidingMenuAdapter.getMouseHostRef(adapter).get().isMousePadVisible())
                {
                    SlidingMenuAdapter.runToggleMouse(adapter);
                }
                break;

            // Other items have no toggle here.
            default:
        }
    }
}
