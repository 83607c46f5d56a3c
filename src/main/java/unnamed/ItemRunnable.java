package unnamed;

/**
 * Asks the AdController to prepare the given rewarded ad slot when run, for example when posted to
 * a handler or executor.
 */
public class ItemRunnable implements Runnable {
        public final AdController adController;
        public final AdController.RewardedAdSlot item;

        public ItemRunnable(AdController adController, AdController.RewardedAdSlot item) {
            this.adController = adController;
            this.item = item;
        }

        @Override
        public void run() {
            this.adController.prepareRewarded(this.item);
        }
    }
