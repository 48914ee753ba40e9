/*
 * Wraps the core object as a Runnable, so an executor or thread can call its runTask().
 */
package app.benefit.core;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;

public class BenefitCoreTask implements Runnable {
    public final BuzzAdBenefitCore core;

    public BenefitCoreTask(BuzzAdBenefitCore core) {
        this.core = core;
    }

    @Override
    public void run() {
        this.core.runTask();
    }
}
