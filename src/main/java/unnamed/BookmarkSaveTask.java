/*
 * Saves a bookmark off the main thread for an edit-bookmark screen. A progress dialog is shown
 * first, the save runs in the background, and afterwards the dialog is dismissed, the keyboard
 * hidden, a toast shown, a saved event posted and the screen popped. The dialog is stored on the
 * fragment, so onPreExecute must run before onPostExecute dismisses it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenvoro.app.EditBookmarkFragment;
import com.fenvoro.puffinCloudappsPaid.R;

import java.util.List;

public class BookmarkSaveTask extends AsyncTask {

  public final EditBookmarkFragment fragment;

  public BookmarkSaveTask(EditBookmarkFragment editBookmarkFragment) {
    fragment = editBookmarkFragment;
  }

  @Override
  public Object doInBackground(Object[] params) {
    // The first parameter is a list of at least four strings. Items 0 and 1 are passed as text,
    // and items 2 and 3 are parsed as integers, so non-numeric text throws NumberFormatException.
    List p = ((List[]) params)[0];

    fragment.getContext();

    BookmarkManager.save(
        (String) p.get(0), (String) p.get(1),
        "", Integer.valueOf((String) p.get(2)), Integer.valueOf((String) p.get(3)),
        false, false);

    return null;
  }

  @Override
  public void onPostExecute(Object result) {
    fragment.mProgressDialog.dismiss();
    Preconditions.hideKeyboard(fragment.getActivity());
    Toast.makeText(fragment.getActivity(), R.string.done, Toast.LENGTH_SHORT).show();

    ScopeHolder.get(fragment.getActivity()).dispatcher.post(new BookmarkSavedEvent());

    fragment.getFragmentManager().popBackStack();
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    fragment.mProgressDialog = new ProgressDialog(fragment.getActivity());
    fragment.mProgressDialog.show();
  }
}
