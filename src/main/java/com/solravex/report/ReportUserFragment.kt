/*
 * Lets the user report another user, following the same flow as the post report. Tapping send
 * builds a ReportUserModel whose reportID is the userId nav argument and writes it under the
 * repository's user-report reference, keyed by its timestamp. A view-lifecycle coroutine navigates
 * up after a fixed delay. A failure listener on the same task cancels that coroutine and
 * re-enables the form, but only while the coroutine is still active.
 */
package com.solravex.report

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.report.ReportUserFragmentArgs
import app.report.ReportUserFragmentBase
import app.report.firebase.NoOpCompleteListener
import app.utils.viewBinding
import com.google.firebase.auth.FirebaseAuth
import com.solravex.R
import com.solravex.model.ReportUserModel
import app.ui.binding.FragmentReportUserBinding
import com.solravex.report.viewmodel.ReportViewModel
import java.util.Date
import kotlinx.coroutines.delay

class ReportUserFragment : ReportUserFragmentBase(R.layout.fragment_report_user) {

    private val viewModel by viewModels<ReportViewModel>()
    private val navArgs by navArgs<ReportUserFragmentArgs>()
    val binding by viewBinding(FragmentReportUserBinding::bind)



    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sendButton.setOnClickListener {
            // A non-empty check only, so input made of spaces is accepted as detail.
            if(binding.input.text.toString().isNotEmpty()){
                // The button is disabled before the model is built, so a double tap cannot queue a
                // second write.
                binding.sendButton.isEnabled = false
                val userReportModel = ReportUserModel().apply {
                    // The !! throws if no user is signed in; the value set here is then
                    // overwritten by the repository's currentUserId a few lines below.
                    userID = FirebaseAuth.getInstance().currentUser!!.uid
                    detail = binding.input.text.toString()
                    timeStamp = Date().time
                    reportID = navArgs.userId
                }
                userReportModel.userID = viewModel.repository.currentUserId
                // Keyed by the millisecond timestamp string, so reports created in the same
                // millisecond share one child node.
                val writeTask = viewModel.repository.userReportReference.child(userReportModel.timeStamp.toString())
                    .setValue(userReportModel)
                writeTask.addOnCompleteListener(NoOpCompleteListener.INSTANCE)

                binding.progressBar.visibility = View.VISIBLE
                // Closes after a fixed 5000 ms delay unless setValue fails first, in which case
                // the screen stays open and the button can be used again.
                val closeJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    delay(5000)
                    binding.progressBar.visibility = View.GONE
                    findNavController().navigateUp()
                }
                writeTask.addOnFailureListener {
                    // An inactive job means the screen has already closed or its view was
                    // destroyed, so the binding must not be used and the failure is ignored.
                    if (!closeJob.isActive) return@addOnFailureListener
                    closeJob.cancel()
                    binding.progressBar.visibility = View.GONE
                    binding.sendButton.isEnabled = true
                    Toast.makeText(requireContext(), "Report could not be sent", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireContext(), "Please Enter Detail...", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
