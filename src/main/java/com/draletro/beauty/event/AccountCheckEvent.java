package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 账号检查事件: a screen that needs a ready account asks for it to be checked
public class AccountCheckEvent extends BaseEvent {

    public AccountCheckEvent() {
        id = "AccountCheckEvent";
    }
}
