package unnamed;

import com.fenvoro.lemonade.PuffinPage;

/**
 * Hands the value chosen in a page's date or time picker to the page; NaN clears the field.
 */
public class PageDateTimeCallback implements DatePickerHelper.Callback2 {
    public final PuffinPage page;

    public PageDateTimeCallback(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onResult(double value) {
        page.sdtc(value);
    }
}
