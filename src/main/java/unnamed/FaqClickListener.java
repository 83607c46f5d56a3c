package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvoro.googleplaybilling.CallToActionFragment;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Opens the subscription FAQ page in this browser.
 */
public class FaqClickListener implements View.OnClickListener {
    public final CallToActionFragment fragment;

    public FaqClickListener(CallToActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.subscription_faq_url)));
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
