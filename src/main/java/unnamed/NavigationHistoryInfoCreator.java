/*
 * Rebuilds NavigationHistoryInfo from a Parcel laid out as an index, a count, then one title and
 * url string pair per entry. newArray returns typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvoro.lemonade.NavigationHistoryInfo;

public final class NavigationHistoryInfoCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    int index = parcel.readInt();

    int num = parcel.readInt();
    // A count of 0 yields empty arrays; a negative count throws NegativeArraySizeException.
    String [] titles = new String [num] ;
    String [] urls = new String [num] ;
    for( int i=0 ; i<num ; i++ ) {
      titles[i] = parcel.readString() ;
      urls[i] = parcel.readString() ;
    }

    // The constructor takes urls before titles, the reverse of their order in the parcel.
    return new NavigationHistoryInfo( index, urls, titles );
  }

  @Override
  public Object[] newArray( int size ) {
    return new NavigationHistoryInfo[size];
  }


}
