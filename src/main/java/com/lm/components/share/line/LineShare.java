/*
 * Points the base IntentShare at a fixed chat-selection activity inside the target package, not
 * just at the package.
 */
package com.lm.components.share.line;

import android.content.ComponentName;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.share.base.IntentShare;

public class LineShare extends IntentShare {

    @Override
    protected ComponentName getTargetComponent() {
        MethodCollector.i(830);
        // The component's package comes from getPackageName, so changing that string also changes
        // this component.
        ComponentName name = new ComponentName(getPackageName(), "jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity");
        MethodCollector.o(830);
        return name;
    }

    @Override
    protected String getPackageName() {
        return "jp.naver.line.android";
    }

}
