/*
 * Fills an edit-profile form from the user passed in the navigation arguments and sends changes
 * through EditProfileViewModel. Picking a picture shows it at once, starts an upload that is given
 * the old image URL, and then runs ProfileImageCoroutine. Pressing update shows the progress
 * overlay, passes every field's text to the view model, and goes back after a fixed wait rather
 * than on any result from the save.
 */
package com.solravex.editprofile

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.editprofile.BaseInjectableFragment
import app.editprofile.EditProfileFragmentArgs
import app.utils.viewBinding
import com.bumptech.glide.Glide
import com.solravex.R
import app.editprofile.ProfileImageCoroutine
import app.ui.binding.FragmentEditProfileBinding
import kotlinx.coroutines.delay

class EditProfileFragment :
    BaseInjectableFragment(R.layout.fragment_edit_profile) {

    val binding by viewBinding<FragmentEditProfileBinding>(FragmentEditProfileBinding::bind)
    private val args by navArgs<EditProfileFragmentArgs>()
    private val viewModel by viewModels<EditProfileViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The form starts from the values passed in the navigation arguments, so fields the user
        // leaves alone are sent back unchanged.
        binding.fullname.setText(args.user.name)
        binding.aboutPet.setText(args.user.aboutPets)
        binding.petBreed.setText(args.user.petBreeds)
        binding.phoneNumber.setText(args.user.phoneNumber)

        binding.userCategoryDropDown.setText(args.user.userCategory)
        binding.servicesDropDown.setText(args.user.services)
        binding.petTypeDropDown.setText(args.user.petType)
        Glide.with(requireContext())
            .load(args.user.imageURL)
            .into(binding.profileImageView)

        // GetContent hands back null when the user cancels the picker, and in that case nothing on
        // screen changes.
        val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { imageUri ->
            imageUri?.let { image ->
                binding.profileImageView.isEnabled = false
                // Loading the picked URI as a bitmap shows a local preview before the upload has
                // run.
                Glide
                    .with(requireContext())
                    .asBitmap()
                    .load(image)
                    .into(binding.profileImageView)
                binding.progressFrame.visibility = View.VISIBLE
                // The current image URL goes with the upload, or an empty string when the user has
                // none.
                viewModel.uploadImage(image, args.user.imageURL ?: "")
                // Re-enables the image once the view is started; ProfileImageCoroutine hides the
                // overlay after a fixed delay, which may be before the upload finishes.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    binding.profileImageView.isEnabled = true
                    ProfileImageCoroutine(this@EditProfileFragment, image).run()
                }

            }
        }
        binding.profileImageView.setOnClickListener {
            // The MIME filter limits the picker to images.
            pickImage.launch("image/*")
        }

        binding.updateInfo.setOnClickListener{

            // The button is never re-enabled here, so a second tap cannot send the edit again
            // before the screen closes.
            binding.updateInfo.isEnabled = false
            binding.progressFrame.visibility = View.VISIBLE
            val fullName = binding.fullname.text.toString()
            val aboutPet = binding.aboutPet.text.toString()
            val petBreed = binding.petBreed.text.toString()
            val petType = binding.petTypeDropDown.text.toString()
            val category = binding.userCategoryDropDown.text.toString()
            val services = binding.servicesDropDown.text.toString()
            val phoneNumber = binding.phoneNumber.text.toString()


            // Argument order is name, breed, about, type, category, services, phone.
            viewModel.setEditUserInfo(fullName,petBreed,aboutPet,petType,category,services,phoneNumber)
            // launchWhenCreated only runs while the view lifecycle is at least CREATED, so the
            // wait does not resume once the view has been destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // Keep the progress overlay up for five seconds, then go back.
                delay(5000)
                binding.progressFrame.visibility = View.GONE
                findNavController().navigateUp()

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
