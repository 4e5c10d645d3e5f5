package com.solravex.report.viewmodel;

import app.report.firebase.ReportReferences;

import k.r.w0;

import t.v.c.j_2;

/**
 * Only keeps the report references; the constructor rejects null.
 */
public final class ReportViewModel extends w0 {
    public final ReportReferences repository;

    public ReportViewModel(ReportReferences reportRepository) {
        j_2.e(reportRepository, "reportRepository");
        this.repository = reportRepository;
    }
}
