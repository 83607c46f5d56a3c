/*
 * Shows the subscription offer page. It inflates the layout, lets ButterKnife fill the view fields
 * through the generated binding, and then shows either the purchase controls with the SKU title
 * and description or the unable-to-get-SKU view. All SKU state is read through the activity's
 * static sInstance, so that activity's onCreate must have run before any update. updateViews runs
 * from onCreateView and again from the activity whenever SKU details change.
 */
package com.fenvoro.googleplaybilling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.FaqClickListener;
import unnamed.InvitePageClickListener;
import unnamed.PurchaseClickListener;

/**
 * Call to action page showing the subscription sku info.
 */
public class CallToActionFragment extends Fragment {
    /**
     * Set in onCreateView. While it is null, updateViews returns at once because the bound views
     * do not exist yet.
     */
    public ViewGroup mRootView;
    public View mButtonPurchaseMonthly;
    public TextView mTextViewPurchaseMonthlyTitle;
    public TextView mTextViewPurchaseMonthlyDescription;
    public TextView mButtonOpenInvitePage;
    public View mButtonUnableToGetSkuInfo;
    public TextView mButtonOpenFAQ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_call_to_action, container, false);

        // Must run before any view field below is used. The binding throws if a required view is
        // missing from the layout.
        ButterKnife.bind(this, mRootView);

        SubscriptionPurchaseActivity.underlineText(mButtonOpenInvitePage);

        updateViews();

        mButtonPurchaseMonthly.setOnClickListener(new PurchaseClickListener(this));
        mButtonOpenInvitePage.setOnClickListener(new InvitePageClickListener(this));
        mButtonOpenFAQ.setOnClickListener(new FaqClickListener(this));

        return mRootView;
    }

    public void updateViews() {
        if (mRootView == null) {
            return;
        }
        // The purchase and invite buttons are shown or hidden together, and the error view gets
        // the opposite visibility, so only one of the two states is ever visible.
        if (SubscriptionPurchaseActivity.sInstance.isSkuAvailable()) {
            mButtonPurchaseMonthly.setVisibility(View.VISIBLE);
            mButtonOpenInvitePage.setVisibility(View.VISIBLE);
            mButtonUnableToGetSkuInfo.setVisibility(View.GONE);

            mTextViewPurchaseMonthlyTitle.setText(SubscriptionPurchaseActivity.sInstance.getSkuTitle());
            mTextViewPurchaseMonthlyDescription.setText(SubscriptionPurchaseActivity.sInstance.getSkuDescription());
        } else {
            mButtonPurchaseMonthly.setVisibility(View.GONE);
            mButtonOpenInvitePage.setVisibility(View.GONE);
            mButtonUnableToGetSkuInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
