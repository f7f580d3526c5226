/*
 * Contract for one pay-flow step: it receives the order and reports its type.
 */
package com.bytedance.android.pipopay.impl.state;

import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.StateType;

public interface PayState {

    void setRequest(PayOrder request);

    StateType getStateType();
}
