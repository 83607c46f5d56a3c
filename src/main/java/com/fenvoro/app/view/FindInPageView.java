/*
 * A find bar that slides in, takes a keyword, asks the attached page to search for it, and shows a
 * "selection / count" label fed by search result events. show() registers the view with the
 * context's ScopeHolder, clears the field, sets firstSearch again and attaches the text watcher,
 * and hide() undoes those steps and then drops the page. Enter, the next and previous buttons and
 * the static helpers all end in doSearch, which needs setPuffinPage to have been called since the
 * last hide(). Copy, cut, paste and select-all work on the keyword field's own selection through
 * the clipboard helper.
 */
package com.fenvoro.app.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.ClipboardUtils;
import unnamed.Subscribe;
import unnamed.FindEditorActionListener;
import unnamed.FindInPageCloseListener;
import unnamed.FindInPageClickListener;
import unnamed.FindNextClickListener;
import unnamed.FindShowRunnable;
import unnamed.FindTextWatcher;
import unnamed.ScopeHolder;
import unnamed.SearchResultEvent;

public class FindInPageView extends LinearLayout {

    public PuffinPage puffinPage;

    public View closeFindView;
    public View findPrevBtn;
    public View findNextBtn;
    public EditText keywordText;
    public TextView matchesText;

    /**
     * Stays true from show() until the first doSearch(), so only the first search after opening
     * starts a new find.
     */
    public boolean firstSearch = true;

    public TextWatcher mTextWatcher;
    /**
     * Together with mSelection this feeds the label, and both are set only by search result
     * events.
     */
    public int matchCount = 0;
    public int mSelection = 0;

    /**
     * Bound to the thread that builds the view, and used only to post the delayed task in show().
     */
    public Handler mHandler = new Handler();

    /**
     * Kept in a field so the next button and any other caller share one listener instance.
     */
    public OnClickListener nextClickListener = new FindNextClickListener(this);

