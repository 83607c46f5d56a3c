/*
 * Inflates an on-screen gamepad with a directional pad, four labeled buttons and a settings icon,
 * loads each button's label from the default shared preferences, and hands this view to the touch
 * and click listeners. To relabel a button, showPicker opens a dialog holding a GamepadPickerView
 * whose delegate is this view. When a value is chosen, onValueSelected writes it into the matching
 * button and into buttonLabels, then dismisses the dialog. computeDirection turns a touch point on
 * the pad into a bit mask of directions, and the static helpers read or assign this view's fields
 * for callers holding a reference.
 */
package com.fenvoro.gamepad;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoro.puffinCloudappsPaid.R;
import com.shamanland.fonticon.FontIconTypefaceHolder;

import unnamed.Dimens;
import unnamed.GamepadPickerView;
import unnamed.HideSettingListener;
import unnamed.DPadTouchListener;
import unnamed.GamepadButtonClickListener;
import unnamed.GamepadTouchListener;
import unnamed.LayoutIds;
import unnamed.LogUtil2;
import unnamed.SettingButtonClickListener;

public class GamepadView extends RelativeLayout implements GamepadPickerView.Listener
{
  public static final String LOGTAG = GamepadView.class.getName();

  /**
   * Index i is the preference key for buttonViews[i] and buttonLabels[i], so the order must stay
   * aligned with both; onValueSelected finds a button by matching the picker's key against this
   * array.
   */
  public static final String[] buttonPrefKeys = new String[]{ "button_x", "button_y", "button_a", "button_b" };
  /**
   * The order matches the bits computeDirection sets: Up 1, Down 2, Left 4, Right 8, which is bit
   * 1 << index.
   */
  public static final String[] directionNames = new String[]{ "Up", "Down", "Left", "Right" };

  public Delegate mDelegate;

  public TextView dpadLarge;
  public TextView[] buttonViews;
  public TextView settingButton;
  /**
   * These defaults are used only when no preference is stored; the constructor and onValueSelected
   * overwrite entries by button index.
   */
  public String[] buttonLabels = new String[]{ "Esc", "X", "Enter", "Space" };

  public View settingBackground;
  public boolean settingMode = false;
  public int selectedButton = 0;
  /**
   * Non-null only while a picker dialog is open; onValueSelected dismisses it and clears the
   * field.
   */
  public Dialog settingDialog = null;
  public View innerDPad;

  public GamepadView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    // attachToRoot is true, so the inflated children become children of this layout; the
    // findViewById calls below depend on that and would return null without it.
    LayoutInflater.from(context).inflate(LayoutIds.viewcomp_gamepad, this, true);

    // Setup references to sub-views
    dpadLarge = findViewById(R.id.gamepadDPadLarge);
    innerDPad = findViewById(R.id.innerDPad);
    settingButton = findViewById(R.id.gamepadSetting);

    // Index order is left, top, right, bottom, so the left button takes the "button_x" key and the
    // "Esc" default.
    buttonViews = new TextView[4];
    buttonViews[0] = findViewById(R.id.gamepadLeftButton);
    buttonViews[1] = findViewById(R.id.gamepadTopButton);
    buttonViews[2] = findViewById(R.id.gamepadRightButton);
    buttonViews[3] = findViewById(R.id.gamepadBottomButton);

    settingBackground = findViewById(R.id.gamepadSettingBackground);

    // Setup views
    settingButton.setTypeface(FontIconTypefaceHolder.getTypeface());
    settingButton.setTextColor(Color.WHITE);
    // The character is a glyph of the icon font set two lines above and only renders as intended
    // with that typeface.
    settingButton.setText("\uE917");
    settingButton.setOnClickListener(new SettingButtonClickListener(this));

    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
    for (int i = 0; i < buttonViews.length; i++)
    {
      LogUtil2.buildString("i=", i);
      buttonViews[i].setTextColor(Color.WHITE);
      // A stored value replaces the default; if, for example, no "button_a" value is stored, index
      // 2 keeps "Enter".
      buttonLabels[i] = pref.getString(buttonPrefKeys[i], buttonLabels[i]);
      buttonViews[i].setText(buttonLabels[i]);
      // Each listener receives the button index, which links it back to buttonLabels and
      // buttonPrefKeys.
      buttonViews[i].setOnClickListener(new GamepadButtonClickListener(this, i));
      buttonViews[i].setOnTouchListener(new GamepadTouchListener(this, i));
    }

