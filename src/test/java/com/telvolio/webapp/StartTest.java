package com.telvolio.webapp;

import static org.junit.Assert.assertEquals;

import com.telvolio.webapp.component.wx.WechatComponent;
import com.telvolio.webapp.modes.EventBusMessage;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void showsHomePageAndHooksHearTheBus() {
        System.out.println(activity.getLocalClassName() + " shows " + lastJs());
        assertEquals(activity.getString(R.string.home_page), lastJs());

        WechatComponent.xcxCallback = "xcxBack";
        post(new EventBusMessage("xcx", 0, null));
        assertEquals("javascript:xcxBack('')", lastJs());
    }
}
