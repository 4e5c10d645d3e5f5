/*
 * Contract the fragment base casts its component to, to inject ReportUserFragment.
 */
package app.report;

import com.solravex.report.ReportUserFragment;

public interface ReportUserFragmentInjector {
  void inject(ReportUserFragment reportUserFragment);
}