    DPadTouchListener dPadListener = new DPadTouchListener(this);
    dpadLarge.setOnTouchListener(dPadListener);
    settingBackground.setOnClickListener(new HideSettingListener(this));
  }

  public void setDelegate(Delegate delegate)
  {
    mDelegate = delegate;
  }

  public void setSettingMode(boolean settingMode)
  {
    this.settingMode = settingMode;
  }

  public final void showPicker(String itemKey, String value)
  {
    // A new dialog is built on every call and kept in the field so onValueSelected can dismiss it
    // later.
    settingDialog = new Dialog(getContext());

    GamepadPickerView gamepad = new GamepadPickerView(getContext());

    // The key is carried by the picker and passed back to onValueSelected to identify which button
    // to update.
    gamepad.key = itemKey;

    String[] functionItem = gamepad.getResources().getStringArray(R.array.gamepad_function_item);
    String[] directionItem = gamepad.getResources().getStringArray(R.array.gamepad_direction_item);
    String[] alphabetItem = gamepad.getResources().getStringArray(R.array.gamepad_alphabet_item);
    String[] numericItem = gamepad.getResources().getStringArray(R.array.gamepad_numeric_item);
    String[] modifierItem = gamepad.getResources().getStringArray(R.array.gamepad_modifier_item);
    String[] otherItem = gamepad.getResources().getStringArray(R.array.gamepad_other_item);

    // The first category array containing the value decides the type, in the order tested below;
    // if no array contains it, type stays -1.
    int type = -1;

    if (gamepad.containsValue(functionItem, value))
      type = gamepad.functionType;
    else if (gamepad.containsValue(directionItem, value))
      type = gamepad.directionType;
    else if (gamepad.containsValue(alphabetItem, value))
      type = gamepad.alphabetType;
    else if (gamepad.containsValue(numericItem, value))
      type = gamepad.numericType;
    else if (gamepad.containsValue(modifierItem, value))
      type = gamepad.modifierType;
    else if (gamepad.containsValue(otherItem, value))
      type = gamepad.otherType;

    String[] items = gamepad.getItems(type);
    // Stays -1 if the value is not among the items for the chosen type.
    int selectItemIndex = -1;
    for (int i = 0; i < items.length; i++)
    {
      if (items[i].equals(value))
      {
        selectItemIndex = i;
        break;
      }
    }

    gamepad.typePicker.setValue(type);
    String[] item = gamepad.getItems(type);
    gamepad.valuePicker.setDisplayedValues(null); // clear displayed values before changing the range
    gamepad.valuePicker.setMinValue(0);
    // The range 0 to length - 1 gives each index exactly one displayed item; for example, 26 items
    // give 0 to 25.
    gamepad.valuePicker.setMaxValue(item.length - 1);
    gamepad.valuePicker.setDisplayedValues(item);
    gamepad.valuePicker.setValue(selectItemIndex);

    // Makes the picker report its choice to onValueSelected on this view.
    gamepad.mDelegate = this;
    gamepad.setVisibility(VISIBLE);
    settingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    settingDialog.setContentView(gamepad);

    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    // The dialog's current window attributes are copied first so that only width and height
    // change, letting the dialog size itself to the picker.
    layoutParams.copyFrom(settingDialog.getWindow().getAttributes());
    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    settingDialog.getWindow().setAttributes(layoutParams);
    settingDialog.show();
  }

  /**
   * The loop does not stop at the first match, so every matching key is updated. An unknown key
   * changes no button, but the dialog is still dismissed.
   */
  @Override
  public void onValueSelected(String key, String selectedValue)
  {
    // Find the index that has specified key
    for (int i = 0; i < buttonPrefKeys.length; i++)
    {
      if (key.equals(buttonPrefKeys[i]))
      {
        buttonViews[i].setText(selectedValue);
        buttonLabels[i] = selectedValue;
      }
    }

    // The null check makes a repeated call, or a call with no open dialog, a no-op.
    if (settingDialog != null)
    {
      settingDialog.dismiss();
      settingDialog = null;
    }
  }

  /**
   * Declares no methods; this class only stores it through setDelegate and returns it through
   * getDelegate.
   */
  public static interface Delegate
  {

  }

  /**
   * The pad is treated as a square whose side is the gamepad_dpad_large dimension, with x and y
   * measured from its top-left. The quadrant is chosen against the center, and f is the slope
   * |dy|/|dx| from the center. When f > tan(pi/8) ≈ 0.414 the vertical bit is set; when f <
   * tan(3pi/8) ≈ 2.414 the horizontal bit is set; both together mean a diagonal. Because y grows
   * downward, points above the center set Up.
   */
  public static int computeDirection(GamepadView view, double x, double y)
  {
    double width = (double) view.getContext().getResources().getDimensionPixelSize(Dimens.gamepad_dpad_large);
    double height = (double) view.getContext().getResources().getDimensionPixelSize(Dimens.gamepad_dpad_large);

    int direction = 0;

    // Slopes are compared against the tangents of pi/8 and 3pi/8

    // Left-Up
    if ((x <= width / 2.0D) && (y <= height / 2.0D))
    {
      // If x equals the center, the divisor is 0: f becomes +Infinity, so only the vertical bit is
      // set, and at the exact center 0/0 is NaN, so both comparisons fail and the result is 0.
      double f = (height / 2.0D - y) / (width / 2.0D - x);
      if (f > Math.tan(0.39269908169872414D))
        direction |= 1;
      if (f < Math.tan(1.1780972450961724D))
        direction |= 4;
    }

    // Right-Up
    else if ((x > width / 2.0D) && (y <= height / 2.0D))
    {
      // Example with side 200: the point (150, 40) gives f = 60/50 = 1.2, so both bits are set and
      // the result is 1|8 = 9. The point (190, 95) gives f = 5/90 ≈ 0.056, so only Right (8) is
      // set.
      double f = (height / 2.0D - y) / (x - width / 2.0D);
      if (f > Math.tan(0.39269908169872414D))
        direction |= 1;
      if (f < Math.tan(1.1780972450961724D))
        direction |= 8;
    }

    // Left-Down
    else if ((x <= width / 2.0D) && (y > height / 2.0D))
    {
      double f = (y - height / 2.0D) / (width / 2.0D - x);
      if (f > Math.tan(0.39269908169872414D))
        direction |= 2;
      if (f < Math.tan(1.1780972450961724D))
        direction |= 4;
    }

    // Right-Down
    else if ((x > width / 2.0D) && (y > height / 2.0D))
    {
      double f = (y - height / 2.0D) / (x - width / 2.0D);
      if (f > Math.tan(0.39269908169872414D))
        direction |= 2;
      if (f < Math.tan(1.1780972450961724D))
        direction |= 8;
    }

    return direction;
  }

  /**
   * These static helpers read or assign a field of the given view; the setters return the value
   * just assigned.
   */
  public static int setSelectedButton(GamepadView view, int index)
  {
    return view.selectedButton = index;
  }

  public static void showPickerFor(GamepadView view, String key, String value)
  {
    view.showPicker(key, value);
  }

  public static boolean getSettingMode(GamepadView view)
  {
    return view.settingMode;
  }

  public static boolean setSettingModeFor(GamepadView view, boolean b)
  {
    return view.settingMode = b;
  }

  public static View getSettingBackground(GamepadView view)
  {
    return view.settingBackground;
  }

  public static TextView getDpadLarge(GamepadView view)
  {
    return view.dpadLarge;
  }

  public static GamepadView.Delegate getDelegate(GamepadView view)
  {
    return view.mDelegate;
  }

  public static String[] getButtonLabels(GamepadView view)
  {
    return view.buttonLabels;
  }

  public static View getInnerDPad(GamepadView view)
  {
    return view.innerDPad;
  }

  public static int getSelectedButton(GamepadView view)
  {
    return view.selectedButton;
  }

}
