/*
 * Coordinates the induce components. It creates one InduceRecorder and shares it with a
 * TriggerCounter and a FrequencyController. It then registers itself as an account event listener.
 * When an account event of type 0 arrives while the account reports being logged in, it resets
 * both the trigger counts and the frequency control.
 */
package com.bytedance.sdk.account.induce;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.BDAccountEvent;
import com.bytedance.sdk.account.api.BDAccountEventListener;
import com.bytedance.sdk.account.api.IBDAccount;
import com.bytedance.sdk.account.impl.BDAccountDelegateInner;
import com.ss.android.account.AccountHost;

public class InduceDirector implements BDAccountEventListener {

    public final InduceRecorder recorder;
    private final TriggerCounter triggerCounter;
    private final FrequencyController frequencyController;

    private final IBDAccount account;

    /**
     * Cleared by the response callback in InduceDirector$1 on both success and error.
     */
    public boolean requesting;

    private InduceDirector() {
        MethodCollector.i(30455);
        recorder = new InduceRecorder();
        // Passing the same recorder instance makes both resets act on the data that saveData
        // writes.
        triggerCounter = new TriggerCounter(recorder);
        frequencyController = new FrequencyController(recorder);

        Context context = AccountHost.getHost().getApplicationContext();
        account = BDAccountDelegateInner.getAccount(context);
        // Registration happens during construction, so events can reach onAccountEvent as soon as
        // this line runs.
        account.addListener(this);
        MethodCollector.o(30455);
    }

    @Override
    public void onAccountEvent(BDAccountEvent accountEvent) {
        MethodCollector.i(30456);
        //重置计数、频控
        if (accountEvent.type == 0 && account.isLogin()) {
            triggerCounter.reset();
            frequencyController.reset();
        }
        MethodCollector.o(30456);
    }
}
