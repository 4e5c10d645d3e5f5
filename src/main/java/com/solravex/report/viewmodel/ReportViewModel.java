/*
 * Holds the report repository for report screens; the constructor rejects null, and the view model
 * adds nothing beyond that reference.
 */
package com.solravex.report.viewmodel;

import app.report.firebase.ReportReferences;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ReportViewModel extends ViewModel {
    public final ReportReferences repository;

    public ReportViewModel(ReportReferences reportRepository) {
        Intrinsics.checkNotNullParameter(reportRepository, "reportRepository");
        this.repository = reportRepository;
    }
}
