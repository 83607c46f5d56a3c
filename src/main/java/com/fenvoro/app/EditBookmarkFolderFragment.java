/*
 * Shows a list of bookmark folders for choosing a bookmark's location. onViewReady reads the
 * parent folder id from the fragment arguments and builds a BookmarkFolderAdapter for it. It also
 * installs the toolbar's back and right-button listeners, each of which receives this fragment.
 * onDestroy closes the cursor the adapter holds.
 */
package com.fenvoro.app;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenvoro.app.view.PuffinToolbar;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.BaseFragment;
import unnamed.BookmarkFolderAdapter;
import unnamed.BookmarkFolderBackClickListener;
import unnamed.BookmarkFolderClickListener;

public class EditBookmarkFolderFragment extends BaseFragment {

    public PuffinToolbar mToolbar;

    public RecyclerView mRecyclerView;

    public BookmarkFolderAdapter mAdapter;

    public static BookmarkFolderAdapter getAdapter(EditBookmarkFolderFragment editBookmarkFolderFragment){
        return editBookmarkFolderFragment.mAdapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_edit_bookmark_folder;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        BookmarkFolderAdapter adapter = mAdapter;
        // Closing and nulling the adapter's cursor releases it when the screen goes away. The null
        // check covers a cursor that was never loaded or was already closed.
        Cursor cursor = adapter.mCursor;
        if (cursor != null) {
            cursor.close();
            adapter.mCursor = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewReady() {

        Bundle bundle = getArguments();
        String url = bundle.getString("URL");
        String title = bundle.getString("TITLE");
        // Bundle.getInt yields 0 when PARENT_ID is absent, and EditBookmarkFragment treats 0 as
        // the top-level bookmarks folder.
        int parentFolderId = bundle.getInt("PARENT_ID");
        int myId = bundle.getInt("MY_ID");

        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new BookmarkFolderAdapter(parentFolderId);
        mRecyclerView.setAdapter(mAdapter);

        mToolbar.setTitle(getString(R.string.location));
        mToolbar.setBackButton(new BookmarkFolderBackClickListener(this));
        mToolbar.setRightButton(new BookmarkFolderClickListener(this));
    }
}
