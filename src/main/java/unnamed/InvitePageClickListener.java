package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvoro.googleplaybilling.CallToActionFragment;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Opens the subscription invite page in this browser.
 */
public class InvitePageClickListener implements View.OnClickListener {
    public final CallToActionFragment fragment;

    public InvitePageClickListener(CallToActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.subscription_invite_url)));
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
