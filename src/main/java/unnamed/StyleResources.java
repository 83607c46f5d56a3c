/*
 * Holds integer style resource ids as constants, one per named style, for code that applies a
 * theme, text appearance or widget style by id. All but one are compile-time constants set in
 * their declarations. PuffinAlertDialog is a blank final assigned in the static initializer
 * instead. Constants are ordered by name, not by value, and their values have gaps.
 */
package unnamed;

/**
 * Final and has only static members, so it is never subclassed and is not meant to be instantiated
 * for any purpose.
 */
public final class StyleResources {
  /**
   * Compile-time constants like this are copied into referencing code when that code compiles, so
   * changing a value here needs those callers recompiled.
   */
  public static final int AssistiveChip = 2131820555;
  public static final int ButtonCompatBase = 2131820716;
  public static final int Chip = 2131820723;
  public static final int ChipTextView = 2131820724;
  public static final int DropdownPopupWindow = 2131820728;
  public static final int FilledButton = 2131820731;
  public static final int FilledButtonThemeOverlay = 2131820733;
  public static final int FilledButtonThemeOverlay_Flat = 2131820734;
  /**
   * Placed by name, not value: FilledButton_Flat is 2131820732, yet it follows
   * FilledButtonThemeOverlay_Flat at 2131820734, because 'T' sorts before '_'.
   */
  public static final int FilledButton_Flat = 2131820732;
  public static final int HorizontalDivider = 2131820741;
  public static final int InputChip = 2131820743;
  /**
   * No initializer here, so this is not a compile-time constant: it cannot serve as a switch case
   * label, and reading it goes through class initialization, which runs the static block.
   */
  public static final int PuffinAlertDialog;
  /**
   * Unlike PuffinAlertDialog, this and the following constants are initialized inline, so they are
   * inlined by the compiler.
   */
  public static final int PuffinAlertDialog_Title = 2131820759;
  public static final int PuffinAlertDialog_Title_TextAppearance = 2131820760;
  public static final int PuffinAutoCompleteText = 2131820761;
  public static final int PuffinCheckbox = 2131820762;
  public static final int PuffinDefaultText = 2131820763;
  public static final int PuffinEditText = 2131820766;
  public static final int PuffinRadioButton = 2131820768;
  public static final int PuffinSeekBar = 2131820769;
  public static final int PuffinTextAppearance = 2131820771;
  public static final int PuffinTextAppearance_Large = 2131820772;
  public static final int PuffinTextAppearance_Medium = 2131820773;
  public static final int PuffinTextAppearance_Small = 2131820774;
  public static final int PuffinTextAppearance_XSmall = 2131820775;
  public static final int PuffinTheme = 2131820776;
  public static final int PuffinToggleButton = 2131820777;
  public static final int SuggestionChip = 2131820806;
  public static final int SuggestionChipThemeOverlay = 2131820807;
  public static final int SuggestionListViewStyle = 2131820808;
  public static final int TextAppearance = 2131820812;
  public static final int TextAppearance_AccentMediumStyle = 2131820813;
  /**
   * Values jump from 2131820813 on the line above to 2131820862 here, so one id must never be
   * computed from another by adding an offset.
   */
  public static final int TextAppearance_BlackBody = 2131820862;
  public static final int TextAppearance_BlackBodyDefault = 2131820863;
  public static final int TextAppearance_BlackButtonText = 2131820864;
  public static final int TextAppearance_BlackCaption = 2131820865;
  public static final int TextAppearance_BlackCaptionDefault = 2131820866;
  public static final int TextAppearance_BlackDisabledText1 = 2131820867;
  public static final int TextAppearance_BlackDisabledText2 = 2131820868;
  public static final int TextAppearance_BlackDisabledText3 = 2131820869;
  public static final int TextAppearance_BlackHeadline = 2131820870;
  public static final int TextAppearance_BlackHint1 = 2131820871;
  public static final int TextAppearance_BlackHint2 = 2131820872;
  public static final int TextAppearance_BlackLink = 2131820873;
  public static final int TextAppearance_BlackTitle1 = 2131820874;
  public static final int TextAppearance_BlackTitle2 = 2131820875;
  public static final int TextAppearance_BlackToolbarTitle = 2131820876;
  public static final int TextAppearance_BlueButtonText1 = 2131820877;
  public static final int TextAppearance_BlueButtonText2 = 2131820878;
  public static final int TextAppearance_BlueLink1 = 2131820879;
  public static final int TextAppearance_BlueLink2 = 2131820880;
  public static final int TextAppearance_BlueLink3 = 2131820881;
  public static final int TextAppearance_BlueTitle2 = 2131820882;
  public static final int TextAppearance_Body_Inverse = 2131820883;
  public static final int TextAppearance_ButtonText_Inverse = 2131820884;
  public static final int TextAppearance_ChipHint = 2131820885;
  public static final int TextAppearance_ChipText = 2131820886;
  /**
   * The ten Compat_Notification constants take consecutive values, 2131820887 through 2131820896.
   */
  public static final int TextAppearance_Compat_Notification = 2131820887;
  public static final int TextAppearance_Compat_Notification_Info = 2131820888;
  public static final int TextAppearance_Compat_Notification_Info_Media = 2131820889;
  public static final int TextAppearance_Compat_Notification_Line2 = 2131820890;
  public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820891;
  public static final int TextAppearance_Compat_Notification_Media = 2131820892;
  public static final int TextAppearance_Compat_Notification_Time = 2131820893;
  public static final int TextAppearance_Compat_Notification_Time_Media = 2131820894;
  public static final int TextAppearance_Compat_Notification_Title = 2131820895;
  public static final int TextAppearance_Compat_Notification_Title_Media = 2131820896;
  public static final int TextAppearance_ErrorCaption = 2131820897;
  public static final int TextAppearance_Headline_Inverse = 2131820898;
  public static final int TextAppearance_RobotoMediumStyle = 2131820899;
  public static final int TextAppearance_Title2_Inverse = 2131820900;
  public static final int TextAppearance_WhiteBody = 2131820901;
  public static final int TextAppearance_WhiteBodyIncognito = 2131820902;
  public static final int TextAppearance_WhiteButtonText = 2131820903;
  public static final int TextAppearance_WhiteHeadline = 2131820904;
  public static final int TextAppearance_WhiteLink = 2131820905;
  public static final int TextAppearance_WhiteTitle1 = 2131820906;
  public static final int TextAppearance_WhiteTitle2 = 2131820907;
  public static final int TextButton = 2131820911;
  public static final int TextButtonThemeOverlay = 2131820913;
  /**
   * Same name ordering as FilledButton_Flat: 2131820912 follows TextButtonThemeOverlay's
   * 2131820913.
   */
  public static final int TextButton_Inverse = 2131820912;
  public static final int VerticalDivider = 2131820953;
  public static final int Widget_Compat_NotificationActionContainer = 2131821026;
  public static final int Widget_Compat_NotificationActionText = 2131821027;
  public static final int Widget_Support_CoordinatorLayout = 2131821028;

  static {
    // The single assignment Java allows for the blank final PuffinAlertDialog; it happens once,
    // when the class initializes.
    PuffinAlertDialog = 2131820758;
  }
}
