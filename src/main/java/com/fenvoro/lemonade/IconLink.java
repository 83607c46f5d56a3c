/*
 * Holds one page icon link: its type code, its URL and its declared sizes, which are exposed
 * through SizeTable by index and count. findBestMatchedIcon returns the first icon of the
 * customized type if one exists, and otherwise leaves the choice to Preconditions.selectBestMatch
 * with the desired size and scale factor.
 */
package com.fenvoro.lemonade;

import android.graphics.Rect;
import android.support.annotation.Keep;

import unnamed.LogUtil2;
import unnamed.Preconditions;
import unnamed.Size;
import unnamed.SizeTable;

@Keep
public class IconLink implements SizeTable
{
  public static final String LOGTAG = IconLink.class.getName();

  public static final int ICON_LINK_TYPE_INVALID = 0;
  public static final int ICON_LINK_TYPE_FAVICON = 1;
  public static final int ICON_LINK_TYPE_TOUCH = 2;
  public static final int ICON_LINK_TYPE_TOUCH_PRECOMPOSED = 3;
  public static final int ICON_LINK_TYPE_CUSTOMIZED = 4;

  public static final Rect DESIRED_SHORTCUT_SIZE = new Rect(0, 0, 48, 48);

  public final int type;
  public final String url;
  public final Size[] sizes;

  public IconLink(int type, String url, int[] widths, int[] heights)
  {
    this.type = type;
    // The type is checked after it is assigned; codes 0 to 4 inclusive pass, including INVALID.
    if (type < ICON_LINK_TYPE_INVALID || type > ICON_LINK_TYPE_CUSTOMIZED)
      throw new IllegalArgumentException(LogUtil2.format("Invalid type: ", type));

    this.url = url;
    // widths and heights are parallel arrays, and the count follows widths.length; a shorter
    // heights array throws ArrayIndexOutOfBoundsException.
    Size[] sizes = new Size[widths.length];
    for (int i = 0; i < widths.length; i++)
      sizes[i] = new Size(widths[i], heights[i]);
    this.sizes = sizes;
  }

  public static IconLink findBestMatchedIcon(IconLink[] icons, Rect desiredSize,
    float now_device_scale_factor)
  {
    // A customized icon wins outright, whatever the desired size or scale; among several, the
    // earliest in the array is returned.
    for (int i = 0; i < icons.length; i++)
    {
      IconLink icon = icons[i];
      if (icon.type == ICON_LINK_TYPE_CUSTOMIZED)
      {
        return icon;
      }
    }

    return Preconditions.selectBestMatch(icons, desiredSize, now_device_scale_factor);
  }

  @Override
  public Size getSize(int index)
  {
    return this.sizes[index];
  }

  @Override
  public int sizesCount()
  {
    return this.sizes.length;
  }

}
