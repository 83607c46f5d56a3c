package unnamed;

import android.widget.CompoundButton;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.PuffinPage;

public class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SlidingMenuAdapter.SwitchMenuViewHolder viewHolder;

    public SettingCheckListener(SlidingMenuAdapter.SwitchMenuViewHolder viewHolder, SlidingMenuAdapter adapter){
        this.viewHolder = viewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MenuItem menuItem = (MenuItem) buttonView.getTag();
        final PuffinPage tab = AppUtils.getActivePage(
            SlidingMenuAdapter.getTabManagerRef(viewHolder.adapter)
        );

        switch (menuItem) {
            case VIDEO_FILTERING:
                if (isChecked != AppSettings.preferencesStore.isVideoFilteringEnabled()) {
                    SlidingMenuAdapter.toggleVideoFilteringFor(viewHolder.adapter);
                }
                break;
            case REQUEST_DESKTOP_MODE:
                if(tab == null) break;

                if (isChecked != tab.isDesktopMode()) {
                    SlidingMenuAdapter.switchDesktopModeFor(viewHolder.adapter);
                }
                break;
            case HTTP_TUNNEL_SETTING:
                if (isChecked != BrowserClient.instance.getHttpTunnelSettingNativeCallback()) {
                    SlidingMenuAdapter.toggleHttpTunnelFor(viewHolder.adapter);
                }
                break;
            case HTTP_TUNNEL_FALLBACK_SETTING:
                if (isChecked != BrowserClient.instance.getHttpTunnelFallbackSettingNativeCallback()) {
                    SlidingMenuAdapter.toggleHttpTunnelFallbackFor(viewHolder.adapter);
                }
                break;
            case PROXY_ERROR_FALLBACK_SETTING:
                if (isChecked != BrowserClient.instance.getProxyErrorFallbackSettingNativeCallback()) {
                    SlidingMenuAdapter.toggleProxyErrorFallbackFor(viewHolder.adapter);
                }
                break;
            case GAMEPAD:
                if (SlidingMenuAdapter.getMouseHostRef(viewHolder.adapter) != null &&
                    SlidingMenuAdapter.getMouseHostRef(viewHolder.adapter).get() != null &&
                    isChecked != ((MouseHost) SlidingMenuAdapter.getMouseHostRef(viewHolder.adapter).get()).isGamepadEnabled())
                {
                    SlidingMenuAdapter.activateGamepadFor(viewHolder.adapter);
                }
                break;
            case MOUSE_TRACKPAD:
                if (SlidingMenuAdapter.getMouseHostRef(viewHolder.adapter) != null &&
                    SlidingMenuAdapter.getMouseHostRef(viewHolder.adapter).get() != null &&
                    isChecked != ((MouseHost) SlidingMenuAdapter.getMouseHostRef(viewHolder.adapter).get()).isMouseTrackpadEnabled())
                {
                    SlidingMenuAdapter.toggleMouseFor(viewHolder.adapter);
                }
                break;

            default:
        }
    }
}
