/*
 * Completion callback for the activation report: as a Kotlin zero-argument function, it logs and
 * then runs EcpmReporter's next-day retention check, which returns early unless activation is
 * marked today.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

public final class RetainedReportAction extends Lambda implements Function0 {
    public static final RetainedReportAction INSTANCE = new RetainedReportAction();

    public RetainedReportAction() {
        super(0);
    }

    public final void logReportDone() {
        Log.i("xxx", "ReportAdjust done");
        EcpmReporter.scheduleRetainedReport(EcpmReporter.INSTANCE);
    }

    @Override
    public Object invoke() {
        logReportDone();
        return Unit.INSTANCE;
    }
}
