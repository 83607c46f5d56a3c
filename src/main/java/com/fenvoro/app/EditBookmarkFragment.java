/*
 * Edits a bookmark's title, URL and folder. onViewReady fills the fields from its arguments (URL,
 * TITLE, PARENT_ID, MY_ID) or, when there are none, from the tab it was built with, and then shows
 * the folder name. The toolbar and folder-row listeners each receive this fragment. The static
 * methods read or set its folder id, own id, folder name and task from outside the instance. A
 * folder chosen elsewhere comes back through onActivityResult, which updates mParentId and the
 * label.
 */
package com.fenvoro.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoro.app.view.PuffinToolbar;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;

import java.util.List;

import unnamed.AnalyticsLogger2;
import unnamed.BaseFragment;
import unnamed.BookmarkSaveTask;
import unnamed.EditBookmarkBackClickListener;
import unnamed.EditBookmarkClickListener;
import unnamed.EditBookmarkFolderClickListener;
import unnamed.FolderNameLoadTask;

public class EditBookmarkFragment extends BaseFragment {

    /**
     * Stays -1 until arguments supply MY_ID, and keeps -1 when the screen is filled from a tab.
     */
    public int mMyId = -1;
    public int mParentId = 0;
    public String mFolderName;

    public Tab mTab;

    /**
     * Created together with the fragment, so getFolderTask never returns null.
     */
    public AsyncTask<List<String>, Void, Void> mFolderTask = new BookmarkSaveTask(this);
    public ProgressDialog mProgressDialog;

    public View mFolderView;
    public TextView mFolderTextView;

    public PuffinToolbar mToolbar;

    public EditText mTitleText;

    public EditText mUrlText;

    public EditBookmarkFragment(Tab tab) {
        super();
        mTab = tab;
    }

    public static int getFolderId(EditBookmarkFragment editBookmarkFragment){
        return editBookmarkFragment.mParentId;
    }

    /**
     * Stores the name on the given fragment and returns the same string.
     */
    public static String setFolderName(EditBookmarkFragment editBookmarkFragment , String folderName){
        editBookmarkFragment.mFolderName = folderName;
        return folderName;
    }

    public static int getMyId(EditBookmarkFragment editBookmarkFragment){
        return editBookmarkFragment.mMyId;
    }

    public static AsyncTask getFolderTask(EditBookmarkFragment editBookmarkFragment){
        return editBookmarkFragment.mFolderTask;
    }

    public static String getFolderName(EditBookmarkFragment editBookmarkFragment){
        return editBookmarkFragment.mFolderName;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_edit_bookmark;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts any request code. A missing folder_id extra reads as 0, the top-level folder.
        // The label reloads only when the id changes: going from 0 to 5 sets mParentId to 5 and
        // starts a FolderNameLoadTask.
        if (resultCode == Activity.RESULT_OK) {
            int folderId = data.getIntExtra("folder_id", 0);
            if(mParentId != folderId) {
                mParentId = folderId;
                updateFolderText();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        AnalyticsLogger2.logEvent("Menu_AddBookmark_Back");
        return false;
    }

    @Override
    public void onViewReady() {
        mToolbar.setTitle(getString(R.string.add_to_bookmark));
        mToolbar.setBackButton(new EditBookmarkBackClickListener(this));
        mToolbar.setRightButton(new EditBookmarkClickListener(this));

        mFolderView.setOnClickListener(new EditBookmarkFolderClickListener(this));

        // Bundle.getInt gives 0 for an absent PARENT_ID or MY_ID. A bundle without MY_ID therefore
        // sets mMyId to 0 rather than leaving it at -1.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            String url = bundle.getString("URL");
            String title = bundle.getString("TITLE");
            int parentFolderId = bundle.getInt("PARENT_ID");
            int myId = bundle.getInt("MY_ID");

            mTitleText.setText(title);
            mUrlText.setText(url);

            mMyId = myId;
            mParentId = parentFolderId;
        } else {
            mTitleText.setText(mTab.getDisplayTitle());
            mUrlText.setText(mTab.getUrl());
        }

        updateFolderText();
    }

    // Folder id 0 is the top-level bookmarks folder
    public final void updateFolderText(){
        if(mParentId == 0){
            mFolderTextView.setText(R.string.bookmarks);
        } else {
            // Non-zero ids have their name looked up by FolderNameLoadTask, which is started here
            // and not waited for.
            new FolderNameLoadTask(this).execute();
        }
    }
}
