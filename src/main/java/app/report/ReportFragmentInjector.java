/*
 * Contract the fragment base casts its component to, to inject ReportFragment.
 */
package app.report;

import com.solravex.report.ReportFragment;

public interface ReportFragmentInjector {
  void inject(ReportFragment reportFragment);
}