    public FindInPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_find_in_page, this);
        findViewById(R.id.find_in_page);
        closeFindView = findViewById(R.id.close_find_view);
        findNextBtn = findViewById(R.id.find_next);
        findPrevBtn = findViewById(R.id.find_prev);
        keywordText = findViewById(R.id.find_keyword_text);
        matchesText = findViewById(R.id.find_matches_text);

        OnClickListener closeFindListener = new FindInPageCloseListener(this);
        closeFindView.setOnClickListener(closeFindListener);

        findNextBtn.setOnClickListener(nextClickListener);
        findPrevBtn.setOnClickListener(new FindInPageClickListener(this));
        keywordText.setOnEditorActionListener(new FindEditorActionListener(this));
        // Built here but attached only in show() and detached in hide(), so edits while the bar is
        // hidden are not seen.
        mTextWatcher = new FindTextWatcher(this);
    }

    public static void findNext(FindInPageView view) {
        view.doSearch(true);
    }

    public static void find(FindInPageView view, boolean forward) {
        view.doSearch(forward);
    }

    public static void findPrevious(FindInPageView view) {
        view.doSearch(false);
    }

    /**
     * Only key-down events with no modifier keys are handled. Escape closes the bar and Enter
     * searches forward, and both are consumed. Shift+Enter and every other key go to the default
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyEvent.getModifiers() == 0) {
                final int keyCode = keyEvent.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
                    hide();
                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    doSearch(true);
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(keyEvent);
    }

    public void hide() {
        // This guard stops a second call from unregistering twice or refreshing the page again.
        if (getVisibility() != View.VISIBLE)
            return;

        ScopeHolder.get(getContext()).unregister(this);
        setVisibility(View.GONE);
        Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        startAnimation(showAnim);

        keywordText.removeTextChangedListener(mTextWatcher);

        InputMethodManager inputManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(keywordText.getWindowToken(), 0);

        // The page is refreshed and then released, so a later search needs setPuffinPage first, or
        // puffinPage is null when doSearch uses it.
        if (puffinPage != null) {
            puffinPage.refreshFromMenu();
            puffinPage = null;
        }
    }

    public final void doSearch(boolean forward) {
        // The page searches forward only: the first search after opening starts a find, later
        // ones continue it.
        String text = keywordText.getText().toString();
        if (firstSearch) {
            puffinPage.findInPage(text);
        } else {
            puffinPage.findNext(text);
        }
        // Cleared after either branch, so every later call continues the same find until show()
        // sets it again.
        firstSearch = false;

        // hides the soft keyboard
        InputMethodManager inputManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(keywordText.getWindowToken(), 0);
    }

    public void copySelection() {
        copyOrCutSelection(false);
    }

    public void cutSelection() {
        copyOrCutSelection(true);
    }

    public final void copyOrCutSelection(boolean cut) {
        // Min and max put the range in order, because a backward selection has start after end.
        // For example, start 7 and end 3 give the range 3..7.
        int selectionStart = Math.min(keywordText.getSelectionStart(), keywordText.getSelectionEnd());
        int selectionEnd = Math.max(keywordText.getSelectionStart(), keywordText.getSelectionEnd());

        // With no selection the indices are negative, and an empty selection has start equal to
        // end, so in both cases nothing is copied.
        if (selectionStart >= 0 && selectionEnd >= 0 && selectionStart != selectionEnd) {
            String text = keywordText.getText().toString();
            ClipboardUtils.copyToClipboard(getContext(), text.substring(selectionStart, selectionEnd));

            if (cut) {
                String left = text.substring(0, selectionStart);
                String right = text.substring(selectionEnd);

                keywordText.setText(left + right);
                // The caret goes where the removed text was. For example, "abcdef" with 1..3
                // selected copies "bc", leaves "adef" and puts the caret at 1.
                keywordText.setSelection(selectionStart);
            }
        }
    }

    public void pasteText() {
        CharSequence charSequence = ClipboardUtils.getClipboardText(getContext());
        if (charSequence != null) {
            String text = keywordText.getText().toString();
            int selectionStart = Math.min(keywordText.getSelectionStart(), keywordText.getSelectionEnd());
            int selectionEnd = Math.max(keywordText.getSelectionStart(), keywordText.getSelectionEnd());
            // With no valid selection the paste is appended at the end of the text.
            if (selectionStart < 0 || selectionEnd < 0) {
                selectionStart = selectionEnd = text.length();
            }

            keywordText.setText(text.substring(0, selectionStart) + charSequence +
                    text.substring(selectionEnd));
            // The caret lands after the inserted text. For example, "abc" with the caret at 1 and
            // "XY" pasted gives "aXYbc" with the caret at 3.
            keywordText.setSelection(selectionStart + charSequence.length());
        }
    }

    public void selectAll() {
        int size = keywordText.getText().length();
        keywordText.setSelection(0, size);
    }

    @Subscribe
    public void onEvent(SearchResultEvent event) {
        // The action is picked by ordinal, so reordering the enum's constants changes the mapping.
        // Ordinal 0 sets the count, 1 sets the selection and 2 closes the bar. Other values are
        // ignored.
        switch (event.action.ordinal()) {
            case 0:
                setMatchCount(event.number);
                break;
            case 1:
                setSelection(event.number);
                break;
            case 2:
                hide();
                break;
        }
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
        // The label uses the last selection set (0 at first), so a count that arrives before any
        // selection shows as "0 / n".
        matchesText.setText(mSelection + " / " + this.matchCount);
        matchesText.setVisibility(View.VISIBLE);
    }

    public void setPuffinPage(PuffinPage puffinPage) {
        this.puffinPage = puffinPage;
    }

    public void setSelection(int selection) {
        mSelection = selection;
        matchesText.setText(mSelection + " / " + matchCount);
        if (matchesText.getVisibility() != View.VISIBLE)
            matchesText.setVisibility(View.VISIBLE);
    }

    public void show() {
        ScopeHolder.get(getContext()).register(this);

        // The text is cleared before the watcher is attached at the end of show(), so this reset
        // is not reported as a user edit.
        keywordText.setText("");
        matchesText.setVisibility(View.GONE);
        firstSearch = true;

        Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        startAnimation(showAnim);
        setVisibility(View.VISIBLE);

        keywordText.requestFocus();
        keywordText.addTextChangedListener(mTextWatcher);

        mHandler.postDelayed(new FindShowRunnable(this), 200);
    }
}
