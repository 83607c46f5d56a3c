/*
 * Address-bar field built on AutoCompleteTextView. Its drop-down uses historyAdapter when the
 * field already has text at creation, and suggestionAdapter otherwise. Both adapters share one
 * observer, so the drop-down height is recomputed as their items change. Enter or D-pad centre
 * posts a UrlSubmittedEvent carrying the typed text or the highlighted history row, and back posts
 * one with an empty string. The constructor runs create, setListener registers dataSource on the
 * event bus, and destroy closes the history cursor and unregisters.
 */
package com.fenvoro.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.AutocompleteAdapter;
import unnamed.DropDownDismissListener;
import unnamed.KeyboardVisibilityHelper;
import unnamed.ScopeHolder;
import unnamed.SelectionChangedEvent;
import unnamed.SuggestionSource;
import unnamed.SearchSuggestionAdapter;
import unnamed.UrlSubmittedEvent;
import unnamed.UrlEditTextObserver;
import unnamed.UrlEditTextWatcher;
import unnamed.UrlSuggestionClickListener;

/**
 * URL input field with a drop-down list of suggestions.
 */

public class UrlEditText extends AutoCompleteTextView {

    /**
     * Set only by destroy, and read by other classes through isDestroyed.
     */
    public boolean mDestroyed = false;
    /**
     * Upper bound for the drop-down height; updateDropDownHeight treats a negative value as zero.
     */
    public int mMaxHeight = 0;

    public ScopeHolder eventBus;
    public KeyboardVisibilityHelper listener;

    public SearchSuggestionAdapter historyAdapter;
    public AutocompleteAdapter suggestionAdapter;

    public SuggestionSource dataSource;

    static {
        UrlEditText.class.getCanonicalName();
    }

    public UrlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bus may already be set here, because onSelectionChanged can run during the
        // superclass constructor and looks it up lazily.
        if(eventBus==null){
            eventBus = ScopeHolder.get(context);
        }
        create();
    }

    public static boolean isDestroyed(UrlEditText text) {
        return text.mDestroyed;
    }

    public static void refreshDropDownHeight(UrlEditText text) {
        text.updateDropDownHeight();
    }

    public static SearchSuggestionAdapter getHistoryAdapter(UrlEditText text) {
        return text.historyAdapter;
    }

    public static void updateDropDownHeight(UrlEditText text) {
        text.updateDropDownHeight();
    }

    public static AutocompleteAdapter getSuggestionAdapter(UrlEditText text) {
        return text.suggestionAdapter;
    }

    public static ScopeHolder getEventBus(UrlEditText text) {
        return text.eventBus;
    }

    @TargetApi(17)
    public void create() {

        // remove popup background drawable
        setDropDownBackgroundDrawable(null);

        // setOnDismissListener exists only from API 17, so older devices skip the dismiss
        // handling.
        if( LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1) ){
            setOnDismissListener(new DropDownDismissListener(this));
        }

        historyAdapter = new SearchSuggestionAdapter(getContext());

        dataSource = new SuggestionSource(getContext());
        suggestionAdapter = new AutocompleteAdapter(getContext(), dataSource);


        // observe items to update height
        DataSetObserver dataSetObserver = new UrlEditTextObserver(this);
        historyAdapter.registerDataSetObserver(dataSetObserver);
        suggestionAdapter.registerDataSetObserver(dataSetObserver);

       // The choice depends on the text present when create runs, and the setAdapter override
       // recomputes the drop-down height for the chosen adapter.
       if (getText().length() > 0) {
            setAdapter(historyAdapter);
        } else {
            setAdapter(suggestionAdapter);
        }

        // The drop-down needs the window's token, so it is shown once the field is attached.
        post(this::showDropDown);

        // These listeners are attached after the initial adapter choice, so they react only to
        // later edits and clicks.
        addTextChangedListener(new UrlEditTextWatcher(this));//set listeners
        setOnItemClickListener(new UrlSuggestionClickListener(this));
    }

    public void destroy() {
        mDestroyed = true;
        // Only the history adapter's cursor is closed here, and only if it was ever given one.
        if (historyAdapter != null && historyAdapter.mCursor != null) {
            historyAdapter.mCursor.close();
        }
        eventBus.unregister(dataSource);
        eventBus.unregister(historyAdapter);
    }


    /**
     * A threshold of 0, together with enoughToFilter returning true, lets the drop-down filter and
     * show even when the field is empty.
     */
    @Override
    public int getThreshold() {
        return 0;
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    /**
     * Post the typed text or the selected suggestion on enter.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //When click "enter" or "go button"
        if ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            // Stays null when a row is highlighted but the history adapter has no cursor, and the
            // event then carries null.
            String keyword = null;
            int selectTitleIndex = getListSelection();

            // A negative selection means no row is highlighted. For example, typing "news" with
            // nothing highlighted posts "news", while a highlighted row 2 moves the cursor to
            // position 2 and posts that row's string.
            if (selectTitleIndex < 0) {//if not in the suggested url
                keyword = getText().toString();
            } else {//if in the suggested url, use the selected suggestion
                Cursor c = historyAdapter.mCursor;
                if (c != null) {
                    c.moveToPosition(selectTitleIndex);
                    keyword = historyAdapter.convertToString(c);
                }
            }

            eventBus.dispatcher.post(new UrlSubmittedEvent(keyword));
            // Returning true consumes the key, so the superclass never handles enter here.
            return true;
        } //End of if

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Catch the back key event before the keyboard handles it.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Runs before the input method sees the key, so back is caught even while the keyboard is
        // open. It needs setListener to have been called first, and other keys return false so
        // normal dispatch continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            listener.notifyKeyboardHidden();
            eventBus.dispatcher.post(new UrlSubmittedEvent(""));
            return true;
        }

        return false;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // Looked up lazily because the superclass constructor can trigger selection changes before
        // this class's constructor body runs.
        if(eventBus==null){
            eventBus = ScopeHolder.get(getContext());
        }
        eventBus.dispatcher.post(new SelectionChangedEvent(selStart, selEnd));
    }

    public void setListener(KeyboardVisibilityHelper listener) {
        this.listener = listener;
        // Registration of dataSource happens here, not in create, and destroy performs the
        // matching unregister.
        eventBus.register(dataSource);
    }

    public void setDropDownMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        updateDropDownHeight();
    }

    public final void updateDropDownHeight() {
        // For example, mMaxHeight 600 with a system-bar height of 48 and 3 items gives min(600,
        // 144) = 144. With 0 items, the max with 1 still allows one row, giving 48.
        int dropDownHeight = Math.max(mMaxHeight, 0);
        // on desktop builds, limit the drop-down to one row height per item
        if(LemonUtilities.isDesktopBuild()) {
            int sysbarHeight = (int)getContext().getResources().getDimension(R.dimen.systemBarHeight);
            // Relies on an adapter being set, which create ensures before any later call.
            dropDownHeight = Math.min(dropDownHeight, sysbarHeight * Math.max(getAdapter().getCount(), 1));
        }
        // Only a changed height is applied, and an open popup is shown again so it lays out at the
        // new height.
        if (dropDownHeight != getDropDownHeight()) {
            setDropDownHeight(dropDownHeight);
            if (isPopupShowing()) {
                showDropDown();
            }
        }
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        // Recomputed on every adapter swap, because the item count that bounds the height differs
        // between adapters.
        updateDropDownHeight();
    }


}
