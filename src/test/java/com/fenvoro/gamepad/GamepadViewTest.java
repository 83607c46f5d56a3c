package com.fenvoro.gamepad;

import android.view.ViewGroup;

import com.fenvoro.app.MultiTabActivity;

import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GamepadPickerView;
import unnamed.MenuActionEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

/** The gamepad over the page: a remapped button keeps its key. */
@RunWith(RobolectricTestRunner.class)
public class GamepadViewTest {

    @Rule public PageServer pages = new PageServer(name -> "Page " + name, "<body>a game</body>");

    @Test
    public void remappedButtonKeepsItsKeyWhenTheGamepadIsShownAgain() throws Exception {
        MultiTabActivity activity = Device.open(pages.url("game")).get();
        MenuActionEvent gamepad = new MenuActionEvent(MenuActionEvent.ActionType.GAMEPAD);
        activity.eventHub.dispatcher.post(gamepad);
        Device.settle();
        GamepadView view = activity.mainView.gamepadView;
        assertEquals("Esc", view.buttonViews[0].getText().toString());

        view.settingButton.performClick();
        view.buttonViews[0].performClick();
        Device.settle();
        GamepadPickerView picker = (GamepadPickerView) ((ViewGroup) view.settingDialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Esc", picker.getItems(picker.typePicker.getValue())[picker.valuePicker.getValue()]);
        picker.valuePicker.setValue(3);
        ((ViewGroup) picker).getChildAt(1).performClick();
        Device.settle();
        assertNull(view.settingDialog);
        assertEquals("Tab", view.buttonViews[0].getText().toString());

        activity.eventHub.dispatcher.post(gamepad);
        Device.settle();
        assertNull(activity.mainView.gamepadView);
        activity.eventHub.dispatcher.post(gamepad);
        Device.settle();
        GamepadView shownAgain = activity.mainView.gamepadView;
        assertNotSame(view, shownAgain);
        assertEquals("Tab", shownAgain.buttonViews[0].getText().toString());
        assertEquals("X", shownAgain.buttonViews[1].getText().toString());
    }

    @Test
    public void inSettingModeATouchOnAButtonOpensItsPicker() throws Exception {
        MultiTabActivity activity = Device.open(pages.url("game")).get();
        activity.eventHub.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.GAMEPAD));
        Device.settle();
        GamepadView view = activity.mainView.gamepadView;
        Device.tap(view.settingButton);
        Device.tap(view.buttonViews[2]);
        assertNotNull("the picker opens", view.settingDialog);
        GamepadPickerView picker = (GamepadPickerView) ((ViewGroup) view.settingDialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("button_a", picker.key);
    }
}
