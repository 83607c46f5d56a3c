package com.fenvoro.googleplaybilling;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import unnamed.BillingManager;
import unnamed.SubscriptionManager;

/**
 * initSubscription, setupView and releaseResources are empty hooks for subclasses.
 */
public class BaseSubscriptionActivity extends Activity implements SubscriptionManager.PurchaseActivity
{
  public List<BillingManager.SkuDetails> subscriptions = null;

  /**
   * The store appends the app's name in parentheses to a SKU title; that part is dropped.
   */
  public static String formatTitle(String title)
  {
    int index = title == null ? -1 : title.lastIndexOf(" (");
    return index > 0 ? title.substring(0, index) : title;
  }

  public static String formatDescription(String description)
  {
    return description == null ? "" : description.trim();
  }

  public void initSubscription()
  {

  }

  public void setupView()
  {

  }

  public void releaseResources()
  {

  }

  @Override
  public void onSkuDetailsUpdated(List<BillingManager.SkuDetails> skuDetailsList)
  {
    // A null list is ignored, so any list already loaded and the current view stay in place.
    if (skuDetailsList == null)
      return;
    subscriptions = skuDetailsList;
    setupView();
  }

  /**
   * Super is not called, so the back key does nothing in this activity.
   */
  @Override
  public void onBackPressed()
  {

  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Initialize Subscription
    initSubscription();

    // Set up the view if the subscriptions were already fetched
    if (subscriptions != null)
      setupView();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    // Release resources
    releaseResources();
  }

  @Override
  public void onPause()
  {
    super.onPause();

    // Unregister the event receiver when the UI isn't active
    SubscriptionManager.Holder.INSTANCE.unregisterSubscriptionActivity(this);
  }

  /**
   * Registered only between onResume and onPause, so subscription events reach this activity only
   * while it is in the foreground.
   */
  @Override
  public void onResume()
  {
    super.onResume();

    // Register the event receiver when the UI is active
    SubscriptionManager.Holder.INSTANCE.registerSubscriptionActivity(this);
  }

}
