package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvoro.puffinCloudappsPaid.R;

import java.util.ArrayList;

/**
 * The search tags of the toolbar: one label per search engine, other than the one the current
 * page was searched with, at most maxCount of them. The tapped tag is shown selected.
 */
public class SearchTagAdapter extends RecyclerView.Adapter<SearchTagAdapter.TagHolder> {
    public final int maxCount;
    public final SearchTagClickListener clickListener;
    public final ArrayList<SearchTagManager.SearchTag> list = new ArrayList<>();
    public String currentEngine;
    public String selectedTagId;

    public SearchTagAdapter(int maxCount, SearchTagClickListener clickListener) {
        this.maxCount = maxCount;
        this.clickListener = clickListener;
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public TagHolder(View view) {
            super(view);
            label = (TextView) view;
        }
    }

    /**
     * The tags shown: the list without the current engine's tag.
     */
    public final ArrayList<SearchTagManager.SearchTag> shownTags() {
        ArrayList<SearchTagManager.SearchTag> shown = new ArrayList<>();
        for (SearchTagManager.SearchTag tag : list) {
            if (shown.size() < maxCount && !tag.id.equals(currentEngine)) {
                shown.add(tag);
            }
        }
        return shown;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
        view.setOnClickListener(clickListener);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        SearchTagManager.SearchTag tag = shownTags().get(position);
        holder.itemView.setTag(tag);
        holder.label.setText(tag.id);
        holder.itemView.setSelected(tag.id.equals(selectedTagId));
    }

    @Override
    public int getItemCount() {
        return shownTags().size();
    }
}
