/*
 * Shows a full-screen dialog anchored at the bottom that embeds a content view made by the hosting
 * activity and loads one of five pages into it, chosen by the tab argument. Each page query comes
 * from the ChestnutClient singleton with the current theme name and the notifyChanges flag, and is
 * tagged with this dialog's hash code. Between onStart and onStop the dialog listens on the
 * context's event bus: a UrlEntry event hides the progress bar and a CloseDialogEvent dismisses
 * the dialog.
 */
package com.fenvoro.app.settings;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.view.ChestnutContentView;
import com.fenvoro.chestnut.ChestnutClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.AppSettings;
import unnamed.CloseDialogEvent;
import unnamed.ChestnutMenuDismissListener;
import unnamed.Subscribe;
import unnamed.ScopeHolder;
import unnamed.UrlEntry;

public class ChestnutMenuDialog extends Dialog {
    public View mCloseBtn;
    public FrameLayout mChestnutContainer;
    public View mHiddenBtn;
    public View mProgressBar;

    public ScopeHolder eventBus;
    public ChestnutContentView contentView;

    public enum MenuTab {
        MOST_VISITED_SITES,
        BOOKMARKS,
        HISTORIES,
        DOWNLOADS,
        SETTINGS
    }

    public ChestnutMenuDialog(Context context, MenuTab tabEnum, boolean notifyChanges) {
        super(context, R.style.ChestnutMenuDialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_chestnut_menu, null);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(rootView);

        // Binding must follow setContentView because the fields are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        // The context must be a MultiTabActivity, or this cast throws ClassCastException.
        contentView =
                ((MultiTabActivity)context)
                        .createContentView();
        contentView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        // Index 0 places the content view first among the container's children, so it is drawn
        // beneath later children.
        mChestnutContainer.addView(contentView, 0);
        eventBus = ScopeHolder.get(context);

        mCloseBtn.setOnClickListener(new ChestnutMenuDismissListener(this));

        LemonUtilities.isDebug();

        // The view returned from the registration chain is the one that receives the page.
        ChestnutContentView chestnutContentView =
                contentView.setDialog(this).registerListener(this);

        // The hash code identifies this dialog instance's page request.
        int id = hashCode();
        String dclickTheme = AppSettings.instance.getColorTheme().themeName;

        switch (tabEnum) {
            case BOOKMARKS:
                chestnutContentView.loadPage(id,
                        ChestnutClient.instance.queryBookmarks(dclickTheme, notifyChanges));
                break;
            case HISTORIES:
                chestnutContentView.loadPage(id,
                        ChestnutClient.instance.queryHistory(dclickTheme, notifyChanges));
                break;
            case DOWNLOADS:
                chestnutContentView.loadPage(id,
                        ChestnutClient.instance.queryDownloads(dclickTheme, notifyChanges));
                break;
            case SETTINGS:
                chestnutContentView.loadPage(id,
                        ChestnutClient.instance.querySetting(dclickTheme, notifyChanges));
                break;
            case MOST_VISITED_SITES:
            default:
                chestnutContentView.loadPage(id,
                        ChestnutClient.instance.queryMostVisitedSites(dclickTheme, notifyChanges));
                break;
        }
    }

    @Subscribe
    public void onChestnutContentEvent(UrlEntry url) {
        mProgressBar.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(CloseDialogEvent event) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        eventBus.register(this);
    }

    @Override
    public void onStop() {
        // The content listener is registered only once, in the constructor, but is removed on
        // every stop; a dialog that restarts gets the bus registration back but not the listener.
        contentView.unregisterListener(this);

        eventBus.unregister(this);

        super.onStop();
    }

}
