/*
 * Lets the user report a post. Tapping send builds a ReportPostModel from the postId nav argument,
 * the typed detail and the current time, then writes it under the repository's post-report
 * reference. A view-lifecycle coroutine closes the screen after a fixed delay. A failure listener
 * on the same write cancels that coroutine and restores the form if the write fails while the
 * coroutine is still active.
 */
package com.solravex.report

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.report.ReportFragmentArgs
import app.report.ReportFragmentBase
import app.report.firebase.IgnoreCompleteListener
import app.utils.viewBinding
import com.solravex.R
import com.solravex.model.ReportPostModel
import app.ui.binding.FragmentReportBinding
import com.solravex.report.viewmodel.ReportViewModel
import java.util.Date
import kotlinx.coroutines.delay

class ReportFragment: ReportFragmentBase(R.layout.fragment_report) {

    val binding by viewBinding(FragmentReportBinding::bind)
    private val navArgs by navArgs<ReportFragmentArgs>()
    private val viewModel by viewModels<ReportViewModel>()


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sendButton.setOnClickListener {
            // Only an empty field is rejected; text made only of spaces passes this check and is
            // sent.
            if(binding.input.text.toString().isNotEmpty()){
                val reportPostModel = ReportPostModel().apply {
                    postID = navArgs.postId
                    detail = binding.input.text.toString()
                    timeStamp = Date().time
                }

                reportPostModel.userID = viewModel.repository.currentUserId
                // The child key is the millisecond timestamp as a string, so 1700000000000 becomes
                // "1700000000000", and two reports made in the same millisecond target the same
                // node.
                val writeTask = viewModel.repository.postReportReference.child(reportPostModel.timeStamp.toString())
                    .setValue(reportPostModel).addOnCompleteListener(IgnoreCompleteListener.INSTANCE)

                // The button stays disabled while the write and close timer are pending, so
                // repeated taps cannot start a second write; only the failure path turns it back
                // on.
                binding.sendButton.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE
                // The spinner shows for a fixed 5000 ms and then the screen closes, unless the
                // write fails first; launchWhenStarted holds this while the view is stopped.
                val closeJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    delay(5000)
                    binding.progressBar.visibility = View.GONE
                    findNavController().navigateUp()
                }
                writeTask.addOnFailureListener {
                    // The job is inactive once it has navigated away or been cancelled, including
                    // when the view is destroyed and its lifecycle scope cancelled; a late failure
                    // then returns here without touching the binding.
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
