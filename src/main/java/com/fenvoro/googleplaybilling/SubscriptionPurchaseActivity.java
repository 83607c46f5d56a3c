/*
 * Hosts the subscription purchase pager, which holds a single call-to-action page. Between onStart
 * and onStop it is registered with SubscriptionManager as the purchase activity. onCreate builds
 * the page list and wires the close button, then estimates bytes saved by scaling the data quota
 * by a factor derived from how many days of usage stats fall in this month. SKU updates store
 * title, description and availability, then ask the fragment to redraw.
 */
package com.fenvoro.googleplaybilling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.puffinCloudappsPaid.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BillingManager;
import unnamed.PurchaseCloseClickListener;
import unnamed.CollectionUtils;
import unnamed.DataUsageStats;
import unnamed.PremiumModeManager;
import unnamed.SubscriptionManager;

public class SubscriptionPurchaseActivity extends FragmentActivity
        implements SubscriptionManager.PurchaseActivity {
    static {
        SubscriptionPurchaseActivity.class.getCanonicalName();
    }

    public PurchasePageAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * When true, pressing back on the last page wraps to page 0 instead of stepping back.
     */
    public boolean loopEnabled = false;
    public ImageView closeButton;
    public ArrayList<Fragment> fragments = null;

    /**
     * Set at the start of onCreate and cleared in onDestroy. CallToActionFragment reads the SKU
     * state through it.
     */
    public static SubscriptionPurchaseActivity sInstance;

    public CallToActionFragment callToActionFragment;

    @SuppressWarnings("FieldCanBeLocal")
    public long quotaBytes = 0;
    @SuppressWarnings("FieldCanBeLocal")
    public long amountSaved = 0;

    // Sku title and description
    public String skuTitle = "";
    public String skuDescription = "";
    /**
     * Stays false until onSkuDetailsUpdated finds the subscription SKU. The title and description
     * are shown only while it is true.
     */
    public boolean skuAvailable = false;


    @Override
    public void onStart() {
        super.onStart();
        SubscriptionManager.Holder.INSTANCE.registerSubscriptionActivity(this);
    }

    @Override
    public void onStop() {
        SubscriptionManager.Holder.INSTANCE.unregisterSubscriptionActivity(this);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        sInstance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_purchase);

        fragments = new ArrayList<>();
        callToActionFragment = new CallToActionFragment();
        fragments.add(callToActionFragment);
        // The fragment has no view yet, so this call returns at its null check. The first real
        // update happens in onCreateView.
        callToActionFragment.updateViews();

        viewPager = findViewById(R.id.subscription_purchase_activity_pager);
        pagerAdapter = new PurchasePageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        closeButton = findViewById(R.id.subscription_purchase_activity_button_close);

        closeButton.setOnClickListener(new PurchaseCloseClickListener(this));

        DataUsageStats dataUsageStats = DataUsageStats.get();
        dataUsageStats.update();
        quotaBytes = dataUsageStats.quotaBytes;

            double estimatedSavedDataPerMonth = 2.5;
        try {
            Date today = new Date();


            Date firstdate=new Date(0);
            DataUsageStats dataUsageStats1 = DataUsageStats.get();
            // Requests all stats from the epoch to now. An empty array, or an entry without a
            // string Date, makes org.json throw, and control lands in the catch with the 2.5
            // fallback.
            String data_usage_json = dataUsageStats1.getStatsJson(firstdate, today);
            JSONArray puffinStats = new JSONArray(data_usage_json);
            JSONObject statsTemp = puffinStats.getJSONObject(0);
            String nowTimeStr = statsTemp.getString("Date");
            for (int i = 1; i < puffinStats.length(); i++) {
                statsTemp = puffinStats.getJSONObject(i);
                String dateTime = statsTemp.getString("Date");
                // Strings in yyyy-MM-dd form sort in date order, so a plain string comparison
                // finds the earliest day.
                if (dateTime.compareTo(nowTimeStr) < 0) {
                    nowTimeStr = dateTime;
                }
            }
            Date nowTime = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    .parse(nowTimeStr);

            Calendar calendar = Calendar.getInstance();
            // Only the day is reset, so firstDate is the 1st of this month at the current time of
            // day. The window starts at the later of this date and the earliest stats date.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date firstDate = calendar.getTime();

            if (nowTime.compareTo(firstDate) < 0) {
                nowTime = firstDate;
            }

            double days = (double)(today.getTime() - nowTime.getTime()) / (24 * 60 * 60 * 1000);
            double ceil = Math.ceil(days);
            // Example: on the 11th with older stats, the start clamps to the 1st and days is just
            // under 10. The ceiling gives 10, so the factor is 31/10 = 3.1. A start earlier on the
            // same day gives a ceiling of 1, a factor of 31, and a later cap of 30.
            estimatedSavedDataPerMonth = 31 / ceil;
            // A ceiling of -0.0 or below gives a factor of 1 or less, which becomes 1 here. A
            // ceiling of exactly 0 gives +Infinity, which is capped below.
            if (estimatedSavedDataPerMonth <= 1) {
                estimatedSavedDataPerMonth = 1;
            }
        } catch (Exception exception) {
            estimatedSavedDataPerMonth = 2.5;
        }

            // Applied after the catch, so it bounds every path. The factor always ends between 1
            // and 30.
            if (estimatedSavedDataPerMonth > 30) {
                estimatedSavedDataPerMonth  = 30;
            }
        // The cast truncates. For example, a quota of 1000 bytes with a factor of 3.1 gives 3100.
        amountSaved = (long)(quotaBytes * estimatedSavedDataPerMonth);
        CollectionUtils.setAmountSaved(amountSaved);
      }

    @Override
    public void onDestroy() {
        // Cleared so the static field does not keep this destroyed activity reachable.
        // Unregistering is repeated here after onStop's call.
        SubscriptionPurchaseActivity.sInstance = null;
        SubscriptionManager.Holder.INSTANCE.unregisterSubscriptionActivity(this);
        super.onDestroy();
    }

    public static ArrayList getFragments(SubscriptionPurchaseActivity self) {
        return self.fragments;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes the activity. With the single
        // page built in onCreate, pressing back changes nothing.
        if (viewPager.getCurrentItem() == fragments.size() - 1 && loopEnabled) {
            viewPager.setCurrentItem(0);
        } else if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }



    public static boolean checkDismissable(SubscriptionPurchaseActivity activity) {
        return activity.isDismissable();
    }

    public static void underlineText(TextView tv) {
        // Rebuilding from toString drops any spans already on the text, then one underline covers
        // the whole string.
        SpannableString spannableString = new SpannableString(tv.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        tv.setText(spannableString);
    }

    public final boolean isDismissable() {
        return true;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getSkuDescription() {
        return skuDescription;
    }

    public boolean isSkuAvailable() {
        return skuAvailable;
    }

    @Override
    public void onSkuDetailsUpdated(List<BillingManager.SkuDetails> list) {
        // Reset first, so a null list, or one without the subscription SKU, leaves the fragment
        // showing the unable-to-get-SKU view.
        skuAvailable = false;
        if (list == null) {
            if (callToActionFragment != null) {
                callToActionFragment.updateViews();
            }
            return;
        }

        String price = null;
        long priceAmount = 0;

        // Only the first entry whose productId equals PremiumModeManager.subscriptionSku is used.
        for (BillingManager.SkuDetails details : list) {
            if (!details.productId.equals(PremiumModeManager.subscriptionSku)) {
                continue;
            }

            price = details.priceText;

            String title = BaseSubscriptionActivity.formatTitle(details.mTitle);
            skuTitle = title;

            String desc = BaseSubscriptionActivity.formatDescription(details.mDescription);
            skuDescription = desc;

            priceAmount = details.priceMicros;

            skuAvailable = true;
            break;
        }

        // The fragment redraws only if its view exists. Otherwise onCreateView reads these values
        // later.
        if (callToActionFragment != null) {
            callToActionFragment.updateViews();
        }
    }

    public class PurchasePageAdapter extends FragmentPagerAdapter {
        public PurchasePageAdapter(FragmentManager fragmentCompat) {
            super(fragmentCompat);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) getFragments(SubscriptionPurchaseActivity.this).get(position);
        }

        @Override
        public int getCount() {
            return getFragments(SubscriptionPurchaseActivity.this).size();
        }
    }
}
