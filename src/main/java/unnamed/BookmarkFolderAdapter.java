package unnamed;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.fenvoro.puffinCloudappsPaid.R;

/**
 * The folders a bookmark can go in: the top level (id 0) first, then every folder. A tap makes
 * that folder the chosen one (folderId).
 */
public class BookmarkFolderAdapter extends RecyclerView.Adapter<BookmarkFolderAdapter.FolderViewHolder> {
    public Cursor mCursor;
    public int folderId;

    public BookmarkFolderAdapter(int parentFolderId) {
        folderId = parentFolderId;
        mCursor = BookmarkManager.bookmarkDatabase.queryBookmarkTree();
    }

    @Override
    public int getItemCount() {
        return mCursor == null ? 1 : mCursor.getCount() + 1;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        int id;
        if (position == 0) {
            id = 0;
            holder.title.setText(R.string.bookmarks);
        } else {
            // Cursor columns: _id, parent_id, is_folder, title, url
            mCursor.moveToPosition(position - 1);
            id = mCursor.getInt(0);
            holder.title.setText(mCursor.getString(3));
        }
        holder.title.setChecked(id == folderId);
        final int rowId = id;
        holder.itemView.setOnClickListener(v -> {
            folderId = rowId;
            notifyDataSetChanged();
        });
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView title;

        public FolderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.folder_title);
        }
    }
}
